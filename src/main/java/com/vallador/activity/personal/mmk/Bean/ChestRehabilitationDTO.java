/*
 * Serializable bean, through MessageDTO, holding one date string and one int count per recovery
 * type. The int fields carry the same names, in the same order, as DATE_TYPES in
 * SharePreferenceUser, where the date lists are kept per type. This bean instead keeps all dates
 * in one string.
 */
package com.vallador.activity.personal.mmk.Bean;

/**
 * Home data of the recovery screens: training days and the per-mode counts.
 */
public class ChestRehabilitationDTO extends MessageDTO {

    /** comma-separated Y-M-D dates */
    private String days;
    /**
     * Each count is 0 until set, so a type absent from the data reads the same as a type counted
     * zero.
     */
    private int chcr;
    private int rxzs;
    private int rfby;
    private int zgfj;
    private int chpn;
    private int chhf;
    private int p1;
    private int p2;
    private int p3;
    private int p4;
    private int p5;
    private int p6;
    private int p7;
    private int p8;
    private int p9;
    private int p10;
    private int zdy1;
    private int zdy2;
    private int zdy3;
    private int pdjpg;

    /**
     * Returned as stored and null until set; splitting on commas is left to the caller.
     */
    public String getDays() {
        return days;
    }

    /**
     * There is no format check: whatever string is given is what getDays returns later.
     */
    public void setDays(String days) {
        this.days = days;
    }

    public int getChcr() {
        return chcr;
    }

    public void setChcr(int chcr) {
        this.chcr = chcr;
    }

    public int getRxzs() {
        return rxzs;
    }

    public void setRxzs(int rxzs) {
        this.rxzs = rxzs;
    }

    public int getRfby() {
        return rfby;
    }

    public void setRfby(int rfby) {
        this.rfby = rfby;
    }

    public int getZgfj() {
        return zgfj;
    }

    public void setZgfj(int zgfj) {
        this.zgfj = zgfj;
    }

    public int getChpn() {
        return chpn;
    }

    public void setChpn(int chpn) {
        this.chpn = chpn;
    }

    public int getChhf() {
        return chhf;
    }

    public void setChhf(int chhf) {
        this.chhf = chhf;
    }

    /**
     * The p counts differ only by field name. Adding a type means a field, a getter and a setter
     * here, plus matching keys in SharePreferenceUser if the two are to line up.
     */
    public int getP1() {
        return p1;
    }

    public void setP1(int p1) {
        this.p1 = p1;
    }

    public int getP2() {
        return p2;
    }

    public void setP2(int p2) {
        this.p2 = p2;
    }

    public int getP3() {
        return p3;
    }

    public void setP3(int p3) {
        this.p3 = p3;
    }

    public int getP4() {
        return p4;
    }

    public void setP4(int p4) {
        this.p4 = p4;
    }

    public int getP5() {
        return p5;
    }

    public void setP5(int p5) {
        this.p5 = p5;
    }

    public int getP6() {
        return p6;
    }

    public void setP6(int p6) {
        this.p6 = p6;
    }

    public int getP7() {
        return p7;
    }

    public void setP7(int p7) {
        this.p7 = p7;
    }

    public int getP8() {
        return p8;
    }

    public void setP8(int p8) {
        this.p8 = p8;
    }

    public int getP9() {
        return p9;
    }

    public void setP9(int p9) {
        this.p9 = p9;
    }

    public int getP10() {
        return p10;
    }

    public void setP10(int p10) {
        this.p10 = p10;
    }

    public int getZdy1() {
        return zdy1;
    }

    public void setZdy1(int zdy1) {
        this.zdy1 = zdy1;
    }

    public int getZdy2() {
        return zdy2;
    }

    public void setZdy2(int zdy2) {
        this.zdy2 = zdy2;
    }

    public int getZdy3() {
        return zdy3;
    }

    public void setZdy3(int zdy3) {
        this.zdy3 = zdy3;
    }

    /**
     * Last of the counts; like the others it is a plain int, so a negative value is stored as
     * given.
     */
    public int getPdjpg() {
        return pdjpg;
    }

    public void setPdjpg(int pdjpg) {
        this.pdjpg = pdjpg;
    }
}
