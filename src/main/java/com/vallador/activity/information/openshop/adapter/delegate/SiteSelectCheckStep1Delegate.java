/*
 * Draws the first step of the site-selection check list, and only for items whose check type is 1.
 * Its look depends on the item's intention status. Status "0" shows a pending icon and turns the
 * subtitle into a violet pill button that opens the new-data form for a result. Any other status
 * shows the shop location as plain grey text. The host context must be a SiteSelectCheckActivity,
 * because the click handler casts it to read the entity and to start the form.
 */
package com.vallador.activity.information.openshop.adapter.delegate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.information.openshop.NewOpenShopApplyNewDataActivity;
import com.vallador.activity.information.openshop.SiteSelectCheckActivity;
import com.vallador.activity.information.openshop.bean.SiteSelectCheckBean;
import com.vallador.ui.recyclerview.base.ItemViewDelegate;
import com.vallador.ui.recyclerview.base.ViewHolder;
import com.melvetix.utils.DeviceHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 开店选址进度 Step1
 */
public class SiteSelectCheckStep1Delegate implements ItemViewDelegate<SiteSelectCheckBean> {

    Context mContext;
    List<SiteSelectCheckBean> datas;

    public SiteSelectCheckStep1Delegate(Context context, List<SiteSelectCheckBean> datas){
        this.mContext=context;
        this.datas=datas;

    }

    @Override
    public boolean isForViewType(SiteSelectCheckBean item, int position) {
        // The check type is converted with Integer.valueOf and compared with 1. Items with other
        // types are left to the step 2 and step 3 delegates.
        return Integer.valueOf(item.getCheckType())==1;//类型等于1，Step1
    }

    @Override
    public void convert(ViewHolder holder, SiteSelectCheckBean siteSelectCheckBean, int position) {
        View view = holder.getView(R.id.view);
        ImageView iv_step_status = (ImageView) holder.getView(R.id.iv_step_status);
        ImageView iv_confirm_status = (ImageView) holder.getView(R.id.iv_confirm_status);
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        TextView tv_sub_title = (TextView) holder.getView(R.id.tv_sub_title);

        tv_title.setText(siteSelectCheckBean.getTitle());
        tv_sub_title.setText(siteSelectCheckBean.getSubTitle());

        // Each branch sets colours, icons, padding and background, so a reused row does not keep
        // the other branch's styling.
        switch (siteSelectCheckBean.getIntentionStatus()){
            case "0":
                tv_title.setTextColor(mContext.getResources().getColor(R.color.violet));
                iv_step_status.setImageResource(R.drawable.icon_reach2);
                view.setBackgroundColor(mContext.getResources().getColor(R.color.violet));

                iv_confirm_status.setImageResource(R.drawable.icon_daitijiao);

                // Sends isXQD=true together with the entity's level, id and apply type. Request
                // code 105 tags the result that comes back to the host activity.
                tv_sub_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, NewOpenShopApplyNewDataActivity.class);
                        intent.putExtra("isXQD", true);
                        intent.putExtra("level", ((SiteSelectCheckActivity) mContext).getEntity().getLevel());
                        // The whole entity is attached only when its level is "5".
                        if ("5".equals(((SiteSelectCheckActivity) mContext).getEntity().getLevel())) {
                            intent.putExtra("entity", ((SiteSelectCheckActivity) mContext).getEntity());
                        }
                        intent.putExtra("id", ((SiteSelectCheckActivity)mContext).getEntityId());
                        intent.putExtra("applyType", ((SiteSelectCheckActivity)mContext).getEntity().getApplyType());

                        ((SiteSelectCheckActivity)mContext).startActivityForResult(intent, 105);

                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                tv_sub_title.setTextColor(mContext.getResources().getColor(R.color.white));
                // The horizontal padding is 13dp converted with dip2px, while the vertical padding
                // of 12 is passed in raw pixels.
                tv_sub_title.setPadding(DeviceHelper.dip2px(mContext,13),12,DeviceHelper.dip2px(mContext,13),12);
                tv_sub_title.setBackgroundResource(R.drawable.border_radius_15dp_violet);

                break;
            // Undoes the pill styling by clearing the padding and background. A resource id of 0
            // empties the confirm icon.
            default:
                tv_title.setTextColor(mContext.getResources().getColor(R.color.text_color_grey));
                iv_confirm_status.setImageResource(0);
                // The shop location replaces the subtitle text that was set earlier in this
                // method.
                tv_sub_title.setText(siteSelectCheckBean.getShopLocation());
                tv_sub_title.setTextColor(Color.parseColor("#FF999999"));
                tv_sub_title.setPadding(0,0,0,0);
                tv_sub_title.setBackground(null);
                iv_step_status.setImageResource(R.drawable.icon_reach);
                view.setBackgroundColor(mContext.getResources().getColor(R.color.violet));
                break;
        }
    }

    /**
     * Supplies the row layout used for step 1 items.
     */
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_site_select_check_step1;
    }

}
