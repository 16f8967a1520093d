package com.dalreren.perftest

import okhttp3.HttpUrl

/** Only the store API's operations (api/router, api/rest/...) carry a signature. */
fun HttpUrl.shouldSign(): Boolean = encodedPath.contains("/api/")
