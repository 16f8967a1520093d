package com.dalreren.perftest

/** Keys of the encrypted values that the chat crypto and the web account read from DataStore. */
object PreferenceKeys {
    /** The server's public key, stored as "key:version"; the chat requests wrap their AES key with it. */
    fun publicKey(): String = "key_public_key_config"

    const val webAccountKey: String = "key_wb_other_params"
}
