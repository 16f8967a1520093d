package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

/**
 * What the account SDK's traceless deactivation entry needs, as the server sends it: each field
 * encrypted under the key of the request, decrypted by the account deactivation repository.
 */
data class AccountSdkCredentials(
    @SerializedName("accessToken")
    val accessToken: String?,
    @SerializedName("refreshToken")
    val refreshToken: String?,
    @SerializedName("userId")
    val userId: String?,
)
