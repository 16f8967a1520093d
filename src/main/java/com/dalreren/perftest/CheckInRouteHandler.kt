/*
 * Handles the check-in route by building a CheckInFragment dialog through TheRouter and showing it
 * on the current activity, then returning a pending Navigator instead of navigating.
 */
package com.dalreren.perftest

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.therouter.TheRouter
import com.therouter.router.Navigator

/**
 * 处理签到路由：在当前 Activity 上弹出签到弹窗
 */
object CheckInRouteHandler : RouteHandler {

    /**
     * 拦截路由并执行界面展示逻辑
     *
     * @param context 当前的上下文环境
     * @param params 路由参数
     * @return 路由处理结果
     */
    override fun handle(context: Context, params: Map<String, String>): Navigator {
        // 仅在当前 Activity 为 AppCompatActivity 时弹出
        val activity = CurrentActivityHolder.getInstance().currentActivity

        // Any other activity, or none, shows nothing; the same Navigator is still returned.
        if (activity is AppCompatActivity) {

            // 通过 TheRouter 构建签到 Fragment，并传入页面名称参数
            val navigator = TheRouter.build("CheckInFragment")
                .withString("key_screen_name", "Homepage_HomepageDetails")

            val fragment = navigator.createFragment<DialogFragment>()

            // createFragment may give null, in which case no dialog is shown.
            fragment?.let {
                val tag = "CheckInFragment"

                val fragmentManager = activity.supportFragmentManager

                it.show(fragmentManager.beginTransaction(), tag)
            }
        }

        return Navigator(null, null).pending()
    }
}
