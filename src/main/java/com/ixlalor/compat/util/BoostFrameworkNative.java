/*
 * At class load, compares the persist.sys.assert.panic system property against the string true.
 */
package com.ixlalor.compat.util;

import com.ixlalor.compat.os.SystemPropertiesNative;

public class BoostFrameworkNative {
    static {
        "true".equals(SystemPropertiesNative.get("persist.sys.assert.panic"));
    }
}
