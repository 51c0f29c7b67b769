/*
 * Holds an id and a proName as strings; ValladorTraceInfoBean keeps a list of these in codeList.
 */
package com.vallador.model;

import java.io.Serializable;

public class ValladorProBarcodeBean implements Serializable {
    private String id;
    private String proName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }
}
