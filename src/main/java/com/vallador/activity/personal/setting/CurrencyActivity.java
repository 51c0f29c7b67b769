/*
 * Notification settings screen with four toggles and a cache-clearing action, all persisted
 * through SharedPreferences. Sound and vibration are folded into one mNotifyType code (0 both on,
 * 1 sound only, 2 vibration only, 6 both off). loadData reads that code and initViews turns it
 * back into the two toggles, so loadData has to run before initViews. The sound, vibration and
 * send toggles only change fields while the screen is open, and those fields are written in
 * onDestroy. The clock-in toggle instead writes its "true"/"false" string at once. wipeCache
 * clears cache files, database tables and a stored search string after confirmation.
 */
package com.vallador.activity.personal.setting;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.db.util.DBHelper;
import com.vallador.engine.AppConstans;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.cache.CacheManager;
import com.melvetix.cache.sdcard.SDCardStoreManager;
import com.melvetix.net.DefaultThreadPool;
import com.melvetix.ui.dialog.ActionSheetDialog;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.TableHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;

/**
 * 消息通知
 */
public class CurrencyActivity extends NavigationActivity {

    private ToggleButton tb_voice, tb_shock, tb_send, tb_clockin_notify;

    private int mNotifyType;

    private LoadWindow mWindow;

    private boolean isOpen_voice;

    private boolean isOpen_shock;

    /**
     * Overwritten in initVariables by "isOpenSend", which defaults to true when nothing is stored
     * yet.
     */
    private boolean isOpen_send = true;//默认开启

    /**
     * Anything other than the string "true", including null or an empty value, leaves the clock-in
     * toggle off.
     */
    private String openClockInNotify;//需要默认關閉

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_currency);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        isOpen_send = SharedPreferencesHelper.getSharedPreferences().getBoolean("isOpenSend", true);
    }

    @Override
    protected void loadData() {
        // Defaults to 0, so on first use both sound and vibration show as on.
        mNotifyType = SharedPreferencesHelper.getSharedPreferences().getInt("notifyType", 0);
        openClockInNotify = SharedPreferencesHelper.getSharedPreferences().getString("openClockInNotify", "");
    }

    @Override
    protected void initViews() {
        registerHeadComponent();
        setTitle("消息通知");
        changeCommonHeaderBlack();
        tb_voice = (ToggleButton) findViewById(R.id.tb_voice);
        tb_shock = (ToggleButton) findViewById(R.id.tb_shock);
        tb_send = (ToggleButton) findViewById(R.id.tb_send);
        tb_clockin_notify = (ToggleButton) findViewById(R.id.tb_clockin_notify);
        // A stored "true" checks the toggle; a stored "false" or no stored value leaves it
        // unchecked.
        tb_clockin_notify.setChecked(!StringHelper.isNull(openClockInNotify) && openClockInNotify.equals("true") ? true : false);
        mWindow = new LoadWindow(mContext);
        tb_send.setChecked(isOpen_send);
        // Code 6 and any other unexpected stored value fall to default, turning both toggles off.
        switch (mNotifyType) {
            case 0:
                setToggleButton(true, true);//都打开
                break;
            case 1:
                setToggleButton(true, false);
                break;
            case 2:
                setToggleButton(false, true);
                break;
            default:
                setToggleButton(false, false);
                break;
        }
    }

    /**
     * Sets both the toggles and the fields, so saveStatus later combines the state shown on
     * screen. Listeners are attached in initEvents, so if that runs after initViews these calls do
     * not trigger saveStatus.
     */
    private void setToggleButton(boolean isOpen_voice, boolean isOpen_shock) {
        this.tb_voice.setChecked(isOpen_voice);
        this.tb_shock.setChecked(isOpen_shock);
        this.isOpen_voice = isOpen_voice;
        this.isOpen_shock = isOpen_shock;
    }

    @Override
    protected void initEvents() {
        tb_voice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isOpen_voice = isChecked;
                // Both current flags are passed so the single code is recomputed from the full
                // pair.
                saveStatus(isOpen_voice, isOpen_shock);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        tb_shock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isOpen_shock = isChecked;
                saveStatus(isOpen_voice, isOpen_shock);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        tb_send.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the field changes here; "isOpenSend" is written in onDestroy.
                isOpen_send = isChecked;
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        tb_clockin_notify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // commit writes the value synchronously, so it is stored even if the screen is
                    // not destroyed normally.
                    SharedPreferencesHelper.getSharedPreferences().edit().putString("openClockInNotify", "true").commit();
                } else {
                    SharedPreferencesHelper.getSharedPreferences().edit().putString("openClockInNotify", "false").commit();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // mNotifyType and isOpen_send are saved only here, when the activity is destroyed.
        SharedPreferencesHelper.getSharedPreferences().edit().putInt("notifyType", mNotifyType).commit();
        SharedPreferencesHelper.getSharedPreferences().edit().putBoolean("isOpenSend", isOpen_send).commit();
        customNotification();
        super.onDestroy();
    }

    /**
     * Example: sound off and vibration on matches the third branch, giving 2; both off gives 6.
     */
    private void saveStatus(boolean open_voice, boolean open_shock) {
        if (open_voice && open_shock) {
            mNotifyType = 0;
        } else if (open_voice && !open_shock) {
            mNotifyType = 1;
        } else if (!open_voice && open_shock) {
            mNotifyType = 2;
        } else {
            /**
             * 震动和声音都关闭时，需要记录状态
             */
            mNotifyType = 6;
        }
    }

    /**
     * The View argument is not used. Nothing is cleared until "清空" is chosen in the sheet.
     */
    public void wipeCache(View view) {
        new ActionSheetDialog(this)
                .builder().setTitle("清空本地缓存数据")
                .setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("清空",
                        ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // File deletion, table deletion and the "valladorSearch" reset run on
                                // the main thread. Only CacheManager.clearAllData runs on the
                                // pool.
                                mWindow.show();
                                /**
                                 * 清空缓存
                                 */
                                SDCardStoreManager.getInstance().RecursionDeleteFile(new File(AppConstans.SystemParams.VALLADOR_PROJECT_CACHE_DIR));
                                // Deletes the tables for the classes listed in
                                // AppConstans.DBTables.clazz2, using a DBHelper database handle.
                                TableHelper.deleteTableByClasses(new DBHelper(CurrencyActivity.this).getReadableDatabase(), AppConstans.DBTables.clazz2);
                                // Resets "valladorSearch" to an empty string through the
                                // SharedPreferencesHelper in the com.bluetooth.bluetoothdemo
                                // package, not the melvetix one used elsewhere in this class.
                                com.bluetooth.bluetoothdemo.SharedPreferencesHelper.getSharedPreferences().edit().putString("valladorSearch","").commit();
                                try {
                                    // The try only covers handing the task to the pool; exceptions
                                    // thrown inside clearAllData are not caught here.
                                    DefaultThreadPool.getInstance().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            CacheManager.getInstance().clearAllData();
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Dismissed as soon as the task is submitted, without waiting for
                                // clearAllData to finish.
                                mWindow.dismiss();
                            }
                        }).show();

    }

    public void customNotification() {
    }
}
