/*
 * Shows a tab with an image and a submit button. Tapping the button sends a branch-qualification
 * query through ConnectionManager, with the host BaseActivity's networkProcess as the callback.
 * onNetworkAction opens OpenBranchStoreConditionActivity with the returned orderSn, and
 * onRequestFaildAction shows the response message as a toast. setCanApply and setNotApply switch
 * the button between an enabled look and a disabled look with a given label.
 */
package com.vallador.activity.basicfouritems.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.vallador.R;
import com.vallador.activity.information.openshop.bean.OpenBranchStoreBean;
import com.vallador.activity.information.openshop.branchstore.OpenBranchStoreConditionActivity;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melvetix.activity.BaseActivity;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.ClickFilter;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class TabFragmentNewOpenBranchStore extends Fragment {
    private Context context;
    private int position;

    public TabFragmentNewOpenBranchStore() {
    }


    /**
     * Only this constructor sets context. onCreateView and the callbacks use it to inflate the
     * layout, load the image, show toasts and cast to BaseActivity.
     */
    public TabFragmentNewOpenBranchStore(Context context, int position) {
        this.context = context;
        this.position = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,       Bundle savedInstanceState) {
        View root = View.inflate(context, R.layout.tab_new_open_branch_store,null);
        ImageView iv = (ImageView) root.findViewById(R.id.iv);
        btn_sumit = (Button) root.findViewById(R.id.btn_sumit);
        // Memory caching and disk caching are both turned off, so the image is fetched again each
        // time the view is created.
        RequestOptions skipMemoryCache = new RequestOptions().skipMemoryCache(
                true);
        RequestOptions diskCacheStrategy = skipMemoryCache
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context)
                .load("https://assets.example/store/storetypeshow/zmd.png")
                .apply(diskCacheStrategy).into(iv);
        btn_sumit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickFilter.filter() returns false, the click is only tracked and no
                // request is sent.
                if (!ClickFilter.filter()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The query is only sent here, and its outcome is not handled in this listener.
                // onNetworkAction and onRequestFaildAction take the responses passed in to this
                // fragment.
                ConnectionManager
                        .getInstance()
                        .queryBranchQualification(
                                context,
                                "openBranchStore",
                                true,
                                ((BaseActivity) context).networkProcess,
                                new LoadWindow(context));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // setCanApply runs right after this and enables the button again, so the button starts
        // enabled and labelled "提交申请" (submit application) with the violet background.
        btn_sumit.setEnabled(false);
        setCanApply("提交申请");
        return root;
    }

    public void onErrorAction(String cmd, HandlerException exception) {
    }

    /**
     * Shows the message carried by a failed response. Nothing else changes, so the button stays as
     * it was.
     */
    public void onRequestFaildAction(Response<?> response) {
        Util.showToast(context, response.getMsg());
    }

    /**
     * Treats the response content as an OpenBranchStoreBean and forwards only its orderSn to the
     * next screen.
     */
    public void onNetworkAction(Response<?> response) {
        OpenBranchStoreBean obj = (OpenBranchStoreBean) response
                .getContent();
        Intent intent = new Intent(context,
                OpenBranchStoreConditionActivity.class);

        intent.putExtra("orderSn", obj.getOrderSn());
        startActivity(intent);
    }

    /**
     * Assigned in onCreateView, so setCanApply and setNotApply may only be called once the view
     * exists.
     */
    private Button btn_sumit;
    @SuppressWarnings("deprecation")
    public void setCanApply(String str){
        btn_sumit.setText(str);
        btn_sumit.setEnabled(true);
        btn_sumit.setBackgroundResource(R.drawable.corner_22_violet8c);
    }

    @SuppressWarnings("deprecation")
    public void setNotApply(String str){
        btn_sumit.setText(str);
        btn_sumit.setEnabled(false);
        btn_sumit.setBackgroundResource(R.drawable.corner_btn_enable_22);
    }

    /**
     * Lifecycle callbacks call super and then forward the event to FragmentTrackHelper for
     * analytics.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
