/*
 * Keeps up to six strings, newest first, and moves a re-added entry to the front. fromJson and
 * toJson convert it to and from a JSON object that stores the list, in list order, as an array
 * under "mFavorites".
 */
package com.dalreren.perftest;

import android.text.TextUtils;

import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecentFavorites {

    private static final String mKey = "mFavorites";
    private List<String> items;

    private final int maxSize = 6;

    public RecentFavorites() {
        items = new ArrayList<>();
    }

    public static RecentFavorites fromJson(String json) {
        RecentFavorites favorites = new RecentFavorites();
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = jsonObject.optJSONArray(mKey);
                if (jsonArray != null && jsonArray.length() > 0) {
                    // The array is read from last to first because add prepends: ["a","b","c"]
                    // adds c, b, then a, which yields [a, b, c].
                    for (int i = jsonArray.length() - 1; i >= 0; i--) {
                        String guid = jsonArray.getString(i);
                        favorites.add(guid);
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON is only logged; entries added before the failure are kept and
                // returned.
                e.printStackTrace();
            }
        }

        return favorites;
    }

    public static String toJson(RecentFavorites favorites) {
        if (favorites == null || favorites.size() <= 0) {
            // Null or empty input gives "", which fromJson turns back into an empty list.
            return "";
        }

        JSONArray jsonArray = new JSONArray();
        List<String> items = favorites.items;

        for (String item : items) {
            jsonArray.put(item);
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(mKey, jsonArray);

            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 插入属性大于最大值时，移除较早时间数据
     */
    public void add(String data) {
        if (items.isEmpty()) {
            items.add(data);
        } else {
            // Removing first keeps entries unique: [a, b, c] with b added becomes [b, a, c].
            items.remove(data);
            items.add(0, data);
        }

        // Trims to maxSize (6). The list becomes a copy of its first maxSize entries.
        if (items.size() >= maxSize) {
            items = new ArrayList<>(items.subList(0, maxSize));
        }
    }

    public List<String> getItems() {
        if (items.size() >= maxSize) {
            items = new ArrayList<>(items.subList(0, maxSize));
        }

        // Returns the internal list itself, so a caller's changes to it affect this object until
        // the next trim replaces it.
        return items;
    }

    public int size() {
        return CollectionUtils.isEmpty(items) ? 0 : items.size();
    }
}
