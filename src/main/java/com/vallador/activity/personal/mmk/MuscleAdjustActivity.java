/*
 * Shows the muscle recovery record screen. Thirteen counts from the Intent (p1 to p10 and zdy1 to
 * zdy3) are written into rows with the suffix 次. A single-selection calendar opens on the current
 * month, with the dates from SharePreferenceUser.readDate marked by a circle. initVariables
 * inflates and binds the views before init runs, because initdata writes into the bound TextViews.
 * Coming back through onRestart reloads the marked dates. Tapping a row opens
 * PostpartumLacationRecordActivity with that row's title and a type equal to its extra name.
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
import com.ys.module.title.TitleBar;

import java.util.Calendar;
import java.util.List;

public class MuscleAdjustActivity extends MMKBaseActivity {
    @BindView(R.id.tv_zdy1)
    TextView tv_zdy1;
    @BindView(R.id.tv_zdy2)
    TextView tv_zdy2;
    @BindView(R.id.tv_zdy3)
    TextView tv_zdy3;

    @BindView(R.id.tv_p1)
    TextView tv_p1;
    @BindView(R.id.tv_p2)
    TextView tv_p2;
    @BindView(R.id.tv_p3)
    TextView tv_p3;
    @BindView(R.id.tv_p4)
    TextView tv_p4;
    @BindView(R.id.tv_p5)
    TextView tv_p5;
    @BindView(R.id.tv_p6)
    TextView tv_p6;
    @BindView(R.id.tv_p7)
    TextView tv_p7;
    @BindView(R.id.tv_p8)
    TextView tv_p8;
    @BindView(R.id.tv_p9)
    TextView tv_p9;
    @BindView(R.id.tv_p10)
    TextView tv_p10;
    /**
     * Counts read from the Intent extras of the same name. Each is -1 when its extra is missing.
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
    @BindView(R.id.tb_title)
    TitleBar mTitleBar;

    /**
     * Assigned in initDate. reInitDate relies on it being set, which holds because init runs in
     * initVariables before any restart can happen.
     */
    private MamaDatePicker datePicker;
    /**
     * Year and 1-based month of the current date, set once in initDate. The calendar opens on
     * them.
     */
    private int year;
    private int month;

    @Override
    protected void initVariables() {
        super.initVariables();
        setContentView(R.layout.activity_muscle_adjust);
        // Binding must come before init, since initdata sets text on the @BindView fields.
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        // Counts are filled first, then the calendar is built.
        initdata();
        initDate();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the marks on return, so they reflect what readDate returns now rather than when
        // the screen first opened.
        reInitDate();
    }

    private void reInitDate() {
        // Clearing first removes marks for dates readDate no longer returns. A null list leaves no
        // date marked.
        DPCManager.getInstance().clearCache();
        List<String> strings = SharePreferenceUser.readDate(getApplicationContext());

        if (strings != null) {
            DPCManager.getInstance().setDecorT(strings);
        }
        // A new decorator is set after reloading. It draws the same circle as the one in initDate.
        datePicker.setDPDecor(new DPDecor() {

            @Override
            public void drawDecorT(Canvas canvas, Rect rect, Paint paint) {
                paint.setColor(Color.parseColor("#fce526"));
                // The radius is a quarter of the cell width: an 80-pixel cell gets a centred
                // circle of radius 20.
                canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 4, paint);
            }
        });
    }

    private void initDate() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so January's 0 becomes 1 for setDate.
        month = c.get(Calendar.MONTH) + 1;
        c.get(Calendar.DAY_OF_MONTH);
        Log.d("hhhhhh", "initDate: " + year + "------" + month);
        // The theme is installed before the picker is looked up and configured.
        DPTManager.getInstance().initCalendar(new MaMaDpTheme());
        datePicker = (MamaDatePicker) findViewById(R.id.date_picker_);

        datePicker.setFestivalDisplay(false);

        datePicker.setDate(year, month);
        datePicker.setTodayDisplay(true);
        // SINGLE mode allows only one day to be picked at a time.
        datePicker.setMode(DPMode.SINGLE);

        // Same marking steps as reInitDate. Clearing first means a null list leaves no dates
        // marked.
        DPCManager.getInstance().clearCache();
        List<String> strings = SharePreferenceUser.readDate(getApplicationContext());

        if (strings != null) {
            DPCManager.getInstance().setDecorT(strings);
        }
        datePicker.setDPDecor(new DPDecor() {

            @Override
            public void drawDecorT(Canvas canvas, Rect rect, Paint paint) {
                paint.setColor(Color.parseColor("#fce526"));
                canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 4, paint);
            }
        });
    }

    private void initdata() {

        // With the default of -1, a row shows -1次 when the caller leaves out that extra.
        p1 = getIntent().getIntExtra("p1", -1);
        p2 = getIntent().getIntExtra("p2", -1);
        p3 = getIntent().getIntExtra("p3", -1);
        p4 = getIntent().getIntExtra("p4", -1);
        p5 = getIntent().getIntExtra("p5", -1);
        p6 = getIntent().getIntExtra("p6", -1);
        p7 = getIntent().getIntExtra("p7", -1);
        p8 = getIntent().getIntExtra("p8", -1);
        p9 = getIntent().getIntExtra("p9", -1);
        p10 = getIntent().getIntExtra("p10", -1);
        zdy1 = getIntent().getIntExtra("zdy1", -1);
        zdy2 = getIntent().getIntExtra("zdy2", -1);
        zdy3 = getIntent().getIntExtra("zdy3", -1);

        // Each label is the raw count followed by 次, with no further formatting.
        tv_p1.setText(p1 + "次");
        tv_p2.setText(p2 + "次");
        tv_p3.setText(p3 + "次");
        tv_p4.setText(p4 + "次");
        tv_p5.setText(p5 + "次");
        tv_p6.setText(p6 + "次");
        tv_p7.setText(p7 + "次");
        tv_p8.setText(p8 + "次");
        tv_p9.setText(p9 + "次");
        tv_p10.setText(p10 + "次");
        tv_zdy1.setText(zdy1 + "次");
        tv_zdy2.setText(zdy2 + "次");
        tv_zdy3.setText(zdy3 + "次");


        mTitleBar.setTitle(R.string.muscle_recovery_record_text);

    }

    @OnClick({R.id.rl_p1, R.id.rl_p2, R.id.rl_p3, R.id.rl_p4, R.id.rl_p5,
            R.id.rl_p6, R.id.rl_p7, R.id.rl_p8, R.id.rl_p9, R.id.rl_p10,
            R.id.rl_custom_1, R.id.rl_custom_2, R.id.rl_custom_3
    })
    void onClick(View view) {

        // Every case starts the same activity, and only the title and type differ. Each type
        // repeats the Intent extra key that initdata reads for that row.
        switch (view.getId()) {

            // rl_p1 to rl_p10 map to types p1 to p10, with titles P1记录 to P10记录.
            case R.id.rl_p1:
                Intent intent1 = new Intent(MuscleAdjustActivity.this, PostpartumLacationRecordActivity.class);
                intent1.putExtra("title", "P1记录");
                intent1.putExtra("type", "p1");
                startActivity(intent1);
                break;

            case R.id.rl_p2:
                Intent intent2 = new Intent(MuscleAdjustActivity.this, PostpartumLacationRecordActivity.class);
                intent2.putExtra("title", "P2记录");
                intent2.putExtra("type", "p2");
                startActivity(intent2);
                break;

            case R.id.rl_p3:
                Intent intent3 = new Intent(MuscleAdjustActivity.this, PostpartumLacationRecordActivity.class);
                intent3.putExtra("title", "P3记录");
                intent3.putExtra("type", "p3");
                startActivity(intent3);
                break;

            case R.id.rl_p4:
                Intent intent4 = new Intent(MuscleAdjustActivity.this, PostpartumLacationRecordActivity.class);
                intent4.putExtra("title", "P4记录");
                intent4.putExtra("type", "p4");
                startActivity(intent4);
                break;

            case R.id.rl_p5:
                Intent intent5 = new Intent(MuscleAdjustActivity.this, PostpartumLacationRecordActivity.class);
                intent5.putExtra("title", "P5记录");
                intent5.putExtra("type", "p5");
                startActivity(intent5);
                break;

            case R.id.rl_p6:
                Intent intent6 = new Intent(MuscleAdjustActivity.this, PostpartumLacationRecordActivity.class);
                intent6.putExtra("title", "P6记录");
                intent6.putExtra("type", "p6");
                startActivity(intent6);
                break;

            case R.id.rl_p7:
                Intent intent7 = new Intent(MuscleAdjustActivity.this, PostpartumLacationRecordActivity.class);
                intent7.putExtra("title", "P7记录");
                intent7.putExtra("type", "p7");
                startActivity(intent7);
                break;

            case R.id.rl_p8:
                Intent intent8 = new Intent(MuscleAdjustActivity.this, PostpartumLacationRecordActivity.class);
                intent8.putExtra("title", "P8记录");
                intent8.putExtra("type", "p8");
                startActivity(intent8);
                break;

            case R.id.rl_p9:
                Intent intent9 = new Intent(MuscleAdjustActivity.this, PostpartumLacationRecordActivity.class);
                intent9.putExtra("title", "P9记录");
                intent9.putExtra("type", "p9");
                startActivity(intent9);
                break;

            case R.id.rl_p10:
                Intent intent10 = new Intent(MuscleAdjustActivity.this, PostpartumLacationRecordActivity.class);
                intent10.putExtra("title", "P10记录");
                intent10.putExtra("type", "p10");
                startActivity(intent10);
                break;

            // The custom rows pass types zdy1 to zdy3, matching the zdy extras shown in tv_zdy1 to
            // tv_zdy3.
            case R.id.rl_custom_1:
                Intent intent11 = new Intent(MuscleAdjustActivity.this, PostpartumLacationRecordActivity.class);
                intent11.putExtra("title", "自定义1记录");
                intent11.putExtra("type", "zdy1");
                startActivity(intent11);
                break;

            case R.id.rl_custom_2:
                Intent intent12 = new Intent(MuscleAdjustActivity.this, PostpartumLacationRecordActivity.class);
                intent12.putExtra("title", "自定义2记录");
                intent12.putExtra("type", "zdy2");
                startActivity(intent12);
                break;

            case R.id.rl_custom_3:
                Intent intent13 = new Intent(MuscleAdjustActivity.this, PostpartumLacationRecordActivity.class);
                intent13.putExtra("title", "自定义3记录");
                intent13.putExtra("type", "zdy3");
                startActivity(intent13);
                break;
        }

    }


    @Override
    public boolean reConnBle() {
        return false;
    }
}
