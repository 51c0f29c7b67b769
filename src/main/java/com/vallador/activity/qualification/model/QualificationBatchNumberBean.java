/*
 * Serializable pairing of a batch-number string with a list of image strings. Both are held
 * exactly as given and stay null until set, so callers must check the list before iterating it.
 */
package com.vallador.activity.qualification.model;

import java.io.Serializable;
import java.util.List;

public class QualificationBatchNumberBean implements Serializable {
    private static final long serialVersionUID = 1011165652401424149L;

    private String batchNos;
    private List<String> image;

    public String getBatchNos() {
        return batchNos;
    }

    public void setBatchNos(String batchNos) {
        this.batchNos = batchNos;
    }

    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }
}
