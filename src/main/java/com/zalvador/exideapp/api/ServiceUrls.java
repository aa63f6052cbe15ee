package com.zalvador.exideapp.api;

/**
 * The catalog server's addresses, built from AppConfig.serverUrl.
 */
public class ServiceUrls {

	public String getDisplayCountUrl() {
		return AppConfig.serverUrl + "DisplayCount";
	}

	public String getDisplayDetailsUrl() {
		return AppConfig.serverUrl + "DisplayDetails";
	}

	/**
	 * The folder that brand image names are relative to.
	 */
	public String getUploadBrandImageUrl() {
		return AppConfig.serverUrl + "Upload/BrandImage/";
	}
}
