/*
 * Carries one question's data as a serializable bean: id and quizzer fields, title, label and
 * reward text, two long time values, several boolean flags and a list of ImgsBean entries. Every
 * accessor reads or writes its field directly with no checks, so callers fill and read instances
 * field by field.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ValladorKnowNewQuestion implements Serializable {
	

	/**
	 * Fixed stream identifier for Java serialization; changing it makes previously serialized
	 * instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 8792126814801964860L;

	private boolean isTop;

	private boolean isManager;

	/**
	 * Primitive int, so it reads 0 until set, and an unset count cannot be told apart from a real
	 * zero.
	 */
	private int replyers;

	private String labelName;
	
	public boolean isTop() {
		return isTop;
	}

	public void setIsTop(boolean isTop) {
		this.isTop = isTop;
	}

	public boolean isManager() {
		return isManager;
	}

	public void setIsManager(boolean isManager) {
		this.isManager = isManager;
	}

	public int getReplyers() {
		return replyers;
	}

	public String getLabelName() {
		return labelName;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	public void setReplyers(int replyers) {
		this.replyers = replyers;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getQuizzerId() {
		return quizzerId;
	}

	public void setQuizzerId(String quizzerId) {
		this.quizzerId = quizzerId;
	}

	public String getQuizzerName() {
		return quizzerName;
	}

	public void setQuizzerName(String quizzerName) {
		this.quizzerName = quizzerName;
	}

	public String getQuizzerHeadurl() {
		return quizzerHeadurl;
	}

	public void setQuizzerHeadurl(String quizzerHeadurl) {
		this.quizzerHeadurl = quizzerHeadurl;
	}

	public String getAdoptApplyId() {
		return adoptApplyId;
	}

	public void setAdoptApplyId(String adoptApplyId) {
		this.adoptApplyId = adoptApplyId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getReward() {
		return reward;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}

	public long getCreateDate() {
		return createDate;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	public boolean isAdopt() {
		return isAdopt;
	}

	public void setIsAdopt(boolean isAdopt) {
		this.isAdopt = isAdopt;
	}

	public String getAdoptTime() {
		return adoptTime;
	}

	public void setAdoptTime(String adoptTime) {
		this.adoptTime = adoptTime;
	}

	public long getEffctiveTime() {
		return effctiveTime;
	}

	public void setEffctiveTime(long effctiveTime) {
		this.effctiveTime = effctiveTime;
	}

	
 
	 

	public boolean isAnonymous() {
		return isAnonymous;
	}

	public void setIsAnonymous(boolean isAnonymous) {
		this.isAnonymous = isAnonymous;
	}

	/**
	 * These fields are declared after the accessors that use them; Java resolves fields regardless
	 * of declaration order, so moving them changes nothing.
	 */
	private String id;
	private String quizzerId;
	private String quizzerName;
	private String quizzerHeadurl;
	private String adoptApplyId;
	private String title;
	private String label;
	private String reward;
	/**
	 * Held as a long while adoptTime is held as a String, so the two time-like values are not
	 * directly comparable; both long fields default to 0 until set.
	 */
	private long createDate;
	private boolean isAdopt;
	private String adoptTime;
	private long effctiveTime;
	private boolean isAnonymous;
	/**
	 * Null until setImgs is called; the setter stores the caller's ArrayList itself, so later
	 * changes to that list show through getImgs.
	 */
	private ArrayList<ImgsBean> imgs;

	public ArrayList<ImgsBean> getImgs() {
		return imgs;
	}

	public void setImgs(ArrayList<ImgsBean> imgs) {
		this.imgs = imgs;
	}

	 
}
