/*
 * Carries a flag and a list of name entries, each a nested TcmDoctorNameListBean holding a code, a
 * name and a selection flag. Neither class implements Serializable, unlike several other beans in
 * this package.
 */
package com.vallador.model;

import java.util.List;

public class TcmNameBean {

    private boolean includeTcmProduct;
    private List<TcmDoctorNameListBean> tcmDoctorNameList;

    /**
     * Prints the list through List.toString, which calls each element's toString below; a null
     * list prints as null.
     */
    @Override
    public String toString() {
        return "TcmNameBean{" +
                "includeTcmProduct=" + includeTcmProduct +
                ", tcmDoctorNameList=" + tcmDoctorNameList +
                '}';
    }

    public boolean isIncludeTcmProduct() {
        return includeTcmProduct;
    }

    public void setIncludeTcmProduct(boolean includeTcmProduct) {
        this.includeTcmProduct = includeTcmProduct;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change this bean; it is null
     * until set.
     */
    public List<TcmDoctorNameListBean> getTcmDoctorNameList() {
        return tcmDoctorNameList;
    }

    public void setTcmDoctorNameList(List<TcmDoctorNameListBean> tcmDoctorNameList) {
        this.tcmDoctorNameList = tcmDoctorNameList;
    }

    public static class TcmDoctorNameListBean {
        /**
         * typecode : ddddbc
         * typename : ddddafasdfadsf
         * isSelect : false
         */

        private String typecode;
        private String typename;
        private boolean isSelect;

        @Override
        public String toString() {
            return "TcmDoctorNameListBean{" +
                    "typecode='" + typecode + '\'' +
                    ", typename='" + typename + '\'' +
                    ", isSelect=" + isSelect +
                    '}';
        }

        /**
         * The field is isSelect but the accessors are isSelect and setSelect, so bean-style
         * introspection sees the property as select.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getTypecode() {
            return typecode;
        }

        public void setTypecode(String typecode) {
            this.typecode = typecode;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }


    }
}
