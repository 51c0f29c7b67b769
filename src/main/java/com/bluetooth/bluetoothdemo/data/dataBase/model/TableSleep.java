package com.bluetooth.bluetoothdemo.data.dataBase.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * One night of sleep as the ring reports it, keyed by its "yyyy-MM-dd" date; durations in minutes,
 * start and end as "HH:mm".
 */
@Entity(nameInDb = "Sleep")
public class TableSleep {
    @Id
    @Property(nameInDb = "SLEEP_DATE")
    private String sleepDate;
    @Property(nameInDb = "CONSUMER_ID")
    private String consumerId;
    @Property(nameInDb = "WARE_ADDRESS")
    private String wareAddress;
    @Property(nameInDb = "START_TIME")
    private String startTime;
    @Property(nameInDb = "END_TIME")
    private String endTime;
    @Property(nameInDb = "DURATION")
    private Integer duration;
    @Property(nameInDb = "SHALLOW_SLEEP")
    private Integer shallowSleep;
    @Property(nameInDb = "DEEP_SLEEP")
    private Integer deepSleep;
    @Property(nameInDb = "UPDATE")
    private Boolean update;

    @Generated(hash = 43423554)
    public TableSleep(String sleepDate, String consumerId, String wareAddress, String startTime, String endTime, Integer duration, Integer shallowSleep, Integer deepSleep, Boolean update) {
        this.sleepDate = sleepDate;
        this.consumerId = consumerId;
        this.wareAddress = wareAddress;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.shallowSleep = shallowSleep;
        this.deepSleep = deepSleep;
        this.update = update;
    }

    @Generated(hash = 989820051)
    public TableSleep() {
    }

    public String getSleepDate() {
        return this.sleepDate;
    }

    public void setSleepDate(String sleepDate) {
        this.sleepDate = sleepDate;
    }

    public String getConsumerId() {
        return this.consumerId;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public String getWareAddress() {
        return this.wareAddress;
    }

    public void setWareAddress(String wareAddress) {
        this.wareAddress = wareAddress;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Integer getDuration() {
        return this.duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getShallowSleep() {
        return this.shallowSleep;
    }

    public void setShallowSleep(Integer shallowSleep) {
        this.shallowSleep = shallowSleep;
    }

    public Integer getDeepSleep() {
        return this.deepSleep;
    }

    public void setDeepSleep(Integer deepSleep) {
        this.deepSleep = deepSleep;
    }

    public Boolean getUpdate() {
        return this.update;
    }

    public void setUpdate(Boolean update) {
        this.update = update;
    }
}
