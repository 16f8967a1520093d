/*
 * Shortens counts to a "k" form and tells whether a string is already in that form.
 */
package net.ixlalor.forums.util;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class NumberHelper {

    /**
     * format count
     *
     * @param count int
     * @return String
     */
    public static String formatCount(int count) {
        // Values below 1000, negatives included, are shown as is. Larger ones are divided by 1000
        // to one decimal and a trailing ".0" is dropped: 1500 gives "1.5k", 2000 gives "2k".
        if (count < 1000) {
            return String.valueOf(count);
        }

        DecimalFormat df = new DecimalFormat(".0");
        String result = df.format((float) count / 1000);
        if (result.endsWith(".0")) {
            result = result.substring(0, result.length() - 2);
        }
        return result + "k";
    }

    /**
     * A null or empty string counts as abbreviated.
     */
    public static boolean isAbbreviated(String count) {
        if (TextUtils.isEmpty(count)) {
            return true;
        }
        return count.endsWith("k");
    }
}
