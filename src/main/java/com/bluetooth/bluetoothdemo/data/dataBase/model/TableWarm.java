package com.bluetooth.bluetoothdemo.data.dataBase.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * One heating (warming) session of the ring: temperature, duration in minutes and start time.
 */
@Entity(nameInDb = "Warm")
public class TableWarm {
    @Id(autoincrement = true)
    @Property(nameInDb = "_id")
    private Long id;
    @Property(nameInDb = "CONSUMER_ID")
    private String consumerId;
    @Property(nameInDb = "WARE_ADDRESS")
    private String wareAddress;
    @Property(nameInDb = "TEMPERATURE")
    private Integer temperature;
    @Property(nameInDb = "DURATION")
    private Integer duration;
    @Property(nameInDb = "START_TIME")
    private java.util.Date startTime;
    @Property(nameInDb = "END_TIME")
    private java.util.Date endTime;
    @Property(nameInDb = "UPDATE")
    private Boolean update;

    @Generated(hash = 1823478521)
    public TableWarm(Long id, String consumerId, String wareAddress, Integer temperature, Integer duration, java.util.Date startTime, java.util.Date endTime, Boolean update) {
        this.id = id;
        this.consumerId = consumerId;
        this.wareAddress = wareAddress;
        this.temperature = temperature;
        this.duration = duration;
        this.startTime = startTime;
        this.endTime = endTime;
        this.update = update;
    }

    @Generated(hash = 1715767692)
    public TableWarm() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public Integer getTemperature() {
        return this.temperature;
    }

    public void setTemperature(Integer temperature) {
        this.temperature = temperature;
    }

    public Integer getDuration() {
        return this.duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public java.util.Date getStartTime() {
        return this.startTime;
    }

    public void setStartTime(java.util.Date startTime) {
        this.startTime = startTime;
    }

    public java.util.Date getEndTime() {
        return this.endTime;
    }

    public void setEndTime(java.util.Date endTime) {
        this.endTime = endTime;
    }

    public Boolean getUpdate() {
        return this.update;
    }

    public void setUpdate(Boolean update) {
        this.update = update;
    }
}
