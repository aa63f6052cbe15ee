/*
 * Turns server JSON into model objects: a status/message pair, a Catalog built from six named
 * arrays, and a server date string. Each method catches JSONException, prints it and returns what
 * it had built so far, so callers get a default-filled object or an empty string instead of an
 * exception. parseDisplayData fills six local lists and attaches them to the Catalog only after
 * every array has parsed, so one bad field means none of the lists is set on the returned Catalog.
 */
package com.zalvador.exideapp.api;

import com.zalvador.exideapp.model.Accessory;
import com.zalvador.exideapp.model.ApiResponse;
import com.zalvador.exideapp.model.Arrival;
import com.zalvador.exideapp.model.BatterySpec;
import com.zalvador.exideapp.model.Catalog;
import com.zalvador.exideapp.model.Dealer;
import com.zalvador.exideapp.model.Product;
import com.zalvador.exideapp.model.Promotion;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {
    // Parse a generic status/message JSON response
    public ApiResponse parseStatusResponse(JSONObject json) {
        ApiResponse result = new ApiResponse();
        try {
            // If Status is missing or not an int, Message is never read either, and the
            // ApiResponse keeps whatever defaults it was constructed with for both.
            result.setResult(json.getInt("Status"));
            result.setMessage(json.getString("Message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    // Parse the display data: applications, batteries, brands, segments, manufacturers and items
    public Catalog parseDisplayData(JSONObject json) {
        Catalog catalog = new Catalog();
        try {
            ArrayList<Product> productList = new ArrayList<Product>();
            // getJSONArray throws when the key is missing, which also skips every later array; an
            // empty array just yields an empty list.
            JSONArray productArray = json.getJSONArray("DisplayAppDt");
            int productCount = productArray.length();
            for (int i = 0; i < productCount; i++) {
                JSONObject item = productArray.getJSONObject(i);

                Product product = new Product();
                // Every key read here is required: a single missing key throws and aborts the
                // whole catalog parse.
                product.setApplicationId(item.getInt("ApplicationId"));
                product.setBatteryId(item.getInt("BatteryId"));
                product.setFuelSystemVoltage(item.getString("Fuel_Start_Type_Voltage_System_Voltage"));
                product.setManufactureId(item.getInt("ManufactureId"));
                product.setManufactureNameElectricLoad(item.getString("Manufacture_Name_Electric_Load"));
                product.setModelRating(item.getString("Model_genset_Rating_Max_Inverter_Rating"));
                product.setSegmentId(item.getInt("SegmentId"));
                product.setIsDeleted(item.getString("IsDeleted"));
                product.setBackupTime(item.getString("Inverter_Back_Up_Time"));
                product.setDispStatus(item.getString("DispStatus"));
                product.setCreatedOn(item.getString("DispCreatedOn"));
                product.setModifiedOn(item.getString("DispModifiedOn"));
                product.setSegment(item.getString("Segment"));

                // MaxWatt may arrive blank or as "NA" in any letter case, and both are stored as
                // 0; anything else goes through getInt, so "1500" becomes 1500 while other
                // non-numeric text throws and ends the parse.
                if (item.getString("MaxWatt").equals("") || item.getString("MaxWatt").equalsIgnoreCase("NA")) {
                    product.setMaxWatt(0);
                } else {
                    product.setMaxWatt(item.getInt("MaxWatt"));
                }

                if (item.getString("MinWatt").equals("") || item.getString("MinWatt").equalsIgnoreCase("NA")) {
                    product.setMinWatt(0);
                } else {
                    product.setMinWatt(item.getInt("MinWatt"));
                }

                productList.add(product);
            }

            ArrayList<BatterySpec> specList = new ArrayList<BatterySpec>();
            JSONArray specArray = json.getJSONArray("DisplayBatteryDt");
            int specCount = specArray.length();
            for (int i = 0; i < specCount; i++) {
                JSONObject item = specArray.getJSONObject(i);

                BatterySpec spec = new BatterySpec();
                spec.setBatteryId(item.getInt("BatteryId"));
                spec.setBrandId(item.getInt("BrandId"));
                spec.setCapacityC20(item.getString("CapacityC20"));
                spec.setDispStatus(item.getString("DispStatus"));
                spec.setSapCode(item.getString("SAPCode"));
                spec.setBatteryType(item.getString("BatteryType"));
                spec.setWarranty(item.getString("Warranty"));
                spec.setCreatedOn(item.getString("DispCreatedOn"));
                spec.setModifiedOn(item.getString("DispModifiedOn"));
                // Unlike the product rows, IsDeleted in battery rows is read as an int rather than
                // a string.
                spec.setIsDeleted(item.getInt("IsDeleted"));
                spec.setStatus(item.getInt("Status"));

                // Same blank or "NA" rule for Capacity.
                if (item.getString("Capacity").equals("") || item.getString("Capacity").equalsIgnoreCase("NA")) {
                    spec.setCapacity(0);
                } else {
                    spec.setCapacity(item.getInt("Capacity"));
                }

                specList.add(spec);
            }

            ArrayList<Dealer> dealerList = new ArrayList<Dealer>();
            // Dealer objects are filled from the brand array, so BrandId links each dealer to the
            // BrandId of battery specs.
            JSONArray dealerArray = json.getJSONArray("DisplayBrandDt");
            int dealerCount = dealerArray.length();
            for (int i = 0; i < dealerCount; i++) {
                JSONObject item = dealerArray.getJSONObject(i);

                Dealer dealer = new Dealer();
                dealer.setBrandName(item.getString("Brand"));
                dealer.setBrandId(item.getInt("BrandId"));
                dealer.setBrandImage1(item.getString("BrandImage_1"));
                dealer.setBrandImage2(item.getString("BrandImage_2"));
                dealer.setBrandImage3(item.getString("BrandImage_3"));
                dealer.setDescription(item.getString("Description"));
                dealer.setCreatedOn(item.getString("DispCreatedOn"));
                dealer.setModifiedOn(item.getString("DispModifiedOn"));
                dealer.setDispStatus(item.getString("DispStatus"));
                dealer.setIsDeleted(item.getInt("IsDeleted"));
                dealer.setWebsiteUrl(item.getString("WebsiteURL"));

                // OrderId falls back to 0 only when blank; "NA" is not special-cased here, so it
                // reaches getInt and throws.
                if (item.getString("OrderId").length() > 0) {
                    dealer.setOrderId(item.getInt("OrderId"));
                } else {
                    dealer.setOrderId(0);
                }

                dealerList.add(dealer);
            }

            ArrayList<Promotion> promoList = new ArrayList<Promotion>();
            // Promotion objects are filled from the segment array, matching the SegmentId carried
            // by products.
            JSONArray promoArray = json.getJSONArray("DisplaySegmentDt");
            int promoCount = promoArray.length();
            for (int i = 0; i < promoCount; i++) {
                JSONObject item = promoArray.getJSONObject(i);

                Promotion promo = new Promotion();
                promo.setSegment(item.getString("Segment"));
                promo.setSegmentId(item.getInt("SegmentId"));
                promo.setDispStatus(item.getString("DispStatus"));
                promo.setIsSegment(item.getInt("IsSegment"));
                promo.setIsDeleted(item.getInt("IsDeleted"));
                promo.setModifiedOn(item.getString("DispModifiedOn"));
                promo.setCreatedOn(item.getString("DispCreatedOn"));
                promo.setSegmentOrder(item.getInt("SegmentOrder"));

                promoList.add(promo);
            }

            ArrayList<Accessory> accessoryList = new ArrayList<Accessory>();
            // Accessory objects are filled from the manufacturer array, matching the ManufactureId
            // carried by products.
            JSONArray accessoryArray = json.getJSONArray("DisplayManuDt");
            int accessoryCount = accessoryArray.length();
            for (int i = 0; i < accessoryCount; i++) {
                JSONObject item = accessoryArray.getJSONObject(i);

                Accessory accessory = new Accessory();
                accessory.setManufactureName(item.getString("Manufacture_Name"));
                accessory.setManufacturerId(item.getInt("ManufacturerId"));
                accessory.setDispStatus(item.getString("DispStatus"));
                accessory.setIsDeleted(item.getInt("IsDeleted"));
                accessory.setModifiedOn(item.getString("DispModifiedOn"));
                accessory.setCreatedOn(item.getString("DispCreatedOn"));

                accessoryList.add(accessory);
            }

            ArrayList<Arrival> arrivalList = new ArrayList<Arrival>();
            JSONArray arrivalArray = json.getJSONArray("DisplayItemDt");
            int arrivalCount = arrivalArray.length();
            for (int i = 0; i < arrivalCount; i++) {
                JSONObject item = arrivalArray.getJSONObject(i);

                Arrival arrival = new Arrival();
                arrival.setItemId(item.getInt("Id"));
                arrival.setName(item.getString("Name"));
                arrival.setItemNo(item.getInt("ItemNo"));
                arrival.setWattage(item.getInt("Wattage"));
                arrival.setDispStatus(item.getString("DispStatus"));
                // Item rows use plain ModifiedOn and CreatedOn keys rather than the Disp-prefixed
                // keys the other five arrays use.
                arrival.setModifiedOn(item.getString("ModifiedOn"));
                arrival.setCreatedOn(item.getString("CreatedOn"));

                arrivalList.add(arrival);
            }

            // Reached only after all six arrays parsed without an exception; this is the only
            // place the lists get attached.
            catalog.setProducts(productList);
            catalog.setSpecs(specList);
            catalog.setDealers(dealerList);
            catalog.setPromotions(promoList);
            catalog.setAccessories(accessoryList);
            catalog.setArrivals(arrivalList);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return catalog;
    }

    // Returns the CurrentDate of the first DisplayDt entry with a positive TotalCount
    public String parseCurrentDate(JSONObject json) {
        // Stays empty when the array is empty, no row qualifies, or any read throws.
        String serverDate = "";
        try {
            JSONArray dtArray = json.getJSONArray("DisplayDt");
            int dtCount = dtArray.length();
            // Scans rows in order and stops at the first with TotalCount above zero; for counts
            // [0, 3, 5] the second row's CurrentDate is returned.
            for (int i = 0; i < dtCount; i++) {
                JSONObject item = dtArray.getJSONObject(i);
                if (item.getInt("TotalCount") > 0) {
                    serverDate = item.getString("CurrentDate");
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return serverDate;
    }
}
