package com.oplus.community.foundation

import com.dalreren.perftest.ServiceManager
import com.oplus.community.common.AppConfig
import com.oplus.community.common.net.util.OPRequestUtils
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import stubs.api.ApiStandIn

/**
 * The API stand-in for each test of a class: started on a free port before the test, the program's
 * services (ServiceManager) built on it and, given a [token], that user's token saved; after the
 * test the token is cleared (the tests share one JVM) and the stand-in stopped.
 */
class ApiStandInRule(private val token: String? = null) : ExternalResource() {
    private lateinit var api: ApiStandIn

    fun baseUrl(): String = api.baseUrl()

    override fun before() {
        api = ApiStandIn.start(0)
        ServiceManager.init(RuntimeEnvironment.getApplication(), AppConfig.getInstance())
        token?.let { OPRequestUtils.saveTokens(it) }
    }

    override fun after() {
        OPRequestUtils.clear()
        api.stop()
    }
}
