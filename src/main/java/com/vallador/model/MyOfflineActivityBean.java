/*
 * Carries one offline activity entry as eight String fields with plain accessors. Ids, statuses
 * and both application dates are all kept as text, so nothing here parses, compares or orders
 * them. Every field starts null, and each setter simply replaces the stored value.
 */
package com.vallador.model;

import java.io.Serializable;

public class MyOfflineActivityBean implements Serializable {
    private String id;
    private String title;
    private String address;
    private String path;
    /**
     * activityStatus and applyStatus are separate fields, so either one can change without the
     * other.
     */
    private String activityStatus;
    private String applyStatus;
    /**
     * The begin and end values are unrelated strings here, and nothing checks that the begin value
     * comes before the end value.
     */
    private String applyBeginDate;
    private String applyEndDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getApplyBeginDate() {
        return applyBeginDate;
    }

    public void setApplyBeginDate(String applyBeginDate) {
        this.applyBeginDate = applyBeginDate;
    }

    public String getApplyEndDate() {
        return applyEndDate;
    }

    public void setApplyEndDate(String applyEndDate) {
        this.applyEndDate = applyEndDate;
    }
}
