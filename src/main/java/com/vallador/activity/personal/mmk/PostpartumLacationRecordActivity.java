/*
 * Shows a calendar and a list of training records for one record kind, chosen by the "type" intent
 * extra. initVariables binds the views and calls init, which sets the title, builds the calendar
 * and list, and requests the current month's records. Changing month or year on the picker reloads
 * a whole month through getData. Tapping a day goes through getDataClick, which also sets
 * date_copy so the reply is narrowed to that day. onNetworkAction refills mList, which the adapter
 * shares, re-marks the calendar days from the reply and shows or hides the empty-state view.
 */
package com.vallador.activity.personal.mmk;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.aigestudio.datepicker.bizs.calendars.DPCManager;
import cn.aigestudio.datepicker.bizs.decors.DPDecor;
import cn.aigestudio.datepicker.bizs.themes.DPTManager;
import cn.aigestudio.datepicker.cons.DPMode;

import com.vallador.R;
import com.vallador.activity.personal.mmk.Bean.ListRecordsDTO;
import com.vallador.activity.personal.mmk.Bean.PostpartumLactationEntity;
import com.vallador.activity.personal.mmk.adapter.PostpartumRecordAdapter;
import com.vallador.activity.personal.mmk.mmkview.datepicker.MaMaDpTheme;
import com.vallador.activity.personal.mmk.mmkview.datepicker.MamaDatePicker;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.ys.module.title.TitleBar;
import com.ys.module.toast.ToastTool;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 产后催乳历史记录
 */
