/*
 * Wraps a list of item rows, each an id, name and unit held as strings. The outer class only holds
 * the list; rows are built and filled separately and added by the caller.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.List;

public class SubmitBasicFourItemBean implements Serializable {
    /**
     * Null until set; the caller's list is kept as given, not copied.
     */
    private List<BfiItemsListBean> bfiItemsList;

    public List<BfiItemsListBean> getBfiItemsList() {
        return bfiItemsList;
    }

    public void setBfiItemsList(List<BfiItemsListBean> bfiItemsList) {
        this.bfiItemsList = bfiItemsList;
    }

    /**
     * Static nested row type, creatable without an outer instance and serialized with the parent
     * list.
     */
    public static class BfiItemsListBean implements Serializable {
        private String id;
        private String name;
        private String unit;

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

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
