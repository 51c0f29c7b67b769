/*
 * Shows a month calendar and a list of training records for one record type, which comes from the
 * launching intent. initDate loads the current month at start. Picking a day calls getDataClick,
 * and changing the shown month calls getData. Both clear mList and request records for type and a
 * year-month through ConnectionManager. The reply arrives in onNetworkAction, which marks the
 * returned days on the calendar and fills mList, filtered to date_copy when a single day was
 * picked. Tapping a record opens PDjResultActivity with that record.
 */
package com.vallador.activity.personal.mmk;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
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
import com.vallador.activity.personal.mmk.adapter.BaseRecylerAdapter;
import com.vallador.activity.personal.mmk.adapter.PdjrecordAdapter;
import com.vallador.activity.personal.mmk.mmkview.datepicker.MaMaDpTheme;
import com.vallador.activity.personal.mmk.mmkview.datepicker.MamaDatePicker;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.ys.module.title.TitleBar;
import com.ys.module.toast.ToastTool;
import com.ys.module.utils.ActivityCollectorUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PDJRecordActivity extends MMKBaseActivity {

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
     * Used by broadcastUpdate, so the training broadcast is delivered only inside this app's
     * process.
     */
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Gets mList in initRV, and each later change to mList is followed by notifyDataSetChanged on
     * this adapter.
     */
    PdjrecordAdapter mAdaper;
    List<PostpartumLactationEntity> mList = new ArrayList<>();

    /**
     * Record type from the intent extra "type". It is sent with every records request and selects
     * the stored list in choiceType.
     */
    private String type ;

    private LoadWindow mWindow;
    /**
     * Day strings from the last response's days field. They are handed to DPCManager as the days
     * to decorate.
     */
    private ArrayList mDecotList;
    private String days;

    /**
     * Two-digit month produced by wordToNum when the shown month changes, for example "3月" becomes
     * "03".
     */
    public String mMonth;
    /**
     * Year string with any "年" suffix removed, combined with mMonth for the month request.
     */
    private String mYear;
    /**
     * Zero-padded yyyy-MM-dd of the picked day, or null after a month load; onNetworkAction keeps
     * only records whose start date equals it.
     */
    private String date_copy;

    private int year;
    /**
     * One-based month; Calendar.MONTH counts from zero, so the stored value is that plus one.
     */
    private int month;

    @Override
    protected void initVariables() {
        super.initVariables();
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // it, and init then uses those bound views.
        setContentView(R.layout.activity_pdj_record);
        ButterKnife.bind(this);
        init();
        mWindow =new LoadWindow(mContext);
    }

    public void init(){
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        initTitle();
        initDate();
        initRV();
        tv_training.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes activities through ActivityCollectorUtils, then sends the training action
                // with an empty extra before the click is reported to the analytics helper.
                ActivityCollectorUtils.finishAll2();
                broadcastUpdate("com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_TRAINNING",
                        "com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_TRAINNING_NAME", "");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }



    private void initTitle(){
        String title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        mTitleBar.setTitle(title);
    }

    private void broadcastUpdate(String action, String extraName, String extraValue) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra(extraName, extraValue);
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Vertical list whose rows come from mList through PdjrecordAdapter.
     */
    private void initRV(){
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdaper = new PdjrecordAdapter(this);
        mAdaper.setList(mList);
        recyclerView.setAdapter(mAdaper);
        mAdaper.setOnItemClickListener(new BaseRecylerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
            }
        });
        mAdaper.setOnClick(new PdjrecordAdapter.itemOnClick() {
            @Override
            public void setOnClick(PostpartumLactationEntity data) {
                // The record is attached as the "value" extra only when it is non-null, so the
                // result screen may start without one.
                Intent intent = new Intent(mContext,PDjResultActivity.class);
                if (data != null){
                    intent.putExtra("value",data);
                }
                startActivity(intent);
            }
        });
    }

    private void initDate(){
        Calendar calendar = Calendar.getInstance();

         year = calendar.get(Calendar.YEAR);
         month = calendar.get(Calendar.MONTH) + 1;
         mYear = String.valueOf(year);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        Log.d("hhhhhh", "initDate: "+year+"------"+month);

        // The theme is installed before the picker is configured and given a date.
        DPTManager.getInstance().initCalendar(new MaMaDpTheme());
        datePicker.setFestivalDisplay(false);

        datePicker.setDate(year, month);
        datePicker.setTodayDisplay(true);
        // Pads the month to two digits for the request, so month 3 is sent as year plus "-03" and
        // month 11 as year plus "-11".
        if (month < 10){
            getData(year + "-0" +month);
        }else {
            getData(year + "-" +month);
        }


        datePicker.setMode(DPMode.SINGLE);
        datePicker.setOnDatePickedListener(new MamaDatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {

                // The picked date is split on "-" into year and month; months below 10 get a
                // leading zero before the year-month and full date go to getDataClick.
                String[] array = date.split("-");
                String yearStr = array[0];
                String monthStr = array[1];

                int m = Integer.parseInt(monthStr);


                    if (m < 10){
                        monthStr = "0" + monthStr;
                    }
                        String yearMonth = yearStr + "-" + monthStr;
                    getDataClick(yearMonth,date);

            }
        });
        datePicker.setOnDateChange(new MamaDatePicker.OnDatePcChangeListenner() {
            @Override
            public void setDateMonthOnChangeListener(String month) {
                Log.d("hhhh", "setDateMonthOnChangeListener:month===== "+month);
                // wordToNum maps labels "1月" to "12月" and gives null for any other label.
                mMonth = wordToNum(month);
                    // mYear starts as the year from initDate.
                    mYear = mYear.replace("年","");
                // Only a month change sends a request, and it uses the most recent mYear, so a
                // year change takes effect on the next month change.
                getData(mYear + "-" +mMonth);
            }

            @Override
            public void setDateYearOnChangeListener(String year) {
                Log.d("hhhh", "setDateYearOnChangeListener:year===== "+year);
                // Only stores the year; no request is made here.
                mYear = year.replace("年","");
            }
        });
    }

    /**
     * Marks a fixed list of days with a filled circle in the fixed colour, using the same drawing
     * as onNetworkAction.
     */
    private void setDatePickerManager(){
        DPCManager.getInstance().clearCache();
        ArrayList<String> list = new ArrayList<>();
        list.add("2018-05-23");
        DPCManager.getInstance().setDecorT(list);
        datePicker.setDPDecor(new DPDecor() {
            @Override
            public void drawDecorT(Canvas canvas, Rect drawRect, Paint mPaint) {
                super.drawDecorT(canvas, drawRect, mPaint);
                mPaint.setColor(Color.parseColor("#fce526"));
                // Radius is a quarter of the cell width, so a cell 80 pixels wide gets a circle of
                // radius 20 centred in the cell.
                canvas.drawCircle(drawRect.centerX(), drawRect.centerY(), drawRect.width() / 4, mPaint);
            }
        });
    }

    /**
     * Returns the locally stored date list for the current type, or null when type matches no
     * case.
     */
    private List<String> choiceType(){
        List<String>  datas=null;
        switch (type) {
            case "chcr":
                datas = SharePreferenceUser.readCHCRDate(getApplicationContext());
                break;
            case "rxzs":
                datas = SharePreferenceUser.readRXZSDate(getApplicationContext());
                break;
            case "rfby":
                datas = SharePreferenceUser.readRFBYDate(getApplicationContext());
                break;
            case "zgfj":
                datas = SharePreferenceUser.readZGFJDate(getApplicationContext());
                break;
            case "chpn":
                datas = SharePreferenceUser.readCHPNDate(getApplicationContext());
                break;
            case "chhf":
                datas = SharePreferenceUser.readCHHFDate(getApplicationContext());
                break;
            case "p1":
                datas = SharePreferenceUser.readP1Date(getApplicationContext());
                break;
            case "p2":
                datas = SharePreferenceUser.readP2Date(getApplicationContext());
                break;
            case "p3":
                datas = SharePreferenceUser.readP3Date(getApplicationContext());
                break;
            case "p4":
                datas = SharePreferenceUser.readP4Date(getApplicationContext());
                break;
            case "p5":
                datas = SharePreferenceUser.readP5Date(getApplicationContext());
                break;
            // p6 to p9 read their data, then fall through to the p10 result
            case "p6":
                SharePreferenceUser.readP6Date(getApplicationContext());
            case "p7":
                SharePreferenceUser.readP7Date(getApplicationContext());
            case "p8":
                SharePreferenceUser.readP8Date(getApplicationContext());
            case "p9":
                SharePreferenceUser.readP9Date(getApplicationContext());
            case "p10":
                datas = SharePreferenceUser.readP10Date(getApplicationContext());
                break;
            case "zdy1":
                datas = SharePreferenceUser.readZDY1Date(getApplicationContext());
                break;
            case "zdy2":
                datas = SharePreferenceUser.readZDY2Date(getApplicationContext());
                break;
            case "zdy3":
                datas = SharePreferenceUser.readZDY3Date(getApplicationContext());
                break;
            case "pdjpg":
                datas = SharePreferenceUser.readPDJPGDate(getApplicationContext());
                break;
        }
        return datas;
    }

    /**
     * Maps a type key to its display label and returns null for keys not listed.
     */
    public String getTypeName(String name) {
        String mBtnContent = null;
        switch (name) {
            case "chcr":
                mBtnContent = "产后催乳";
                break;
            case "rxzs":
                mBtnContent = "乳腺增生";
                break;
            case "rfby":
                mBtnContent = "乳房保养";
                break;
            case "zgfj":
                mBtnContent = "子宫复旧";
                break;
            case "chpn":
                mBtnContent = "产后排尿";
                break;
            case "chhf":
                mBtnContent = "产后恢复";
                break;
            case "p1":
                mBtnContent = "P1";
                break;
            case "p2":
                mBtnContent = "P2";
                break;
            case "p3":
                mBtnContent = "P3";
                break;
            case "p4":
                mBtnContent = "P4";
                break;
            case "p5":
                mBtnContent = "P5";
                break;
            case "p6":
                mBtnContent = "P6";
                break;
            case "zdyone":
                mBtnContent = "自定义1";
                break;
            case "zdytwo":
                mBtnContent = "自定义2";
                break;
            case "zdythree":
                mBtnContent = "自定义3";
                break;
        }
        return mBtnContent;
    }




    /**
     * Converts a month label with the "月" suffix into a two-digit month string; any label outside
     * "1月" to "12月" yields null.
     */
    private String wordToNum(String great){
        String op = null;
         switch (great){
             case "1月":
                 op="01";
                 break;
             case "2月":
                 op="02";
                 break;
             case "3月":
                 op="03";
                 break;
             case "4月":
                 op="04";
                 break;
             case "5月":
                 op="05";
                 break;
             case "6月":
                 op="06";
                 break;
             case "7月":
                 op="07";
                 break;
             case "8月":
                 op="08";
                 break;
             case "9月":
                 op="09";
                 break;
             case "10月":
                 op="10";
                 break;
             case "11月":
                 op="11";
                 break;
             case "12月":
                 op="12";
                 break;
         }
         return op;
    }

    /**
     * date is the month sent to the server; pickedDate is the full picked date, normalised into
     * date_copy, e.g. "2024-3-5" gives "2024-03-05".
     */
    public void getDataClick(String date , String pickedDate){

        // Expects three "-" separated parts; the month and day are parsed as integers and rebuilt
        // with a leading zero when below 10, so a day of 5 becomes "05".
        String[] array = pickedDate.split("-");
        String yearStr = array[0];
        String monthStr = array[1];

        int m = Integer.parseInt(monthStr);

        String dayStr = array[2];
        int d = Integer.parseInt(dayStr);
        if(m<10 ){
            monthStr = "0"+ m ;
        }
        if (d < 10){
            dayStr = "0" +d;
        }
        date_copy = yearStr + "-" + monthStr + "-"+ dayStr;
        // Emptying mList first is what lets onNetworkAction refill it, since it only adds records
        // when mList is empty.
        if (mList.size() != 0 ){
            mList.clear();
            mAdaper.notifyDataSetChanged();
        }
        Log.d("hhhh", "getDataClick===== "+date);
        ConnectionManager.getInstance().getRecords(mContext, type, date, true, networkProcess,mWindow );
    }

    /**
     * date_copy is cleared, so a month load shows all records of that month.
     */
    public void getData(String date){
        // A null date_copy tells onNetworkAction to keep every returned record instead of
        // filtering by day.
        date_copy = null;
        if (mList.size() != 0 ){
            mList.clear();
            mAdaper.notifyDataSetChanged();
        }
        Log.d("hhhh", "inComingData===== "+date);
        ConnectionManager.getInstance().getRecords(mContext, type, date, true, networkProcess,mWindow );
    }





    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // The response content is read as ListRecordsDTO; its days field drives the calendar marks
        // and its records fill the list.
        ListRecordsDTO data = (ListRecordsDTO)response.getContent();

        if(!StringHelper.isNull(data.getDays())){

            if(mDecotList!=null){
                mDecotList.clear();
            }
            mDecotList = new ArrayList();
            days = data.getDays();
            // Days arrive as one comma-separated string; a string with two commas gives three
            // entries to decorate.
            String[] dayArray = days.split(",");

                for (int i = 0; i < dayArray.length; i++) {
                    mDecotList.add(dayArray[i]);
                }
            // The cache is cleared before the new list is set so days from an earlier response are
            // not still marked.
            DPCManager.getInstance().clearCache();
            DPCManager.getInstance().setDecorT(mDecotList);
                datePicker.setDPDecor(new DPDecor() {
                    @Override
                    public void drawDecorT(Canvas canvas, Rect drawRect, Paint mPaint) {
                        super.drawDecorT(canvas, drawRect, mPaint);
                        mPaint.setColor(Color.parseColor("#fce526"));
                        canvas.drawCircle(drawRect.centerX(), drawRect.centerY(), drawRect.width() / 4, mPaint);
                    }
                });

        }

        if (data.getRecords() != null && data.getRecords().size() != 0){
            if (mList.size() == 0){
                // Filtering is exact string equality, so getStartTimeYMD must use the same
                // zero-padded yyyy-MM-dd form that getDataClick builds.
                if (!StringHelper.isNull(date_copy)){
                    for (int i = 0; i < data.getRecords().size(); i++) {
                        String start_time = data.getRecords().get(i).getStartTimeYMD();
                        if (date_copy.equals(start_time))
                        mList.add(data.getRecords().get(i));
                    }
                }else {
                    mList.addAll(data.getRecords());
                }
            }
            // An empty result after filtering, for example no record on the picked day, shows the
            // same toast and empty view as a reply with no records.
            if (mList.size() !=0){
                mAdaper.notifyDataSetChanged();
                ll_no_record.setVisibility(View.GONE);



            }
            else {
                ToastTool.showNormalLong(this,"暂无训练记录!!!");
                ll_no_record.setVisibility(View.VISIBLE);

            }
        }else {
            ToastTool.showNormalLong(this,"暂无训练记录!!!");
            ll_no_record.setVisibility(View.VISIBLE);
        }

    }

    /**
     *  错误!!!
     */
    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Shows the message carried in the failed response as a toast.
        Util.showToast(mContext, response.getMsg());
    }



    @Override
    protected void onPause() {
        // The loading window is dismissed before the activity pauses, so it is not left showing
        // over the next screen.
        if (mWindow != null && mWindow.isShowing()){
            mWindow.dismiss();
        }
        super.onPause();

    }

    @Override
    public boolean reConnBle() {
        return false;
    }
}
