package com.dalreren.perftest

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.oplus.community.common.utils.isStoreDisabled
import com.oplus.community.common.utils.isStoreUri
import com.oplus.community.model.entity.util.LinkUtils

/**
 * The links of the program (push bodies, deep links, banners, message links, web pages) go
 * through here to the router of the app's links, [LinkUtils]: a deep link opens its native page,
 * a web link the in-app web page, a store link the store, anything else the system viewer.
 */
object UriParamParser {

    /** The content type and id a link leads to ("H5" and the url for a web page). */
    fun parse(uri: Uri): Pair<String, String?> = LinkUtils.parseLinkTarget(uri)

    fun open(context: Context, link: String?) = openLink(context, link)

    fun openUrl(context: Context, url: String?) = openLink(context, url)

    fun openDeeplink(context: Context, deeplink: String?) = openLink(context, deeplink)

    fun handleUri(context: Context, url: String?) = openLink(context, url)

    fun navigateToUri(context: Context, link: String?) = openLink(context, link)

    /** The context may be gone (a detached fragment): then nothing opens. */
    fun navigate(context: Context?, link: String?) {
        context ?: return
        openLink(context, link)
    }

    /** Opens [link]; an empty one does nothing. */
    fun openLink(context: Context, link: String?) {
        if (link.isNullOrEmpty()) return
        LinkUtils.openLink(context, link)
    }

    /** Opens a link given by a page's script; false when it is empty. */
    fun openUri(context: Context, link: String?): Boolean {
        if (link.isNullOrBlank()) return false
        LinkUtils.openLink(context, link)
        return true
    }

    /**
     * Opens [uri]: a deep link in the app, a web link in the in-app web page ([shouldNeedCopy]:
     * the page offers to copy its link; [isFromNotification]: opened from a notification).
     */
    fun openUri(
        context: Context,
        uri: Uri,
        shouldNeedCopy: Boolean = true,
        isFromNotification: Boolean = false
    ) {
        if (LinkUtils.handleLink(context, uri)) return
        if (LinkUtils.handleWebLink(context, uri, shouldNeedCopy, isFromNotification)) return
        LinkUtils.openLink(context, uri)
    }

    /** True when [uri] is a store link while the store is off in this program. */
    fun isRestrictedUri(uri: Uri?, ignoreSchemes: Boolean = false): Boolean {
        uri ?: return false
        val link = if (ignoreSchemes && uri.scheme != "https") uri.buildUpon().scheme("https").build() else uri
        return link.isStoreUri() && isStoreDisabled()
    }

    /** True when [uri] is a store link; [ignoreSchemes]: any scheme of the store's host counts. */
    fun isStoreUri(uri: Uri?, ignoreSchemes: Boolean = false): Boolean {
        uri ?: return false
        val link = if (ignoreSchemes && uri.scheme != "https") uri.buildUpon().scheme("https").build() else uri
        return link.isStoreUri()
    }

    /** Opens [uri] when it is one of the app's own links; true when it was opened. */
    fun canOpenUri(context: Context, uri: Uri?): Boolean {
        uri ?: return false
        return LinkUtils.tryOpenLink(context, uri.toString())
    }

    /** Hands [uri] to the app that registered it; false when no app takes it. */
    fun tryOpenInApp(context: Context, uri: Uri): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    /** Opens [uri] in the system browser. */
    fun openInBrowser(context: Context, uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.info("UriParamParser", "no browser for $uri")
        }
    }

    /**
     * A web page asks to load [uri]: web links stay in the page (false); a link of another
     * scheme is opened in the app or the app that owns it (true). A redirect to such a link is
     * followed only on the app's own pages ([hasLocalSettings]); elsewhere it is dropped.
     */
    fun tryOpenExternalApp(
        context: Context,
        uri: Uri,
        hasLocalSettings: Boolean,
        isRedirect: (String) -> Boolean
    ): Boolean {
        val scheme = uri.scheme ?: return false
        if (scheme == "http" || scheme == "https") return false
        if (!hasLocalSettings && isRedirect(uri.toString())) return true
        if (LinkUtils.tryOpenLink(context, uri.toString())) return true
        tryOpenInApp(context, uri)
        return true
    }
}

/** Whether this uri names something: neither null, [Uri.EMPTY] nor blank. */
fun Uri?.isValid(): Boolean = this != null && this != Uri.EMPTY && toString().isNotBlank()
