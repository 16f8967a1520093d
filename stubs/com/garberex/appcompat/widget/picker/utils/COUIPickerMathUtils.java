/*
 * Stand-in for the vendor class com.garberex.appcompat.widget.picker.utils.COUIPickerMathUtils
 * (number helpers of the vendor UI library's pickers). Only the members that the code calls.
 */
package com.garberex.appcompat.widget.picker.utils;

public final class COUIPickerMathUtils {

    private COUIPickerMathUtils() {
    }

    /** amount, held between low and high. */
    public static int constrain(int amount, int low, int high) {
        return amount < low ? low : Math.min(amount, high);
    }
}
