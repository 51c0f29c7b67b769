package com.bluetooth.bluetoothdemo.data.dataBase.model;

import java.io.Serializable;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Transient;

/**
 * One IM (group chat) message, as the server sends it and as it is cached locally. contentType: 0 text,
 * 1 picture, 2 voice (content then holds the voice JSON); dt is the send time in ms; msgCode the
 * server's running message number; msgContent the local voice file path once downloaded.
 */
@Entity(nameInDb = "ImMsg")
public class ImMsgBean implements Serializable {
    private static final long serialVersionUID = 1L;

    @Id(autoincrement = true)
    @Property(nameInDb = "_id")
    private Long id;
    @Property(nameInDb = "MSG_CODE")
    private long msgCode;
    @Property(nameInDb = "RECEIVE_UID")
    private String receiveUid;
    @Property(nameInDb = "FROM_UID")
    private String fromUid;
    @Property(nameInDb = "TYPE")
    private int type;
    @Property(nameInDb = "CONTENT_TYPE")
    private int contentType;
    @Property(nameInDb = "CONTENT")
    private String content;
    @Property(nameInDb = "MSG_CONTENT")
    private String msgContent;
    @Property(nameInDb = "DT")
    private long dt;
    @Property(nameInDb = "USER_NAME")
    private String userName;
    @Property(nameInDb = "PORTRAIT")
    private String portrait;
    /** Whether the chat list shows this message as the one playing; not stored. */
    @Transient
    public boolean isSelect;

    @Generated(hash = 371363295)
    public ImMsgBean(Long id, long msgCode, String receiveUid, String fromUid, int type, int contentType, String content, String msgContent, long dt, String userName, String portrait) {
        this.id = id;
        this.msgCode = msgCode;
        this.receiveUid = receiveUid;
        this.fromUid = fromUid;
        this.type = type;
        this.contentType = contentType;
        this.content = content;
        this.msgContent = msgContent;
        this.dt = dt;
        this.userName = userName;
        this.portrait = portrait;
    }

    @Generated(hash = 1214455268)
    public ImMsgBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getMsgCode() {
        return this.msgCode;
    }

    public void setMsgCode(long msgCode) {
        this.msgCode = msgCode;
    }

    public String getReceiveUid() {
        return this.receiveUid;
    }

    public void setReceiveUid(String receiveUid) {
        this.receiveUid = receiveUid;
    }

    public String getFromUid() {
        return this.fromUid;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getContentType() {
        return this.contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMsgContent() {
        return this.msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public long getDt() {
        return this.dt;
    }

    public void setDt(long dt) {
        this.dt = dt;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPortrait() {
        return this.portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
