/*
 * Collects Android network state helpers: operator name, phone type, airplane mode, connectivity
 * checks, a coarse 2G/3G/4G/Wi-Fi classification, and listener registration. Most queries read the
 * active network from the ConnectivityManager looked up through ContextGetterUtils.app, so the
 * result reflects the whole device, not a given context. getNetWorkType is the core classifier.
 * getNetWorkTypeName and simplizeNetworkInfo build on its result. Listener registration and
 * removal are passed to the instance returned by NetworkChangedReceiver.get().
 */
package com.heytap.store.platform.tools

import android.Manifest.permission.ACCESS_NETWORK_STATE
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.provider.Settings
import android.telephony.TelephonyManager

import androidx.annotation.RequiresPermission

object NetworkUtils {
    /**
     * Return the name of the network operator.
     *
     */

    val networkOperatorName: String?
        get() {
            // The as? cast gives null when the service is missing or of another type, so the
            // property returns null instead of throwing.
            val tm = (ContextGetterUtils.app.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)
                ?: return null
            return tm.networkOperatorName
        }


    /**
     * 1 = gsm 2 = cdma
     */
    fun getPhoneType(ctx: Context): Int {
        // Returns -1 when no TelephonyManager can be obtained, which lies outside the phone type
        // values.
        val tm = ctx.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                ?: return -1
        return tm.phoneType
    }

    @RequiresPermission(ACCESS_NETWORK_STATE)
    fun getActiveNetworkInfo(): NetworkInfo? {
        // Null here means no ConnectivityManager or no active network, and every caller below
        // treats both cases as "no network".
        val cm = ContextGetterUtils.app.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return null
        return cm.activeNetworkInfo
    }

    fun isAirPlaneModeOn(context: Context): Boolean {
        var mode: Int = -1
        // Settings.Global.getInt without a default throws SettingNotFoundException when the key is
        // absent.
        try {
            @Suppress("DEPRECATION")
            mode = Settings.Global.getInt(
                context.contentResolver,
                Settings.Global.AIRPLANE_MODE_ON
            )
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            // A missing setting is reported as airplane mode off.
            return false
        }

        // Only the value 1 counts as on, so any other stored value reads as off.
        return mode == 1
    }

    @RequiresPermission(ACCESS_NETWORK_STATE)
    fun isAvailable(context: Context): Boolean {
        val info = getActiveNetworkInfo()
        // Availability is taken from the active network only, and no active network counts as
        // unavailable.
        return info != null && info.isAvailable
    }

    /**
     * Return whether the network is connected.
     *
     */
    @RequiresPermission(ACCESS_NETWORK_STATE)
    fun isConnected(context: Context): Boolean {
        val info = getActiveNetworkInfo()
        return info != null && info.isConnected
    }

    @Suppress("DEPRECATION")
    @RequiresPermission(ACCESS_NETWORK_STATE)
    fun is4G(context: Context): Boolean {
        val info = getActiveNetworkInfo()
        // Needs both an available network and the LTE subtype; being connected is not checked.
        return info != null && info.isAvailable
                && info.subtype == TelephonyManager.NETWORK_TYPE_LTE
    }

    /**
     * Membership is decided by the shared receiver from NetworkChangedReceiver.get(), not kept
     * here.
     */
    fun isRegisteredNetworkStatusChangedListener(listener: OnNetworkStatusChangedListener) =
        NetworkChangedReceiver.get().isRegistered(listener)

    /**
     * Return whether using wifi.
     *
     */
    @RequiresPermission(ACCESS_NETWORK_STATE)
    fun isWifiConnected(context: Context): Boolean {
        // Unlike the other checks, this one uses the passed context rather than
        // ContextGetterUtils.app.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false

        val ni = cm.activeNetworkInfo ?: return false

        // Only the transport type is compared, so a Wi-Fi network that is still connecting also
        // returns true.
        return ni.type == ConnectivityManager.TYPE_WIFI
    }

