package com.bluetooth.bluetoothdemo.data.dataBase.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * A chat contact: its id and phone number.
 */
@Entity(nameInDb = "ChatUse")
public class ChatUse {
    @Id
    @Property(nameInDb = "ID")
    private String id;
    @Property(nameInDb = "PHONE")
    private String phone;

    @Generated(hash = 171551093)
    public ChatUse(String id, String phone) {
        this.id = id;
        this.phone = phone;
    }

    @Generated(hash = 268671650)
    public ChatUse() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
