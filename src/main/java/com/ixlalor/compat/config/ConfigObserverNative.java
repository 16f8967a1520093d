/*
 * Declares the callback interface that ConfigObserverNative$2 hands updateConfig arrays to.
 */
package com.ixlalor.compat.config;

import org.json.JSONArray;

public class ConfigObserverNative {

    public interface ConfigUpdaterNative {
        void updateConfig(JSONArray configs);
    }
}
