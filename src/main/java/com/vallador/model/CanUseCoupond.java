/*
 * Holds a list of coupon groups. Each group has a name, a face value, a maximum amount, a use list
 * of batch id and amount pairs, and selection state in the form of a select flag and selectCount.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CanUseCoupond implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * datas is a concrete ArrayList that stays null until setDatas runs.
     */
    private ArrayList<DatasBean> datas;

    public ArrayList<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * selectCount and select start at 0 and false. Nothing here ties selectCount to select or
         * to the size of useList.
         */
        private int selectCount;
        private List<UseListBean> useList;
        private boolean select;
        /**
         * maxAmount is a double while couponFaceValue is a String, so comparing the two means
         * parsing the string first, which fails on empty or non-numeric text.
         */
        private double maxAmount;
        /**
         * calculationPerformance is a plain flag that defaults to false and changes only through
         * its setter.
         */
        private boolean calculationPerformance;
        private String couponName;
        private String couponFaceValue;

        public int getSelectCount() {
            return selectCount;
        }

        public void setSelectCount(int selectCount) {
            this.selectCount = selectCount;
        }

        public List<UseListBean> getUseList() {
            return useList;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public double getMaxAmount() {
            return maxAmount;
        }

        public boolean isCalculationPerformance() {
            return calculationPerformance;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getCouponFaceValue() {
            return couponFaceValue;
        }

        public static class UseListBean implements Serializable {
            private static final long serialVersionUID = 1L;

            /**
             * Each use entry pairs a batch id with a double amount. Summing amounts in double can
             * drift; for example, 0.1 + 0.2 gives 0.30000000000000004, so compare totals with a
             * tolerance or after rounding.
             */
            private double amount;
            private String couponBatchId;

            public double getAmount() {
                return amount;
            }

            public String getCouponBatchId() {
                return couponBatchId;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public void setCouponBatchId(String couponBatchId) {
                this.couponBatchId = couponBatchId;
            }
        }

        public void setUseList(List<UseListBean> useList) {
            this.useList = useList;
        }

        public void setMaxAmount(double maxAmount) {
            this.maxAmount = maxAmount;
        }

        public void setCalculationPerformance(boolean calculationPerformance) {
            this.calculationPerformance = calculationPerformance;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public void setCouponFaceValue(String couponFaceValue) {
            this.couponFaceValue = couponFaceValue;
        }
    }

    public void setDatas(ArrayList<DatasBean> datas) {
        this.datas = datas;
    }
}
