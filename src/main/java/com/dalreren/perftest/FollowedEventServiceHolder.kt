/*
 * Creates one FollowedEventService through ServiceManager's service creator when each holder is
 * constructed.
 */
package com.dalreren.perftest

import com.oplus.community.circle.repository.FollowedEventService

class FollowedEventServiceHolder : DependencyHolder {
    val followedEventService: FollowedEventService =
        ServiceManager.serviceCreator.createService(FollowedEventService::class.java)
}
