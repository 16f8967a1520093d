/*
 * Stand-in for the device framework class com.ixlalor.inner.content.pm.PackageParserWrapper (the device's own framework
 * layer, there only on the maker's devices, where Utils.isSupported() is true). Off the device the
 * compat classes take the plain Android path, so this only gives the types they name. Only the
 * members that the code names.
 */
package com.ixlalor.inner.content.pm;

public class PackageParserWrapper {

    public PackageParserWrapper() {
    }

    /** The parser's callback (features, overlays). */
    public interface CallbackWrapper {
    }
}
