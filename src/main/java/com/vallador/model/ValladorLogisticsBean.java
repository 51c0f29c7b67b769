/*
 * Maps a single sn string to the sn column of the logistics table, with a plain getter and setter.
 */
package com.vallador.model;

import com.melvetix.db.annotation.Column;
import com.melvetix.db.annotation.Table;
import java.io.Serializable;

@Table(name = "logistics")
public class ValladorLogisticsBean implements Serializable {
    @Column(name = "sn")
    private String sn;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
