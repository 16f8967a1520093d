/*
 * Holds token, user profile, verification and expiry fields in one mutable data class, and every
 * property has a default, so an instance can be built with no arguments.
 */
package com.ixlalor.accountsdk.data.bean

import androidx.annotation.Keep

/**
 * Keeps the class and its members from being removed or renamed by code shrinking, so property
 * names stay as declared at runtime.
 */
@Keep
data class CheckHepAuthBean(
    var token: String? = null,
    var tokenValidTime: Int = 0,
    var expireTime: Long = 0,
    var userId: String? = null,
    var openId: String? = null,
    var userName: String? = null,
    var mobile: String? = null,
    var avatar: String? = null,
    var mobileVerified: Int = 0,
    var email: String? = null,
    var emailVerified: Int = 0,
    var canModifyName: Boolean = false,
    var version: String? = null,
    var country: String? = null,
    var mobileCountry: String? = null,
    var ticket: String? = null,
    var coolingTime: Int = 0,
    var authApp: List<String>? = null,
    var authProtocol: List<String>? = null
)
