package com.heytap.store.platform.permission

import android.app.Activity
import android.content.Context
import com.afollestad.assent.Permission
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import com.afollestad.assent.AssentResult
import com.afollestad.assent.askForPermissions
import com.afollestad.assent.isAllGranted
import com.heytap.store.base.core.datareport.helper.ReportSystemPropertyHelper

/**
 * 检查权限是否全部被授予
 * @receiver Context
 * @param permissions PermissionsGather
 * @return Boolean true 授予 false 未授予
 */
fun Context.checkPermissions(permissions: PermissionsGather): Boolean {
    // Delegates to the List overload with the set's permission values.
    return checkPermissions(permissions.value)
}

/**
 * 检查权限是否全部被授予
 * @receiver Activity
 * @param permissions PermissionsGather
 * @return Boolean true 授予 false 未授予
 */
fun Activity.checkPermissions(permissions: PermissionsGather): Boolean {
    // Same delegation as the Context version, kept so Activity receivers pick this overload.
    return checkPermissions(permissions.value)
}

/**
 * 请求权限
 * @receiver Activity
 * @param permissions PermissionsGather
 * @param resultCallback Function1<Boolean, Unit>
 */
private fun Activity.requestPermissions(
    permissions: PermissionsGather,
    resultCallback: (Boolean) -> Unit
) {
    val permissionsValue = permissions.value
    // Already granted permissions skip the request entirely and report nothing.
    if (checkPermissions(permissionsValue)) {
        resultCallback(true)
    } else {
        // The vararg request needs an array; each entry is copied from the list in order.
        val permission = Array<Permission>(permissionsValue.size) {
            permissionsValue[it]
        }
        // The callback runs after the user answers the system prompt, so resultCallback is
        // asynchronous on this branch but synchronous when checkPermissions already passes.
        askForPermissions(*permission) {
            val isAllGranted = it.isAllGranted(*permission)
            // The caller is told the result before the failure report is sent.
            resultCallback(isAllGranted)
            if (!isAllGranted) {
                ReportSystemPropertyHelper.reportPermissionsError(permissionsValue)
            }
        }
    }
}

/**
 * 请求存储卡读写权限
 * @receiver Activity
 * @param resultCallback Function1<Boolean, Unit>
 */
fun Activity.requestStoragePermissions(resultCallback: (Boolean) -> Unit) {
    // Only write access is requested; the same single entry drives the check, the request and the
    // error report.
    val permissions = listOf(Permission.WRITE_EXTERNAL_STORAGE)
    if (checkPermissions(permissions)) {
        resultCallback(true)
    } else {
        val permission = Array<Permission>(permissions.size) {
            permissions[it]
        }
        // This repeats the body of the private PermissionsGather overload for a fixed list.
        askForPermissions(*permission) {
            val isAllGranted = it.isAllGranted(*permission)
            resultCallback(isAllGranted)
            if (!isAllGranted) {
                ReportSystemPropertyHelper.reportPermissionsError(permissions)
            }
        }
    }
}

/**
 * 请求打电话权限
 * @receiver Activity
 * @param resultCallback Function1<Boolean, Unit>
 */
fun Activity.requestCallPermissions(resultCallback: (Boolean) -> Unit) {
    requestPermissions(PermissionsGather.CALL, resultCallback)
}

/**
 * 请求相机权限
 * @receiver Activity
 * @param resultCallback Function1<Boolean, Unit>
 */
fun Activity.requestCameraPermissions(resultCallback: (Boolean) -> Unit) {
    requestPermissions(PermissionsGather.CAMERA, resultCallback)
}

/**
 * 定位权限
 * @receiver Activity
 * @param resultCallback Function1<Boolean, Unit>
 */
fun Activity.requestLocationPermissions(resultCallback: (Boolean) -> Unit) {
    requestPermissions(PermissionsGather.LOCATION, resultCallback)
}

/**
 * 通讯录权限
 * @receiver Activity
 * @param resultCallback Function1<Boolean, Unit>
 */
fun Activity.requestContactsPermissions(resultCallback: (Boolean) -> Unit) {
    requestPermissions(PermissionsGather.CONTACTS, resultCallback)
}

/**
 * 日历权限
 * @receiver Activity
 * @param resultCallback Function1<Boolean, Unit>
 */
fun Activity.requestCalendarPermissions(resultCallback: (Boolean) -> Unit) {
    requestPermissions(PermissionsGather.CALENDAR, resultCallback)
}

/**
 * 通话记录
 * @receiver Activity
 * @param resultCallback Function1<Boolean, Unit>
 */
fun Activity.requestCallRecordsPermissions(resultCallback: (Boolean) -> Unit) {
    requestPermissions(PermissionsGather.CALL_LOG, resultCallback)
}

/**
 * 请求权限
 * @receiver Activity
 * @param permissions List<Permission>
 * @param resultCallback Function1<Boolean, Unit>
 */
