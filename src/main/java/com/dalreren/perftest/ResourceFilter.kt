package com.dalreren.perftest

/** Decides which urls the web cache may answer from its files. */
fun interface ResourceFilter {
    fun interceptor(url: String?): Boolean
}
