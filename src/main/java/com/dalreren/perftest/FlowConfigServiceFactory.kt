package com.dalreren.perftest

/**
 * The provider of [StdIdsProvider] that the route table calls when TheRouter is asked for one
 * (TheRouter's @ServiceProvider function): the vendor's standard-id service.
 */
object FlowConfigServiceFactory {
    @JvmStatic
    fun create(): StdIdsProvider = VendorStdIds()
}
