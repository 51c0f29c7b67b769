package com.bluetooth.bluetoothdemo.data.dataBase.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * A bound relative or friend (亲友) whose health data may be shown.
 */
@Entity(nameInDb = "Folk")
public class TableFolk {
    @Id
    @Property(nameInDb = "CONSUMER_ID")
    private String consumerId;
    @Property(nameInDb = "NAME")
    private String name;
    @Property(nameInDb = "HEADER")
    private String header;

    @Generated(hash = 544196196)
    public TableFolk(String consumerId, String name, String header) {
        this.consumerId = consumerId;
        this.name = name;
        this.header = header;
    }

    @Generated(hash = 773724269)
    public TableFolk() {
    }

    public String getConsumerId() {
        return this.consumerId;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeader() {
        return this.header;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
