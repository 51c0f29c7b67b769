/*
 * Shows pelvic-floor training totals passed in by intent, opens three record lists, and shows a
 * month calendar with marked dates. initVariables sets the layout, binds the views, then runs
 * init, which fills the counts and configures the calendar; the views must be bound before init
 * touches them. The marked dates come from SharePreferenceUser and are drawn as small coloured
 * circles. On restart, reInitDate clears the picker cache, reloads the dates and reattaches the
 * circle drawing, so the marks are refreshed when the user returns.
 */
package com.vallador.activity.personal.mmk;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aigestudio.datepicker.bizs.calendars.DPCManager;
import cn.aigestudio.datepicker.bizs.decors.DPDecor;
import cn.aigestudio.datepicker.bizs.themes.DPTManager;
import cn.aigestudio.datepicker.cons.DPMode;

import com.vallador.R;
import com.vallador.activity.personal.mmk.mmkview.datepicker.MaMaDpTheme;
import com.vallador.activity.personal.mmk.mmkview.datepicker.MamaDatePicker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.ys.module.title.TitleBar;

import java.util.Calendar;
import java.util.List;

public class PelvicFloorMuscleRecordActivity extends MMKBaseActivity {


    @BindView(R.id.tb_title)
    TitleBar mTitleBar;
    @BindView(R.id.tv_swfgxl)
    TextView tv_swfgxl;
    @BindView(R.id.tv_pdjpg)
    TextView tv_pdjpg;
    @BindView(R.id.tv_kfqxl)
    TextView tv_kfqxl;
    /**
     * Counts from the intent extras "swfkxl", "pdjpg" and "kfqxl"; -1 when an extra is absent.
     */
    private int swfkxl;
    private int pdjpg;
    private int kfqxl;



    @Override
    protected void initVariables() {
        super.initVariables();
        // The layout must be set before ButterKnife.bind, because bind looks the views up in the
        // window.
        setContentView(R.layout.activity_pelvic_floor_muscle_recovered_record);
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        initData();
        initDate();

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // With the -1 default, a missing extra shows as "-1次" rather than zero.
        swfkxl = getIntent().getIntExtra("swfkxl", -1);
        pdjpg = getIntent().getIntExtra("pdjpg", -1);
        kfqxl = getIntent().getIntExtra("kfqxl", -1);
        // String concatenation puts the count before the suffix, e.g. 5 becomes "5次".
        tv_swfgxl.setText(swfkxl+"次");
        tv_pdjpg.setText(pdjpg+"次");
        tv_kfqxl.setText(kfqxl+"次");
        mTitleBar.setTitle(R.string.pelvic_muscle_training_record_text);
    }




    @Override
    public boolean reConnBle() {
        return false;
    }

    protected void onRestart() {
        super.onRestart();
        // onRestart runs only when the activity returns from being stopped, never on first launch,
        // so initDate has already set date_picker_ by then.
        reInitDate();
    }

    @OnClick({R.id.rl_lactation_1, R.id.rl_lactation_2, R.id.rl_lactation_3})
    public void onClick(View view) {
        Intent intent;
        // Rows 1 and 3 both open StageRecordActivity and differ only in the title and type extras;
        // row 2 opens PDJRecordActivity.
        switch (view.getId()) {
            case R.id.rl_lactation_1:
                //生物反馈训练记录
                intent = new Intent(PelvicFloorMuscleRecordActivity.this, StageRecordActivity.class);
                intent.putExtra("title", "生物反馈训练记录");
                intent.putExtra("type", "PDJ");
                startActivity(intent);
                break;
            case R.id.rl_lactation_2:
                // 盆底肌评估记录
                intent = new Intent(PelvicFloorMuscleRecordActivity.this, PDJRecordActivity.class);
                intent.putExtra("title", "盆底肌评估记录");
                intent.putExtra("type", "pdjpg");
                startActivity(intent);
                break;
            case R.id.rl_lactation_3:
                // 康复器训练记录
                intent = new Intent(PelvicFloorMuscleRecordActivity.this, StageRecordActivity.class);
                intent.putExtra("title", "康复器训练记录");
                intent.putExtra("type", "INITIATIVE");
                startActivity(intent);
                break;
        }
        // Runs after the switch for every click, including an id that matches no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Set in initDate; reInitDate calls it without a null check, so it needs initDate to have run
     * first.
     */
    private MamaDatePicker date_picker_;
    private int year;
    /**
     * Month in the range 1 to 12, not Calendar's 0 to 11.
     */
    private int month;

    private void reInitDate() {
        // Clearing first means dates no longer in storage lose their marks; when readDate returns
        // null, no date is marked.
        DPCManager.getInstance().clearCache();
        List<String> signList = SharePreferenceUser.readDate(getApplicationContext());
        if (signList != null) {
            DPCManager.getInstance().setDecorT(signList);
        }
        date_picker_.setDPDecor(new DPDecor() {
            @Override
            public void drawDecorT(Canvas canvas, Rect rect, Paint paint) {
                paint.setColor(Color.parseColor("#fce526"));
                // The radius is a quarter of the cell width, using integer division: a 90-pixel
                // cell gives 90 / 4 = 22.
                canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 4, paint);
            }
        });
    }

    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March gives 2 + 1 = 3 before it is passed to setDate.
        month = calendar.get(Calendar.MONTH) + 1;
        calendar.get(Calendar.DATE);
        Log.d("hhhhhh", "initDate: " + year + "------" + month);
        DPTManager.getInstance().initCalendar(new MaMaDpTheme());
        // Found directly rather than bound; the cast throws if the view with this id is not a
        // MamaDatePicker.
        date_picker_ = (MamaDatePicker) findViewById(R.id.date_picker_);
        date_picker_.setFestivalDisplay(false);
        date_picker_.setDate(year, month);
        date_picker_.setTodayDisplay(true);
        date_picker_.setMode(DPMode.SINGLE);
        // Same marker setup as reInitDate, run once here after the picker is configured.
        DPCManager.getInstance().clearCache();
        List<String> signList = SharePreferenceUser.readDate(getApplicationContext());
        if (signList != null) {
            DPCManager.getInstance().setDecorT(signList);
        }
        date_picker_.setDPDecor(new DPDecor() {
            @Override
            public void drawDecorT(Canvas canvas, Rect rect, Paint paint) {
                paint.setColor(Color.parseColor("#fce526"));
                canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 4, paint);
            }
        });
    }
}
