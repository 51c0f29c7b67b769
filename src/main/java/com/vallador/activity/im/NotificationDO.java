/*
 * Plain holder for one notification's content text, title, ticker, numeric id and extra JSON data.
 * Notifications.notify copies the title, ticker and content into the system notification. It uses
 * nid both as the notification id and as the PendingIntent request code.
 */
package com.vallador.activity.im;

import org.json.JSONObject;

/** A notification built from a pushed message: what MyReceiver reads out of the payload. */
public class NotificationDO {
    private String content;
    private String title;
    private String ticker;
    /**
     * Defaults to 0. Two notifications posted with the same nid replace each other in the tray.
     */
    private int nid;
    private JSONObject extras;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTicker() {
        return ticker;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public int getNid() {
        return nid;
    }

    public void setNid(int nid) {
        this.nid = nid;
    }

    public JSONObject getExtras() {
        return extras;
    }

    public void setExtras(JSONObject extras) {
        this.extras = extras;
    }
}
