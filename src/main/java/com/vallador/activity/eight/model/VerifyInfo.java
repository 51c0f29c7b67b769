/*
 * Plain string holder for a verification result: attendance state, code id and seat number.
 * Because it is Serializable with a fixed serialVersionUID, its serialized form stays compatible
 * as long as the fields do not change.
 */
package com.vallador.activity.eight.model;

import java.io.Serializable;

public class VerifyInfo implements Serializable {
    private static final long serialVersionUID = 4115635413397479219L;

    /** 1 signed up, 2 not signed up, 0 cancelled */
    private String attendMeeting;
    private String codeId;
    private String seatNumber;

    public String getAttendMeeting() {
        return attendMeeting;
    }

    public void setAttendMeeting(String attendMeeting) {
        this.attendMeeting = attendMeeting;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }
}
