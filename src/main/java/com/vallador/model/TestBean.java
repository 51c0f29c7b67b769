/*
 * Holds one test question and the answers recorded for it, mapped by @Table to the table
 * vallador_testbean. Eight fields carry @Column names equal to their own names, while
 * modifyCorrectValue, facilityvalue, facility, optionA to optionD and show carry none. Besides the
 * getters and setters there are a no-argument constructor and one that fills every field except
 * modifyCorrectValue.
 */
package com.vallador.model;

import com.melvetix.db.annotation.Column;
import com.melvetix.db.annotation.Table;

import java.io.Serializable;

@Table(name = "vallador_testbean")
public class TestBean implements Serializable {

    /**
     * Fixed stream version id; keep it unchanged or instances serialized earlier can no longer be
     * read back.
     */
    private static final long serialVersionUID = 1641411588108972683L;
    /**
     * Fields are package-private, so classes in com.vallador.model can read and write them without
     * the accessors.
     */
    @Column(name = "id")
    String id;
    /**
     * No constructor parameter sets this field, so it is filled only through its setter or by
     * direct access from within the package.
     */
    String modifyCorrectValue;
    String facilityvalue;
    String facility;
    String optionA;
    String optionB;
    String optionC;
    String optionD;
    public String getModifyCorrectValue() {
        return modifyCorrectValue;
    }

    public void setModifyCorrectValue(String modifyCorrectValue) {
        this.modifyCorrectValue = modifyCorrectValue;
    }

    public String getFacilityvalue() {
        return facilityvalue;
    }

    public void setFacilityvalue(String facilityvalue) {
        this.facilityvalue = facilityvalue;
    }

    public String getFacility() {
        return facility;
    }

    /**
     * Leaves every String field null and show false.
     */
    public TestBean() {
        super();
    }

    /**
     * Fifteen parameters set fifteen fields in the order listed; the four option strings and show
     * sit between facility and title, and since most parameters are Strings, swapped arguments
     * still compile.
     */
    public TestBean(String id, String facilityvalue, String facility,  String optionA, String optionB, String optionC, String optionD, boolean show, String title, String scorevalue, String optionjson, String correctvalue, String testType, String errorAnswer, String selectedAnswer) {

        this.id = id;
        this.facilityvalue = facilityvalue;
        this.facility = facility;
        this.optionA = optionA;
        this.optionB = optionB;
        this.optionC = optionC;
        this.optionD = optionD;
        this.show = show;
        this.title = title;
        this.scorevalue = scorevalue;
        this.optionjson = optionjson;
        this.correctvalue = correctvalue;
        this.testType = testType;
        this.errorAnswer = errorAnswer;
        this.selectedAnswer = selectedAnswer;
    }

    public void setFacility(String facility) {
        this.facility = facility;
    }

    public String getOptionA() {
        return optionA;
    }

    public void setOptionA(String optionA) {
        this.optionA = optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public void setOptionB(String optionB) {
        this.optionB = optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public void setOptionC(String optionC) {
        this.optionC = optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public void setOptionD(String optionD) {
        this.optionD = optionD;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    /**
     * Primitive, so it reads false until set, unlike the String fields, which read null.
     */
    boolean show;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Column(name = "title")
    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Column(name = "scorevalue")
    String scorevalue;

    public String getScorevalue() {
        return scorevalue;
    }

    public void setScorevalue(String scorevalue) {
        this.scorevalue = scorevalue;
    }

    @Column(name = "optionjson")
    String optionjson;

    public String getOptionjson() {
        return optionjson;
    }

    public void setOptionjson(String optionjson) {
        this.optionjson = optionjson;
    }

    @Column(name = "correctvalue")
    String correctvalue;

    public String getCorrectvalue() {
        return correctvalue;
    }

    public void setCorrectvalue(String correctvalue) {
        this.correctvalue = correctvalue;
    }

    @Column(name = "testType")
    String testType;

    public String getTestType() {
        return testType;
    }

    public void setTestType(String testType) {
        this.testType = testType;
    }

    @Column(name = "errorAnswer")
    String errorAnswer;

    public String getErrorAnswer() {
        return errorAnswer;
    }

    public void setErrorAnswer(String errorAnswer) {
        this.errorAnswer = errorAnswer;
    }

    @Column(name = "selectedAnswer")
    String selectedAnswer;

    public String getSelectedAnswer() {
        return selectedAnswer;
    }

    public void setSelectedAnswer(String selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }
}
