/*
 * Holds the details of one training activity as ten independent String fields with plain
 * accessors. Times, status and the activity id are all text, so nothing here parses a time, orders
 * the apply window against the activity window or checks status values. Each field starts null,
 * and each setter simply overwrites it.
 */
package com.vallador.model;

import java.io.Serializable;

public class OfflineTrainActivityDetailBean implements Serializable {
    private String activityId;
    private String image;
    private String title;
    /**
     * explain is stored exactly as given; the bean does not trim it, escape it or limit its
     * length.
     */
    private String explain;
    private String activityBeginTime;
    private String activityEndTime;
    /**
     * Two time windows are kept, one for applying and one for the activity itself. The class links
     * neither to the other, so an apply end that falls after the activity begin is stored without
     * complaint.
     */
    private String applyBeginTime;
    private String applyEndTime;
    private String address;
    private String status;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getActivityBeginTime() {
        return activityBeginTime;
    }

    public void setActivityBeginTime(String activityBeginTime) {
        this.activityBeginTime = activityBeginTime;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public String getApplyBeginTime() {
        return applyBeginTime;
    }

    public void setApplyBeginTime(String applyBeginTime) {
        this.applyBeginTime = applyBeginTime;
    }

    public String getApplyEndTime() {
        return applyEndTime;
    }

    public void setApplyEndTime(String applyEndTime) {
        this.applyEndTime = applyEndTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
