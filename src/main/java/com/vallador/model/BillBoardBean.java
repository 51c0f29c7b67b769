/*
 * Holds one billboard row of head image, gainer name and counts, all strings.
 */
package com.vallador.model;

import java.io.Serializable;

public class BillBoardBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String headimage;
    private String gainername;
    /**
     * counts is a String, so sorting rows by it as text puts "10" before "9"; numeric sorting
     * needs parsing.
     */
    private String counts;

    public String getHeadimage() {
        return headimage;
    }

    public String getGainername() {
        return gainername;
    }

    public String getCounts() {
        return counts;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public void setGainername(String gainername) {
        this.gainername = gainername;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }
}
