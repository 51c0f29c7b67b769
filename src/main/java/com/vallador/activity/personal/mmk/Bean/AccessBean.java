/*
 * Holds one set of pressure-training settings and results as a serializable bean: two stages, each
 * with a rank, a sustained pressure and a sustained time, plus resting_pressure, pd_shrink, two
 * integer lists and the result and cyzt strings. Every accessor only reads or writes its own field
 * with no validation, so range checks and null handling belong to the callers.
 */
package com.vallador.activity.personal.mmk.Bean;

import java.io.Serializable;
import java.util.List;

public class AccessBean implements Serializable {


    /**
     * Keeping this value fixed lets serialized copies be read back after compatible field changes;
     * changing it makes older streams fail to deserialize.
     */
    private static final long serialVersionUID = 7367630838219745194L;
    private int rank_i;//段数设置
    private int continue_i_pressure;//持续压力-
    /**
     * The stage one time is a String while continue_ii_time for stage two is an int, so code
     * cannot treat the two stage times alike without converting one of them.
     */
    private String continue_i_time;// 持续-时间
    private int rank_ii;//段数设置
    private int continue_ii_pressure;//持续压力-
    private int continue_ii_time;// 持续-时间
    private int resting_pressure;
    private int pd_shrink;
    private String result;
    /**
     * The setters store list1 and list2 by reference, so later changes the caller makes to a
     * passed list show through the getters.
     */
    private List<Integer> list1;
    private List<Integer> list2;
    private String cyzt;
    private String  rank_1_num_Level;
    private String  rank_2_num_Level;

    /**
     * Exposes the field rank_1_num_Level under the property name Rank_i_num_Level, so anything
     * that maps by getter and setter names sees the i spelling, not the 1.
     */
    public String getRank_i_num_Level() {
        return rank_1_num_Level;
    }

    public void setRank_i_num_Level(String rank_1_num_Level) {
        this.rank_1_num_Level = rank_1_num_Level;
    }

    public String getRank_ii_num_Level() {
        return rank_2_num_Level;
    }

    public void setRank_ii_num_Level(String rank_2_num_Level) {
        this.rank_2_num_Level = rank_2_num_Level;
    }

    public String getContinue_i_time() {
        return continue_i_time;
    }

    public void setContinue_i_time(String continue_i_time) {
        this.continue_i_time = continue_i_time;
    }

    public String getCyzt() {
        return cyzt;
    }
    public void setCyzt(String cyzt) {
        this.cyzt = cyzt;
    }
    public List<Integer> getList2() {
        return list2;
    }

    public void setList2(List<Integer> list2) {
        this.list2 = list2;
    }

    public List<Integer> getList1() {
        return list1;
    }

    public void setList1(List<Integer> list1) {
        this.list1 = list1;
    }




    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getResting_pressure() {
        return resting_pressure;
    }

    public void setResting_pressure(int resting_pressure) {
        this.resting_pressure = resting_pressure;
    }

    public int getPd_shrink() {
        return pd_shrink;
    }

    public void setPd_shrink(int pd_shrink) {
        this.pd_shrink = pd_shrink;
    }

    public int getContinue_i_pressure() {
        return continue_i_pressure;
    }

    public void setContinue_i_pressure(int continue_i_pressure) {
        this.continue_i_pressure = continue_i_pressure;
    }

    public int getContinue_ii_time() {
        return continue_ii_time;
    }

    public void setContinue_ii_time(int continue_ii_time) {
        this.continue_ii_time = continue_ii_time;
    }

    public int getContinue_ii_pressure() {
        return continue_ii_pressure;
    }

    public void setContinue_ii_pressure(int continue_ii_pressure) {
        this.continue_ii_pressure = continue_ii_pressure;
    }

    public int getRank_i() {
        return rank_i;
    }

    public void setRank_i(int rank_i) {
        this.rank_i = rank_i;
    }

    public int getRank_ii() {
        return rank_ii;
    }

    public void setRank_ii(int rank_ii) {
        this.rank_ii = rank_ii;
    }
}
