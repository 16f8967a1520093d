package com.dalreren.perftest

import com.therouter.TheRouter

/**
 * Passes `TheRouter_Initialization` to TheRouter.
 */
fun initRouter() {
    // Passes a fixed name string; TheRouter decides what runs for it.
    TheRouter.m("TheRouter_Initialization")
}

/**
 * Passes `TheRouter_activity_splash` to TheRouter.
 */
fun openSplashActivity() {
    TheRouter.m("TheRouter_activity_splash")
}
