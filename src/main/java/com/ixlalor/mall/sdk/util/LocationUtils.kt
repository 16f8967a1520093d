/*
 * Finds the device's position and turns it into an address for callers on the main thread.
 * getCurrentLocationInfo checks the GPS provider off the main thread, then on the UI thread hands
 * off to startLocateInternal. startLocateInternal gets a Location from getCurrentLocation and
 * geocodes it on an IO scheduler. getCurrentLocation prefers the most accurate cached fix and only
 * otherwise requests one network update, with a 10 second timeout.
 */
package com.ixlalor.mall.sdk.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import com.heytap.store.base.core.util.postDelayed
import com.heytap.store.base.core.util.runOnThreadPool
import com.heytap.store.base.core.util.runOnUiThread
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.LogUtils
import io.reactivex.schedulers.Schedulers
import com.dalreren.perftest.LoadingDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import com.dalreren.perftest.ToastHelper
import com.ixlalor.store.sdk.R
import java.util.Locale

@Suppress("MissingPermission")
object LocationUtils {

    /**
     * Built once from the application context when the object is first used; Locale.US fixes the
     * language of the returned address fields.
     */
    private val geocoder: Geocoder = Geocoder(ContextGetterUtils.getApp(), Locale.US)

    @SuppressLint("MissingPermission")
    fun getCurrentLocation(context: Context, withLoading: Boolean, callback: (Location?) -> Unit) {
        // A cached fix short-circuits the request, so no dialog is shown and no listener is
        // registered.
        val location: Location? = getBestLastKnownLocation(context)
        if(location != null) {
            runOnUiThread{callback.invoke(location)}
            return
        }

        if (withLoading) {
            LoadingDialog.show(context, R.string.str_address_locating)
        }
        runOnThreadPool {
            val locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val locationListener = buildLocationListener(callback)
            locationManager.requestSingleUpdate(
                LocationManager.NETWORK_PROVIDER, // 使用网络定位（非GPS）
                locationListener, // 监听位置变化
                Looper.getMainLooper() // 结果回调的Looper
            )

            // After 10000 ms the timeout acts only if no provider has a last-known fix yet; it
            // then reports null, hides the dialog and unregisters the listener so it cannot fire
            // later.
            postDelayed(10000) {
                if (getBestLastKnownLocation(context) == null) {
                    callback.invoke(null)
                    LoadingDialog.hide()
                    // 超时仍未获取到位置时移除更新
                    locationManager.removeUpdates(locationListener)
                }
            }
        }
    }

    /**
     * 获取当前位置对应的地址信息
     */
    fun getCurrentLocationInfo(activity: Activity?, withLoading: Boolean = true, callback: (Address) -> Unit) {
        // A null activity ends the call without invoking callback, which also keeps the cast in
        // startLocateInternal from seeing null.
        if (activity == null) {
            return
        }
        // isGpsEnabled runs on the pool thread and the branch back on the UI thread; only an
        // enabled GPS provider leads to startLocateInternal.
        runOnThreadPool {
            val isEnabled = isGpsEnabled()
            runOnUiThread {
                if (!isEnabled) {
                    locateAddressInternal(activity, withLoading, callback)
                } else {
                    startLocateInternal(activity, callback, withLoading)
                }
            }
        }
    }

    /**
     * 遍历所有定位提供者，取accuracy数值最小的lastKnownLocation
     * @param context Context
     * @return Location?
     */
    @SuppressLint("MissingPermission")
    fun getBestLastKnownLocation(context: Context): Location? {
        val locationManager =
            (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        val providers: MutableList<String> = locationManager.getAllProviders()
        var bestLocation: Location? = null
        // Providers with no last-known fix are skipped, and the result is null if none has one.
        // For example, network accuracy 20 and gps accuracy 5 pick the gps fix; on a tie the
        // earlier provider wins because the comparison is strict.
        for (provider in providers) {
            val location: Location =
                locationManager.getLastKnownLocation(provider) ?: continue
            // A fix replaces the current one when its accuracy value is smaller. A larger accuracy
            // value means a wider error radius.
            if (bestLocation == null || bestLocation.accuracy > location.accuracy) {
                bestLocation = location
            }
        }
        return bestLocation
    }

    fun getAddressFromLocation(location: Location): Address? {
        // Geocoder.getFromLocation blocks during the lookup; the caller here runs it on
        // Schedulers.io. Any exception is logged and becomes null, like an empty result.
        return try {
            val addresses = geocoder.getFromLocation(
                location.latitude,
                location.longitude,
                1
            ) // maxResults=1（单个地址）
            if (!addresses.isNullOrEmpty()) {
                addresses[0]
            } else {
                null
            }
        } catch (e: Exception) {
            LogUtils.e("getLocationInfo error: ${e.message}")
            null
        }
    }

    private fun startLocateInternal(activity: Activity?, callback: (Address) -> Unit, withLoading: Boolean) {
        // No location, no address and an Observable error all end in the same toast; only a found
        // Address reaches callback, on the main thread.
        getCurrentLocation(activity as Context, withLoading) { location ->
            if (location == null) {
                ToastHelper.showToast(R.string.str_address_location_error)
            } else {
                Observable.fromCallable {
                    getAddressFromLocation(location)
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it != null) {
                            callback.invoke(it)
                        } else {
                            ToastHelper.showToast(R.string.str_address_location_error)
                        }
                    }, {
                        ToastHelper.showToast(R.string.str_address_location_error)
                    })
            }
        }
    }

    private fun locateAddressInternal(activity: Activity?, withLoading: Boolean, callback: (Address) -> Unit) {
        // 定位服务未开启时不做处理
    }

    fun isGpsEnabled(): Boolean {
        val locationManager: LocationManager =
            ContextGetterUtils.getApp().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    fun formatAddress(address: Address): String {
        val city: String = address.locality ?: ""
        // Example: locality Town and postal code 12345 give "Town, 12345"; a null postal code
        // makes the inner return yield just "Town"; a blank locality gives the postal code alone,
        // or an empty string if it is null too.
        return if (!city.isBlank()) "${address.locality}, ${address.postalCode ?: return city}" else address.postalCode ?: ""
    }

    private fun buildLocationListener(callback: (Location?) -> Unit): LocationListener {
        // Only onProviderDisabled reports back: it sends null and hides the dialog on the UI
        // thread, which startLocateInternal turns into the error toast.
        return object : LocationListener {
            override fun onLocationChanged(location: Location) {
                // 位置变化时不做处理
            }

            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
                // 提供者状态变化
            }

            override fun onProviderEnabled(provider: String) {
                // 提供者启用
            }

            override fun onProviderDisabled(provider: String) {
                // 提供者禁用
                runOnUiThread {
                    callback.invoke(null)
                    LoadingDialog.hide()
                }
            }
        }
    }
}
