/*
 * Integer division and remainder rounded toward negative infinity: floorDiv(-7, 2) gives -4 and
 * floorMod(-7, 2) gives 1.
 */
package com.dalreren.perftest;

public class FloorMath {
    public static int floorDiv(int dividend, int divisor) {
        int quotient = dividend / divisor;
        if((dividend ^ divisor) < 0 && divisor * quotient != dividend) {
            --quotient;
        }

        return quotient;
    }

    public static int floorMod(int dividend, int divisor) {
        return dividend - (FloorMath.floorDiv(dividend, divisor) * divisor);
    }
}
