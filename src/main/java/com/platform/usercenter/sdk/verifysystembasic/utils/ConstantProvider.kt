/*
 * Answers device questions about fold state and device type by calling utility classes with the
 * application context. It also supplies package, provider, extra and action names that
 * StringDecoder2 decodes from stored strings. Getters and functions alike decode again on every
 * access, since nothing is cached.
 */
package com.platform.usercenter.sdk.verifysystembasic.utils

import com.dalreren.perftest.AppContextHolder
import com.dalreren.perftest.DeviceTypeUtils
import com.dalreren.perftest.FoldScreenUtils
import com.dalreren.perftest.StringDecoder2
import com.platform.usercenter.basic.annotation.Keep

// The string values below are XOR-8 obfuscated and decoded at runtime.
@Keep
object ConstantProvider {
    @JvmStatic
    fun isScreenFold(): Boolean {
        // Only the exact string "0" yields true; any other value, including null, yields false.
        return "0" == FoldScreenUtils.getFoldState(AppContextHolder.appContext)
    }

    @JvmStatic
    fun isFoldPhone(): Boolean {
        // This is an exact, case-sensitive match on a single device-type string, so a device
        // reported as foldPhone is not a Mobile phone.
        return "foldPhone" == DeviceTypeUtils.getDeviceType(AppContextHolder.appContext)
    }

    @JvmStatic
    fun isMobilePhone(): Boolean {
        return "Mobile" == DeviceTypeUtils.getDeviceType(AppContextHolder.appContext)
    }

    fun getOPPackageName(): String = StringDecoder2.getNormalStrByDecryptXOR8("kge&gfmxd}{&ikkg}f|")

    val greenPackageName: String get() = StringDecoder2.getNormalStrByDecryptXOR8("kge&gxxg&}{mzkmf|mz")

    fun getHTPackageName(): String = StringDecoder2.getNormalStrByDecryptXOR8("kge&`mq|ix&}{mzkmf|mz")

    val redPackageName: String get() = StringDecoder2.getNormalStrByDecryptXOR8("kge&`mq|ix&~ax")

    fun getACPackageName(): String = StringDecoder2.getNormalStrByDecryptXOR8("kge&gxd}{&ikkg}f|")

    val packageNameNewUserCenterXor8: String get() = StringDecoder2.getNormalStrByDecryptXOR8("kge&gxd}{&~ax")

    @JvmStatic
    val providerNameAppCodXor8: String get() = StringDecoder2.getNormalStrByDecryptXOR8("ixxKglm")

    @JvmStatic
    val providerSecreXor8: String get() = StringDecoder2.getNormalStrByDecryptXOR8("{mkzmCmq")

    val extraNameAppInfoXor8 get() = StringDecoder2.getNormalStrByDecryptXOR8("mp|ziWik|agfWixxafngWcmq")

    val verifyActionStr: String get() = StringDecoder2.getNormalStrByDecryptXOR8("kge&xdi|ngze&}{mzkmf|mz&{inm&kgf|iafmz")

}
