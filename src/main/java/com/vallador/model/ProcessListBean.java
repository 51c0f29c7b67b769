/*
 * Pairs an ArrayList of ReturnBondProcessBean entries with one CostRefundInfoDto in an object that
 * can be serialized. The two parts are set separately and are null until then; nothing here
 * relates the refund details to the entries in the list.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ProcessListBean implements Serializable {
    /**
     * Declared as the concrete ArrayList type, so the setter rejects other List implementations at
     * compile time; the list is kept by reference.
     */
    private ArrayList<ReturnBondProcessBean> processList;
    private CostRefundInfoDto costRefundInfoDto;

    public ArrayList<ReturnBondProcessBean> getProcessList() {
        return processList;
    }

    public void setProcessList(ArrayList<ReturnBondProcessBean> processList) {
        this.processList = processList;
    }

    public CostRefundInfoDto getCostRefundInfoDto() {
        return costRefundInfoDto;
    }

    public void setCostRefundInfoDto(CostRefundInfoDto costRefundInfoDto) {
        this.costRefundInfoDto = costRefundInfoDto;
    }

    /**
     * Holds refund details as four strings and a double money amount; none of them is validated
     * here.
     */
    public static class CostRefundInfoDto implements Serializable {
        private String costType;
        /**
         * A double, so it reads 0.0 when unset and carries the usual binary rounding of decimal
         * amounts.
         */
        private double money;
        private String operType;
        private String refundAccount;
        private String remark;

        public String getCostType() {
            return costType;
        }

        public void setCostType(String costType) {
            this.costType = costType;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getOperType() {
            return operType;
        }

        public void setOperType(String operType) {
            this.operType = operType;
        }

        public String getRefundAccount() {
            return refundAccount;
        }

        public void setRefundAccount(String refundAccount) {
            this.refundAccount = refundAccount;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
