/*
 * Empty implementation of UpdateEngineCallbackWrapper with a package-private no-argument
 * constructor.
 */
package com.ixlalor.compat.os;

import com.ixlalor.inner.os.UpdateEngineWrapper;

class UpdateEngineNative$1 implements UpdateEngineWrapper.UpdateEngineCallbackWrapper {
    UpdateEngineNative$1() {
    }
}
