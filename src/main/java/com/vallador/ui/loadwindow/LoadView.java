/*
 * Overlays a loading, no-network or error panel on a host FrameLayout. A constructor inflates the
 * panel, hides it and adds it to the host. showLoadBar then reveals it with either a spinner or a
 * no-network notice. dismiss hides it only when the subclass's isHasData reports data; otherwise
 * it switches the panel to the failure state through loadFailed. The abnormal icon and text, set
 * through the setters or onError, feed what loadFailed, showLoadBar and onError display, and
 * setCustomPromptView or setCustom make loadFailed show a caller-supplied view instead.
 */
package com.vallador.ui.loadwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.AppBaseActivity;
import com.melvetix.activity.BaseActivity;
import com.melvetix.interfaces.ILoadingBar;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.Util;

/**
 * @类描述: 加载框 <br/>
 */
public abstract class LoadView implements ILoadingBar {
    private View             mContainerView;
    private ProgressBar      mProgressBar;

    /**
     * 提示异常图片资源ID
     */
    private int              mAbnormalResource = R.drawable.icon_information;
    /**
     * 提示异常文本内容
     */
    private String           mAbnormalText     = "没有数据";
    private ImageView                   iv_status;
    private TextView                    tv_status;

    private LinearLayout ll_custom;
    private LinearLayout ll_load;

    private Context mContext;

    public View getmContainerView() {
        return mContainerView;
    }

    public LoadView(AppBaseActivity activity) {
        mContext = activity;
        initLoadView(activity.getContentView());
    }

    public LoadView(AppBaseActivity activity, View parenetView) {
        mContext = activity;
        // The parent view must be a FrameLayout, or this cast throws ClassCastException.
        initLoadView((FrameLayout) parenetView);
    }

    public LoadView(BaseActivity activity, View parenetView) {
        mContext = activity;
        initLoadView((FrameLayout) parenetView);
    }

    private boolean isCustom;

    public void setCustom(boolean custom) {
        isCustom = custom;
    }

    public LoadView(AppBaseActivity activity, String error) {
        // Delegates first so the panel is inflated before tv_status is written; showLoadBar,
        // onError or a non-custom loadFailed later overwrite this text.
        this(activity);
        tv_status.setText(error);
    }

    public LoadView(AppBaseActivity activity, View parenetView, String error) {
        this(activity, parenetView);
        tv_status.setText(error);
    }

    /**
     * 设置窗口背景色
     * @param res
     */
    public void setBackgroundResource(int res) {
        mContainerView.setBackgroundResource(res);
    }


    /**
     * 设置后台返回处理结果时需要提示的内容(数据异常的时候)<br/>
     *
     * @param aBnormalResource
     * @param aBnormalContent
     */
    public void setAbnormalPromptStatus(int aBnormalResource, String aBnormalContent) {
        mAbnormalResource = aBnormalResource;
        mAbnormalText = aBnormalContent;
    }

    public void setAbnormalPromptDrawableId(int aBnormalResource) {
        mAbnormalResource = aBnormalResource;
    }

    public void setAbnormalPromptText(String aBnormalContent) {
        mAbnormalText = aBnormalContent;
    }

    private void initLoadView(FrameLayout contentView) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated with a null root so its layout params come from addView; the panel starts GONE
        // and is appended last, so it draws above the host's earlier children.
        mContainerView = inflater.inflate(R.layout.loading_view, null);
        tv_status = (TextView) mContainerView.findViewById(R.id.txt_load_alert);
        iv_status = (ImageView) mContainerView.findViewById(R.id.iv_load_alert);

        ll_custom = (LinearLayout) mContainerView.findViewById(R.id.ll_custom);
        mProgressBar = (ProgressBar) mContainerView.findViewById(R.id.progressBar1);
        ll_load = (LinearLayout) mContainerView.findViewById(R.id.ll_load);
        // On SDK 23 and later the spinner's indeterminate drawable is replaced with
        // loading_rotate.
        if (Util.getAndroidSDKVersion() >= 23) {
            mProgressBar.setIndeterminateDrawable(mContext.getResources().getDrawable(R.drawable.loading_rotate));
        }
        mContainerView.setVisibility(View.GONE);
        contentView.addView(mContainerView);
    }

    public void setCustomPromptView(View view) {
        // Hides the status icon and appends view to ll_custom; from then on loadFailed shows
        // ll_custom instead of the default icon and text.
        isCustom = true;
        iv_status.setVisibility(View.GONE);
        ll_custom.addView(view);
    }

    public void loadFailed() {
        // In custom mode the early return skips the container-visibility step, so the custom view
        // appears only if the panel is already visible, for instance after showLoadBar.
        if (isCustom) {
            ll_load.setVisibility(View.GONE);
            ll_custom.setVisibility(View.VISIBLE);
            return;
        } else {
            ll_load.setVisibility(View.VISIBLE);
            ll_custom.setVisibility(View.GONE);
        }
        mContainerView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        iv_status.setVisibility(View.VISIBLE);
        iv_status.setImageResource(mAbnormalResource);
        tv_status.setText(mAbnormalText);
    }

    @Override
    public void showLoadBar() {
        mContainerView.setVisibility(View.VISIBLE);
        ll_load.setVisibility(View.VISIBLE);
        ll_custom.setVisibility(View.GONE);
        // Without network, the abnormal icon and a fixed no-network message replace the spinner
        // and the method returns; otherwise the spinner shows with the loading text.
        if (!DeviceHelper.getNetworkStatus(mContext)) {
            iv_status.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
            iv_status.setImageResource(mAbnormalResource);
            tv_status.setText("当前无可用网络");
            ll_custom.setVisibility(View.GONE);
            return;
        }
        iv_status.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        tv_status.setText("数据加载中");
    }

    public boolean isShowing() {
        return mContainerView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void dismiss() {
        // With no data, the panel is not hidden but switched to the failure state by loadFailed.
        if (!isHasData()) {
            loadFailed();
            return;
        }
        mContainerView.setVisibility(View.GONE);
    }

    @Override
    public void onError(String messge) {
        // Stores message as the abnormal text, so a later loadFailed shows it as well; ll_load and
        // ll_custom visibility are left as they were.
        mAbnormalText = messge;
        mContainerView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        iv_status.setVisibility(View.VISIBLE);
        iv_status.setImageResource(mAbnormalResource);
        tv_status.setText(mAbnormalText);
    }

    /**
     * Consulted by dismiss to decide between hiding the panel and showing the failure state.
     */
    public abstract boolean isHasData();

    @Override
    public void onFailed() {

    }


}
