package com.dalreren.perftest

import android.app.Activity
import com.heytap.store.base.core.activitylifecycle.ActivityHelper
import com.ixlalor.mall.sdk.util.PermissionUtil

/**
 * The calendar permission that the store's reminders need, asked on the screen in front.
 */
object PermissionHelper {

    @JvmStatic
    fun getCurrentActivity(): Activity? = ActivityHelper.currentActivity()

    /** Asks for the calendar permission on [activity] (nothing without one); [callback] gets true once granted. */
    @JvmStatic
    fun requestCalendarPermission(activity: Activity?, callback: (Boolean) -> Unit) {
        PermissionUtil.requestCalendarPermissions(activity, callback)
    }
}
