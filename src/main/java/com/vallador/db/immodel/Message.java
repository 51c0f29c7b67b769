/*
 * Maps a row of vallador_im_message to two fields: the id column, marked as the key, and senderId.
 * It implements Serializable with a fixed serialVersionUID.
 */
package com.vallador.db.immodel;

import com.melvetix.db.annotation.Column;
import com.melvetix.db.annotation.Id;
import com.melvetix.db.annotation.Table;

import java.io.Serializable;

/**
 * An IM message kept in the local table vallador_im_message, looked up by its sender.
 */
@Table(name = "vallador_im_message")
public class Message implements Serializable {

    private static final long serialVersionUID = 5177263529370284013L;

    @Column(name = "id")
    @Id
    private int id;

    @Column(name = "senderId")
    private String senderId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }
}
