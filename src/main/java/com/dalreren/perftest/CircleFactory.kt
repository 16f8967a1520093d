package com.dalreren.perftest

import com.oplus.community.circle.repository.CircleService

/**
 * The class argument is not used; every call returns a new CircleServiceFacade.
 */
fun Singleton.createCircleStore(cls: Class<out CircleService>): CircleServiceFacade {
    return CircleServiceFacade()
}
