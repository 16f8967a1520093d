/*
 * Relays share intents and notification or link taps, then closes. Share actions are forwarded to
 * the publish/article route together with their stream URIs. Any other action goes to
 * handleIntent, which takes the first of: a JSON "body" extra, the intent data, a Parcelable
 * "link" extra, or a String "link" extra, and opens it through UrlRouter. The activity finishes
 * only after it has handed something off; otherwise it stays open.
 */
package com.ixlalor.community.activity

import com.dalreren.perftest.Analytics
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import helpers.ActivityHelper
import org.json.JSONObject
import router.Router
import com.dalreren.perftest.Logger
import utils.UrlRouter

/**
 *  处理通知跳转的 Activity
 */
class HandleLinkActivity : AppCompatActivity() {


    private fun handleAction() {
        val action = intent.action
        // Both send actions go to handleShare, which switches on the action a second time to pick
        // single or multiple streams.
        when (action) {
            Intent.ACTION_SEND -> {
                handleShare()
            }
            Intent.ACTION_SEND_MULTIPLE -> {
                handleShare()
            }
            else -> {
                // Wrapped so that a failure while reading or routing the intent is logged instead
                // of crashing the activity.
                handleIntentSafely()
            }
        }
    }

    private fun handleIntentSafely() {
        try {
            intent?.let { intent ->
                handleIntent(intent)
            }
        } catch (e: Exception) {
            Logger.error("HandleLinkActivity", "Handle intent error!", e)
        }
    }

    private fun handleShare() {
        val action = intent.action
        when (action) {
            Intent.ACTION_SEND -> {
                // A failure to read EXTRA_STREAM is treated as no stream, so no navigation happens
                // and the activity is not finished.
                val streamUri = try {
                    intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                } catch (e: Exception) {
                    Logger.error("HandleLinkActivity", null, e)
                    null
                }
                if (streamUri != null) {
                    Router.build("publish/article")
                        .withString("action", Intent.ACTION_SEND)
                        .withString("type", intent.type)
                        .withParcelable(Intent.EXTRA_STREAM, streamUri)
                        .navigation(this)
                    finish()
                }
            }
            Intent.ACTION_SEND_MULTIPLE -> {
                val streamUris = try {
                    intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
                } catch (e: Exception) {
                    Logger.error("HandleLinkActivity", null, e)
                    null
                }
                if (streamUris != null) {
                    val postcard = Router.build("publish/article")
                        .withString("action", Intent.ACTION_SEND_MULTIPLE)
                    // The URI list is put straight into the postcard's extras bundle. Unlike the
                    // single-stream case, no MIME type is passed.
                    postcard.extras.putParcelableArrayList(Intent.EXTRA_STREAM, streamUris)
                    postcard.navigation(this)
                    finish()
                }
            }
        }
    }

    private fun handleIntent(intent: Intent) {
        // If reading the body extra throws, the intent is dropped without logging.
        val intentBody = try {
            intent.getStringExtra("body")
        } catch (e: Exception) {
            return
        }
        // A present body takes precedence. Even when its JSON has no link, the data URI and link
        // extras are not tried.
        if (intentBody != null) {
            try {
                val jsonBody = JSONObject(intentBody)
                // optString returns an empty string for a missing key. So a body of
                // {"trackerId":"x"} opens nothing, logs nothing, and leaves the activity open.
                val link = jsonBody.optString("link")
                if (link.isNotEmpty()) {
                    UrlRouter.openLink(this, link)
                    logClickEvent(jsonBody)
                    finish()
                }
            } catch (e: Exception) {
                Logger.error("HandleLinkActivity", null, e)
            }
        } else {
            // The intent data wins over a Parcelable "link" extra. Only when both are null is
            // "link" read as a String.
            val uri: Uri? = intent.data ?: intent.getParcelableExtra("link")
            if (uri != null) {
                UrlRouter.openUri(this, uri)
                finish()
            } else {
                val link = try {
                    intent.getStringExtra("link")
                } catch (e: Exception) {
                    return
                }
                if (link != null) {
                    UrlRouter.openLink(this, link)
                    finish()
                }
            }
        }
    }

    private fun logClickEvent(jsonBody: JSONObject) {
        try {
            val messageId = jsonBody.optString("trackerId")
            val destination = jsonBody.optString("link")
            // A click event is logged only when the body has a non-empty trackerId. The
            // destination may still be empty.
            if (messageId.isNotEmpty()) {
                Analytics.logEvent("click_app_push") {
                    param("message_name", messageId)
                    param("destination", destination)
                }
            }
        } catch (e: Exception) {
            Logger.error("HandleLinkActivity", "logEvent", e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug("HandleLinkActivity", "onCreate")
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // Android 8.0 上不固定屏幕方向
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        ActivityHelper.checkAndRun(this, ::handleAction)
    }

    companion object
}
