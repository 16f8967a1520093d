/*
 * Passes push-notification origin data on from a launching intent: for an activity it reports a
 * landing-page view at once, and for a fragment it copies the source and message id into the
 * fragment's arguments.
 */
package com.heytap.store.base.core.datareport

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.heytap.store.base.core.datareport.constant.Constant
import com.heytap.store.base.core.datareport.helper.ReportPushHelper

object ReportIntentUtil {
    /**
     * 上报落地页浏览数(Activity)
     * @param intent：上个页面传递过来的intent，包含了从哪里进入的相关信息
     * @param context：Activity
     */
    fun reportPushMsgLandingPageForActivity(intent: Intent, context: Context) {
        val source = intent.getStringExtra(Constant.Params.SOURCE_FROM)
        // Only intents whose SOURCE_FROM extra equals PUSH_SERVICE are reported; a missing
        // MESSAGE_ID is sent as an empty string.
        if (source == Constant.PushSourceType.PUSH_SERVICE) {
            // The activity's simple class name is passed as lastPage.
            val lastPage = context.javaClass.simpleName
            val messageId = intent.getStringExtra(Constant.Params.MESSAGE_ID) ?: ""
            ReportPushHelper.reportMsgLandingPage(source, lastPage, messageId)
        }
    }

    /**
     * 上报落地页浏览数(Fragment)
     * @param intent：上个页面传递过来的intent，包含了从哪里进入的相关信息
     * @param fragment：Fragment
     */
    fun reportPushMsgLandingPageFragment(intent: Intent, fragment: Fragment): Fragment {
        // A missing or blank source leaves the fragment untouched; the same fragment is returned
        // in every case.
        val source = intent.getStringExtra(Constant.Params.SOURCE_FROM) ?: return fragment
        if (source.isNotBlank()) {
            // Existing arguments are reused, so keys already set on the fragment survive;
            // MESSAGE_ID is copied only for push sources and may be null.
            val bundle =  fragment.arguments?:Bundle()
            bundle.putString(Constant.Params.SOURCE_FROM,source)
            if (source == Constant.PushSourceType.PUSH_SERVICE) {
                bundle.putString(Constant.Params.MESSAGE_ID,intent.getStringExtra(Constant.Params.MESSAGE_ID))
            }
            fragment.arguments = bundle
        }
        return fragment
    }
}
