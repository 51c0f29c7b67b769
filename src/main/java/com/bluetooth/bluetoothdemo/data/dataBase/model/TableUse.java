package com.bluetooth.bluetoothdemo.data.dataBase.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * A used file: its time, path and number.
 */
@Entity(nameInDb = "Use")
public class TableUse {
    @Id(autoincrement = true)
    @Property(nameInDb = "_id")
    private long id;
    @Property(nameInDb = "TIME")
    private long time;
    @Property(nameInDb = "PATH")
    private String path;
    @Property(nameInDb = "num")
    private String num;

    @Generated(hash = 783900119)
    public TableUse(long id, long time, String path, String num) {
        this.id = id;
        this.time = time;
        this.path = path;
        this.num = num;
    }

    @Generated(hash = 38302078)
    public TableUse() {
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getNum() {
        return this.num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
