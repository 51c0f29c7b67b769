/*
 * Lists lucky bags, each row showing a five-digit sequence code and a status icon. For type "one"
 * it also shows checkboxes driven by two static fields shared with other code. isSelected holds
 * one checked flag per position and is rebuilt with all false whenever a "one" adapter is
 * constructed. isShowCb toggles checkbox visibility for every row bound afterwards.
 */
package com.vallador.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.LuckBagsListBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class MyLuckBagsAdatper extends CommonAdapter<LuckBagsListBean> {


    private String type;
    /**
     * Static, so it is shared across instances and replaced by each new "one" adapter; keys are
     * list positions.
     */
    public static HashMap<Integer, Boolean> isSelected;
    /**
     * Static visibility switch read on each bind; the list must be refreshed after changing it for
     * rows to update.
     */
    public static boolean isShowCb = false;


    public MyLuckBagsAdatper(Context context, List<LuckBagsListBean> mDatas, String type) {
        super(context, mDatas, R.layout.item_my_luck_bags);
        this.type = type;
        // Seeds one false entry for each item present at construction time.
        if(type.equals("one")) {
            isSelected = new LinkedHashMap<>();
            for (int i = 0; i < mDatas.size(); i++) {
                isSelected.put(i, false);

            }
        }
    }

    @Override
    public void convert(final ViewHolder holder, int position, LuckBagsListBean luckBagsListBean) {
        ImageView iv = (ImageView) holder.getView(R.id.iv);
        TextView tv_code = (TextView) holder.getView(R.id.tv_code);
        CheckBox cb = (CheckBox) holder.getView(R.id.cb);
        if(type.equals("one")){
            if(isShowCb){
                cb.setVisibility(View.VISIBLE);
            }else {
                cb.setVisibility(View.GONE);
            }
        }else {
            cb.setVisibility(View.GONE);
        }
        if (type.equals("one")) {
            if (isSelected != null && isSelected.size() > 0) {
                // Checked state comes from the map by position, so ticks follow the data rather
                // than recycled row views.
                cb.setChecked(isSelected.get(position));
                Log.d("ceshipositon", position + "");
            }
        }
        try {
            // Pads the numeric sequence to five digits, e.g. "42" becomes "00042"; a non-numeric
            // value is caught and leaves the text as it was.
            DecimalFormat df = new DecimalFormat("00000");
            tv_code.setText(df.format(Integer.parseInt(luckBagsListBean.getSequences())));
        } catch (Exception e) {

        }
        // Status "1" to "5" map to the not-sent, sent, opened, invalid and cycle icons; any other
        // value leaves the image untouched.
        switch (luckBagsListBean.getStatus()) {
            case "1":
                iv.setImageResource(R.drawable.ico_luck_bags_nosend);
                break;
            case "2":
                iv.setImageResource(R.drawable.ico_luck_bags_sended);
                break;
            case "3":
                iv.setImageResource(R.drawable.ico_luck_bags_opened);
                break;
            case "4":
                iv.setImageResource(R.drawable.ico_luck_bags_invalid);
                break;
            case "5":
                iv.setImageResource(R.drawable.ico_luck_bags_cycle);
                break;
            default:
                break;
        }

    }
}
