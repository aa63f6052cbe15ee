/*
 * Holds one battery as the app shows it: brand, type, capacity, warranty, image name, website,
 * description and category. It implements Serializable, so it can travel as an Intent extra.
 */
package com.zalvador.exideapp.model;

import java.io.Serializable;

public class ApplicationInfo implements Serializable {
	/**
	 * Keeps the serialized form readable across builds that change the class in compatible ways.
	 * Change it when the fields change incompatibly.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * batteryId can only be written, since there is no getter.
	 */
	private int batteryId;
	private int brandId;
	private String brand;
	private String batteryType;
	/**
	 * capacity and warranty are text here, while BatterySpec keeps an int capacity. Any value
	 * copied between the two must be converted.
	 */
	private String capacity;
	private String warranty;
	private String brandImage;
	private String websiteUrl;
	private String description;
	private String category;

	public void setBatteryId(int batteryId) {
		this.batteryId = batteryId;
	}

	public int getBrandId() {
		return brandId;
	}

	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getBatteryType() {
		return batteryType;
	}

	public void setBatteryType(String batteryType) {
		this.batteryType = batteryType;
	}

	public String getCapacity() {
		return capacity;
	}

	public void setCapacity(String capacity) {
		this.capacity = capacity;
	}

	public String getWarranty() {
		return warranty;
	}

	public void setWarranty(String warranty) {
		this.warranty = warranty;
	}

	public String getBrandImage() {
		return brandImage;
	}

	public void setBrandImage(String brandImage) {
		this.brandImage = brandImage;
	}

	public String getWebsiteUrl() {
		return websiteUrl;
	}

	public void setWebsiteUrl(String websiteUrl) {
		this.websiteUrl = websiteUrl;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}
}
