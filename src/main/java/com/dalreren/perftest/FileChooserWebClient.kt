/*
 * Lets a web page pick files through a system chooser and returns the chosen content URIs to it.
 * onShowFileChooser wraps the page's own selection intent in an ACTION_CHOOSER intent with extra
 * initial intents from FileChooserUtils. It starts that intent from the fragment and hands a
 * FileChooserResultListener everything needed later. The listener takes the returned data URI,
 * else the clip data, else the prepared capture URI, and drops URIs that UriFilter blocks. On each
 * path it answers the page's callback once, with null on cancel or when nothing usable comes back.
 */
package com.dalreren.perftest

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebChromeClient.FileChooserParams
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.heytap.webpro.core.WebProFragment

open class FileChooserWebClient(val fragment: WebProFragment) : WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // Without an attached activity nothing is launched and the callback receives null, so the
        // request still completes.
        fragment.activity?.let { activity ->
            val contentSelectionIntent = fileChooserParams.createIntent().apply {
                // Multiple selection is allowed only when the page asked for MODE_OPEN_MULTIPLE.
                putExtra(
                    Intent.EXTRA_ALLOW_MULTIPLE,
                    fileChooserParams.mode == FileChooserParams.MODE_OPEN_MULTIPLE
                )
            }

            // chooser over the content selection intent, with the capture intents offered first
            val chooserIntents = Intent(Intent.ACTION_CHOOSER).apply {
                putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)

                // The same ChooserIntents object also goes to the result listener, so the capture
                // URI prepared here can be read or deleted when the result arrives.
                val intents = FileChooserUtils.chooserIntents(
                    activity,
                    fileChooserParams.acceptTypes,
                    fileChooserParams.isCaptureEnabled
                )
                putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.initialIntents())

                // Inside apply, this is the chooser intent itself, so the chooser is what gets
                // launched; this@FileChooserWebClient names the client instead.
                fragment.startActivityForResult(
                    this,
                    ON_ACTIVITY_RESULT_REQUEST_CODE,
                    FileChooserResultListener(
                        activity,
                        intents,
                        this@FileChooserWebClient,
                        fileChooserParams,
                        filePathCallback
                    )
                )
            }
        } ?: filePathCallback.onReceiveValue(null)
        // Returning true on every path tells WebView that this client handles the request and will
        // answer the callback.
        return true
    }

    companion object {

        /**
         * Request code under which the chooser activity is started.
         */
        const val ON_ACTIVITY_RESULT_REQUEST_CODE = 65505

        /**
         * Holds the state of one chooser launch until its result returns; each instance answers
         * only its own callback.
         */
        private class FileChooserResultListener(
            private val activity: FragmentActivity,
            private val chooserIntents: ChooserIntents,
            private val client: FileChooserWebClient,
            private val params: FileChooserParams,
            private val callback: ValueCallback<Array<Uri>>
        ) : ActivityResultHandler {

            override fun onResult(resultCode: Int, intent: Intent?) {
                if (resultCode == Activity.RESULT_OK) {
                    val result =
                        intent?.data?.takeIf { it != null }
                            // prior use result intent for specify file
                            ?: intent?.clipData?.takeIf { it != null }
                            // prior use clip data for multiple selection
                            ?: chooserIntents.captureUri()?.let {
                                // otherwise use the capture uri if it is valid
                                if (FileChooserUtils.isValidUri(activity, it)) it else null
                            }

                    when (result) {
                        is Uri -> {
                            // Unlike the clip data case, a blocked single URI yields null rather
                            // than an empty array.
                            if (UriFilter.isBlocked(activity, result)) {
                                // the result uri is blocked, cancel request.
                                callback.onReceiveValue(null)
                            } else {
                                callback.onReceiveValue(arrayOf(result))
                            }
                        }

                        is ClipData -> {
                            // callback the selected uris that are not blocked
                            val uris = mutableListOf<Uri>()
                            // Blocked items are skipped one by one, so if all are blocked the page
                            // receives an empty array, not null.
                            for (i in 0 until result.itemCount) {
                                if (!UriFilter.isBlocked(activity, result.getItemAt(i).uri)) {
                                    uris.add(result.getItemAt(i).uri)
                                }
                            }
                            callback.onReceiveValue(uris.toTypedArray())
                        }

                        else -> {
                            callback.onReceiveValue(null)
                        }
                    }
                } else {
                    // remove the prepared capture temp file when user cancel select.
                    chooserIntents.captureUri()?.let {
                        activity.contentResolver.delete(it, null, null)
                    }
                    callback.onReceiveValue(null)
                }
            }
        }
    }
}
