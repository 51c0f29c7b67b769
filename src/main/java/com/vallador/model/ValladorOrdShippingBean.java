/*
 * Describes one product line within a shipping record, linking ids for the shipping, product,
 * order and box with a shipped count and an unboxed count. It is a Serializable holder with
 * accessors only, so nothing ties the fields together.
 */
package com.vallador.model;

import java.io.Serializable;

public class ValladorOrdShippingBean implements Serializable{
	
	/**
	 * A fixed version id; changing it stops data serialized earlier from being read back.
	 */
	private static final long serialVersionUID = 1L;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getShippingId() {
		return shippingId;
	}
	public void setShippingId(String shippingId) {
		this.shippingId = shippingId;
	}
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getProductSn() {
		return productSn;
	}
	public void setProductSn(String productSn) {
		this.productSn = productSn;
	}
	/**
	 * An int, so 0 is both the default and a valid stored value; a zero does not show that the
	 * count was never set.
	 */
	public int getQuantity() {
		return quantity;
	}
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	/**
	 * Nothing here keeps unboxQuantity at or below quantity, so a caller that needs that relation
	 * must check it.
	 */
	public int getUnboxQuantity() {
		return unboxQuantity;
	}
	public void setUnboxQuantity(int unboxQuantity) {
		this.unboxQuantity = unboxQuantity;
	}
	public String getFullname() {
		return fullname;
	}
	public void setFullname(String fullname) {
		this.fullname = fullname;
	}
	private String id;
	private String shippingId;
	private String productId;
	private String productSn;
	// 天猫的店铺订单此数量为0，其他正常
	private int quantity;
	// 未合箱数量
	private int unboxQuantity;
	private String fullname;
	private String ordersSn;

	public String getOrdersSn() {
		return ordersSn;
	}

	public void setOrdersSn(String ordersSn) {
		this.ordersSn = ordersSn;
	}
	private String boxNum;

	public String getBoxNum() {
		return boxNum;
	}

	public void setBoxNum(String boxNum) {
		this.boxNum = boxNum;
	}


	private String unboxId;

	public String getUnboxId() {
		return unboxId;
	}

	public void setUnboxId(String unboxId) {
		this.unboxId = unboxId;
	}


}
