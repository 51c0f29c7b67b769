/*
 * Holds an id and a dename as strings, both null until set; unlike the annotated beans it carries
 * no table or column annotations.
 */
package com.vallador.model;

import java.io.Serializable;

public class ValladorDeliveryCorpBean implements Serializable {
    private String id;
    private String dename;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDename() {
        return dename;
    }

    public void setDename(String dename) {
        this.dename = dename;
    }
}
