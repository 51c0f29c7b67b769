/*
 * Base fragment for tabs. It gives subclasses a cached context, view lookup within mContainer,
 * no-op hooks for failed or errored network requests, and analytics tracking of each visibility
 * and lifecycle change. Activity starts are routed through the host activity.
 */
package com.vallador.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

public abstract class TabFragment extends Fragment {
    protected View mContainer;
    protected Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null until onCreate. The start methods below cast it to AppBaseActivity, so the host
        // must be one or they throw ClassCastException.
        mContext = getContext();
    }

    public View findViewById(int viewid) {
        // The subclass must assign mContainer before this is used; until then the lookup throws
        // NullPointerException.
        return mContainer.findViewById(viewid);
    }

    /**
     * 请求成功后的处理事件
     */
    public abstract void onNetworkAction(Response<?> Response);

    /**
     * 请求失败后的处理事件
     */
    public void onRequestFaildAction(Response<?> Response) {
    }

    /**
     * 请求超时或异常后的处理事件
     */
    public void onErrorAction(String command, HandlerException handlerException) {
    }

    public void onActivityForResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void startActivity(Intent intent) {
        ((AppBaseActivity) mContext).startActivity(intent);
    }


    /**
     * The activity starts the request, so the result is delivered to the activity's
     * onActivityResult rather than to this fragment's.
     */
    @Override
    public void startActivityForResult(Intent intent, int RequestCode) {

        ((AppBaseActivity) mContext).startActivityForResult(intent, RequestCode);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }
}
