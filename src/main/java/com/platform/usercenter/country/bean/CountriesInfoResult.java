/*
 * Holds the default country's name, code and calling code with an untyped country list, and parses
 * such a result from a JSON string.
 */
package com.platform.usercenter.country.bean;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.dalreren.perftest.AppLogger2;
import com.dalreren.perftest.GsonParser;
import com.platform.usercenter.basic.annotation.Keep;

@Keep
public class CountriesInfoResult {

    private static final String TAG = "Select Country:CountriesInfoResult";

    public String defaultCountryName;
    public String defaultCountryCode;
    public String defaultCountryCallingCode;
    public Object countryList;


    /**
     * Ignores this instance's own fields and returns a newly parsed object. Null or empty input
     * gives null, and malformed JSON is logged and also gives null.
     */
    public CountriesInfoResult fromGson(String gsonString) {
        if (TextUtils.isEmpty(gsonString)) {
            return null;
        }
        CountriesInfoResult countriesInfoResult = null;
        try {
            countriesInfoResult = GsonParser.fromJson(gsonString, CountriesInfoResult.class);
        } catch (JsonSyntaxException e) {
            AppLogger2.log(TAG, e.getMessage());
        }
        return countriesInfoResult;
    }
}
