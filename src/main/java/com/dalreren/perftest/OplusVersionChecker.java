/*
 * Reports whether the platform build's OS version number is at least 22; any throwable is logged
 * and yields false.
 */
package com.dalreren.perftest;

import com.oplus.os.OplusBuild;

public class OplusVersionChecker {

    public synchronized static boolean isAtLeastOs22() {
        try {
            return OplusBuild.getOplusOSVERSION() >= 22;
        } catch (Throwable e) {
            Logger3.error("VersionUtils", "Get OsVersion Exception : " + e.toString());
            return false;
        }
    }
}
