/*
 * Groups one interview record with a small name-and-image record, each as a static nested class
 * with plain getters and setters. The outer class only holds one of each, both null until set, and
 * does not link or check them against each other. Because the nested classes are static, each can
 * be created and filled on its own without an outer instance.
 */
package com.vallador.model;

public class InterviewLogsBean {

    /**
     * Either field may be null; getters return the stored reference itself, so changes made
     * through it show up in this object.
     */
    private InterviewBean interview;
    private MciroInfoBean mciroInfo;

    public MciroInfoBean getMciroInfo() {
        return mciroInfo;
    }

    public void setMciroInfo(MciroInfoBean mciroInfo) {
        this.mciroInfo = mciroInfo;
    }

    public InterviewBean getInterview() {
        return interview;
    }

    public void setInterview(InterviewBean interview) {
        this.interview = interview;
    }

    /**
     * Describes one application and its interviews: who applied with contact details, the zagent
     * fields, the city and two image values, the dates, the overall status with a reject reason
     * and remark, and a status, date and score for each of two interview rounds.
     */
    public static class InterviewBean {

        private String id;
        /**
         * The apply group and the zagent group each carry a member id, Mciro id and real name; the
         * apply group adds a Wx id and a phone.
         */
        private String applyMemberId;
        private String applyRealname;
        private String applyMciroId;
        private String applyWxId;
        private String applyPhone;
        private String zagentMciroId;
        private String zagentMemberId;
        private String zagentRealname;
        private String interviewCity;
        private String monthlyImg;
        private String reproductImg;
        /**
         * Dates and scores are kept as Strings, so no parsing, formatting or range check happens
         * in this class, and sorting or comparing them needs conversion by the caller.
         */
        private String applyDate;
        /**
         * Typed Object unlike the other dates, so it may hold any value, and callers must check
         * its type before casting.
         */
        private Object effectiveDate;
        private String interviewStatus;
        private String rejectReason;
        private String remark;
        /**
         * The first and second round fields mirror each other as status, date and score, and the
         * class ties neither round to the overall interviewStatus.
         */
        private String firstInterviewStatus;
        private String firstInterviewDate;
        private String firstInterviewScore;
        private String secondInterviewStatus;
        private String secondInterviewDate;
        private String secondInterviewScore;
        /**
         * Free String with no fixed set of values enforced here.
         */
        private String interviewType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getApplyMemberId() {
            return applyMemberId;
        }

        public void setApplyMemberId(String applyMemberId) {
            this.applyMemberId = applyMemberId;
        }

        public String getApplyRealname() {
            return applyRealname;
        }

        public void setApplyRealname(String applyRealname) {
            this.applyRealname = applyRealname;
        }

        public String getApplyMciroId() {
            return applyMciroId;
        }

        public void setApplyMciroId(String applyMciroId) {
            this.applyMciroId = applyMciroId;
        }

        public String getApplyWxId() {
            return applyWxId;
        }

        public void setApplyWxId(String applyWxId) {
            this.applyWxId = applyWxId;
        }

        public String getApplyPhone() {
            return applyPhone;
        }

        public void setApplyPhone(String applyPhone) {
            this.applyPhone = applyPhone;
        }

        public String getZagentMciroId() {
            return zagentMciroId;
        }

        public void setZagentMciroId(String zagentMciroId) {
            this.zagentMciroId = zagentMciroId;
        }

        public String getZagentMemberId() {
            return zagentMemberId;
        }

        public void setZagentMemberId(String zagentMemberId) {
            this.zagentMemberId = zagentMemberId;
        }

        public String getZagentRealname() {
            return zagentRealname;
        }

        public void setZagentRealname(String zagentRealname) {
            this.zagentRealname = zagentRealname;
        }

        public String getInterviewCity() {
            return interviewCity;
        }

        public void setInterviewCity(String interviewCity) {
            this.interviewCity = interviewCity;
        }

        public String getMonthlyImg() {
            return monthlyImg;
        }

        public void setMonthlyImg(String monthlyImg) {
            this.monthlyImg = monthlyImg;
        }

        public String getReproductImg() {
            return reproductImg;
        }

        public void setReproductImg(String reproductImg) {
            this.reproductImg = reproductImg;
        }

        public String getApplyDate() {
            return applyDate;
        }

        public void setApplyDate(String applyDate) {
            this.applyDate = applyDate;
        }

        /**
         * Returns the stored Object unchanged; no conversion to a date type is done.
         */
        public Object getEffectiveDate() {
            return effectiveDate;
        }

        public void setEffectiveDate(Object effectiveDate) {
            this.effectiveDate = effectiveDate;
        }

        public String getInterviewStatus() {
            return interviewStatus;
        }

        public void setInterviewStatus(String interviewStatus) {
            this.interviewStatus = interviewStatus;
        }

        /**
         * rejectReason is set independently of interviewStatus; nothing here clears it when the
         * status changes.
         */
        public String getRejectReason() {
            return rejectReason;
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getFirstInterviewStatus() {
            return firstInterviewStatus;
        }

        public void setFirstInterviewStatus(String firstInterviewStatus) {
            this.firstInterviewStatus = firstInterviewStatus;
        }

        public String getFirstInterviewDate() {
            return firstInterviewDate;
        }

        public void setFirstInterviewDate(String firstInterviewDate) {
            this.firstInterviewDate = firstInterviewDate;
        }

        public String getFirstInterviewScore() {
            return firstInterviewScore;
        }

        public void setFirstInterviewScore(String firstInterviewScore) {
            this.firstInterviewScore = firstInterviewScore;
        }

        public String getSecondInterviewStatus() {
            return secondInterviewStatus;
        }

        public void setSecondInterviewStatus(String secondInterviewStatus) {
            this.secondInterviewStatus = secondInterviewStatus;
        }

        public String getSecondInterviewDate() {
            return secondInterviewDate;
        }

        public void setSecondInterviewDate(String secondInterviewDate) {
            this.secondInterviewDate = secondInterviewDate;
        }

        public String getSecondInterviewScore() {
            return secondInterviewScore;
        }

        public void setSecondInterviewScore(String secondInterviewScore) {
            this.secondInterviewScore = secondInterviewScore;
        }

        public String getInterviewType() {
            return interviewType;
        }

        public void setInterviewType(String interviewType) {
            this.interviewType = interviewType;
        }
    }

    /**
     * Holds just an image value and a name for the record's Mciro info, separate from the zagent
     * and apply name fields above.
     */
    public static class MciroInfoBean {

        private String image;
        private String name;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
