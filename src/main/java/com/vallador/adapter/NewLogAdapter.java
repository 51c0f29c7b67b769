/*
 * Binds follow-up log records into item_follow_up_log rows. Each row gets an icon and a label from
 * the record's leadsType and a yyyy-MM-dd date from leadsDate; the customer name is set only when
 * the constructor flag is true.
 */
package com.vallador.adapter;

import android.content.Context;

import com.vallador.R;
import com.vallador.model.ValladorLog;
import com.vallador.utils.ConvertHelp;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NewLogAdapter extends CommonAdapter<ValladorLog>{
    private boolean isShow;//false 详情 //true 列表
    public NewLogAdapter(Context context, List<ValladorLog> mDatas,boolean isShow) {
        super(context, mDatas, R.layout.item_follow_up_log);
        this.isShow = isShow;
    }

    @Override
    public void convert(ViewHolder holder, int position, ValladorLog item) {
        String string;
        // A leadsType that starts with a digit is treated as a code and turned into a display name
        // through the crm_follow lookup; any other value is used as the name directly.
        if (Character.isDigit(item.getLeadsType().charAt(0))) {
            string = ConvertHelp.convertSingleCodeToName("crm_follow", item.getLeadsType(),mContext);
        } else {
            string = item.getLeadsType();
        }

        switch (string) {
            case "电话跟进":
                holder.setImageResource(R.id.iv, R.drawable.ico_crm_phone);
                break;
            case "微信跟进":
                holder.setImageResource(R.id.iv, R.drawable.ico_crm_wechat);
                break;
            case "面对面跟进":
                holder.setImageResource(R.id.iv, R.drawable.ico_face);
                break;
            case "其它":
                holder.setImageResource(R.id.iv, R.drawable.ico_else);
                break;
            // A name outside the four matched labels leaves the icon view's image as it was.
            default:
                break;
        }
        // Repeats the same code-or-text choice as above, so the label always matches the name used
        // to pick the icon.
        holder.setText(R.id.tv_log_name, (Character.isDigit(item.getLeadsType().charAt(0))? ConvertHelp.convertSingleCodeToName("crm_follow", item.getLeadsType(),mContext) : item.getLeadsType()));

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // leadsDate must be a decimal string of epoch milliseconds, or Long.valueOf throws; the
        // date is formatted in the device's default time zone.
        holder.setText(R.id.tv_time, format.format(new Date(Long.valueOf(item.getLeadsDate()))) );
        if(isShow){
            holder.setText(R.id.tv_name, item.getCustomerName() );
        }

    }
}
