/*
 * Shows and drives a heating session over a Bluetooth device: a connection banner, a temperature
 * arc, a time wheel and a start/stop button. Taps go through onClick to the FireContract
 * presenter. The presenter reports back through the View callbacks (showFireStart, showFireEnd,
 * showWarn, iconAnim), which reset the same widgets and the isFire flag. While a session runs, a
 * Timer polls presenter.checkFire. On leaving, saveData writes the widget state to
 * SharedPreferences for onActivityCreated to restore, then pushes the newest calendar entry to a
 * server.
 */
package com.bluetooth.bluetoothdemo.main.frag;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bluetooth.bluetoothdemo.R;
import com.bluetooth.bluetoothdemo.SharedPreferencesHelper;
import com.bluetooth.bluetoothdemo.base.BaseFragment;
import com.bluetooth.bluetoothdemo.data.LocalDataSource;
import com.bluetooth.bluetoothdemo.data.SpDateSource;
import com.bluetooth.bluetoothdemo.data.dataBase.model.TableCalendar;
import com.bluetooth.bluetoothdemo.main.act.MainFemaleAct;
import com.bluetooth.bluetoothdemo.main.act.RingAct;
import com.bluetooth.bluetoothdemo.main.contract.FireContract;
import com.bluetooth.bluetoothdemo.scan.act.BlueLaunchAct;
import com.bluetooth.bluetoothdemo.service.BlueService;
import com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse.BlueStatusEvent;
import com.bluetooth.bluetoothdemo.view.velocimeter.SeekArc;
import com.bluetooth.bluetoothdemo.view.velocimeter.VelocimeterView;
import com.bluetooth.bluetoothdemo.view.wheel.TuneWheel;
import com.bluetooth.bluetoothdemo.zyutils.Utils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class FireFemaleFrag extends BaseFragment implements FireContract.View, View.OnClickListener {

    @BindView(R.id.iv_connect)
    ImageView ivConnect;
    @BindView(R.id.seekArc)
    SeekArc seekArc;
    @BindView(R.id.velocimeter_view)
    VelocimeterView velocimeterView;
    @BindView(R.id.bt_console)
    Button btConsole;
    @BindView(R.id.fire_wheel)
    TuneWheel fireWheel;
    @BindView(R.id.bt_start_fire)
    Button btStartFire;
    @BindView(R.id.tv_wheel_time)
    TextView tvWheelTime;
    @BindView(R.id.rejiu_qiuanwei)
    ImageView rejiu_qiuanwei;
    @BindView(R.id.rejiu_dialog)
    RelativeLayout rejiudialog;
    @BindView(R.id.rejiu_2)
    RelativeLayout rejiu2;
    @BindView(R.id.rejiu_1)
    RelativeLayout rejiu1;
    @BindView(R.id.rejiu_xiaci)
    TextView rejiu_xiaci;
    @BindView(R.id.scan_btn)
    Button scan_btn;
    /**
     * Tracks whether a session is running; it picks the start or stop branch in onClick and
     * decides what saveData persists.
     */
    private boolean isFire = false;
    /**
     * Flips on each scan_btn tap, choosing between scanBlue and stopScan on the shared repository.
     */
    private boolean isScan = false;
    /**
     * Holds the frame animation started by iconAnim(2) so that states 1 and 3 can stop it before
     * swapping the background.
     */
    private AnimationDrawable anim;
    private static Activity ac;
    /**
     * Index of the guide image currently shown; guide resets it to 0 and each tap on the popup
     * advances it.
     */
    private int count;

    /**
     * Must be supplied through setPresenter before onActivityCreated, which already calls
     * presenter.checkFire through checkFireIsContine.
     */
    private FireContract.Presenter presenter;

    @BindView(R.id.tv_tittle)
    TextView tv_tittle;
    @BindView(R.id.tv_is_start)
    TextView tv_is_start;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.back)
    View back;
    @BindView(R.id.iv_blooth_add)
    ImageView iv_blooth_add;
    @BindView(R.id.iv_blooth_min)
    ImageView iv_blooth_min;
    @BindView(R.id.seekArcProgress)
    TextView seekArcProgress;
    /**
    * 是否是症见
    * */
    private boolean isID2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_female_fire_frag, container, false);
        // The fields are filled by findViewById before ButterKnife.bind, which then binds the
        // annotated fields and attaches the @OnClick handlers to this view tree.
        initView(view);

        ButterKnife.bind(this, view);
        return view;
    }

    private void initView(View view) {
        ivConnect = view.findViewById(R.id.iv_connect);
        seekArc = view.findViewById(R.id.seekArc);
        seekArcProgress = view.findViewById(R.id.seekArcProgress);
        velocimeterView = view.findViewById(R.id.velocimeter_view);
        btConsole = view.findViewById(R.id.bt_console);
        fireWheel = view.findViewById(R.id.fire_wheel);
        btStartFire = view.findViewById(R.id.bt_start_fire);
        tvWheelTime = view.findViewById(R.id.tv_wheel_time);
        rejiu_qiuanwei = view.findViewById(R.id.rejiu_qiuanwei);
        rejiudialog = view.findViewById(R.id.rejiu_dialog);
        rejiu2 = view.findViewById(R.id.rejiu_2);
        rejiu1 = view.findViewById(R.id.rejiu_1);
        rejiu_xiaci = view.findViewById(R.id.rejiu_xiaci);
        scan_btn = view.findViewById(R.id.scan_btn);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // TextUtils.isEmpty guards against a null DVICE_ID before equals is called.
        if (!TextUtils.isEmpty(Utils.DVICE_ID) && Utils.DVICE_ID.equals("2")) {
            isID2 = true;
        } else {
            isID2 = false;
        }
        checkFireIsContine();
        // Restores the values saveData wrote, with defaults for a first run: wheel 50, wheel
        // editable, gauge 5, gauge not blurred, temperature 35.
        fireWheel.setValue((int) SharedPreferencesHelper.getSharedPreferences().getFloat("fireWheelValue", 50));
        fireWheel.setIsCanChangeValue(SharedPreferencesHelper.getSharedPreferences().getBoolean("fireWheelBooleanValue", true));
        velocimeterView.setValue(SharedPreferencesHelper.getSharedPreferences().getFloat("velocimeterViewValue", 5));
        velocimeterView.setBlur(SharedPreferencesHelper.getSharedPreferences().getBoolean("velocimeterViewBoolean", false));
        seekArc.setOnSeekArcChangeListener(onSeekArcChangeListener);
        ac = getActivity();
        showToast("1 : start");
        if (checkConnect()) {
            tv_tittle.setText("已连接");
        } else {
            tv_tittle.setText("未连接");
        }
        tv_right.setText("设备管理");
        // The arc label is always written as a number followed by ℃; onClick, showWarn and
        // saveData parse it back by removing that sign, so any other format would make
        // Integer.parseInt throw.
        seekArcProgress.setText(String.format("%s℃", String.valueOf(SharedPreferencesHelper.getSharedPreferences().getInt("temperature", 35))));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (checkConnect()) {
                tv_tittle.setText("已连接");
            } else {
                tv_tittle.setText("未连接");
            }
            // Polls the presenter each time the fragment is shown again, so a session started
            // elsewhere is picked up through showFireStart.
            presenter.checkFire();//检测有没有热灸正在进行
        }
    }

    /**
     * Reports whether the shared BlueService repository exists and reports MESSAGE_CONNECT. A null
     * repository counts as not connected. When it is connected, this also sets the title text as a
     * side effect.
     */
    public boolean checkConnect() {
        if (BlueService.mBlueDataRepository == null) {
            return false;
        } else {
            if (BlueService.mBlueDataRepository.getConnect() == BlueStatusEvent.MESSAGE_CONNECT) {
                tv_tittle.setText("已连接");
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * One handler for every bound view. It branches on the view id, and every branch except the
     * early return for an unconnected start button falls through to the tracking call at the end.
     */
    @Override
    @OnClick({R.id.bt_console, R.id.bt_start_fire,
            R.id.rejiu_qiuanwei, R.id.rejiu_1, R.id.rejiu_2, R.id.rejiu_xiaci,
            R.id.scan_btn, R.id.iv_heath, R.id.tv_right, R.id.back,
            R.id.iv_blooth_add, R.id.iv_blooth_min})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_right) {
            boolean b = checkConnect();
            ((MainFemaleAct) getActivity()).startActivity(new Intent(getActivity(), b ? RingAct.class : BlueLaunchAct.class));
        } else if (id == R.id.back) {
            // Saving before finish lets the next onActivityCreated restore the wheel, gauge and
            // temperature, and triggers the calendar upload.
            saveData();
            getActivity().finish();
        } else if (id == R.id.bt_console) {
            showPopComfort();
        } else if (id == R.id.bt_start_fire) {
            // Without a connection the tap is tracked and ignored, so no state or widget changes.
            if (!checkConnect()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (!isFire) {
                //意味着接下来要开启
                btStartFire.setBackgroundResource(R.drawable.background_zj_start);
                seekArcProgress.setTextColor(Color.parseColor("#f7cac9"));
                fireWheel.setIsCanChangeValue(false);
                velocimeterView.setBlur(true);
                // A gauge value of 0 is raised to 1 before the session starts; showFireStart
                // applies the same rule when the presenter reports a start.
                if (velocimeterView.getValue() == 0) {
                    velocimeterView.setValue(1);
                }
                isFire = true;
                // The button stays disabled until the presenter calls showFireStart or
                // showFireEnd, which make it clickable again; this blocks double taps while the
                // command is pending.
                btStartFire.setClickable(false);
                seekArc.setVisibility(View.INVISIBLE);
                Toast.makeText(getActivity(), "热灸开启", Toast.LENGTH_SHORT).show();
                tv_is_start.setText("热灸中...");
                btStartFire.setText("停止热灸");
                // Sends the wheel time and the temperature parsed from the label, e.g. "42℃"
                // becomes 42.
                presenter.startFire((int) fireWheel.getValue(), Integer.parseInt(seekArcProgress.getText().toString().replace("℃", "")));
                // Starts polling so the view can notice when the device ends the session on its
                // own.
                startTimer();
            } else {
                //意味着接下来要停止
                isFire = false;
                btStartFire.setBackgroundResource(R.drawable.background_zj_close);
                seekArcProgress.setTextColor(getResources().getColor(R.color.violet));
                fireWheel.setIsCanChangeValue(true);
                tv_is_start.setText("未开始");
                btStartFire.setText("开始热灸");
                Toast.makeText(getActivity(), "热灸关闭", Toast.LENGTH_SHORT).show();
                presenter.stopFire();
                btStartFire.setClickable(false);
                stopTimer();
            }
        } else if (id == R.id.bt_uncomfortable_ok || id == R.id.bt_uncomfortable_cancel) {
            // no action
        } else if (id == R.id.rejiu_qiuanwei) {
            rejiudialog.setVisibility(View.VISIBLE);
        } else if (id == R.id.rejiu_1) {
            rejiudialog.setVisibility(View.GONE);
        } else if (id == R.id.rejiu_2) {
            rejiudialog.setVisibility(View.GONE);
        } else if (id == R.id.rejiu_xiaci) {
            rejiudialog.setVisibility(View.GONE);
        } else if (id == R.id.scan_btn && BlueService.mBlueDataRepository != null) {
            if (isScan) {
                scan_btn.setText("开始扫描");
                BlueService.mBlueDataRepository.stopScan();
                // Stopping a scan shows the animated connecting icon, and starting one shows the
                // disconnected icon.
                iconAnim(2);
            } else {
                scan_btn.setText("断开蓝牙");
                BlueService.mBlueDataRepository.scanBlue();
                iconAnim(3);
            }
            isScan = !isScan;
        } else if (id == R.id.iv_heath) {
            ((MainFemaleAct) getActivity()).setTabSelection(MainFemaleAct.TAB_HEALTHY);
        /*
         * 增加和减少
         * */
        } else if (id == R.id.iv_blooth_add) {
            // Only allowed while the gauge is not blurred (no session running) and the label is
            // below 50.
            if (!velocimeterView.getBlur()
                    && Integer.parseInt(seekArcProgress.getText().toString().replace("℃", "")) < 50) {
                // Rounds progress up to the next multiple of 6: from 14 the new progress is 14+6-2
                // = 18, and from 18 it is 24.
                seekArc.updateProgress(((seekArc.getmProgress() + 6) - seekArc.getmProgress() % 6), true);
            }
        } else if (id == R.id.iv_blooth_min) {
            if (!velocimeterView.getBlur()
                    && Integer.parseInt(seekArcProgress.getText().toString().replace("℃", "")) > 35) {
                // Rounds down to the previous multiple of 6. From 14 it goes to 12, but from 18,
                // already on a step, it goes to 12 by subtracting a whole step.
                if (seekArc.getmProgress() % 6 != 0) {
                    seekArc.updateProgress(seekArc.getmProgress() - seekArc.getmProgress() % 6, true);
                } else {
                    seekArc.updateProgress(seekArc.getmProgress() - 6, true);
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Callback from the presenter when a session is running; it puts the widgets in the same
     * locked state as a start tap and re-enables the button.
     */
    @Override
    public void showFireStart() {
        isFire = true;
        btStartFire.setBackgroundResource(R.drawable.background_zj_start);
        tv_is_start.setText("热灸中...");
        btStartFire.setText("停止热灸");
        seekArcProgress.setTextColor(Color.parseColor("#f7cac9"));
        if (velocimeterView.getValue() == 0) {
            velocimeterView.setValue(1);
        }
        fireWheel.setIsCanChangeValue(false);
        velocimeterView.setBlur(true);
        btStartFire.setClickable(true);
        seekArc.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showFireEnd() {
        // Cancels the polling timer first, so no further checkFire runs after the session is
        // reported over.
        stopTimer();
        fireWheel.setIsCanChangeValue(true);
        isFire = false;
        btStartFire.setBackgroundResource(R.drawable.background_zj_close);
        tv_is_start.setText("未开始");
        btStartFire.setText("开始热灸");
        seekArcProgress.setTextColor(getResources().getColor(R.color.violet));
        velocimeterView.setBlur(false);
        btStartFire.setClickable(true);
        seekArc.setVisibility(View.VISIBLE);
    }

    public static void showToast(String time) {
    }

    /**
     * State 1 shows the connected icon, 2 plays the connecting animation, and 3 shows the
     * disconnected icon. Any other value is ignored.
     */
    @Override
    public void iconAnim(int state) {
        switch (state) {
            case 1://连接成功
                if (anim != null) {
                    anim.stop();
                }
                ivConnect.setBackgroundResource(R.drawable.blue_connect);
                break;
            case 2://断开连接 或匹配中
                ivConnect.setBackgroundResource(R.drawable.blue_connecting);
                // blue_connecting must be an animation-list drawable, or this cast throws.
                anim = (AnimationDrawable) ivConnect.getBackground();
                // 开始播放帧动画
                anim.start();
                break;
            case 3:
                if (anim != null) {
                    anim.stop();
                }
                ivConnect.setBackgroundResource(R.drawable.blue_disconnect);
                break;
        }
    }

    /**
     * Asks for confirmation; only the positive button reaches presenter.realStartFire, with the
     * current wheel time and label temperature. Cancel simply closes the dialog.
     */
    @Override
    public void showWarn() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.tips_highTemp);
        builder.setTitle(R.string.tittle_tips);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int temper = Integer.parseInt(seekArcProgress.getText().toString().replace("℃", ""));
                presenter.realStartFire((int) fireWheel.getValue(), temper);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    @Override
    public void showError() {
        Toast.makeText(getActivity(), "时间不可以设置为零咯", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setPresenter(FireContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unSubscribe in onPause, so presenter events arrive only while the fragment
        // is resumed.
        presenter.subscribe();
        if (checkConnect()) {
            tv_tittle.setText("已连接");
        } else {
            tv_tittle.setText("未连接");
        }
        // Posting with a 200 ms delay runs guide() after onResume returns; guide() then records
        // "1" through saveCount.
        if (SpDateSource.getInstance().isFirst().equals("0") || SpDateSource.getInstance().isFirst().equals("")) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    guide();
                }
            }, 200);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unSubscribe();
        // Stops polling on pause. onResume does not restart the timer; only a start tap does.
        stopTimer();
    }

    @Override
    public void refresh(int temper, int time) {
        // The value is only logged, and the format uses °C, unlike the ℃ label that the other
        // methods parse.
        String temperStr = String.format("%d°C", temper);
        Log.i("zy", "fire fresh degree : " + temperStr + ",time:" + time);
    }

    @Override
    public void showPushFinish() {
        Toast.makeText(getActivity(), R.string.push_finish, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNoBf() {
        Toast.makeText(getActivity(), R.string.noFolk, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void netUnauthorzied() {
        showUnauthorzied();
    }

    private TimerTask timerTask;
    private Timer timer;

    /**
     * Any previous timer is cancelled first, so at most one polling timer exists. The task runs on
     * the Timer's background thread, first after 30 seconds and then every 5 seconds.
     */
    private void startTimer() {
        stopTimer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                checkFireIsContine();
            }
        };
        timer = new Timer();
        timer.schedule(timerTask, 30 * 1000, 5000);
    }

    private void checkFireIsContine() {
        presenter.checkFire();
    }

    /**
     * Cancels both the timer and its task and clears the references, so calling it twice or before
     * startTimer is harmless.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * 返回保存数据
     */
    public void onBackPressed() {
        saveData();
        getActivity().finish();
    }

    /**
     * 保存数据到sp
     */
    private void saveData() {
        // Each value is written through its own editor and committed synchronously.
        SharedPreferencesHelper.getSharedPreferences().edit().putFloat("fireWheelValue", fireWheel.getValue()).commit();

        // While a session runs, the locked widget state and the current temperature and gauge
        // value are stored, so a reopened screen starts locked. Otherwise the defaults 35 ℃ and
        // gauge 5 are stored, unlocked.
        if (isFire) {
            SharedPreferencesHelper.getSharedPreferences().edit().putBoolean("fireWheelBooleanValue", false).commit();
            SharedPreferencesHelper.getSharedPreferences().edit().putBoolean("velocimeterViewBoolean", true).commit();
            SharedPreferencesHelper.getSharedPreferences().edit().putInt("temperature", Integer.parseInt(seekArcProgress.getText().toString().replace("℃", ""))).commit();
            SharedPreferencesHelper.getSharedPreferences().edit().putFloat("velocimeterViewValue", velocimeterView.getValue()).commit();
        } else {
            SharedPreferencesHelper.getSharedPreferences().edit().putFloat("velocimeterViewValue", 5);
            SharedPreferencesHelper.getSharedPreferences().edit().putBoolean("fireWheelBooleanValue", true).commit();
            SharedPreferencesHelper.getSharedPreferences().edit().putBoolean("velocimeterViewBoolean", false).commit();
            SharedPreferencesHelper.getSharedPreferences().edit().putInt("temperature", 35).commit();
            SharedPreferencesHelper.getSharedPreferences().edit().putFloat("velocimeterViewValue", 5).commit();
        }
        submitData();
    }

    /**
     * Uploads the newest calendar entry when more entries exist than were last sent.
     */
    @SuppressWarnings("ConstantConditions")
    private void submitData() {
        // The count of entries already sent is kept as a string under "sexSize", "0" by default.
        // Nothing is sent when the list is null or empty, or not longer than that count: with 3
        // stored and 4 entries present, entry index 3 is sent and 4 is stored.
        List<TableCalendar> dateList = LocalDataSource.getInstance().getUnCalendar();
        String string = SharedPreferencesHelper.getSharedPreferences().getString("sexSize", "0");
        if (dateList == null || dateList.size() <= 0 || dateList.size() <= Integer.valueOf(string)) {
            return;
        }
        // The new count is stored before the request, so a failed request is not retried on the
        // next save.
        SharedPreferencesHelper.getSharedPreferences().edit().putString("sexSize", "" + dateList.size()).commit();
        TableCalendar mTableCalendar = dateList.get(dateList.size() - 1);
        // Each nullable field is sent as an empty string when null. The numeric ones are turned
        // into text by concatenating with "".
        OkHttpUtils
                .post()
                .addParams("phoneNumber", "00000000000")
                .addParams("currentDate", mTableCalendar.getDate() == null ? "" : mTableCalendar.getDate())
                .addParams("isMenstruation", mTableCalendar.getIsMenstruation() == null ? "" : mTableCalendar.getIsMenstruation() + "")
                .addParams("dysmenorrhea", mTableCalendar.getDysmenorrhea() == null ? "" : mTableCalendar.getDysmenorrhea() + "")
                .addParams("haveSex", mTableCalendar.getHaveSex() == null ? "" : mTableCalendar.getHaveSex())
                .addParams("lifeHabit", mTableCalendar.getHabit() == null ? "" : mTableCalendar.getHabit())
                .addParams("uncomfortable", mTableCalendar.getUncomfortable() == null ? "" : mTableCalendar.getUncomfortable())
                .addParams("flow", mTableCalendar.getLiuliang() != null ? mTableCalendar.getLiuliang() + "" : "")
                .url("http://203.0.113.10:59080/nuanbangshou/menstruation/calendar")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call1, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        // Marks only the in-memory entry as updated after a successful response;
                        // onError leaves it unchanged.
                        mTableCalendar.setUpdate(true);
                    }
                });
    }

    /**
     * Maps arc progress to the label and the gauge. The step is 6 progress per degree when isID2
     * is set, otherwise 10. Above 90 the label is clamped to the top value, 50 or 45.
     */
    SeekArc.OnSeekArcChangeListener onSeekArcChangeListener = new SeekArc.OnSeekArcChangeListener() {
        @Override
        public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
            int count;
            int temp;
            if (isID2) {
                count = 6;
                temp = 50;
            } else {
                count = 10;
                temp = 45;
            }
            // Integer division from a base of 35 ℃: without isID2, progress 90 gives 35+9 = 44 and
            // 91 gives the clamp 45. With isID2, 60 gives 45 and 90 gives 50.
            int result = progress / count;
            Log.i("zy", "progress : " + progress);
            int tem = 35 + result;
            // The gauge receives the raw progress, not the temperature.
            velocimeterView.setValue(progress);
            if (progress <= 90) {
                seekArcProgress.setText(String.format("%s℃", String.valueOf(tem)));
            } else {
                seekArcProgress.setText(String.format("%s℃", String.valueOf(temp)));
            }
            System.out.println("OnSeekArcChangeListener~" + progress);
        }

        @Override
        public void onStartTrackingTouch(SeekArc seekArc) {

        }

        @Override
        public void onStopTrackingTouch(SeekArc seekArc) {

        }
    };

    public void showPopComfort() {
    }

    /**
     * 引导视图
     */
    private void guide() {
        count = 0;
        final int[] ids = new int[]{R.drawable.guide_6_0, R.drawable.guide_6_1, R.drawable.guide_6_2};
        final View view = new View(getActivity());
        view.setBackgroundResource(ids[0]);
        final PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                // With three images, count 0 and 1 advance to indices 1 and 2, and the third tap,
                // at count 2, dismisses the popup.
                if (count < 2) {
                    view.setBackgroundResource(ids[count + 1]);
                    count++;
                } else {
                    popupWindow.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view1);
            }
        });
        // Anchored to the activity's content view, so it needs a window attached to the activity,
        // which the delayed post from onResume is meant to allow.
        popupWindow.showAtLocation((View) getActivity().getWindow().findViewById(android.R.id.content), Gravity.TOP, -50, 0);
        SpDateSource.getInstance().saveCount("1");
    }
}
