/*
 * Turns each CountriesInfoResult update into a flat list of CountryHeader rows for a country
 * picker and hands it to the callback. The country list is serialized to JSON, and every non-empty
 * group becomes a header row followed by one row per country. Countries whose calling code is
 * among the favourites stored in preferences are also collected on the side. When there are any,
 * they are placed in front under their own title row, and the header positions in countryIndexMap
 * are shifted to match. getCountryIndexMap exposes that map once onChanged has run.
 */
package com.dalreren.perftest;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.platform.usercenter.country.bean.CountriesInfoResult;
import com.platform.usercenter.sdk.verifysystembasic.data.Country;
import com.platform.usercenter.country.bean.CountryHeader;
import com.platform.usercenter.countrycode.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountryListObserver implements Observer<CountriesInfoResult> {

    private static final String TAG = "Select Country:InfoObserver";
    /**
     * Together with favorAllowed, chooses which string resource titles the favourite group.
     */
    private boolean searchMode;
    private boolean favorAllowed;
    private Callback2<ArrayList<CountryHeader>> callback;
    private Context context;
    /**
     * Maps a group key to the row index of its header in the list last delivered. It is null until
     * onChanged sees a non-null country list, and it is replaced on each such call.
     */
    private Map<CharSequence, Integer> countryIndexMap;

    public CountryListObserver(Context context, boolean searchMode, boolean favorAllowed, Callback2<ArrayList<CountryHeader>> callback){
        this.context = context;
        this.searchMode = searchMode;
        this.favorAllowed = favorAllowed;
        this.callback = callback;
    }

    @Override
    public void onChanged(CountriesInfoResult countriesInfoResult) {
        AppLogger2.info(TAG, "InfoObserver onChanged start");
        // The search-specific favourite title is used only in search mode with favourites
        // disallowed; every other combination uses the regular title.
        String titleFavor = context.getString(searchMode && !favorAllowed ?
                R.string.ac_sdk_search_country_group_favor : R.string.select_country_code_group_favor);
        ArrayList<CountryHeader> dataList = new ArrayList<>();
        // Favourite codes are read from a JSON string in preferences; when parsing yields null, no
        // favourite rows are produced.
        FavoriteCountries favoriteCountries = GsonParser.fromJson(PreferenceStore.getString2(context, "key_favor_select_country_callingcode"), FavoriteCountries.class);
        List<String> favorCountryCodes = favoriteCountries != null ? favoriteCountries.codes : null;
        // With no result or no country list, the callback still receives an empty list, and
        // countryIndexMap keeps whatever it held before.
        if (countriesInfoResult == null
                || countriesInfoResult.countryList == null){
            callback.callback(dataList);
            AppLogger2.verbose(TAG, "InfoObserver onChanged end");
            return;
        }
        try {
            ArrayList<CountryHeader> dataListTemp = new ArrayList<>();
            // Round-tripping the country list through JSON lets its keys be walked as group names,
            // each mapping to an array of country objects.
            JSONObject jsonAll = new JSONObject(GsonParser.toJson(countriesInfoResult.countryList));
            Iterator<String> jsonKeys = jsonAll.keys();
            countryIndexMap = new LinkedHashMap<>();
            // Each call consumes exactly one key, so the loop ends after every group has been
            // read.
            while (jsonKeys.hasNext()){
                addCountryGroup(titleFavor, dataList, favorCountryCodes,
                        dataListTemp, jsonAll, jsonKeys);
            }
            //favor items
            if(dataListTemp != null && !dataListTemp.isEmpty()){
                // Favourite rows go in first, then the title row is inserted at index 0 ahead of
                // them.
                dataList.addAll(0, dataListTemp);
                //add favor title
                dataList.add(0, new CountryHeader(null, true, titleFavor));
                // Example: two matching favourites plus the title row give a shift of 3, so a
                // header first recorded at 0 ends up at 3.
                int shift = dataListTemp.size() + 1;
                for (Map.Entry<CharSequence, Integer> entry : countryIndexMap.entrySet()) {
                    entry.setValue(entry.getValue() + shift);
                }
            }

        } catch (JSONException e) {
            AppLogger2.info(TAG, e.getMessage());
            // On malformed JSON the callback gets an empty list and the index map may be partly
            // filled.
            callback.callback(new ArrayList<>());
            return;
        }
        callback.callback(dataList);
        AppLogger2.debug(TAG, "InfoObserver onChanged end");
    }

    private void addCountryGroup(String titleFavor, ArrayList<CountryHeader> dataList,
                                 List<String> favorCountryCodes, ArrayList<CountryHeader> dataListTemp, JSONObject jsonAll, Iterator<String> jsonKeys) throws JSONException {
        String fullName;
        Country country;
        // Safe to call next because the caller checks hasNext first.
        String jsonKey = jsonKeys.next();
        JSONArray jsonArray = jsonAll.getJSONArray(jsonKey);
        // A group with an empty array adds neither a header row nor an index entry.
        if (jsonArray.length() == 0) {
            return;
        }
        dataList.add(new CountryHeader(null, true, jsonKey));

        // The index is the header's position among the groups; it is shifted later by the matched
        // favourite rows plus one title row, once those are known.
        countryIndexMap.put(jsonKey, dataList.size() - 1);

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonCountry = jsonArray.getJSONObject(i);
            // getString throws JSONException when a field is missing, which abandons the whole
            // update in onChanged.
            String countryCode = jsonCountry.getString("countryCode");
            String countryCallingCode = jsonCountry.getString("countryCallingCode");
            String countryName = jsonCountry.getString("countryName");
            fullName = countryName ;
            country = new Country(fullName, countryCode, countryCallingCode);
            // Each country row keeps its group key, so a favourite still appears in its own group
            // as well as in the favourite block.
            dataList.add(new CountryHeader(country, false, jsonKey));
            // A favourite row is added only when the calling code appears in the stored codes.
            if(favorCountryCodes != null && favorCountryCodes.contains(country.mobilePrefix)){
                dataListTemp.add(new CountryHeader(country, false, titleFavor));
            }
        }
    }

    /**
     * Returns the map itself rather than a copy, and null before the first parsed update.
     */
    public Map<CharSequence, Integer> getCountryIndexMap() {
        return countryIndexMap;
    }


}
