/*
 * Single entry point for reading and writing local sport, sleep, calendar and warm records. Each
 * method either builds an entity from loose values or takes a ready-made one, then forwards it to
 * the matching DaoHelper singleton and inherits its behaviour. SleepDaoHelper and
 * CalendarDaoHelper, for example, return null from reads and skip writes when their DAO is
 * missing. Save methods take a Boolean that becomes the entity's update flag. getUnUpdateSleep and
 * getUnCalendar then read back the rows whose flag is false.
 */
package com.bluetooth.bluetoothdemo.data;

import com.bluetooth.bluetoothdemo.data.dataBase.model.TableCalendar;
import com.bluetooth.bluetoothdemo.data.dataBase.model.TableSleep;
import com.bluetooth.bluetoothdemo.data.dataBase.model.TableSport;
import com.bluetooth.bluetoothdemo.data.dataBase.model.TableSportRecord;
import com.bluetooth.bluetoothdemo.data.dataBase.model.TableWarm;

import java.util.List;

/**
 * Concrete implementation of a data source as a db.
 */
public class LocalDataSource {

    private static LocalDataSource INSTANCE = null;

    public static LocalDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LocalDataSource();
        }
        return INSTANCE;
    }

    public void saveTableSport(TableSport tableSport) {
        SportDaoHelper.getInstance().addData(tableSport);
    }

    /**
     * The values map onto differently named columns: date2 becomes sportDate, durtion becomes
     * activityTime and warn_address becomes wareAddress.
     */
    public void saveSport(String warn_address, String consumer_id, String date2, int durtion, int distance, int energy,
                          int step, Boolean aBoolean) {
        TableSport tableSport = new TableSport();
        tableSport.setSportDate(date2);
        tableSport.setWareAddress(warn_address);
        tableSport.setConsumerId(consumer_id);
        tableSport.setDistance(distance);
        tableSport.setEnergy(energy);
        tableSport.setStep(step);
        tableSport.setActivityTime(durtion);
        tableSport.setUpdate(aBoolean);
        SportDaoHelper.getInstance().addData(tableSport);
    }

    public void saveTableSportRecord(TableSportRecord tableSportRecord) {
        SportRecordDaoHelper.getInstance().addData(tableSportRecord);
    }

    public void saveTableSleep(TableSleep tableSleep) {
        SleepDaoHelper.getInstance().addData(tableSleep);
    }

    /**
     * dip and shallow are decimal strings parsed with Integer.valueOf before anything is written.
     * For example, shallow "120" stores 120, while null, empty or non-numeric text throws
     * NumberFormatException and the row is not saved. Passing false for aBoolean makes the row
     * appear in getUnUpdateSleep.
     */
    public void saveSleep(String date, String consumerId, String wareAddress, String startTime, int duration, String endTime, String shallow, String dip, Boolean aBoolean) {
        TableSleep tableSleep = new TableSleep();
        tableSleep.setSleepDate(date);
        tableSleep.setWareAddress(wareAddress);
        tableSleep.setConsumerId(consumerId);
        tableSleep.setDeepSleep(Integer.valueOf(dip));
        tableSleep.setShallowSleep(Integer.valueOf(shallow));
        tableSleep.setDuration(duration);
        tableSleep.setStartTime(startTime);
        tableSleep.setEndTime(endTime);
        tableSleep.setUpdate(aBoolean);
        SleepDaoHelper.getInstance().addData(tableSleep);
    }

    /**
     * The ten values go to the TableCalendar constructor positionally, in exactly this order.
     */
    public void saveCalendar(String consumer_id, Integer contact_warnintervaldays, Integer contact_cycledays1,
                             String eat, String sport, String date1, String other, Boolean aBoolean, Integer start_date1, Integer analog) {
        TableCalendar table = new TableCalendar(consumer_id, contact_warnintervaldays, contact_cycledays1, eat, sport, date1, other, aBoolean, start_date1, analog);
        CalendarDaoHelper.getInstance().addData(table);
    }

    public void saveCalendar(TableCalendar tableCalendar) {
        CalendarDaoHelper.getInstance().addData(tableCalendar);
    }

    public List<TableSleep> getSleepData(String userId) {
        return SleepDaoHelper.getInstance().getAllData(userId);
    }

    public List<TableSport> getSportData(String userId) {
        return SportDaoHelper.getInstance().getAllData(userId);
    }

    /**
     * Argument order flips on the way down: date becomes the helper's key and userId its
     * ConsumerId, and a null date returns null without querying.
     */
    public TableCalendar getCalendarData(String date, String userId) {
        return CalendarDaoHelper.getInstance().getDataById(date, userId);
    }

    /**
     * Returns the single sleep row for that consumer and date, null if there is none, and fails
     * inside unique() if the table holds two.
     */
    public TableSleep getTodaySleep(String date, String user_id) {
        return SleepDaoHelper.getInstance().getData(date, user_id);
    }

    public List<TableSportRecord> getTodaySport(String date, String user_id) {
        return SportRecordDaoHelper.getInstance().getData(date, user_id);
    }

    public TableSport getTodayTotalSport(String date, String user_id) {
        return SportDaoHelper.getInstance().getData(date, user_id);
    }

    public void saveTableWarm(TableWarm tableWarm) {
        WarmDaoHelper.getInstance().addData(tableWarm);
    }

    /**
     * Only the consumer's rows with IsMenstruation equal to 1.
     */
    public List<TableCalendar> getCalendarMenu(String user_id) {
        return CalendarDaoHelper.getInstance().getCalendarMenu(user_id);
    }

    public List<TableSport> getUnUpdateSport() {
        return SportDaoHelper.getInstance().getUnUpdate();
    }

    public List<TableSportRecord> getUnUpdateSportRecord() {
        return SportRecordDaoHelper.getInstance().getUnUpdate();
    }

    /**
     * Rows from every consumer whose update flag is false.
     */
    public List<TableSleep> getUnUpdateSleep() {
        return SleepDaoHelper.getInstance().getUnUpdate();
    }

    public List<TableWarm> getUnUpdateWarm() {
        return WarmDaoHelper.getInstance().getUnUpdate();
    }

    /**
     * Same as getUnUpdateSleep but for calendar rows, across all consumers.
     */
    public List<TableCalendar> getUnCalendar() {
        return CalendarDaoHelper.getInstance().getUnUpdate();
    }
}
