/*
 * Singleton extension returning a newly constructed SplashServiceHolder on every call.
 */
package com.dalreren.perftest

import com.oplus.community.screens.repository.SplashService

fun Singleton.create(cls: Class<out SplashService>): SplashServiceHolder {
    return SplashServiceHolder()
}
