/*
 * Parses the default-country response with Gson, which maps JSON keys onto the public fields by
 * name. countryList is typed Object, so Gson leaves it in its generic form of lists, maps, strings
 * and numbers.
 */
package com.platform.usercenter.sdk.verifysystembasic.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dalreren.perftest.AppLogger2;
import com.platform.usercenter.basic.annotation.Keep;

/**
 * Description : 获取手机区号默认列表接口结果数据结构
 */
@Keep
public class CountriesInfoResult {

    /**
     * 默认国家编码
     */
    public String defaultCountryCode;
    /**
     * 默认国家名称
     */
    public String defaultCountryName;
    /**
     * 默认国家区号
     */
    public String defaultCountryCallingCode;

    /**
     * 国家列表
     */
    public Object countryList;

    public static CountriesInfoResult fromGson(String gson) {
        if (TextUtils.isEmpty(gson)) {
            return null;
        }
        try {
            Gson g = new Gson();

            return g.fromJson(gson, CountriesInfoResult.class);
        } catch (JsonSyntaxException e) {
            // Only syntax errors are caught here; both empty input and malformed JSON end as null.
            AppLogger2.h("fromJson catch exception = " + e.getMessage());
        }
        return null;
    }
}
