/*
 * Wraps a SQLite database prepared by DatabaseHelper and serves cursors for a battery-selection
 * flow: option lists for each filter (segments, manufacturers, models, voltages, backup times,
 * capacities, warranties, brands), a combined battery search, a recent-battery list, and a sync
 * that applies server change records to the master tables. The constructor must run first, because
 * every method uses the shared database field it sets. Most filters use the same convention:
 * numeric 0 or an empty string disables that condition, and each string filter is bound twice
 * because its placeholder appears twice. Returned cursors belong to the caller to close.
 */
package com.zalvador.exideapp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.zalvador.exideapp.model.Accessory;
import com.zalvador.exideapp.model.Arrival;
import com.zalvador.exideapp.model.BatterySpec;
import com.zalvador.exideapp.model.Catalog;
import com.zalvador.exideapp.model.Dealer;
import com.zalvador.exideapp.model.Product;
import com.zalvador.exideapp.model.Promotion;

import java.io.IOException;
import java.util.ArrayList;

public class ProductDatabase {
	/**
	 * Writable handle set once in the constructor; it stays null if opening fails with anything
	 * other than an SQLException, and only some methods check for that before querying.
	 */
	private SQLiteDatabase database;
	
	/**
	 * Table names are concatenated straight into SQL text, so they must match the schema exactly.
	 */
	private static String segmentTable = "SegmentMaster";
    private static String batteryTable = "BatteryMaster";
    private static String applicationTable = "ApplicationMaster";
    private static String manufactureTable = "ManufactureMaster";
    private static String modificationTable = "ModificationMaster";
    private static String itemTable = "ItemMaster";
	private String brandTable = "BrandMaster";
	Context context;
	DatabaseHelper helper;
	
