/*
 * Shows sport statistics as a bar chart with day, week and month buttons and four summary text
 * fields, as the view side of a contract whose presenter arrives through setPresenter.
 * onCreateView reads the gender flag from the arguments, picks one of two layouts and looks up its
 * views. onActivityCreated then installs the toolbar, sets up the chart with that flag, sends bar
 * selections to the presenter and calls presenter.subscribe(). The presenter answers through
 * showDate for chart data and showBottom for the totals. The presenter must be set before the
 * activity-created callback, because it is used there without a null check.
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
import com.bluetooth.bluetoothdemo.statistics.contract.StatisticsSportContract;
import com.bluetooth.bluetoothdemo.view.chart.BarLayout;
import com.bluetooth.bluetoothdemo.view.chart.BarStatistics;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;
import java.util.Map;

public class StatisticsSportFrag extends BaseFragment implements StatisticsSportContract.View {

    BarLayout barSport;
    TextView tvTitleStep;
    TextView tvTitleDisdance;
    TextView tvStatisticsSportStep;
    TextView tvStatisticsSportDistance;
    TextView tvTitleEnergy;
    TextView tvTitleSporttime;
    TextView tvStatisticsSportEnergy;
    TextView tvStatisticsSportActivity;

    RadioButton btStatisticsSportDay;
    RadioButton btStatisticsSportWeek;
    RadioButton btStatisticsSportMonth;
    Toolbar tbStatSport;
    private StatisticsSportContract.Presenter presenter;

    /**
     * The tab constants record which button was chosen last; position holds one of them and goes
     * as the second argument of getShowDate whenever a bar is selected.
     */
    private static int TAB_DAY = 0;
    private static int TAB_WEEK = 1;
    private static int TAB_MONTH = 2;
    private int position;
    private Boolean gender;

    /**
     * Starts on the day tab, which matches the MODE_DAY switch that the presenter makes in
     * subscribe.
     */
    public StatisticsSportFrag() {
        position = TAB_DAY;
    }

    /**
     * The flag is kept in the arguments bundle so it survives recreation of the fragment;
     * putBoolean unboxes the Boolean, so passing null throws a NullPointerException.
     */
    public static StatisticsSportFrag newInstance(Boolean gender) {
        StatisticsSportFrag fragment = new StatisticsSportFrag();
        Bundle bundle = new Bundle();
        bundle.putBoolean("gender", gender);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires a StatisticsAct host; any other activity throws ClassCastException
        // here.
        StatisticsAct act = (StatisticsAct) getActivity();
        act.setSupportActionBar(tbStatSport);
        act.setTitle(null);
        act.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // gender is already set here because onCreateView runs before onActivityCreated.
        barSport.initChart(gender, 0);
        barSport.setOnSelectedDataListen(new BarLayout.OnSelectedDataListen() {
            @Override
            public void onSelectedData(int position) {
                // The qualified field is needed because the parameter named position shadows it;
                // the tapped bar index goes first and the current tab second.
                presenter.getShowDate(position, StatisticsSportFrag.this.position);
            }
        });
        // subscribe comes last so the chart is set up and the listener attached before the
        // presenter pushes its first data.
        presenter.subscribe();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() is null when the fragment was not built through newInstance, which throws
        // here; a missing key reads as false and selects the female layout.
        gender = getArguments().getBoolean("gender");
        View view;
        if (gender) {
            view = inflater.inflate(R.layout.statistics_male_sport_frag, container, false);
        } else {
            view = inflater.inflate(R.layout.statistics_female_sport_frag, container, false);
        }
        initView(view);
        return view;
    }

    @Override
    public void setPresenter(StatisticsSportContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Both layouts must define every one of these ids, since findViewById returns null for an id
     * it cannot find and later calls would fail on that null.
     */
    private void initView(View view) {
        barSport = view.findViewById(R.id.bar_sport);
        tvTitleStep = view.findViewById(R.id.tv_title_step);
        tvTitleDisdance = view.findViewById(R.id.tv_title_distance);
        tvStatisticsSportStep = view.findViewById(R.id.tv_statistics_sport_step);
        tvStatisticsSportDistance = view.findViewById(R.id.tv_statistics_sport_distance);
        tvTitleEnergy = view.findViewById(R.id.tv_title_energy);
        tvTitleSporttime = view.findViewById(R.id.tv_title_sporttime);
        tvStatisticsSportEnergy = view.findViewById(R.id.tv_statistics_sport_energy);
        tvStatisticsSportActivity = view.findViewById(R.id.tv_statistics_sport_activity);
        btStatisticsSportDay = view.findViewById(R.id.bt_statistics_sport_day);
        btStatisticsSportWeek = view.findViewById(R.id.bt_statistics_sport_week);
        btStatisticsSportMonth = view.findViewById(R.id.bt_statistics_sport_month);
        tbStatSport = view.findViewById(R.id.tb_stat_sport);
    }

    /**
     * initView sets no listeners; the generated StatisticsSportFrag_ViewBinding attaches this
     * handler to the three buttons.
     */
    @OnClick({R.id.bt_statistics_sport_day, R.id.bt_statistics_sport_week, R.id.bt_statistics_sport_month})
    public void onClick(View view) {

        // Each branch updates position before switching mode, so later bar taps report the new
        // tab; an unknown id changes nothing but is still tracked.
        switch (view.getId()) {
            case R.id.bt_statistics_sport_day:
                position = TAB_DAY;
                presenter.switchMode(BarStatistics.MODE_DAY);
                break;
            case R.id.bt_statistics_sport_week:
                position = TAB_WEEK;
                presenter.switchMode(BarStatistics.MODE_WEEK);
                break;
            case R.id.bt_statistics_sport_month:
                position = TAB_MONTH;
                presenter.switchMode(BarStatistics.MODE_MONTH);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void showBottom(String step, String distance, String activity, String energy) {
        tvStatisticsSportStep.setText(step);
        tvStatisticsSportDistance.setText(distance);
        tvStatisticsSportActivity.setText(activity);
        tvStatisticsSportEnergy.setText(energy);
    }

    @Override
    public void showDate(int mode, List<String> xValue, Map<String, List<Integer>> yValueMap) {
        // The chart receives the mode together with the x labels and the map of y series, each
        // series a list of integers.
        barSport.setData(mode, xValue, yValueMap);
    }
}
