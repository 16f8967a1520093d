/*
 * Entry activity for shared content, push taps and links. handleAction is passed to the
 * user-agreement dialog as its callback. SEND and SEND_MULTIPLE intents go to the publish/article
 * route with their stream URIs, and any other intent goes through handleIntent. handleIntent tries
 * sources in a fixed order: first a JSON "body" extra with a "link" field (which also logs a push
 * click), then the intent data or a parcelable "link" extra, then a string "link" extra. The
 * activity finishes only after it opens a route or link. Errors are logged and not rethrown.
 */
package com.oplus.community.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.Logger2
import com.dalreren.perftest.UriParamParser
import com.dalreren.perftest.UserAgreementDialogHelper
import com.therouter.TheRouter
import com.therouter.router.Navigator
import org.json.JSONObject

/**
 * 处理用户点击链接产生的activity
 *
 */
class HandleLinkActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.info(TAG, "onCreate")
        super.onCreate(savedInstanceState)
        // Portrait is forced on every API level except 26 (O).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Routing does not happen here; it runs in handleAction, which is handed to the dialog
        // helper as its callback.
        UserAgreementDialogHelper.showUserAgreement(this, true, ::handleAction)
    }

    private fun handleAction() {
        val action = intent.action
        if (action != null) {
            // Both share actions call handleSendIntent, which branches on the action again; a null
            // or any other action falls through to handleIntentSafely.
            when (action) {
                Intent.ACTION_SEND -> {
                    handleSendIntent()
                    return
                }
                Intent.ACTION_SEND_MULTIPLE -> {
                    handleSendIntent()
                    return
                }
            }
        }
        handleIntentSafely()
    }

    private fun handleIntentSafely() {
        // Any exception from handleIntent, including from openLink or openUri, is logged here;
        // finish is then never reached, so the activity stays open.
        try {
            handleIntent(intent)
        } catch (e: Exception) {
            Logger2.error(TAG, "Handle intent error!", e)
        }
    }

    /**
     * 处理系统分享（SEND / SEND_MULTIPLE），跳转到发表文章页
     */
    private fun handleSendIntent() {
        when (intent.action) {
            Intent.ACTION_SEND -> {
                var uri: Uri? = null
                try {
                    // If the extra is absent or cannot be read, uri stays null; then nothing is
                    // navigated and the activity is not finished.
                    uri = intent.getParcelableExtra<Uri?>(Intent.EXTRA_STREAM)
                } catch (e: Exception) {
                    Logger2.error(TAG, null, e)
                }
                uri?.let {
                    val navigator = TheRouter.build("publish/article")
                        .withString("action", Intent.ACTION_SEND)
                        .withString("type", intent.type)
                        .withParcelable(Intent.EXTRA_STREAM, it)
                    navigator.navigation(this)
                    finish()
                }
            }
            Intent.ACTION_SEND_MULTIPLE -> {
                var uriList: ArrayList<Uri?>? = null
                try {
                    uriList = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM)
                } catch (e: Exception) {
                    Logger2.error(TAG, null, e)
                }
                uriList?.let {
                    val navigator: Navigator = TheRouter.build("publish/article")
                        .withString("action", Intent.ACTION_SEND_MULTIPLE)
                    // The URI list is put directly into the navigator's extras bundle; unlike the
                    // single-share branch, no MIME type is passed.
                    navigator.extras.putParcelableArrayList(Intent.EXTRA_STREAM, it)
                    navigator.navigation(this)
                    finish()
                }
            }
        }
    }

    private fun handleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        /**
         * push消息的内容放在下面的字段里
         ***/
        val data = try {
            intent.getStringExtra("body")
        } catch (e: Exception) {
            return
        }
        // Once "body" is present, the method returns after this block even if the JSON is invalid
        // or has no link, so deep links are not tried and the activity is not finished.
        if (data != null) {
            try {
                val jsonObject = JSONObject(data)
                val link = jsonObject.optString("link")
                if (link.isNotEmpty()) {
                    UriParamParser.openLink(this, link)
                    logPushClick(jsonObject)
                    finish()
                }
            } catch (e: Exception) {
                Logger2.error(TAG, null, e)
            }
            return
        }
        // The intent's data URI takes precedence over a parcelable "link" extra.
        var uri = intent.data
        if (uri == null) {
            uri = intent.getParcelableExtra("link")
        }
        //处理DeepLink 跳转
        if (uri != null) {
            // The URI is turned into a string and parsed again into a Uri before it is opened.
            UriParamParser.openUri(this, uri.toString().toUri())
            finish()
            return
        }
        val link = try {
            intent.getStringExtra("link")
        } catch (e: Exception) {
            return
        }
        if (link != null) {
            UriParamParser.openLink(this, link)
            finish()
        }
    }

    /**
     * A click is logged only when trackerId is non-empty; destination can be an empty string,
     * because optString returns "" for a missing key.
     */
    private fun logPushClick(jsonObject: JSONObject) {
        try {
            val messageName = jsonObject.optString("trackerId")
            val destination = jsonObject.optString("link")
            if (messageName.isNotEmpty()) {
                Analytics.logEvent(
                    "logEventClickAppPush",
                    "message_name" to messageName,
                    "destination" to destination
                )
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "logEvent", e)
        }
    }

    companion object {
        private const val TAG = "HandleLinkActivity"
    }
}
