/*
 * Bundles six typed lists: products, specs, dealers, promotions, accessories and arrivals. Each
 * list is null until it is set. Getters return the stored list itself, so callers share and can
 * change it.
 */
package com.zalvador.exideapp.model;

import java.util.ArrayList;

public class Catalog {
	private ArrayList<Product> products;
	private ArrayList<BatterySpec> specs;
	private ArrayList<Dealer> dealers;
	private ArrayList<Promotion> promotions;
	private ArrayList<Accessory> accessories;
	private ArrayList<Arrival> arrivals;

	public ArrayList<Product> getProducts() {
		return products;
	}

	public void setProducts(ArrayList<Product> products) {
		this.products = products;
	}

	public ArrayList<BatterySpec> getSpecs() {
		return specs;
	}

	public void setSpecs(ArrayList<BatterySpec> specs) {
		this.specs = specs;
	}

	public ArrayList<Dealer> getDealers() {
		return dealers;
	}

	public void setDealers(ArrayList<Dealer> dealers) {
		this.dealers = dealers;
	}

	public ArrayList<Promotion> getPromotions() {
		return promotions;
	}

	public void setPromotions(ArrayList<Promotion> promotions) {
		this.promotions = promotions;
	}

	public ArrayList<Accessory> getAccessories() {
		return accessories;
	}

	public void setAccessories(ArrayList<Accessory> accessories) {
		this.accessories = accessories;
	}

	public ArrayList<Arrival> getArrivals() {
		return arrivals;
	}

	public void setArrivals(ArrayList<Arrival> arrivals) {
		this.arrivals = arrivals;
	}
}
