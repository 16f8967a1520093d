/*
 * Empty class that implements PackageParserWrapper.CallbackWrapper and adds no members.
 */
package com.ixlalor.compat.content.pm;

import com.ixlalor.inner.content.pm.PackageParserWrapper;

class PackageParserNative$1 implements PackageParserWrapper.CallbackWrapper {
}
