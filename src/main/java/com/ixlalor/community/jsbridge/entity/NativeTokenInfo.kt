/*
 * Holds an optional token string and an optional Long ssoId, both null by default.
 */
package com.ixlalor.community.jsbridge.entity

data class NativeTokenInfo(
    var token:String? = null,
    var ssoId:Long? = null
)
