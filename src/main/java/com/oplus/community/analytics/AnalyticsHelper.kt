/*
 * Sends analytics through an AnalyticsWrapper that init looks up with TheRouter; until one is
 * found, every forwarding call does nothing because of the safe calls. Events are built as
 * AnalyticsEvent objects holding string properties in a Bundle. logEvent with a name and a lambda
 * and logEvent with an AnalyticsEvent stamp the event with local date, time, time zone and device
 * properties before the wrapper adds its own and logs it. logEvent with a Bundle skips all of
 * that.
 */
package com.oplus.community.analytics

import android.app.Application
import android.os.Bundle
import com.therouter.TheRouter
import java.time.LocalDate
import java.time.LocalTime
import java.util.TimeZone

object AnalyticsHelper {

    private var analyticsWrapper: AnalyticsWrapper? = null
    private var ssoId: String? = null

    /**
     * 添加公共属性
     */
    private fun addCommonProperties(events: AnalyticsEvent) {
        // local_day uses DayOfWeek.value, which runs from 1 for Monday to 7 for Sunday.
        val currentDate = LocalDate.now()
        events.putAny("local_date", currentDate)
        events.putAny("local_day", currentDate.dayOfWeek.value)

        val currentTime = LocalTime.now()
        events.putAny("local_hour", currentTime.hour)

        val timeStamp = System.currentTimeMillis()
        val deviceInfo = android.os.Build.MODEL
        events.putString("phone_device_info", deviceInfo)

        // 手机所在时区时间戳。格式为“Unix时间戳”(13位毫秒）
        events.putAny("hit_timestamp", timeStamp)
        // 获取时区ID
        val timeZoneId = TimeZone.getDefault().id

        events.putString("local_time_zone", timeZoneId)
        events.putString("page_source", "app")
    }

    fun init(application: Application) {
        try {
            // If TheRouter has no implementation or throws, analyticsWrapper keeps its previous
            // value, possibly null.
            TheRouter.get(AnalyticsWrapper::class.java)?.let { analyticsWrapper = it }
        } catch (e: Exception) {
            // not impl
        }
        analyticsWrapper?.init(application)
    }

    /**
     * A null lambda still logs the event, carrying only the common properties added by the
     * overload below.
     */
    fun logEvent(name: String, events: (AnalyticsEvent.() -> Unit)?) {
        val event = AnalyticsEvent(name)
        events?.invoke(event)
        logEvent(event)
    }

    fun logScreenView(screenName: String, screenClass: String) {
        analyticsWrapper?.logScreenView(screenName, screenClass)
    }

    fun recordException(throwable: Throwable) {
        analyticsWrapper?.recordException(throwable)
    }

    fun setAnalyticsEnable(boolean: Boolean) {
        analyticsWrapper?.setAnalyticsEnable(boolean)
    }

    fun setClientId() {
        analyticsWrapper?.setClientId()
    }

    fun setCrashlyticsEnable(boolean: Boolean) {
        analyticsWrapper?.setCrashlyticsEnable(boolean)
    }

    fun setUserId(userId: String?, ssoId: String?) {
        analyticsWrapper?.setUserInfo(userId, ssoId)
        analyticsWrapper?.setUserProperty("Uid", userId)
        this.ssoId = ssoId
    }

    fun setUserProperty(name: String, value: String?) {
        analyticsWrapper?.setUserProperty(name, value)
    }

    /**
     * Local properties are written first and the wrapper's second, so the wrapper's write comes
     * later for any key both set.
     */
    fun logEvent(events: AnalyticsEvent) {
        addCommonProperties(events)
        analyticsWrapper?.addCommonProperties(events)
        analyticsWrapper?.logEvent(events)
    }

    fun logEvent(name: String, extParams: Bundle?) {
        analyticsWrapper?.logEvent(name, extParams)
    }

    class AnalyticsEvent(private val eventName: String) {
        /**
         * The Bundle is created on the first put, so getBundleIfInitialized returns null for an
         * event that never received a property.
         */
        private val bundleLazy = lazy { Bundle() }
        private val bundle: Bundle
            get() = bundleLazy.value

        fun getBundleIfInitialized(): Bundle? {
            return if (bundleLazy.isInitialized()) bundle else null
        }

        fun getEventName(): String {
            return eventName
        }

        /**
         * Everything is stored as value.toString(), so a null value becomes the text null.
         */
        fun putAny(key: String, value: Any?) {
            bundle.putString(key, value.toString())
        }

        fun putString(key: String, value: String) {
            bundle.putString(key, value)
        }
    }
}
