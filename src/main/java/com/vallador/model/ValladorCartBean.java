/*
 * Holds one cart line: id, productId, pname, price as a string, an int quantity, createStore,
 * specDetailId1 and storeId. The only constructor takes six of these, so every instance is made
 * with them, while id and storeId stay null until their setters run.
 */
package com.vallador.model;

import java.io.Serializable;

public class ValladorCartBean implements Serializable {
    private String id;
    private String productId;
    private String pname;
    /**
     * Text, so totals must parse it; for example "12.50" with quantity 2 gives 25.00 only after
     * the caller converts it.
     */
    private String price;
    /**
     * Primitive, so it cannot be null; negative or zero values are not rejected.
     */
    private int quantity;
    private String createStore;
    private String specDetailId1;
    private String storeId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getCreateStore() {
        return createStore;
    }

    public void setCreateStore(String createStore) {
        this.createStore = createStore;
    }

    public String getSpecDetailId1() {
        return specDetailId1;
    }

    public void setSpecDetailId1(String specDetailId1) {
        this.specDetailId1 = specDetailId1;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * Declaring this constructor removes the default no-argument one, so new ValladorCartBean()
     * does not compile.
     */
    public ValladorCartBean(String productId, String pname, String price, int quantity, String createStore, String specDetailId1) {
        this.productId = productId;
        this.pname = pname;
        this.price = price;
        this.quantity = quantity;
        this.createStore = createStore;
        this.specDetailId1 = specDetailId1;
    }
}
