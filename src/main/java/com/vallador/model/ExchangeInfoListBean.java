/*
 * Holds one exchange record as a serializable set of fields with plain getters and setters and no
 * logic. The fields fall into parallel groups, one each for the accept, agency, reject and
 * reviewer parties, plus record-level values such as the ids, creation date, relationship and
 * review status and type. Every accessor reads or writes its field directly, so nothing is
 * validated, trimmed or defaulted.
 */
package com.vallador.model;

import java.io.Serializable;

public class ExchangeInfoListBean implements Serializable {
	/**
	 * Fixes the Java serialization version so instances serialized earlier still deserialize;
	 * changing this value makes those stored or transmitted forms fail with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -4943477513730425113L;

	/**
	 * The accept and agency groups mirror each other field for field (identity number, level
	 * number, Mciro id, member id, name), so code reading one group can read the other the same
	 * way.
	 */
	private String acceptIdentityNumber;
	private String acceptLevelNum;
	private String acceptMciroId;
	private String acceptMemberId;
	private String acceptName;
	private String agencyIdentityNumber;
	private String agencyLevelNum;
	private String agencyMciroId;
	private String agencyMemberId;
	private String agencyName;
	private String changeId;
	/**
	 * The only primitive field: it reads as 0 when never set, whereas every String field reads as
	 * null, and the class does not interpret or convert the value.
	 */
	private long createDate;
	private String id;
	/**
	 * The reject group differs from the others: it has an avatar, name and Mciro id but no
	 * identity number, level number or member id.
	 */
	private String rejectAvatar;
	private String rejectName;
	private String rejectMciroId;
	public String getAgencyLevelNum() {
		return agencyLevelNum;
	}
	public void setAgencyLevelNum(String agencyLevelNum) {
		this.agencyLevelNum = agencyLevelNum;
	}
	public String getAcceptLevelNum() {
		return acceptLevelNum;
	}
	public void setAcceptLevelNum(String acceptLevelNum) {
		this.acceptLevelNum = acceptLevelNum;
	}
	public String getRejectAvatar() {
		return rejectAvatar;
	}
	public void setRejectAvatar(String rejectAvatar) {
		this.rejectAvatar = rejectAvatar;
	}
	public String getRejectName() {
		return rejectName;
	}
	public void setRejectName(String rejectName) {
		this.rejectName = rejectName;
	}
	public String getRejectMciroId() {
		return rejectMciroId;
	}
	public void setRejectMciroId(String rejectMciroId) {
		this.rejectMciroId = rejectMciroId;
	}
	public String getAcceptIdentityNumber() {
		return acceptIdentityNumber;
	}
	public void setAcceptIdentityNumber(String acceptIdentityNumber) {
		this.acceptIdentityNumber = acceptIdentityNumber;
	}
	public String getAcceptMciroId() {
		return acceptMciroId;
	}
	public void setAcceptMciroId(String acceptMciroId) {
		this.acceptMciroId = acceptMciroId;
	}
	public String getAcceptMemberId() {
		return acceptMemberId;
	}
	public void setAcceptMemberId(String acceptMemberId) {
		this.acceptMemberId = acceptMemberId;
	}
	public String getAcceptName() {
		return acceptName;
	}
	public void setAcceptName(String acceptName) {
		this.acceptName = acceptName;
	}
	public String getAgencyIdentityNumber() {
		return agencyIdentityNumber;
	}
	public void setAgencyIdentityNumber(String agencyIdentityNumber) {
		this.agencyIdentityNumber = agencyIdentityNumber;
	}
	public String getAgencyMciroId() {
		return agencyMciroId;
	}
	public void setAgencyMciroId(String agencyMciroId) {
		this.agencyMciroId = agencyMciroId;
	}
	public String getAgencyMemberId() {
		return agencyMemberId;
	}
	public void setAgencyMemberId(String agencyMemberId) {
		this.agencyMemberId = agencyMemberId;
	}
	public String getAgencyName() {
		return agencyName;
	}
	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}
	public String getChangeId() {
		return changeId;
	}
	public void setChangeId(String changeId) {
		this.changeId = changeId;
	}
	public long getCreateDate() {
		return createDate;
	}
	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * The accessors for relationship, the review fields and the reviewer group come here, ahead of
	 * their fields, which are declared at the end of the class; Java allows this, so field order
	 * does not affect them.
	 */
	public String getRelationship() {
		return relationship;
	}
	public void setRelationship(String relationship) {
		this.relationship = relationship;
	}
	public String getReviewStatus() {
		return reviewStatus;
	}
	public void setReviewStatus(String reviewStatus) {
		this.reviewStatus = reviewStatus;
	}
	public String getReviewType() {
		return reviewType;
	}
	public void setReviewType(String reviewType) {
		this.reviewType = reviewType;
	}
	public String getReviewerIdentityNumber() {
		return reviewerIdentityNumber;
	}
	public void setReviewerIdentityNumber(String reviewerIdentityNumber) {
		this.reviewerIdentityNumber = reviewerIdentityNumber;
	}
	public String getReviewerMciroId() {
		return reviewerMciroId;
	}
	public void setReviewerMciroId(String reviewerMciroId) {
		this.reviewerMciroId = reviewerMciroId;
	}
	public String getReviewerMemberId() {
		return reviewerMemberId;
	}
	public void setReviewerMemberId(String reviewerMemberId) {
		this.reviewerMemberId = reviewerMemberId;
	}
	public String getReviewerName() {
		return reviewerName;
	}
	public void setReviewerName(String reviewerName) {
		this.reviewerName = reviewerName;
	}
	/**
	 * Declared after all the methods; the reviewer group repeats the accept and agency pattern
	 * except that it has no level number.
	 */
	private String relationship;
	private String reviewStatus;
	private String reviewType;
	private String reviewerIdentityNumber;
	private String reviewerMciroId;
	private String reviewerMemberId;
	private String reviewerName;
}
