/*
 * Holds one cost breakdown object, a returnId string and an isSubmit flag; the nested
 * CostDetailBean carries three double totals and several Object-typed fields. Both classes are
 * plain mutable holders with implicit no-argument constructors. The nested class is static, so it
 * can be built on its own and attached through setCostDetail.
 */
package com.vallador.model;

public class ReturnBondCostDetailBean {

    /**
     * Null until setCostDetail runs, so readers must check it before reading the totals; the
     * getter returns the same instance, not a copy.
     */
    private CostDetailBean costDetail;
    private String returnId;
    private boolean isSubmit;

    public CostDetailBean getCostDetail() {
        return costDetail;
    }

    public void setCostDetail(CostDetailBean costDetail) {
        this.costDetail = costDetail;
    }

    public String getReturnId() {
        return returnId;
    }

    public void setReturnId(String returnId) {
        this.returnId = returnId;
    }

    /**
     * Named isIsSubmit, so the derived JavaBeans property is isSubmit, matching setIsSubmit.
     */
    public boolean isIsSubmit() {
        return isSubmit;
    }

    public void setIsSubmit(boolean isSubmit) {
        this.isSubmit = isSubmit;
    }

    public static class CostDetailBean {

        /**
         * Object rather than a number or string, so its value must be checked or cast before use.
         */
        private Object id;
        /**
         * The totals are doubles that default to 0.0; as binary floating point, a sum such as 0.1
         * + 0.2 yields 0.30000000000000004, so exact decimal comparison of these values can fail.
         */
        private double depositTotal;
        private double serviceTotal;
        private double trainTotal;
        /**
         * extend1 to extend4, modifyDate, modifyName and isValid are all Object and hold whatever
         * value type is stored, with no conversion here.
         */
        private Object extend1;
        private Object extend2;
        private Object extend3;
        private Object extend4;
        private Object modifyDate;
        private Object modifyName;
        private Object isValid;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public double getDepositTotal() {
            return depositTotal;
        }

        public void setDepositTotal(double depositTotal) {
            this.depositTotal = depositTotal;
        }

        public double getServiceTotal() {
            return serviceTotal;
        }

        public void setServiceTotal(double serviceTotal) {
            this.serviceTotal = serviceTotal;
        }

        public double getTrainTotal() {
            return trainTotal;
        }

        public void setTrainTotal(double trainTotal) {
            this.trainTotal = trainTotal;
        }

        public Object getExtend1() {
            return extend1;
        }

        public void setExtend1(Object extend1) {
            this.extend1 = extend1;
        }

        public Object getExtend2() {
            return extend2;
        }

        public void setExtend2(Object extend2) {
            this.extend2 = extend2;
        }

        public Object getExtend3() {
            return extend3;
        }

        public void setExtend3(Object extend3) {
            this.extend3 = extend3;
        }

        public Object getExtend4() {
            return extend4;
        }

        public void setExtend4(Object extend4) {
            this.extend4 = extend4;
        }

        public Object getModifyDate() {
            return modifyDate;
        }

        public void setModifyDate(Object modifyDate) {
            this.modifyDate = modifyDate;
        }

        public Object getModifyName() {
            return modifyName;
        }

        public void setModifyName(Object modifyName) {
            this.modifyName = modifyName;
        }

        public Object getIsValid() {
            return isValid;
        }

        public void setIsValid(Object isValid) {
            this.isValid = isValid;
        }
    }
}
