/*
 * Serializable holder for a question and a reply to it: question text, type, time, members, name,
 * image and requester fields, reply name, time, image and text, a status string, and two accept
 * flags. Four constructors each fill a different subset and leave the rest at null or false, so
 * which fields are set depends on the constructor chosen. Setters then fill the rest without
 * checks.
 */
package com.vallador.model;

import java.io.Serializable;

public class QuestionBean implements Serializable {

    /**
     * Fixed stream version, so adding or removing fields keeps older Java-serialized instances
     * readable; changing it makes them fail to load.
     */
    private static final long serialVersionUID = 1423477797463537070L;
    private String questionDes;
    private String questionType;
    private String questionTime;
    private String questionMembers;
    private String questionName;
    private String imageUrl;
    /**
     * requestName has no constructor parameter, so only setRequestName fills it.
     */
    private String requestName;
    private String status;
    private String replyname;
    private String replytime;
    private String replyimageUrl;
    private String replyDes;
    /**
     * The accessors are isAccept and setAccept, so the derived bean property name is accept, and
     * likewise showAccept for isShowAccept below, not the field names.
     */
    private boolean isAccept;
    private boolean isShowAccept;

    public boolean isShowAccept() {
        return isShowAccept;
    }

    public void setShowAccept(boolean isShowAccept) {
        this.isShowAccept = isShowAccept;
    }

    public boolean isAccept() {
        return isAccept;
    }

    public void setAccept(boolean isAccept) {
        this.isAccept = isAccept;
    }

    public String getReplyname() {
        return replyname;
    }

    public void setReplyname(String replyname) {
        this.replyname = replyname;
    }

    public String getReplytime() {
        return replytime;
    }

    public void setReplytime(String replytime) {
        this.replytime = replytime;
    }

    public String getReplyimageUrl() {
        return replyimageUrl;
    }

    public void setReplyimageUrl(String replyimageUrl) {
        this.replyimageUrl = replyimageUrl;
    }

    /**
     * Fills only the reply fields and both flags; every question field, requestName and status
     * stay null.
     */
    public QuestionBean(String replyname, String replytime, String replyimageUrl, String replyDes, boolean isAccept, boolean isShowAccept) {

        this.replyname = replyname;
        this.replytime = replytime;
        this.replyimageUrl = replyimageUrl;
        this.replyDes = replyDes;
        this.isAccept = isAccept;
        this.isShowAccept = isShowAccept;
    }

    public String getReplyDes() {
        return replyDes;
    }

    public void setReplyDes(String replyDes) {
        this.replyDes = replyDes;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Sets only questionDes and status; all other fields stay null and both flags false.
     */
    public QuestionBean(String questionDes, String status) {
        this.questionDes = questionDes;
        this.status = status;
    }

    public String getRequestName() {
        return requestName;
    }

    public void setRequestName(String requestName) {
        this.requestName = requestName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    /**
     * Fills the six question fields; the reply fields, requestName and status stay null and both
     * flags false.
     */
    public QuestionBean(String questionDes, String questionType, String questionTime, String questionMembers, String questionName, String imageUrl) {
        this.questionDes = questionDes;
        this.questionType = questionType;
        this.questionTime = questionTime;
        this.questionMembers = questionMembers;
        this.questionName = questionName;
        this.imageUrl = imageUrl;
    }

    public String getQuestionDes() {
        return questionDes;
    }

    public void setQuestionDes(String questionDes) {
        this.questionDes = questionDes;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getQuestionTime() {
        return questionTime;
    }

    public void setQuestionTime(String questionTime) {
        this.questionTime = questionTime;
    }

    public String getQuestionMembers() {
        return questionMembers;
    }

    public void setQuestionMembers(String questionMembers) {
        this.questionMembers = questionMembers;
    }

    /**
     * Needed as an explicit constructor because Java supplies no implicit one once other
     * constructors exist; it leaves every field null or false.
     */
    public QuestionBean() {
        super();
    }

}
