/*
 * Serializable product entry: a name, an image string, and a list of QualificationBatchNumberBean,
 * each pairing a batch string with its images. The list is stored by reference and returned as is,
 * so changes made through the getter change this bean. It stays null until set.
 */
package com.vallador.activity.qualification.model;

import java.io.Serializable;
import java.util.List;

public class QualificationBean implements Serializable {
    private static final long serialVersionUID = 714806964754267552L;

    private String productName;
    private String productImage;
    private List<QualificationBatchNumberBean> batchNos;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public List<QualificationBatchNumberBean> getBatchNos() {
        return batchNos;
    }

    public void setBatchNos(List<QualificationBatchNumberBean> batchNos) {
        this.batchNos = batchNos;
    }
}
