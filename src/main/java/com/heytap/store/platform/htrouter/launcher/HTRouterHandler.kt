/*
 * Resolves route paths or URIs into Postcards and delivers them to activities, fragment-like
 * objects or service providers, with LogisticsCenter supplying the route data. The companion
 * object holds process-wide state set by init: the Application context, a main-thread Handler and
 * the executor handed to LogisticsCenter. getInstance throws until init has run, so building,
 * injecting and afterInit all depend on that order. afterInit must run after init to fetch the
 * interceptor service. Until then interceptorService is null, and navigating a postcard that is
 * not on the green channel reaches no destination and returns null. A navigation call runs
 * pretreatment, completion, lost-route handling and interception, then calls navigationToDest,
 * which acts on the route type.
 */
package com.heytap.store.platform.htrouter.launcher

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.heytap.store.platform.htrouter.base.InternalGlobalLogger
import com.heytap.store.platform.htrouter.base.InternalGlobalStatus
import com.heytap.store.platform.htrouter.core.LogisticsCenter
import com.heytap.store.platform.htrouter.exception.HandlerException
import com.heytap.store.platform.htrouter.exception.InitException
import com.heytap.store.platform.htrouter.exception.NoRouteFoundException
import com.heytap.store.platform.htrouter.facade.Postcard
import com.heytap.store.platform.htrouter.facade.callback.InterceptorCallback
import com.heytap.store.platform.htrouter.facade.callback.NavigationCallback
import com.heytap.store.platform.htrouter.facade.enums.RouteType
import com.heytap.store.platform.htrouter.facade.models.RouteMeta
import com.heytap.store.platform.htrouter.facade.service.AutoWiredService
import com.heytap.store.platform.htrouter.facade.service.DegradeService
import com.heytap.store.platform.htrouter.facade.service.InterceptorService
import com.heytap.store.platform.htrouter.facade.service.PathReplaceService
import com.heytap.store.platform.htrouter.facade.service.PretreatmentService
import com.heytap.store.platform.htrouter.facade.template.IRouteGroup
import com.heytap.store.platform.htrouter.thread.DefaultPoolExecutor
import com.heytap.store.platform.htrouter.utils.TextUtils

import java.util.concurrent.ThreadPoolExecutor

/**
 * The constructor is private, so the only instance comes from the companion's INSTANCE getter, and
 * only getInstance exposes it.
 */
class HTRouterHandler private constructor() {
    companion object {
        // Lazily created singleton, guarded by double-checked locking
        @Volatile
        private var INSTANCE: HTRouterHandler? = null
            get() {
                if (field == null) {
                    synchronized(HTRouterHandler::class.java) {
                        // The second null check inside the lock stops two threads that both saw
                        // null from each creating an instance.
                        if (field == null) {
                            field = HTRouterHandler()
                        }
                    }
                }
                return field
            }

        @Volatile
        private var hasInit = false
        /**
         * Shared fallback context: navigation uses it when no context is passed, and it is also
         * used for the debug Toast and DegradeService.onLost.
         */
        var context: Application? = null
        /**
         * Stays null until init, so runInMainThread called from a background thread before init
         * posts nothing.
         */
        private var handler: Handler? = null
        @Volatile
        private var executor: ThreadPoolExecutor? = null
        private var interceptorService: InterceptorService? = null

        @Synchronized
        private fun getExecutor(): ThreadPoolExecutor {
            // A custom executor only matters if setExecutor runs before init, because init passes
            // the executor to LogisticsCenter once.
            return executor ?: DefaultPoolExecutor.INSTANCE
        }

        fun afterInit() {
            // The as? cast leaves interceptorService null if the route yields nothing or something
            // other than an InterceptorService.
            interceptorService =
                getInstance().build("/htrouter/service/interceptor").navigation() as? InterceptorService
        }

        @Synchronized
        fun destroy(): Boolean {
            // Teardown is allowed only in debug builds. The return value is hasInit, so it is
            // false after a successful destroy and unchanged (normally true) when refused.
            if (InternalGlobalStatus.isDebuggable()) {
                hasInit = false
                LogisticsCenter.suspend()
                InternalGlobalLogger.INSTANCE.info("HTRouter::", "HTRouter destroy success!")
            } else {
                InternalGlobalLogger.INSTANCE
                    .error("HTRouter::", "Destroy can be used in debug mode only!")
            }
            return hasInit
        }

        @Synchronized
        fun getInstance(): HTRouterHandler {
            if (!hasInit) {
                throw InitException("HTRouter::Init::Invoke init first")
            } else {
                return INSTANCE!!
            }
        }

        @Synchronized
        fun init(application: Application): Boolean {
            context = application
            // context is assigned just before this, so the !! cannot fail here. hasInit is set
            // only after LogisticsCenter.init returns, so if that call throws, the router stays
            // uninitialised.
            LogisticsCenter.init(context!!, getExecutor())
            InternalGlobalLogger.INSTANCE.info("HTRouter::", "HTRouter init success! ")
            hasInit = true
            handler = Handler(Looper.getMainLooper())
            return true
        }

        /**
         * Looks up the autowired service by path and, if one resolves, lets it fill the fields of
         * instance. It throws InitException if called before init.
         */
        fun inject(instance: Any) {
            val navigation: AutoWiredService? =
                getInstance().build("/htrouter/service/autowired").navigation() as? AutoWiredService
            navigation?.autoWired(instance)
        }

        @Synchronized
        fun setExecutor(tpe: ThreadPoolExecutor) {
            executor = tpe
        }
    }

