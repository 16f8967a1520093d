/*
 * Passes each logged message, null included, to AppLogger2.log with "UwsLogInterceptor".
 */
package com.dalreren.perftest

class UwsLogInterceptor : BizLogger() {

    override fun log(message: String?) {
        AppLogger2.log("UwsLogInterceptor", message)
    }

    companion object
}
