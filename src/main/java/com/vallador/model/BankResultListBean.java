/*
 * Holds a list of banks with a province code; each entry keeps a bank name, a bank code and a
 * select flag.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BankResultListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The list is typed as the concrete ArrayList, so setBank_list takes only that class. It stays
     * null until set.
     */
    private ArrayList<BankListBean> bank_list;
    private String province_code;

    public ArrayList<BankListBean> getBank_list() {
        return bank_list;
    }

    public String getProvince_code() {
        return province_code;
    }

    public static class BankListBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String bank_name;
        private String bank_code;
        /**
         * select is the only field that is not bank data. It defaults to false and changes only
         * through setSelect.
         */
        private boolean select;

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_code() {
            return bank_code;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public void setBank_code(String bank_code) {
            this.bank_code = bank_code;
        }
    }

    public void setBank_list(ArrayList<BankListBean> bank_list) {
        this.bank_list = bank_list;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }
}
