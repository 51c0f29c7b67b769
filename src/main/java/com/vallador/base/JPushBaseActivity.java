/*
 * Lets a navigation activity receive app-defined push messages. registerMessageReceiver installs a
 * MessageReceiver for one custom broadcast action, and each delivery goes first to the analytics
 * push helper and then to the subclass through onCustomReceive. mReceiverTag records whether the
 * receiver is registered, so registration happens once and onDestroy unregisters only what was
 * registered.
 */
package com.vallador.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public abstract class JPushBaseActivity extends NavigationActivity {
    public static final int MSG_SET_TAGS = 1001;
    public static final int MSG_SET_ALIAS = 1002;

    //for receive customer msg from jpush server
    private MessageReceiver mMessageReceiver;

    private boolean mReceiverTag = false;

    public abstract void onCustomReceive(Context context, Intent intent);

    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };

    /**
     * 注册自定义消息的广播接收者，只注册一次
     */
    public void registerMessageReceiver() {
        // The flag turns every call after the first into a no-op; otherwise a second receiver
        // would replace mMessageReceiver, and the first one could no longer be unregistered.
        if (!mReceiverTag) {
            mReceiverTag = true;
            mMessageReceiver = new MessageReceiver();
            IntentFilter filter = new IntentFilter();
            filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
            filter.addAction("com.vallador.MESSAGE_RECEIVED_ACTION");
            registerReceiver(mMessageReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // the flag is checked first; this runs before super.onDestroy.
        if (mReceiverTag) {
            mReceiverTag = false;
            unregisterReceiver(mMessageReceiver);
        }
        super.onDestroy();
    }

    protected void setAlias(String userId) {
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, userId));
    }

    protected class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            JPushBaseActivity.this.onCustomReceive(context, intent);
        }
    }
}