    // Returns the first path segment as group, or null when it cannot be extracted
    private fun extractGroup(path: String?): String? {
        // Null, empty or non-slash-leading paths throw instead of returning null. Later failures
        // fall to the catch below. For example, "/shop" has no second slash, so indexOf returns
        // -1, substring throws and the result is null.
        if (path.isNullOrEmpty() || !path.startsWith("/")) {
            throw HandlerException("HTRouter:: Extract the default group failed, the path must be start with '/' android contain more than 2 '/'!")
        }

        return try {
            // Takes the text between the first and second slash: "/shop/list" gives "shop".
            val defaultGroup = path.substring(1, path.indexOf("/", 1))
            if (defaultGroup.isEmpty()) {
                throw HandlerException("HTRouter:: Extract the default group failed! There is nothing between 2'/'!")
            } else {
                defaultGroup
            }
        } catch (e: Exception) {
            InternalGlobalLogger.INSTANCE
                .warning("HTRouter::", "Failed to extract default group! ${e.message}")
            null
        }
    }


    /**
     * The replacement service is itself resolved through navigation(Class). When no service is
     * registered, or it returns null, the path passes through unchanged.
     */
    private fun preReplacePath(path: String): String {
        val pathReplaceService =
            navigation(PathReplaceService::class.java)
        if (pathReplaceService != null) {
            val replacedPath = pathReplaceService.forString(path)
            if (replacedPath != null) {
                return replacedPath
            }
        }
        return path
    }

    private fun preReplacePath(uri: Uri): Uri {
        val pathReplaceService =
            navigation(PathReplaceService::class.java)
        if (pathReplaceService != null) {
            val replacedUri = pathReplaceService.forUri(uri)
            if (replacedUri != null) {
                return replacedUri
            }
        }
        return uri
    }

    private fun runInMainThread(runnable: Runnable) {
        // Compares threads rather than loopers. Off the main thread the runnable is posted, so it
        // runs later and the caller does not wait.
        if (Looper.getMainLooper().thread != Thread.currentThread()) {
            handler?.post(runnable)
        } else {
            runnable.run()
        }
    }

    private fun startActivity(
        requestCode: Int,
        currentContext: Context,
        intent: Intent,
        postcard: Postcard,
        callback: NavigationCallback?
    ) {

        // A request code only applies when the context is an Activity. Otherwise nothing is
        // started, but the transition check and onArrival below still run.
        if (requestCode > 0) {
            if (currentContext is Activity) {
                ActivityCompat
                    .startActivityForResult(
                        currentContext,
                        intent,
                        requestCode, postcard.optionsCompat
                    )
            } else {
                InternalGlobalLogger.INSTANCE
                    .warning("HTRouter::", "Must use [navigation(activity,...)] to support " +
                            "startActivityResult")
            }
        } else {
            ContextCompat.startActivity(currentContext, intent, postcard.optionsCompat)
        }

        // -1 means "no animation". Both values must be set before the transition is overridden,
        // and this only works on an Activity.
        if ((-1 != postcard.enterAnim && -1 != postcard.exitAnim) && currentContext is Activity) {
            currentContext.overridePendingTransition(postcard.enterAnim, postcard.exitAnim)
        }


        callback?.onArrival(postcard)
    }

