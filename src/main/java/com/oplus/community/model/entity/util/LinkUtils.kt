package com.oplus.community.model.entity.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.oplus.community.common.AppConfig
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.CheckInRouteHandler
import com.dalreren.perftest.ChatRouteHandler
import com.dalreren.perftest.CircleAllListRouteHandler
import com.dalreren.perftest.CircleJoinApplyRouteHandler
import com.dalreren.perftest.CircleManageRouteHandler
import com.dalreren.perftest.CircleRouteHandler
import com.dalreren.perftest.CommentDeepLinkHandler
import com.dalreren.perftest.GlobalSettingInfo
import com.dalreren.perftest.Logger
import com.dalreren.perftest.MedalListDeepLinkHandler
import com.dalreren.perftest.MyDraftsRouteHandler
import com.dalreren.perftest.NotificationTabRouteHandler
import com.dalreren.perftest.OfficialGroupRouteHandler
import com.dalreren.perftest.ProfileRouteHandler
import com.dalreren.perftest.RouteHandler
import com.dalreren.perftest.TopicDetailHandler
import androidx.core.util.PatternsCompat
import com.oplus.community.common.utils.isStoreDisabled
import com.oplus.community.common.utils.isStoreUri
import java.util.regex.Matcher

object LinkUtils {

    private val routes: MutableMap<String, RouteHandler> = mutableMapOf()
    private val businessRoutes: MutableMap<String, RouteHandler> = mutableMapOf()

    init {
        routes["/app/profile"] = ProfileRouteHandler
        routes["/app/profile/edit"] = ProfileEditHandler
        routes["/app/user"] = UserHandler
        routes["/app/main"] = MainHandler
        routes["/app/message"] = NotificationTabRouteHandler
        routes["/app/thread"] = CircleRouteHandler
        routes["/app/post/article"] = ArticlePostHandler
        routes["/app/post/moment"] = MomentHandler
        routes["/app/comment"] = CommentDeepLinkHandler
        routes["/app/circle"] = CircleHandler
        routes["/app/circle/all"] = CircleAllListRouteHandler
        routes["/app/circle/memberManage"] = CircleManageRouteHandler
        routes["/app/circle/memberApprove"] = CircleJoinApplyRouteHandler
        routes["/app/activity"] = ActivityHandler
        routes["/app/message/chat"] = ChatRouteHandler
        routes["/app/medal"] = MedalListDeepLinkHandler
        routes["/app/medal/home"] = MedalListDeepLinkHandler
        routes["/app/checkin"] = CheckInRouteHandler
        routes["/app/pointmall"] = PointMallHandler
        routes["/app/message/systemmessage"] = SystemMessageHandler
        routes["/app/profile/domestic/member"] = DomesticMemberHandler
        routes["/app/profile/officialgroup"] = OfficialGroupRouteHandler
        routes["/app/profile/mydrafts"] = MyDraftsRouteHandler
        routes["/app/web"] = WebHandler
        routes["/thread"] = CircleRouteHandler
        routes["/post/article"] = ArticlePostHandler
        routes["/post/moment"] = MomentHandler
        routes["/circleDetail"] = CircleHandler

        routes["/message"] = NotificationTabRouteHandler

        routes["/myCircles"] = MyCirclesHandler
        routes["/allCircles"] = CircleAllListRouteHandler

        routes["/officialgroup"] = OfficialGroupRouteHandler
        routes["officialgroup"] = OfficialGroupRouteHandler

        // Business-aware routing: deeplinks with business prefix in path
        businessRoutes["thread"] = CircleRouteHandler
        businessRoutes["circle"] = CircleHandler
        businessRoutes["user-main"] = UserHandler
        businessRoutes["user"] = UserHandler
        businessRoutes["topic"] = TopicDetailHandler
    }

    /**
     * Resolve the content type and id from a PathHandler and params.
     */
    private fun resolveTypeAndId(handler: RouteHandler?, params: Map<String, String>): Pair<String, String?> {
        return when (handler) {
            is CircleHandler -> "Circle" to (params["circleId"] ?: params["id"])
            is CircleRouteHandler -> "Thread" to (params["threadId"] ?: params["id"])
            else -> "" to null
        }
    }

