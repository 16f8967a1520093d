package net.ixlalor.forums.module

import io.galvafen.library.core.http.HttpFactory
import io.galvafen.library.core.http.base.HttpListener
import io.galvafen.library.core.http.request.HttpMethod
import net.ixlalor.forums.common.Constants
import net.ixlalor.forums.module.base.Https
import net.ixlalor.forums.util.AccountHelperNew

/**
 * Check-in and missions of the signed-in user.
 */
object CheckInModule {

    /**
     * GET: checkin/status
     */
    fun getStatus(listener: HttpListener<*>) {
        request("checkin/status", HttpMethod.GET, listener)
    }

    /**
     * POST: checkin
     */
    @JvmStatic
    fun checkIn(listener: HttpListener<*>) {
        request("checkin", HttpMethod.POST, listener)
    }

    /**
     * GET: checkin/tasks
     */
    @JvmStatic
    fun getTaskList(listener: HttpListener<*>) {
        request("checkin/tasks", HttpMethod.GET, listener)
    }

    /**
     * POST: checkin/tasks/accomplish (type, task_code)
     */
    @JvmStatic
    fun accomplishTask(type: String, taskCode: String?, listener: HttpListener<*>) {
        request("checkin/tasks/accomplish", HttpMethod.POST, listener, "type" to type, "task_code" to taskCode)
    }

    /**
     * POST: checkin/tasks/reward (task_code)
     */
    @JvmStatic
    fun receiveReward(taskCode: String?, listener: HttpListener<*>) {
        request("checkin/tasks/reward", HttpMethod.POST, listener, "task_code" to taskCode)
    }

    private fun request(path: String, method: HttpMethod, listener: HttpListener<*>, vararg params: Pair<String, String?>) {
        val builder = Https.createUrlBuilder(Constants.getBaseUrl(), path)
        builder.addQueryParameter("oauth_token", AccountHelperNew.getToken())
        val request = Https.createRequest(builder, method)
        params.forEach { (key, value) -> if (value != null) request.addParam(key, value) }
        HttpFactory.getInstance().execute(request, listener)
    }
}
