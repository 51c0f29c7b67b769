package com.bluetooth.bluetoothdemo.data.dataBase.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * One quarter-hour slot of sport from the ring. sportOrder is "yyyy-MM-dd-N", N the slot of the day
 * (0..95), so HealthyDataRepository folds four slots into one hour.
 */
@Entity(nameInDb = "SportRecord")
public class TableSportRecord {
    @Id
    @Property(nameInDb = "SPORT_ORDER")
    private String sportOrder;
    @Property(nameInDb = "SPORT_DATE")
    private String sportDate;
    @Property(nameInDb = "CONSUMER_ID")
    private String consumerID;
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

    @Generated(hash = 326956336)
    public TableSportRecord(String sportOrder, String sportDate, String consumerID, String wareAddress, Integer step, Integer energy, Integer distance, Integer activityTime, Boolean update) {
        this.sportOrder = sportOrder;
        this.sportDate = sportDate;
        this.consumerID = consumerID;
        this.wareAddress = wareAddress;
        this.step = step;
        this.energy = energy;
        this.distance = distance;
        this.activityTime = activityTime;
        this.update = update;
    }

    @Generated(hash = 340009665)
    public TableSportRecord() {
    }

    public String getSportOrder() {
        return this.sportOrder;
    }

    public void setSportOrder(String sportOrder) {
        this.sportOrder = sportOrder;
    }

    public String getSportDate() {
        return this.sportDate;
    }

    public void setSportDate(String sportDate) {
        this.sportDate = sportDate;
    }

    public String getConsumerID() {
        return this.consumerID;
    }

    public void setConsumerID(String consumerID) {
        this.consumerID = consumerID;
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
