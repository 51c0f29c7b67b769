/*
 * Serializable pairing of one picture string with the recovery type it belongs to; both fields
 * stay null until set.
 */
package com.vallador.activity.personal.mmk.Bean;

public class ImgsDTO extends MessageDTO {

    private String img;
    /** p1 ... */
    private String recoveryType;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getRecoveryType() {
        return recoveryType;
    }

    public void setRecoveryType(String recoveryType) {
        this.recoveryType = recoveryType;
    }
}
