package android.util;

/**
 * The test phone's feature table, a class of the vendor's Android framework that program B looks
 * up by reflection (ReflectUtil.OpFeatures): the phone of program B's tests is one of the vendor's
 * global models, so the forum signs in through the account SDK, as it does there, without first
 * probing the internet.
 */
public final class OpFeatures {
    public static final int OP_FEATURE_SKU_GLOBAL = 1;
    public static final int OP_FEATURE_SKU_CHINA = 2;

    private OpFeatures() {
    }

    public static boolean isSupport(int[] features) {
        for (int feature : features) {
            if (feature != OP_FEATURE_SKU_GLOBAL) {
                return false;
            }
        }
        return features.length > 0;
    }
}
