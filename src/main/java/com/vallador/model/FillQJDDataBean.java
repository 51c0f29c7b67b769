/*
 * Groups name, type and id strings with a showSearch flag, all independent mutable properties.
 * There is no constructor, so a new instance starts with null strings and showSearch false.
 */
package com.vallador.model;

import java.io.Serializable;

public class FillQJDDataBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String type;
    private String id;
    /**
     * Reads false until setShowSearch is called with true.
     */
    private boolean showSearch;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isShowSearch() {
        return showSearch;
    }

    public void setShowSearch(boolean showSearch) {
        this.showSearch = showSearch;
    }
}
