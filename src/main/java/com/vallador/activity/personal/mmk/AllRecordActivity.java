/*
 * Shows a monthly rehabilitation-record screen: a calendar picker plus counters filled from two
 * server requests. init, run from initVariables, registers a local broadcast receiver, sets the
 * picker to the current month and calls getData, which issues a findExercise request and a
 * getRecordsHome request for a "year-MM" month; later month changes in the picker call getData
 * again. Responses come back through onNetworkAction, which stores the exercise count in swfkxl
 * and passes the records DTO to getRequest to refresh tv_times_3 and tv_times_4. The counts kept
 * in fields are handed to detail activities when their rows are clicked, and onDestroy unregisters
 * the receiver.
 */
package com.vallador.activity.personal.mmk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aigestudio.datepicker.bizs.calendars.DPCManager;
import cn.aigestudio.datepicker.bizs.decors.DPDecor;
import cn.aigestudio.datepicker.bizs.themes.DPTManager;
import cn.aigestudio.datepicker.cons.DPMode;

import com.vallador.R;
import com.vallador.activity.personal.UserInfoActivity;
import com.vallador.activity.personal.mmk.Bean.ChestRehabilitationDTO;
import com.vallador.activity.personal.mmk.Bean.ExerciseScheduleDTO;
import com.vallador.activity.personal.mmk.Bean.ListMessageDTO;
import com.vallador.activity.personal.mmk.mmkview.datepicker.MaMaDpTheme;
import com.vallador.activity.personal.mmk.mmkview.datepicker.MamaDatePicker;
import com.vallador.engine.ValladorApplication;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.ys.module.title.TitleBar;
import com.ys.module.toast.ToastTool;
import com.ys.module.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AllRecordActivity extends MMKBaseActivity {

    @BindView(R.id.date_picker)
    MamaDatePicker datePicker;
    @BindView(R.id.tb_title)
    TitleBar mTitleBar;
    @BindView(R.id.ll_title_left)
    LinearLayout llBack;

    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.sc_all_record)
    ScrollView sc_all_record;
    @BindView(R.id.rl_check_record)
    RelativeLayout rl_check_record;
    @BindView(R.id.rl_check_record_2)
    RelativeLayout rl_check_record_2;
    @BindView(R.id.rl_check_record_3)
    RelativeLayout rl_check_record_3;
    @BindView(R.id.rl_check_record_4)
    RelativeLayout rl_check_record_4;
    @BindView(R.id.tv_times_1)
    TextView tv_times_1;
    @BindView(R.id.tv_times_2)
    TextView tv_times_2;
    @BindView(R.id.tv_times_3)
    TextView tv_times_3;
    @BindView(R.id.tv_times_4)
    TextView tv_times_4;
    @BindView(R.id.tv_training)
    TextView tv_training;

    private LoadView mLoadView;

    /**
     * 本月日期详情
     */
    private int times_fbkf;         //腹部康复记录
    /**
     * Holds the last computed sum of p1..p10 and zdy1..zdy3, so a records response without days
     * can show it again.
     */
    private int times_pdjkf;        //盆底肌康复
    private int times_xbkf;        //胸部康复记录

    private LocalBroadcastManager localBroadcastManager;

    private String type;

    /**
     * 加载窗口
     */
    private LoadWindow loadWindow;

    private int year;
    private int month,kfqxl;
    private List<String> obj = new ArrayList<>();//日历标记中
    /**
     * Kept as a string: the year listener stores it with its 年 suffix removed, and the month
     * listener joins it with mMonth to build the request month.
     */
    private String mYear;         //点击切换的年
    /**
     * Two-digit month from wordToNum, or null when the picker's label matched no case.
     */
    public String mMonth;         //点击切换的月
    /**
     * Replaced as a whole by each NOTIFY_KEY_ALLRECORD broadcast with the date list that broadcast
     * carries.
     */
    private List<String> tmpTL = new ArrayList<>();//日历标记中

    /*
    * 请求码
    * */
    //个人信息未完善
    private static final int USERINFO_NULL = 1001;
    private static final int LIST_CODE = 1002;
    //训练返回
    private static final int TRAINNING_CODE = 1011;
    /**
     * Number of entries in the last findExercise list; one of the three terms summed into
     * tv_times_4.
     */
    private int swfkxl;
    /**
     * Taken from getPdjpg when the records response has days; another term of the tv_times_4 sum.
     */
    private int pdjpg;
    private int chpn;
    /**
     * p1 through zdy3 hold per-item counts from the records response; their sum goes to tv_times_3
     * and the same values are forwarded to MuscleAdjustActivity.
     */
    private int p1;
    private int p2;
    private int p3;
    private int p4;
    private int p5;
    private int p6;
    private int p7;
    private int p8;
    private int p9;
    private int p10;
    private int zdy1;
    private int zdy2;
    private int zdy3;
    /**
     * chcr, rxzs and rfby are stored from the records response but are not part of either
     * displayed sum.
     */
    private int chcr;
    private int rxzs;
    private int rfby;
    private int chhf;
    private int zgfj;

    @Override
    protected void initVariables() {
        // The base setup runs before the layout is set and bound, and ButterKnife.bind has to come
        // before init because init uses the bound views.
        super.initVariables();
        setContentView(R.layout.fragment_record);
        ButterKnife.bind(this);

        init();
        loadWindow = new LoadWindow(mContext);
        // The anonymous LoadView answers true for isHasData in every case.
        mLoadView = new LoadView(this, findViewById(R.id.fl_load_mmk4)) {
            @Override
            public boolean isHasData() {
                return true;
            }
        };

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 初始化页面
     */
    public void init() {
        /**声音开关*/
        ValladorApplication.soundSwitch = false;
        // 注册本地广播监听
        initReceiver();
        //标题栏
        mTitleBar.setTitle(R.string.record_text);

        /**没数据显示的页面*/
        ll_no_record.setVisibility(View.GONE);

        // add datepicker listener
        datePicker.setOnDateSelectedListener(new MamaDatePicker.OnDateSelectedListener() {
            @Override
            public void onDateSelected(List<String> list) {
                // A selected date list is only shown as a long toast of its string form.
                ToastTool.showNormalLong(mContext, "" + list);
            }
        });

        // initDate has to run before the request below, because it sets year and month from the
        // calendar; until then both are 0.
        initDate();

        // Months below 10 get a leading zero, so month 3 is sent as year + "-03" while month 11 is
        // sent as year + "-11".
        if (month < 10) {
            getData(year + "-0" + month);
        } else {
            getData(year + "-" + month);
        }
    }


    /**
     * Registers receiver with the app-local LocalBroadcastManager for the two actions it handles;
     * the matching unregisterReceiver call is in onDestroy.
     */
    private void initReceiver() {
        // 注册本地广播监听
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_ALLRECORD");//非通用记录

        intentFilter.addAction("com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_TRAINNING");//训练返回
        localBroadcastManager.registerReceiver(receiver, intentFilter);
    }

    /**
     * 广播接受者
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            /*埋点*/
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            switch (action) {
                case "com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_ALLRECORD":
                    //获取非通用康复记录日期列表
                    if (tmpTL != null) {
                        tmpTL.clear();
                    }
                    // getStringArrayListExtra returns null when the extra is absent, and addAll
                    // then throws a NullPointerException, so the sender must include the list.
                    tmpTL.addAll(intent.getStringArrayListExtra("com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_ALLRECORD_NAME"));

                    break;

                case "com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_TRAINNING":
                    // Message.obtain takes a Message from the pool; the code is posted to handler,
                    // which runs on the main looper.
                    Message msg = Message.obtain();
                    msg.what = TRAINNING_CODE;
                    handler.sendMessage(msg);
                    break;

            }
        }
    };

    /**
     * Takes the month as a year-MM string; the findExercise request always passes the fixed "PDJ"
     * argument and not the month, and both results come back through networkProcess to
     * onNetworkAction.
     */
    private void getData(String data) {
        ConnectionManager.getInstance().findExercise(mContext, "PDJ", true, networkProcess, loadWindow);
        ConnectionManager.getInstance().getRecordsHome(mContext, data, true, networkProcess, loadWindow);

    }

    /**
     * Refreshes tv_times_3 and tv_times_4 from a records response; a null DTO changes nothing, and
     * when days is null or empty both counters are shown again from the values kept from an
     * earlier response.
     */
    private void getRequest(ChestRehabilitationDTO chestRehabilitationDTO) {
        if (chestRehabilitationDTO != null) {
            if (chestRehabilitationDTO.getDays() != null && !StringUtils.isEmpty(chestRehabilitationDTO.getDays())) {
                List<String> list = new ArrayList<>();

                String days = chestRehabilitationDTO.getDays();
                String arr[] = days.split(",");
                // Each comma-separated entry is split on dashes and kept only when its leading
                // field parses to a number above 2000; a non-numeric leading field makes
                // Integer.valueOf throw NumberFormatException.
                for (int k = 0; k < arr.length; k++) {
                    String arr1[] = arr[k].split("-");

                    if (arr1[0] != null && arr1[0] != "" && Integer.valueOf(arr1[0]) > 2000) {
                        if (arr1[1].substring(0, 1).equals(0)) {
                            list.add(arr1[0] + '-' + arr1[1].substring(1, 2) + arr1[2]);
                        } else {
                            list.add(arr[k]);
                        }
                    }
                }

                chcr = chestRehabilitationDTO.getChcr();
                rxzs = chestRehabilitationDTO.getRxzs();
                rfby = chestRehabilitationDTO.getRfby();

                p1 = chestRehabilitationDTO.getP1();
                p2 = chestRehabilitationDTO.getP2();
                p3 = chestRehabilitationDTO.getP3();
                p4 = chestRehabilitationDTO.getP4();
                p5 = chestRehabilitationDTO.getP5();
                p6 = chestRehabilitationDTO.getP6();
                p7 = chestRehabilitationDTO.getP7();
                p8 = chestRehabilitationDTO.getP8();
                p9 = chestRehabilitationDTO.getP9();
                p10 = chestRehabilitationDTO.getP10();
                zdy1 = chestRehabilitationDTO.getZdy1();
                zdy2 = chestRehabilitationDTO.getZdy2();
                zdy3 = chestRehabilitationDTO.getZdy3();
                // Example: p1 = 2, p5 = 3 and zdy1 = 1 with all others 0 gives times_pdjkf = 6,
                // shown as "6".
                times_pdjkf = p1 + p2 + p3 + p4 + p5 + p6 + p7 + p8 + p9 + p10 + zdy1 + zdy2 + zdy3;
                tv_times_3.setText(times_pdjkf + "");


                pdjpg = chestRehabilitationDTO.getPdjpg();
                // The ints come before the empty string, so they are added before concatenation:
                // swfkxl 4, kfqxl 0 and pdjpg 2 show "6", not "402". swfkxl is whatever the
                // findExercise response last stored.
                tv_times_4.setText(swfkxl + kfqxl + pdjpg + "");
            } else {
                tv_times_3.setText(times_pdjkf + "");
                tv_times_4.setText(swfkxl + kfqxl + pdjpg + "");
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 日期
     */
    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get a month in 1..12.
        month = calendar.get(Calendar.MONTH) + 1;
        mYear = String.valueOf(year);
        calendar.get(Calendar.DAY_OF_MONTH);
        DPTManager.getInstance().initCalendar(new MaMaDpTheme());
        datePicker.setFestivalDisplay(false);
        datePicker.setDate(year, month);
        datePicker.setTodayDisplay(true);
        datePicker.setMode(DPMode.SINGLE);
        // The picker cache is cleared, then the date list saved in SharePreferenceUser, if any, is
        // set as the decorated dates.
        DPCManager.getInstance().clearCache();
        List decorT = SharePreferenceUser.readDate(mContext);
        if (decorT != null) {
            DPCManager.getInstance().setDecorT(decorT);
        }
        datePicker.setDPDecor(new DPDecor() {
            @Override
            public void drawDecorT(Canvas canvas, Rect rect, Paint paint) {
                // Each decorated date gets a filled yellow circle centred in its cell with a
                // radius of a quarter of the cell width, e.g. 20 px for an 80 px cell.
                paint.setColor(Color.parseColor("#fce526"));
                canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 4, paint);
            }
        });
        datePicker.setOnDateChange(new MamaDatePicker.OnDatePcChangeListenner() {
            @Override
            public void setDateMonthOnChangeListener(String ret) {
                // The picker reports the year before the month, so this refetches the shown month.
                mMonth = wordToNum(ret);
                // replace does nothing when the suffix was already removed by the year listener or
                // mYear still holds the initial String.valueOf(year).
                mYear = mYear.replace("年", "");
                // wordToNum already pads to two digits, so this builds the same year-MM shape that
                // init sends.
                getData(mYear + "-" + mMonth);
            }

            @Override
            public void setDateYearOnChangeListener(String ret) {
                // Strips the "年" suffix; the month report that follows refetches.
                mYear = ret.replace("年", "");
            }
        });
    }

    /**
     * Maps the picker's month labels "1月" through "12月" to the padded strings "01" to "12"; any
     * other label returns null, which the month listener then joins as the text "null".
     */
    private String wordToNum(String word) {
        String num = null;
        switch (word) {
            case "1月":
                num = "01";
                break;
            case "2月":
                num = "02";
                break;
            case "3月":
                num = "03";
                break;
            case "4月":
                num = "04";
                break;
            case "5月":
                num = "05";
                break;
            case "6月":
                num = "06";
                break;
            case "7月":
                num = "07";
                break;
            case "8月":
                num = "08";
                break;
            case "9月":
                num = "09";
                break;
            case "10月":
                num = "10";
                break;
            case "11月":
                num = "11";
                break;
            case "12月":
                num = "12";
                break;
        }
        return num;
    }

    /**
     * Bound to the main looper so handleMessage runs on the UI thread; the USERINFO_NULL code
     * opens UserInfoActivity.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case USERINFO_NULL:
                    startActivity(UserInfoActivity.class);
                    break;

            }
        }
    };

    /**
     * One click handler for the five bound views; only rl_check_record_3 and rl_check_record_4
     * start an activity, and the other ids match no case.
     */
    @OnClick({R.id.tv_training, R.id.rl_check_record, R.id.rl_check_record_2, R.id.rl_check_record_3, R.id.rl_check_record_4})
    void onClick(View view) {
        Intent intent;
        switch (view.getId()) {

            case R.id.rl_check_record_3:
                // Passes the same 13 counts whose sum is shown in tv_times_3, each as an int extra
                // named after its field.
                intent = new Intent(mContext, MuscleAdjustActivity.class);
                intent.putExtra("p1", p1);
                intent.putExtra("p2", p2);
                intent.putExtra("p3", p3);
                intent.putExtra("p4", p4);
                intent.putExtra("p5", p5);
                intent.putExtra("p6", p6);
                intent.putExtra("p7", p7);
                intent.putExtra("p8", p8);
                intent.putExtra("p9", p9);
                intent.putExtra("p10", p10);
                intent.putExtra("zdy1", zdy1);
                intent.putExtra("zdy2", zdy2);
                intent.putExtra("zdy3", zdy3);
                startActivity(intent);
                break;
            case R.id.rl_check_record_4:

                // Passes the three terms of the tv_times_4 sum as separate extras.
                intent = new Intent(mContext, PelvicFloorMuscleRecordActivity.class);
                intent.putExtra("swfkxl", swfkxl);
                intent.putExtra("pdjpg", pdjpg);
                intent.putExtra("kfqxl", kfqxl);
                startActivity(intent);

                break;
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Chooses a branch by the request path; each branch casts the content to the DTO type that
        // request returns.
        if (response.getCommand() == "/npy_recovery/2.6.0/getRecordsHome") {

            ChestRehabilitationDTO chestRehabilitationDTO = (ChestRehabilitationDTO) response.getContent();
            getRequest(chestRehabilitationDTO);

        } else if (response.getCommand() == "/npy_exercise/2.6.0/findExercise") {
            ListMessageDTO list = (ListMessageDTO) response.getContent();
            List<ExerciseScheduleDTO> listData = list.getList();
            if (listData != null) {
                // A null list leaves swfkxl at its earlier value.
                swfkxl = listData.size();
            }
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // A failed request only shows the message from the response as a toast; the counters keep
        // their values.
        Util.showToast(mContext, response.getMsg());
    }

    @Override
    protected void onDestroy() {
        // The load window is dismissed before teardown so it is not left showing after the
        // activity ends.
        if (loadWindow != null) {
            loadWindow.dismiss();
        }
        // Pairs with the registration in initReceiver, which init runs during initVariables.
        localBroadcastManager.unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public boolean reConnBle() {
        return false;
    }
}
