/*
 * Lists the Mother's Day rewards a purchase grants. The reward type picks the title, icon,
 * description and the unit word after the count. The count is then styled with spans so that its
 * number stands out in colour and size, and unknown types clear the count and stop.
 */
package com.vallador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.MotherDayRewardBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.util.List;

/**
 * 购买母亲节特权
 */
public class MothersDayPuchseAdapter extends CommonAdapter<MotherDayRewardBean> {
    /**
     * Decides the luck-bag description: with it set, delivery to the account is promised; without
     * it, the bag waits on salevolumeName.
     */
    private boolean isAorder;
    private String salevolumeName;

    public MothersDayPuchseAdapter(Context context, List<MotherDayRewardBean> datas,boolean isAorder,String salevolumeName) {
        super(context, datas, R.layout.item_mothers_day_puchase);
        this.isAorder = isAorder;
        this.salevolumeName = salevolumeName;
    }

    @Override
    public void convert(ViewHolder holder, int position, MotherDayRewardBean mIitem) {
        ImageView iv = (ImageView) holder.getView(R.id.iv);//图标
        TextView tv_title = (TextView) holder.getView(R.id.tv_product_name);//标题
        TextView tv_count = (TextView) holder.getView(R.id.tv_count);//数量
        TextView tv_des = (TextView) holder.getView(R.id.tv_des);//内容描述
        // Built as the number followed by a one-character unit word.
        String count = "";
        switch (mIitem.getType()) {
            case "bag" ://限量版福袋
                count = mIitem.getCount() + "个";
                tv_title.setText("限量版福袋");
                iv.setImageResource(R.drawable.ico_mothers_day_luckbag);
                // When this is false, salevolumeName must not be null, because its length sets the
                // span end.
                if(isAorder){
                    tv_des.setText("两小时之内会发送到您的app账户");
                }else{
                    String content1="待 "+salevolumeName+" 补全完信息即可获得福袋";
                    SpannableString style = new SpannableString(content1);
                    // "待 " is two characters long, so the span from 2 to length+2 colours exactly
                    // the name. For example, a 3-character name is coloured from 2 to 5.
                    style.setSpan(new ForegroundColorSpan(Color.parseColor("#8812E3")),2,salevolumeName.length()+2,1);
                    tv_count.setText(style);
                    tv_des.setText(style);
                }
                break;
            case "privilege"://特权劵
                count = mIitem.getCount() + "张";
                tv_title.setText("王妃私护商城特权劵");
                iv.setImageResource(R.drawable.ico_mothers_day_privilege);
                tv_des.setText("请前往王妃私护商城使用");
                break;
            case "lottery"://抽奖机会
                count = mIitem.getCount() + "次";
                tv_title.setText("拼手气抽大奖");
                tv_des.setText("请前往王妃私护商城抽奖");
                iv.setImageResource(R.drawable.ico_mothers_day_draw);
                break;
            // An unknown type leaves title, icon and description unchanged from any earlier bind
            // and skips the span styling.
            default:
                tv_count.setText("");
                return;
        }
        SpannableString ss = new SpannableString(count);
        // The colour span ends one character early, so the unit word stays uncoloured. For
        // example, "5个" colours only "5".
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#8812E3")), 0, count.length()-1, 1);//颜色
        // Enlarges only the digits, measured by the length of the count's own text. For example, a
        // count of 12 enlarges positions 0 to 2.
        ss.setSpan(new RelativeSizeSpan(1.2f), 0, (mIitem.getCount()+"").length(), 1);//相对大小
        tv_count.setText(ss);
    }
}