	public ProductDatabase(Context context)
	{
		this.context = context;
		helper = new DatabaseHelper(context);
    	// A failed asset copy comes as an Error; an IOException while preparing the file is ignored,
    	// and opening is still attempted.
    	try {
			helper.prepareDatabase();
		} catch (IOException ioe) { }
    	
    	// An SQLException from either call reaches the caller; any other exception is printed and
    	// leaves database null.
    	try {
			helper.openDatabase();
			database = helper.getWritableDatabase();
		} catch (SQLException sqle) {
			throw sqle;
		}
        catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	 /**
	  * Returns applications whose battery matches the brand and battery type, ordered by creation
	  * time. brandId 0 and batteryType "" each match all rows; for example (0, "") returns every
	  * application whose BatteryId exists in BatteryMaster. The brand join is a LEFT JOIN, so with
	  * brandId 0 batteries that have no brand row still qualify.
	  */
	 public Cursor getApplicationsByBrandAndType(int brandId, String batteryType) {
    	 String MY_QUERY = "SELECT DISTINCT AM.ApplicationId, AM.BatteryId, AM.SegmentId, AM.ManufactureId, "
    	    		+ "AM.Segment, AM.Model_genset_Rating_Max_Inverter_Rating, "
    	    		+ "AM.Fuel_Start_Type_Voltage_System_Voltage, "
    	    		+ "TRIM(AM.Manufacture_Name_Electric_Load) AS Manufacture_Name_Electric_Load, "
    	    		+ "TRIM(AM.Model_genset_Rating_Max_Inverter_Rating) AS Model_genset_Rating_Max_Inverter_Rating, "
    	    		+ "TRIM(AM.Fuel_Start_Type_Voltage_System_Voltage) AS Fuel_Start_Type_Voltage_System_Voltage, "
    	    		+ "TRIM(AM.Inverter_Back_Up_Time) AS Inverter_Back_Up_Time, "
    	    		+ "TRIM(SM.Segment) AS Segment "
    	    		
    	    		+ "FROM ApplicationMaster AS AM "
    	    		+ "LEFT JOIN SegmentMaster AS SM ON SM.SegmentId  = AM.SegmentId "

    	    		+ "WHERE AM.BatteryId IN ( "
    	    		+ "SELECT BM.BatteryId  FROM BatteryMaster AS BM "
    	    		+ "LEFT JOIN BrandMaster AS BRM ON BM.BrandId = BRM.BrandId "
    	    		
    	    		+ "WHERE  (( 0 = "+brandId+" ) OR (BRM.BrandId = "+brandId+" )) "
    				+ "AND (( '' = ?) OR (BM.BatteryType = ?)) "

    	    		
    				+ ") ORDER BY AM.CreatedOn";
    				
    		// The two arguments fill the two placeholders of the battery-type condition, in order.
    		return database.rawQuery(MY_QUERY, new String[] { batteryType, batteryType });	
    	 
	 }

	 
	    
	    /**
	     * Lists distinct capacity labels, upper-cased and trimmed, for the current segment and
	     * brand, warranty and capacity choices. The INNER JOIN on BrandMaster drops applications
	     * with no battery or whose battery has no brand row, and rows with a null CapacityC20 fail
	     * the > 0 test. String filters are compared with UPPER(TRIM(column)), so callers must pass
	     * upper-case, trimmed values: "150AH" matches a stored " 150Ah " but "150Ah" does not.
	     */
	    public Cursor getCapacities(int segmentId, String capacity, String brandName, String warranty) {
	            String MY_QUERY = "SELECT DISTINCT UPPER(TRIM(BM.CapacityC20)) AS CapacityC20 " 
	            		+ "FROM ApplicationMaster AS AM "
	            		+ "LEFT JOIN BatteryMaster AS BM ON BM.BatteryId  = AM.BatteryId "
	            		+ "INNER JOIN BrandMaster AS BRM ON BM.BrandId  = BRM.BrandId "
	            		+ "WHERE (( 0 = "+segmentId+") OR (AM.SegmentId = "+segmentId+")) "
	            		+ "AND IFNULL(BM.CapacityC20,0) > 0 "
	            		+ "AND (( '' = ?) OR (UPPER(TRIM(BRM.Brand)) = ?)) "
	            		+ "AND (( '' = ?) OR (UPPER(TRIM(BM.Warranty)) = ?)) "
	            		+ "AND (( '' = ?) OR (UPPER(TRIM(BM.CapacityC20)) = ?)) "
	            		+ " ORDER BY  BM.Capacity"; 
	            		
	    		// Arguments are paired to match the brand, warranty and capacity conditions in
	    		// that order.
	    		return database.rawQuery(MY_QUERY, new String[] { brandName, brandName, warranty, warranty, capacity, capacity });	
	    } 
	    
	    /**
	     * Returns the distinct backup times of applications whose watt range contains maxWatt,
	     * that is MinWatt <= maxWatt <= MaxWatt. For example, maxWatt 800 matches a row with range
	     * 500..1000 but not one with range 900..1500. Returns null when the database is not open.
	     */
	    public Cursor getBackupTimes(int maxWatt) {
	    	if (database != null)
		        return database.query(true, applicationTable, new String[] { "_id", "Inverter_Back_Up_Time"}, "MaxWatt >= "+ maxWatt +" and " + "MinWatt <= "+ maxWatt  , null, "Inverter_Back_Up_Time", null, "Inverter_Back_Up_Time ASC", null);
	        else
	            return null;
	    } 
	    /**
	     * Same joins and filters as getCapacities, but lists distinct warranty values instead. A
	     * null Warranty becomes 0 and fails the > 0 test.
	     */
	    public Cursor getWarranties(int segmentId, String capacity, String brandName, String warranty) {
	            String MY_QUERY = "SELECT DISTINCT UPPER(TRIM(BM.Warranty)) AS Warranty "
	            		+ "FROM ApplicationMaster AS AM "
	            		+ "LEFT JOIN BatteryMaster AS BM ON BM.BatteryId  = AM.BatteryId "
	            		+ "INNER JOIN BrandMaster AS BRM ON BM.BrandId  = BRM.BrandId "
	            		+ "WHERE (( 0 = "+segmentId+") OR (AM.SegmentId = "+segmentId+")) "
	            				+ "AND IFNULL(BM.Warranty,0) > 0 "
	            				+ "AND (( '' = ?) OR (UPPER(TRIM(BRM.Brand)) = ?)) "
	            				+ "AND (( '' = ?) OR (UPPER(TRIM(BM.Warranty)) = ?)) "
	            				+ "AND (( '' = ?) OR (UPPER(TRIM(BM.CapacityC20)) = ?)) "
	            						+ " ORDER BY  BM.Warranty"; 
	            						
	    		// Argument order is the same brand, warranty, capacity pairing as the other option
	    		// queries.
	    		return database.rawQuery(MY_QUERY, new String[] { brandName, brandName, warranty, warranty, capacity, capacity });	
	    	 
	    } 
	    
	
	
   
    // A filter value of 0 or '' matches every row
    public Cursor searchBatteries(int batteryId, int segmentId, int manufacturerId,String gensetModel, String fuelSystemVoltage, int watt, String backupTime, String capacity, String brandName, String warranty) {
            // Batteries are the driving table and applications are LEFT JOINed. With every filter
            // off, batteries with no application still appear; once any application filter is set,
            // their null AM columns fail it. Because DISTINCT covers battery and brand columns
            // only, a battery matched by several applications appears once. Results are ordered by
            // brand OrderId, then by the most recently modified and created application.
            final String MY_QUERY = "SELECT DISTINCT BM.BatteryId, BRM.BrandId, BRM.Brand, BM.BatteryType, BM.CapacityC20, BM.Warranty, BRM.BrandImage_1, BRM.WebsiteURL, BRM.Description FROM BatteryMaster AS BM "+
                    "LEFT JOIN ApplicationMaster AS AM ON AM.BatteryId = BM.BatteryId " +
            		"LEFT JOIN BrandMaster AS BRM ON BM.BrandId = BRM.BrandId " +
            		"WHERE (( 0 = "+batteryId+") OR (BM.BatteryId = "+batteryId+")) "+
            		"AND (( 0 = "+segmentId+") OR (AM.SegmentId = "+segmentId+")) "+
                    "AND (( 0 = "+manufacturerId+") OR (AM.ManufactureId = "+manufacturerId+")) " +
                    "AND (( '' = ?) OR (UPPER(TRIM(AM.Model_genset_Rating_Max_Inverter_Rating)) = ?)) "+
                    "AND (( '' = ?) OR (UPPER(AM.Fuel_Start_Type_Voltage_System_Voltage) = ?)) " +
                    "AND (( 0 = "+watt+") OR (AM.MinWatt <= "+watt+")) "+
                    "AND (( 0 = "+watt+") OR (AM.MaxWatt >= "+watt+")) "+
                    "AND (( '' = ?) OR (UPPER(AM.Inverter_Back_Up_Time) = ?)) " +
                    "AND (( '' = ?) OR (UPPER(BM.CapacityC20) = ?)) "+
                    "AND (( '' = ?) OR (UPPER(BRM.Brand) = ?)) "+
                    "AND (( '' = ?) OR (BM.Warranty = ?)) " +
            		"ORDER BY BRM.OrderId, AM.ModifiedOn DESC, AM.CreatedOn DESC"; 
    	
    	              		
    		// Writes the assembled SQL to standard output; bound string values are not part of
    		// this text because they travel as separate arguments.
    		System.out.println( "=====getSearchResult MY_QUERY = "+MY_QUERY ); 
    	      // Twelve arguments, two per string filter, in the same order as the placeholders:
    	      // model, voltage, backup time, capacity, brand, warranty.
    	      return database.rawQuery(MY_QUERY, new String[] { gensetModel, gensetModel, fuelSystemVoltage, fuelSystemVoltage, backupTime, backupTime, capacity, capacity, brandName, brandName, warranty, warranty }); 
    	
    	
    }
	    
    
    /**
     * Closes through the helper; the database field is not cleared, so the null checks in other
     * methods do not detect a closed handle.
     */
    public void close() {
        helper.close();
    }
    
    
     /**
      * Applies server change records from the catalog table by table: applications, batteries,
      * brands, segments, manufacturers, items. It then stamps the single ModificationMaster row
      * with lastModified. Each record's display status selects the action, matched
      * case-insensitively. INSERT updates an existing row instead of duplicating it, MODIFY
      * inserts a missing row, and DELETE of an absent row does nothing. Any other status leaves
      * the record unapplied. Writes are not grouped in a transaction, so if one throws, earlier
      * records stay applied and the final stamp is skipped.
      */
     @SuppressWarnings("resource")
	public void applySync(Catalog catalog, String lastModified) {
    	 String action;
    	//----------------------
 		//Put Application data for Sync
 		//----------------------
     	
 		ArrayList<Product> applicationList = catalog.getProducts();
 		
 		// The application list may be null and is then skipped entirely.
 		if (applicationList != null) {
 			for (int i = 0; i < applicationList.size(); i++) {
 				
 				Product application = applicationList.get(i);
 				
 				ContentValues values = new ContentValues();
 				values.put("ApplicationId", application.getApplicationId()); 
 				values.put("BatteryId", application.getBatteryId());
 				values.put("Manufacture_Name_Electric_Load", application.getManufactureNameElectricLoad());
 				values.put("ManufactureId", application.getManufactureId());
 				values.put("Model_genset_Rating_Max_Inverter_Rating", application.getModelRating());
 				values.put("SegmentId", application.getSegmentId());
 				values.put("Segment", application.getSegment());
 				values.put("Fuel_Start_Type_Voltage_System_Voltage", application.getFuelSystemVoltage());
 				values.put("Inverter_Back_Up_Time", application.getBackupTime());
 				values.put("MinWatt", application.getMinWatt());
 				values.put("MaxWatt", application.getMaxWatt());
 				
 				// The status must be non-null, since equalsIgnoreCase is called on it directly.
 				action = application.getDispStatus();
 				
 				// For applications, the existence lookup by ApplicationId runs once before
 				// branching and serves all three actions; the cursor is closed after the branches.
 				Cursor cursor = database.rawQuery("SELECT ApplicationId From "+applicationTable+" Where ApplicationId = "+application.getApplicationId(), null);
 				
 				if(action.equalsIgnoreCase("INSERT")) {
 					
 					// An INSERT for an id already present overwrites the whole row and refreshes
 					// CreatedOn.
 					if (cursor.moveToFirst()) {
 							values.put("CreatedOn", application.getCreatedOn());
 							database.update(applicationTable, values, "ApplicationId=" + application.getApplicationId(), null);
 					} else {
 							values.put("CreatedOn", application.getCreatedOn());
 							database.insert(applicationTable, null, values);
 					}
 					
 				} else if (action.equalsIgnoreCase("DELETE")) {
 					
 					if (cursor.moveToFirst()) {
 						database.delete(applicationTable, "ApplicationId="+application.getApplicationId(), null);
 					}
 				} else if (action.equalsIgnoreCase("MODIFY")) {
 					
 					// An update on MODIFY sets ModifiedOn and keeps the stored CreatedOn. If the
 					// row is missing, it is inserted with CreatedOn taken from the modified time
 					// and no ModifiedOn.
 					if (cursor.moveToFirst()) {
 							values.put("ModifiedOn", application.getModifiedOn());
 							database.update(applicationTable, values, "ApplicationId="+application.getApplicationId(), null);
 					} else {
 						    values.put("CreatedOn", application.getModifiedOn());
 							database.insert(applicationTable, null, values);
 					}

 				}
 	        	
 				cursor.close();
                
 			}
 		}

 		//----------------------
 		//Put Battery data for Sync
 		//----------------------
 		ArrayList<BatterySpec> batteryList = catalog.getSpecs();
 		
 		// The battery list is iterated without a null check, so catalog.getSpecs() must return a
 		// list, even an empty one; the same holds for the later lists.
 		for (int i = 0; i < batteryList.size(); i++) {
 			
 			BatterySpec battery = batteryList.get(i);
 			
 			ContentValues values = new ContentValues();
 			values.put("BatteryId", battery.getBatteryId()); 
 			values.put("BrandId", battery.getBrandId());
 			values.put("CapacityC20", battery.getCapacityC20());
 			values.put("Capacity", battery.getCapacity());
 			values.put("BatteryType", battery.getBatteryType());
 			values.put("Warranty", battery.getWarranty());
 			values.put("SAPCode", battery.getSapCode());
 			values.put("Status", battery.getStatus());
 			
 			action = battery.getDispStatus();
 			
 			if(action.equalsIgnoreCase("INSERT")) {
 					
	 				// Battery rows are matched by BatteryId for all three actions.
	 				Cursor cursor = database.rawQuery("SELECT BatteryId From "+batteryTable+" Where BatteryId = "+battery.getBatteryId(), null);
	 				if (cursor.moveToFirst()) {
	 						values.put("CreatedOn", battery.getCreatedOn());
	 						database.update(batteryTable, values, "BatteryId=" + battery.getBatteryId(), null);
	 				} else {
	 					    values.put("CreatedOn", battery.getCreatedOn());
	 						database.insert(batteryTable, null, values);
		 					}
		 					cursor.close();
 			
 			} else if (action.equalsIgnoreCase("DELETE")) {
 				
				Cursor cursor = database.rawQuery("SELECT BatteryId From "+batteryTable+" Where BatteryId = "+battery.getBatteryId(), null);
				if (cursor.moveToFirst()) {
					database.delete(batteryTable, "BatteryId="+battery.getBatteryId(), null);
				}
				cursor.close();
				
 			} else if (action.equalsIgnoreCase("MODIFY")) {
 				
 				Cursor cursor = database.rawQuery("SELECT BatteryId From "+batteryTable+" Where BatteryId = "+battery.getBatteryId(), null);
 				if (cursor.moveToFirst()) {
 						values.put("ModifiedOn", battery.getModifiedOn());
 						database.update(batteryTable, values, "BatteryId="+battery.getBatteryId(), null);
 				} else {
 					    values.put("CreatedOn", battery.getModifiedOn());
 						database.insert(batteryTable, null, values);
 				}
 				
 				cursor.close();
 				        
 			}
 			
 		}	
 		

 		//----------------------
 		//Put Brand data for Sync
 		//----------------------
     	
 		ArrayList<Dealer> brandList = catalog.getDealers();
 		
 			// Brand records carry the BrandMaster columns, including display OrderId and three
 			// image fields.
 			for (int i = 0; i < brandList.size(); i++) {
 				
 				Dealer brand = brandList.get(i);
 				
 				ContentValues values = new ContentValues();
 				values.put("BrandId", brand.getBrandId()); 
 				values.put("Brand", brand.getBrandName());
 				values.put("Description", brand.getDescription());
 				values.put("WebsiteURL", brand.getWebsiteUrl());
 				values.put("BrandImage_1", brand.getBrandImage1());
 				values.put("BrandImage_2", brand.getBrandImage2());
 				values.put("BrandImage_3", brand.getBrandImage3());
 				values.put("OrderId", brand.getOrderId());
 				
 				action = brand.getDispStatus();
 				if(action.equalsIgnoreCase("INSERT")) {
 					
 					
 					// INSERT matches brands by name, not id. An existing row with the same Brand
 					// text is updated, and its BrandId is overwritten with the incoming one.
 					// DELETE and MODIFY below match by BrandId instead.
 					Cursor cursor = database.rawQuery("SELECT BrandId From "+brandTable+" Where Brand = ?", new String[] { brand.getBrandName() });
 					if (cursor.moveToFirst()) {
 						 	values.put("CreatedOn", brand.getCreatedOn());
 							database.update(brandTable, values, "Brand = ?", new String[] { brand.getBrandName() });
 					} else {
 						    values.put("CreatedOn", brand.getCreatedOn());
 							database.insert(brandTable, null, values);
 					}
 					
 					cursor.close();
 					
 					
 				} else if (action.equalsIgnoreCase("DELETE")) {
 					
 					Cursor cursor = database.rawQuery("SELECT BrandId From "+brandTable+" Where BrandId = "+brand.getBrandId(), null);
 					if (cursor.moveToFirst()) {
 						database.delete(brandTable, "BrandId="+brand.getBrandId(), null);
 					}
 					cursor.close();
 					
 				} else if (action.equalsIgnoreCase("MODIFY")) {
 					
 					Cursor cursor = database.rawQuery("SELECT BrandId From "+brandTable+" Where BrandId = "+brand.getBrandId(), null);
 					if (cursor.moveToFirst()) {
 							values.put("ModifiedOn", brand.getModifiedOn());
 							database.update(brandTable, values, "BrandId="+brand.getBrandId(), null);
 					} else {
 						    values.put("CreatedOn", brand.getModifiedOn());
 							database.insert(brandTable, null, values);
 					}
 					
 					cursor.close();
 					
 				}
 	        	

                
 			}

     	//----------------------
 		//Put Segment data for Sync
 		//----------------------
     	
 		ArrayList<Promotion> segmentList = catalog.getPromotions();
 		
 		// Segment OrderId comes from the record's segment order and later drives the ordering in
 		// getSegmentsWithApplications.
 		for (int i = 0; i < segmentList.size(); i++) {
 			
 			Promotion segment = segmentList.get(i);
 			
 			ContentValues values = new ContentValues();
 			values.put("SegmentId", segment.getSegmentId()); 
 			values.put("Segment", segment.getSegment());
 			values.put("OrderId", segment.getSegmentOrder());
 			
 			action = segment.getDispStatus();
 			if(action.equalsIgnoreCase("INSERT")) {
 				
 				// As with brands, INSERT matches segments by their name text, while DELETE and
 				// MODIFY match by SegmentId.
 				Cursor cursor = database.rawQuery("SELECT SegmentId From "+segmentTable+" Where Segment = ?", new String[] { segment.getSegment() });
 				if (cursor.moveToFirst()) {
 						values.put("CreatedOn", segment.getCreatedOn());
 						database.update(segmentTable, values, "Segment = ?", new String[] { segment.getSegment() });
 				} else {
 					    values.put("CreatedOn", segment.getCreatedOn());
 						database.insert(segmentTable, null, values);
 				}

 				cursor.close();

 			} else if (action.equalsIgnoreCase("DELETE")) {
 				
 				Cursor cursor = database.rawQuery("SELECT SegmentId From "+segmentTable+" Where SegmentId = "+segment.getSegmentId(), null);
 				if (cursor.moveToFirst()) {
 					database.delete(segmentTable, "SegmentId="+segment.getSegmentId(), null);
 				}
 				cursor.close();
 				
 			} else if (action.equalsIgnoreCase("MODIFY")) {
 				
 				Cursor cursor = database.rawQuery("SELECT SegmentId From "+segmentTable+" Where SegmentId = "+segment.getSegmentId(), null);
 				if (cursor.moveToFirst()) {
 						values.put("ModifiedOn", segment.getModifiedOn());
 						database.update(segmentTable, values, "SegmentId="+segment.getSegmentId(), null);
 				} else {
 					    values.put("CreatedOn", segment.getModifiedOn());
 						database.insert(segmentTable, null, values);
 				}
 				
 				cursor.close();
 				
 			}
 			
 		}

 		
 		//----------------------
 		//Put Manufacture data for Sync
 		//----------------------
     	
 		ArrayList<Accessory> manufactureList = catalog.getAccessories();
 		
 		for (int i = 0; i < manufactureList.size(); i++) {
 			
 			Accessory manufacture = manufactureList.get(i);
 			
 			ContentValues values = new ContentValues();
 			// The manufacturer key column is ManufacturerId here, while ApplicationMaster names
 			// the same value ManufactureId; the joins in the manufacturer queries rely on the two
 			// matching.
 			values.put("ManufacturerId", manufacture.getManufacturerId()); 
 			values.put("Manufacture_Name", manufacture.getManufactureName());

 			action = manufacture.getDispStatus();
 			
 			if(action.equalsIgnoreCase("INSERT")) {
 				
 				// INSERT matches manufacturers by Manufacture_Name; DELETE and MODIFY match by
 				// ManufacturerId.
 				Cursor cursor = database.rawQuery("SELECT ManufacturerId From "+manufactureTable+" Where Manufacture_Name = ?", new String[] { manufacture.getManufactureName() });
 				if (cursor.moveToFirst()) {
 						values.put("CreatedOn", manufacture.getCreatedOn());
 						database.update(manufactureTable, values, "Manufacture_Name = ?", new String[] { manufacture.getManufactureName() });
 				} else {
 					    values.put("CreatedOn", manufacture.getCreatedOn());
 						database.insert(manufactureTable, null, values);
 				}

 				cursor.close();
 				
 			} else if (action.equalsIgnoreCase("DELETE")) {
 				
 				Cursor cursor = database.rawQuery("SELECT ManufacturerId From "+manufactureTable+" Where ManufacturerId = "+manufacture.getManufacturerId(), null);
 				if (cursor.moveToFirst()) {
 					database.delete(manufactureTable, "ManufacturerId="+manufacture.getManufacturerId(), null);
 				}
 				cursor.close();
 				
 			} else if (action.equalsIgnoreCase("MODIFY")) {
 				
 				Cursor cursor = database.rawQuery("SELECT ManufacturerId From "+manufactureTable+" Where ManufacturerId = "+manufacture.getManufacturerId(), null);
 				if (cursor.moveToFirst()) {
 						values.put("ModifiedOn", manufacture.getModifiedOn());
 						database.update(manufactureTable, values, "ManufacturerId="+manufacture.getManufacturerId(), null);
 				} else {
 					    values.put("CreatedOn", manufacture.getModifiedOn());
 						database.insert(manufactureTable, null, values);
 				}
 				
 				cursor.close();
 				
 			}
 			
 		}

 		//----------------------
 		//Put Item data for Sync
 		//----------------------
     	
 		ArrayList<Arrival> itemList = catalog.getArrivals();
 		
 		for (int i = 0; i < itemList.size(); i++) {
 			
 			Arrival item = itemList.get(i);
 			
 			ContentValues values = new ContentValues();
 			values.put("ItemId", item.getItemId()); 
 			values.put("Name", item.getName());
 			values.put("Wattage", item.getWattage());
 			values.put("ItemNo", item.getItemNo());
 			action = item.getDispStatus();
 			
 			if(action.equalsIgnoreCase("INSERT")) {
 				
 				// INSERT matches items by Name; DELETE and MODIFY match by ItemId.
 				Cursor cursor = database.rawQuery("SELECT ItemId From "+itemTable+" Where Name = ?", new String[] { item.getName() });
 				if (cursor.moveToFirst()) {
 						values.put("CreatedOn", item.getCreatedOn());
 						database.update(itemTable, values, "Name = ?", new String[] { item.getName() });
 				} else {
 					    values.put("CreatedOn", item.getCreatedOn());
 						database.insert(itemTable, null, values);
 				}
 				
 				cursor.close();
 				
              } else if (action.equalsIgnoreCase("DELETE")) {
 				
 				Cursor cursor = database.rawQuery("SELECT ItemId From "+itemTable+" Where ItemId = "+item.getItemId(), null);
 				if (cursor.moveToFirst()) {
 					database.delete(itemTable, "ItemId="+item.getItemId(), null);
 				}
 				cursor.close();
 				
 			} else if (action.equalsIgnoreCase("MODIFY")) {
 				
 				Cursor cursor = database.rawQuery("SELECT ItemId From "+itemTable+" Where ItemId = "+item.getItemId(), null);
 				if (cursor.moveToFirst()) {
 						values.put("ModifiedOn", item.getModifiedOn());
 						database.update(itemTable, values, "ItemId="+item.getItemId(), null);
 				} else {
 					    values.put("CreatedOn", item.getModifiedOn());
 						database.insert(itemTable, null, values);
 				}
 				
 				cursor.close();
 				
 			}
 			
 		}
 		
     	
 		// ModificationMaster keeps one row, TableId 1, holding the last sync time; it is updated
 		// if present and created otherwise, and getLastModified reads it back.
 		ContentValues values = new ContentValues();
 		values.put("ModifiedOn", lastModified); 
 		values.put("TableId", 1);
 			Cursor cursor = database.rawQuery("SELECT TableId From "+modificationTable+" Where TableId = 1", null);
 			if (cursor.moveToFirst()) {
 					database.update(modificationTable, values, "TableId = 1", null);
 			} else {
 					database.insert(modificationTable, null, values);
 			}
 			
 			cursor.close();
     }
    
     
     /**
      * Returns the distinct stored sync times. applySync keeps a single row, so this normally
      * yields one value. Returns null when the database is not open.
      */
     public Cursor getLastModified() {
         Cursor cursor = null;
         if (database != null) {
              cursor = database.query(true, modificationTable, new String[] { "ModifiedOn" }, null, null, "ModifiedOn", null, null, null);
         }
         return cursor;
     }
     

     /**
      * Only segments with at least one application are returned, because of the INNER JOIN,
      * ordered by the segment OrderId set during sync.
      */
     public Cursor getSegmentsWithApplications() {
         Cursor cursor = null;
         if (database != null) {
         	String MY_QUERY = "SELECT DISTINCT a.SegmentId, a.Segment, a.CreatedOn, a.ModifiedOn FROM "+segmentTable+" a INNER JOIN "+applicationTable+" b ON a.SegmentId = b.SegmentId ORDER BY a.OrderId ASC";
         	cursor = database.rawQuery(MY_QUERY, null);
         }
         return cursor;
     }
     
     /**
      * Lists manufacturers used by applications in the given segment, one row per manufacturer via
      * GROUP BY, ordered by the application's load name. Here a segment of 0 is not a wildcard,
      * and there is no null check on the database.
      */
     public Cursor getManufacturersBySegment(int selectedSegment) {
             String MY_QUERY = "SELECT b.ManufacturerId, b.Manufacture_Name, b.CreatedOn, b.ModifiedOn FROM "+applicationTable+" a INNER JOIN "+manufactureTable+" b ON a.ManufactureId = b.ManufacturerId WHERE a.segmentId = "+selectedSegment+" GROUP BY a.ManufactureId ORDER BY a.Manufacture_Name_Electric_Load ASC";
             return database.rawQuery(MY_QUERY, null);
       
     }

     /**
      * Filters by the segment named exactly 'GENSET' through SegmentMaster; SQLite's = comparison
      * is case-sensitive here, so differently cased segment names are excluded.
      */
     public Cursor getManufacturersWithGenset() {
             Cursor cursor = null;
             if (database != null) {
             	String MY_QUERY = "SELECT  DISTINCT a.ManufacturerId, a.Manufacture_Name, a.CreatedOn, a.ModifiedOn FROM "+manufactureTable+" AS a INNER JOIN "+applicationTable+" AS b ON a.ManufacturerId = b.ManufactureId INNER JOIN "+segmentTable+" AS c ON b.SegmentId = c.SegmentId WHERE c.Segment = 'GENSET' ORDER BY b.Manufacture_Name_Electric_Load ASC";
             	cursor = database.rawQuery(MY_QUERY, null);
             }
             return cursor;
     }
     
     
     /**
      * Same joins and filters as getCapacities, listing distinct upper-cased brand names in brand
      * OrderId order. A null BrandId becomes 0 and is excluded.
      */
     public Cursor getBrands(int segmentId, String capacity, String brandName, String warranty) {
             String MY_QUERY = "SELECT DISTINCT UPPER(TRIM(BRM.Brand)) AS Brand " +
             			 "FROM ApplicationMaster AS AM " +
             			 "LEFT JOIN BatteryMaster AS BM ON BM.BatteryId  = AM.BatteryId " +
             			 "INNER JOIN BrandMaster AS BRM ON BM.BrandId  = BRM.BrandId " +             			 
             			 "WHERE (( 0 = "+segmentId+") OR (AM.SegmentId = "+segmentId+")) " +
             			 "AND IFNULL(BRM.BrandId,0) > 0 " +
             			 "AND (( '' = ?) OR (UPPER(TRIM(BRM.Brand)) = ?)) " +
             			 "AND (( '' = ?) OR (UPPER(TRIM(BM.Warranty)) = ?)) " +
             			 "AND (( '' = ?) OR (UPPER(TRIM(BM.CapacityC20)) = ?)) " +
                         " ORDER BY  BRM.OrderId "; 
             return database.rawQuery(MY_QUERY, new String[] { brandName, brandName, warranty, warranty, capacity, capacity });
       
     }

     /**
      * Both segment and manufacturer must match exactly; 0 is not a wildcard here. The trimmed
      * rating column has no alias, so callers read it by index 0.
      */
     public Cursor getInverterRatings(int selectedManufacturer, int segmentId) {
             String MY_QUERY = "SELECT DISTINCT Trim(Model_genset_Rating_Max_Inverter_Rating) FROM "+applicationTable+" Where SegmentId="+segmentId+" AND ManufactureId ="+selectedManufacturer+" ORDER BY Trim(Model_genset_Rating_Max_Inverter_Rating) ASC";
             return database.rawQuery(MY_QUERY, null);
       
     }
     /**
      * selectedModel is compared with the upper-cased, trimmed rating, so the caller must pass it
      * upper-case and trimmed. Voltages are distinct and sorted, and the method returns null when
      * the database is not open.
      */
     public Cursor getFuelSystemVoltages(String selectedModel, int selectedManufacturer, int segmentId) {
     	String[] columns = new String[] { "_id", "Fuel_Start_Type_Voltage_System_Voltage" };
    	String where = "SegmentId="+segmentId+" AND ManufactureId="+selectedManufacturer+" AND UPPER (TRIM(Model_genset_Rating_Max_Inverter_Rating)) = ?";

    		if (database != null) {
    			return database.query(true, applicationTable, columns, where, new String[] { selectedModel }, "Fuel_Start_Type_Voltage_System_Voltage", null, "Fuel_Start_Type_Voltage_System_Voltage ASC",null);
    		} else {
    			return null;
    		}
    	        
     }
    
    

     /**
      * Unlike getManufacturersWithGenset, this filters on ApplicationMaster's own Segment text
      * column rather than joining SegmentMaster.
      */
     public Cursor getGensetModels(int selectedManufacturer) {
         	String[] columns = new String[] { "_id", "Model_genset_Rating_Max_Inverter_Rating" };

        	String where = "ManufactureId="+selectedManufacturer+" AND Segment ='GENSET'";

        		if (database != null) {
        			return database.query(true, applicationTable, columns, where, null, "Model_genset_Rating_Max_Inverter_Rating", null, "Model_genset_Rating_Max_Inverter_Rating ASC",null);
        		} else {
        			return null;
        		}
        	        
         }
     
     
     /**
      * Returns every item once per ItemId in ascending id order, or null when the database is not
      * open.
      */
     public Cursor getItems() {
     	
     	String[] columns = new String[] { "ItemId", "Name", "Wattage", "ItemNo" };

	        
		if (database != null) {
			return database.query(true, itemTable, columns, null, null, "ItemId", null, "ItemId ASC",null);
		} else {
			return null;
		}
	        
     }
     
     
     /**
      * Returns up to 23 active batteries (Status = 1), newest first. Each battery is ranked by
      * DateOrder, the latest of four timestamps: brand created, brand modified, battery created,
      * battery modified. Because DateOrder uses only battery and brand columns, DISTINCT collapses
      * the duplicates from multiple applications.
      */
     public Cursor getRecentBatteries(int batteryId, int segmentId, int manufacturerId,String gensetModel, String fuelSystemVoltage, String backupTime, String capacity, String brandName, String warranty, String sortcriteria) {

// Each WHEN picks one timestamp when it is greater than or equal to the other three. Missing
// ModifiedOn values become '0' so that the comparisons yield true or false rather than NULL. For
// example, with brand created T1, battery created T2, battery modified T3, T1 < T2 < T3 and no
// brand modification, only the fourth WHEN holds and DateOrder is T3. If a CreatedOn is null, no
// WHEN holds, DateOrder is NULL, and the row sorts last under DESC.
String MY_QUERY = "SELECT DISTINCT BM.BatteryId, BRM.BrandId, BRM.Brand, BM.BatteryType, BM.CapacityC20, BM.Warranty, BRM.BrandImage_1, BRM.WebsiteURL, BRM.Description, "+
				"CASE " +
				"WHEN BRM.CreatedOn >= IFNULL(BRM.ModifiedOn,'0') AND BRM.CreatedOn >= IFNULL(BM.ModifiedOn,'0') AND BRM.CreatedOn >= BM.CreatedOn THEN BRM.CreatedOn " +
	            "WHEN BM.CreatedOn >= IFNULL(BRM.ModifiedOn,'0') AND BM.CreatedOn >= BRM.CreatedOn AND BM.CreatedOn >= IFNULL(BM.ModifiedOn,'0') THEN BM.CreatedOn " + 
	            "WHEN IFNULL(BRM.ModifiedOn,'0') >= BRM.CreatedOn AND IFNULL(BRM.ModifiedOn,'0') >= IFNULL(BM.ModifiedOn,'0') AND IFNULL(BRM.ModifiedOn,'0') >= BM.CreatedOn THEN IFNULL(BRM.ModifiedOn,'0') " + 
	            "WHEN IFNULL(BM.ModifiedOn,'0') >= IFNULL(BRM.ModifiedOn,'0') AND  IFNULL(BM.ModifiedOn,'0') >= BRM.CreatedOn AND IFNULL(BM.ModifiedOn,'0') >= BM.CreatedOn THEN IFNULL(BM.ModifiedOn,'0') " +
	            "END AS DateOrder " +
	            "FROM BatteryMaster AS BM "+
                    "LEFT JOIN ApplicationMaster AS AM ON AM.BatteryId = BM.BatteryId " +
            		"LEFT JOIN BrandMaster AS BRM ON BM.BrandId = BRM.BrandId " +
            		"WHERE BM.Status =1 " +
            		"ORDER BY DateOrder DESC LIMIT 23"; 
    	

    		// Writes the full query text to standard output on each call.
    		System.out.println("===========MY_QUERY="+MY_QUERY);
    		
    	return database.rawQuery(MY_QUERY, null); 
    }

}
