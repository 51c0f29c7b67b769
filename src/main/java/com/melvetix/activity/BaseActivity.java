/*
 * Base activity that gives every subclass a swipe-back layout, a network task dispatcher and a
 * two-phase startup. onCreate builds the NetworkProcess and calls initVariables, then runs
 * loadData on a new thread; when loadData returns, base_handler runs initViews and initEvents on
 * the main thread. NetworkProcess callbacks are forwarded to overridable hooks. Loading bars
 * attached to request tasks are shown when a task starts and dismissed through the same handler
 * after mDelayed milliseconds. Connectivity changes reach onNetworkChangedForChildren only after
 * registerNetworkReceiver has been called.
 */
package com.melvetix.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.infrasructure.R;
import com.melvetix.interfaces.ILoadingBar;
import com.melvetix.net.HandlerException;
import com.melvetix.net.NetWorkTask;
import com.melvetix.net.NetworkChangedListener;
import com.melvetix.net.NetworkProcess;
import com.melvetix.net.NetworkReceiver;
import com.melvetix.net.RequestTask;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.SwipeBackLayout;

public abstract class BaseActivity extends AppCompatActivity implements NetworkChangedListener {
    /**
     * Milliseconds base_handler waits before dismissing a finished request's loading bar; at 0 the
     * dismiss is still queued and runs on a later handler turn.
     */
    protected int mDelayed = 0;//设置延迟关闭dialog时间

    public SwipeBackLayout swipeBackLayout;
    public NetworkProcess networkProcess;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        //关闭输入法遮盖主窗体
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        //解决activity的界面背景始终是黑色的问题
        getWindow().setBackgroundDrawable(new ColorDrawable(0));// 将该Activity的背景设置成透明
        getWindow().getDecorView().setBackgroundDrawable(null);// 将该Activity所依附的Window的背景设置成null
        // Inflated with no parent and then attached to this activity; setSwipeBackEnable acts on
        // this layout later.
        swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(this).inflate(
                R.layout.base, null);

        swipeBackLayout.attachToActivity(this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Order matters: networkProcess exists before initVariables, so subclasses can set up
        // requests there. Both run before the loader thread starts, so values set in them are
        // visible to loadData.
        initNetProcess();
        initVariables();
        initData();
    }

    //在后台线程读取数据，完成后通知主线程初始化组件
    private void initData() {
        // loadData runs on this background thread, so it must not touch views. Message 17 (0x11)
        // is sent only after loadData returns normally; if loadData throws, the thread ends and
        // initViews never runs.
        Runnable m = new Runnable() {
            @Override
            public void run() {
                loadData();
                base_handler.sendEmptyMessage(17);
            }
        };
        new Thread(m).start();
    }

    //组件初始化，主线程
    private Handler base_handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message ms) {
            switch (ms.what) {
                case 0x11:
                    initViews();
                    initEvents();
                    break;
                // The 0x12 message carries the loading bar in obj and is posted by
                // onCloseProgressAction.
                case 0x12:
                    ((ILoadingBar) ms.obj).dismiss();
                    break;
            }
            return false;
        }
    });

    /**
     * Subclasses call this to have connectivity broadcasts delivered to onNetworkChanged; each
     * call registers a new receiver.
     */
    protected void registerNetworkReceiver() {
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        NetworkReceiver localNetworkChangeReceiver = new NetworkReceiver();
        localNetworkChangeReceiver.setOnNetworkChangedListener(this);
        registerReceiver(localNetworkChangeReceiver, localIntentFilter);
    }

    //_____________________________网络任务，异步执行动作
    //网络任务初始化
    private void initNetProcess() {
        // Each callback of this anonymous NetworkProcess forwards to a hook on this activity, so
        // subclasses override those hooks instead of subclassing NetworkProcess.
        networkProcess = new NetworkProcess(this) {
            @Override
            public void onShowProgress(NetWorkTask task) {
                onShowProgressAction(task);
            }

            @Override
            public void onRequestFaild(Response<?> response) {
                onRequestFaildAction(response);
            }

            @Override
            public void onFinished(Response<?> response) {
                // Responses for the two commands named here go to onSpecial; every other finished
                // response goes to onNetworkAction.
                if (response.getCommand().equals("user/2.5.0/protocol") || response.getCommand().equals("user/2.9.110/refresh")) {
                    onSpecial(response);
                } else {
                    onNetworkAction(response);
                }
            }

            @Override
            public void onError(String message, HandlerException e) {
                onErrorAction(message, e);
            }

            @Override
            public void onCloseProgress(NetWorkTask task) {
                onCloseProgressAction(task);
            }

            @Override
            public void onCheckNetworkStatus(boolean isNetworking) {
                onCheckNetworkStatusAction(isNetworking);
            }

            @Override
            public void offLine() {
                BaseActivity.this.offLine();
            }
        };
    }

    //get response
    protected void onNetworkAction(Response<?> response) {

    }

    //special response
    protected void onSpecial(Response<?> response) {

    }

    //获取错误信息
    protected void onErrorAction(String message, HandlerException e) {
        // Assumes the failed task is a RequestTask; its loading bar, if it has one, is given the
        // error message.
        RequestTask task = (RequestTask) e.task;

        if (task.getLoadingBar() != null) {
            task.getLoadingBar().onError(e.message);
        }
    }

    //检测到网络状态动作
    protected void onCheckNetworkStatusAction(boolean isNetworking) {

    }

    /**
     * Called by NetworkReceiver once registerNetworkReceiver has run, and passes the change to the
     * subclass hook.
     */
    public void onNetworkChanged(boolean isNetworking, int networkType) {
        onNetworkChangedForChildren(isNetworking, networkType);
    }

    //检查请求是否显示进度条
    protected void onShowProgressAction(NetWorkTask task1) {
        ILoadingBar loadingBar = ((RequestTask) task1).getLoadingBar();
        if (loadingBar != null) {
            loadingBar.showLoadBar();
        }
    }

    //延迟关闭请求的进度条
    protected void onCloseProgressAction(NetWorkTask task1) {
        ILoadingBar loadingBar = ((RequestTask) task1).getLoadingBar();
        if (loadingBar != null) {
            // Dismissal goes through base_handler as message 0x12, so it runs on the main thread
            // after mDelayed ms.
            base_handler.sendMessageDelayed(base_handler.obtainMessage(0x12, loadingBar), mDelayed);
        }
    }

    //检测到网络状态处理动作-子类实现
    protected void onNetworkChangedForChildren(boolean isNetworking, int networkType) {

    }

    //请求错误处理
    protected void onRequestFaildAction(Response<?> response) {

    }

    //初始系统变量(网络任务,初始化变量等)
    protected abstract void initVariables();

    //初始xml，可动态变换,放在主线程
    protected abstract void initViews();

    //读取数据,放在异步线程
    protected abstract void loadData();

    //设置事件
    protected abstract void initEvents();

    /**
     * Inflates and attaches a fresh SwipeBackLayout, replacing the reference set in onCreate;
     * setSwipeBackEnable then acts on the new one.
     */
    protected void initSwapView() {
        swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(BaseActivity.this).inflate(
                R.layout.base, null);
        swipeBackLayout.attachToActivity(BaseActivity.this);
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackLayout.setEnableGesture(enable);
    }

    protected abstract void offLine();

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //按类启动Activity
    public void startActivity(Class<?> newActClass) {
        // Overload that starts the given activity class with an explicit intent and no extras.
        Intent newIntent = new Intent(this, newActClass);
        super.startActivity(newIntent);
    }
}
