/*
 * Holds two configuration values: a description string and an int flag that defaults to 0.
 */
package com.vallador.model;

import java.io.Serializable;

/**
 * Serializable without an explicit serialVersionUID, so the JVM derives one from the class
 * structure, and adding or renaming members changes it.
 */
public class AstsAppConfigBean implements Serializable{

    private String jsonFileDescription;
    private int showAddressManagement;

    public String getJsonFileDescription() {
        return jsonFileDescription;
    }

    public void setJsonFileDescription(String jsonFileDescription) {
        this.jsonFileDescription = jsonFileDescription;
    }

    public int getShowAddressManagement() {
        return showAddressManagement;
    }

    public void setShowAddressManagement(int showAddressManagement) {
        this.showAddressManagement = showAddressManagement;
    }
}
