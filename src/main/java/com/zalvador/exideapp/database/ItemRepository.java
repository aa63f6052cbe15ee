/*
 * Turns rows from ProductDatabase queries into model objects and picker lists for a battery
 * selection screen. Each method opens its own ProductDatabase, reads cursor columns by position,
 * then closes the cursor and the database, so no connection is kept between calls. The picker
 * loaders clear the caller's list in place, put a prompt entry first and append the query rows,
 * many of them upper-cased. Where they return a list, it is the same object passed in. Every
 * method except getLastUpdate and loadAppliances catches any exception, prints it and keeps
 * whatever was added before it.
 */
package com.zalvador.exideapp.database;

import android.content.Context;
import android.database.Cursor;

import com.zalvador.exideapp.model.Accessory;
import com.zalvador.exideapp.model.ApplicationInfo;
import com.zalvador.exideapp.model.Arrival;
import com.zalvador.exideapp.model.ArrivalGroup;
import com.zalvador.exideapp.model.Contact;
import com.zalvador.exideapp.model.Dealer;
import com.zalvador.exideapp.model.Promotion;

import java.util.ArrayList;
import java.util.Locale;

public class ItemRepository {
	private Context context;

	public ItemRepository(Context context) {
		this.context = context;
	}

	/**
	 * Returns column 0 of the first row from getLastModified. There is no try/catch, so a database
	 * exception reaches the caller.
	 */
	public String getLastUpdate() {
		ProductDatabase db = new ProductDatabase(context);
		// Returned unchanged when the cursor has no rows.
		String dateTime = "2014/09/02 11:17:00";

		Cursor cursor = db.getLastModified();

		if (cursor.moveToFirst()) {
			dateTime = cursor.getString(0);
		}

		cursor.close();

		db.close();

		return dateTime;
	}

