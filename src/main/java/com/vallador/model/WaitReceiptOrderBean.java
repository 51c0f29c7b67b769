/*
 * Serializable wrapper around a list of DatasBean rows, each holding an sn string, a creation date
 * kept as text, the amount paid, an optional freight and a select flag.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.List;

public class WaitReceiptOrderBean implements Serializable {
    /**
     * Null until setDatas is called; the list reference is stored and returned as is, so changes
     * made through it show in this bean.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public static class DatasBean implements Serializable {
        private String sn;
        private String createDate;
        private double payedMoney;
        /**
         * Boxed, so null can stand for no freight value, unlike payedMoney, which defaults to 0.0
         * when never set.
         */
        private Double freight;
        /**
         * Travels with the row data and is serialized with it; it defaults to false.
         */
        private boolean select;

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public double getPayedMoney() {
            return payedMoney;
        }

        public void setPayedMoney(double payedMoney) {
            this.payedMoney = payedMoney;
        }

        public Double getFreight() {
            return freight;
        }

        public void setFreight(Double freight) {
            this.freight = freight;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
