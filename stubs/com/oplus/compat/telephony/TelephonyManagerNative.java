/*
 * Stand-in for the vendor compat SDK's com.oplus.compat.telephony.TelephonyManagerNative (reads
 * the device identity that only system apps of the vendor OS may read). Off the vendor OS the SDK
 * can't do it: it throws UnSupportedApiVersionException, as the SDK does. Only the members that
 * the code calls.
 */
package com.oplus.compat.telephony;

import com.oplus.compat.utils.util.UnSupportedApiVersionException;

public final class TelephonyManagerNative {

    private TelephonyManagerNative() {
    }

    /** The IMEI of the given SIM slot. */
    public static String getImei(int slotIndex) throws UnSupportedApiVersionException {
        throw new UnSupportedApiVersionException("not supported off the vendor OS");
    }
}