    /**
     * Accepts a group only if every route path yields the same first segment and that segment
     * equals each RouteMeta.group. For example, "/shop/list" and "/shop/cart" with group "shop"
     * pass. Adding "/user/info", or a path where extractGroup returns null, makes it return false
     * without registering anything.
     */
    fun addRouteGroup(group: IRouteGroup?): Boolean {
        if (group == null) return false

        try {
            val groupMap = HashMap<String, RouteMeta>()
            group.loadInto(groupMap)

            var tp: String? = null
            val iterator = groupMap.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val path = entry.key
                val routeMeta = entry.value
                val groupCur = extractGroup(path)
                if (tp == null) tp = groupCur
                if (tp == null || tp != groupCur || tp != routeMeta.group) {
                    return false
                }
            }

            LogisticsCenter.addRouteGroupDynamic(tp, group)

            InternalGlobalLogger.INSTANCE
                .info("HTRouter::", "Add route group [$tp] finished, ${groupMap.size} new route meta")
            return true
        } catch (e: Exception) {
            InternalGlobalLogger.INSTANCE.error("HTRouter::", "Add route group dynamic exception", e)
        }

        return false
    }

    fun <T> navigation(service: Class<out T>): T? {
        return try {
            // The service's class name serves as the provider path given to
            // LogisticsCenter.buildProvider.
            val path = service.name
            val postcard = LogisticsCenter.buildProvider(path)
                ?: return null

            postcard.context = context
            LogisticsCenter.completion(postcard)
            // This cast is unchecked, so a mismatched provider type surfaces in the caller, not
            // here. Exceptions thrown inside this block are logged and give null.
            postcard.provider as T?
        } catch (ex: Exception) {
            InternalGlobalLogger.INSTANCE
                .error("HTRouter::", ex.message)
            null
        }
    }

    fun build(path: String?): Postcard {
        if (path.isNullOrEmpty()) {
            throw HandlerException("HTRouter:: Parameter is invalid!")
        } else {
            // Replacement happens once here, then afterReplace=true stops the three-argument build
            // from replacing again. A null group from extractGroup makes that build throw
            // HandlerException.
            val replacedPath = preReplacePath(path)
            return build(
                replacedPath,
                extractGroup(replacedPath),
                true
            )
        }
    }

    fun build(uri: Uri?): Postcard {
        if (uri == null || uri.toString().isEmpty()) {
            throw HandlerException("HTRouter:: Parameter invalid!")
        } else {
            val replacedUri = preReplacePath(uri)
            // Unlike the path overload, this accepts a null group and passes the URI on to the
            // Postcard.
            return Postcard(
                replacedUri.path,
                extractGroup(replacedUri.path),
                replacedUri,
                null
            )
        }
    }

    fun build(path: String?, group: String?, afterReplace: Boolean): Postcard {
        if (path.isNullOrEmpty() || group.isNullOrEmpty()) {
            throw HandlerException("HTRouter:: Parameter is invalid!")
        } else {
            // Callers that skipped replacement pass afterReplace=false so the path service still
            // gets a chance to rewrite the path.
            val finalPath = if (!afterReplace) preReplacePath(path) else path
            return Postcard(finalPath, group)
        }
    }

    fun navigation(
        pContext: Context?, postcard: Postcard,
        requestCode: Int, callback: NavigationCallback?
    ): Any? {
        var pretreatmentService: PretreatmentService? =
            navigation(PretreatmentService::class.java)
        if (null != pretreatmentService) {
            // A false result from pretreatment ends the navigation silently, with no callback.
            if (!pretreatmentService.onPretreatment(pContext, postcard)) {
                return null
            }
        }
        // Completion needs a context, so the caller's context wins and the Application context is
        // the fallback.
        postcard.context = pContext ?: context
        try {
            LogisticsCenter.completion(postcard)
        } catch (ex: NoRouteFoundException) {
            InternalGlobalLogger.INSTANCE.warning("HTRouter::", ex.message)
            // Only show the missing route hint in debug builds
            if (InternalGlobalStatus.isDebuggable()) {
                runInMainThread(Runnable {
                    Toast.makeText(context,
                    "There's no route matched!\n" +
                            " Path = [" + postcard.path + "]\n" +
                            " Group = [" + postcard.group + "]",
                        Toast.LENGTH_LONG).show()
                })
            }

            // Only one lost handler runs: the caller's callback if given, otherwise the
            // DegradeService if one resolves.
            if (null != callback) {
                callback.onLost(postcard)
            } else {
                val degradeService: DegradeService? =
                    navigation(DegradeService::class.java)
                if (null != degradeService) {
                    degradeService.onLost(context, postcard)
                }
            }

            return null
        }

        // onFound fires before interception, so it is also reported for routes that an interceptor
        // later stops.
        if (null != callback) {
            callback.onFound(postcard)
        }

        // With interception the outcome is asynchronous. This method returns null at once, and the
        // value navigationToDest returns inside onContinue is discarded.
        if (!postcard.greenChannel) {
            interceptorService?.doInterceptions(
                postcard,
                object : InterceptorCallback {
                    override fun onContinue(postcard: Postcard) {
                        navigationToDest(postcard, requestCode, callback)
                    }

                    override fun onInterrupt(exception: Throwable?) {
                        callback?.onInterrupt(postcard)
                        InternalGlobalLogger.INSTANCE.info(
                            "HTRouter::", "Navigation failed, termination by interceptor: "
                                    + exception?.message
                        )
                    }
                })

            return null
        } else {
            return navigationToDest(postcard, requestCode, callback)
        }
    }

    /**
     * Returns the created object for fragment-like and provider routes. Activity routes return
     * null after the start is scheduled.
     */
    fun navigationToDest(postcard: Postcard, requestCode: Int, callback: NavigationCallback?): Any? {
        val currentContext = postcard.context

        when (postcard.type) {
            RouteType.ACTIVITY -> {
                val destination = postcard.destination
                if (currentContext == null || destination == null) {
                    InternalGlobalLogger.INSTANCE
                        .error(
                            "HTRouter::", "Navigation to ACTIVITY failed! context is [$currentContext], " +
                                    "destination is [${postcard.destination}]"
                        )
                    return null
                }

                val intent = Intent(currentContext, destination)
                intent.putExtras(postcard.bundle)

                val flags = postcard.flags
                // Nonzero postcard flags replace the intent's flags instead of being combined with
                // them.
                if (0 != flags) {
                    intent.flags = flags
                }

                if (currentContext !is Activity) {
                    // Android requires a new task when an activity is started from a non-Activity
                    // context such as the Application.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                val action = postcard.action
                if (!action.isNullOrEmpty()) {
                    intent.action = postcard.action
                }

                // The activity start goes to the main thread, so onArrival may come after this
                // method has returned.
                runInMainThread(Runnable {
                    startActivity(requestCode, currentContext, intent, postcard, callback)
                })
            }

            RouteType.FRAGMENT, RouteType.BROADCAST, RouteType.CONTENT_PROVIDER -> {
                val fragmentMeta = postcard.destination
                try {
                    // Requires a public no-argument constructor. A null destination or a failed
                    // construction is logged and leads to the final null. Only Fragment instances
                    // receive the bundle as arguments.
                    val instance = fragmentMeta!!.getConstructor().newInstance()
                    if (instance is Fragment) {
                        instance.arguments = postcard.bundle
                    }

                    return instance
                } catch (ex: Exception) {
                    InternalGlobalLogger.INSTANCE.error(
                        "HTRouter::", "Fetch Fragment instance error, " +
                                TextUtils.formatStackTrace(ex.stackTrace)
                    )
                }
            }

            // The provider was already filled in by LogisticsCenter.completion during navigation,
            // so it is returned directly.
            RouteType.PROVIDER -> return postcard.provider

            else -> return null
        }
        return null
    }
}
