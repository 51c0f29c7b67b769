/*
 * Holds one selectable login entry: id, name, mciroNo, password, image, store code and address,
 * plus a selection flag. The fields are plain getters and setters with no checks, and select is
 * the only state that shows a choice. Nothing here enforces that just one entry in a list is
 * selected.
 */
package com.vallador.model;

import java.io.Serializable;

public class SelectLoginBean implements Serializable {
    private String id;
    private String name;
    private String mciroNo;
    /**
     * Stored and returned as a plain string with no masking or transformation.
     */
    private String password;
    private String image;
    private String storeCode;
    private String storeAddress;
    /**
     * Primitive, so new entries start unselected until setSelect(true) is called.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMciroNo() {
        return mciroNo;
    }

    public void setMciroNo(String mciroNo) {
        this.mciroNo = mciroNo;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