    /**
     * Open the system settings.
     *
     */
    fun openWirelessSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_SETTINGS))
    }


    fun registerNetworkStatusChangedListener(listener: OnNetworkStatusChangedListener) =
        NetworkChangedReceiver.get().registerListener(listener)

    @RequiresPermission(ACCESS_NETWORK_STATE)
    fun getNetWorkType(): NetworkType {
        // Stays NETWORK_NO when there is no active network or it is not available.
        var stateCode = NetworkType.NETWORK_NO

        val ni = getActiveNetworkInfo()
        if (ni != null && ni.isAvailable) {
            if (ni.type == ConnectivityManager.TYPE_WIFI) {
                stateCode = NetworkType.NETWORK_WIFI
            } else if (ni.type == ConnectivityManager.TYPE_MOBILE) {
                when (ni.subtype) {
                    // Mobile subtypes are grouped by generation, with some codes listed as raw
                    // numbers next to the TelephonyManager constants.
                    TelephonyManager.NETWORK_TYPE_GPRS,
                    TelephonyManager.NETWORK_TYPE_CDMA,
                    TelephonyManager.NETWORK_TYPE_EDGE,
                    11,//iden
                    TelephonyManager.NETWORK_TYPE_1xRTT,
                    16 -> stateCode = NetworkType.NETWORK_2G //gsm

                    TelephonyManager.NETWORK_TYPE_UMTS,//wcdma
                    TelephonyManager.NETWORK_TYPE_EVDO_0,//CDMA2000
                    TelephonyManager.NETWORK_TYPE_EVDO_A,
                    TelephonyManager.NETWORK_TYPE_HSDPA,
                    TelephonyManager.NETWORK_TYPE_HSUPA,
                    TelephonyManager.NETWORK_TYPE_HSPA,
                    TelephonyManager.NETWORK_TYPE_EVDO_B,
                    TelephonyManager.NETWORK_TYPE_EHRPD,
                    TelephonyManager.NETWORK_TYPE_HSPAP,
                    17//td-scdma

                    -> stateCode = NetworkType.NETWORK_3G

                    TelephonyManager.NETWORK_TYPE_LTE
                    , 18 -> stateCode = NetworkType.NETWORK_4G

                    else -> {
                        // Unlisted subtypes fall back to the subtype name, matched without case,
                        // so "wcdma" gives NETWORK_3G and anything else gives NETWORK_UNKNOWN.
                        val subName = ni.subtypeName

                        if (subName.equals("TD-SCDMA", ignoreCase = true) ||
                            subName.equals("WCDMA", ignoreCase = true) ||
                            subName.equals("CDMA2000", ignoreCase = true)
                        ) {
                            stateCode = NetworkType.NETWORK_3G
                        } else {
                            stateCode = NetworkType.NETWORK_UNKNOWN
                        }
                    }
                }
            } else {
                // Transports other than Wi-Fi and mobile, such as TYPE_ETHERNET, are classed as
                // NETWORK_UNKNOWN.
                stateCode = NetworkType.NETWORK_UNKNOWN
            }
        }
        return stateCode
    }

    @RequiresPermission(ACCESS_NETWORK_STATE)
    fun getNetWorkTypeName(): String {
        // This default is kept for NETWORK_UNKNOWN because the else branch leaves it unchanged.
        // Other results give the enum name, e.g. an LTE network gives "NETWORK_4G".
        var name = "NETWORK_UNKNOWN"
        when (getNetWorkType()) {
            NetworkType.NETWORK_WIFI -> name = NetworkType.NETWORK_WIFI.name
            NetworkType.NETWORK_4G -> name = NetworkType.NETWORK_4G.name
            NetworkType.NETWORK_3G -> name = NetworkType.NETWORK_3G.name
            NetworkType.NETWORK_2G -> name = NetworkType.NETWORK_2G.name
            NetworkType.NETWORK_NO -> name = NetworkType.NETWORK_NO.name
            else -> {}
        }

        return name
    }

    /**
     * Removal goes to the same shared receiver that registerNetworkStatusChangedListener adds to.
     */
    fun unregisterNetworkStatusChangedListener(listener: OnNetworkStatusChangedListener) =
        NetworkChangedReceiver.get().unregisterListener(listener)

    /**
     * Simplize the information of network.
     *
     */
    @SuppressLint("MissingPermission")
    fun simplizeNetworkInfo(context: Context?, networkInfo: NetworkInfo?): SimpleNetworkInfo? {
        // Without a context, airplane mode cannot be read, so no info is built.
        if (context == null) {
            return null
        }

        return when {
            // The network type in every branch comes from getNetWorkType, which reads the active
            // network, not the passed networkInfo.
            networkInfo == null -> SimpleNetworkInfo(false, false, false, isAirPlaneModeOn(context), getNetWorkType())
            networkInfo.isAvailable -> {
                // The first flag is true only for an available network, the second only for Wi-Fi.
                // The third is false in every branch, and the fourth carries airplane mode only
                // when the network is missing or unavailable.
                if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                    //WIFI
                    SimpleNetworkInfo(true, true, false, false, getNetWorkType())
                } else {
                    SimpleNetworkInfo(true, false, false, false, getNetWorkType())
                }
            }
            else -> SimpleNetworkInfo(false, false, false, isAirPlaneModeOn(context), getNetWorkType())
        }
    }


}
