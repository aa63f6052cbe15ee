/*
 * Holds one segment row: id, name, created and modified stamps, display status, two int flags and
 * a sort position. Nothing is validated.
 */
package com.zalvador.exideapp.model;

public class Promotion {
	private int segmentId;
	private String segment;
	private String createdOn;
	private String modifiedOn;
	private String dispStatus;
	/**
	 * isSegment and isDeleted can be set but not read through this class.
	 */
	private int isSegment;
	private int isDeleted;
	/**
	 * segmentOrder is a plain int with no uniqueness check, so two rows can share a position.
	 */
	private int segmentOrder;

	public int getSegmentId() {
		return segmentId;
	}

	public void setSegmentId(int segmentId) {
		this.segmentId = segmentId;
	}

	public String getSegment() {
		return segment;
	}

	public void setSegment(String segment) {
		this.segment = segment;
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

	public void setIsSegment(int isSegment) {
		this.isSegment = isSegment;
	}

	public void setIsDeleted(int isDeleted) {
		this.isDeleted = isDeleted;
	}

	public int getSegmentOrder() {
		return segmentOrder;
	}

	public void setSegmentOrder(int segmentOrder) {
		this.segmentOrder = segmentOrder;
	}
}
