/*
 * Creates one PublisherService per holder through DiResolver with the shared ServiceManager
 * creator.
 */
package com.dalreren.perftest

import com.oplus.community.publisher.repository.PublisherService

class PublisherServiceHolder : UpgradeApi {
    val publisherService: PublisherService =
        DiResolver.create(ServiceManager.serviceCreator, PublisherService::class.java)
}
