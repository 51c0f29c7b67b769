/*
 * Serializable record of seven string fields (id, status, result, name, level, thirdPartyCode and
 * thirdPartyId), each with a plain getter and setter. Every value is kept as text, status and
 * level included, so any numeric or coded meaning is left to the code that reads it, and unset
 * fields read as null.
 */
package com.vallador.model;

import java.io.Serializable;

public class VideoSettledInBean implements Serializable {
    private String id;
    private String status;
    private String result;
    private String name;
    private String level;
    /**
     * Paired with thirdPartyId, but each is stored as given, with no check that one is set when
     * the other is.
     */
    private String thirdPartyCode;
    private String thirdPartyId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getThirdPartyCode() {
        return thirdPartyCode;
    }

    public void setThirdPartyCode(String thirdPartyCode) {
        this.thirdPartyCode = thirdPartyCode;
    }

    public String getThirdPartyId() {
        return thirdPartyId;
    }

    public void setThirdPartyId(String thirdPartyId) {
        this.thirdPartyId = thirdPartyId;
    }
}
