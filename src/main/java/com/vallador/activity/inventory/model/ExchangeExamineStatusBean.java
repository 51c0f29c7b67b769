/*
 * Holds six independent boolean flags for an exchange review. The constructor sets all six
 * together, and after that each setter changes only its own flag. No flag's value affects any
 * other flag.
 */
package com.vallador.activity.inventory.model;

public class ExchangeExamineStatusBean {
    private boolean isReject;//拒绝
    private boolean isWaiting;//等待审核
    private boolean isThrough;//审核通过
    private boolean isBack;//已退货
    private boolean isExamining;//审核中
    private boolean isBacRed;//退货报警单

    public boolean isBacRed() {
        return isBacRed;
    }

    public void setBacRed(boolean bacRed) {
        isBacRed = bacRed;
    }

    public boolean isExamining() {
        return isExamining;
    }

    public void setExamining(boolean examining) {
        isExamining = examining;
    }

    public boolean isBack() {
        return isBack;
    }

    public void setBack(boolean back) {
        isBack = back;
    }

    /**
     * The six booleans are positional, in the order reject, waiting, through, back, examining,
     * back-red. Swapping two arguments still compiles and silently swaps those states. Nothing
     * here stops more than one flag from being true at the same time.
     */
    public ExchangeExamineStatusBean(boolean reject, boolean waiting, boolean through, boolean back, boolean isExamining, boolean isBackRed) {
        isReject = reject;
        isWaiting = waiting;
        isThrough = through;
        this.isBack = back;
        this.isExamining = isExamining;
        this.isBacRed = isBackRed;
    }

    public boolean isReject() {
        return isReject;
    }

    public void setReject(boolean reject) {
        isReject = reject;
    }

    public boolean isWaiting() {
        return isWaiting;
    }

    public void setWaiting(boolean waiting) {
        isWaiting = waiting;
    }

    public boolean isThrough() {
        return isThrough;
    }

    public void setThrough(boolean through) {
        isThrough = through;
    }
}
