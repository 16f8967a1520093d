/*
 * Reads SDK extension versions through SdkExtensions. It guards each read with an API-level check
 * and returns 0 when the platform version does not qualify.
 */
package com.dalreren.perftest

import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.ext.SdkExtensions

import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi

object SdkExtensionHelper {
    val mainlineExtensionVersion: Int
        /**
         * API 33 及以上返回扩展 1000000 的版本，否则返回 0。
         */
        get() = if (SDK_INT >= TIRAMISU) {
            // This branch runs only on API 33 and above, which satisfies the API R requirement of
            // the nested object.
            Api30MainlineImpl.getExtensionVersion()
        } else {
            0
        }

    val android12ExtensionVersion: Int
        /**
         * 仅在 API 31、32 上返回扩展 31 的版本，否则返回 0。
         */
        get() = if (SDK_INT == Build.VERSION_CODES.S || SDK_INT == Build.VERSION_CODES.S_V2) {
            // Both S and S_V2 sit above R, so this call meets the annotation on Api30Impl.
            Api30Impl.getExtensionVersion()
        } else {
            0
        }

    @RequiresApi(Build.VERSION_CODES.R)
    private object Api30Impl {
        @DoNotInline
        fun getExtensionVersion(): Int {
            return SdkExtensions.getExtensionVersion(31)
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private object Api30MainlineImpl {
        @DoNotInline
        fun getExtensionVersion(): Int {
            return SdkExtensions.getExtensionVersion(1000000)
        }
    }
}
