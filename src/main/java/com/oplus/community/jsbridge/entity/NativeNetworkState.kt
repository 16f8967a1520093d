/*
 * Holds one mutable integer state, which is zero when none is given.
 */
package com.oplus.community.jsbridge.entity

class NativeNetworkState(var state: Int = 0)
