/*
 * Ordered table of URL entries with a selected position, a label, string extras and an enabled
 * flag. Entries keep insertion order in a LinkedHashMap, and keyAt and valueAt walk that order, so
 * a lookup costs time linear in the position. getCurrentKey and getCurrentValue read the entry at
 * selectedIndex, which both constructors reset to 0.
 */
package com.dalreren.perftest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class UrlTable {
    public LinkedHashMap urlMap;
    public Object[] entryArray;
    public String label;
    public int selectedIndex;
    public HashMap<String, String> extras;
    public boolean enabled;

    public UrlTable(String defaultUrl, String label) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        this.urlMap = linkedHashMap;
        this.label = "";
        this.extras = new HashMap();
        this.enabled = false;
        // The single starting entry sits under key URL_KEY_DEFAULT at position 0.
        linkedHashMap.put("URL_KEY_DEFAULT", defaultUrl);
        this.label = label;
        this.selectedIndex = 0;
    }

    /**
     * Copies the entries into a new map, but resets the selection, extras and enabled flag to
     * their defaults.
     */
    public UrlTable copy() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.putAll(this.urlMap);
        return new UrlTable(linkedHashMap, this.label);
    }

    public UrlTable(LinkedHashMap urls, String label) {
        this.urlMap = new LinkedHashMap();
        this.label = "";
        this.extras = new HashMap();
        this.enabled = false;
        this.urlMap.clear();
        this.urlMap.putAll(urls);
        this.label = label;
        this.selectedIndex = 0;
    }

    /**
     * A null value returns false without searching the map.
     */
    public boolean hasValue(Object value) {
        if (value != null) {
            return this.urlMap.containsValue(value);
        }
        return false;
    }

    public Object getCurrentKey() {
        return keyAt(this.selectedIndex);
    }

    public Object getCurrentValue() {
        return valueAt(this.selectedIndex);
    }

    public String keyAt(int index) {
        Iterator iterator = this.urlMap.keySet().iterator();
        int position = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (position == index) {
                return next.toString();
            }
            position++;
        }
        // Reached for a negative index or one at or past the size; with two entries, keyAt(2)
        // returns null.
        return null;
    }

    public Object valueAt(int index) {
        Iterator iterator = this.urlMap.keySet().iterator();
        int position = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (position == index) {
                return this.urlMap.get(next);
            }
            position++;
        }
        return null;
    }
}
