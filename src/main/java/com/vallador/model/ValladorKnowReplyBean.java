/*
 * Bundles a reply's fields (replier fields, content, flags, images) with a nested
 * ValladorKnowNewQuestion and a list of SubReplysBean entries, as a serializable bean. The
 * question appears both as a full object and as separate questionId and questionTitle strings; the
 * setters fill these independently, so keeping them consistent is the job of whoever builds the
 * reply.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ValladorKnowReplyBean implements Serializable {
	
	private static final long serialVersionUID = -3069998204762238971L;

	/**
	 * A String set on its own, not computed from subReplys, so it can differ from subReplys.size()
	 * unless the caller keeps the two matched.
	 */
	private String count;

	private ArrayList<SubReplysBean> subReplys;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public ArrayList<SubReplysBean> getSubReplys() {
		return subReplys;
	}

	public void setSubReplys(ArrayList<SubReplysBean> subReplys) {
		this.subReplys = subReplys;
	}

	public boolean isExpande() {
		return isExpande;
	}

	public void setExpande(boolean isExpande) {
		this.isExpande = isExpande;
	}

	/**
	 * A plain boolean starting as false; the bean only stores it and never changes it in response
	 * to other setters.
	 */
	private boolean isExpande;


	public ValladorKnowNewQuestion getQuestion() {
		return question;
	}

	/**
	 * Non-transient, so default Java serialization writes the whole nested question along with
	 * this reply, and deserialization yields a separate copy of it.
	 */
	private ValladorKnowNewQuestion question;

	public void setQuestion(ValladorKnowNewQuestion question) {
		this.question = question;
	}

	public boolean isMyQuestion() {
		return isMyQuestion;
	}

	public void setMyQuestion(boolean isMyQuestion) {
		this.isMyQuestion = isMyQuestion;
	}

	public boolean isAnonymous() {
		return isAnonymous;
	}
	public void setIsAnonymous(boolean isAnonymous) {
		this.isAnonymous = isAnonymous;
	}
	public String getQuestionTitle() {
		return questionTitle;
	}
	public void setQuestionTitle(String questionTitle) {
		this.questionTitle = questionTitle;
	}
	public boolean isAccept() {
		return isAccept;
	}
	public void setAccept(boolean isAccept) {
		this.isAccept = isAccept;
	}
	public ArrayList<ImgsBean> getImgs() {
		return imgs;
	}
	public void setImgs(ArrayList<ImgsBean> imgs) {
		this.imgs = imgs;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getQuestionId() {
		return questionId;
	}
	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}
	public String getReplierId() {
		return replierId;
	}
	public void setReplierId(String replierId) {
		this.replierId = replierId;
	}
	public String getReplierName() {
		return replierName;
	}
	public void setReplierName(String replierName) {
		this.replierName = replierName;
	}
	public String getReplierHeadurl() {
		return replierHeadurl;
	}
	public void setReplierHeadurl(String replierHeadurl) {
		this.replierHeadurl = replierHeadurl;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public boolean isAdopt() {
		return isAdopt;
	}
	public void setIsAdopt(boolean isAdopt) {
		this.isAdopt = isAdopt;
	}
	public long getCreateDate() {
		return createDate;
	}
	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}
	/**
	 * All fields follow the accessors; booleans default to false and createDate to 0, so an unset
	 * reply reads as not adopted, not accepted and not anonymous.
	 */
	private boolean isMyQuestion;
	private boolean isAnonymous;
	private boolean isAccept;
	private ArrayList<ImgsBean> imgs;
	private String id;
	private String questionId;
	private String questionTitle;
	private String replierId;
	private String replierName;
	private String replierHeadurl;
	private String content;
	private boolean isAdopt;
	private long createDate;

}
