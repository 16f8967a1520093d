@file:JvmName("ApiServiceFactory")

package com.dalreren.perftest

import com.oplus.community.data.retrofit.CommonService

/**
 * Creates a [ServiceClient] for the given [CommonService] class.
 *
 * @param cls The service class
 * @return A new [ServiceClient]
 */
fun Singleton.createService(cls: Class<out CommonService>): ServiceClient = ServiceClient()
