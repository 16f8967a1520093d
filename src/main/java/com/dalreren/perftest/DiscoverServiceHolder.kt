/*
 * Opens the topic page through an IDiscoverService looked up from the alias router. The service is
 * fetched once, when the companion object is first used, and the same reference serves every
 * startTopic call.
 */
package com.dalreren.perftest

import android.content.Context
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.ixlalor.discover.service.IDiscoverService

class DiscoverServiceHolder {

    companion object {
        /**
         * When this lookup yields null, startTopic does nothing.
         */
        private val discoverService: IDiscoverService? =
            HTAliasRouter.getInstance().getService(IDiscoverService::class.java)

        /**
         * 跳转话题页面
         */
        fun startTopic(
            context: Context,
            pageType: Int,
            titleName: String?,
            contentPoolCode: String,
            hashtagCode: String?,
        ) {
            discoverService?.startNewTopicActivity(
                context = context,
                pageType = pageType,
                titleName = titleName,
                contentPoolCode = contentPoolCode,
                hashtagCode = hashtagCode
            )
        }
    }
}
