/*
 * Exposes strings produced by StringDecoder.decode: the two private keys are decoded once when the
 * class loads, while each public method decodes its literal again on every call and returns the
 * result.
 */
package com.dalreren.perftest;

public class EncodedStrings {


    private static final String encodedKeyA = StringDecoder.decode("kge&gxd}{&g{&Gxd}{J}adl");

    private static final String encodedKeyB = StringDecoder.decode("om|Gxd}{G[^MZ[AGF");

    public static String encodedValueA() {
        return StringDecoder.decode("zg&j}adl&~mz{agf&g|i");
    }

    public static String encodedValueB() {
        return StringDecoder.decode("zg&xzgl}k|&fiem");
    }

    public static String encodedValueC() {
        return StringDecoder.decode("zg&j}adl&~mz{agf&gxd}{zge");
    }

    public static String encodedValueD() {
        return StringDecoder.decode("zg&j}adl&~mz{agf&gxxgzge");
    }
}
