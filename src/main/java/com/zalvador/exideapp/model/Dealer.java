/*
 * Holds one brand row: id, name, three image names, description, website, created and modified
 * stamps, display status, a deleted flag and an order number. Nothing is validated, and unset ints
 * read as 0.
 */
package com.zalvador.exideapp.model;

public class Dealer {
	private int brandId;
	private String brandName;
	/**
	 * The three images are separate fields, not a list, so a fourth image would need a new field
	 * and accessor pair.
	 */
	private String brandImage1;
	private String brandImage2;
	private String brandImage3;
	private String description;
	private String createdOn;
	private String modifiedOn;
	private String dispStatus;
	/**
	 * isDeleted can be set but not read through this class.
	 */
	private int isDeleted;
	private String websiteUrl;
	/**
	 * orderId is a plain int with no uniqueness or range check, so two dealers can share a value.
	 */
	private int orderId;

	public int getBrandId() {
		return brandId;
	}

	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getBrandImage1() {
		return brandImage1;
	}

	public void setBrandImage1(String brandImage1) {
		this.brandImage1 = brandImage1;
	}

	public String getBrandImage2() {
		return brandImage2;
	}

	public void setBrandImage2(String brandImage2) {
		this.brandImage2 = brandImage2;
	}

	public String getBrandImage3() {
		return brandImage3;
	}

	public void setBrandImage3(String brandImage3) {
		this.brandImage3 = brandImage3;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCreatedOn() {
		return createdOn;
	}

	public void setCreatedOn(String createdOn) {
		this.createdOn = createdOn;
	}

	public String getModifiedOn() {
		return modifiedOn;
	}

	public void setModifiedOn(String modifiedOn) {
		this.modifiedOn = modifiedOn;
	}

	public String getDispStatus() {
		return dispStatus;
	}

	public void setDispStatus(String dispStatus) {
		this.dispStatus = dispStatus;
	}

	public void setIsDeleted(int isDeleted) {
		this.isDeleted = isDeleted;
	}

	public String getWebsiteUrl() {
		return websiteUrl;
	}

	public void setWebsiteUrl(String websiteUrl) {
		this.websiteUrl = websiteUrl;
	}

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}
}
