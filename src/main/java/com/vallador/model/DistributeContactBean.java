/*
 * Flat record of one apply with the agency side, the accept side, transfer and bank details,
 * identity data, proofs, times, check and settle status, and a review list. Every field is stored
 * and returned unchanged by its accessor; nothing here links, checks or converts one field against
 * another. Times are long values while createDate is a String, so the two forms are kept side by
 * side.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.List;

public class DistributeContactBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * applyId and id are separate fields; setting one leaves the other unchanged.
     */
    private String applyId;
    private String agencyId;
    private String acceptId;
    private String zagentName;
    /**
     * Free text, like most fields here; only the three times and the payment flag are not Strings.
     */
    private String operateContent;
    private String transferType;
    private String transferName;
    /**
     * transferName and transferAccount are set apart from the bank fields below them; nothing here
     * requires one group or the other.
     */
    private String transferAccount;
    private String depositBank;
    private String accountBranch;
    private String depositAccount;
    private String accountName;
    /**
     * identityNum here and identityNumber further down are two independent fields, each with its
     * own setter.
     */
    private String identityNum;
    private String phone;
    private String relationship;
    /**
     * operateTime, createTime and endTime are 0 when never set, the same as an explicit 0; nothing
     * here checks that endTime follows createTime.
     */
    private long operateTime;
    private String operateProof;
    private long createTime;
    private long endTime;
    private String targetMicro;
    private String applyType;
    private String agencyName;
    private String agencyLevel;
    /**
     * Separate from identityNum; writing one does not fill the other.
     */
    private String identityNumber;
    /**
     * Status values are Strings, so comparisons must use equals rather than ==.
     */
    private String checkStatus;
    private String depositImage;
    private String identityImage;
    private String settleStatus;
    /**
     * Defaults to false; supplementaryPayment is a separate String and is not derived from it.
     */
    private boolean payment;
    private String supplementaryPayment;
    private String id;
    private String agencyPhone;
    private String acceptName;
    private String acceptPhone;
    /**
     * Reuses the review row type nested in ExchangeListBean; null until setReviewList runs, and
     * the getter hands back the stored list itself.
     */
    private List<ExchangeListBean.DataBean.ReviewListBean> reviewList;
    private String checkReason;
    /**
     * A String, unlike the long createTime, so it is stored as text with no parsing.
     */
    private String createDate;

    public String getApplyId() {
        return applyId;
    }

    public String getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(String agencyId) {
        this.agencyId = agencyId;
    }

    public String getAcceptId() {
        return acceptId;
    }

    public void setAcceptId(String acceptId) {
        this.acceptId = acceptId;
    }

    public String getZagentName() {
        return zagentName;
    }

    public void setZagentName(String zagentName) {
        this.zagentName = zagentName;
    }

    public String getOperateContent() {
        return operateContent;
    }

    public void setOperateContent(String operateContent) {
        this.operateContent = operateContent;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public String getTransferName() {
        return transferName;
    }

    public void setTransferName(String transferName) {
        this.transferName = transferName;
    }

    public String getTransferAccount() {
        return transferAccount;
    }

    public void setTransferAccount(String transferAccount) {
        this.transferAccount = transferAccount;
    }

    public String getDepositBank() {
        return depositBank;
    }

    public void setDepositBank(String depositBank) {
        this.depositBank = depositBank;
    }

    public String getAccountBranch() {
        return accountBranch;
    }

    public void setAccountBranch(String accountBranch) {
        this.accountBranch = accountBranch;
    }

    public String getDepositAccount() {
        return depositAccount;
    }

    public void setDepositAccount(String depositAccount) {
        this.depositAccount = depositAccount;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getIdentityNum() {
        return identityNum;
    }

    public void setIdentityNum(String identityNum) {
        this.identityNum = identityNum;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public long getOperateTime() {
        return operateTime;
    }

    /**
     * Stores the long as given; negative values are not rejected.
     */
    public void setOperateTime(long operateTime) {
        this.operateTime = operateTime;
    }

    public String getOperateProof() {
        return operateProof;
    }

    public void setOperateProof(String operateProof) {
        this.operateProof = operateProof;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * No link to createDate; setting one leaves the other as it was.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getTargetMicro() {
        return targetMicro;
    }

    public void setTargetMicro(String targetMicro) {
        this.targetMicro = targetMicro;
    }

    public String getApplyType() {
        return applyType;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public void setAgencyLevel(String agencyLevel) {
        this.agencyLevel = agencyLevel;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    /**
     * Stores the status as given; checkReason is not cleared or set along with it.
     */
    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setDepositImage(String depositImage) {
        this.depositImage = depositImage;
    }

    public void setIdentityImage(String identityImage) {
        this.identityImage = identityImage;
    }

    public String getSettleStatus() {
        return settleStatus;
    }

    /**
     * Returns false unless setPayment(true) has run, since the field starts at the boolean
     * default.
     */
    public boolean isPayment() {
        return payment;
    }

    public String getSupplementaryPayment() {
        return supplementaryPayment;
    }

    public String getId() {
        return id;
    }

    public void setAgencyPhone(String agencyPhone) {
        this.agencyPhone = agencyPhone;
    }

    public String getAcceptName() {
        return acceptName;
    }

    public void setAcceptName(String acceptName) {
        this.acceptName = acceptName;
    }

    public void setAcceptPhone(String acceptPhone) {
        this.acceptPhone = acceptPhone;
    }

    /**
     * Returns the held reference, so edits through it change this bean's list.
     */
    public List<ExchangeListBean.DataBean.ReviewListBean> getReviewList() {
        return reviewList;
    }

    public String getCheckReason() {
        return checkReason;
    }

    public String getCreateDate() {
        return createDate;
    }

    /**
     * Plain setter for applyId, stored as given even when null or empty.
     */
    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setSettleStatus(String settleStatus) {
        this.settleStatus = settleStatus;
    }

    /**
     * Overwrites the flag; nothing else in the bean changes with it.
     */
    public void setPayment(boolean payment) {
        this.payment = payment;
    }

    public void setSupplementaryPayment(String supplementaryPayment) {
        this.supplementaryPayment = supplementaryPayment;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Keeps the caller's list, so later changes to that list show here.
     */
    public void setReviewList(List<ExchangeListBean.DataBean.ReviewListBean> reviewList) {
        this.reviewList = reviewList;
    }

    public void setCheckReason(String checkReason) {
        this.checkReason = checkReason;
    }

    /**
     * Stores the text as given; createTime is not updated.
     */
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
