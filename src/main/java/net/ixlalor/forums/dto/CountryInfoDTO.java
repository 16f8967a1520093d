/*
 * Holds a country name and code from a GeoIP lookup, plus two string constants.
 */
package net.ixlalor.forums.dto;

public class CountryInfoDTO {

	/**
	 * Constant key string; nothing in this class reads it.
	 */
	public static final String KEY_COUNTRY_INFO = "key_country_info";
	/**
	 * Placeholder code constant; the fields are never set to it here, so an unset code stays null.
	 */
	public static final String UNKNOWN_COUNTRY_CODE = "UnKnown";

	private String geoip_country_name;
	private String geoip_country_code;

	public String getGeoip_country_code() {
		return geoip_country_code;
	}

	public String getGeoip_country_name() {
		return geoip_country_name;
	}

	public void setGeoip_country_code(String geoip_country_code) {
		this.geoip_country_code = geoip_country_code;
	}

	public void setGeoip_country_name(String geoip_country_name) {
		this.geoip_country_name = geoip_country_name;
	}
}