    /**
     * Try matching a path against business-aware routes.
     * Handles deeplinks where the business prefix is in the path.
     *
     * @return Pair of (handler, params) or null if no match
     */
    private fun matchBusinessRoute(path: String, uri: Uri): Pair<RouteHandler, Map<String, String>>? {
        val globalSettings = AccountManager2.presenter().getGlobalSettings()
        // A missing setting or a missing route pattern from the global settings falls back to the
        // default pattern; if that is also null, no business route can match.
        val (pattern, groupOrder) = globalSettings?.getUrlPatternInfo()
            ?: GlobalSettingInfo.getDefaultUrlPattern()
        pattern ?: return null

        val matcher = pattern.matcher(path)
        // find() rather than matches(), so the business segment may appear anywhere in the path,
        // not only across the whole path.
        if (!matcher.find()) return null

        val businessName = matcher.group("business")
        val idValue = matcher.group("id")

        // The pattern must declare named groups "business" and "id"; group() throws for an
        // undeclared name, and an empty business name never selects a handler.
        if (businessName.isNullOrEmpty()) return null

        val handler = businessRoutes[businessName] ?: return null

        // The id is stored under "<business>Id", e.g. path business "thread" with id "42" gives
        // threadId=42; query params are written after it and overwrite a query key of the same
        // name.
        val params = uri.extractQueryParams(buildIdParams(businessName, idValue))
        // Named groups listed in groupOrder are written last, so they win over both the id entry
        // and query params with the same key.
        fillGroupParams(matcher, groupOrder, params)
        return handler to params
    }

    /**
     * If the [uri] is a deep link, open it in appropriate page
     *
     * It will consider the following cases:
     * 1. Store links are handed to the store service.
     * 2. Links outside the deeplink domain are not handled.
     * 3. A top-level link with the query param `url` is handled by the link in that param.
     *
     * @param context context instance
     * @return the result indicating whether the uri is a deep link and opened
     */
    private fun handleDeepLink(context: Context, uri: Uri, checkPathAndUrl: Boolean = true, callback: (() -> Boolean)? = null): Boolean {

        // Store links are checked before the domain test, so a store link is taken even when it is
        // outside the deeplink domain.
        if (handleStoreLink(uri)) {
            return true
        }

        val isDeeplinkDomain =
            AppConfig.getInstance().deeplinkPattern.matcher(uri.scheme + "://" + uri.host).matches()

        if (!isDeeplinkDomain) return false

        // The inner url is checked for a store link whatever the outer path, but it is followed
        // recursively only for a bare top-level link.
        uri.getQueryParameter("url")?.let { innerUrl ->
            if (handleStoreLink(Uri.parse(innerUrl))) {
                return true
            }
            // For a top-level link, recursively handle the url in the query param instead.
            if (checkPathAndUrl && innerUrl.isNotEmpty() && (uri.path.isNullOrEmpty()
                || uri.path == "/")
            ) {
                // The recursive call passes false, so a url param inside the inner link is never
                // followed again; nesting stops after one level.
                return handleDeepLink(context, Uri.parse(innerUrl), false, callback)
            }
        }

        // Otherwise open a native page or a web page for the link.
        return handleFallback(context, uri, callback)
    }

    /**
     * Handle deep link URI.
     */
    fun handleLink(context: Context, uri: Uri?, callback: (() -> Boolean)? = null): Boolean {
        if (uri == null) return false
        // checkPathAndUrl is false here, so a url query param is never followed through this entry
        // point.
        return handleDeepLink(context, uri, false, callback)
    }

