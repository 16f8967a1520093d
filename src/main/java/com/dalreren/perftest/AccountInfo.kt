package com.dalreren.perftest

/**
 * The tokens and user id of an account, as the server hands them over encrypted and
 * decryptAccountInfo gives them back in plain.
 */
data class AccountInfo(
    val accessToken: String,
    val refreshToken: String,
    val userId: String,
)
