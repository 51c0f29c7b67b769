/*
 * Wraps a single certifyId string that is read and replaced through its getter and setter, with no
 * check on either path.
 */
package com.vallador.model;

import java.io.Serializable;

public class FaceEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String certifyId;

    public String getCertifyId() {
        return certifyId;
    }

    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }
}
