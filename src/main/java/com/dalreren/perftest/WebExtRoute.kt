package com.dalreren.perftest

import kotlin.reflect.KClass

/** Names a web page fragment's route and the activity that hosts it. Written from its one use. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class WebExtRoute(val name: String, val activity: KClass<*>)
