/*
 * LinkUtils turns incoming links into in-app navigation, store jumps or web pages. handleUri is
 * the core: it tries store links first, then accepts only links whose scheme and host match the
 * configured deeplink pattern. For those it may unwrap a "url" query parameter once, or else
 * passes the link to handleWebPath. handleWebPath tries, in order, the exact path table, a
 * fallback to the main screen for "/app/" paths, the regex route from global settings, and an
 * internal web page. The public entry points wrap handleUri with different fallbacks and error
 * handling, and parseLink reuses the same tables to classify a link without navigating.
 */
package com.oplus.community.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.util.PatternsCompat
import com.oplus.community.common.AppFeatures
import com.oplus.community.common.BaseApp
import config.GlobalSettings
import java.util.regex.Matcher
import com.dalreren.perftest.Logger

object LinkUtils {
    // Route handlers keyed by link path.
    private val routes =
        linkedMapOf<String, RouteHandler>(
            "/app/profile" to ProfileRoute,
            "/app/profile/edit" to ProfileEditRoute,
            "/app/user" to UserRoute,
            "/app/main" to MainRoute,
            "/app/message" to MessageRoute,
            "/app/thread" to ThreadRoute,
            "/app/post/article" to ArticlePostRoute,
            "/app/post/moment" to MomentPostRoute,
            "/app/comment" to CommentRoute,
            "/app/circle" to CircleRoute,
            "/app/circle/all" to AllCirclesRoute,
            "/app/circle/memberManage" to MemberManageRoute,
            "/app/circle/memberApprove" to MemberApproveRoute,
            "/app/activity" to ActivityRoute,
            "/app/message/chat" to ChatRoute,
            "/app/medal" to MedalRoute,
            "/app/medal/home" to MedalHomeRoute,
            "/app/checkin" to CheckinRoute,
            "/app/pointmall" to PointMallRoute,
            "/app/message/systemmessage" to SystemMessageRoute,
            "/app/profile/domestic/member" to DomesticMemberRoute,
            "/app/profile/officialgroup" to OfficialGroupRoute,
            "/app/profile/mydrafts" to DraftsRoute,
            "/app/web" to WebRoute,
            // short path aliases
            "/thread" to ThreadRoute,
            "/post/article" to ArticlePostRoute,
            "/post/moment" to MomentPostRoute,
            "/circleDetail" to CircleRoute,
            "/message" to MessageRoute,
            "/myCircles" to MyCirclesRoute,
            "/allCircles" to AllCirclesRoute,
            "/officialgroup" to OfficialGroupRoute,
            "officialgroup" to OfficialGroupRoute,
        )

    // Route handlers keyed by the "business" group of the configured path pattern.
    private val businessRoutes =
        linkedMapOf<String, RouteHandler>(
            "thread" to ThreadRoute,
            "circle" to CircleRoute,
            "user-main" to UserRoute,
            "user" to UserRoute,
            "topic" to TopicRoute,
        )

    /**
     * Writes each query parameter into initial when given, mutating it, or into a new map. A query
     * value therefore replaces an id entry already there under the same key, for example threadId
     * from buildIdParams.
     */
    private fun extractQueryParams(
        uri: Uri,
        initial: MutableMap<String, String>? = null,
    ): MutableMap<String, String> {
        val params = initial ?: mutableMapOf()
        uri.queryParameterNames.forEach { name ->
            uri.getQueryParameter(name)?.let { params[name] = it }
        }
        return params
    }

    /**
     * Builds the key from the business name: business "thread" with id "42" gives {threadId=42}. A
     * null id gives null, so extractQueryParams starts from an empty map.
     */
    private fun buildIdParams(
        business: String,
        id: String?,
    ): MutableMap<String, String>? {
        if (id == null) return null
        val params = mutableMapOf<String, String>()
        params["${business}Id"] = id
        return params
    }

    /**
     * Returns true once a store link is accepted and a current activity exists, even if
     * storeService is null and no jump happens. The interpreter gets a callback that opens store
     * home instead.
     */
    private fun handleStoreLink(uri: Uri?): Boolean {
        uri ?: return false
        if (!uri.isStoreLink()) return false
        if (isStoreDisabled()) return false
        val topActivity = BaseApp.instance().currentActivity ?: return false
        if (AppFeatures.isDeepLinkInterpreterEnabled()) {
            BaseApp.instance().storeService?.jumpToDeepLinkInterpreter(topActivity, uri.toString()) {
                BaseApp.instance().storeService?.jumpToStoreHome(topActivity)
            }
        } else {
            BaseApp.instance().storeService?.jumpToStoreHome(topActivity)
        }
        return true
    }

