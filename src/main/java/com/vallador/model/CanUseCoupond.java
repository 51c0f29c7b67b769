package com.vallador.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CanUseCoupond implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<DatasBean> datas;

    public ArrayList<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private int selectCount;
        private List<UseListBean> useList;
        private boolean select;
        private double maxAmount;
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

            private double amount;
            private String couponBatchId;

            public double getAmount() {
                return amount;
            }

            public String getCouponBatchId() {
                return couponBatchId;
            }
        }
    }
}