	/**
	 * Cursor columns 0 to 8 are read by position, so the query behind searchBatteries must keep
	 * this column order. The category is never read from the cursor; it is always the
	 * categoryName passed in. Any exception is printed and the list is returned holding whatever
	 * rows were added before it.
	 */
	public ArrayList<ApplicationInfo> loadBatteries(String categoryName, int segmentId, int manufacturerId, String model, String fuelSystemVoltage) {
		ArrayList<ApplicationInfo> items = new ArrayList<ApplicationInfo>();

		try {
			ProductDatabase db = new ProductDatabase(context);

			// Slot order here is: segmentId second, manufacturerId third, model fourth,
			// fuelSystemVoltage fifth. The first and sixth slots get 0 and the last four string
			// slots get empty strings.
			Cursor cursor = db.searchBatteries(0, segmentId, manufacturerId, model, fuelSystemVoltage, 0, "", "", "", "");

			if (cursor.moveToFirst()) {
				do {
					ApplicationInfo app = new ApplicationInfo();
					app.setBatteryId(cursor.getInt(0));
					app.setBrandId(cursor.getInt(1));
					app.setBrand(cursor.getString(2));
					app.setBatteryType(cursor.getString(3));
					app.setCapacity(cursor.getString(4));
					app.setWarranty(cursor.getString(5));
					app.setBrandImage(cursor.getString(6));
					app.setWebsiteUrl(cursor.getString(7));
					app.setDescription(cursor.getString(8));
					// All rows of one call share this single category label.
					app.setCategory(categoryName);

					synchronized (this) {
						items.add(app);
					}
				} while (cursor.moveToNext());
			}

			cursor.close();

			db.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return items;
	}

	/**
	 * Unlike loadBatteries, manufacturerId goes in the third slot and model in the fourth.
	 */
	public ArrayList<ApplicationInfo> loadBatteriesByModel(String categoryName, int manufacturerId, String model) {
		ArrayList<ApplicationInfo> items = new ArrayList<ApplicationInfo>();

		try {
			ProductDatabase db = new ProductDatabase(context);

			// The segment, voltage, watt and last four string slots get 0 or empty strings, so
			// manufacturerId and model are the only values this call supplies.
			Cursor cursor = db.searchBatteries(0, 0, manufacturerId, model, "", 0, "", "", "", "");

			if (cursor.moveToFirst()) {
				do {
					ApplicationInfo app = new ApplicationInfo();
					app.setBatteryId(cursor.getInt(0));
					app.setBrandId(cursor.getInt(1));
					app.setBrand(cursor.getString(2));
					app.setBatteryType(cursor.getString(3));
					app.setCapacity(cursor.getString(4));
					app.setWarranty(cursor.getString(5));
					app.setBrandImage(cursor.getString(6));
					app.setWebsiteUrl(cursor.getString(7));
					app.setDescription(cursor.getString(8));
					app.setCategory(categoryName);

					synchronized (this) {
						items.add(app);
					}
				} while (cursor.moveToNext());
			}

			cursor.close();

			db.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return items;
	}

	/**
	 * Same row mapping as loadBatteries. Only manufacturerId, watt and backupTime are supplied, in
	 * the third, sixth and seventh slots.
	 */
	public ArrayList<ApplicationInfo> loadBatteriesByBrand(String categoryName, int watt, String backupTime, int manufacturerId) {
		ArrayList<ApplicationInfo> items = new ArrayList<ApplicationInfo>();

		try {
			ProductDatabase db = new ProductDatabase(context);

			// backupTime goes in the seventh slot, right after watt. The eighth to tenth string
			// slots stay empty.
			Cursor cursor = db.searchBatteries(0, 0, manufacturerId, "", "", watt, backupTime, "", "", "");

			if (cursor.moveToFirst()) {
				do {
					ApplicationInfo app = new ApplicationInfo();
					app.setBatteryId(cursor.getInt(0));
					app.setBrandId(cursor.getInt(1));
					app.setBrand(cursor.getString(2));
					app.setBatteryType(cursor.getString(3));
					app.setCapacity(cursor.getString(4));
					app.setWarranty(cursor.getString(5));
					app.setBrandImage(cursor.getString(6));
					app.setWebsiteUrl(cursor.getString(7));
					app.setDescription(cursor.getString(8));
					app.setCategory(categoryName);

					synchronized (this) {
						items.add(app);
					}
				} while (cursor.moveToNext());
			}

			cursor.close();

			db.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return items;
	}

	/**
	 * capacity, brandName and warranty fill the last three string slots. The other filters
	 * get 0 or an empty string.
	 */
	public ArrayList<ApplicationInfo> loadBatteriesByRange(String categoryName, int segmentId, String brandName, String capacity, String warranty) {
		ArrayList<ApplicationInfo> items = new ArrayList<ApplicationInfo>();

		try {
			ProductDatabase db = new ProductDatabase(context);

			// The argument order is capacity, brandName, warranty, which differs from the
			// parameter order brandName, capacity. Swapping them here would put the brand in the
			// capacity slot.
			Cursor cursor = db.searchBatteries(0, segmentId, 0, "", "", 0, "", capacity, brandName, warranty);

			if (cursor.moveToFirst()) {
				do {
					ApplicationInfo app = new ApplicationInfo();
					app.setBatteryId(cursor.getInt(0));
					app.setBrandId(cursor.getInt(1));
					app.setBrand(cursor.getString(2));
					app.setBatteryType(cursor.getString(3));
					app.setCapacity(cursor.getString(4));
					app.setWarranty(cursor.getString(5));
					app.setBrandImage(cursor.getString(6));
					app.setWebsiteUrl(cursor.getString(7));
					app.setDescription(cursor.getString(8));
					app.setCategory(categoryName);

					synchronized (this) {
						items.add(app);
					}
				} while (cursor.moveToNext());
			}

			cursor.close();

			db.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return items;
	}

	/**
	 * Clears the caller's list, adds a placeholder with segment id -1 and empty dates, then
	 * appends each segment from getSegmentsWithApplications with its name upper-cased, leaving out
	 * three segments. loadAllSegments does the same without leaving any out.
	 */
	public ArrayList<Promotion> loadSegments(ArrayList<Promotion> arraylist) {
		try {
			if (arraylist.size() > 0) {
				arraylist.clear();
			}
			
			Promotion p = new Promotion();
			p.setSegmentId(-1);
			p.setSegment("Select Segment");
			p.setCreatedOn("");
			p.setModifiedOn("");

			arraylist.add(p);

			ProductDatabase db = new ProductDatabase(context);

			Cursor cursor = db.getSegmentsWithApplications();

			if (cursor.moveToFirst()) {
				do {
					Promotion promotion = new Promotion();
					promotion.setSegmentId(cursor.getInt(0));
					// A null name throws here. The outer catch then stops the load with only the
					// rows added so far.
					promotion.setSegment(cursor.getString(1).toUpperCase(Locale.ENGLISH));
					promotion.setCreatedOn(cursor.getString(2));
					promotion.setModifiedOn(cursor.getString(3));
					
					/*Hiding the GENSET, INVERTER and Home UPS segments*/
					if(promotion.getSegment().equalsIgnoreCase("GENSET") || promotion.getSegment().equalsIgnoreCase("INVERTER") || promotion.getSegment().equalsIgnoreCase("Home UPS")) {
						// Inside do-while, continue jumps to the while condition, so moveToNext
						// still runs and the loop goes on to the next row. For rows "Car",
						// "Genset", "Truck" the list ends as placeholder, "CAR", "TRUCK".
						continue;
					}

					synchronized (this) {
						arraylist.add(promotion);
					}
				} while (cursor.moveToNext());
			}

			cursor.close();

			db.close();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}

		return arraylist;
	}

	/**
	 * The result starts with a placeholder whose id is -1, followed by manufacturers for
	 * segmentId. Manufacturer names are upper-cased.
	 */
	public ArrayList<Accessory> loadManufacturers(ArrayList<Accessory> manufacturers, int segmentId) {
		try {
			if (manufacturers.size() > 0) {
				manufacturers.clear();
			}

			Accessory accessory = new Accessory();
			accessory.setManufacturerId(-1);
			accessory.setManufactureName("Select Manufacturer");

			manufacturers.add(accessory);

			ProductDatabase db = new ProductDatabase(context);

			Cursor cursor = db.getManufacturersBySegment(segmentId);

			if (cursor.moveToFirst()) {
				do {
					Accessory ration = new Accessory();
					ration.setManufacturerId(cursor.getInt(0));
					ration.setManufactureName(cursor.getString(1).toUpperCase(Locale.ENGLISH));
					ration.setCreatedOn(cursor.getString(2));
					ration.setModifiedOn(cursor.getString(3));

					synchronized (this) {
						manufacturers.add(ration);
					}
				} while (cursor.moveToNext());
			}

			cursor.close();

			db.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// This is the same list object the caller passed in, now refilled.
		return manufacturers;
	}

	/**
	 * Refills models with the prompt "Select a Model" followed by column 0 of each
	 * getInverterRatings row, upper-cased. The arguments go in the order manufacturerId then
	 * segmentId.
	 */
	public ArrayList<String> loadModels(ArrayList<String> models, int manufacturerId, int segmentId) {
		try {
			if (models.size() > 0) {
				models.clear();
			}

			models.add("Select a Model");

			ProductDatabase db = new ProductDatabase(context);

			Cursor cursor = db.getInverterRatings(manufacturerId, segmentId);

			if (cursor.moveToFirst()) {
				do {
					models.add(cursor.getString(0).toUpperCase(Locale.ENGLISH));
				} while (cursor.moveToNext());
			}

			cursor.close();

			db.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return models;
	}

	/**
	 * Unlike the other loaders, this neither clears applications nor adds a prompt, so each call
	 * appends to what is already there. It reads columns 4 to 7 only: 4 as first name, 5 as phone,
	 * 6 as mobile and 7 as last name.
	 */
	public ArrayList<Contact> loadApplications(ArrayList<Contact> applications, int brandId, String batteryType) {
		try {
			ProductDatabase db = new ProductDatabase(context);

			Cursor cursor = db.getApplicationsByBrandAndType(brandId, batteryType);

			if (cursor.moveToFirst()) {
				do {
					Contact contact = new Contact();
					contact.setPhone(cursor.getString(5));
					contact.setMobile(cursor.getString(6));
					contact.setFirstName(cursor.getString(4));
					contact.setLastName(cursor.getString(7));

					applications.add(contact);
				} while (cursor.moveToNext());
			}

			cursor.close();

			db.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return applications;
	}

	/**
	 * The first entry is the prompt passed in. Values come from column 1,
	 * not column 0.
	 */
	public ArrayList<String> loadFuelSystemVoltages(ArrayList<String> dealers, String model, int manufacturerId, int segmentId, String prompt) {
		try {
			if (dealers.size() > 0) {
				dealers.clear();
			}

			dealers.add(prompt);

			ProductDatabase db = new ProductDatabase(context);

			// The arguments go in the order model, manufacturerId, segmentId, which differs from
			// this method's parameter order.
			Cursor cursor = db.getFuelSystemVoltages(model, manufacturerId, segmentId);

			if (cursor.moveToFirst()) {
				do {
					// A row whose column 1 is null throws on toUpperCase. The catch then leaves
					// the list with the rows read before it.
					dealers.add(cursor.getString(1).toUpperCase(Locale.ENGLISH));
				} while (cursor.moveToNext());
			}

			cursor.close();

			db.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return dealers;
	}

	/**
	 * Both lists are cleared and refilled in place. Brand rows get only a name. Only the "Select
	 * Brand" placeholder has its brand id set explicitly, to 0.
	 */
	public void loadBrandsAndWarranties(ArrayList<Dealer> brands, ArrayList<String> warrantyDealers, int segmentId, String capacity, String brandName, String warranty) {
		try {
			if (brands.size() > 0) {
				brands.clear();
			}

			if (warrantyDealers.size() > 0) {
				warrantyDealers.clear();
			}

			Dealer manf = new Dealer();
			manf.setBrandId(0);
			manf.setBrandName("Select Brand");
			
			brands.add(manf);

			warrantyDealers.add("Select Warranty");

			ProductDatabase db = new ProductDatabase(context);

			// The same four filters go to getBrands and then getWarranties. Warranty strings are
			// kept as stored, not upper-cased.
			Cursor cursor = db.getBrands(segmentId, capacity, brandName, warranty);

			if (cursor.moveToFirst()) {
				do {
					Dealer manufacturer = new Dealer();
					manufacturer.setBrandName(cursor.getString(0).toUpperCase(Locale.ENGLISH));

					brands.add(manufacturer);
				} while (cursor.moveToNext());
			}

			// Closed before the next query opens its cursor on the same db instance.
			cursor.close();

			Cursor warrantyCursor = db.getWarranties(segmentId, capacity, brandName, warranty);

			if (warrantyCursor.moveToFirst()) {
				do {
					warrantyDealers.add(warrantyCursor.getString(0));
				} while (warrantyCursor.moveToNext());
			}

			warrantyCursor.close();

			db.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Clears all three lists and gives each a prompt: "Select Brand", "Select Capacity" and
	 * "Select Warranty". It then fills them for segmentId alone, passing empty capacity, brand and
	 * warranty filters to each query. Capacities and warranties are kept as stored, while brand
	 * names are upper-cased.
	 */
	public void loadBrandsCapacitiesAndWarranties(ArrayList<Dealer> brands, ArrayList<String> capacities, ArrayList<String> warrantyDealers, int segmentId) {
		try {
			if (brands.size() > 0) {
				brands.clear();
			}

			if (capacities.size() > 0) {
				capacities.clear();
			}

			if (warrantyDealers.size() > 0) {
				warrantyDealers.clear();
			}

			Dealer manf = new Dealer();
			manf.setBrandId(0);
			manf.setBrandName("Select Brand");

			brands.add(manf);

			warrantyDealers.add("Select Warranty");
			
			capacities.add("Select Capacity");

			ProductDatabase db = new ProductDatabase(context);

			// Queried first, then brands, then warranties. Each cursor is closed before the next
			// one opens.
			Cursor freqCursor = db.getCapacities(segmentId, "", "", "");

			if (freqCursor.moveToFirst()) {
				do {
					capacities.add(freqCursor.getString(0));
				} while (freqCursor.moveToNext());
			}

			freqCursor.close();

			Cursor cursor = db.getBrands(segmentId, "", "", "");

			if (cursor.moveToFirst()) {
				do {
					Dealer manufacturer = new Dealer();
					manufacturer.setBrandName(cursor.getString(0).toUpperCase(Locale.ENGLISH));

					brands.add(manufacturer);
				} while (cursor.moveToNext());
			}

			cursor.close();

			Cursor warrantyCursor = db.getWarranties(segmentId, "", "", "");

			if (warrantyCursor.moveToFirst()) {
				do {
					warrantyDealers.add(warrantyCursor.getString(0));
				} while (warrantyCursor.moveToNext());
			}

			warrantyCursor.close();

			db.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * This method has no try/catch, so database exceptions reach the caller. Only item ids 1, 2
	 * and 3 are used: 1 goes to fans, 2 to tube lights, 3 to TVs. Any other id is dropped. A
	 * later row with the same id replaces the earlier one.
	 */
	public ArrivalGroup loadAppliances() {
		ArrivalGroup groups = new ArrivalGroup();

		ProductDatabase db = new ProductDatabase(context);

		Cursor cursor = db.getItems();

		if (cursor.moveToFirst()) {
			do {
				Arrival arrival = new Arrival();
				arrival.setItemId(cursor.getInt(0));
				arrival.setName(cursor.getString(1));
				// Wattage is read from column 2 and ItemNo from column 3. Only ItemNo drives the
				// label count below.
				arrival.setWattage(cursor.getInt(2));
				arrival.setItemNo(cursor.getInt(3));

				switch (arrival.getItemId()) {
				case 1:
					ArrayList<String> labels1 = new ArrayList<String>();
					labels1.add("Select Number Of Fans(100watt)");
					// The labels are the prompt followed by quoted counts. An ItemNo of 3 gives
					// the prompt, "'1'", "'2'", "'3'". An ItemNo of 0 or less leaves only the
					// prompt.
					for (int i = 1; i <= arrival.getItemNo(); i++) {
						labels1.add("'" + i + "'");
					}
					arrival.setLabels(labels1);
					groups.setFans(arrival);
					break;
				case 2:
					ArrayList<String> labels2 = new ArrayList<String>();
					labels2.add("Select Number Of TubeLights(50watt)");
					for (int i = 1; i <= arrival.getItemNo(); i++) {
						labels2.add("'" + i + "'");
					}
					arrival.setLabels(labels2);
					groups.setTubeLights(arrival);
					break;
				case 3:
					ArrayList<String> labels3 = new ArrayList<String>();
					labels3.add("Select Number Of TVs(120watt)");
					for (int i = 1; i <= arrival.getItemNo(); i++) {
						labels3.add("'" + i + "'");
					}
					arrival.setLabels(labels3);
					groups.setTvs(arrival);
					break;
				}
			} while (cursor.moveToNext());
		}

		cursor.close();

		db.close();

		// Fields of groups whose id had no row are not set by this method.
		return groups;
	}

	/**
	 * Uses the same nine-column row mapping as loadBatteries, but the rows come from
	 * getRecentBatteries.
	 */
	public ArrayList<ApplicationInfo> loadRecentBatteries() {
		ArrayList<ApplicationInfo> items = new ArrayList<ApplicationInfo>();

		try {
			ProductDatabase db = new ProductDatabase(context);

			// Every filter is passed as 0 or an empty string. The category is always the
			// literal "All".
			Cursor cursor = db.getRecentBatteries(0, 0, 0, "", "", "", "", "", "", "");

			if (cursor.moveToFirst()) {
				do {
					ApplicationInfo app = new ApplicationInfo();
					app.setBatteryId(cursor.getInt(0));
					app.setBrandId(cursor.getInt(1));
					app.setBrand(cursor.getString(2));
					app.setBatteryType(cursor.getString(3));
					app.setCapacity(cursor.getString(4));
					app.setWarranty(cursor.getString(5));
					app.setBrandImage(cursor.getString(6));
					app.setWebsiteUrl(cursor.getString(7));
					app.setDescription(cursor.getString(8));
					app.setCategory("All");

					synchronized (this) {
						items.add(app);
					}
				} while (cursor.moveToNext());
			}

			cursor.close();

			db.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return items;
	}

	/**
	 * Same as loadSegments except that no segment is filtered out, so every row of
	 * getSegmentsWithApplications appears after the -1 placeholder.
	 */
	public ArrayList<Promotion> loadAllSegments(ArrayList<Promotion> arraylist) {
		try {
			if (arraylist.size() > 0) {
				arraylist.clear();
			}
			
			Promotion p = new Promotion();
			p.setSegmentId(-1);
			p.setSegment("Select Segment");
			p.setCreatedOn("");
			p.setModifiedOn("");

			arraylist.add(p);

			ProductDatabase db = new ProductDatabase(context);

			Cursor cursor = db.getSegmentsWithApplications();

			if (cursor.moveToFirst()) {
				do {
					Promotion promotion = new Promotion();
					promotion.setSegmentId(cursor.getInt(0));
					promotion.setSegment(cursor.getString(1).toUpperCase(Locale.ENGLISH));
					promotion.setCreatedOn(cursor.getString(2));
					promotion.setModifiedOn(cursor.getString(3));

					synchronized (this) {
						arraylist.add(promotion);
					}
				} while (cursor.moveToNext());
			}

			cursor.close();

			db.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return arraylist;
	}

	/**
	 * Refills manufacturers with a -1 placeholder followed by the rows of
	 * getManufacturersWithGenset. It reads the same four columns as loadManufacturers and
	 * upper-cases the names.
	 */
	public ArrayList<Accessory> loadGensetManufacturers(ArrayList<Accessory> manufacturers) {
		try {
			if (manufacturers.size() > 0) {
				manufacturers.clear();
			}

			Accessory accessory = new Accessory();
			accessory.setManufacturerId(-1);
			accessory.setManufactureName("Select Manufacturer");

			manufacturers.add(accessory);

			ProductDatabase db = new ProductDatabase(context);

			// The manufacturers come from getManufacturersWithGenset rather than from a
			// segment lookup.
			Cursor cursor = db.getManufacturersWithGenset();

			if (cursor.moveToFirst()) {
				do {
					Accessory ration = new Accessory();
					ration.setManufacturerId(cursor.getInt(0));
					ration.setManufactureName(cursor.getString(1).toUpperCase(Locale.ENGLISH));
					ration.setCreatedOn(cursor.getString(2));
					ration.setModifiedOn(cursor.getString(3));

					synchronized (this) {
						manufacturers.add(ration);
					}
				} while (cursor.moveToNext());
			}

			cursor.close();

			db.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return manufacturers;
	}

	/**
	 * Refills ratings with "Select Rating" followed by column 1 of each getGensetModels row,
	 * upper-cased. Column 0 is not read.
	 */
	public ArrayList<String> loadRatings(ArrayList<String> ratings, int manufacturerId) {
		try {
			if (ratings.size() > 0) {
				ratings.clear();
			}

			ratings.add("Select Rating");

			ProductDatabase db = new ProductDatabase(context);

			Cursor cursor = db.getGensetModels(manufacturerId);

			if (cursor.moveToFirst()) {
				do {
					ratings.add(cursor.getString(1).toUpperCase(Locale.ENGLISH));
				} while (cursor.moveToNext());
			}

			cursor.close();

			db.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return ratings;
	}

	/**
	 * The same capacity, brandName and warranty filters go to both queries, so the two lists
	 * describe the same selection.
	 */
	public void loadCapacitiesAndWarranties(ArrayList<String> capacities, ArrayList<String> warrantyDealers, int segmentId, String capacity, String brandName, String warranty) {
		try {
			if (capacities.size() > 0) {
				capacities.clear();
			}

			if (warrantyDealers.size() > 0) {
				warrantyDealers.clear();
			}

			capacities.add("Select Capacity");
			warrantyDealers.add("Select Warranty");
			
			ProductDatabase db = new ProductDatabase(context);

			// Capacities keep their stored text and are not upper-cased.
			Cursor cursor = db.getCapacities(segmentId, capacity, brandName, warranty);

			if (cursor.moveToFirst()) {
				do {
					capacities.add(cursor.getString(0));
				} while (cursor.moveToNext());
			}

			cursor.close();
			
			Cursor warrantyCursor = db.getWarranties(segmentId, capacity, brandName, warranty);

			if (warrantyCursor.moveToFirst()) {
				do {
					warrantyDealers.add(warrantyCursor.getString(0));
				} while (warrantyCursor.moveToNext());
			}

			warrantyCursor.close();
			
			db.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Refills backups with "Select Backup Time" followed by column 1 of each getBackupTimes row,
	 * upper-cased, skipping values equal to "NA".
	 */
	public ArrayList<String> loadBackupTimes(ArrayList<String> backups, int watt) {
		try {
			if (backups.size() > 0) {
				backups.clear();
			}

			backups.add("Select Backup Time");

			ProductDatabase db = new ProductDatabase(context);

			Cursor cursor = db.getBackupTimes(watt);

			if (cursor.moveToFirst()) {
				do {
					String time = cursor.getString(1).toUpperCase(Locale.ENGLISH);
					
					// The test runs on the upper-cased text, and continue still advances the
					// cursor. Rows "2 hrs", "na", "4 hrs" give the prompt, "2 HRS", "4 HRS".
					if(time.equalsIgnoreCase("NA")){
						continue;
					}
					
					backups.add(time);
				} while (cursor.moveToNext());
			}

			cursor.close();

			db.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return backups;
	}

	/**
	 * Refills capacities and dealers, each with a prompt first, using the same segment, capacity,
	 * brand and warranty filters for both queries. Brand names are upper-cased and capacities are
	 * kept as stored.
	 */
	public void loadCapacitiesAndBrands(ArrayList<String> capacities, ArrayList<Dealer> dealers, int segmentId, String capacity, String brandName, String warranty) {
		try {
			if (capacities.size() > 0) {
				capacities.clear();
			}

			if (dealers.size() > 0) {
				dealers.clear();
			}

			capacities.add("Select Capacity");
			
			Dealer manf = new Dealer();
			manf.setBrandId(0);
			manf.setBrandName("Select Brand");

			dealers.add(manf);
			
			ProductDatabase db = new ProductDatabase(context);

			Cursor cursor = db.getCapacities(segmentId, capacity, brandName, warranty);

			if (cursor.moveToFirst()) {
				do {
					capacities.add(cursor.getString(0));
				} while (cursor.moveToNext());
			}

			cursor.close();
			
			// The capacity cursor is already closed, so only one cursor is open on db at a time.
			Cursor brandCursor = db.getBrands(segmentId, capacity, brandName, warranty);

			if (brandCursor.moveToFirst()) {
				do {
					Dealer manufacturer = new Dealer();
					manufacturer.setBrandName(brandCursor.getString(0).toUpperCase(Locale.ENGLISH));

					dealers.add(manufacturer);
				} while (brandCursor.moveToNext());
			}

			brandCursor.close();
			
			db.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
