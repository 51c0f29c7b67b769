/*
 * Holds a list of entries, each with a name and a creation date kept as a string.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BillboardMemberDetailBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The list is an ArrayList rather than the List interface, so setDatas takes only that class.
     * It stays null until set, and the date strings are never parsed here.
     */
    private ArrayList<DatasBean> datas;

    public ArrayList<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String name;
        private String createDate;

        public String getName() {
            return name;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }

    public void setDatas(ArrayList<DatasBean> datas) {
        this.datas = datas;
    }
}
