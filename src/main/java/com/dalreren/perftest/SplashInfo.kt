package com.dalreren.perftest

/**
 * The splash image kept on the device: the URL it came from, the file it was saved to and the hash
 * of its bytes (which names the file).
 */
data class SplashInfo(
    val url: String,
    val path: String,
    val hash: String,
)
