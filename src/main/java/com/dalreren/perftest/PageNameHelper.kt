/*
 * Stateless helpers that name pages and copy source extras from an Intent into a Fragment's
 * arguments.
 */
package com.dalreren.perftest

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.heytap.store.base.core.activity.StoreBaseActivity

object PageNameHelper {
    /** 根据 tab 索引返回固定页名 */
    fun tabNameForIndex(index: Int): String = when (index) {
        // Any index outside 0 to 3, including negatives, falls back to Home, the same as index 0.
        0 -> "Home"
        1 -> "Discover"
        2 -> "Service"
        3 -> "Account"
        else -> "Home"
    }

    /** 根据宿主 Activity 动态获取页名 */
    fun resolvePageName(context: Context?, defaultName: String): String {
        // Returns defaultName for null or for any context that is not a StoreBaseActivity.
        return if (context is StoreBaseActivity<*, *>) context.pageName else defaultName
    }

    /** 从 Intent extras 中透传 source_from / message_id 到 Fragment 参数 */
    fun attachSourceArguments(intent: Intent, fragment: Fragment): Fragment {
        // Does nothing when source_from is missing or blank. Otherwise it creates the arguments
        // Bundle if the fragment has none, then copies the value.
        intent.getStringExtra("source_from")?.takeIf { it.isNotBlank() }?.apply {
            val args = fragment.arguments ?: Bundle().also { fragment.arguments = it }
            args.putString("source_from", this)
            // message_id is copied only for PUSH_SERVICE, and is stored as null when that extra is
            // absent.
            if (this == "PUSH_SERVICE") {
                args.putString("message_id", intent.getStringExtra("message_id"))
            }
        }
        return fragment
    }
}
