/*
 * Holds one level's settings as serializable fields: its number, name, amounts, three permission
 * flags, a memo, an ordering value and creator and modifier stamps. Accessors read and write
 * fields directly with no checks or derived values.
 */
package com.vallador.model;

import java.io.Serializable;

public class Mcirolevel  implements Serializable{
	
	/**
	 * Fixes the serialization version; changing it breaks deserialization of instances serialized
	 * before the change.
	 */
	private static final long serialVersionUID = 4559284817108392016L;
	private String id;
	private int levelnum;
	private String levelname;
	/**
	 * Numeric fields default to 0 and booleans to false when unset, unlike the String fields,
	 * which default to null.
	 */
	private double amount;
	private double cashDeposit;
	// 品牌管理费
	private double points;
	/**
	 * The three flags each have an is-prefixed getter, following the JavaBean convention for
	 * boolean properties.
	 */
	private boolean offers;
	private boolean shop;
	private boolean canbuild;
	private String memo;
	private String modifier;
	private String creator;
	/**
	 * Both times are plain longs that the class stores without converting or checking.
	 */
	private long createTime;
	private long modifyTime;
	/**
	 * orders is a separate int from levelnum, so the two can differ; nothing here keeps them in
	 * step.
	 */
	private int  orders;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public int getLevelnum() {
		return levelnum;
	}
	public void setLevelnum(int levelnum) {
		this.levelnum = levelnum;
	}
	public String getLevelname() {
		return levelname;
	}
	public void setLevelname(String levelname) {
		this.levelname = levelname;
	}
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public double getPoints() {
		return points;
	}
	public void setPoints(double points) {
		this.points = points;
	}
	public double getCashDeposit() {
		return cashDeposit;
	}
	public void setCashDeposit(double cashDeposit) {
		this.cashDeposit = cashDeposit;
	}
	public boolean isOffers() {
		return offers;
	}
	public void setOffers(boolean offers) {
		this.offers = offers;
	}
	public boolean isShop() {
		return shop;
	}
	public void setShop(boolean shop) {
		this.shop = shop;
	}
	public boolean isCanbuild() {
		return canbuild;
	}
	public void setCanbuild(boolean canbuild) {
		this.canbuild = canbuild;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public String getCreator() {
		return creator;
	}
	public void setCreator(String creator) {
		this.creator = creator;
	}
	public long getCreateTime() {
		return createTime;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public String getModifier() {
		return modifier;
	}
	public void setModifier(String modifier) {
		this.modifier = modifier;
	}

	public long getModifyTime() {
		return modifyTime;
	}
	public void setModifyTime(long modifyTime) {
		this.modifyTime = modifyTime;
	}
	public int getOrders() {
		return orders;
	}
	public void setOrders(int orders) {
		this.orders = orders;
	}
}