public class PostpartumLacationRecordActivity extends MMKBaseActivity {
    @BindView(R.id.tb_title)
    TitleBar mTitleBar;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.date_picker)
    MamaDatePicker datePicker;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.tv_training)
    TextView tv_training;


    /**
     * Two-digit month from the picker's month label, produced by wordToNum, for example "03".
     */
    public String mMonth;
    /**
     * Year from the picker's year label with "年" removed; it stays null until the first year
     * change.
     */
    private String mYear;
    /**
     * Holds the same list object as mList, so clearing or filling mList and then calling
     * notifyDataSetChanged updates the rows.
     */
    PostpartumRecordAdapter mAdaper;
    List<PostpartumLactationEntity> mList = new ArrayList<>();
    /**
     * Record kind from the intent. choiceType and every request use it, and getData rewrites zdy1,
     * zdy2 and zdy3 to zdyone, zdytwo and zdythree in place.
     */
    private String type;
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Start days of the last non-empty reply, handed to the calendar as marked days.
     */
    private List mDecotList;
    /**
     * Current year and 1-based month, set once in initDate; year is the fallback when mYear is
     * still null.
     */
    private int year, month;
    /**
     * Tapped day as zero-padded "yyyy-MM-dd", used to filter the response to that day. It is
     * cleared by getData, so month and year loads are not filtered by it.
     */
    private String date_copy;
    /**
     * Load view placed over fl_contain and passed along with each records request.
     */
    private LoadView loadView;
    private LoadWindow loadWindow;//加载框

    @Override
    protected void initVariables() {
        super.initVariables();
        // The layout must be set before ButterKnife.bind, or the bound views would not be found.
        setContentView(R.layout.activity_postpartum_lactation);
        ButterKnife.bind(this);
        init();
        loadWindow = new LoadWindow(mContext);//加载框的实例化
        // Overrides isHasData to report true in every case.
        loadView = new LoadView(this, (FrameLayout) findViewById(R.id.fl_contain)) {
            @Override
            public boolean isHasData() {
                return true;
            }
        };

    }

    public void init() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // The title extra goes into the title bar, and the type extra selects the record kind for
        // the whole screen.
        String title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        mTitleBar.setTitle(title);
        initDate();
        initRV();
        // This click only reports the view to analytics; it has no other action.
        tv_training.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Sends an intent carrying the action and one string extra through LocalBroadcastManager, so
     * only receivers registered inside this app process get it.
     */
    private void broadcastUpdate(final String action, String key, String value) {
        final Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra(key, value);
        localBroadcastManager.sendBroadcast(intent);
    }


    private void initRV() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        mAdaper = new PostpartumRecordAdapter(this);
        // The adapter receives mList itself, not a copy of it.
        mAdaper.setList(mList);
        recyclerView.setAdapter(mAdaper);
    }

    private void initDate() {
        //先获取当前时间的年月日
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);//当前年
        month = c.get(Calendar.MONTH) + 1;//月自动0-11。+1才是当前月
        c.get(Calendar.DAY_OF_MONTH);
        Log.d("hhhhhh", "initDate: " + year + "------" + month);

        // The theme is installed before the picker is configured.
        DPTManager.getInstance().initCalendar(new MaMaDpTheme());

        datePicker.setFestivalDisplay(false);

        datePicker.setDate(year, month);
        datePicker.setTodayDisplay(true);
        //初始化数据对象
        setDatePickerManager();
        //进入请求
        if (month < 10) {
            // Runs after setDatePickerManager, so choiceType has already read the key under its
            // zdy1 form. The month is zero-padded: 2024 and 3 give "2024-03", while 11 gives
            // "2024-11".
            getData(year + "-0" + month);
        } else {
            getData(year + "-" + month);
        }
        datePicker.setMode(DPMode.SINGLE);
        // A day tap fetches that day's month and narrows the result to the day. For example,
        // "2021-1-29" becomes the month "2021-01", and the full date is passed along as well.
        datePicker.setOnDatePickedListener(new MamaDatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                //前端单击事件日期跳转
                String[] split = date.split("-"); //这样输入就被转换成字符串数组
                String dateYear = split[0];
                String dateMonth = split[1];
                int i = Integer.parseInt(dateMonth);//换成数字为了去掉0时
                String month = dateMonth;
                if (i < 10) {
                    month = "0" + month;
                }
                getDataClick(dateYear + "-" + month, date);
            }
        });


        // A month change triggers a fetch. The year comes from mYear when the year label has
        // changed, and otherwise from the current year.
        datePicker.setOnDateChange(new MamaDatePicker.OnDatePcChangeListenner() {
            @Override
            public void setDateMonthOnChangeListener(String date) {
                Log.d("hhhh", "setDateMonthOnChangeListener:month===== " + date);
                // wordToNum turns the label into two digits, for example "3月" into "03".
                mMonth = wordToNum(date);
                mYear = mYear == null ? String.valueOf(year) : mYear.replace("年", "");
                getData(mYear + "-" + mMonth);
            }

            @Override
            public void setDateYearOnChangeListener(String date) {
                Log.d("hhhh", "setDateYearOnChangeListener:year===== " + date);
                // The picker reports the month right after the year; that report refetches.
                mYear = date.replace("年", "");

            }
        });


    }


    /**
     * Clears the calendar cache and reads the stored days for this type. It rewrites each
     * "yyyy-MM-dd" without leading zeros, because Integer.valueOf drops them, so "2021-01-09"
     * becomes "2021-1-9". It then registers these days as marked and installs a decor that circles
     * them.
     */
    private void setDatePickerManager() {
        DPCManager.getInstance().clearCache();
        List<String> list = choiceType();
        // With no stored days, nothing is marked and no decor is installed.
        if (list == null || list.size() == 0) return;
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String s = list.get(i);
            String[] split = s.split("-"); //这样输入就被转换成字符串数组
            Integer dateYear = Integer.valueOf(split[0]);
            Integer dateMonth = Integer.valueOf(split[1]);
            Integer dateDay = Integer.valueOf(split[2]);
            String substring = dateYear + "-" + dateMonth + "-" + dateDay;
            stringList.add(substring);
        }
        // The normalized dates replace the contents of the list returned by choiceType, in place.
        list.clear();
        list.addAll(stringList);

        DPCManager.getInstance().setDecorT(list);

        datePicker.setDPDecor(new DPDecor() {
            @Override
            public void drawDecorT(Canvas canvas, Rect rect, Paint paint) {
                super.drawDecorT(canvas, rect, paint);
                paint.setColor(Color.parseColor("#fce526"));
                // The circle is drawn in yellow, and the radius uses integer division, so an
                // 82-pixel cell gives a radius of 20.
                canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 4, paint);
            }
        });

    }

    /**
     * Maps each known type key to its stored list of training days. Any other key, including the
     * rewritten zdyone forms, leaves the result null.
     */
    private List<String> choiceType() {
        List<String> mDecotList = null;
        switch (type) {
            case "chcr":
                mDecotList = SharePreferenceUser.readCHCRDate(getApplicationContext());
                break;
            case "rxzs":
                mDecotList = SharePreferenceUser.readRXZSDate(getApplicationContext());
                break;
            case "rfby":
                mDecotList = SharePreferenceUser.readRFBYDate(getApplicationContext());
                break;
            case "zgfj":
                mDecotList = SharePreferenceUser.readZGFJDate(getApplicationContext());
                break;
            case "chpn":
                mDecotList = SharePreferenceUser.readCHPNDate(getApplicationContext());
                break;
            case "chhf":
                mDecotList = SharePreferenceUser.readCHHFDate(getApplicationContext());
                break;
            case "p1":
                mDecotList = SharePreferenceUser.readP1Date(getApplicationContext());
                break;
            case "p2":
                mDecotList = SharePreferenceUser.readP2Date(getApplicationContext());
                break;
            case "p3":
                mDecotList = SharePreferenceUser.readP3Date(getApplicationContext());
                break;
            case "p4":
                mDecotList = SharePreferenceUser.readP4Date(getApplicationContext());
                break;
            case "p5":
                mDecotList = SharePreferenceUser.readP5Date(getApplicationContext());
                break;
            case "p6":
                mDecotList = SharePreferenceUser.readP6Date(getApplicationContext());
                break;
            case "p7":
                mDecotList = SharePreferenceUser.readP7Date(getApplicationContext());
                break;
            case "p8":
                mDecotList = SharePreferenceUser.readP8Date(getApplicationContext());
                break;
            case "p9":
                mDecotList = SharePreferenceUser.readP9Date(getApplicationContext());
                break;
            case "p10":
                mDecotList = SharePreferenceUser.readP10Date(getApplicationContext());
                break;
            case "zdy1":
                mDecotList = SharePreferenceUser.readZDY1Date(getApplicationContext());
                break;
            case "zdy2":
                mDecotList = SharePreferenceUser.readZDY2Date(getApplicationContext());
                break;
            case "zdy3":
                mDecotList = SharePreferenceUser.readZDY3Date(getApplicationContext());
                break;
            case "pdjpg":
                mDecotList = SharePreferenceUser.readPDJPGDate(getApplicationContext());
                break;

        }


        return mDecotList;
    }

    //月份文字转两位数字
    private String wordToNum(String numString) {
        // Any label outside "1月" to "12月" returns null.
        String Word = null;
        switch (numString) {
            case "1月":
                Word = "01";
                break;
            case "2月":
                Word = "02";
                break;
            case "3月":
                Word = "03";
                break;
            case "4月":
                Word = "04";
                break;
            case "5月":
                Word = "05";
                break;
            case "6月":
                Word = "06";
                break;
            case "7月":
                Word = "07";
                break;
            case "8月":
                Word = "08";
                break;
            case "9月":
                Word = "09";
                break;
            case "10月":
                Word = "10";
                break;
            case "11月":
                Word = "11";
                break;
            case "12月":
                Word = "12";
                break;
        }
        return Word;
    }

    //点击日期获取数据 date：2021-01-29
    public void getDataClick(String dataMonth, String date) {
        // Builds date_copy zero-padded, so "2021-1-9" becomes "2021-01-09". It then clears the
        // list and requests the whole month; onNetworkAction does the filtering to that day. type
        // is not rewritten here, because the first getData call has already done that.
        String[] split = date.split("-"); //这样输入就被转换成字符串数组
        String dateYear = split[0];
        int i1 = Integer.parseInt(split[1]);//换成数字为了去掉0时
        String month = split[1];
        int i2 = Integer.parseInt(split[2]);//换成数字为了去掉0时
        String day = split[2];
        if (i1 < 10) {
            month = "0" + i1;
        }
        if (i2 < 10) {
            day = "0" + i2;
        }
        date_copy = dateYear + "-" + month + "-" + day;

        if (mList.size() != 0)
            mList.clear();
        Log.d("hhhh", "getDataClick===== " + dataMonth);
        ConnectionManager.getInstance().getRecords(mContext, type, dataMonth, true, networkProcess, loadView);

    }

    /**
     * Maps a record kind to its display name. It matches the rewritten zdyone, zdytwo and zdythree
     * forms, and returns null for any other key.
     */
    public String getTypeName(String typeName) {
        String name = null;
        if (typeName.equals("chcr")) {
            name = "产后催乳";
        } else if (typeName.equals("rxzs")) {
            name = "乳腺增生";
        } else if (typeName.equals("rfby")) {
            name = "乳房保养";
        } else if (typeName.equals("zgfj")) {
            name = "子宫复旧";
        } else if (typeName.equals("chpn")) {
            name = "产后排尿";
        } else if (typeName.equals("chhf")) {
            name = "产后恢复";
        } else if (typeName.equals("p1")) {
            name = "P1";
        } else if (typeName.equals("p2")) {
            name = "P2";
        } else if (typeName.equals("p3")) {
            name = "P3";
        } else if (typeName.equals("p4")) {
            name = "P4";
        } else if (typeName.equals("p5")) {
            name = "P5";
        } else if (typeName.equals("p6")) {
            name = "P6";
        } else if (typeName.equals("p7")) {
            name = "P7";
        } else if (typeName.equals("p8")) {
            name = "P8";
        } else if (typeName.equals("p9")) {
            name = "P9";
        } else if (typeName.equals("p10")) {
            name = "P10";
        } else if (typeName.equals("zdyone")) {
            name = "自定义1";
        } else if (typeName.equals("zdytwo")) {
            name = "自定义2";
        } else if (typeName.equals("zdythree")) {
            name = "自定义3";
        }


        return name;
    }

    //通过请求接口接收的日期
    public void getData(String dataMonth) {
        // Clearing here, and resetting date_copy to null, makes the reply fill the list with every
        // record of the month without a day filter.
        if (mList.size() != 0)
            mList.clear();
        date_copy = null;
        Log.d("hhhh", "inComingData===== " + dataMonth);
        // The rewrite is stored in the field, so every later request, including day taps, sends
        // the rewritten key.
        if(type.equals("zdy1")){
            type="zdyone";
        }
        if(type.equals("zdy2")){
            type="zdytwo";
        }
        if(type.equals("zdy3")){
            type="zdythree";
        }
        ConnectionManager.getInstance().getRecords(mContext, type, dataMonth, true, networkProcess, loadView);
    }


    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Only replies to the records command are handled here.
        if (response.getCommand() == "/npy_recovery/2.6.0/getRecords") {
            ListRecordsDTO content = (ListRecordsDTO) response.getContent();
            // An empty reply shows a toast and the empty view. mList was already cleared by the
            // request, so notifying shows no rows, and the calendar marks stay as they were.
            if (content.getRecords() == null || content.getRecords().size() == 0) {
                ToastTool.showNormalLong(this, "暂无训练记录!!!");
                ll_no_record.setVisibility(View.VISIBLE);
                mAdaper.notifyDataSetChanged();
                return;
            }

            StringBuffer sb = new StringBuffer();
            if(mDecotList!=null)
                mDecotList.clear();
            // The marked days are rebuilt from every record's startTimeYMD, and the cache is
            // cleared first so older marks do not remain.
            mDecotList = new ArrayList();
            for (int i = 0; i < content.getRecords().size(); i++) {
                String startTimeYMD = content.getRecords().get(i).getStartTimeYMD();
                mDecotList.add(startTimeYMD);
            }

            DPCManager.getInstance().clearCache();
            DPCManager.getInstance().setDecorT(mDecotList);

            datePicker.setDPDecor(new DPDecor() {
                @Override
                public void drawDecorT(Canvas canvas, Rect rect, Paint paint) {
                    super.drawDecorT(canvas, rect, paint);
                    paint.setColor(Color.parseColor("#fce526"));
                    canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 4, paint);
                }
            });

            // The request methods clear mList before asking, so it is empty here when the reply
            // arrives.
            if (mList.size() == 0) {

                //加入第一条点击单击日期后显示的数据
                if (StringHelper.isNull(date_copy)) {
                    for (int i = 0; i < content.getRecords().size(); i++) {
                        mList.add(content.getRecords().get(i));
                    }
                } else {
                    for (int i = 0; i < content.getRecords().size(); i++) {
                        if (date_copy.equals(content.getRecords().get(i).getStartTimeYMD())) {
                            mList.add(content.getRecords().get(i));
                        }
                    }
                }

            }


            // The empty view is shown when the filter left nothing and hidden otherwise.
            if (mList.size() != 0) {
                mAdaper.notifyDataSetChanged();
                ll_no_record.setVisibility(View.GONE);
            } else {
                ToastTool.showNormalLong(this, "暂无训练记录!!!");
                ll_no_record.setVisibility(View.VISIBLE);
                mAdaper.notifyDataSetChanged();
            }

        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // A failed request shows the message carried by the response.
        Util.showToast(mContext, response.getMsg());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean reConnBle() {
        return false;
    }

}
