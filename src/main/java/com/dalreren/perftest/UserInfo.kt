package com.dalreren.perftest

/**
 * The host's signed-in user as the store SDK keeps it.
 */
data class UserInfo(
    var id: String = "",
    var avatar: String = "",
    var nickname: String = "",
    var token: String? = null,
    var loggedIn: Boolean = false,
    var countryCode: String = ""
)
