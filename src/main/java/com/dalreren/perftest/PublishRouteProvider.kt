/*
 * Builds the router navigator for the article publish page, with load parameters derived from the
 * thread type and an optional template id.
 */
package com.dalreren.perftest

import com.oplus.community.model.entity.ThreadLoadParams
import com.therouter.TheRouter
import com.therouter.router.Navigator

abstract class PublishRouteProvider : RouteHandler {
    fun buildPublishNavigator(threadType: Int, params: Map<String, String>): Navigator {
        // A missing or non-numeric templateId such as "abc" yields null, so forType is used and no
        // template is loaded.
        val templateId = params["templateId"]?.toLongOrNull()
        val transferParams = templateId?.let {
            ThreadLoadParams.fromTemplate(articleTemplateId = it, type = threadType)
        } ?: ThreadLoadParams.forType(type = threadType)
        return TheRouter.build("publish/article")
            .F("articleTransferParams", transferParams)
    }
}
