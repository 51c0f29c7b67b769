/*
 * Groups named dictionaries, one List of DictItem per field, into one serializable object. Every
 * setter except setAPP_NAME_LIST stores its list and then hands it to setType with the field's own
 * name, so items arriving without a type are tagged with the dictionary they belong to. Tagging
 * changes the DictItem objects themselves, so the change reaches anyone else holding them. The
 * tagging setters need a non-null list, because setType calls size() on it without a check.
 */
package com.vallador.model;

import com.melvetix.utils.StringHelper;

import java.io.Serializable;
import java.util.List;

public class ValladorDict implements Serializable {
	/**
	 * Fixed explicit value, so adding or removing a dictionary field does not by itself change the
	 * serialized identity of this class.
	 */
	private static final long serialVersionUID = 244133100284864553L;

	/** 销售品 */
	private List<com.vallador.model.DictItem> crm_card_product;
	/** 用户评级 */
	private List<com.vallador.model.DictItem> DISLEVEL;
	/** 信息来源渠道 */
	private List<com.vallador.model.DictItem> APP_NAME_LIST;

	/** 促销公告标题 */
	private List<com.vallador.model.DictItem> crm_notify_title;
	/** 客服跟进方式 */
	private List<com.vallador.model.DictItem> crm_follow;
	/** 资料审核原因 */
	private List<com.vallador.model.DictItem> crm_check;
	/** 特殊事件 */
	private List<com.vallador.model.DictItem> crm_dys;
	/** 手机接入来源 */
	private List<com.vallador.model.DictItem> crm_from;
	/** 会员的购买意向 */
	private List<com.vallador.model.DictItem> crm_intention;
	/** 兴趣爱好 */
	private List<com.vallador.model.DictItem> crm_interest;
	/** 婚姻状况 */
	private List<com.vallador.model.DictItem> crm_marry;
	/** 短信发送 */
	private List<com.vallador.model.DictItem> crm_notify;
	/** 生活问题 */
	private List<com.vallador.model.DictItem> crm_question;
	/** 用户推荐 */
	private List<com.vallador.model.DictItem> crm_recommend;
	/** 联系关系 */
	private List<com.vallador.model.DictItem> crm_relation;
	/** 性别 */
	private List<com.vallador.model.DictItem> crm_sex;
	/** 生活习惯 */
	private List<com.vallador.model.DictItem> crm_usual;
	/** 具体工作 */
	private List<com.vallador.model.DictItem> crm_work;
	/** 会员的顾虑 */
	private List<com.vallador.model.DictItem> crm_worry;

	public List<DictItem> getCrm_card_product() {
		return crm_card_product;
	}

	/**
	 * The field is assigned before tagging, so the stored list and the caller's list are the same
	 * object and both see the types setType fills in.
	 */
	public void setCrm_card_product(List<DictItem> crm_card_product) {
		this.crm_card_product = crm_card_product;
		setType(crm_card_product, "crm_card_product");
	}

	public List<DictItem> getDISLEVEL() {
		return DISLEVEL;
	}

	/**
	 * The capitalized field name survives JavaBeans decapitalization, because a name whose first
	 * two letters are upper case is left unchanged, so the property is named DISLEVEL exactly as
	 * the type string passed to setType.
	 */
	public void setDISLEVEL(List<DictItem> dISLEVEL) {
		DISLEVEL = dISLEVEL;
		setType(dISLEVEL, "DISLEVEL");
	}

	public List<DictItem> getAPP_NAME_LIST() {
		return APP_NAME_LIST;
	}

	/**
	 * Unlike the other setters this one does not call setType, so items in this list keep whatever
	 * type they arrive with, possibly none, and a null argument is accepted.
	 */
	public void setAPP_NAME_LIST(List<DictItem> aPP_NAME_LIST) {
		APP_NAME_LIST = aPP_NAME_LIST;
	}

	public List<com.vallador.model.DictItem> getCrm_notify_title() {
		return crm_notify_title;
	}

	public void setCrm_notify_title(List<com.vallador.model.DictItem> crm_notify_title) {
		this.crm_notify_title = crm_notify_title;
		setType(crm_notify_title, "crm_notify_title");
	}

	public List<com.vallador.model.DictItem> getCrm_follow() {
		return crm_follow;
	}

	public void setCrm_follow(List<com.vallador.model.DictItem> crm_follow) {
		this.crm_follow = crm_follow;
		setType(crm_follow, "crm_follow");
	}

	public List<com.vallador.model.DictItem> getCrm_check() {
		return crm_check;
	}

	public void setCrm_check(List<com.vallador.model.DictItem> crm_check) {
		this.crm_check = crm_check;
		setType(crm_check, "crm_check");
	}

