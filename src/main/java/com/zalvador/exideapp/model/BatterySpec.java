/*
 * Holds one battery specification row: ids for the battery and its brand, two capacity fields,
 * type, warranty, display status, sapCode, created and modified stamps, a status number and a
 * deleted flag. Nothing is validated, and unset ints read as 0.
 */
package com.zalvador.exideapp.model;

public class BatterySpec {
	private int batteryId;
	private int brandId;
	/**
	 * capacityC20 is text and capacity is an int, and nothing here keeps the two in step.
	 */
	private String capacityC20;
	private String dispStatus;
	private String sapCode;
	private String batteryType;
	private String warranty;
	private String createdOn;
	private String modifiedOn;
	/**
	 * isDeleted can be set but not read through this class.
	 */
	private int isDeleted;
	/**
	 * status is an int, separate from the text field dispStatus.
	 */
	private int status;
	private int capacity;

	public int getBatteryId() {
		return batteryId;
	}

	public void setBatteryId(int batteryId) {
		this.batteryId = batteryId;
	}

	public int getBrandId() {
		return brandId;
	}

	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}

	public String getCapacityC20() {
		return capacityC20;
	}

	public void setCapacityC20(String capacityC20) {
		this.capacityC20 = capacityC20;
	}

	public String getDispStatus() {
		return dispStatus;
	}

	public void setDispStatus(String dispStatus) {
		this.dispStatus = dispStatus;
	}

	public String getSapCode() {
		return sapCode;
	}

	public void setSapCode(String sapCode) {
		this.sapCode = sapCode;
	}

	public String getBatteryType() {
		return batteryType;
	}

	public void setBatteryType(String batteryType) {
		this.batteryType = batteryType;
	}

	public String getWarranty() {
		return warranty;
	}

	public void setWarranty(String warranty) {
		this.warranty = warranty;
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

	public void setIsDeleted(int isDeleted) {
		this.isDeleted = isDeleted;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getCapacity() {
		return capacity;
	}

	public void setCapacity(int capacity) {
		this.capacity = capacity;
	}
}
