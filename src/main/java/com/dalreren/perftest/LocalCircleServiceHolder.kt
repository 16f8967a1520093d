package com.dalreren.perftest

import com.oplus.community.circle.repository.LocalCircleService

internal class LocalCircleServiceHolder : DependencyHolder {
    /**
     * Resolved once per holder at construction, and the cast throws if another type comes back.
     */
    val localCircleService = ServiceCreator.resolver().resolve(LocalCircleService::class.java) as LocalCircleService
}
