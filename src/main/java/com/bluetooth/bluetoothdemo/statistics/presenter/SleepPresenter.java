/*
 * Presenter for sleep statistics: it reads chart and summary data from SleepDataRepository and
 * pushes it to the view. The constructor registers itself on the view. subscribe builds the data
 * through createDate with the consumer for isMy, then switches to day mode, which sends the chart
 * data and the summary for the first bar. The subscription set is cleared in unSubscribe, and
 * nothing in this class adds to it.
 */
package com.bluetooth.bluetoothdemo.statistics.presenter;

import com.bluetooth.bluetoothdemo.statistics.contract.StatisticsSleepContract;
import com.bluetooth.bluetoothdemo.statistics.data.SleepDataRepository;
import com.bluetooth.bluetoothdemo.view.chart.BarStatistics;

import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

public class SleepPresenter implements StatisticsSleepContract.Presenter {
    private final StatisticsSleepContract.View mSleepView;

    private final CompositeSubscription mSubscriptions;

    private final SleepDataRepository sleepDataRepository;

    /**
     * Defaults to false when the two-argument constructor is used; it chooses the consumer and the
     * x labels.
     */
    private boolean isMy;

    public SleepPresenter(StatisticsSleepContract.View sleepView,
                          SleepDataRepository sleepDataRepository) {
        mSleepView = sleepView;
        this.sleepDataRepository = sleepDataRepository;
        mSleepView.setPresenter(this);
        mSubscriptions = new CompositeSubscription();
    }

    public SleepPresenter(StatisticsSleepContract.View mSleepView,
                          SleepDataRepository sleepDataRepository, boolean isMy) {
        // setPresenter has already run with isMy still false, but isMy is only read later, in
        // subscribe and switchMode.
        this(mSleepView, sleepDataRepository);
        this.isMy = isMy;
    }

    @Override
    public void switchMode(int mode) {
        List<String> xValue = sleepDataRepository.getCreateList(mode, isMy);
        Map<String, List<Integer>> yValueMap = sleepDataRepository.getSleepDate(mode);
        mSleepView.showDate(mode, xValue, yValueMap);
        // After any mode change the summary resets to bar 0.
        getShowDate(0, mode);
    }

    @Override
    public void getShowDate(int position, int mode) {
        // Unlike the sport repository, this getBottom takes mode first and position second.
        List<String> list = sleepDataRepository.getBottom(mode, position);
        // A null list leaves the previous summary on screen; a non-null list needs at least five
        // entries, or get throws IndexOutOfBoundsException.
        if (list != null)
            mSleepView.showBottom(list.get(0), list.get(1), list.get(2), list.get(3), list.get(4));
    }

    @Override
    public void subscribe() {
        // createDate must run before switchMode so that the repository already holds data when the
        // chart is filled.
        sleepDataRepository.createDate(sleepDataRepository.getConsumer(isMy));
        switchMode(BarStatistics.MODE_DAY);
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }
}
