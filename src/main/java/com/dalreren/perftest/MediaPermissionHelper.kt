package com.dalreren.perftest

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.oplus.community.common.entity.RequestPersimmonHelper
import com.oplus.community.resources.R

/**
 * 用于处理不同版本安卓系统下媒体文件存储相关权限的辅助类。
 *
 * 该类继承自 [RequestPersimmonHelper]，根据不同的安卓版本要求，
 * 提供适配的权限请求逻辑。
 *
 * @constructor 创建一个 MediaPermissionHelper 实例。
 * @param activity 对应的 FragmentActivity 实例。
 */
class MediaPermissionHelper(activity: FragmentActivity) :
    RequestPersimmonHelper(activity) {

    /**
     * 检查当前安卓版本是否低于 Android 10。
     *
     * @return 如果版本低于 Android 10 返回 true，否则返回 false。
     */
    private fun isBelowAndroid10(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
    }

    /**
     * 检查当前安卓版本是否低于 Android 13。
     *
     * @return 如果版本低于 Android 13 返回 true，否则返回 false。
     */
    private fun isBelowAndroid13(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
    }

    /**
     * 检查当前安卓版本是否低于 Android 14。
     *
     * @return 如果版本低于 Android 14 返回 true，否则返回 false。
     */
    private fun isBelowAndroid14(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE
    }

    /**
     * 请求媒体文件存储权限。
     *
     * 该方法会调用父类的 `initLaunchers` 方法，
     * 传入具体的提示信息和按钮文本资源 ID。
     * @param fragment
     * @return 无返回值。
     */
    fun requestMediaPermission(fragment: Fragment? = null) {
        val mTipTitle = AppEnvironment.getInstance().getNormalString(R.string.nova_community_error_need_permission)
        // The title text comes from the account service, while the button text is passed as a
        // resource id for the parent class to resolve.
        initLaunchers(fragment, mTipTitle, R.string.nova_community_button_launch_permission_settings)
    }

    /**
     * 获取当前安卓版本需要请求的权限数组。
     *
     * 根据不同的安卓版本，返回适配的权限列表。
     *
     * @return 权限字符串数组。
     */
    override fun getPermissions(): Array<String> {
        return when {
            // Branch order matters: each check only runs when the earlier, lower-version check has
            // failed.
            isBelowAndroid10() -> {
                // Below Android 10 only the write permission is requested, with no separate read
                // permission.
                arrayOf(WRITE_EXTERNAL_STORAGE)
            }

            isBelowAndroid13() -> {
                arrayOf(READ_EXTERNAL_STORAGE)
            }

            // From Android 13 the single storage read permission is replaced by separate
            // permissions for images and video.
            isBelowAndroid14() -> arrayOf(READ_MEDIA_IMAGES, READ_MEDIA_VIDEO)

            // add READ_MEDIA_VISUAL_USER_SELECTED if device is android 14+
            else -> arrayOf(READ_MEDIA_IMAGES, READ_MEDIA_VIDEO, READ_MEDIA_VISUAL_USER_SELECTED)
        }
    }

    /**
     * Returning false leaves it to the parent class to decide whether a request is needed.
     */
    override fun shouldAlwaysRequest(): Boolean {
        return false
    }
}
