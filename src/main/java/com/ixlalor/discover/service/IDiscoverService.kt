package com.ixlalor.discover.service

import android.content.Context
import com.heytap.store.platform.htrouter.facade.template.IProvider

/**
 * Router-provided service for opening the new-topic publishing screen.
 */
interface IDiscoverService : IProvider {

    /**
     * 发布新主题
     * @param context Context
     * @param titleName 标题名称
     * @param contentPoolCode 主题池code
     * @param hashtagCode 标签池
     */
    fun startNewTopicActivity(
        context: Context,
        pageType: Int,
        titleName: String?,
        contentPoolCode: String,
        hashtagCode: String?
    )
}
