/*
 * Shows each customer's nickname with their birthday as month.day, reading getBirthday() as
 * milliseconds since the epoch.
 */
package com.vallador.adapter;

import com.vallador.R;
import com.vallador.activity.inventory.model.CustomerInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;

public class PeriodRemindAdapter extends BaseQuickAdapter<CustomerInfo, BaseViewHolder> {
    private SimpleDateFormat mDateFormat;

    public PeriodRemindAdapter() {
        super(R.layout.item_period_remind);
        // Formats month and day in the device's default time zone; in UTC, 86400000 ms prints as
        // 01.02.
        mDateFormat = new SimpleDateFormat("MM.dd");
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerInfo item) {
        helper.setText(R.id.tv_name, "" + item.getNickName());
        // The birthday goes through Long.valueOf and is formatted as a millisecond timestamp.
        helper.setText(R.id.tv_date, "" + mDateFormat.format(Long.valueOf(item.getBirthday())));
    }
}
