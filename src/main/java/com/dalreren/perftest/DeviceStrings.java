/*
 * Serves a set of strings, each produced by StringDecoder2.decode from a literal held in the code.
 * The cached fields are decoded once when the class loads and then reused. Three getters choose a
 * cached value depending on DeviceCheck.isMatched() or the version from BuildVersion. Every other
 * getter decodes again on each call.
 */
package com.dalreren.perftest;

public class DeviceStrings {

    // Decoded once at class load
    private static final String cachedNameA =
            StringDecoder2.decode("");
    private static final String cachedNameB =
            StringDecoder2.decode("");
    private static final String cachedNameC =
            StringDecoder2.decode("");
    private static final String cachedNameD =
            StringDecoder2.decode("");
    private static final String cachedNameE =
            StringDecoder2.decode("");

    public static String getNameA() {
        return StringDecoder2.decode("");
    }

    public static String getNameB() {
        // A matched device gets the value decoded at class load; any other device gets a fresh
        // decode on each call.
        if (DeviceCheck.isMatched()) {
            return cachedNameA;
        }
        return StringDecoder2.decode("");
    }

    public static String getNameC() {
        return StringDecoder2.decode("");
    }

    public static String getNameD() {
        return StringDecoder2.decode("");
    }

    public static String getNameE() {
        return StringDecoder2.decode("");
    }

    public static String getNameF() {
        return StringDecoder2.decode("");
    }

    public static String getNameG() {
        return StringDecoder2.decode("");
    }

    public static String getNameH() {
        if (DeviceCheck.isMatched()) {
            return cachedNameB;
        }
        return StringDecoder2.decode("");
    }

    public static String getNameI() {
        return StringDecoder2.decode("");
    }

    public static String getNameJ() {
        return StringDecoder2.decode("");
    }

    public static String getNameK() {
        // The version check comes first, so from 24 upward cachedNameD is returned even on a
        // matched device; below 24 a match returns cachedNameC, and otherwise the literal is
        // decoded afresh.
        if (BuildVersion.getVersion() >= 24){
            return cachedNameD;
        }
        if (DeviceCheck.isMatched()) {
            return cachedNameC;
        }
        return StringDecoder2.decode("");
    }

    public static String getNameL() {
        return StringDecoder2.decode("");
    }

    public static String getNameM() {
        return StringDecoder2.decode("");
    }

    public static String getNameN() {
        return StringDecoder2.decode("");
    }

    public static String getNameO() {
        return StringDecoder2.decode("");
    }
}
