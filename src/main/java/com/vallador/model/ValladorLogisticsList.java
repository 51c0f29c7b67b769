/*
 * Wraps a message string with a list of ValladorLogisticsDetailsBean rows; setData stores the list
 * reference and getData returns that same list, which is null until set.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.List;

public class ValladorLogisticsList implements Serializable {
    private String message;
    private List<ValladorLogisticsDetailsBean> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ValladorLogisticsDetailsBean> getData() {
        return data;
    }

    public void setData(List<ValladorLogisticsDetailsBean> data) {
        this.data = data;
    }
}
