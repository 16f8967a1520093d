/*
 * Calls Utils.isVersionAtLeast with 10.14.0 once, with no condition, when the class loads.
 */
package com.ixlalor.compat.telephony;

import com.ixlalor.utils.Utils;

public class TelephonyPropertiesNative {
    static {
        Utils.isVersionAtLeast("10.14.0");
    }
}
