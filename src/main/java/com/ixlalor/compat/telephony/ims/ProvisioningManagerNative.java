/*
 * Calls Utils.isVersionAtLeast with 10.14.0 once, with no condition, during static initialization.
 */
package com.ixlalor.compat.telephony.ims;

import com.ixlalor.utils.Utils;

public class ProvisioningManagerNative {

    static {
        Utils.isVersionAtLeast("10.14.0");
    }
}