fun Activity.requestPermissions(
    permissions: List<Permission>,
    resultCallback: (Boolean) -> Unit
) {
    // An empty list yields an empty vararg, and the result then rests on what hasPermissions
    // returns for no permissions.
    if (checkPermissions(permissions)) {
        resultCallback(true)
    } else {
        val permission = Array<Permission>(permissions.size) {
            permissions[it]
        }
        askForPermissions(*permission) {
            val isAllGranted = it.isAllGranted(*permission)
            resultCallback(isAllGranted)
            if (!isAllGranted) {
                ReportSystemPropertyHelper.reportPermissionsError(permissions)
            }
        }
    }
}

/**
 * 请求权限
 * @receiver Activity
 * @param permissions PermissionsGather
 * @param resultCallback PermissionCallback
 */
private fun Activity.requestPermissions(
    permissions: PermissionsGather,
    resultCallback: PermissionCallback
) {
    // Forwards the set's values to the PermissionCallback list overload.
    requestPermissions(permissions.value, resultCallback)
}

/**
 * 请求存储卡读写权限
 * @receiver Activity
 * @param resultCallback PermissionCallback
 */
fun Activity.requestStoragePermissions(resultCallback: PermissionCallback) {
    // Write storage only, matching the Boolean callback variant.
    requestPermissions(listOf(Permission.WRITE_EXTERNAL_STORAGE), resultCallback)
}

/**
 * 请求打电话权限
 * @receiver Activity
 * @param resultCallback PermissionCallback
 */
fun Activity.requestCallPermissions(resultCallback: PermissionCallback) {
    requestPermissions(PermissionsGather.CALL, resultCallback)
}

/**
 * 通话记录
 * @receiver Activity
 * @param resultCallback PermissionCallback
 */
fun Activity.requestCallRecordsPermissions(resultCallback: PermissionCallback) {
    requestPermissions(PermissionsGather.CALL_LOG, resultCallback)
}

/**
 * 请求相机权限
 * @receiver Activity
 * @param resultCallback PermissionCallback
 */
fun Activity.requestCameraPermissions(resultCallback: PermissionCallback) {
    requestPermissions(PermissionsGather.CAMERA, resultCallback)
}

/**
 * 通讯录权限
 * @receiver Activity
 * @param resultCallback PermissionCallback
 */
fun Activity.requestContactsPermissions(resultCallback: PermissionCallback) {
    requestPermissions(PermissionsGather.CONTACTS, resultCallback)
}

/**
 * 定位权限
 * @receiver Activity
 * @param resultCallback PermissionCallback
 */
fun Activity.requestLocationPermissions(resultCallback: PermissionCallback) {
    requestPermissions(PermissionsGather.LOCATION, resultCallback)
}

/**
 * 请求权限
 * @receiver Activity
 * @param permissions List<Permission>
 * @param resultCallback PermissionCallback
 */
fun Activity.requestPermissions(
    permissions: List<Permission>,
    resultCallback: PermissionCallback
) {
    if (checkPermissions(permissions)) {
        // When everything is already held, onGranted receives the whole requested list and
        // onDenied is never called.
        resultCallback.onGranted(AssentUtil.permissionString(permissions), true)
    } else {
        val permission = Array<Permission>(permissions.size) {
            permissions[it]
        }
        askForPermissions(*permission) {
            // The granted flag is computed over the caller's list; permission holds the same
            // entries, so the two agree.
            val isAllGranted = it.isAllGranted(*permissions.toTypedArray())
            val granted = it.granted()
            val denied = it.denied()
            val permanentlyDenied = it.denied().filter { p ->
                !ActivityCompat.shouldShowRequestPermissionRationale(this, p.value)
            }
            // Granted and denied are reported separately, so on a partial grant onGranted and
            // onDenied both fire for one request, with isAllGranted false in the first.
            if (granted.isNotEmpty()) {
                resultCallback.onGranted(AssentUtil.permissionString(granted), isAllGranted)
            }
            if (denied.isNotEmpty()) {
                // The second argument is true when any requested permission was permanently
                // denied, not only those named in the denied string.
                resultCallback.onDenied(
                    AssentUtil.permissionString(denied),
                    permanentlyDenied.isNotEmpty()
                )
                // Reports the full requested list on any denial, including the entries that were
                // granted.
                ReportSystemPropertyHelper.reportPermissionsError(permissions)
            }
        }
    }
}

/**
 * 检查权限是否全部被授予
 * @receiver Context
 * @param permissions List<Permission>
 * @return Boolean true:授权 false:未授权
 */
fun Context.checkPermissions(permissions: List<Permission>): Boolean {
    // Returns true only when every listed permission is held, per the functions' doc.
    return isAllGranted(
        *Array<Permission>(permissions.size) { permissions[it] })
}

/**
 * 检查权限是否全部被授予
 * @receiver Activity
 * @param permissions List<Permission>
 * @return Boolean true:授权 false:未授权
 */
fun Activity.checkPermissions(permissions: List<Permission>): Boolean {
    return isAllGranted(
        *Array<Permission>(permissions.size) { permissions[it] })
}

/** The requested permissions that the user granted. */
private fun AssentResult.granted(): List<Permission> =
    permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED }

/** The requested permissions that the user denied. */
private fun AssentResult.denied(): List<Permission> =
    permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
