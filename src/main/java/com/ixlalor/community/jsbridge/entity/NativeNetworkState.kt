/*
 * Wraps one mutable Int state, zero when no value is given; as a plain class, it is compared by
 * identity.
 */
package com.ixlalor.community.jsbridge.entity

class NativeNetworkState(var state: Int = 0)
