/*
 * Shows team members with their user name, fee-gold text and a grade icon that
 * getLevelBitmapResouce picks from the user grade string. calculateTeamSales is a separate helper
 * that sums count values according to grade and formats the result to one decimal place. convert
 * does not call it.
 */
package com.vallador.adapter;

import android.content.Context;

import com.vallador.R;
import com.vallador.model.ValladorDividends;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class TeamSalesListAdapter extends CommonAdapter<ValladorDividends> {
    /**
     * Pattern "0.0" keeps one decimal place, e.g. 5 prints as "5.0" and 12.5 as "12.5".
     */
    private DecimalFormat df=new DecimalFormat("0.0");

    public TeamSalesListAdapter(Context context, List<ValladorDividends> datas) {
        super(context, datas, R.layout.item_team_sales);
    }


    @Override
    public void convert(ViewHolder holder, int position, ValladorDividends t) {
        holder.setText(R.id.txt_name, t.getUserName());
        holder.setText(R.id.txt_sales_volume, t.getFeeGold());

        holder.setImageResource(R.id.img_level, getLevelBitmapResouce(t));
    }

    public String calculateTeamSales(ValladorDividends dividends) {
        // Any grade not listed below keeps this "0" default. Any exception while reading or adding
        // the values, such as from a null count value, also resets the result to "0".
        String teamSales = "0";
        try {
            switch (dividends.getUserGrade()) {
                case "40":
                    // Grade "40" sums countValue1 and countValue2, e.g. 5 and 7.5 give "12.5".
                    teamSales = df.format(dividends.getCountValue1().add(dividends.getCountValue2()));
                    break;
                case "10":
                case "20":
                case "25":
                    // For grades 10, 20 and 25, the total is countValue2 plus countValue4 when
                    // countValue2 is at least countValue1; otherwise countValue1 is added too.
                    // E.g. values 3, 5 and 2 for counts 1, 2 and 4 give "7.0". Values 8, 5 and 2
                    // give "15.0".
                    if ((dividends.getCountValue2()).subtract(dividends.getCountValue1()).doubleValue()>=0){
                        teamSales = df.format(dividends.getCountValue2().add(dividends.getCountValue4()));
                    }else{
                        teamSales = df.format(dividends.getCountValue2().add(dividends.getCountValue4()).add(dividends.getCountValue1()));
                    }
                    break;
                case "30":
                    // Grade "30" sums countValue3 and countValue4 and ignores the other two
                    // counts.
                    teamSales = df.format(dividends.getCountValue3().add(dividends.getCountValue4()));
                    break;
            }
        } catch (Exception e) {
            teamSales = "0";
        }
        return teamSales;
    }



    //获取用户等级资源
    public int getLevelBitmapResouce(ValladorDividends t) {
        // Grades "40" and "50", and any grade not listed, give -1 instead of a drawable id.
        int resId = -1;
        switch (t.getUserGrade()) {
            case "6":
                resId = R.drawable.ico_jianxi;
                break;
            case "10":
                resId = R.drawable.ico_xiang;
                break;
            case "20":
                resId = R.drawable.ico_xian;
                break;
            case "30":
                resId = R.drawable.ico_shi;
                break;
            case "40":
                resId = -1;
                break;
            case "25":
                resId = R.drawable.ico_mini_store;
                break;
            case "50":
                resId = -1;
                break;
        }
        return resId;

    }
}
