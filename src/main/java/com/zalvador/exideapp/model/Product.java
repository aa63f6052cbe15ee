/*
 * Holds one application row. It links a battery, a manufacturer and a segment through batteryId,
 * manufactureId and segmentId. It also holds voltage, load, rating and backup time as text, a
 * wattage range, display status, and created and modified stamps. Unset ints read as 0 and unset
 * strings as null.
 */
package com.zalvador.exideapp.model;

public class Product {
	private int applicationId;
	private int batteryId;
	private String fuelSystemVoltage;
	private int manufactureId;
	private String manufactureNameElectricLoad;
	private String modelRating;
	private int segmentId;
	/**
	 * isDeleted is text here, while Accessory, BatterySpec, Dealer and Promotion keep it as an
	 * int. It can be set but not read through this class.
	 */
	private String isDeleted;
	private String backupTime;
	private String dispStatus;
	private String createdOn;
	private String modifiedOn;
	/**
	 * segment holds the text next to the numeric segmentId, and nothing here checks that the two
	 * agree.
	 */
	private String segment;
	/**
	 * Nothing enforces minWatt <= maxWatt. A row with minWatt 500 and maxWatt 200 is stored as
	 * given.
	 */
	private int maxWatt;
	private int minWatt;

	public int getApplicationId() {
		return applicationId;
	}

	public void setApplicationId(int applicationId) {
		this.applicationId = applicationId;
	}

	public int getBatteryId() {
		return batteryId;
	}

	public void setBatteryId(int batteryId) {
		this.batteryId = batteryId;
	}

	public String getFuelSystemVoltage() {
		return fuelSystemVoltage;
	}

	public void setFuelSystemVoltage(String fuelSystemVoltage) {
		this.fuelSystemVoltage = fuelSystemVoltage;
	}

	public int getManufactureId() {
		return manufactureId;
	}

	public void setManufactureId(int manufactureId) {
		this.manufactureId = manufactureId;
	}

	public String getManufactureNameElectricLoad() {
		return manufactureNameElectricLoad;
	}

	public void setManufactureNameElectricLoad(String manufactureNameElectricLoad) {
		this.manufactureNameElectricLoad = manufactureNameElectricLoad;
	}

	public String getModelRating() {
		return modelRating;
	}

	public void setModelRating(String modelRating) {
		this.modelRating = modelRating;
	}

	public int getSegmentId() {
		return segmentId;
	}

	public void setSegmentId(int segmentId) {
		this.segmentId = segmentId;
	}

	public void setIsDeleted(String isDeleted) {
		this.isDeleted = isDeleted;
	}

	public String getBackupTime() {
		return backupTime;
	}

	public void setBackupTime(String backupTime) {
		this.backupTime = backupTime;
	}

	public String getDispStatus() {
		return dispStatus;
	}

	public void setDispStatus(String dispStatus) {
		this.dispStatus = dispStatus;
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

	public String getSegment() {
		return segment;
	}

	public void setSegment(String segment) {
		this.segment = segment;
	}

	public int getMaxWatt() {
		return maxWatt;
	}

	public void setMaxWatt(int maxWatt) {
		this.maxWatt = maxWatt;
	}

	public int getMinWatt() {
		return minWatt;
	}

	public void setMinWatt(int minWatt) {
		this.minWatt = minWatt;
	}
}
