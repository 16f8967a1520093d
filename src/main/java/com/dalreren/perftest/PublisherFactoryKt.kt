/*
 * Extension that ignores the requested class and always returns a new PublisherServiceImpl.
 */
package com.dalreren.perftest

import com.oplus.community.publisher.repository.PublisherService

fun PublisherServiceFactory.createPublisherService(@Suppress("UNUSED_PARAMETER") cls: Class<out PublisherService>): PublisherServiceImpl =
    PublisherServiceImpl()
