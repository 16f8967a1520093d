/*
 * Pairs an optional model name with an Int versionCode that has no default, so it must be
 * supplied.
 */
package com.ixlalor.community.jsbridge.entity

data class NativeDeviceInfo(
    var model: String? = null,
    var versionCode: Int
)
