/*
 * Declares a router-provided service contract covering message counts, notification permission,
 * the message switch, push token upload and message category screens.
 */
package com.ixlalor.message

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.heytap.store.platform.htrouter.facade.template.IProvider

interface IMessageService : IProvider {
    fun getMessageCount()

    fun clearMessageCount()

    fun getNotificationsEnabled(context: Context): Boolean

    fun subtractMessageCount()

    fun openNotificationPermission(activity: Activity)

    fun uploadFcmToken(token: String)

    fun setRejectNotificationPermission(state: Boolean)

    fun initMessageSwitch()

    /**
     * Exposes the request code that the implementation uses for the notification permission
     * request, so an activity can tell that request's result apart from others.
     */
    fun getNotificationRequestCode(): Int

    fun toggleMsgSwitch(isOpen: Boolean)

    fun isMsgSwitchOpen(): Boolean

    fun startNotificationPermission(activity: Activity)

    fun initFireBaseToken()

    /**
     * Builds and returns an Intent without starting it; startMessageCategoryActivity takes no
     * pushSourceType and opens the screen itself.
     */
    fun categoryActivityIntent(
        context: Context,
        categoryId: String?,
        title: String?,
        pushSourceType: String?
    ): Intent

    fun startMessageCategoryActivity(
        context: Context,
        categoryId: String?,
        title: String?
    )

}
