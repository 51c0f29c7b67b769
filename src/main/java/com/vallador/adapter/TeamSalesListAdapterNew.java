/*
 * Fills the same item_team_sales row from TeamSalesDetailBean, taking the grade icon from
 * memberCurdg. A grade with no icon gets resource 0 rather than -1.
 */
package com.vallador.adapter;

import android.content.Context;

import com.vallador.R;
import com.vallador.model.TeamSalesDetailBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class TeamSalesListAdapterNew extends CommonAdapter<TeamSalesDetailBean> {
    private DecimalFormat df=new DecimalFormat("0.0");

    public TeamSalesListAdapterNew(Context context, List<TeamSalesDetailBean> datas) {
        super(context, datas, R.layout.item_team_sales);
    }


    @Override
    public void convert(ViewHolder holder, int position, TeamSalesDetailBean t) {
        // Every digit and round bracket is removed from the member name, e.g. "Name(123)" becomes
        // "Name".
        holder.setText(R.id.txt_name, t.getMemberName().replaceAll("[0-9]","").replace("(","").replace(")",""));
        holder.setText(R.id.txt_sales_volume, t.getFeeGold());
        // With no icon for the grade (-1), img_level is cleared.
        if (getLevelBitmapResouce(t.getMemberCurdg())!=-1){
            holder.setImageResource(R.id.img_level, getLevelBitmapResouce(t.getMemberCurdg()));
        } else {
            holder.setImageResource(R.id.img_level, 0);
        }

    }

    /**
     * "05" maps to the same icon as "30". "40" and any unlisted grade give -1, which convert turns
     * into 0.
     */
    public int getLevelBitmapResouce(String memberCurdg) {
        int resId = -1;
        switch (memberCurdg) {
            case "6":
                resId = R.drawable.ico_jianxi;
                break;
            case "10":
                resId = R.drawable.ico_xiang;
                break;
            case "20":
                resId = R.drawable.ico_xian;
                break;
            case "25":
                resId = R.drawable.ico_mini_store;
                break;
            case "30":
            case "05":
                resId = R.drawable.ico_shi;
                break;
            case "40":
                resId = -1;
                break;

        }
        return resId;

    }
}
