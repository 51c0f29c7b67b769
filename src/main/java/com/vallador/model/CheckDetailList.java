package com.vallador.model;

import java.util.List;

/**
 * Carries a status string, one ValladorMciroBean and a list of CheckDetail. Each field stays null
 * until its setter is called.
 */
public class CheckDetailList {

    private String distStatus;
    private ValladorMciroBean dist;
    private List<CheckDetail> checkDetail;

    public List<CheckDetail> getCheckDetail() {
        return checkDetail;
    }

    public void setCheckDetail(List<CheckDetail> checkDetail) {
        this.checkDetail = checkDetail;
    }

    public String getDistStatus() {
        return distStatus;
    }

    public void setDistStatus(String distStatus) {
        this.distStatus = distStatus;
    }

    public ValladorMciroBean getDist() {
        return dist;
    }

    public void setDist(ValladorMciroBean dist) {
        this.dist = dist;
    }

}