    /**
     * Copies only groups that took part in the match. It runs after the query parameters, so a
     * group value replaces a query value of the same name. Matcher.group throws
     * IllegalArgumentException for a name the pattern does not declare.
     */
    private fun fillGroupParams(
        matcher: Matcher,
        groupNames: List<String>?,
        params: MutableMap<String, String>,
    ) {
        groupNames?.forEach { name ->
            matcher.group(name)?.let { params[name] = it }
        }
    }

    private fun matchRegexRoute(
        path: String,
        uri: Uri,
    ): Pair<RouteHandler, MutableMap<String, String>>? {
        // Uses the default patterns only when the settings object itself is null. A null pattern
        // inside the settings pair ends the match.
        val (pattern, groupNames) =
            BaseApp.instance().globalPresenter.globalSettings()?.routePatterns()
                ?: GlobalSettings.defaultRoutePatterns()
        pattern ?: return null
        val matcher = pattern.matcher(path)
        // find() accepts a match anywhere in the path, not only across the whole path.
        if (!matcher.find()) return null
        // The pattern must declare groups named "business" and "id", or Matcher.group throws.
        val business = matcher.group("business")
        val id = matcher.group("id")
        if (business.isNullOrEmpty()) return null
        // Only the five business keys above are routed, and the lookup is case-sensitive.
        val handler = businessRoutes[business] ?: return null
        // Entries go in this order: the business id, then query parameters, then named groups, and
        // each later source wins.
        val params = extractQueryParams(uri, buildIdParams(business, id))
        fillGroupParams(matcher, groupNames, params)
        return handler to params
    }

    private fun routeByRegex(
        context: Context,
        path: String,
        uri: Uri,
    ): Boolean {
        // Reports success once the regex matches, even when the handler returns no route to
        // navigate.
        val (handler, params) = matchRegexRoute(path, uri) ?: return false
        handler.handle(context, params)?.navigation(context)
        return true
    }

    private fun routeByAppPath(
        context: Context,
        path: String,
        params: Map<String, String>,
    ): Boolean {
        // The lookup is exact and case-sensitive. A handler that returns null falls through to the
        // "/app/" check below.
        routes[path]?.handle(context, params)?.let {
            it.navigation(context)
            return true
        }
        // unknown /app/... -> Main
        if (path.startsWith("/app/", true)) {
            routes["/app/main"]?.let {
                it.handle(context, params)?.navigation(context)
            }
            return true
        }
        return false
    }

    private fun handleWebPath(
        context: Context,
        uri: Uri,
    ): Boolean {
        var path = uri.path
        // An empty path or "/" opens the main screen with no parameters.
        if (path.isNullOrEmpty() || path == "/") {
            routes["/app/main"]?.let {
                it.handle(context, emptyMap())?.navigation(context)
            }
            return true
        }
        if (path.startsWith("/wap", true)) {
            // Only the leading four characters are removed, whatever their case.
            path = path.substring(4)
        }
        // Only the table lookup uses these query-only parameters, because the regex route builds
        // its own map.
        val params = extractQueryParams(uri)
        if (routeByAppPath(context, path, params)) return true
        if (routeByRegex(context, path, uri)) return true
        val uriInner = uri.toString()
        // The full link, not only its path, is tested as a web URL before it opens in the internal
        // web view.
        if (PatternsCompat.WEB_URL.matcher(uriInner).matches()) {
            UrlRouteFactory.buildInternalWebRoute(uriInner, uri).navigation(context)
            return true
        }
        return false
    }

    private fun handleUri(
        context: Context,
        uri: Uri,
        nested: Boolean = true,
    ): Boolean {
        // Store links are checked before the host pattern, so they work from any host.
        if (handleStoreLink(uri)) return true
        if (AppFeatures.instance().deeplinkPattern.matcher("${uri.scheme}://${uri.host}").matches()) {
            val url = uri.getQueryParameter("url")
            // A store link inside the "url" parameter is honoured even when nested is false.
            if (handleStoreLink(url?.let { Uri.parse(it) })) return true
            // Unwrapping happens only when the outer link has no real path. The recursive call
            // passes false, so at most one level is followed.
            if (!url.isNullOrEmpty() && nested && (uri.path.isNullOrEmpty() || uri.path == "/")) {
                return handleUri(context, Uri.parse(url), false)
            }
            return handleWebPath(context, uri)
        }
        return false
    }

