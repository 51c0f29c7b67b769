package com.bluetooth.bluetoothdemo.data.dataBase.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * One day's sport totals from the ring (steps, energy, distance in cm, activity minutes).
 */
@Entity(nameInDb = "Sport")
public class TableSport {
    @Property(nameInDb = "CONSUMER_ID")
    private String consumerId;
    @Id
    @Property(nameInDb = "SPORT_DATE")
    private String sportDate;
    @Property(nameInDb = "WARE_ADDRESS")
    private String wareAddress;
    @Property(nameInDb = "STEP")
    private Integer step;
    @Property(nameInDb = "ENERGY")
    private Integer energy;
    @Property(nameInDb = "DISTANCE")
    private Integer distance;
    @Property(nameInDb = "ACTIVITY_TIME")
    private Integer activityTime;
    @Property(nameInDb = "UPDATE")
    private Boolean update;

    @Generated(hash = 1270780480)
    public TableSport(String consumerId, String sportDate, String wareAddress, Integer step, Integer energy, Integer distance, Integer activityTime, Boolean update) {
        this.consumerId = consumerId;
        this.sportDate = sportDate;
        this.wareAddress = wareAddress;
        this.step = step;
        this.energy = energy;
        this.distance = distance;
        this.activityTime = activityTime;
        this.update = update;
    }

    @Generated(hash = 571558463)
    public TableSport() {
    }

    public String getConsumerId() {
        return this.consumerId;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public String getSportDate() {
        return this.sportDate;
    }

    public void setSportDate(String sportDate) {
        this.sportDate = sportDate;
    }

    public String getWareAddress() {
        return this.wareAddress;
    }

    public void setWareAddress(String wareAddress) {
        this.wareAddress = wareAddress;
    }

    public Integer getStep() {
        return this.step;
    }

    public void setStep(Integer step) {
        this.step = step;
    }

    public Integer getEnergy() {
        return this.energy;
    }

    public void setEnergy(Integer energy) {
        this.energy = energy;
    }

    public Integer getDistance() {
        return this.distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public Integer getActivityTime() {
        return this.activityTime;
    }

    public void setActivityTime(Integer activityTime) {
        this.activityTime = activityTime;
    }

    public Boolean getUpdate() {
        return this.update;
    }

    public void setUpdate(Boolean update) {
        this.update = update;
    }
}
