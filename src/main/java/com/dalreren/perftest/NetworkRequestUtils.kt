/*
 * Returns a NetworkRequest's transport types and capabilities; these getters exist only from API
 * 31, hence RequiresApi.
 */
package com.dalreren.perftest

import android.net.NetworkRequest
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.S)
internal object NetworkRequestUtils {
    fun getTransportTypes(request: NetworkRequest): IntArray = request.transportTypes

    fun getCapabilities(request: NetworkRequest): IntArray = request.capabilities

}
