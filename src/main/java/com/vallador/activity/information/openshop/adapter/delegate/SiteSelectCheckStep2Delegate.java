/*
 * Renders one row of a site-selection check list for items whose check type is 2: a step icon, a
 * title, a subtitle, an optional two-button bar and a connector line whose height depends on the
 * state. convert first styles the subtitle from the item's background type, then maps the
 * intention status string to a case that sets colours, icons, visibility, texts and click
 * handlers, and finally writes the connector's changed layout params back. Click handlers cast the
 * context to SiteSelectCheckActivity to read its entity, its id and its networkProcess, so the
 * delegate must be built with that activity as its context.
 */
package com.vallador.activity.information.openshop.adapter.delegate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.information.openshop.NewOpenShopApplyNewDataActivity;
import com.vallador.activity.information.openshop.SiteSelectCheckActivity;
import com.vallador.activity.information.openshop.StoreCheckedListActivity;
import com.vallador.activity.information.openshop.bean.SiteSelectCheckBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.loadwindow.custom.StoreCheckFailPopwindow;
import com.vallador.ui.recyclerview.base.ItemViewDelegate;
import com.vallador.ui.recyclerview.base.ViewHolder;
import com.vallador.utils.DialogHelp;
import com.melvetix.utils.DeviceHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class SiteSelectCheckStep2Delegate implements ItemViewDelegate<SiteSelectCheckBean> {
    /**
     * Used for resources, dp conversion and starting screens; the click handlers also cast it to
     * SiteSelectCheckActivity.
     */
    Context mContext;
    List<SiteSelectCheckBean> datas;

    public SiteSelectCheckStep2Delegate(Context mContext, List<SiteSelectCheckBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_site_select_check_step2;
    }

    @Override
    public boolean isForViewType(SiteSelectCheckBean item, int position) {
        // An item is drawn by this delegate only when its check type gives the integer 2.
        return Integer.valueOf(item.getCheckType()) == 2;
    }

    @Override
    public void convert(ViewHolder holder, SiteSelectCheckBean item, int position) {
        View v = holder.getView(R.id.view);
        LinearLayout ll_button = holder.getView(R.id.ll_button);
        // The cast needs the line view's parent to be a RelativeLayout; each status case edits
        // this object's height, and the change is applied at the end of convert.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();

        ImageView iv_step_status = holder.getView(R.id.iv_step_status);
        ImageView iv_confirm_status = holder.getView(R.id.iv_confirm_status);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_sub_title = holder.getView(R.id.tv_sub_title);
        TextView tv_store_list = holder.getView(R.id.tv_store_list);
        TextView tv_left = holder.getView(R.id.tv_left);
        TextView tv_right = holder.getView(R.id.tv_right);

        tv_title.setText(item.getTitle());
        tv_sub_title.setText(item.getSubTitle());
        // A type other than 0, 1 or 2 changes no subtitle styling, so a recycled row keeps
        // whatever the previous binding set; the status switch below may still replace the text
        // and style.
        int backGroundType = item.getBackGroundType();
        if (1 == backGroundType) {
            tv_sub_title.setTextColor(Color.parseColor("#FF9500DA"));
            tv_sub_title.setPadding(DeviceHelper.dip2px(mContext, 13f), 0, DeviceHelper.dip2px(mContext, 13f), 0);
            tv_sub_title.setBackgroundResource(R.drawable.border_radius_violet_15dp_new);
        } else if (0 == backGroundType) {
            tv_sub_title.setTextColor(Color.parseColor("#FF999999"));
            tv_sub_title.setPadding(0, 0, 0, 0);
            tv_sub_title.setBackground(null);
        } else if (2 == backGroundType) {
            //没有内边距的
            tv_sub_title.setTextColor(Color.parseColor("#FF333333"));
            tv_sub_title.setPadding(0, 0, 0, 0);
            tv_sub_title.setBackground(null);
        }
        /**
         *  0 未选择区域
         *  1、2 附近已有小区店
         *  3 确认不通过
         *  其他 已完成
         */
        String intentionStatus = item.getIntentionStatus();
        // intentionStatus must be non-null, because switching on a null String throws
        // NullPointerException. Any string other than "0" to "3" leaves i at -1 and falls to the
        // default "completed" case; for example "4" gives i = -1 and shows 已完成.
        int i = -1;
        switch (intentionStatus) {
            case "0":
                i = 0;
                break;
            case "1":
                i = 1;
                break;
            case "2":
                i = 2;
                break;
            case "3":
                i = 3;
                break;
        }
        switch (i) {
            case 0:
                tv_title.setTextColor(mContext.getResources().getColor(R.color.text_color_grey));
                iv_step_status.setImageResource(R.drawable.icon_unreach);
                v.setBackgroundColor(mContext.getResources().getColor(R.color.line_color));
                ll_button.setVisibility(View.GONE);
                // Rows without the button bar use 97dp for the connector; the button states use
                // 157dp so the line spans the extra buttons.
                layoutParams.height = DeviceHelper.dip2px(mContext, 97f);
                tv_store_list.setVisibility(View.GONE);
                tv_sub_title.setText("请选择意向开店区域");
                break;
            case 1:
            case 2:
                tv_title.setTextColor(mContext.getResources().getColor(R.color.violet));
                iv_confirm_status.setImageResource(R.drawable.icon_dai_xuanze);
                iv_step_status.setImageResource(R.drawable.icon_wait2_error);
                v.setBackgroundColor(mContext.getResources().getColor(R.color.line_color));
                ll_button.setVisibility(View.VISIBLE);
                layoutParams.height = DeviceHelper.dip2px(mContext, 157f);
                tv_store_list.setVisibility(View.VISIBLE);
                // Listeners are set again on every bind, so each one captures the item currently
                // shown in this recycled row.
                tv_store_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, StoreCheckedListActivity.class);
                        // The receiving activity must read the list under this exact key, spelling
                        // included.
                        intent.putExtra("rigionStoreList", item.getRigionStoreList());
                        mContext.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // Statuses 1 and 2 share the layout above; the raw status string decides which
                // pair of button labels and actions is used.
                if ("1".equals(item.getIntentionStatus())) {
                    tv_left.setText("放弃选址");
                    tv_right.setText("重新选址");
                    tv_sub_title.setText("该区域已存在申请中的小区店，建议重新选址");
                    tv_left.setOnClickListener(v1 -> {
                            // Of the two dialog listeners, the first only records the click, and
                            // the second calls refundReserve for the activity's entity id with a
                            // new LoadWindow and the activity's networkProcess. This row is not
                            // changed here.
                            DialogHelp.showMsgTwoButtonTitle(mContext, "温馨提示", "确认后，预定金将退回您的钱包余额", "确定", "取消"
                                    ,view -> {
                                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                    }, view -> {
                                        /**
                                         * 确定放弃选址
                                         *
                                         */
                                        ConnectionManager.getInstance().refundReserve(mContext, ((SiteSelectCheckActivity)mContext).getEntityId(), true,
                                                ((SiteSelectCheckActivity)mContext).networkProcess,
                                                new LoadWindow(mContext));
                                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                    });
                            SensorsDataAutoTrackHelper.trackViewOnClick(v1);
                        }

                    );
                    tv_right.setOnClickListener(v1 -> {
                        // The activity itself starts the form with request code 105, so the result
                        // goes to SiteSelectCheckActivity and not to this delegate.
                        Intent intent = new Intent(mContext, NewOpenShopApplyNewDataActivity.class);
                        intent.putExtra("isXQD", true);
                        intent.putExtra("id", ((SiteSelectCheckActivity) mContext).getEntityId());
                        intent.putExtra("level", ((SiteSelectCheckActivity) mContext).getEntity().getLevel());
                        ((SiteSelectCheckActivity) mContext).startActivityForResult(intent, 105);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v1);
                    });
                } else {
                    tv_sub_title.setText("附近有其他小区店，是否继续提交");
                    tv_left.setText("重新选址");
                    tv_right.setText("继续提交");
                    // Same target and request code as the re-select button in status 1, but this
                    // one also passes the entity's applyType.
                    tv_left.setOnClickListener(v1 -> {
                        Intent intent = new Intent(mContext, NewOpenShopApplyNewDataActivity.class);
                        intent.putExtra("isXQD", true);
                        intent.putExtra("level", ((SiteSelectCheckActivity) mContext).getEntity().getLevel());
                        intent.putExtra("id", ((SiteSelectCheckActivity) mContext).getEntityId());
                        intent.putExtra("applyType", ((SiteSelectCheckActivity) mContext).getEntity().getApplyType());
                        ((SiteSelectCheckActivity) mContext).startActivityForResult(intent, 105);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v1);
                    });
                    // Sends continueSubmit for the entity id with the activity's networkProcess
                    // and a new LoadWindow; the delegate does not update the row from the
                    // response.
                    tv_right.setOnClickListener(v12 -> {
                        /**
                         * 继续提交
                         *
                         */
                        ConnectionManager.getInstance().continueSubmit(mContext, ((SiteSelectCheckActivity)mContext).getEntityId(),
                                true, ((SiteSelectCheckActivity)mContext).networkProcess,
                                new LoadWindow(mContext));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v12);
                    });
                }
                break;
            case 3:
                //确认不通过
                tv_title.setTextColor(mContext.getResources().getColor(R.color.violet));
                // Unlike statuses 1 and 2, this case does not set iv_confirm_status, so it keeps
                // whatever image it already has.
                iv_step_status.setImageResource(R.drawable.icon_wait2_error);
                v.setBackgroundColor(mContext.getResources().getColor(R.color.line_color));
                ll_button.setVisibility(View.GONE);
                layoutParams.height = DeviceHelper.dip2px(mContext, 97f);
                tv_store_list.setVisibility(View.GONE);
                tv_sub_title.setText("查看失败原因");
                // Overrides the styling chosen from the background type, adding 5dp vertical
                // padding so the subtitle looks like a tappable pill.
                tv_sub_title.setTextColor(Color.parseColor("#FF9500DA"));
                tv_sub_title.setPadding(DeviceHelper.dip2px(mContext, 13f), DeviceHelper.dip2px(mContext, 5f), DeviceHelper.dip2px(mContext, 13f), DeviceHelper.dip2px(mContext, 5f));
                tv_sub_title.setBackgroundResource(R.drawable.border_radius_violet_15dp_new);
                tv_sub_title.setOnClickListener(v1 -> {
                    // The remark and apply type are read from the activity's entity when the
                    // subtitle is tapped, not from the bound item, so they reflect the entity at
                    // tap time.
                    String remark = ((SiteSelectCheckActivity) mContext).getEntity().getRemark();
                    String applyType = ((SiteSelectCheckActivity) mContext).getEntity().getApplyType();
                    new StoreCheckFailPopwindow(mContext,
                            remark,
                            applyType, ((SiteSelectCheckActivity) mContext).getEntity()
                    ).show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v1);
                });
                break;
            default:
                tv_title.setTextColor(mContext.getResources().getColor(R.color.text_color_grey));
                // Clearing with resource 0 removes the confirm icon that a recycled status 1 or 2
                // row may still show.
                iv_confirm_status.setImageResource(0);
                iv_step_status.setImageResource(R.drawable.icon_reach2);
                // Only the completed state colours the connector violet; every other state uses
                // the plain line colour.
                v.setBackgroundColor(mContext.getResources().getColor(R.color.violet));
                ll_button.setVisibility(View.GONE);
                layoutParams.height = DeviceHelper.dip2px(mContext, 97f);
                tv_store_list.setVisibility(View.GONE);
                tv_sub_title.setText("已完成");
                break;
        }
        // Reassigning the params makes the height chosen above take effect on the connector view.
        v.setLayoutParams(layoutParams);

    }

}
