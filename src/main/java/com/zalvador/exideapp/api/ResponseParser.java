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

/**
 * Turns server JSON into model objects. Each method catches JSONException, prints it and still
 * returns its result, so callers get a partly filled or default object rather than an exception.
 */
public class ResponseParser {
    // Parse a generic status/message JSON response
    public ApiResponse parseStatusResponse(JSONObject json) {
        ApiResponse result = new ApiResponse();
        // Status is read first. If it is missing or not an int, Message is never read and both
        // keep ApiResponse's defaults.
        try {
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
        // All six arrays must be present. A missing array or a bad value in any row jumps to the
        // catch, which skips every catalog setter below.
        try {
            ArrayList<Product> productList = new ArrayList<Product>();
            JSONArray productArray = json.getJSONArray("DisplayAppDt");
            int productCount = productArray.length();
            for (int i = 0; i < productCount; i++) {
                JSONObject item = productArray.getJSONObject(i);

                Product product = new Product();
                product.setProductId(item.getInt("ApplicationId"));
                product.setCount(item.getInt("BatteryId"));
                product.setTitle(item.getString("Fuel_Start_Type_Voltage_System_Voltage"));
                product.setWeight(item.getInt("ManufactureId"));
                product.setCode(item.getString("Manufacture_Name_Electric_Load"));
                product.setDescription(item.getString("Model_genset_Rating_Max_Inverter_Rating"));
                product.setYear(item.getInt("SegmentId"));
                product.setNote(item.getString("IsDeleted"));
                product.setColor(item.getString("Inverter_Back_Up_Time"));
                product.setSerial(item.getString("DispStatus"));
                product.setBrand(item.getString("DispCreatedOn"));
                product.setModel(item.getString("DispModifiedOn"));
                product.setImageUrl(item.getString("Segment"));

                // A blank or "NA" MaxWatt (any case) means no figure and is stored as 0, e.g. "NA"
                // gives 0 and "450" gives 450. Any other non-numeric text throws and stops the
                // whole parse.
                if (item.getString("MaxWatt").equals("") || item.getString("MaxWatt").equalsIgnoreCase("NA")) {
                    product.setPrice(0);
                } else {
                    product.setPrice(item.getInt("MaxWatt"));
                }

                // Same rule as MaxWatt: blank or "NA" gives 0, other text must parse as an int.
                if (item.getString("MinWatt").equals("") || item.getString("MinWatt").equalsIgnoreCase("NA")) {
                    product.setStock(0);
                } else {
                    product.setStock(item.getInt("MinWatt"));
                }

                productList.add(product);
            }

            ArrayList<BatterySpec> specList = new ArrayList<BatterySpec>();
            JSONArray specArray = json.getJSONArray("DisplayBatteryDt");
            int specCount = specArray.length();
            for (int i = 0; i < specCount; i++) {
                JSONObject item = specArray.getJSONObject(i);

                BatterySpec spec = new BatterySpec();
                spec.setSpecId(item.getInt("BatteryId"));
                spec.setRank(item.getInt("BrandId"));
                spec.setIcon(item.getString("CapacityC20"));
                spec.setType(item.getString("DispStatus"));
                spec.setSubtitle(item.getString("SAPCode"));
                spec.setName(item.getString("BatteryType"));
                spec.setSummary(item.getString("Warranty"));
                spec.setLabel(item.getString("DispCreatedOn"));
                spec.setTagline(item.getString("DispModifiedOn"));
                spec.setSortOrder(item.getInt("IsDeleted"));
                spec.setVoltage(item.getInt("Status"));

                // Same blank or "NA" rule for Capacity, stored through setAmpHours.
                if (item.getString("Capacity").equals("") || item.getString("Capacity").equalsIgnoreCase("NA")) {
                    spec.setAmpHours(0);
                } else {
                    spec.setAmpHours(item.getInt("Capacity"));
                }

                specList.add(spec);
            }

            ArrayList<Dealer> dealerList = new ArrayList<Dealer>();
            JSONArray dealerArray = json.getJSONArray("DisplayBrandDt");
            int dealerCount = dealerArray.length();
            for (int i = 0; i < dealerCount; i++) {
                JSONObject item = dealerArray.getJSONObject(i);

                Dealer dealer = new Dealer();
                dealer.setDealerName(item.getString("Brand"));
                dealer.setDealerId(item.getInt("BrandId"));
                dealer.setAddress(item.getString("BrandImage_1"));
                dealer.setPhone(item.getString("BrandImage_2"));
                dealer.setEmail(item.getString("BrandImage_3"));
                dealer.setFax(item.getString("Description"));
                dealer.setZipCode(item.getString("DispCreatedOn"));
                dealer.setState(item.getString("DispModifiedOn"));
                dealer.setWebsite(item.getString("DispStatus"));
                dealer.setRank(item.getInt("IsDeleted"));
                dealer.setCity(item.getString("WebsiteURL"));

                // Only an empty OrderId becomes 0 here. Unlike the watt and capacity fields, "NA"
                // is not accepted and would stop the parse.
                if (item.getString("OrderId").length() > 0) {
                    dealer.setDistance(item.getInt("OrderId"));
                } else {
                    dealer.setDistance(0);
                }

                dealerList.add(dealer);
            }

            ArrayList<Promotion> promoList = new ArrayList<Promotion>();
            JSONArray promoArray = json.getJSONArray("DisplaySegmentDt");
            int promoCount = promoArray.length();
            for (int i = 0; i < promoCount; i++) {
                JSONObject item = promoArray.getJSONObject(i);

                Promotion promo = new Promotion();
                promo.setTitle(item.getString("Segment"));
                promo.setPromotionId(item.getInt("SegmentId"));
                promo.setLink(item.getString("DispStatus"));
                promo.setValidDays(item.getInt("IsSegment"));
                promo.setDiscount(item.getInt("IsDeleted"));
                promo.setImageUrl(item.getString("DispModifiedOn"));
                promo.setDescription(item.getString("DispCreatedOn"));
                promo.setSortOrder(item.getInt("SegmentOrder"));

                promoList.add(promo);
            }

            ArrayList<Accessory> accessoryList = new ArrayList<Accessory>();
            JSONArray accessoryArray = json.getJSONArray("DisplayManuDt");
            int accessoryCount = accessoryArray.length();
            for (int i = 0; i < accessoryCount; i++) {
                JSONObject item = accessoryArray.getJSONObject(i);

                Accessory accessory = new Accessory();
                accessory.setPartNumber(item.getString("Manufacture_Name"));
                accessory.setAccessoryId(item.getInt("ManufacturerId"));
                accessory.setImageUrl(item.getString("DispStatus"));
                accessory.setQuantity(item.getInt("IsDeleted"));
                accessory.setDescription(item.getString("DispModifiedOn"));
                accessory.setName(item.getString("DispCreatedOn"));

                accessoryList.add(accessory);
            }

            ArrayList<Arrival> arrivalList = new ArrayList<Arrival>();
            JSONArray arrivalArray = json.getJSONArray("DisplayItemDt");
            int arrivalCount = arrivalArray.length();
            for (int i = 0; i < arrivalCount; i++) {
                JSONObject item = arrivalArray.getJSONObject(i);

                Arrival arrival = new Arrival();
                arrival.setBatchId(item.getInt("Id"));
                arrival.setArrivalDate(item.getString("Name"));
                arrival.setQuantity(item.getInt("ItemNo"));
                arrival.setCapacity(item.getInt("Wattage"));
                arrival.setStatus(item.getString("DispStatus"));
                arrival.setNotes(item.getString("ModifiedOn"));
                arrival.setLocation(item.getString("CreatedOn"));

                arrivalList.add(arrival);
            }

            // Lists are attached only after every array has parsed. The catalog therefore gets all
            // six lists or none, never a mix.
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
        // Stays empty when DisplayDt is missing, when no entry has a TotalCount above 0, or when a
        // row fails to parse before a match.
        String serverDate = "";
        try {
            JSONArray dtArray = json.getJSONArray("DisplayDt");
            int dtCount = dtArray.length();
            for (int i = 0; i < dtCount; i++) {
                JSONObject item = dtArray.getJSONObject(i);
                // Only the first match counts. With TotalCount values 0, 5, 2 the date of the
                // second entry is returned.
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
