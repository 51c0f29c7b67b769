/*
 * Declares the sleep statistics presenter, which switches display mode and loads data for a
 * position and mode, and the view, which shows duration, deep sleep, shallow sleep, start and end
 * totals alongside chart data.
 */
package com.bluetooth.bluetoothdemo.statistics.contract;

import com.bluetooth.bluetoothdemo.base.BasePresenter;
import com.bluetooth.bluetoothdemo.base.BaseView;

import java.util.List;
import java.util.Map;

/**
 * @description :睡眠Contract
 */
public interface StatisticsSleepContract {
    interface Presenter extends BasePresenter {

        void switchMode(int mode);

        void getShowDate(int position, int mode);

    }

    interface View extends BaseView<Presenter> {

        void showBottom(String duration, String deepSleep, String shallowSleep, String start, String end);


        void showDate(int mode, List<String> xValue, Map<String, List<Integer>> yValueMap);
    }
}
