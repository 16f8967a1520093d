/*
 * Supplies a set of strings. Some getters return a literal as it is, and others pass a literal to
 * StringCodec.decode with seed 8, either directly or through decodeText. Since decodeText applies
 * the same seed, both routes give the same result for the same input. Nothing is cached, so each
 * call decodes again.
 */
package com.dalreren.perftest;

public class TextValues {

    public static String getTextA() {
        return "";
    }

    public static String getTextB() {
        int seed = 8;
        return StringCodec.decode("", seed);
    }

    public static String getTextC() {
        int seed = 8;
        return StringCodec.decode("", seed);
    }

    public static String getTextD() {
        int seed = 8;
        return StringCodec.decode("", seed);
    }

    public static String getTextE() {
        int seed = 8;
        return StringCodec.decode("", seed);
    }

    public static String getTextF() {
        int seed = 8;
        return StringCodec.decode("", seed);
    }

    public static String getTextG() {
        int seed = 8;
        return StringCodec.decode("", seed);
    }

    /**
     * Keeps the seed in one place for callers outside this class. The getters that call
     * StringCodec directly repeat the 8 and would need the same change if the seed changed.
     */
    public static String decodeText(String encoded) {
        int seed = 8;
        return StringCodec.decode(encoded, seed);
    }

    public static String getTextI() {
        return "";
    }

    public static String getTextJ() {
        return "";
    }

    public static String getTextK() {
        return "";
    }

    public static String getTextL() {
        String encoded = "";
        return decodeText(encoded);
    }

    public static String getTextM() {
        String encoded = "";
        return decodeText(encoded);
    }

    public static String getTextN() {
        String encoded = "";
        return decodeText(encoded);
    }

    public static String getTextO() {
        String encoded = "";
        return decodeText(encoded);
    }

    public static String getTextP() {
        int seed = 8;
        return StringCodec.decode("", seed);
    }

    public static String getTextQ() {
        int seed = 8;
        return StringCodec.decode("", seed);
    }

    public static String getTextR() {
        int seed = 8;
        return StringCodec.decode("", seed);
    }

    public static String getTextS() {
        String encoded = "";
        return decodeText(encoded);
    }

    public static String getTargetPackageName() {
        String encoded = "";
        return decodeText(encoded);
    }

}
