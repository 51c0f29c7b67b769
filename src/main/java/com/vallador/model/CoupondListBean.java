package com.vallador.model;

import java.io.Serializable;
import java.util.List;

public class CoupondListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String remark;
        private boolean present;
        private String quantity;
        private String couponName;
        private boolean extend1;
        private String useRuleText;
        private double amount;
        private String sn;
        private String validStartTime;
        private String validEndTime;
        private String couponPlanId;

        public String getRemark() {
            return remark;
        }

        public boolean isPresent() {
            return present;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getCouponName() {
            return couponName;
        }

        public boolean isExtend1() {
            return extend1;
        }

        public String getUseRuleText() {
            return useRuleText;
        }

        public double getAmount() {
            return amount;
        }

        public String getSn() {
            return sn;
        }

        public String getValidStartTime() {
            return validStartTime;
        }

        public String getValidEndTime() {
            return validEndTime;
        }

        public String getCouponPlanId() {
            return couponPlanId;
        }
    }
}
