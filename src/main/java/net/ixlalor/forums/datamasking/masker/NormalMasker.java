/*
 * Masks a recognized value with asterisks of the same length, but only when its length is one of
 * the allowed lengths.
 */
package net.ixlalor.forums.datamasking.masker;

import java.util.Arrays;

import net.ixlalor.forums.datamasking.Agency;

public class NormalMasker extends AbstractMasker {

    /**
     * the allowed lengths
     */
    private int[] lengths;

    /**
     * @param lengths valid lengths
     */
    public NormalMasker(int[] lengths) {
        if (lengths != null && lengths.length > 0) {
            // Sorted in place, which changes the caller's array, so the binary search below works
            // and a 0 anywhere ends up first: {11, 0, 4} becomes {0, 4, 11}.
            Arrays.sort(lengths);
        }
        this.lengths = lengths;
    }


    @Override
    protected String maskValue(String v) {
        if (!Agency.isNullOrEmpty(v)) {
            char[] starArray = new char[v.length()];
            Arrays.fill(starArray, '*');
            return String.valueOf(starArray);
        }
        return null;
    }

    @Override
    protected boolean shouldMask(String text) {
        // no lengths, or a leading 0, means any length is masked
        if (lengths == null || (lengths.length > 0 && lengths[0] == 0)) {
            return true;
        }
        if (Agency.isNullOrEmpty(text)) {
            return false;
        }
        // With {4, 11}, an 11-character value is masked and a 10-character one is not.
        return Arrays.binarySearch(lengths, text.length()) >= 0;
    }
}
