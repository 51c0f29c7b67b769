/*
 * Describes one entry with sequences, status, code, receiveName and useMemberName, all strings set
 * independently. Status is free text rather than an enum. Any value is accepted, and code
 * comparing it must match the exact string.
 */
package com.vallador.model;

import java.io.Serializable;

public class LuckBagsListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Stored as one string; nothing here splits it or checks its contents.
     */
    private String sequences;
    private String status;
    private String code;
    private String receiveName;
    /**
     * Starts null like every field here, so a reader must allow for it being absent.
     */
    private String useMemberName;

    public String getSequences() {
        return sequences;
    }

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getUseMemberName() {
        return useMemberName;
    }

    public void setSequences(String sequences) {
        this.sequences = sequences;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public void setUseMemberName(String useMemberName) {
        this.useMemberName = useMemberName;
    }
}
