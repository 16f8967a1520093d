package com.dalreren.perftest

import android.net.NetworkRequest
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.S)
internal object NetworkRequestUtils {
    fun getTransportTypes2(request: NetworkRequest): IntArray = request.transportTypes

    fun getCapabilities2(request: NetworkRequest): IntArray = request.capabilities

}
