package com.zalvador.exideapp.model;

public class ArrivalGroup {
	private Arrival latest;
	private Arrival previous;
	private Arrival oldest;

	public Arrival getLatest() {
		return latest;
	}

	public void setLatest(Arrival latest) {
		this.latest = latest;
	}

	public Arrival getPrevious() {
		return previous;
	}

	public void setPrevious(Arrival previous) {
		this.previous = previous;
	}

	public Arrival getOldest() {
		return oldest;
	}

	public void setOldest(Arrival oldest) {
		this.oldest = oldest;
	}
}