	public List<com.vallador.model.DictItem> getCrm_dys() {
		return crm_dys;
	}

	public void setCrm_dys(List<com.vallador.model.DictItem> crm_dys) {
		this.crm_dys = crm_dys;
		setType(crm_dys, "crm_dys");
	}

	public List<com.vallador.model.DictItem> getCrm_from() {
		return crm_from;
	}

	public void setCrm_from(List<com.vallador.model.DictItem> crm_from) {
		this.crm_from = crm_from;
		setType(crm_from, "crm_from");
	}

	public List<com.vallador.model.DictItem> getCrm_intention() {
		return crm_intention;
	}

	public void setCrm_intention(List<com.vallador.model.DictItem> crm_intention) {
		this.crm_intention = crm_intention;
		setType(crm_intention, "crm_intention");
	}

	public List<com.vallador.model.DictItem> getCrm_interest() {
		return crm_interest;
	}

	public void setCrm_interest(List<com.vallador.model.DictItem> crm_interest) {
		this.crm_interest = crm_interest;
		setType(crm_interest, "crm_interest");
	}

	public List<com.vallador.model.DictItem> getCrm_marry() {
		return crm_marry;
	}

	public void setCrm_marry(List<com.vallador.model.DictItem> crm_marry) {
		this.crm_marry = crm_marry;
		setType(crm_marry, "crm_marry");
	}

	public List<com.vallador.model.DictItem> getCrm_notify() {
		return crm_notify;
	}

	public void setCrm_notify(List<com.vallador.model.DictItem> crm_notify) {
		this.crm_notify = crm_notify;
		setType(crm_notify, "crm_notify");
	}

	public List<com.vallador.model.DictItem> getCrm_question() {
		return crm_question;
	}

	public void setCrm_question(List<com.vallador.model.DictItem> crm_question) {
		this.crm_question = crm_question;
		setType(crm_question, "crm_question");
	}

	public List<com.vallador.model.DictItem> getCrm_recommend() {
		return crm_recommend;
	}

	public void setCrm_recommend(List<com.vallador.model.DictItem> crm_recommend) {
		this.crm_recommend = crm_recommend;
		setType(crm_recommend, "crm_recommend");
	}

	public List<com.vallador.model.DictItem> getCrm_relation() {
		return crm_relation;
	}

	public void setCrm_relation(List<com.vallador.model.DictItem> crm_relation) {
		this.crm_relation = crm_relation;
		setType(crm_relation, "crm_relation");
	}

	public List<com.vallador.model.DictItem> getCrm_sex() {
		return crm_sex;
	}

	public void setCrm_sex(List<com.vallador.model.DictItem> crm_sex) {
		this.crm_sex = crm_sex;
		setType(crm_sex, "crm_sex");
	}

	public List<com.vallador.model.DictItem> getCrm_usual() {
		return crm_usual;
	}

	public void setCrm_usual(List<com.vallador.model.DictItem> crm_usual) {
		this.crm_usual = crm_usual;
		setType(crm_usual, "crm_usual");
	}

	public List<com.vallador.model.DictItem> getCrm_work() {
		return crm_work;
	}

	public void setCrm_work(List<com.vallador.model.DictItem> crm_work) {
		this.crm_work = crm_work;
		setType(crm_work, "crm_work");
	}

	public List<com.vallador.model.DictItem> getCrm_worry() {
		return crm_worry;
	}

	/**
	 * Last of the tagging setters; each one passes its own field name as the type string, so the
	 * tag on an item names the field it was stored in.
	 */
	public void setCrm_worry(List<com.vallador.model.DictItem> crm_worry) {
		this.crm_worry = crm_worry;
		setType(crm_worry, "crm_worry");
	}

	/** 若列表首项未设置类型，则为所有项填入给定类型 */
	public void setType(List<DictItem> dicts, String type) {
		// Returns at once for an empty list; a null list fails here with NullPointerException,
		// after the calling setter has already stored the null in its field.
		if (dicts.size() == 0)
			return;

		// Only the first item decides: if it already has a type, no item is touched even when
		// later ones have none; if it has none, every item is overwritten, including ones that
		// already had a different type. For example, types [none, "x"] with type "crm_sex" become
		// ["crm_sex", "crm_sex"], while ["x", none] stay unchanged.
		if (StringHelper.isNull(dicts.get(0).getType())) {
			// Updates each item in place rather than building a new list, so the list's order and
			// size stay as the caller passed them.
			for (DictItem dictItem : dicts) {
				dictItem.setType(type);
			}
		}
	}

	/**
	 * Static accessor for the serialization constant; it reports the fixed value and has no effect
	 * on how serialization works.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
