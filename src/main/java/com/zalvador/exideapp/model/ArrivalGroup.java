/*
 * Groups three Arrival entries: fans, tube lights and TVs. Each getter returns null until its
 * setter has run.
 */
package com.zalvador.exideapp.model;

public class ArrivalGroup {
	private Arrival fans;
	private Arrival tubeLights;
	private Arrival tvs;

	public Arrival getFans() {
		return fans;
	}

	public void setFans(Arrival fans) {
		this.fans = fans;
	}

	public Arrival getTubeLights() {
		return tubeLights;
	}

	public void setTubeLights(Arrival tubeLights) {
		this.tubeLights = tubeLights;
	}

	public Arrival getTvs() {
		return tvs;
	}

	public void setTvs(Arrival tvs) {
		this.tvs = tvs;
	}
}
