/*
 * Base for the training screens. It caches the host activity, inflates the subclass layout once,
 * binds views with ButterKnife and calls init once. It also forwards lifecycle events to analytics
 * tracking. Subclasses supply setLayoutId and init, may override setonResume, and use the
 * showActivity helpers to build intents with fixed extra keys.
 */
package com.vallador.activity.personal.mmk.frament;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.vallador.activity.personal.mmk.MMKBaseActivity;
import com.lidroid.xutils.util.LogUtils;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.ys.module.dialog.LoadingDialog;

import java.io.Serializable;

public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach by a cast, so the helpers below assume the host is an MMKBaseActivity.
     */
    protected MMKBaseActivity mActivity;
    protected View mView;
    protected FragmentManager mFragmentManager;
    protected LoadingDialog mLoadingDialog;
    private int fragmentId;

    /**
     * 作用：获取关联Activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any other kind of
        // activity.
        mActivity = (MMKBaseActivity) activity;
    }


    /**
     * 作用：绑定视图，并且初始化
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A View can have only one parent. A cached view still attached to its old container would
        // make the new container throw when it adds the returned view, so it is detached first.
        if (mView != null) {//先判断当前Fragment是否被不同的容器使用
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            // Inflation, binding and init happen only when no view is cached, so init runs at most
            // once per fragment instance even when the view is requested again.
            mView = inflater.inflate(setLayoutId(), container, false);
            //绑定视图
            ButterKnife.bind(this, mView);
            //初始化
            init();
        }
        LogUtils.e("activity::"+BaseFragment.this.toString());
        //返回视图魂村view
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The subclass hook runs before the analytics resume call.
        setonResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    /**
     * 该方法需要在子类里面重写
     */
    protected void setonResume() {

    }

    /**
     * 作用：设置视图小局
     */
    protected abstract int setLayoutId();

    /**
     * 作用：初始化
     */
    protected abstract void init();


    /**
     * 作用：跳转Activity
     */
    public void showActivity(Class<?> cls) {
        // Delegates to the host activity's class-based overload, so no extras are attached.
        mActivity.startActivity(cls);
    }

    /**
     * The extra goes under "value", the same key getValue reads. A null argument just omits the
     * extra.
     */
    public void showActivity(Class<?> cls, Serializable serializable) {
        Intent intent = new Intent(mActivity, cls);
        if (serializable != null) {
            intent.putExtra("value", serializable);
        }
        startActivity(intent);
    }

    /**
     * The name argument is stored under "title" and the title argument under "url". Each is
     * skipped when null.
     */
    public void showActivity(Class<?> cls, String name, String title) {
        Intent intent = new Intent(mActivity, cls);
        if (name != null) {
            intent.putExtra("title", name);
        }
        if (title != null) {
            intent.putExtra("url", title);
        }
        startActivity(intent);
    }

    /**
     * Started through the fragment, so the result comes back to this fragment's onActivityResult
     * with the given request code.
     */
    public void showActivitySetResult(Class<?> cls,int requestCode,Serializable serializable) {
        Intent intent = new Intent(mActivity, cls);
        if (serializable != null) {
            intent.putExtra("value", serializable);
        }
        startActivityForResult(intent,requestCode);
    }
    public void showActivitySetResult(Class<?> cls,int requestCode) {
        Intent intent = new Intent(mActivity, cls);

        startActivityForResult(intent,requestCode);
    }
    /**
     * Reads from the host activity's intent, not from the fragment arguments. The result is null
     * when that intent has no "value" extra.
     */
    public Serializable getValue() {
        return mActivity.getIntent().getSerializableExtra("value");
    }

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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
