package com.dalreren.perftest

import com.oplus.community.circle.repository.LocalCircleService

internal class LocalCircleServiceHolder : DependencyHolder {
    /**
     * Resolved once per holder at construction.
     */
    val localCircleService = ServiceManager.serviceCreator.createService(LocalCircleService::class.java)
}
