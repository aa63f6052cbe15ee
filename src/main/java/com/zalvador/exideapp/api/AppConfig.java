package com.zalvador.exideapp.api;

/**
 * App-wide settings.
 */
public class AppConfig {
	/**
	 * Debug builds subscribe to the test push topic and export the database on New Arrivals.
	 */
	public static boolean debugMode = false;

	/**
	 * Base address of the catalog server; the catalog server stand-in listens here by default.
	 */
	public static String serverUrl = "http://localhost:8765/";
}
