/*
 * Holds one manufacturer row: its id, its name, created and modified stamps kept as text, a
 * display status and a deleted flag. Nothing is checked or derived.
 */
package com.zalvador.exideapp.model;

public class Accessory {
	private int manufacturerId;
	private String manufactureName;
	private String createdOn;
	private String modifiedOn;
	private String dispStatus;
	/**
	 * isDeleted has a setter but no getter, so code outside this class can set it but cannot read
	 * it back.
	 */
	private int isDeleted;

	public int getManufacturerId() {
		return manufacturerId;
	}

	public void setManufacturerId(int manufacturerId) {
		this.manufacturerId = manufacturerId;
	}

	public String getManufactureName() {
		return manufactureName;
	}

	public void setManufactureName(String manufactureName) {
		this.manufactureName = manufactureName;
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
}