    // Handles a deep link without following its "url" query parameter.
    fun handleDeepLink(
        context: Context,
        uri: Uri?,
    ): Boolean {
        uri ?: return false
        // Passing false stops "url" unwrapping, but a store link in "url" is still opened by
        // handleUri.
        return handleUri(context, uri, false)
    }

    // Opens the uri in the app, falling back to an external viewer.
    fun openUri(
        context: Context,
        uri: Uri,
    ) {
        // Fallback order: in-app route, then the in-app web view for web URLs, then any external
        // app. NEW_TASK lets startActivity work from a non-activity context.
        try {
            if (!handleUri(context, uri)) {
                if (!openHttpLink(context, uri)) {
                    Intent(Intent.ACTION_VIEW).apply {
                        data = uri
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }.also { context.startActivity(it) }
                }
            }
        } catch (e: Throwable) {
            Logger.d("LinkUtils", "link cannot be handled", e)
            routes["/app/main"]?.let {
                it.handle(context, emptyMap())?.navigation(context)
            }
        }
    }

    fun openLink(
        context: Context,
        uri: String,
    ) {
        try {
            openUri(context, Uri.parse(uri))
        } catch (e: Throwable) {
            Logger.d("LinkUtils", "link cannot be handled", e)
        }
    }

    // Tries to handle the link in the app only.
    fun tryOpenLink(
        context: Context,
        uri: String,
    ): Boolean =
        try {
            // Uses the default nested value, so unlike handleDeepLink it follows one level of
            // "url".
            handleUri(context, Uri.parse(uri))
        } catch (e: Throwable) {
            Logger.d("LinkUtils", "link cannot be handled", e)
            false
        }

    // Opens web urls in the in-app web view.
    fun openHttpLink(
        context: Context,
        uri: Uri?,
        disableSystemWebView: Boolean = true,
        hideTitleBar: Boolean = false,
    ): Boolean {
        uri ?: return false
        // The trimmed string is tested and passed on, while the untrimmed Uri goes along with it.
        val uriInner = uri.toString().trim()
        if (PatternsCompat.WEB_URL.matcher(uriInner).matches()) {
            UrlRouteFactory.buildWebRoute(uriInner, uri, disableSystemWebView, hideTitleBar)
                .navigation(context)
            return true
        }
        return false
    }

    /**
     * A business-specific key from buildIdParams or the query wins over a plain "id". Other
     * handlers give an empty type, which parseLink treats as unresolved.
     */
    private fun resolveTarget(
        handler: RouteHandler?,
        params: Map<String, String>,
    ): Pair<String, String?> =
        when (handler) {
            is CircleRoute -> "Circle" to (params["circleId"] ?: params["id"])
            is ThreadRoute -> "Thread" to (params["threadId"] ?: params["id"])
            else -> "" to null
        }

    // Resolves a link to its target type and id; anything else counts as "H5".
    fun parseLink(uri: Uri): Pair<String, String?> {
        // Follows the same steps as handleWebPath but never navigates. A path of "/" is not
        // special-cased here and goes through the lookups.
        if (AppFeatures.instance().deeplinkPattern.matcher("${uri.scheme}://${uri.host}").matches()) {
            var path = uri.path
            if (path.isNullOrEmpty()) return "H5" to uri.toString()
            if (path.startsWith("/wap", true)) {
                path = path.substring(4)
            }
            val handler = routes[path]
            val r = resolveTarget(handler, extractQueryParams(uri))
            if (r.first.isNotEmpty()) return r
            // A known route other than circle or thread is reported as H5.
            if (handler != null) return "H5" to uri.toString()
            // Unknown "/app/" paths count as H5 here, while handleWebPath opens the main screen
            // for them.
            if (path.startsWith("/app/", true)) return "H5" to uri.toString()
            val matched = matchRegexRoute(path, uri) ?: return "H5" to uri.toString()
            // A regex match for user or topic returns an empty type with a null id, not H5.
            return resolveTarget(matched.first, matched.second)
        }
        return "H5" to uri.toString()
    }
}
