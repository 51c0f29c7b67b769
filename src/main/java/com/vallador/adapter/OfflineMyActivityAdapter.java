/*
 * Binds each offline-activity record to a list row, showing its image, status icons, title,
 * address, apply period and a sign-up action button. The activity status picks the image treatment
 * and which status icon shows, while the apply status picks the label and the button text. Tapping
 * the button for a cancelled or signed-up record opens a two-button confirmation dialog, and its
 * confirm listener sends the new apply status through ConnectionManager. The adapter's Context
 * must be a BaseActivity, because the request path casts it to reach networkProcess.
 */
package com.vallador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.MyOfflineActivityBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.recyclerview.CommonAdapter;
import com.vallador.ui.recyclerview.base.ViewHolder;
import com.vallador.utils.DialogHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.melvetix.activity.BaseActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.ColorFilterTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Adapter over MyOfflineActivityBean rows, inflating item_offline_my_activity for each one through
 * CommonAdapter.
 */
public class OfflineMyActivityAdapter extends CommonAdapter<MyOfflineActivityBean>{
    /**
     * Listener set through setmSelectedInterface; nothing in this class calls it.
     */
    private SelectedInterface mSelectedInterface;
    /**
     * Keeps the same list object passed to the superclass constructor.
     */
    private List<MyOfflineActivityBean> mDatas;

    public void setmSelectedInterface(SelectedInterface mSelectedInterface) {
        this.mSelectedInterface = mSelectedInterface;
    }

    public OfflineMyActivityAdapter(Context context,ArrayList<MyOfflineActivityBean> mDatas) {
        super(context, R.layout.item_offline_my_activity, mDatas);
        this.mDatas = mDatas;
    }

    @Override
    protected void convert(ViewHolder holder, final MyOfflineActivityBean bean, int position) {
        RelativeLayout rlRoot = holder.getView(R.id.rl_root);
        LinearLayout llSignUp = holder.getView(R.id.ll_sign_up);
        ImageView ivStatusClosed = holder.getView(R.id.iv_status_closed);
        ImageView ivBac = holder.getView(R.id.iv_bac);
        ImageView ivStatus = holder.getView(R.id.iv_status);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvAddr = holder.getView(R.id.tv_addr);
        TextView tvApplyStatus = holder.getView(R.id.tv_apply_status);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvGotoSignUp = holder.getView(R.id.tv_goto_sign_up);
        //设置活动图片
        MultiTransformation multi = new MultiTransformation(new ColorFilterTransformation(Color.parseColor("#80000000")),new RoundedCornersTransformation(30, 0, RoundedCornersTransformation.CornerType.ALL));

        // Activity status "1" shows the status icon. Any other value, including null, hides it,
        // because equals is called on the literal.
        if("1".equals(bean.getActivityStatus())){
            ivStatus.setVisibility(View.VISIBLE);
        }else{
            ivStatus.setVisibility(View.GONE);
        }

        // Activity status "0" shows the closed icon and loads the image dimmed. Every other status
        // gets the plain rounded image.
        if("0".equals(bean.getActivityStatus())){
            ivStatusClosed.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(bean.getPath()).apply(RequestOptions.bitmapTransform(multi)).into(ivBac);
        }else{
            ivStatusClosed.setVisibility(View.GONE);
            Glide.with(mContext).load(bean.getPath()).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(30, 0, RoundedCornersTransformation.CornerType.ALL))).into(ivBac);
        }

        //0取消 1报名 2已参加
        if("0".equals(bean.getApplyStatus())){
            tvGotoSignUp.setVisibility(View.VISIBLE);
            tvApplyStatus.setText("已取消");
            tvGotoSignUp.setText("重新报名");
        }else if("1".equals(bean.getApplyStatus())){
            tvGotoSignUp.setVisibility(View.VISIBLE);
            tvApplyStatus.setText("已报名");
            tvGotoSignUp.setText("取消报名");
        }else if("2".equals(bean.getApplyStatus())){
            tvGotoSignUp.setVisibility(View.GONE);
            tvApplyStatus.setText("已参加");
            tvGotoSignUp.setText("");
        }

        tvAddr.setText(""+bean.getAddress());
        tvTitle.setText(""+bean.getTitle());
        // Prints as "begin ~ end", using whatever date strings the bean holds.
        tvTime.setText(bean.getApplyBeginDate()+" ~ "+bean.getApplyEndDate());

        //重新报名,取消报名
        tvGotoSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("0".equals(bean.getApplyStatus())){
                    // Re-apply confirmation. The second listener passed sends status "1", and the
                    // first only records the click.
                    DialogHelp.showMsgTwoButtonTitle(mContext, "温馨提示", "是否重新报名", "重新报名", "取消",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Passes true, the activity's networkProcess and a new
                                    // LoadWindow to the request. This cast throws if mContext is
                                    // not a BaseActivity.
                                    ConnectionManager.getInstance().queryMyActivityApply(mContext,bean.getId(),"1",true,((BaseActivity)mContext).networkProcess,new LoadWindow(mContext));
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                }else if("1".equals(bean.getApplyStatus())){
                    // Cancel confirmation, mirroring the re-apply case. The second listener sends
                    // status "0" for this bean's id.
                    DialogHelp.showMsgTwoButtonTitle(mContext, "温馨提示", "是否取消报名", "取消报名", "暂不取消",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ConnectionManager.getInstance().queryMyActivityApply(mContext,bean.getId(),"0",true,((BaseActivity)mContext).networkProcess,new LoadWindow(mContext));
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                }
                // The outer tap is tracked whether or not a dialog was shown.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public interface SelectedInterface{
        public void selected();
    }

}
