/*
 * Presents a pending app upgrade from the Beta upgrade library and drives its download. onCreate
 * fills the text views from Beta.getUpgradeInfo(), wires the start and cancel buttons, and
 * registers a download listener. About 200 ms later it opens a prompt dialog. Every DownloadTask
 * status passes through updateBtn, which sets the start button's label and copies it into
 * downloadStaus, the label the dialog reuses for its download button. Listener callbacks update
 * the progress text, a floating progress window and the static download_precent. isShowPop and
 * isUpdate keep the dialog from opening twice and decide whether dismissing it closes the
 * activity.
 */
package com.vallador.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.AppManager;
import com.vallador.ui.loadwindow.custom.DownloadPromptWindow;
import com.melvetix.ui.dialog.prompt.DialogOnClickListener;
import com.melvetix.ui.dialog.prompt.PromptDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

public class UpgradeActivity extends Activity {
    private TextView title;
    private TextView version;
    private TextView size;
    private TextView time;
    private TextView tv;
    private TextView content;
    private Button cancel;
    private Button start;
    /**
     * Created in onCreate just before the download listener is registered, so callbacks normally
     * find it set; showPromtWindow and dismissPromtWindow still check for null.
     */
    private DownloadPromptWindow promptWindow;
    //是否显示弹窗
    private boolean isShowPop = false;
    //更新
    private boolean isUpdate = false;
    //下载进度百分比
    public static int download_precent = 0;
    //升级类型
    private int upgradeType;
    /**
     * Mirrors the start button's current label and is kept in step by updateBtn; showUpdateDialog
     * uses it as its download button text, so a paused download shows "继续下载" there too.
     */
    private String downloadStaus = "更新";
    private RelativeLayout rl_root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_upgrade);
        AppManager.getInstance().addActivity(this);
        rl_root = getView(R.id.rl_root);
        tv = (TextView) getView(R.id.tv);
        title = (TextView) getView(R.id.title);
        version = (TextView) getView(R.id.version);
        size = (TextView) getView(R.id.size);
        time = (TextView) getView(R.id.time);
        content = (TextView) getView(R.id.content);
        cancel = (Button) getView(R.id.cancel);
        start = (Button) getView(R.id.start);
        // Labels the button from the strategy task's existing state before any click, so a
        // download already running or paused shows the matching action.
        updateBtn(Beta.getStrategyTask());

        //升级类型
        upgradeType = Beta.getUpgradeInfo().upgradeType;
        // Each of these views keeps the prefix text from the layout, and the value from Beta is
        // appended to it.
        tv.setText(tv.getText().toString() + Beta.getStrategyTask().getSavedLength());

        title.setText(title.getText().toString() + Beta.getUpgradeInfo().title);
        version.setText(version.getText().toString() + Beta.getUpgradeInfo().versionName);
        size.setText(size.getText().toString() + Beta.getUpgradeInfo().fileSize);
        time.setText(time.getText().toString() + Beta.getUpgradeInfo().publishTime);
        content.setText(Beta.getUpgradeInfo().newFeature);

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startDownload returns the task, and its status after the call sets the button
                // label.
                DownloadTask task = Beta.startDownload();
                updateBtn(task);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops any running download before closing the screen.
                Beta.cancelDownload();
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        promptWindow = new DownloadPromptWindow(this);

        Beta.registerDownloadListener(new DownloadListener() {
            @Override
            public void onReceive(DownloadTask task) {
                updateBtn(task);
                tv.setText("" + task.getSavedLength());

                // The lengths are cast to double so the ratio is not truncated to 0 by integer
                // division before completion; 512 saved of 2048 total gives 0.25 * 100 = 25.
                download_precent = (int) (((double)task.getSavedLength()/(double)task.getTotalLength())*100);
                // Only the first progress callback actually shows the window; later ones find it
                // already showing.
                showPromtWindow();
                promptWindow.setProgress(download_precent);
            }

            @Override
            public void onCompleted(DownloadTask task) {
                updateBtn(task);
                // Resets the shared percentage so code reading it after a finished or failed
                // download sees 0.
                download_precent = 0;
                dismissPromtWindow();
                // Hands the saved file to Beta for installation and then closes this screen.
                Beta.installApk(task.getSaveFile());
                finish();
                tv.setText("" + task.getSavedLength());
            }

            @Override
            public void onFailed(DownloadTask task, int errorCode, String errorMsg) {
                updateBtn(task);

                download_precent = 0;
                dismissPromtWindow();
                tv.setText("failed");
            }
        });

        // Queues the dialog on the root view's message queue, so it runs on the UI thread at least
        // 200 ms after onCreate.
        rl_root.postDelayed(new Runnable(){
            @Override
            public void run() {
                showUpdateDialog(UpgradeActivity.this,Beta.getUpgradeInfo().versionName,
                        Beta.getUpgradeInfo().newFeature);
            }
        },200);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops Beta from calling back into the views of this destroyed activity.
        Beta.unregisterDownloadListener();
    }

    /**
     * Maps the task status to a button label. INIT, FAILED and DELETED all give "更新" so the
     * download can be started again. Any other status leaves both the label and downloadStaus
     * unchanged.
     */
    public void updateBtn(DownloadTask task) {
        switch (task.getStatus()) {
            case DownloadTask.INIT:
                start.setText("更新");
                downloadStaus = "更新";
                break;
            case DownloadTask.COMPLETE:
                start.setText("安装");
                downloadStaus = "安装";
                break;
            case DownloadTask.DOWNLOADING:
                start.setText("暂停");
                downloadStaus = "暂停";
                break;
            case DownloadTask.PAUSED:
                start.setText("继续下载");
                downloadStaus = "继续下载";
                break;
            case DownloadTask.FAILED:
            case DownloadTask.DELETED:
                start.setText("更新");
                downloadStaus = "更新";
                break;
        }
    }

    /**
     * An unchecked cast to whatever type the caller assigns to, so a layout id of the wrong widget
     * type fails with ClassCastException at the call site.
     */
    public  <T extends View> T getView(int id) {
        return (T) findViewById(id);
    }

    //-----------------------------------升级弹框---------------------------------------
    //升级弹框
    public void showUpdateDialog(Context mContext, String latestVersionName,String message) {
        // Prevents a second dialog while one is open; the flag is cleared only by the dismiss
        // listener below.
        if (isShowPop){
            return;
        }
        // The text combines the latest version name, the app's own version constant and the
        // release notes, then asks whether to update.
        String tips = "最新版本: v" + latestVersionName + "\n当前版本: v" + AppConstans.SystemParams.VALLADOR_SYSTEM_VERSION
                + "\n更新说明:" + message + "\n是否更新为最新版本?";
        PromptDialog popupDialog = new PromptDialog(mContext);
        popupDialog.setMessage(tips);
        popupDialog.setTitle("温馨提示");
        popupDialog.setOutSideTouchFlag(false);
        if (upgradeType == 1){
            popupDialog.setBack(true);
        }else {
            popupDialog.setBack(false);
        }
        popupDialog.setDialogType(0);
        // Starts or resumes the download and sets isUpdate first, so the dismiss that follows does
        // not finish the activity.
        popupDialog.setNegativeButton(downloadStaus, new DialogOnClickListener() {
            @Override
            public void onClick( View v,int which) {
                DownloadTask task = Beta.startDownload();
                updateBtn(task);
                isUpdate = true;
                if (popupDialog != null && popupDialog.isShowing()) {
                    popupDialog.dismiss();
                }
            }
        });

        // For upgradeType 2, cancelling ends the whole process with System.exit. For other types
        // it only closes this activity.
        popupDialog.setPositiveButton("取消", new DialogOnClickListener() {
            @Override
            public void onClick( View v, int which) {
                if (popupDialog != null && popupDialog.isShowing()) {
                    popupDialog.dismiss();
                }
                if (upgradeType == 2){
                    System.exit(0);
                }
                finish();
            }
        });

        popupDialog.show();
        // Closes the activity when the dialog goes away without a download choice. After a
        // download choice isShowPop stays true, so later showUpdateDialog calls return early.
        popupDialog.getmWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!isUpdate) {
                    finish();
                    isShowPop = false;
                }
            }
        });

        isShowPop = true;
    }

    private void showPromtWindow(){
        if (promptWindow != null && !promptWindow.isShowing()){
            promptWindow.show();
        }
    }

    private void dismissPromtWindow(){
        if (promptWindow != null && promptWindow.isShowing()){
            promptWindow.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of closing this screen, so the
        // download and its listener keep running; returning true consumes the key.
        if(keyCode== KeyEvent.KEYCODE_BACK){
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes the new intent to the push tracking helper so push-opened launches are recorded.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
