package com.platform.usercenter.account.third.data

/**
 * What a third-party sign-in hands back: the account's id at the third party and its access token.
 */
data class AuthorizedBean(
    var id: String? = null,
    var accessToken: String? = null,
)
