/*
 * Moves network callbacks onto the Looper of the thread that builds the object and routes results
 * to abstract hooks. Each ICommuDataListener method, called from any thread, wraps its argument in
 * a Message with one of the Handler_ codes. handleMessage then unwraps it and calls the matching
 * abstract method. Finished responses are sorted by status code into session expiry, success, rate
 * limiting or failure. Session expiry leads to a reusable off-line dialog.
 */
package com.melvetix.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.melvetix.interfaces.ICommuDataListener;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.dialog.prompt.DialogOnClickListener;
import com.melvetix.ui.dialog.prompt.PromptDialog;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;

public abstract class NetworkProcess implements ICommuDataListener {

    public static final int Handler_ShowProgress_Code = 1000;
    public static final int Handler_CloseProgress_Code = -1000;
    public static final int Handler_Error_Code = -2000;
    public static final int Handler_Finished_Code = 2000;
    public static final int Handler_Off_Line = 3000;
    public static final int Handler_Check_Network_Status = -3000;
    private PromptDialog mDialog;
    private Context mContext;

    public abstract void onError(String command, HandlerException e);

    public abstract void onRequestFaild(Response<?> response);

    public abstract void onCheckNetworkStatus(boolean isConnected);

    public abstract void onFinished(Response<?> response);

    public abstract void onShowProgress(NetWorkTask task);

    public abstract void onCloseProgress(NetWorkTask task);

    public abstract void offLine();//下线

    public NetworkProcess(Context context) {
        this.mContext = context;
    }

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so that thread must
     * have one. Every abstract callback below runs on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Handler_ShowProgress_Code:
                    onShowProgress((NetWorkTask) msg.obj);
                    break;

                case Handler_CloseProgress_Code:
                    onCloseProgress((NetWorkTask) msg.obj);
                    break;

                case Handler_Error_Code:
                    HandlerException e = (HandlerException) msg.obj;
                    onError(e.task.getCommand(), e);
                    break;
                case Handler_Check_Network_Status:
                    onCheckNetworkStatus((Boolean) msg.obj);
                    break;
                case Handler_Finished_Code:
                    Response<?> response = (Response<?>) msg.obj;

                    String message = "";
                    // Codes 110, 111 and 112 each pick a forced-logout message. A non-empty
                    // message means the session has ended, so the normal result callbacks are
                    // skipped.
                    if (response.getCode() == 110) {
                        message = "登录信息过期,请重新登录";
                    } else if (response.getCode() == 111) {
                        message = "您的账号已在另一地点登录，您已被迫下线。如果这不是您本人的操作,那么您的密码可能已经泄露。";
                    } else if (response.getCode() == 112) {
                        message = "本地数据出现异常或过期,请注销退出并且重新登录";
                    }
                    if (!StringHelper.isNull(message)) {
                        Message offMsg = handler.obtainMessage(Handler_Off_Line, message);
                        // The off-line message goes back through the same handler after 500 ms
                        // rather than opening the dialog at once.
                        handler.sendMessageDelayed(offMsg, 500);
                    } else {
                        // Any code from 200 to 399 counts as success; for example 302 goes to
                        // onFinished, and 404 goes to onRequestFaild.
                        if (response.getCode() < 400 && response.getCode() >= 200) {
                            onFinished(response);
                        } else {
                            // 510 only shows a throttling toast; no subclass callback is made for
                            // it.
                            if (response.getCode() == 510) {
                                Util.showToast(mContext, "请求太频繁,请稍后再试试~");
                            } else {
                                onRequestFaild(response);
                            }
                        }
                    }
                    break;
                case Handler_Off_Line:
                    onOffLine((String) msg.obj);
                default:
                    break;
            }
        }
    };

    /**
     * The dialog is built only once. Its message therefore comes from the first call, and later
     * calls only show it again if it is hidden.
     */
    public void onOffLine(String message) {
        if (mDialog == null) {
            mDialog = new PromptDialog(mContext);
            mDialog.setMessage(message);
            mDialog.setTitle("下线通知");
            mDialog.setDialogType(PromptDialog.DIALOG_TYPE_WARNING);

            mDialog.setNegativeButton("重新登陆", new DialogOnClickListener() {

                @Override
                public void onClick(View v, int id) {
                    mDialog.dismiss();
                    // Clears the stored isLogin flag before handing control to the subclass's
                    // offLine.
                    SharedPreferencesHelper.getSharedPreferences().edit()
                            .putBoolean("isLogin", false).commit();
                    offLine();
                }
            });
            mDialog.setPositiveButton("退出", null);
            mDialog.setOutSideTouchFlag(false);
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    @Override
    public boolean checkNetworkState() {
        // The result is returned to the caller at once and also posted, so onCheckNetworkStatus
        // runs later on the handler thread.
        boolean isOnline = DeviceHelper.getNetworkStatus(mContext);
        Message msg = new Message();
        msg.what = Handler_Check_Network_Status;
        msg.obj = isOnline;
        handler.sendMessage(msg);
        return isOnline;
    }

    @Override
    public void closeConnectionProgress(NetWorkTask task) {
        Message msg = new Message();
        msg.what = Handler_CloseProgress_Code;
        msg.obj = task;
        handler.sendMessage(msg);
    }

    @Override
    public void onError(HandlerException e) {
        Message msg = new Message();
        msg.what = Handler_Error_Code;
        msg.obj = e;
        handler.sendMessage(msg);
    }

    @Override
    public void onFinished(NetWorkTask task, Response<?> response) {
        Message msg = new Message();
        msg.what = Handler_Finished_Code;
        // The task's command is written onto the response before it is posted, overriding any
        // command the parser set.
        response.setCommand(task.getCommand());
        msg.obj = response;
        handler.sendMessage(msg);
    }

    @Override
    public void showConnectionProgress(NetWorkTask task) {
        Message msg = new Message();
        msg.what = Handler_ShowProgress_Code;
        msg.obj = task;
        handler.sendMessage(msg);
    }
}
