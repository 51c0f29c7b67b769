/*
 * Holds a list of coupon rows, each with names, rule text, an amount, two validity times and ids.
 * The outer bean only stores and hands back the list; all per-coupon data sits in the nested
 * DatasBean.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.List;

public class CoupondListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Null until setDatas runs; getDatas returns the stored list itself, so edits through it
     * change this bean.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    /**
     * Static and Serializable, so rows can be made without an outer instance and serialize along
     * with the list.
     */
    public static class DatasBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String remark;
        /**
         * Both booleans in this row default to false when the data never sets them.
         */
        private boolean present;
        /**
         * Kept as a String, unlike the int quantity in CoupondProductBean, so numeric use needs
         * parsing.
         */
        private String quantity;
        private String couponName;
        private boolean extend1;
        private String useRuleText;
        /**
         * A double, so sums of amounts can carry binary rounding error.
         */
        private double amount;
        private String sn;
        /**
         * Both validity bounds are 0 when never set, the same as an explicit 0, so the two cases
         * cannot be told apart.
         */
        private long validStartTime;
        private long validEndTime;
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

        public long getValidStartTime() {
            return validStartTime;
        }

        public long getValidEndTime() {
            return validEndTime;
        }

        public String getCouponPlanId() {
            return couponPlanId;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setPresent(boolean present) {
            this.present = present;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public void setExtend1(boolean extend1) {
            this.extend1 = extend1;
        }

        public void setUseRuleText(String useRuleText) {
            this.useRuleText = useRuleText;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setValidStartTime(long validStartTime) {
            this.validStartTime = validStartTime;
        }

        public void setValidEndTime(long validEndTime) {
            this.validEndTime = validEndTime;
        }

        public void setCouponPlanId(String couponPlanId) {
            this.couponPlanId = couponPlanId;
        }
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }
}
