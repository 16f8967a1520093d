/*
 * Turns an inner verification result into a VerifyResultData and sends it as JSON through a
 * Messenger. sendResult picks the mapping by operateType: verify and teenage types go through
 * verifyResult, and the complete type goes through completeResult. Both mappers overwrite the code
 * on the passed object before copying it into the new result.
 */
package com.dalreren.perftest

import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.text.TextUtils
import com.platform.usercenter.sdk.verifysystembasic.data.InnerVerifyResultData
import com.platform.usercenter.sdk.verifysystembasic.data.VerifyResultData

object VerifyResultSender {
    private fun completeResult(
        data: InnerVerifyResultData, businessId: String?,
        requestCode: String?
    ): VerifyResultData {
        // Server code 200 and the success constant both become the success code; otherwise the
        // exist code is kept, a true cancel flag gives cancel, and anything else is failed. The
        // ticket slot is passed as null here.
        if ("200" == data.code || "COMPLETE_RESULT_CODE_SUCCESS" == data.code) {
            data.code = "COMPLETE_RESULT_CODE_SUCCESS"
        } else if ("COMPLETE_RESULT_CODE_EXIST" == data.code) {
            data.code = "COMPLETE_RESULT_CODE_EXIST"
        } else if (true == data.data?.cancel) {
            data.code = "COMPLETE_RESULT_CODE_CANCEL"
        } else {
            data.code = "COMPLETE_RESULT_CODE_FAILED"
        }
        return VerifyResultData(
            data.code,
            data.msg, null,
            businessId,
            requestCode
        )
    }

    private fun verifyResult(
        data: InnerVerifyResultData, businessId: String?, requestCode: String?
    ): VerifyResultData {
        // A non-empty ticket means success and wins over the cancel flag; for example ticket "abc"
        // with cancel true still gives VERIFY_RESULT_CODE_SUCCESS.
        if (!TextUtils.isEmpty(data.data?.ticket)) {
            data.code = "VERIFY_RESULT_CODE_SUCCESS"
        } else if (true == data.data?.cancel) {
            data.code = "VERIFY_RESULT_CODE_CANCEL"
        } else {
            data.code = "VERIFY_RESULT_CODE_FAILED"
        }
        return VerifyResultData(
            data.code, data.msg,
            data.data?.ticket, businessId, requestCode
        )
    }

    fun sendResult(
        messenger: Messenger?,
        verifyResultData: InnerVerifyResultData?,
        businessId: String?,
        requestCode: String?,
        operateType: String?
    ) {
        // Without a messenger there is nowhere to reply, so nothing is sent.
        if (messenger == null) {
            return
        }
        val message = Message.obtain()
        var data: VerifyResultData? = null
        // With a null result the message is sent with no data bundle; operate types are matched
        // case-insensitively.
        if (verifyResultData != null) {
            if ("VERIFY_TYPE".equals(operateType, ignoreCase = true)) {
                data = verifyResult(verifyResultData, businessId, requestCode)
            } else if ("COMPLETE_TYPE".equals(operateType, ignoreCase = true)) {
                data = completeResult(verifyResultData, businessId, requestCode)
            } else if ("TEENAGE_TYPE".equals(operateType, ignoreCase = true)) {
                data = verifyResult(verifyResultData, businessId, requestCode)
            }
            val bundle = Bundle()
            bundle.putString("KEY_REQUEST_INTENT_EXTRA_VERIFY_RESULT", JsonHelper.toJson(data))
            message.data = bundle
        }
        try {
            AppLogger2.d(
                "WebViewObserver",
                "send verify result msg"
            )
            messenger.send(message)
        } catch (e: RemoteException) {
            AppLogger2.e("WebViewObserver", e)
        }
    }
}