    /**
     * Handle a link of the deeplink domain
     *
     * 1. Can be handled by Native.
     * 2. Otherwise, web view should display it if it is a web url.
     */
    private fun handleFallback(
        context: Context,
        uri: Uri,
        callback: (() -> Boolean)?,
    ): Boolean {
        var path = uri.path
        // An empty path or "/" always opens the main page and reports the link as handled, even if
        // the main route yields no navigator.
        if (path.isNullOrEmpty() || path == "/") {
            // Open the main page
            val fallbackRoute = routes["/app/main"]
            fallbackRoute?.handle(context, emptyMap())?.let { navigator ->
                navigator.navigation(context)
            }
            return true
        }

        // The path prefix `/wap` of the url always needs to be removed
        if (path.startsWith("/wap", ignoreCase = true)) {
            // Only the leading four characters are removed, whatever their case; e.g. "/wap/thread"
            // becomes "/thread".
            path = path.substring(4)
        }

        val params = uri.extractQueryParams()

        return when {
            // Exact routes are tried before the business regex, so a path in the routes table
            // never reaches the business patterns.
            routeToAppPath(context, path, params) -> true

            // Business-aware route
            tryRegexRoute(context, path, uri) -> true

            // Consider content that matches the regular expression to be a webview link
            else -> {
                val pattern = PatternsCompat.WEB_URL
                val url = uri.toString()
                if (pattern.matcher(url).matches()) {
                    // Only links that match the web url pattern as a whole are opened in a web
                    // page; anything else in the deeplink domain is reported as not handled.
                    WebRouteFactory.create(url, uri = uri, callback = callback).navigation(context)
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * open the given link in a web page if it is a web url.
     *
     * @param uri the link to be opened.
     * @return true if the input link can be processed.
     */
    fun handleWebLink(context: Context, uri: Uri?, shouldNeedCopy: Boolean = true, isFromNotification: Boolean = false, callback: (() -> Boolean)? = null): Boolean {
        if (uri == null) return false
        val pattern = PatternsCompat.WEB_URL
        // The url is trimmed before matching, so leading or trailing spaces do not stop a web link
        // from opening.
        val url = uri.toString().trim()
        return if (pattern.matcher(url).matches()) {
            val navigator = WebRouteFactory.create(url, uri, shouldNeedCopy, isFromNotification, callback)
            navigator.navigation(context)
            true
        } else {
            false
        }
    }

    /**
     * Open a store link with the store service.
     *
     * @param uri the link to be opened.
     * @param jumpDirectlyToStoreHome open the store home instead of the link
     * @return true if the link was handed to the store service
     */
    fun handleStoreLink(uri: Uri?, jumpDirectlyToStoreHome: Boolean = false): Boolean {
        if (uri == null) return false
        if (!uri.isStoreUri()) {
            return false
        }
        if (isStoreDisabled()) {
            return false
        }
        // Without a current activity the store cannot be opened, so the link is reported as not
        // handled.
        val currentActivity = AccountManager2.getInstance().currentActivity ?: return false
        val storeService = AccountManager2.getInstance().storeService
        if (storeService != null) {
            // When the store is not enabled in AppConfig, any store link still opens the store
            // home rather than the linked page, and counts as handled.
            if (AppConfig.isStoreEnabled()) {
                if (jumpDirectlyToStoreHome) {
                    storeService.jumpToStoreHome(currentActivity)
                } else {
                    storeService.jumpToDeepLinkInterpreter(
                        currentActivity,
                        uri.toString(),
                        jumpToHome = { storeService.jumpToStoreHome(currentActivity) })
                }
            } else {
                storeService.jumpToStoreHome(currentActivity)
            }
            return true
        } else {
            return false
        }
    }

    /**
     * Try handle link for web, app.
     *
     * @param context Android context
     * @param uri link
     * @param callback passed on to the web page route
     */
    fun openLink(
        context: Context,
        uri: Uri,
        callback: (() -> Boolean)? = null
    ) {
        try {
            // A deep link is tried first, then a web link; only when neither applies is the link
            // handed to the system with ACTION_VIEW.
            if (handleDeepLink(context, uri, callback = callback) || handleWebLink(context, uri, callback = callback)) {
                return
            }
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = uri
            // NEW_TASK lets the intent start from a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // This throws when no app can handle the uri; the catch then opens the main page as a
            // last resort.
            context.startActivity(intent)
        } catch (t: Throwable) {
            Logger.d("LinkUtils", "link cannot be handled", t)
            routes["/app/main"]?.handle(context, emptyMap())?.let { navigator ->
                navigator.navigation(context)
            }
        }
    }

    fun openLink(
        context: Context,
        uri : String,
        callback: (() -> Boolean)? = null
    ) {
        try {
            // Parse errors and any failure of the fallback to the main page are only logged here.
            openLink(context, Uri.parse(uri), callback)
        } catch (t: Throwable) {
            Logger.d("LinkUtils", "link cannot be handled", t)
        }
    }

    /**
     * Try openning the given link in this app.
     */
    fun tryOpenLink(context: Context, uri: String, callback: (() -> Boolean)? = null): Boolean {
        return try {
            // Returns false on any error, so callers can choose their own fallback.
            handleDeepLink(context, Uri.parse(uri), callback = callback)
        } catch (t: Throwable) {
            Logger.d("LinkUtils", "link cannot be handled", t)
            false
        }
    }

    // ---- helpers ----

    /**
     * Route the path to the appropriate native page and return true if handled.
     */
    private fun routeToAppPath(context: Context, path: String, params: Map<String, String>): Boolean {
        val route = routes[path]
        val navigator = route?.handle(context, params)
        navigator?.let {
            it.navigation(context)
            return true
        }
        // If path starts with app but no matching route found, open the main page
        if (path.startsWith("/app/", ignoreCase = true)) {
            val mainNavigator = routes["/app/main"]?.handle(context, params)
            mainNavigator?.navigation(context)
            return true
        }
        return false
    }

    /**
     * Extract query parameters from a [Uri] into a [MutableMap].
     *
     * @param initial optional pre-populated map to merge into
     */
    private fun Uri.extractQueryParams(
        initial: MutableMap<String, String>? = null
    ): MutableMap<String, String> {
        val params = initial ?: mutableMapOf<String, String>()
        queryParameterNames.forEach { name ->
            getQueryParameter(name)?.let { params[name] = it }
        }
        return params
    }

    /**
     * Try matching a path against business-aware routes.
     * If matched, parse params, open the page, and return true.
     *
     * @param path the request path
     * @param uri the full URI for query params
     * @return true if the path was matched and handled
     */
    private fun tryRegexRoute(context: Context, path: String, uri: Uri): Boolean {
        val (handler, params) = matchBusinessRoute(path, uri) ?: return false
        handler.handle(context, params)?.navigation(context)
        return true
    }

    /**
     * Build a params map containing the business-specific id.
     *
     * @param businessName the business name from the path (e.g. "thread", "circle")
     * @param idValue the id group value from the path, may be null
     * @return a map with "${businessName}Id" key, or null if idValue is null
     */
    private fun buildIdParams(businessName: String, idValue: String?): MutableMap<String, String>? {
        // No id group value means no id entry; query params then start from an empty map.
        return if (idValue != null) mutableMapOf("${businessName}Id" to idValue) else null
    }

    /**
     * Fill extra params from named regex groups into the target map.
     *
     * @param matcher the regex matcher (already at matching position)
     * @param groupOrder list of group names declared in the pattern
     * @param targetMap target map to fill with params
     */
    private fun fillGroupParams(matcher: Matcher, groupOrder: List<String>?, targetMap: MutableMap<String, String>) {
        groupOrder?.forEach { groupName ->
            matcher.group(groupName)?.let { targetMap[groupName] = it }
        }
    }

    /**
     * Returns a content type and id for a link without opening it; "H5" with the full url means
     * the link is treated as a web page.
     */
    fun parseLinkTarget(uri: Uri): Pair<String, String?> {
        val isDeeplinkDomain =
            AppConfig.getInstance().deeplinkPattern.matcher(uri.scheme + "://" + uri.host).matches()
        if (!isDeeplinkDomain) {
            return "H5" to uri.toString()
        }
        var path = uri.path
        if (path.isNullOrEmpty()) {
            return "H5" to uri.toString()
        }
        // The path is adjusted the same way as in handleFallback, so both resolve a link to the
        // same route.
        if (path.startsWith("/wap", ignoreCase = true)) {
            path = path.substring(4)
        }
        val params = uri.extractQueryParams()
        val route = routes[path]
        val (type, id) = resolveTypeAndId(route, params)
        if (type.isNotEmpty()) {
            return type to id
        }
        // A known route without a resolvable type, such as profile or message, is reported as a
        // web page instead of falling through to the business patterns.
        if (route != null) {
            return "H5" to uri.toString()
        }
        // Unknown "/app/" paths are stopped here, as in routeToAppPath, so they never reach the
        // business patterns.
        if (path.startsWith("/app/", ignoreCase = true)) {
            return "H5" to uri.toString()
        }
        val match = matchBusinessRoute(path, uri) ?: return "H5" to uri.toString()
        // A business match for a handler other than circle or thread gives an empty type and a
        // null id.
        return resolveTypeAndId(match.first, match.second)
    }
}
