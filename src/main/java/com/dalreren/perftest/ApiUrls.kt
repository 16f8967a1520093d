package com.dalreren.perftest

/**
 * Base URLs of the store's web API for each region. All come from the setting `store.api.baseUrl`
 * (a system property, else the environment variable STORE_API_BASE_URL), which the program's start
 * points at its API server.
 */
object ApiUrls {

    const val BASE_URL_PROPERTY = "store.api.baseUrl"

    private fun baseUrl(): String =
        System.getProperty(BASE_URL_PROPERTY) ?: System.getenv("STORE_API_BASE_URL") ?: "http://127.0.0.1/store/"

    @JvmStatic
    fun getInApiUrl(): String = baseUrl()

    @JvmStatic
    fun getNaApiUrl(): String = baseUrl()

    @JvmStatic
    fun getEuApiUrl(): String = baseUrl()
}
