/*
 * Reads today's health records for the current consumer. Sleep, per-record sport steps and the
 * day's sport total are fetched from the local data source using a yyyy-MM-dd string of the
 * current date and the consumer id from the preference source. That source also holds the step
 * goal and the device address. Sport records are folded into 24 step buckets before they are
 * returned.
 */
package com.bluetooth.bluetoothdemo.main.data;

import android.util.Log;

import com.bluetooth.bluetoothdemo.data.LocalDataSource;
import com.bluetooth.bluetoothdemo.data.SpDateSource;
import com.bluetooth.bluetoothdemo.data.dataBase.model.TableSleep;
import com.bluetooth.bluetoothdemo.data.dataBase.model.TableSport;
import com.bluetooth.bluetoothdemo.data.dataBase.model.TableSportRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HealthyDataRepository {
    private static HealthyDataRepository INSTANCE;
    private final LocalDataSource localDataSource;
    private final SpDateSource spDateSource;
    private final SimpleDateFormat simpleDateFormat;

    private HealthyDataRepository(LocalDataSource localDataSource, SpDateSource spDateSource) {
        this.localDataSource = localDataSource;
        this.spDateSource = spDateSource;
        // All of the today queries share this formatter, so their date key carries no time part.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }

    public static HealthyDataRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new HealthyDataRepository(LocalDataSource.getInstance(), SpDateSource.getInstance());
        }
        return INSTANCE;
    }

    /**
     * 获取当前日期的睡眠数据
     */
    public TableSleep getTodaySleep() {
        return localDataSource.getTodaySleep(simpleDateFormat.format(new Date()), spDateSource.getConsumerId());
    }

    /**
     * 获取当前日期运动信息，按24个时间段统计步数
     */
    public List<Integer> getTodaySport() {
        // All 24 buckets start at zero, so a null record list returns a list of zeros.
        List<Integer> stepList = new ArrayList();
        for (int i = 0; i < 24; i++) {
            stepList.add(0);
        }
        List<TableSportRecord> sportList = localDataSource.getTodaySport(simpleDateFormat.format(new Date()), spDateSource.getConsumerId());
        if (sportList != null) {
            for (TableSportRecord record : sportList) {
                // The bucket is the fourth dash-separated field of the sport order, divided by 4
                // with integer division. A field of 37 gives 37/4 = 9, while a field of 96 or more
                // gives an index past 23, so the get throws.
                int count = Integer.parseInt(Arrays.asList(record.getSportOrder().split("-")).get(3)) / 4;
                int sportStep = stepList.get(count);
                // Removing and then reinserting at the same index replaces the bucket with its old
                // sum plus this record's steps.
                stepList.remove(count);
                Log.i("zy", "getTodaySport :" + record.getSportOrder() + ",count:" + count + ",step:" + sportStep);
                stepList.add(count, sportStep + record.getStep());
            }

        }
        return stepList;
    }

    /**
     * 获得当日总计运动
     */
    public TableSport getTodayTotalSport() {
        return localDataSource.getTodayTotalSport(simpleDateFormat.format(new Date()), spDateSource.getConsumerId());
    }
    public int getTargetStep(){
        return spDateSource.getStepGoal();
    }
    public void saveTargetStep(int target){
        spDateSource.saveStepGoal(target);
    }
    /**
     * 获取设备地址
     */
    public String getWareAddress() {
        return spDateSource.getWareAddress();
    }

}
