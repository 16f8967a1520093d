/*
 * Reports invalid or missing device properties (android id, device UUID, IMEI, SN, serial number,
 * version name and code, OS version) and denied permissions to the data reporter under
 * "app_platform_apm". Each public method posts its work through doAsync. Most delegate to
 * reportOtherPropertyError, which sends one shared event id and tells properties apart by the
 * "property" field. IMEI, SN and permissions get their own event ids built inline. Every payload
 * includes the phone model. If no reporter exists, nothing is sent.
 */
package com.heytap.store.base.core.datareport.helper

import com.afollestad.assent.Permission
import com.google.gson.Gson
import com.heytap.store.base.core.datareport.DataReportHelper
import com.heytap.store.base.core.datareport.service.IDataReport
import com.heytap.store.base.core.util.DeviceUtils
import com.heytap.store.base.core.util.doAsync

/**
 * 系统参数异常上报
 */
object ReportSystemPropertyHelper {


    /**
     * Only the null check decides the message, and the id value itself is never included in the
     * payload.
     */
    fun reportAndroidIdError(androidId: String?) {
        doAsync {
            reportOtherPropertyError(
                if (androidId == null) "android id is null" else "android id is error id",
                "androidId"
            )
        }
    }

    fun reportDeviceUUIDError() {
        doAsync {
            reportOtherPropertyError("device UUID is error", "deviceUuid")
        }
    }

    fun reportImeiError() {
        doAsync {
            // return@doAsync leaves only the background block when no reporter exists; the
            // remaining safe call is then always non-null.
            var report: IDataReport? = DataReportHelper.getDataReporter() ?: return@doAsync
            report?.onEvent(
                "app_platform_apm", "system_property_error_imei_error", mapOf(
                    "error_message" to "imei is error",
                    "phone_model" to DeviceUtils.getPhoneModel(),
                    "property" to "imei"
                )
            )
        }
    }

    /**
     * 批量拒绝上报
     */
    fun reportPermissionsError(permission: List<Permission>) {
        // The whole permission list is serialized with Gson into one JSON string under
        // "permissionList", so an empty list is still reported as "[]".
        doAsync {
            var report: IDataReport? = DataReportHelper.getDataReporter() ?: return@doAsync
            report?.onEvent(
                "app_platform_apm", "system_property_error_permission_error", mapOf(
                    "error_message" to "permissions is error",
                    "phone_model" to DeviceUtils.getPhoneModel(),
                    "property" to "permissions",
                    "permissionList" to Gson().toJson(permission)
                )
            )
        }
    }

    fun reportSerialNumberError() {
        doAsync {
            reportOtherPropertyError("serialNumber is error", "serialNumber")
        }
    }

    fun reportSnError() {
        doAsync {
            var report: IDataReport? = DataReportHelper.getDataReporter() ?: return@doAsync
            report?.onEvent(
                "app_platform_apm", "system_property_error_sn_error", mapOf(
                    "error_message" to "sn is error",
                    "phone_model" to DeviceUtils.getPhoneModel(),
                    "property" to "sn"
                )
            )
        }
    }

    fun reportVersionNameError() {
        doAsync {
            reportOtherPropertyError("versionName is error", "VersionName")
        }
    }

    fun reportVersionCodeError() {
        doAsync {
            reportOtherPropertyError("versionCode is error", "VersionCode")
        }
    }

    fun reportOsVersionError() {
        doAsync {
            reportOtherPropertyError("osVersion is error", "osVersion")
        }
    }

    /**
     * Does no threading itself, and every caller in this object invokes it inside a doAsync block.
     * Null arguments become "", and a missing reporter makes the safe call do nothing.
     */
    private fun reportOtherPropertyError(errorMessage: String?, property: String?) {
        DataReportHelper.getDataReporter()?.onEvent(
            "app_platform_apm", "system_property_error_other_property_error", mapOf(
                "error_message" to (errorMessage ?: ""),
                "phone_model" to DeviceUtils.getPhoneModel(),
                "property" to (property ?: "")
            )
        )
    }
}
