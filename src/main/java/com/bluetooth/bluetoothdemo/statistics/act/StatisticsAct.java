/*
 * Hosts one statistics page, sport or sleep, chosen by the "type" extra, which defaults to sport.
 * The page goes into fl_statistics inside a layout picked by the inherited gender flag. Each
 * creation builds a new presenter for the page, passing the "isMy" extra (default true) and the
 * matching repository singleton. The page is added to the container only when the fragment manager
 * has not already restored one. The up button acts as back, and every menu selection is reported
 * to SensorsDataAutoTrackHelper.
 */
package com.bluetooth.bluetoothdemo.statistics.act;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.MenuItem;

import com.bluetooth.bluetoothdemo.R;
import com.bluetooth.bluetoothdemo.base.BaseAct;
import com.bluetooth.bluetoothdemo.statistics.data.SleepDataRepository;
import com.bluetooth.bluetoothdemo.statistics.data.SportDataRepository;
import com.bluetooth.bluetoothdemo.statistics.frag.StatisticsSleepFrag;
import com.bluetooth.bluetoothdemo.statistics.frag.StatisticsSportFrag;
import com.bluetooth.bluetoothdemo.statistics.presenter.SleepPresenter;
import com.bluetooth.bluetoothdemo.statistics.presenter.SportPresenter;
import com.bluetooth.bluetoothdemo.utils.ActivityUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class StatisticsAct extends BaseAct {

    /**
     * These are the values of the "type" extra; any other value falls to default and leaves the
     * container empty.
     */
    public static final int TAB_SPORT = 0;
    public static final int TAB_SLEEP = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int showType = getIntent().getIntExtra("type", TAB_SPORT);
        boolean isMy=getIntent().getBooleanExtra("isMy",true);
        FragmentManager fm = getFragmentManager();
        // gender comes from BaseAct; it picks the layout here and is also passed to a newly
        // created page.
        if(gender) {
            setContentView(R.layout.statistics_male_act);
        }else {
            setContentView(R.layout.statistics_female_act);
        }
        // A page restored by the manager is reused and given a new presenter.
        android.app.Fragment restored = fm.findFragmentById(R.id.fl_statistics);
        switch (showType) {
            case TAB_SPORT:
                // A restored page must be of the requested type, because it is cast to that type
                // without a check.
                StatisticsSportFrag sportFrag = restored != null ? (StatisticsSportFrag) restored : StatisticsSportFrag.newInstance(gender);
                new SportPresenter(sportFrag, SportDataRepository.getInstance(),isMy);
                if (restored == null) ActivityUtils.addFragmentToActivity(fm, sportFrag, R.id.fl_statistics);
                break;
            case TAB_SLEEP:
                StatisticsSleepFrag sleepFrag = restored != null ? (StatisticsSleepFrag) restored : StatisticsSleepFrag.newInstance(gender);
                new SleepPresenter(sleepFrag, SleepDataRepository.getInstance(),isMy);
                if (restored == null) ActivityUtils.addFragmentToActivity(fm, sleepFrag, R.id.fl_statistics);
                break;

            default:
                break;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Home returns true so the base class does not handle it too; the tracking call runs in
        // both branches after the item is handled.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackMenuItem(this, menuItem);
            return true;
        }
        boolean ret = super.onOptionsItemSelected(menuItem);
        SensorsDataAutoTrackHelper.trackMenuItem(this, menuItem);
        return ret;
    }
}
