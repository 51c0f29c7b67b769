/*
 * Serializable envelope of an int status, a message string and an ArrayList of CollectIdsBean
 * entries held in content.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.ArrayList;

public class WrapCollectIdsBean implements Serializable {
    private int status;
    private String message;
    /**
     * Typed as ArrayList rather than List, so a caller of the setter must pass that class; it
     * stays null until set.
     */
    private ArrayList<CollectIdsBean> content;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<CollectIdsBean> getContent() {
        return content;
    }

    public void setContent(ArrayList<CollectIdsBean> content) {
        this.content = content;
    }
}
