package com.dalreren.perftest

import com.oplus.community.data.retrofit.GlobalService

/**
 * The receiver and cls are not used; every call returns a new GlobalApi.
 */
fun Singleton.createGlobalService(cls: Class<out GlobalService>): GlobalApi {
   return GlobalApi()
}
