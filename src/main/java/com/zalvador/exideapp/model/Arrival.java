/*
 * Holds one new-arrival item: id, name, item number, wattage, display status, created and modified
 * stamps, and a list of text labels.
 */
package com.zalvador.exideapp.model;

import java.util.ArrayList;

public class Arrival {
	private int itemId;
	private String name;
	private int itemNo;
	private int wattage;
	private String dispStatus;
	private String modifiedOn;
	private String createdOn;
	/**
	 * labels is null until setLabels runs. getLabels returns the stored list itself, so a caller's
	 * edits to that list change this object too.
	 */
	private ArrayList<String> labels;

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getItemNo() {
		return itemNo;
	}

	public void setItemNo(int itemNo) {
		this.itemNo = itemNo;
	}

	public int getWattage() {
		return wattage;
	}

	public void setWattage(int wattage) {
		this.wattage = wattage;
	}

	public String getDispStatus() {
		return dispStatus;
	}

	public void setDispStatus(String dispStatus) {
		this.dispStatus = dispStatus;
	}

	public String getModifiedOn() {
		return modifiedOn;
	}

	public void setModifiedOn(String modifiedOn) {
		this.modifiedOn = modifiedOn;
	}

	public String getCreatedOn() {
		return createdOn;
	}

	public void setCreatedOn(String createdOn) {
		this.createdOn = createdOn;
	}

	public ArrayList<String> getLabels() {
		return labels;
	}

	public void setLabels(ArrayList<String> labels) {
		this.labels = labels;
	}
}
