/*
 * Draws each step of the store-opening process as a timeline row. The step's state (no, ready,
 * done, fail) picks the colors and step icon, backgroundType styles the description text, and
 * ready steps get a status badge chosen from tobeSub, path, fit-up status, level and the shop and
 * intention status codes. Click handlers cast the context to NewOpenShopStatusActivity and call
 * back into it, so the adapter must be built with that activity. setEntity, setShopStatus and
 * setIntentionStatus feed values read during binding, so they take effect only when rows are bound
 * again.
 */
package com.vallador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.information.openshop.NewOpenShopStatusActivity;
import com.vallador.model.NewStoreApplyProcessBean;
import com.vallador.net.ConnectionManager;
import com.vallador.utils.DialogHelp;
import com.melvetix.activity.BaseActivity;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class NewOpenShopStatusAdapter extends CommonAdapter<NewStoreApplyProcessBean.ListBean>{
    /**
     * Same list the constructor receives; used only to detect the last row so its connector line
     * can be hidden.
     */
    private List<NewStoreApplyProcessBean.ListBean> mDatas;
    /**
     * Null until setEntity is called; while it is null the purchase-goods click handlers in
     * convert are never attached.
     */
    NewStoreApplyProcessBean.EntityBean mEntity;

    /**
     * Set from outside and read only for the /uploadStore badge; it is distinct from the entity's
     * shop status, which a local variable of the same name holds inside the entity block.
     */
    private String shopStatus;
    private String intentionStatus;

    public void setShopStatus(String shopStatus) {
        this.shopStatus = shopStatus;
    }

    /**
     * Like setShopStatus, this takes effect on the next bind; intentionStatus is read only for
     * /uploadStore badges.
     */
    public void setIntentionStatus(String intentionStatus) {
        this.intentionStatus = intentionStatus;
    }

    public NewOpenShopStatusAdapter(Context context, List<NewStoreApplyProcessBean.ListBean> mDatas) {
        super(context, mDatas, R.layout.item_new_store_confirm_step);
        this.mDatas = mDatas;
    }

    @Override
    public void convert(ViewHolder holder, final int position, final NewStoreApplyProcessBean.ListBean item) {
        final ImageView iv_step_status= (ImageView) holder.getView(R.id.iv_step_status);
        TextView tv_title= (TextView) holder.getView(R.id.tv_title);
        TextView tv_des=(TextView) holder.getView(R.id.tv_des);
        final ImageView iv_confirm_status=(ImageView) holder.getView(R.id.iv_confirm_status);
        TextView tv_des2=(TextView) holder.getView(R.id.tv_des);
        TextView tv_action=(TextView) holder.getView(R.id.tv_action);
        TextView tv_action2=(TextView) holder.getView(R.id.tv_action2);
        TextView tv_des_2=(TextView) holder.getView(R.id.tv_des2);
        TextView tv_resubmit=(TextView) holder.getView(R.id.tv_resubmit);
        final View view=holder.getView(R.id.view);
        tv_resubmit.setText(item.getTitleResubmit());
        tv_title.setText(item.getTitle1());
        tv_des.setText(item.getTitle2());
        // Types 1 and 2 turn both description views into bordered pills with 13dp side padding;
        // types 0 and 3 clear padding and background so a view earlier styled as a pill loses it.
        // Any other value leaves the previous styling. The state switch below can still override
        // the color, e.g. type 1 with state done ends with a green tv_des.
        if (item.getBackgroundType() == 1){//带边框的白底紫字
            tv_des.setTextColor(Color.parseColor("#9500DA"));
            tv_des.setPadding(DeviceHelper.dip2px(mContext,13),0,DeviceHelper.dip2px(mContext,13),0);
            tv_des.setBackgroundResource(R.drawable.border_radius_violet_15dp_new);

            tv_des_2.setTextColor(Color.parseColor("#9500DA"));
            tv_des_2.setPadding(DeviceHelper.dip2px(mContext,13),0,DeviceHelper.dip2px(mContext,13),0);
            tv_des_2.setBackgroundResource(R.drawable.border_radius_violet_15dp_new);
        }else if (item.getBackgroundType() == 2){//带边框的白底灰字
            tv_des.setTextColor(Color.parseColor("#939393"));
            tv_des.setPadding(DeviceHelper.dip2px(mContext,13),0,DeviceHelper.dip2px(mContext,13),0);
            tv_des.setBackgroundResource(R.drawable.border_gray_radius_15dp);

            tv_des_2.setTextColor(Color.parseColor("#939393"));
            tv_des_2.setPadding(DeviceHelper.dip2px(mContext,13),0,DeviceHelper.dip2px(mContext,13),0);
            tv_des_2.setBackgroundResource(R.drawable.border_gray_radius_15dp);
        }else if (item.getBackgroundType() == 0){//普通文字 默认灰字
            tv_des.setTextColor(Color.parseColor("#333333"));
            tv_des.setPadding(0,0,0,0);
            tv_des.setBackground(null);

            tv_des_2.setTextColor(Color.parseColor("#333333"));
            tv_des_2.setPadding(0,0,0,0);
            tv_des_2.setBackground(null);
        }else if (item.getBackgroundType() == 3){//普通文字 紫字
            tv_des.setTextColor(Color.parseColor("#9500DA"));
            tv_des.setPadding(0,0,0,0);
            tv_des.setBackground(null);

            tv_des_2.setTextColor(Color.parseColor("#9500DA"));
            tv_des_2.setPadding(0,0,0,0);
            tv_des_2.setBackground(null);
        }

        tv_action.setText(item.getTitle3());
        tv_action2.setText(item.getTitle4());
        tv_des_2.setText(item.getTitle5());
        // Listeners are cleared on every bind so a handler from an earlier binding of this view
        // cannot fire for another step; the branches below add back only those that apply, and
        // setting a listener makes the view clickable again.
        tv_des.setOnClickListener(null);
        tv_des_2.setOnClickListener(null);
        tv_action.setOnClickListener(null);
        tv_des.setClickable(false);
        tv_des_2.setClickable(false);
        tv_action.setClickable(false);

        // State is compared against four literal values; any other value leaves all four flags
        // false, so the badge is hidden and the color switch keeps the earlier colors.
        boolean readyState = item.getState().equals("ready");//显示待确认
        boolean redState = item.getState().equals("fail");

        boolean grayState = item.getState().equals("no");//灰色状态
        boolean purState = item.getState().equals("done");//紫色状态

        String tobeSub=item.getTobeSub();// 0 未提交  1 已提交

        //补货
        if(mEntity != null){
            String fitUpPayStatus = mEntity.getFitUpPayStatus();
            String businessType = mEntity.getBusinessType();
            String shopStatus = mEntity.getShopStatus();

            // Purchase-goods rows get two actions only when the entity has business type 62,
            // fit-up pay status 0 and shop status 14 and the step is ready or failed: tv_des calls
            // selfFix and tv_des_2 calls buyFixBag. In the fail state the tv_des handler is
            // replaced later by the fail-reason dialog, so only buyFixBag stays.
            if(!StringHelper.isNull(item.getPath()) && item.getPath().equals("/pachaseGoods") && businessType.equals("62") && "0".equals(fitUpPayStatus) && (readyState ||redState)&& ("14".equals(shopStatus))){
                tv_des.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((NewOpenShopStatusActivity) mContext).selfFix();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });

                tv_des_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((NewOpenShopStatusActivity) mContext).buyFixBag();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }

        }


        // The second description line takes layout space only when StringHelper.isNull does not
        // flag title5; otherwise it is GONE.
        if(!StringHelper.isNull(item.getTitle5())){
            tv_des_2.setVisibility(View.VISIBLE);
        }else{
            tv_des_2.setVisibility(View.GONE);
        }


        // Only ready steps can show the badge; if tobeSub is flagged by StringHelper.isNull, the
        // badge's visibility and image are left untouched.
        if(readyState){
            tv_resubmit.setVisibility(View.GONE);

            //设置确定状态图标
            if (!StringHelper.isNull(tobeSub)){
                iv_confirm_status.setVisibility(View.VISIBLE);


                // Level is read from the activity's current process bean on every bind, so that
                // bean and its entity must be loaded before rows are drawn; it matters only for
                // fit-up status 2.
                String level = ((NewOpenShopStatusActivity) mContext).getNewStoreApplyProcessBean().getEntity().getLevel();


                if (tobeSub.equals("0")){//待提交
                    // Upload-image, purchase-goods and set-meal paths get a fixed badge before any
                    // fit-up or path checks: icon_daishenhe for purchase goods, icon_daizhifu for
                    // the other two.
                    if (item.getPath() != null && (item.getPath().equals("/uploadImg") || item.getPath().equals("/pachaseGoods") || item.getPath().equals("/buySetMeal"))){
                        if (item.getPath().equals("/pachaseGoods")){
                            iv_confirm_status.setImageResource(R.drawable.icon_daishenhe);
                        }else {
                            iv_confirm_status.setImageResource(R.drawable.icon_daizhifu);
                        }
                    }
                    else {
                        // With a fit-up process, status 1 to 4 picks the badge and status 4 hides
                        // it; any other status keeps the badge visible with its previous image.
                        String fitUpStatus="";
                        if(item.getFitUpProcess()!=null){
                            fitUpStatus = item.getFitUpProcess().getFitUpStatus();
                            iv_confirm_status.setVisibility(View.VISIBLE);

                            if (!StringHelper.isNull(fitUpStatus) && fitUpStatus.equals("1")){
                                iv_confirm_status.setImageResource(R.drawable.icon_waite_measure);
                            }

                            else if (!StringHelper.isNull(fitUpStatus) && fitUpStatus.equals("2")){
                                // Status 2 shows icon_fixturing, the same as status 3, when level
                                // is 2 or 3, and icon_waite_get for any other level.
                                if (!level.equals("2") && !level.equals("3")) {
                                    iv_confirm_status.setImageResource(R.drawable.icon_waite_get);
                                }
                                else {
                                    iv_confirm_status.setImageResource(R.drawable.icon_fixturing);
                                }
                            }
                            else if (!StringHelper.isNull(fitUpStatus) && fitUpStatus.equals("3")){
                                iv_confirm_status.setImageResource(R.drawable.icon_fixturing);
                            }
                            else if (!StringHelper.isNull(fitUpStatus) && fitUpStatus.equals("4")){
                                iv_confirm_status.setVisibility(View.GONE);
                            }
                        }
                        else {

                            // Without a fit-up process the badge follows the path. For
                            // /uploadStore the adapter's shopStatus is checked before
                            // intentionStatus, so shopStatus 16 with intentionStatus 4 still gives
                            // icon_daishenhe; intention codes 9 and 11 give icon_daishenhe, while
                            // 4, 10, 3 and any unmatched value give icon_daitijiao.
                            if (item.getPath() != null && item.getPath().equals("/uploadStore")){//上传门店
                                if("16".equals(shopStatus)){//16 审核中
                                    iv_confirm_status.setImageResource(R.drawable.icon_daishenhe);
                                }else if("9".equals(intentionStatus)){
                                    iv_confirm_status.setImageResource(R.drawable.icon_daishenhe);
                                }else if("4".equals(intentionStatus) || "10".equals(intentionStatus)){
                                    iv_confirm_status.setImageResource(R.drawable.icon_daitijiao);
                                }else if("11".equals(intentionStatus)){
                                    iv_confirm_status.setImageResource(R.drawable.icon_daishenhe);
                                }else if("3".equals(intentionStatus)){
                                    iv_confirm_status.setImageResource(R.drawable.icon_daitijiao);
                                }else{
                                    iv_confirm_status.setImageResource(R.drawable.icon_daitijiao);
                                }

                            }else if (item.getPath() != null && item.getPath().equals("/deposit")){//支付保金
                                iv_confirm_status.setImageResource(R.drawable.icon_daizhifu);
                            }else if (item.getPath() != null && item.getPath().equals("/achievementProgress")){//进行中 没有图底
                                // Resource 0 clears the image while the badge view stays visible.
                                iv_confirm_status.setImageResource(0);
                            }else if (item.getPath() != null && item.getPath().equals("/backExpense")){//退还保金
                                iv_confirm_status.setImageResource(R.drawable.icon_daizhifu);
                            }else if (item.getPath() != null && item.getPath().equals("/sign")){//签署
                                iv_confirm_status.setImageResource(0);
                            }else{
                                iv_confirm_status.setImageResource(R.drawable.icon_daishangchuan);//待上传
                            }
                        }
                    }
                }else if (tobeSub.equals("1")){//待审核
                    iv_confirm_status.setImageResource(R.drawable.icon_daishenhe);
                }


            }

        }else {
            // Every state other than ready hides the badge, whatever tobeSub is.
            iv_confirm_status.setVisibility(View.GONE);
        }


        // Colors the step icon, connector line and texts by state: ready and done use a violet
        // line, no and fail the line color. Done makes tv_des green and fail makes it red,
        // overriding the backgroundType color; the no and ready cases leave tv_des out, so it
        // keeps that color.
        switch (item.getState()){
            case "no":
                iv_step_status.setImageResource(R.drawable.icon_unreach);
                view.setBackgroundColor(mContext.getResources().getColor(R.color.line_color));
                tv_title.setTextColor(mContext.getResources().getColor(R.color.text_color_grey));
                tv_action.setTextColor(mContext.getResources().getColor(R.color.text_color_grey));
                tv_action2.setTextColor(mContext.getResources().getColor(R.color.text_color_grey));
                tv_des_2.setTextColor(mContext.getResources().getColor(R.color.text_color_grey));

                break;
            case "ready":
                iv_step_status.setImageResource(R.drawable.icon_reach2);
                view.setBackgroundColor(mContext.getResources().getColor(R.color.violet));
                tv_title.setTextColor(mContext.getResources().getColor(R.color.violet));
                tv_action.setTextColor(mContext.getResources().getColor(R.color.violet));
                tv_action2.setTextColor(mContext.getResources().getColor(R.color.violet));
                tv_des_2.setTextColor(mContext.getResources().getColor(R.color.violet));

                break;
            case "done":
                iv_step_status.setImageResource(R.drawable.icon_reach2);
                view.setBackgroundColor(mContext.getResources().getColor(R.color.violet));
                tv_title.setTextColor(mContext.getResources().getColor(R.color.text_color_grey));
                tv_action.setTextColor(mContext.getResources().getColor(R.color.text_color));
                tv_action2.setTextColor(mContext.getResources().getColor(R.color.text_color));
                tv_des_2.setTextColor(mContext.getResources().getColor(R.color.text_color));
                tv_des.setTextColor(mContext.getResources().getColor(R.color.text_color_green));

                break;
            case "fail":
                iv_step_status.setImageResource(R.drawable.icon_reach2);
                view.setBackgroundColor(mContext.getResources().getColor(R.color.line_color));
                tv_title.setTextColor(mContext.getResources().getColor(R.color.red));
                tv_des.setTextColor(mContext.getResources().getColor(R.color.red));
                tv_action.setTextColor(mContext.getResources().getColor(R.color.red));
                tv_action2.setTextColor(mContext.getResources().getColor(R.color.red));
                tv_des_2.setTextColor(mContext.getResources().getColor(R.color.red));

                // Replaces the title2 text set earlier with a fixed prompt; tapping it opens a
                // one-button dialog showing the reason.
                tv_des.setText("查看原因");
                tv_des.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The reason is fetched from the activity at tap time, not when the row is
                        // bound.
                        String failReason = ((NewOpenShopStatusActivity) mContext).getFailReason();
                        DialogHelp.showMsgOneButtonTitle(mContext,"失败原因", failReason, "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });


                break;
            default:

                break;
        }

        // An /uploadCertification step with tobeSub 0 makes tv_action tappable: a tap relabels it
        // and asks ConnectionManager to query the store, with results sent to the activity's
        // networkProcess, so the context must also be a BaseActivity.
        if(!StringHelper.isNull(item.getPath()) && item.getPath().equals("/uploadCertification") && !StringHelper.isNull(item.getTobeSub()) && item.getTobeSub().equals("0") ){

            final TextView tv_action2f=tv_action;
            tv_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tv_action2f.setText("上传营业执照>");
                    ConnectionManager.getInstance().requestQueryMyStore(mContext,true, ((BaseActivity) mContext).networkProcess);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

        // The connector line is hidden on the last row, as no step follows it; every other row
        // sets it visible again so a reused view is restored.
        if (position == mDatas.size() - 1){
            view.setVisibility(View.GONE);
        }else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Supplies the entity read by the purchase-goods check; the change shows only after rows are
     * bound again.
     */
    public void setEntity(NewStoreApplyProcessBean.EntityBean entity) {
        mEntity = entity;
    }
}
