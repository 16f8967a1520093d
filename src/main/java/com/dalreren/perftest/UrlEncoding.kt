package com.dalreren.perftest

import java.net.URLEncoder

/** This text encoded for a URL's query (UTF-8), as the analytics events carry links. */
fun String.encodeUrl(): String = URLEncoder.encode(this, "UTF-8")
