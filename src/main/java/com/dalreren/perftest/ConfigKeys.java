/*
 * Supplies thirteen string constants, each produced by passing a fixed encoded literal to
 * StringDecoder2.decode; the plain values appear nowhere in the source.
 */
package com.dalreren.perftest;

public class ConfigKeys {

    /**
     * Decodes on every call and caches nothing, so each read pays the decoding cost again.
     */
    public static final String getKeyA() {
        return StringDecoder2.decode("kge&fmizem&{mz~mz&gxxg{mz~akmjqixxkglm");
    }

    public static final String getKeyB() {
        return StringDecoder2.decode("kge&fmizem&{mz~mz&gxxg{mz~akm");
    }

    /**
     * getKeyC through getKeyI are not final, unlike the other getters; for static methods this
     * only decides whether a subclass may hide them.
     */
    public static String getKeyC() {
        return StringDecoder2.decode("kge&fmizem&iald&AI{c[aofafJqIxxKglm");
    }

    public static String getKeyD() {
        return StringDecoder2.decode("kge&fmizem&iald&AI{c[aofaf");
    }

    public static String getKeyE() {
        return StringDecoder2.decode("kge&fmizem&iald&AI{c\\gcmfJqIxxKglm");
    }

    public static String getKeyF() {
        return StringDecoder2.decode("kge&fmizem&iald&AI{c\\gcmf");
    }

    public static String getKeyG() {
        return StringDecoder2.decode("kge&fmizem&iald&AKiddJikc");
    }

    public static String getKeyH() {
        return StringDecoder2.decode("IxxKglm");
    }

    public static String getKeyI() {
        return StringDecoder2.decode("kgf|mf|2''kge&gxxg&{mz~akm&ikkg}f|&|gcmfxzg~almz");
    }

    public static final String getKeyJ() {
        return StringDecoder2.decode("kgf|mf|2''kge&gxxg&}{mzkmf|mz&ikkg}f|afng");
    }

    public static final String getKeyK() {
        return StringDecoder2.decode("gxxg&af|mf|&ik|agf&{mdmk|&ikkg}f|");
    }

    public static final String getKeyL() {
        return StringDecoder2.decode("gxxg&af|mf|&ik|agf&n}fk|agffi~aoi|agf");
    }

    public static final String getKeyM() {
        return StringDecoder2.decode("kge&gxxg&{mz~akm&ikkg}f|&}xli|mikkg}f|afngzmkma~mz");
    }

}
