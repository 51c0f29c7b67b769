/*
 * Fills each detail row with the customer's nickname and birthday as month-day, and registers the
 * call button for child clicks.
 */
package com.vallador.adapter;

import com.vallador.R;
import com.vallador.activity.inventory.model.CustomerInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;

public class BirthdayRemindDetailAdapter extends BaseQuickAdapter<CustomerInfo, BaseViewHolder> {
    private SimpleDateFormat mDateFormat;

    public BirthdayRemindDetailAdapter() {
        super(R.layout.item_period_remind_detail);
        // The month-day format is shared by all rows; 0 formats as 01-01 in UTC.
        mDateFormat = new SimpleDateFormat("MM-dd");
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerInfo item) {
        helper.setText(R.id.tv_name, item.getNickName()+"");
        helper.setText(R.id.tv_date, mDateFormat.format(Long.valueOf(item.getBirthday()))+"");
        // Registering tv_call sends its taps to the adapter's item-child click listener set by the
        // owner, not to the row click.
        helper.addOnClickListener(R.id.tv_call);
    }
}
