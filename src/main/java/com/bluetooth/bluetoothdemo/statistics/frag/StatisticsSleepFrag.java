/*
 * Shows the sleep statistics screen: it inflates a male or female layout from the gender argument,
 * sets up the toolbar and bar chart, and hands user actions to the presenter. The presenter must
 * be given through setPresenter before onActivityCreated, which subscribes it; the presenter then
 * pushes chart data to showDate and summary text to showBottom. position records the chosen day,
 * week or month mode and is sent with each chart selection.
 */
package com.bluetooth.bluetoothdemo.statistics.frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.OnClick;

import com.bluetooth.bluetoothdemo.R;
import com.bluetooth.bluetoothdemo.base.BaseFragment;
import com.bluetooth.bluetoothdemo.statistics.act.StatisticsAct;
import com.bluetooth.bluetoothdemo.statistics.contract.StatisticsSleepContract;
import com.bluetooth.bluetoothdemo.view.chart.BarLayout;
import com.bluetooth.bluetoothdemo.view.chart.BarStatistics;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;
import java.util.Map;

public class StatisticsSleepFrag extends BaseFragment implements StatisticsSleepContract.View {

    BarLayout barSleep;
    TextView tvSleepBedTime;
    TextView tvSleepWakeupTime;
    TextView tvSleepTime;
    TextView tvSleepLight;
    TextView tvSleepsDeepSleep;
    TextView tvSleepQuality;
    //view模式选择
    RadioButton btStatisticsSleepDay;
    RadioButton btStatisticsSleepWeek;
    RadioButton btStatisticsSleepMonth;
    Toolbar tbStatSleep;

    /**
     * Read from the arguments in onCreateView and passed to the chart, so it holds a value once
     * the view exists.
     */
    private Boolean gender;
    private StatisticsSleepContract.Presenter presenter;
    /**
     * 0, 1 and 2 stand for day, week and month, as set in onClick; the screen starts in day mode.
     */
    private int position = 0;//目前view模式

    /**
     * Runs after inflation; every lookup relies on the chosen layout containing these ids.
     */
    private void initView(View view) {
        barSleep = view.findViewById(R.id.bar_sleep);

        tvSleepBedTime = view.findViewById(R.id.tv_sleep_bedTime);
        tvSleepWakeupTime = view.findViewById(R.id.tv_sleep_wakeupTime);
        tvSleepTime = view.findViewById(R.id.tv_sleep_Time);
        tvSleepLight = view.findViewById(R.id.tv_sleep_light);
        tvSleepsDeepSleep = view.findViewById(R.id.tv_sleep_deep);
        tvSleepQuality = view.findViewById(R.id.tv_sleep_quality);

        btStatisticsSleepDay = view.findViewById(R.id.bt_statistics_sleep_day);
        btStatisticsSleepWeek = view.findViewById(R.id.bt_statistics_sleep_week);
        btStatisticsSleepMonth = view.findViewById(R.id.bt_statistics_sleep_month);

        tbStatSleep = view.findViewById(R.id.tb_stat_sleep);

    }

    public static StatisticsSleepFrag newInstance(Boolean gender) {
        StatisticsSleepFrag fragment = new StatisticsSleepFrag();
        Bundle args = new Bundle();
        args.putBoolean("gender", gender);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view;
        // Needs arguments such as those set by newInstance; without them getArguments() returns
        // null.
        gender = getArguments().getBoolean("gender");
        if (gender) {
            view = inflater.inflate(R.layout.statistics_male_sleep_frag, container, false);
        } else {
            view = inflater.inflate(R.layout.statistics_female_sleep_frag, container, false);
        }
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast requires the host activity to be a StatisticsAct; any other host throws
        // ClassCastException.
        StatisticsAct supportActivity = (StatisticsAct) getActivity();
        supportActivity.setSupportActionBar(tbStatSleep);

        //去除默认 title
        supportActivity.setTitle(null);

        //显示返回按钮
        supportActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        barSleep.initChart(gender, 1);

        barSleep.setOnSelectedDataListen(new BarLayout.OnSelectedDataListen() {
            @Override
            public void onSelectedData(int position) {
                // The callback's parameter shadows the field, so the mode is read through
                // StatisticsSleepFrag.this.position and sent with the selected bar index.
                presenter.getShowDate(position,StatisticsSleepFrag.this.position);
            }
        });


        // Runs last, once the toolbar, chart and selection listener are in place.
        presenter.subscribe();
    }

    @Override
    public void showDate(int point, List<String> strings, Map<String, List<Integer>> map) {
        barSleep.setData(point,strings,map);
    }

    @Override
    public void showBottom(String duration, String deepSleep, String shallowSleep, String start, String end) {
        tvSleepBedTime.setText(start);
        tvSleepWakeupTime.setText(end);
        tvSleepTime.setText(duration);
        tvSleepLight.setText(shallowSleep);
        tvSleepsDeepSleep.setText(deepSleep);
    }

    @Override
    public void setPresenter(StatisticsSleepContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @OnClick({R.id.bt_statistics_sleep_day, R.id.bt_statistics_sleep_week, R.id.bt_statistics_sleep_month})
    public void onClick(View view) {
        //显示频率模式切换
        switch (view.getId()) {
            case R.id.bt_statistics_sleep_day:
                // The mode index is saved before the presenter switches, so later bar selections
                // report the new mode.
                position = 0;
                presenter.switchMode(BarStatistics.MODE_DAY);
                break;
            case R.id.bt_statistics_sleep_week:
                position = 1;
                presenter.switchMode(BarStatistics.MODE_WEEK);
                break;
            case R.id.bt_statistics_sleep_month:
                position = 2;
                presenter.switchMode(BarStatistics.MODE_MONTH);
                break;
            default:
                break;
        }
        // Reports the click to the analytics tracking helper after the switch, for every id
        // including unmatched ones.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
