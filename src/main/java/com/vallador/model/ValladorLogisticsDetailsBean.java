/*
 * Records one row of the logistics_details table: an sn plus a time and a status, all kept as
 * unparsed strings.
 */
package com.vallador.model;

import com.melvetix.db.annotation.Column;
import com.melvetix.db.annotation.Table;
import java.io.Serializable;

@Table(name = "logistics_details")
public class ValladorLogisticsDetailsBean implements Serializable {
    @Column(name = "sn")
    private String sn;
    @Column(name = "time")
    private String time;
    @Column(name = "status")
    private String status;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ValladorLogisticsDetailsBean() {
    }

    /**
     * Fills only time and status; sn stays null until setSn is called, so rows built this way
     * carry no sn.
     */
    public ValladorLogisticsDetailsBean(String time, String status) {
        this.time = time;
        this.status = status;
    }
}
