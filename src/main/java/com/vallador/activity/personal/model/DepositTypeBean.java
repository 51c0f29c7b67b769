/*
 * Holds a single agreeRecharge flag behind a getter and setter; it reads false until set.
 */
package com.vallador.activity.personal.model;

public class DepositTypeBean {
    private boolean agreeRecharge;

    public boolean isAgreeRecharge() {
        return agreeRecharge;
    }

    public void setAgreeRecharge(boolean agreeRecharge) {
        this.agreeRecharge = agreeRecharge;
    }
}
