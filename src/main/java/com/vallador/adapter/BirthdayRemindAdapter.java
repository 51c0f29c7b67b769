/*
 * Fills each birthday reminder row with the customer's nickname and birthday, formatted as
 * month.day.
 */
package com.vallador.adapter;

import com.vallador.R;
import com.vallador.activity.inventory.model.CustomerInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;

public class BirthdayRemindAdapter extends BaseQuickAdapter<CustomerInfo, BaseViewHolder> {
    private SimpleDateFormat mDateFormat;

    public BirthdayRemindAdapter() {
        super(R.layout.item_birthday_remind);
        mDateFormat = new SimpleDateFormat("MM.dd");
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerInfo item) {
        helper.setText(R.id.tv_name, item.getNickName()+"");
        // The birthday is converted with Long.valueOf and formatted as epoch milliseconds in the
        // default zone. For example, 0 shows as 01.01 in UTC.
        helper.setText(R.id.tv_date, mDateFormat.format(Long.valueOf(item.getBirthday()))+"");
    }
}
