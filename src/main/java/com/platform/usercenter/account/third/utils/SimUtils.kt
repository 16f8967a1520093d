/*
 * Maps the SIM's operator code to an ITrafficProvider code. getOperatorType gets the code from
 * getSimOperator, checks it against the CT, CM and CU lists in that order, and returns UN when
 * nothing matches.
 */
package com.platform.usercenter.account.third.utils

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.dalreren.perftest.AppLogger2
import com.platform.usercenter.account.third.api.ITrafficProvider

object SimUtils {

    /**
     * If the code is empty, DEFAULT is returned. Any exception thrown while reading it is logged,
     * and DEFAULT is returned.
     */
    @SuppressLint("MissingPermission")
    private fun getSimOperator(context: Context): String {
        try {
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val operator: String? = manager.simOperator
            if (!TextUtils.isEmpty(operator)) {
                return operator!!
            }
        } catch (e: Exception) {
            AppLogger2.logException(e)
        }

        return DEFAULT
    }

    fun getOperatorType(context: Context): String {
        val opt = getSimOperator(context)
        // DEFAULT is in no list, so skipping the loops still gives UN. For example, "46001" misses
        // CT and CM, then matches CU.
        if (!TextUtils.equals(DEFAULT, opt)) {
            for (value in CT_ARR) {
                if (opt == value) {
                    return ITrafficProvider.Companion.CT
                }
            }

            for (value in CM_ARR) {
                if (opt == value) {
                    return ITrafficProvider.Companion.CM
                }
            }

            for (value in CU_ARR) {
                if (opt == value) {
                    return ITrafficProvider.Companion.CU
                }
            }
        }
        return ITrafficProvider.Companion.UN
    }

    private val CT_ARR = arrayOf("46003", "46005", "46011")
    private val CM_ARR = arrayOf("46000", "46002", "46004", "46007", "46008")
    private val CU_ARR = arrayOf("46001", "46006", "46009")
    /**
     * Sentinel meaning no operator code was read.
     */
    private const val DEFAULT = "00000"

}
