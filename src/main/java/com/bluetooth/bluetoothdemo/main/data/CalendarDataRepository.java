/*
 * Serves calendar data for the current consumer. Table records come from the local data source,
 * filtered by the consumer id that the shared-preference source supplies. Last day, cycle and
 * period length are read and written straight through that preference source. One lazily created
 * instance holds both sources.
 */
package com.bluetooth.bluetoothdemo.main.data;

import com.bluetooth.bluetoothdemo.data.LocalDataSource;
import com.bluetooth.bluetoothdemo.data.SpDateSource;
import com.bluetooth.bluetoothdemo.data.dataBase.model.TableCalendar;

import java.util.List;

public class CalendarDataRepository {
    private static CalendarDataRepository INSTANCE;
    private final LocalDataSource localDataSource;
    private final SpDateSource spDateSource;

    private CalendarDataRepository(LocalDataSource localDataSource, SpDateSource spDateSource) {
        this.localDataSource = localDataSource;
        this.spDateSource = spDateSource;
    }

    /**
     * The instance is built on the first call from each source's own instance, and later calls
     * return the same object.
     */
    public static CalendarDataRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CalendarDataRepository(LocalDataSource.getInstance(), SpDateSource.getInstance());
        }
        return INSTANCE;
    }

    public TableCalendar getCalendarRecord(String date) {
        return localDataSource.getCalendarData(date, spDateSource.getConsumerId());
    }

    /**
     * Mutates the caller's object: the consumer id and a false update flag are set on it before it
     * is stored.
     */
    public void saveCalendar(TableCalendar calendar) {
        calendar.setConsumerId(spDateSource.getConsumerId());
        calendar.setUpdate(false);
        localDataSource.saveCalendar(calendar);
    }

    public String getLastDay(){
        return spDateSource.getLastDay();
    }
    public int getCycle(){
        return spDateSource.getCycle();
    }
    /**
     * Period length is read from the duration setting.
     */
    public int getPeriod(){
        return spDateSource.getDuration();
    }

    public void saveLastDay(String day){
        spDateSource.saveLastDay(day);
    }


    public List<TableCalendar> getCalendarMenu(){
        return localDataSource.getCalendarMenu(spDateSource.getConsumerId());
    }
}
