package com.dalreren.perftest

import com.oplus.community.circle.repository.CircleService

/**
 * The class argument is not used; every call returns a new CircleServiceFacade.
 */
fun Singleton.createCircleStore(cls: Class<out CircleService>): CircleServiceFacade {
    return CircleServiceFacade()
}

/** The same facade, made from the provider mode given as the first argument. */
@JvmName("createCircleStoreFor")
fun createCircleStore(mode: Singleton, cls: Class<out CircleService>): CircleServiceFacade = mode.createCircleStore(cls)
