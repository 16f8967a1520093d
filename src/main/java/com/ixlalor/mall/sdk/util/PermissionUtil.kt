/*
 * Wraps runtime permission requests for calendar, location and storage in one pattern: check
 * first, and if the permission is missing, show an explanation dialog whose confirm action starts
 * the system request. Results come back through resultCallback, and a null activity returns
 * without calling it. For calendar and storage, a denial never invokes the callback. Instead it
 * opens app settings when the denial is permanent, or shows a toast otherwise.
 */
package com.ixlalor.mall.sdk.util

import android.app.Activity
import android.os.Build
import com.afollestad.assent.Permission
import com.heytap.store.base.core.activitylifecycle.ActivityHelper
import com.heytap.store.platform.permission.PermissionCallback
import com.heytap.store.platform.permission.PermissionsGather
import com.heytap.store.platform.permission.checkPermissions
import com.heytap.store.platform.permission.requestLocationPermissions
import com.heytap.store.platform.permission.requestPermissions
import com.heytap.store.platform.permission.requestStoragePermissions
import com.heytap.store.platform.tools.GotoSettingsUtil
import com.heytap.store.platform.tools.ToastUtils
import com.ixlalor.mall.sdk.view.GeneralLeftRightConfirmDialog
import com.ixlalor.store.sdk.R

object PermissionUtil {

    fun requestCalendarPermissions(activity: Activity?, resultCallback: (Boolean) -> Unit) {
        if (activity == null) {
            return
        }

        // Already granted reports true at once, without any dialog.
        if (activity.checkPermissions(PermissionsGather.CALENDAR)) {
            resultCallback.invoke(true)
        } else {
            GeneralLeftRightConfirmDialog.showCalendarPermission(activity) {
                activity.requestPermissions(PermissionsGather.CALENDAR.value, object : PermissionCallback {
                    override fun onDenied(permissions: List<String>, permanentlyDenied: Boolean) {
                        if (permanentlyDenied) {
                            // Settings open for whichever activity is current, which need not be
                            // the one passed in.
                            GotoSettingsUtil.goIntentSetting(ActivityHelper.currentActivity())
                        } else {
                            ToastUtils.show(R.string.str_calendar_permission_error)
                        }
                    }

                    override fun onGranted(permissions: List<String>, isAllGranted: Boolean) {
                        // true is sent even when isAllGranted is false, so a partial grant counts
                        // as success.
                        resultCallback(true)
                    }
                })
            }
        }
    }

    fun requestLocationPermissions(activity: Activity?, resultCallback: (Boolean) -> Unit) {
        if (activity == null) {
            return
        }

        if (activity.checkPermissions(PermissionsGather.LOCATION)) {
            resultCallback.invoke(true)
        } else {
            GeneralLeftRightConfirmDialog.showLocationPermission(activity) {
                // Called on the activity, so it resolves to the permission library's extension, not to
                // this object's method of the same name.
                activity.requestLocationPermissions { isGranted ->
                    resultCallback.invoke(isGranted)
                }
            }
        }
    }

    fun requestStoragePermissions(activity: Activity?, resultCallback: (Boolean) -> Unit) {
        if (activity == null) {
            return
        }

        // On API 30 (R) and above the request is skipped and true is returned even without
        // WRITE_EXTERNAL_STORAGE. For example, an API 33 device without the grant still gets true.
        if (activity.checkPermissions(listOf(Permission.WRITE_EXTERNAL_STORAGE)) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            resultCallback.invoke(true)
        } else {
            GeneralLeftRightConfirmDialog.showStoragePermission(activity) {
                // Called on the activity, so it resolves to the permission library's extension, not to
                // this object's requestStoragePermissions.
                activity.requestStoragePermissions(object : PermissionCallback {
                    override fun onDenied(permissions: List<String>, permanentlyDenied: Boolean) {
                        if (permanentlyDenied) {
                            GotoSettingsUtil.goIntentSetting(ActivityHelper.currentActivity())
                        } else {
                            ToastUtils.show(R.string.str_need_storeage_permission)
                        }
                    }

                    override fun onGranted(permissions: List<String>, isAllGranted: Boolean) {
                        // As with calendar, any grant callback reports true regardless of
                        // isAllGranted.
                        resultCallback(true)
                    }
                })
            }
        }
    }
}
