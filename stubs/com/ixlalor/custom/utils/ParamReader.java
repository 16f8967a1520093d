/*
 * Stand-in for the device framework's com.ixlalor.custom.utils.ParamReader (reads the device's
 * factory parameters). Off the device there are none: the India parameter reads 0 (not an India
 * device; 3 means India). Only the members that the code calls.
 */
package com.ixlalor.custom.utils;

public final class ParamReader {

    private ParamReader() {
    }

    public static int getIndiaParam() {
        return 0;
    }
}
