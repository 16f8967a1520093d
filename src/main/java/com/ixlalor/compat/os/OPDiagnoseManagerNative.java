/*
 * Calls Utils.isSupported() at class initialization on every API level, with no version gate.
 */
package com.ixlalor.compat.os;

import com.ixlalor.utils.Utils;

/**
 * class {@link OPDiagnoseManager}
 */
public class OPDiagnoseManagerNative {
    static {
        Utils.isSupported();
    }
}
