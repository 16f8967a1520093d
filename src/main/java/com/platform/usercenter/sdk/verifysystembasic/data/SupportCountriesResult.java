/*
 * Persists country-picker data in the default shared preferences as JSON strings. The downloaded
 * ISO code list is written by saveResults through toJSON and is read back through fromGson.
 * Favourite calling codes are read as a FavoriteCountries object and rewritten as a whole each
 * time one is added.
 */
package com.platform.usercenter.sdk.verifysystembasic.data;

import android.content.Context;
import android.text.TextUtils;

import io.galvafen.library.util.CollectionUtils;
import com.dalreren.perftest.FavoriteCountries;
import com.dalreren.perftest.GsonParser;
import com.dalreren.perftest.PreferenceStore;
import com.platform.usercenter.basic.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 国际区号SDK内置默认数据实体类
 */
@Keep
public class SupportCountriesResult {

    public static final String KEY_LAST_DOWNLOAD_COUNTRIES = "DEFAULT_COUNTRIES";
    public static final String KEY_FAVOR_SELECT_COUNTRY = "key_favor_select_country_callingcode";

    /**
     * fromGson sets this to a list even when the key is absent, in which case the list is empty.
     */
    public List<String> isoCodes;

    /**
     * 获取用户收藏的常用国家区域Id
     */
    public static List<String> getFavorCountries(Context pContext) {
        // The favourites are stored as one serialized string; an absent, empty or unreadable value
        // gives an empty list.
        String favor = PreferenceStore.getStringOrDefault(pContext, KEY_FAVOR_SELECT_COUNTRY, null);
        FavoriteCountries favorCountryCodes = null;
        if (!TextUtils.isEmpty(favor)) {
            favorCountryCodes = GsonParser.fromJson(favor, FavoriteCountries.class);
        }
        // When parsing yields no object or no codes list, a new empty mutable list is returned, so
        // setFavorCountries can append to it.
        return favorCountryCodes == null || favorCountryCodes.codes == null ? new ArrayList<>() : favorCountryCodes.codes;
    }

    /**
     * 设置用户收藏的常用国家区域Id
     */
    public static void setFavorCountries(Context pContext, String pCountryCallingCode) {
        FavoriteCountries favorCountryCodes = new FavoriteCountries();
        // Read-modify-write: the stored list is loaded and the code is appended with no duplicate
        // check, so adding "+86" twice stores it twice. The whole list is then written back with
        // apply, which updates the in-memory preferences at once and saves to disk later.
        favorCountryCodes.codes = getFavorCountries(pContext);
        favorCountryCodes.codes.add(pCountryCallingCode);
        PreferenceStore.getDefaultPrefs(pContext).edit().putString(KEY_FAVOR_SELECT_COUNTRY, GsonParser.toJson(favorCountryCodes)).apply();

    }

    /**
     * 保存下载的地区列表，列表为空时不保存
     */
    public static void saveResults(Context pContext, SupportCountriesResult pDataSource) {
        // A null or empty list is skipped, so an earlier stored list is never overwritten by
        // nothing.
        if (pDataSource == null || CollectionUtils.isEmpty(pDataSource.isoCodes)) {
            return;
        }
        PreferenceStore.getDefaultPrefs(pContext).edit().putString(KEY_LAST_DOWNLOAD_COUNTRIES, toJSON(pDataSource)).apply();
    }


    public static SupportCountriesResult fromGson(String gson) {
        if (TextUtils.isEmpty(gson)) {
            return null;
        }
        SupportCountriesResult result = null;
        JSONObject json = null;
        try {
            json = new JSONObject(gson);
            result = new SupportCountriesResult();
            // optJSONArray returns null for a missing or non-array value, which leaves isoCodes
            // empty rather than null.
            JSONArray countries = json.optJSONArray("isoCodes");
            result.isoCodes = new ArrayList<>();
            if (countries != null) {
                for (int i = 0; i < countries.length(); i++) {
                    result.isoCodes.add(countries.getString(i));
                }
            }
            return result;
        } catch (JSONException e) {
            // If the text is not a JSON object, the result is still null here. If an element fails
            // mid-loop, the list read so far is returned.
            e.printStackTrace();
        }
        return result;
    }

    public static String toJSON(SupportCountriesResult pDataSource) {
        if (pDataSource == null || CollectionUtils.isEmpty(pDataSource.isoCodes)) {
            return "";
        }
        // Codes CN and US produce {"isoCodes":["CN","US"]}. Null or empty input returns "" instead
        // of JSON.
        JSONArray countries = new JSONArray();
        for (String isoCode : pDataSource.isoCodes) {
            countries.put(isoCode);
        }
        try {
            JSONObject lReaultJson = new JSONObject();
            lReaultJson.put("isoCodes", countries);
            return lReaultJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }
}
