package com.heytap.store.base.core.analytics

import android.content.Context
import android.os.Bundle
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.track.EventData
import com.heytap.store.platform.track.StatisticsConfig
import com.heytap.store.platform.trackoverseas.FireBaseStatistics

object AnalyticsHelper {

    /**
     * 初始化 Analytics
     *
     * @param context
     */
    fun init(context: Context) {
        val firebaseConfig = StatisticsConfig.Builder()
            .context(context)
            .reportEnable(true)
            .binder()
        FireBaseStatistics.get().init(firebaseConfig)
    }

    /**
     * 事件埋点
     *
     * @param event   事件名称
     * @param jsonParams 参数
     */
    fun logFirebaseEventFromJson(event: String, jsonParams: String) {
        val eventData: EventData<Bundle> = EventData()
        // Malformed or empty JSON still reports the event, with an empty Bundle.
        eventData.data = AnalyticsUtil.bundleFromJson(jsonParams)
        FireBaseStatistics.get().report(event, eventData)
    }

    /**
     * 事件埋点
     *
     * @param event   事件名称
     * @param params 参数
     */
    fun onEvent(event: String, params: Map<String, String>? = null) {
        LogUtils.d("onEvent: $event param: $params")
        // Null params yield a null EventData, so the else branch reports the event with an empty
        // EventData instead of skipping it.
        val eventData: EventData<MutableMap<String, String>>? = params?.let { EventData() }?.also { it.data = params as MutableMap<String, String>? }
        if (eventData != null) {
            FireBaseStatistics.get().report(event, eventData)
        } else {
            FireBaseStatistics.get().report(event, EventData())
        }
    }

    /**
     * 事件埋点
     *
     * @param event 事件名
     * @param bundle Bundle 参数
     *
     *
     * 参数类型支持 double, long, string, array 或 bundle
     */
    fun onEvent(event: String, bundle: Bundle) {
        // The Bundle goes straight to report without wrapping it in EventData.
        FireBaseStatistics.get().report(event, bundle)
    }

    /**
     * 设置用户属性
     * @param key   属性名
     * @param value 属性值
     */
    fun setUserProperty(key: String, value: String) {
        // 直接用EventData即可设置property属性的值
        val eventData = EventData<String>()
        // The value travels in dataString, not data, for a user property.
        eventData.dataString = value
        FireBaseStatistics.get().setUserProperties(key, eventData)
    }
}
