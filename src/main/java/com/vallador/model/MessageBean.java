/*
 * Maps one stored message to a table through @Table and @Column, naming every column after its
 * field, and orders messages by their date string via compareTo. The fields are public and also
 * reachable through a few accessors. Only status and tag have setters.
 */
package com.vallador.model;

import com.melvetix.db.annotation.Column;
import com.melvetix.db.annotation.Table;
import com.melvetix.utils.comparator.IComparator;
import java.io.Serializable;

@Table(name = "vallador_news")
public class MessageBean implements Serializable, IComparator<MessageBean> {
    @Column(name = "id")
    public String id;
    @Column(name = "nId")
    public String nId;
    @Column(name = "type")
    public String type;
    @Column(name = "msgType")
    public String msgType;
    @Column(name = "message")
    public String message;
    @Column(name = "status")
    public String status;
    @Column(name = "date")
    public String date;
    @Column(name = "tag")
    public String tag;

    public String getType() {
        return type;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getMessage() {
        return message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Newest first: dates ("yyyy-MM-dd HH:mm") compare as text, so a later date sorts before an
     * earlier one and messages of the same age stay next to each other.
     */
    @Override
    public int compareTo(MessageBean another) {
        // Reversing the operands gives descending order. A null date on either side makes
        // String.compareTo throw NullPointerException.
        return another.date.compareTo(date);
    }
}
