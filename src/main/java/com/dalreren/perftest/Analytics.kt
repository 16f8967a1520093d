package com.dalreren.perftest

import com.google.firebase.analytics.FirebaseAnalytics

@Volatile
private var analyticsInstance: FirebaseAnalytics? = null
private val analyticsLock = Any()

/**
 * 获取 FirebaseAnalytics 单例，首次调用时创建
 */
fun AppContext.getAnalytics(): FirebaseAnalytics {
    // Double-checked locking: the volatile read skips the lock once set, and the second check
    // inside the lock keeps two threads from both creating an instance.
    return analyticsInstance ?: synchronized(analyticsLock) {
        analyticsInstance ?: run {
            // 创建 FirebaseAnalytics 实例
            val appContext = FirebaseAppHelper.getInstance(AppContext).getApplicationContext()
            val analytics = FirebaseAnalytics.getInstance(appContext)
            // Published before returning so later callers take the lock-free path.
            analyticsInstance = analytics
            analytics
        }
    }
}
