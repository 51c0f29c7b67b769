package com.bluetooth.bluetoothdemo.data.dataBase.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Keep;

/**
 * One day of the period calendar, keyed by its "yyyy-MM-dd" date. isMenstruation: 0 none, 1 first day
 * of a period, 2 a following period day, 3 a marked (dangerous) day. habit and uncomfortable hold the
 * chosen positions as ".1.3"; update says whether the day was uploaded.
 */
@Entity(nameInDb = "Calendar")
public class TableCalendar {
    @Property(nameInDb = "CONSUMER_ID")
    private String consumerId;
    @Property(nameInDb = "IS_MENSTRUATION")
    private Integer isMenstruation;
    @Property(nameInDb = "DYSMENORRHEA")
    private Integer dysmenorrhea;
    @Property(nameInDb = "HAVE_SEX")
    private String haveSex;
    @Property(nameInDb = "HABIT")
    private String habit;
    @Id
    @Property(nameInDb = "DATE")
    private String date;
    @Property(nameInDb = "UNCOMFORTABLE")
    private String uncomfortable;
    @Property(nameInDb = "UPDATE")
    private Boolean update;
    @Property(nameInDb = "LIULIANG")
    private Integer liuliang;
    @Property(nameInDb = "IS_LOVE")
    private Integer isLove;

    @Generated(hash = 442786240)
    public TableCalendar(String consumerId, Integer isMenstruation, Integer dysmenorrhea, String haveSex, String habit, String date, String uncomfortable, Boolean update, Integer liuliang, Integer isLove) {
        this.consumerId = consumerId;
        this.isMenstruation = isMenstruation;
        this.dysmenorrhea = dysmenorrhea;
        this.haveSex = haveSex;
        this.habit = habit;
        this.date = date;
        this.uncomfortable = uncomfortable;
        this.update = update;
        this.liuliang = liuliang;
        this.isLove = isLove;
    }

    @Generated(hash = 575416048)
    public TableCalendar() {
        isMenstruation = 0;
        dysmenorrhea = 0;
        liuliang = 0;
        isLove = 0;
        update = false;
    }

    /**
     * A blank day record for the given "yyyy-MM-dd" date: no period, no marks, not uploaded.
     */
    @Keep
    public TableCalendar(String date) {
        this();
        this.date = date;
    }

    public String getConsumerId() {
        return this.consumerId;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public Integer getIsMenstruation() {
        return this.isMenstruation;
    }

    public void setIsMenstruation(Integer isMenstruation) {
        this.isMenstruation = isMenstruation;
    }

    public Integer getDysmenorrhea() {
        return this.dysmenorrhea;
    }

    public void setDysmenorrhea(Integer dysmenorrhea) {
        this.dysmenorrhea = dysmenorrhea;
    }

    public String getHaveSex() {
        return this.haveSex;
    }

    public void setHaveSex(String haveSex) {
        this.haveSex = haveSex;
    }

    public String getHabit() {
        return this.habit;
    }

    public void setHabit(String habit) {
        this.habit = habit;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUncomfortable() {
        return this.uncomfortable;
    }

    public void setUncomfortable(String uncomfortable) {
        this.uncomfortable = uncomfortable;
    }

    public Boolean getUpdate() {
        return this.update;
    }

    public void setUpdate(Boolean update) {
        this.update = update;
    }

    public Integer getLiuliang() {
        return this.liuliang;
    }

    public void setLiuliang(Integer liuliang) {
        this.liuliang = liuliang;
    }

    public Integer getIsLove() {
        return this.isLove;
    }

    public void setIsLove(Integer isLove) {
        this.isLove = isLove;
    }
}
