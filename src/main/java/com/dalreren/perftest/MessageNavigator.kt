/*
 * Sends message-count refreshes and message-category screen launches to an IMessageService found
 * through HTAliasRouter.
 */
package com.dalreren.perftest

import android.content.Context
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.ixlalor.message.IMessageService

/**
 * 提供依赖消息SDK的通用跳转与刷新方法。
 */
object MessageNavigator {

    /**
     * The lookup runs once, when the object is first used; if it yields null, every method here
     * quietly does nothing.
     */
    private val messageService: IMessageService? =
        HTAliasRouter.getInstance()
            .getService(IMessageService::class.java)


    /**
     * 刷新消息数量
     */
    fun refreshMessageCount(){
        messageService?.getMessageCount()
    }

    fun openMessageCategory(
        context: Context,
        categoryId: String = "0",
        title: String? = ""
    ) {
        messageService?.startMessageCategoryActivity(context, categoryId, title)
    }

}
