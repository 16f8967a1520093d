/*
 * Holds a token and an SSO id, both nullable and defaulting to null.
 */
package com.oplus.community.jsbridge.entity

data class NativeTokenInfo(
    var token: String? = null,
    var ssoId: Long? = null,
)
