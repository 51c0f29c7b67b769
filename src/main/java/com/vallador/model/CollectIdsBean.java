/*
 * Pairs a collect id with a product id, both strings with no checks in the setters, so either may
 * be null or empty when read back.
 */
package com.vallador.model;

import java.io.Serializable;

public class CollectIdsBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String collectId;
    private String productId;

    public String getCollectId() {
        return collectId;
    }

    public String getProductId() {
        return productId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
