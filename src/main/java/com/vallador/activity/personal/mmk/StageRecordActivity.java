/*
 * Shows a user's exercise records grouped by stage, under a month calendar that marks the days
 * that have records. initVariables binds the views and runs initData, initDate and initRV in that
 * order. initData reads the title and type extras, initDate sets up the calendar and marks the
 * dates stored for the type, and initRV attaches the adapter and requests records for that type
 * through ConnectionManager. onNetworkAction replaces the calendar markers with the records'
 * dates, sorts the records by seq into seven lists with addDataToStage, and rebuilds the adapter
 * rows from those lists in getStageData. Picking a day sets clickDate and requests again, so only
 * that day's records are grouped.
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

import androidx.annotation.NonNull;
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
import com.vallador.activity.personal.mmk.Bean.ExerciseScheduleDTO;
import com.vallador.activity.personal.mmk.Bean.ListMessageDTO;
import com.vallador.activity.personal.mmk.Bean.PostpartumLactationEntity;
import com.vallador.activity.personal.mmk.Bean.StageRecordDTO;
import com.vallador.activity.personal.mmk.adapter.StageRecordAdapter;
import com.vallador.activity.personal.mmk.mmkview.datepicker.MaMaDpTheme;
import com.vallador.activity.personal.mmk.mmkview.datepicker.MamaDatePicker;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.net.parse.Response;
import com.lidroid.xutils.util.LogUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.ys.module.title.TitleBar;
import com.ys.module.toast.ToastTool;
import com.ys.module.utils.ActivityCollectorUtils;
import com.ys.module.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StageRecordActivity extends MMKBaseActivity {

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
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Rows for the adapter, one per stage that has records; getStageData clears and refills it on
     * each response.
     */
    List<StageRecordDTO> list = new ArrayList<>();
    StageRecordAdapter mAdaper;
    private int year;
    private int month;
    /**
     * The "type" intent extra, sent with every request and used by getDateList to choose which
     * stored dates to mark; it must not be null, because getDateList switches on it and a switch
     * on a null String throws.
     */
    private String type;
    private LoadWindow mWindow;
    /**
     * One list per stage, filled by addDataToStage from records whose seq is 1 to 7 respectively,
     * and turned into rows by addStageToList.
     */
    private List<PostpartumLactationEntity> mList_first = new ArrayList<>();
    private List<PostpartumLactationEntity> mList_two = new ArrayList<>();
    private List<PostpartumLactationEntity> mList_three = new ArrayList<>();
    private List<PostpartumLactationEntity> mList_four = new ArrayList<>();
    private List<PostpartumLactationEntity> mList_five = new ArrayList<>();
    private List<PostpartumLactationEntity> mList_six = new ArrayList<>();
    private List<PostpartumLactationEntity> mList_seven = new ArrayList<>();
    /**
     * Picked day as a zero-padded "year-MM-dd", comparable with the date part of a record's begin;
     * it stays null until the user picks a day, and while it is empty every record is grouped.
     */
    private String clickDate;
    private int seq;
    /**
     * Unpadded dates of the records in the latest response, handed to the calendar as markers.
     */
    private List mDecotList;


    @Override
    protected void initVariables() {
        // The layout must be set and bound before init(), because init's steps use the bound
        // views.
        super.initVariables();
        setContentView(R.layout.activity_stage_record);
        ButterKnife.bind(this);
        init();
        mWindow = new LoadWindow(mContext);


    }


    public void getDataClick(String start_date, String end_date) {

    }

    public void init() {
        initData();
        initDate();
        initRV();
    }


    private void initData() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);

        String title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        mTitleBar.setTitle(title);

        tv_training.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ActivityCollectorUtils.finishAll2 runs first; then the training action is
                // broadcast locally with its NAME extra set to an empty string.
                ActivityCollectorUtils.finishAll2();
                broadcastUpdate("com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_TRAINNING",
                        "com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_TRAINNING_NAME", "");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


    }

    /**
     * Sends through LocalBroadcastManager, so only receivers registered in this app process see
     * it; notifyKey becomes the action and value is stored under notifyKeyName.
     */
    private void broadcastUpdate(String notifyKey, String notifyKeyName, String value) {

        Intent intent = new Intent();

        intent.setAction(notifyKey);

        intent.putExtra(notifyKeyName, value);

        localBroadcastManager.sendBroadcast(intent);

    }

    private void initRV() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        mAdaper = new StageRecordAdapter(this);
        // The request is only started here; the adapter is given the still-empty list now, and
        // getStageData refreshes it once a response is handled.
        getData(type);
        Log.d("hhhh", "getData: ");

        mAdaper.setList(list);
        recyclerView.addItemDecoration(new MyItemDecoration());
        recyclerView.setAdapter(mAdaper);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebuilds the calendar when the user returns, so it shows the current month again and
        // re-reads the stored marker dates.
        initDate();
    }

    //初始化日历
    private void initDate() {

        Calendar calendar = Calendar.getInstance();

        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added; month then holds 1 to 12, the form passed
        // to setDate.
        month = calendar.get(Calendar.MONTH) + 1;

        int day = calendar.get(Calendar.DATE);
        Log.d("hhhhhh", "initDate: " + year + "------" + month);
        DPTManager.getInstance().initCalendar(new MaMaDpTheme());
        datePicker.setFestivalDisplay(false);
        //set year/month
        datePicker.setDate(year, month);

        //set today display
        datePicker.setTodayDisplay(true);

        //set the mode for date choice
        datePicker.setMode(DPMode.SINGLE);

        //set click listener
        datePicker.setOnDatePickedListener(new MamaDatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                // Months and days below 10 get a leading zero: month 3 and day 5 give 03 and 05,
                // so clickDate can equal the date part of a record's begin in addDataToStage.
                String[] split = date.split("-");
                String split0 = split[0];
                String split1 = split[1];
                String split2 = split[2];

                int i = Integer.parseInt(split1);
                int i1 = Integer.parseInt(split2);

                if (i < 10) {
                    split1 = "0" + split1;
                }

                if (i1 < 10) {
                    split2 = "0" + split2;
                }

                clickDate = split0 + "-" + split1 + "-" + split2;
                LogUtils.e("clickDate---" + clickDate);

                // Requests the records again; addDataToStage then filters the response by the new
                // clickDate.
                getData(type);


            }
        });
        // Markers are cleared before the stored dates are read, so a null or empty list leaves the
        // calendar unmarked.
        DPCManager.getInstance().clearCache();
        List<String> dateList = getDateList();
        if (dateList == null || dateList.size() == 0) return;
        // normalise stored dates to unpadded "y-M-d" for the decor markers
        List<String> newList = new ArrayList<>();
        // Integer.valueOf drops leading zeros: a stored <year>-03-05 becomes <year>-3-5, the same
        // form onNetworkAction uses for its markers.
        for (int i = 0; i < dateList.size(); i++) {
            String s = dateList.get(i);
            String[] split = s.split("-");
            Integer yearValue = Integer.valueOf(split[0]);
            Integer monthValue = Integer.valueOf(split[1]);
            Integer dayValue = Integer.valueOf(split[2]);
            s = yearValue + "-" + monthValue + "-" + dayValue;
            newList.add(s);
        }
        // The original list is refilled in place and then passed to setDecorT.
        dateList.clear();
        dateList.addAll(newList);
        DPCManager.getInstance().setDecorT(dateList);
        datePicker.setDPDecor(new DPDecor() {
            @Override
            public void drawDecorT(Canvas canvas, Rect rect, Paint paint) {
                paint.setColor(Color.parseColor("#fce526"));
                // Each marked day gets a yellow dot centred in its cell, with a radius of a
                // quarter of the cell width.
                canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 4, paint);
            }
        });

    }

    /**
     * Returns stored dates for two types: "PDJ" reads the four-stage dates and "INITIATIVE" the
     * six-stage dates; any other type gives null, which initDate treats as nothing to mark.
     */
    private List getDateList() {
        List list = null;
        switch (type) {
            case "PDJ":
                list = SharePreferenceUser
                        .readFourStageDate(getApplicationContext());
                return list;
            case "INITIATIVE":
                list = SharePreferenceUser
                        .readSixStageDate(getApplicationContext());
                return list;

        }
        return list;
    }

    /**
     * Sends the exercise query for the given type with this activity's networkProcess and loading
     * window; onNetworkAction casts each response it gets to ListMessageDTO.
     */
    public void getData(String type) {
        ConnectionManager.getInstance().findExercise(mContext, type, true, networkProcess, mWindow);
    }


    /**
     * All seven lists are emptied first, so each response replaces the grouping rather than adding
     * to it.
     */
    private void addDataToStage(ListMessageDTO data) {
        mList_first.clear();
        mList_two.clear();
        mList_three.clear();
        mList_four.clear();
        mList_five.clear();
        mList_six.clear();
        mList_seven.clear();
        // A null record list leaves all seven groups empty.
        for (int i = 0; data.getList() != null && i < data.getList().size(); i++) {
            ExerciseScheduleDTO exerciseScheduleDTO = data.getList().get(i);
            String begin = exerciseScheduleDTO.getBegin();
            // begin must be "<date> <time>": the part before the space is compared with clickDate
            // and the part after it becomes the start time, so a begin without a space fails at
            // index 1.
            String[] split = begin.split(" ");
            // Once a day has been picked, records from other days are skipped; with clickDate null
            // or empty, every record falls through to the else branch.
            if (!StringUtils.isEmpty(clickDate) && !split[0].equals(clickDate)) {
                LogUtils.e("clickDate+1" + clickDate);
                LogUtils.e("clickDate+2" + begin);
            } else {
                // Only seq 1 to 7 is grouped, and a record with any other seq matches no case and
                // is dropped. Each case copies the start date, start time, actual time and actual
                // count into a new PostpartumLactationEntity.
                switch (data.getList().get(i).getSeq()) {
                    case 1:
                        PostpartumLactationEntity PostpartumLactationEntity = new PostpartumLactationEntity();
                        String Ymd = exerciseScheduleDTO.getBegin();
                        String[] split1 = Ymd.split(" ");
                        PostpartumLactationEntity.setStartTimeYMD(split1[0]);
                        PostpartumLactationEntity.setStartTimeHS(split1[1]);
                        PostpartumLactationEntity.setRecoveryUseTime(exerciseScheduleDTO.getActualTime());
                        PostpartumLactationEntity.setActualCount(exerciseScheduleDTO.getActualCount());
                        mList_first.add(PostpartumLactationEntity);
                        break;
                    case 2:
                        PostpartumLactationEntity PostpartumLactationEntity2 = new PostpartumLactationEntity();
                        String Ymd2 = exerciseScheduleDTO.getBegin();
                        String[] split2 = Ymd2.split(" ");
                        PostpartumLactationEntity2.setStartTimeYMD(split2[0]);
                        PostpartumLactationEntity2.setStartTimeHS(split2[1]);
                        PostpartumLactationEntity2.setRecoveryUseTime(exerciseScheduleDTO.getActualTime());
                        PostpartumLactationEntity2.setActualCount(exerciseScheduleDTO.getActualCount());
                        mList_two.add(PostpartumLactationEntity2);
                        break;
                    case 3:
                        PostpartumLactationEntity PostpartumLactationEntity3 = new PostpartumLactationEntity();
                        String Ymd3 = exerciseScheduleDTO.getBegin();
                        String[] split3 = Ymd3.split(" ");
                        PostpartumLactationEntity3.setStartTimeYMD(split3[0]);
                        PostpartumLactationEntity3.setStartTimeHS(split3[1]);
                        PostpartumLactationEntity3.setRecoveryUseTime(exerciseScheduleDTO.getActualTime());
                        PostpartumLactationEntity3.setActualCount(exerciseScheduleDTO.getActualCount());
                        mList_three.add(PostpartumLactationEntity3);
                        break;
                    case 4:
                        PostpartumLactationEntity PostpartumLactationEntity4 = new PostpartumLactationEntity();
                        String Ymd4 = exerciseScheduleDTO.getBegin();
                        String[] split4 = Ymd4.split(" ");
                        PostpartumLactationEntity4.setStartTimeYMD(split4[0]);
                        PostpartumLactationEntity4.setStartTimeHS(split4[1]);
                        PostpartumLactationEntity4.setRecoveryUseTime(exerciseScheduleDTO.getActualTime());
                        PostpartumLactationEntity4.setActualCount(exerciseScheduleDTO.getActualCount());
                        mList_four.add(PostpartumLactationEntity4);
                        break;
                    case 5:
                        PostpartumLactationEntity PostpartumLactationEntity5 = new PostpartumLactationEntity();
                        String Ymd5 = exerciseScheduleDTO.getBegin();
                        String[] split5 = Ymd5.split(" ");
                        PostpartumLactationEntity5.setStartTimeYMD(split5[0]);
                        PostpartumLactationEntity5.setStartTimeHS(split5[1]);
                        PostpartumLactationEntity5.setRecoveryUseTime(exerciseScheduleDTO.getActualTime());
                        PostpartumLactationEntity5.setActualCount(exerciseScheduleDTO.getActualCount());
                        mList_five.add(PostpartumLactationEntity5);
                        break;
                    case 6:
                        PostpartumLactationEntity PostpartumLactationEntity6 = new PostpartumLactationEntity();
                        String Ymd6 = exerciseScheduleDTO.getBegin();
                        String[] split6 = Ymd6.split(" ");
                        PostpartumLactationEntity6.setStartTimeYMD(split6[0]);
                        PostpartumLactationEntity6.setStartTimeHS(split6[1]);
                        PostpartumLactationEntity6.setRecoveryUseTime(exerciseScheduleDTO.getActualTime());
                        PostpartumLactationEntity6.setActualCount(exerciseScheduleDTO.getActualCount());
                        mList_six.add(PostpartumLactationEntity6);
                        break;
                    case 7:
                        PostpartumLactationEntity PostpartumLactationEntity7 = new PostpartumLactationEntity();
                        String Ymd7 = exerciseScheduleDTO.getBegin();
                        String[] split7 = Ymd7.split(" ");
                        PostpartumLactationEntity7.setStartTimeYMD(split7[0]);
                        PostpartumLactationEntity7.setStartTimeHS(split7[1]);
                        PostpartumLactationEntity7.setRecoveryUseTime(exerciseScheduleDTO.getActualTime());
                        PostpartumLactationEntity7.setActualCount(exerciseScheduleDTO.getActualCount());
                        mList_seven.add(PostpartumLactationEntity7);
                        break;
                }
            }
        }


    }

    /**
     * Rebuilds the adapter rows from the seven stage lists and switches between the list and the
     * empty view: with no rows it shows the "暂无数据" toast and makes ll_no_record visible, otherwise
     * it hides ll_no_record.
     */
    private void getStageData(ListMessageDTO data) {
        if (list != null) {
            list.clear();
        }
        List<ExerciseScheduleDTO> list1 = data.getList();

        if (list != null) {
            addStageToList(list1);
            if (list.size() == 0) {
                ToastTool.showNormalLong(this, "暂无数据");
                ll_no_record.setVisibility(View.VISIBLE);
            } else {
                ll_no_record.setVisibility(View.GONE);
            }
        } else {
            ToastTool.showNormalLong(this, "暂无数据");
            ll_no_record.setVisibility(View.VISIBLE);
        }

        mAdaper.setList(list);
        mAdaper.notifyDataSetChanged();
    }

    /**
     * Adds one row per non-empty stage, in order from first to seventh, with the matching stage
     * label. For example, records only in seq 2 and 5 give two rows: the second stage, then the
     * fifth.
     */
    private void addStageToList(List<ExerciseScheduleDTO> list1) {
        if (mList_first.size() != 0) {
            StageRecordDTO stageRecordDTO = new StageRecordDTO();
            stageRecordDTO.setList(mList_first);
            stageRecordDTO.setStage("第一阶段");
            list.add(stageRecordDTO);
        }

        if (mList_two.size() != 0) {
            StageRecordDTO stageRecordDTO = new StageRecordDTO();
            stageRecordDTO.setList(mList_two);
            stageRecordDTO.setStage("第二阶段");
            list.add(stageRecordDTO);
        }
        if (mList_three.size() != 0) {
            StageRecordDTO stageRecordDTO = new StageRecordDTO();
            stageRecordDTO.setList(mList_three);
            stageRecordDTO.setStage("第三阶段");
            list.add(stageRecordDTO);
        }

        if (mList_four.size() != 0) {
            StageRecordDTO stageRecordDTO = new StageRecordDTO();
            stageRecordDTO.setList(mList_four);
            stageRecordDTO.setStage("第四阶段");
            list.add(stageRecordDTO);
        }

        if (mList_five.size() != 0) {
            StageRecordDTO stageRecordDTO = new StageRecordDTO();
            stageRecordDTO.setList(mList_five);
            stageRecordDTO.setStage("第五阶段");
            list.add(stageRecordDTO);
        }

        if (mList_six.size() != 0) {
            StageRecordDTO stageRecordDTO = new StageRecordDTO();
            stageRecordDTO.setList(mList_six);
            stageRecordDTO.setStage("第六阶段");
            list.add(stageRecordDTO);
        }

        if (mList_seven.size() != 0) {
            StageRecordDTO stageRecordDTO = new StageRecordDTO();
            stageRecordDTO.setList(mList_seven);
            stageRecordDTO.setStage("第七阶段");
            list.add(stageRecordDTO);
        }
        mAdaper.setList(list);

    }

    /**
     * Leaves 10 pixels below every row.
     */
    class MyItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.set(0, 0, 0, 10);
        }
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);


        // Each response is cast to ListMessageDTO, so a response with other content fails here.
        ListMessageDTO data = (ListMessageDTO) response.getContent();
        List<ExerciseScheduleDTO> list = data.getList();

        if (list != null) {
            StringBuffer pushHead = new StringBuffer();
            if (mDecotList != null) {
                mDecotList.clear();
            }
            mDecotList = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                ExerciseScheduleDTO exerciseScheduleDTO = data.getList().get(i);
                String begin = exerciseScheduleDTO.getBegin();

                // Marker dates built from the server data are unpadded. Month 3 day 5
                // becomes "<year>-3-5", and month 11 day 5 becomes "<year>-11-5".
                String s = begin.split(" ")[0];
                String[] split = s.split("-");

                String s1 = split[0];
                String s2 = split[1];
                String s3 = split[2];
                int i2 = Integer.parseInt(s2);
                int i3 = Integer.parseInt(s3);

                if (i2 < 10) {
                    s = s1 + "-" + i2 + "-" + i3;
                } else {
                    s = s1 + "-" + i2 + "-" + i3;
                }
                pushHead.append(s + "\n");
                mDecotList.add(s);

            }

            // The markers are replaced by this response's dates, not merged with the stored dates
            // that initDate showed.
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

        }

        // Grouping must run before getStageData, which builds its rows from the lists this fills.
        addDataToStage(data);


        getStageData(data);


    }

    /**
     * Closes the loading window if it is still showing, so it is not left up while the activity is
     * paused.
     */
    @Override
    protected void onPause() {
        if (mWindow != null) {
            if (mWindow.isShowing()) {
                mWindow.dismiss();
            }
        }
        super.onPause();
    }

    @Override
    public boolean reConnBle() {
        return false;
    }
}
