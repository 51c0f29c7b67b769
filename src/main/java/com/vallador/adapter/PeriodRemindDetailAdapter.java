/*
 * Binds the same nickname and birthday pair as PeriodRemindAdapter, with month and day joined by a
 * dash. It also registers the call button as a child view whose taps reach the adapter's
 * child-click listener.
 */
package com.vallador.adapter;

import com.vallador.R;
import com.vallador.activity.inventory.model.CustomerInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;

public class PeriodRemindDetailAdapter extends BaseQuickAdapter<CustomerInfo, BaseViewHolder> {
    private SimpleDateFormat mDateFormat;

    public PeriodRemindDetailAdapter() {
        super(R.layout.item_birthday_remind_detail);
        mDateFormat = new SimpleDateFormat("MM-dd");
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerInfo item) {
        helper.setText(R.id.tv_name, "" + item.getNickName());
        helper.setText(R.id.tv_date, "" + mDateFormat.format(Long.valueOf(item.getBirthday())));
        // Taps on tv_call go to the BaseQuickAdapter item-child click listener, where the host
        // decides what to do with this customer.
        helper.addOnClickListener(R.id.tv_call);
    }
}
