/*
 * Presenter for sport statistics that feeds chart series and summary totals from
 * SportDataRepository to the view. It registers itself on the view in the constructor; subscribe
 * prepares data for the isMy consumer and shows day mode, and bar taps later call getShowDate.
 * Unlike the sleep presenter, isMy defaults to true here.
 */
package com.bluetooth.bluetoothdemo.statistics.presenter;

import com.bluetooth.bluetoothdemo.statistics.contract.StatisticsSportContract;
import com.bluetooth.bluetoothdemo.statistics.data.SportDataRepository;
import com.bluetooth.bluetoothdemo.view.chart.BarStatistics;

import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

public class SportPresenter implements StatisticsSportContract.Presenter {
    private final StatisticsSportContract.View mSportView;

    private final CompositeSubscription mSubscriptions;

    private final SportDataRepository mSportDataRepository;

    /**
     * True unless the three-argument constructor overrides it; it selects the consumer and the x
     * labels.
     */
    private boolean isMy = true;

    public SportPresenter(StatisticsSportContract.View sportView, SportDataRepository mSportDataRepository) {
        mSportView = sportView;
        this.mSportDataRepository = mSportDataRepository;
        mSportView.setPresenter(this);
        mSubscriptions = new CompositeSubscription();
    }

    public SportPresenter(StatisticsSportContract.View view, SportDataRepository repository, boolean isMy) {
        this(view, repository);
        this.isMy = isMy;
    }

    @Override
    public void switchMode(int mode) {
        List<String> xValue = mSportDataRepository.getCreateList(mode, isMy);
        Map<String, List<Integer>> yValueMap = mSportDataRepository.getSportDate(mode);
        mSportView.showDate(mode, xValue, yValueMap);
        // Resets the summary to the first bar of the new mode.
        getShowDate(0, mode);
    }

    @Override
    public void getShowDate(int position, int mode) {
        // This repository takes position first and mode second.
        List<Integer> list = mSportDataRepository.getBottom(position, mode);
        if (list != null) {
            // The list is reordered for the view: index 0 becomes step, 2 distance, 3 activity and
            // 1 energy; it must hold at least four entries.
            mSportView.showBottom(String.valueOf(list.get(0)), String.valueOf(list.get(2)),
                    String.valueOf(list.get(3)), String.valueOf(list.get(1)));
        } else {
            // With no data, all four fields show "0" rather than keeping old values.
            mSportView.showBottom("0", "0", "0", "0");
        }
    }


    @Override
    public void subscribe() {
        mSportDataRepository.createDate(mSportDataRepository.getConsumer(isMy));
        switchMode(BarStatistics.MODE_DAY);
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }
}
