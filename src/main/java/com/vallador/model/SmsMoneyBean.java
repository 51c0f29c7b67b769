/*
 * Holds two SMS fees as doubles, each 0.0 until set, under the upper-case underscore names that
 * the getters and setters expose.
 */
package com.vallador.model;

public class SmsMoneyBean {
        private double SMS_PAY; //验证短信费用

    private double SMS_TRANSFER; //转账短信费用

    public double getSMS_TRANSFER() {
        return SMS_TRANSFER;
    }

    public void setSMS_TRANSFER(double SMS_TRANSFER) {
        this.SMS_TRANSFER = SMS_TRANSFER;
    }

    public double getSMS_PAY() {
        return SMS_PAY;
    }

    public void setSMS_PAY(double SMS_PAY) {
        this.SMS_PAY = SMS_PAY;
    }
}
