/*
 * Mutable holder for one list entry's image reference, title, subtitle and update date, all plain
 * strings; the date is stored as given text and is never parsed or checked.
 */
package com.vallador.model;

public class AllKindsBean {
	private String imageResource;
	private String tittle;
	private String subTittle;
	private String updateDate;

	/**
	 * Fills all four fields at once; declaring it removes the implicit no-argument constructor, so
	 * creating the bean reflectively through a default constructor fails.
	 */
	public AllKindsBean(String imageResource, String tittle, String subTittle, String updateDate) {
		super();
		this.imageResource = imageResource;
		this.tittle = tittle;
		this.subTittle = subTittle;
		this.updateDate = updateDate;
	}

	public String getImageResource() {
		return imageResource;
	}

	public void setImageResource(String imageResource) {
		this.imageResource = imageResource;
	}

	public String getTittle() {
		return tittle;
	}

	public void setTittle(String tittle) {
		this.tittle = tittle;
	}

	public String getSubTittle() {
		return subTittle;
	}

	public void setSubTittle(String subTittle) {
		this.subTittle = subTittle;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

}
