/*
 * Holds seven values that are set together through the constructor and read or replaced through
 * plain getters and setters, with no logic linking them.
 */
package com.vallador.activity.clockin;

public class TestBean {
    /**
     * Five numeric values plus two counts kept as strings; nothing here checks a value against its
     * matching limit field or keeps them in step.
     */
    private float personal;
    private float limitPersonal;
    private String otherCount;
    private String  personalCount;
    private float other;
    private float limitOther;
    private int centerValue;

    public int getCenterValue() {
        return centerValue;
    }

    public void setCenterValue(int centerValue) {
        this.centerValue = centerValue;
    }

    public float getLimitPersonal() {
        return limitPersonal;
    }

    public void setLimitPersonal(float limitPersonal) {
        this.limitPersonal = limitPersonal;
    }

    public float getLimitOther() {
        return limitOther;
    }

    public void setLimitOther(float limitOther) {
        this.limitOther = limitOther;
    }

    /**
     * Stores every argument as given, with no range or null check; the argument order puts the two
     * string counts between the float values, so callers must follow it exactly.
     */
    public TestBean(float personal, float limitPersonal, String otherCount, String personalCount, float other, float limitOther, int centerValue) {
        this.personal = personal;
        this.limitPersonal = limitPersonal;
        this.otherCount = otherCount;
        this.personalCount = personalCount;
        this.other = other;
        this.limitOther = limitOther;
        this.centerValue = centerValue;
    }

    public String getOtherCount() {
        return otherCount;
    }

    public void setOtherCount(String otherCount) {
        this.otherCount = otherCount;
    }

    public String getPersonalCount() {
        return personalCount;
    }

    public void setPersonalCount(String personalCount) {
        this.personalCount = personalCount;
    }

    public float getPersonal() {
        return personal;
    }

    public void setPersonal(float personal) {
        this.personal = personal;
    }

    public float getOther() {
        return other;
    }

    public void setOther(float other) {
        this.other = other;
    }
}
