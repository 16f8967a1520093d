/*
 * Collects top-level extension and helper functions used across the app, covering unit conversion,
 * Glide image loading, toasts, permission launchers, SHA-256 hashing, status-bar and dialog
 * handling, and session handling. Many helpers reach shared app state through
 * AccountManager2.instance(), such as the application context, the current activity and registered
 * community services. The session paths launch on the application scope, do the account work on
 * the IO dispatcher and only then switch to the main dispatcher for toasts, the login screen or
 * the login sheet. Two pieces of file-level state are shared by several functions: a toast cache
 * keyed by message text, and a weak reference to the login bottom sheet that keeps a second sheet
 * from opening.
 */
@file:JvmName("ExtensionsKt")

package com.oplus.community.common.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.os.Process
import android.os.SystemClock
import android.text.InputFilter
import android.util.Base64
import android.util.Size
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.annotation.WorkerThread
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.garberex.appcompat.panel.COUIBottomSheetDialog
import com.garberex.appcompat.tablayout.COUITabLayout
import com.garberex.appcompat.tablayout.b
import com.oplus.community.account.AccountService
import com.dalreren.perftest.AppConfigHolder2
import com.dalreren.perftest.AppFlags
import com.dalreren.perftest.AppLog
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.DelayHelper
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.DrawableReadyListener
import com.dalreren.perftest.JsonUtils3
import com.dalreren.perftest.LoginSheetBinding
import com.dalreren.perftest.Logger5
import com.dalreren.perftest.PageData
import com.dalreren.perftest.PathUtils
import com.dalreren.perftest.PersistentPreferenceFlag
import com.dalreren.perftest.PreferenceFlag
import com.dalreren.perftest.SettingsLauncher
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.AccountManager2
import com.oplus.anim.EffectiveAnimationView
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.entity.CommunitySimpleLruCache
import com.oplus.community.common.entity.LanguageInfoDTO
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.entity.UserTagVO
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.net.error.UnauthorizedException
import com.oplus.community.common.net.error.UserDeactivatedException
import com.oplus.community.datastore.DataStore
import com.oplus.community.resources.R
import com.support.dialog.R as DialogR
import com.therouter.TheRouter

import java.io.BufferedInputStream
import java.io.File
import java.io.InputStream
import java.lang.ref.WeakReference
import java.security.DigestInputStream
import java.security.MessageDigest
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.regex.Pattern

import kotlin.math.roundToInt
import kotlin.system.exitProcess

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

/**
 * Dismiss the dialog and adjust the duration accordingly.
 */
fun Dialog.dismissAfter(start: Long, time: Long = 300) {
    // Measures how long the dialog has been visible; e.g. start 1000, now 1100 and time 300 give
    // 100 elapsed, so the dismiss waits 200 ms, while 300 ms or more elapsed dismisses at once.
    val elapsedTime = System.currentTimeMillis() - start
    if (elapsedTime < time) {
        AccountManager2.instance().mainScope.launch {
            delay(time - elapsedTime)
            // Other code may close the dialog during the delay, so it is dismissed only if still
            // showing.
            if (isShowing) dismiss()
        }
    } else {
        dismiss()
    }
}

/**
 * 判断当前是否为 OnePlus 设备。
 */
fun isOnePlusDevice(): Boolean {
    // Compares the build brand ignoring case, so "ONEPLUS" and "oneplus" both count.
    return "OnePlus".equals(Build.BRAND, ignoreCase = true)
}

/**
 * Opens the user homepage without an entry name.
 */
fun Context.openUserHomepageFrom(userId: Long, referer: String?) {
    openUserHomepage(userId, referer)
}

fun Context.openUserHomepage(userId: Long, referer: String? = null, entryName: String? = null) {
    // Navigation always happens first; the analytics event below only adds to it.
    TheRouter.build("profile/user").withLong("key_user_id", userId).navigation(this)

    // The event is logged when either referer or entry name is set; the other value may still be
    // null in its pair.
    if (referer != null || entryName != null) {
        Analytics.logEvent(
            "logEventUserHomepageEntry",
            "screen_name" to referer,
            "userId" to userId,
            "entry_position" to entryName
        )
    }
}

/**
 * Checks if the given URI is a store link.
 */
fun isStoreLink(uri: Uri?, hasLocalSettings: Boolean): Boolean {
    if (uri == null) {
        return false
    }

    // With local settings only the app config's list is used; otherwise the server's regexes win
    // and the local list is the fallback when they are null or empty.
    val storeLinkSet = if (hasLocalSettings) {
        AppConfigHolder2.appConfig().storeLinkSet
    } else {
        val globalSettingsSet = AccountManager2.settingsHolder().getGlobalSettings()?.getStoreLinkRegexes()
        if (globalSettingsSet.isNullOrEmpty()) {
            AppConfigHolder2.appConfig().storeLinkSet
        } else {
            globalSettingsSet
        }
    }

    // Each pattern must match the whole URI string, not just a part of it; a null set gives false.
    return storeLinkSet?.any { pattern ->
        pattern.matcher(uri.toString()).matches()
    } ?: false
}

/** True when this link opens a store page (see [isStoreLink]; the server's list first). */
fun Uri.isStoreUri(): Boolean = isStoreLink(this, false)

/** The store is off when no store SDK is registered with the router (TheRouter has no StoreFeature). */
fun isStoreDisabled(): Boolean = AccountManager2.getInstance().storeService == null

/**
 * Rounds to the nearest pixel: 1.5 dp at density 2.75 is 4.125, giving 4.
 */
fun Context.dpToPx(dp: Float): Int = (dp * resources.displayMetrics.density).roundToInt()

@JvmName("dpToPxFor")
fun dpToPx(context: Context, dp: Float): Int = context.dpToPx(dp)

/**
 * URL_SAFE writes '-' and '_' in place of '+' and '/'; unless NO_WRAP or NO_PADDING are or-ed in,
 * Android's encoder keeps line breaks and '=' padding.
 */
fun ByteArray.encodeBase64(flags: Int = Base64.URL_SAFE): String = Base64.encodeToString(this, flags)

/**
 * Copyright statement.
 */
internal fun copyrightStatement(context: Context, years: Int): String {
    return when {
        // The years value is the format argument of the string; global builds use a separate
        // resource.
        AppConfigHolder2.isGlobalVersion() -> context.getString(R.string.copyright_statement_global, years)
        else -> context.getString(R.string.copyright_statement, years)
    }
}

/**
 * Check if the current environment is compatible with the Nova USA.
 * @return Boolean True if the current environment is compatible, else False
 */
fun isUserOfUS(): Boolean {
    // A missing service, or one that is not an AccountService, counts as not a US user.
    return (AccountManager2.instance()
        .getCommunityService("AccountService") as? AccountService)
        ?.isUserOfUS() ?: false
}

/**
 * Only an explicit true counts; a missing service gives false.
 */
fun isWebLogin(): Boolean =
    (AccountManager2.instance()
        .getCommunityService("AccountService") as? AccountService)?.isWebLogin() == true

/**
 * Expands the touch area of the view.
 */
fun View.postExpandTouchArea(dp: Float) {
    // Posting waits until the view has been laid out, so getHitRect reads real bounds instead of
    // an empty rectangle.
    post {
        expandTouchArea(this, dp)
    }
}

private fun gotoLogin() {
    // Without a current activity nothing is opened.
    val activity = AccountManager2.instance().currentActivity ?: return
    TheRouter.build("transfer/login").navigation(activity)
}

private fun expandTouchArea(view: View, dpValue: Float) {
    // A parent holds a single TouchDelegate, so expanding a second child of the same parent
    // replaces the first child's expansion.
    val parent = view.parent as View
    val context = view.context
    // Example: 10 dp at density 3 grows each side of the hit rectangle by 30 px.
    val value = context.dpToPx(dpValue)
    val touchDelegateRect = Rect().also {
        view.getHitRect(it)
        it.top -= value
        it.left -= value
        it.right += value
        it.bottom += value
    }
    parent.touchDelegate = TouchDelegate(touchDelegateRect, view)
}

/**
 * 重启应用，清理进程
 */
fun killAppProcess(context: Activity?) {
    // With a null activity only the process kill runs.
    try {
        context?.let {
            // The task goes to the background and the main activity route is requested before the
            // process is killed; exitProcess follows killProcess.
            it.moveTaskToBack(true)
            TheRouter.build("main/activity").navigation(it)
        }
        //   杀进程
        Process.killProcess(Process.myPid())
        exitProcess(0)
    } catch (e: Exception) {
        // An exception on this path is logged instead of being thrown to the caller.
        Logger5.error("", "Kill app process error.", e)
    }
}

fun EditText.filterEmoji() {
    // The class covers every code unit up to U+FFFF, so the pattern matches only code points
    // outside the Basic Multilingual Plane, where most emoji lie.
    val emojiPattern = Pattern.compile("[^\u0000-\uFFFF]", Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE)
    // Assigning filters replaces any filters already on the field, such as a length limit.
    filters = arrayOf(
        InputFilter { source, _, _, _, _, _ ->
            val matcher = emojiPattern.matcher(source)
            // Returning "" drops the whole inserted text if any part of it contains such a
            // character; null keeps the input as typed.
            if (matcher.find()) "" else null
        }
    )
}

/**
 * Load image by Glide.
 */
fun ImageView.loadImage(url: String?, callback: ((Drawable) -> Unit)? = null) {
    // Glide refuses to start a load for a destroyed activity, so a dead or missing activity gets
    // the placeholder set directly.
    val activity = context.findActivity()
    if (activity == null || !activity.isActivityAlive()) {
        setImageResource(R.drawable.bg_default_image_place_holder)
    } else {
        Glide.with(context).load(url)
            .apply(RequestOptions())
            .placeholder(R.drawable.bg_default_image_place_holder)
            .error(R.drawable.bg_default_image_place_holder)
            .also { builder ->
                if (callback != null) {
                    // The listener is attached only when a callback is given; both branches load
                    // into this view.
                    builder.listener(DrawableReadyListener(callback))
                        .into(this)
                } else {
                    builder.into(this)
                }
            }
    }
}

/**
 * Loads a user's avatar by Glide, the default avatar while it loads, when it fails or when there is
 * no address.
 */
fun ImageView.loadAvatarUrl(url: String?) {
    val activity = context.findActivity()
    if (activity == null || !activity.isActivityAlive()) {
        setImageResource(R.drawable.ic_avatar_default)
    } else {
        // A null or empty address loads the default avatar resource itself, so a missing address
        // shows the default avatar through Glide rather than an error.
        Glide.with(context).load(url?.takeIf { it.isNotEmpty() } ?: R.drawable.ic_avatar_default)
            .placeholder(R.drawable.ic_avatar_default)
            .error(R.drawable.ic_avatar_default)
            .into(this)
    }
}

fun String.filterUrlForString(): String {
    if (isEmpty()) return ""
    return try {
        val p = Pattern.compile("(https?)://\\S+")
        val m = p.matcher(this)
        if (m.find()) m.group() else this
    } catch (e: Exception) {
        Logger5.error("filterUrlForString", "filterUrlForString error", e)
        this
    }
}

/**
 * Logs out in the background, then shows the session-expired message on the main thread.
 */
fun logout(
    e: UnauthorizedException,
    block: (() -> Unit)? = null,
    mainLock: (() -> Unit)? = null
) {
    // The account work runs first on the IO dispatcher; the toast and mainLock run only after it
    // completes, on the main dispatcher.
    AccountManager2.applicationScope().launch {
        withContext(DispatcherProvider.io()) {
            AccountManager2.instance().globalPresenter.logout(2)
            DelayHelper.awaitDelay()
            // Listeners of the logout event are notified after the logout call, then the caller's
            // block runs, still on IO.
            LiveDataBus.getLiveEvent<Unit>("event_user_login_out").post(Unit)
            block?.invoke()
        }
        withContext(DispatcherProvider.main()) {
            // A ServerException shows its own message here; other exceptions show the
            // session-expired text.
            e.showException(R.string.community_login_session_expired)
            mainLock?.invoke()
        }
    }
}

/**
 * Walks down nested ContextWrapper layers until an Activity is found; an application or other
 * non-activity base context ends in null.
 */
tailrec fun Context?.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/**
 * Gets application name
 */
fun Context.applicationName(): String? {
    try {
        val ai: ApplicationInfo = packageManager.getApplicationInfo(
            packageName,
            0
        )
        return packageManager.getApplicationLabel(ai).toString()
    } catch (e: PackageManager.NameNotFoundException) {
        // An unknown package is logged and yields null.
        Logger5.warn("common-extensions", "Couldn't get name info for package name: $packageName")
    }
    return null
}

fun Fragment.registerPermissionsForFragment(
    permissions: Array<String>,
    requireAll: Boolean,
    permissionFailHints: String,
    callback: (() -> Unit)?,
    action: (() -> Unit)?,
    openAppSettings: (() -> Unit)?
): ActivityResultLauncher<Array<String>> {
    // As with any registerForActivityResult call, this must run before the fragment is started,
    // such as during field initialisation or in onCreate.
    return registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissionsMap ->
        callback?.invoke()
        // requireAll needs every result granted, otherwise one is enough: camera granted and
        // microphone denied passes only when requireAll is false. An empty result map passes with
        // requireAll and fails without it.
        val granted = if (requireAll) {
            permissionsMap.values.all { it }
        } else {
            permissionsMap.values.any { it }
        }
        if (granted) {
            action?.invoke()
        } else if (permissions.any { shouldShowRequestPermissionRationale(it) }) {
            // When the system would still show a rationale, the hint is toasted and app settings
            // open at once; a denial without a rationale goes to the caller's openAppSettings
            // instead.
            AccountManager2.instance().realContext.showToastCached(permissionFailHints)
            SettingsLauncher.openAppSettings(requireActivity())
        } else {
            openAppSettings?.invoke()
        }
    }
}

fun Context.resolveAttrColor(attrId: Int): Int {
    val value = TypedValue()
    // resolveRefs set to true follows references, so resourceId names the final resource rather
    // than an intermediate attribute.
    theme.resolveAttribute(attrId, value, true)
    // Reads the attribute's colour through the resolved resource ID, and falls back to white.
    val typedArray = obtainStyledAttributes(value.resourceId, intArrayOf(attrId))
    val color = typedArray.getColor(0, Color.WHITE)
    // The colour is copied out before the typed array is recycled; the array must not be used
    // after this.
    typedArray.recycle()
    return color
}

/**
 * 会在UI线程中执行（通常在主线程）
 */
fun FragmentActivity.registerPermissionsForActivity(
    permissions: Array<String>,
    requireAll: Boolean,
    permissionFailHints: String,
    callback: (() -> Unit)?,
    action: (() -> Unit)?,
    openAppSettings: (() -> Unit)?
): ActivityResultLauncher<Array<String>> {
    // Same flow as the fragment version, but the rationale check and the settings screen use this
    // activity.
    return registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissionsMap ->
        callback?.invoke()
        val granted = if (requireAll) {
            permissionsMap.values.all { it }
        } else {
            permissionsMap.values.any { it }
        }
        if (granted) {
            action?.invoke()
        } else if (permissions.any { shouldShowRequestPermissionRationale(it) }) {
            AccountManager2.instance().realContext.showToastCached(permissionFailHints)
            SettingsLauncher.openAppSettings(this)
        } else {
            openAppSettings?.invoke()
        }
    }
}

/**
 * Registers a launcher that re-checks permissions when the launched screen returns.
 */
fun Fragment.registerSettingsResultForFragment(
    permissionFailHints: String,
    callback: (() -> Unit)?,
    hasPermissions: (() -> Boolean)?,
    action: (() -> Unit)?
): ActivityResultLauncher<Intent> {
    return registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // The callback always runs first; the result code of the returned screen is ignored and
        // permissions are checked again.
        callback?.invoke()
        // A null hasPermissions counts as not granted, which toasts the hint and opens app
        // settings again.
        if (hasPermissions != null && hasPermissions()) {
            action?.invoke()
        } else {
            AccountManager2.instance().realContext.showToastCached(permissionFailHints)
            SettingsLauncher.openAppSettings(requireActivity())
        }
    }
}

/**
 * Registers a launcher that re-checks permissions when the launched screen returns.
 */
fun FragmentActivity.registerSettingsResultForActivity(
    permissionFailHints: String,
    callback: (() -> Unit)?,
    hasPermissions: (() -> Boolean)?,
    action: (() -> Unit)?
): ActivityResultLauncher<Intent> {
    // Same flow as the fragment version, with app settings opened from this activity.
    return registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        callback?.invoke()
        if (hasPermissions != null && hasPermissions()) {
            action?.invoke()
        } else {
            AccountManager2.instance().realContext.showToastCached(permissionFailHints)
            SettingsLauncher.openAppSettings(this)
        }
    }
}

/**
 * Marked for a worker thread because resolving the display name may query the content resolver.
 */
@WorkerThread
fun Uri.fileExtension(): String? =
    displayName(AccountManager2.instance().realApplication)?.fileExtension()

/**
 * A null or empty extension from PathUtils becomes null, so callers only test for null.
 */
fun String.fileExtension(): String? =
    PathUtils.getExtension(this).takeIf { !it.isNullOrEmpty() }

fun Uri.displayName(context: Context): String? {
    // File URIs need no query; their last path segment is the name.
    if (scheme == "file") {
        return lastPathSegment
    }
    return try {
        // A null cursor makes the whole result null; an empty cursor or a missing _display_name
        // column falls back to the last path segment.
        context.contentResolver.query(this, null, null, null, null)?.use { cursor ->
            cursor.takeIf { it.moveToFirst() }?.let {
                it.getColumnIndex("_display_name").takeIf { index -> index > -1 }
                    ?.let { index -> it.getString(index) }
            } ?: lastPathSegment
        }
    } catch (e: Exception) {
        // Any failure during the query gives null.
        null
    }
}

/**
 * Example: length 12 and limit 200 give "12/200".
 */
fun formatCountLimit(length: Int, limit: Int): String = "$length/$limit"

fun Uri.imageSize(context: Context): Size {
    // Only content URIs are queried; any other scheme reports 0 x 0.
    if (scheme != "content") {
        return Size(0, 0)
    }
    return try {
        context.contentResolver.query(this, null, null, null, null)?.use { cursor ->
            cursor.takeIf { it.moveToFirst() }?.let {
                val width = it.getColumnIndex("width").takeIf { index -> index > -1 }
                    ?.let { index -> it.getInt(index) }
                val height = it.getColumnIndex("height").takeIf { index -> index > -1 }
                    ?.let { index -> it.getInt(index) }
                // A missing width or height column throws at the non-null assertion, as does an
                // empty or null cursor below; the catch turns each of these into 0 x 0.
                Size(width!!, height!!)
            }
        }!!
    } catch (e: Exception) {
        Size(0, 0)
    }
}

fun localizedContext(ctx: Context?): Context? {
    // Unless English is forced the input is returned as given, including null.
    if (!AppFlags.isForcedEnglish()) {
        return ctx
    }
    // A null context falls back to the application, so in forced-English mode the result is never
    // null.
    val base = ctx ?: AccountManager2.instance().realApplication
    val configuration = base.resources.configuration
    val locale = Locale.ENGLISH
    configuration.setLocale(locale)
    configuration.setLocales(LocaleList(locale))
    // The new context carries English as its only locale, and is wrapped in a ContextWrapper
    // before being returned.
    val localizedContext = base.createConfigurationContext(configuration)
    return ContextWrapper(localizedContext)
}

fun String.Companion.empty(): String = ""

fun getCheckedLanguage(): LanguageInfoDTO? {
    // An empty stored value means nothing was saved; a value that fails to parse is treated the
    // same way, and both yield null.
    val json = DataStore.instance.getPreference("key_checked_language", "")
    if (json.isEmpty()) {
        return null
    } else {
        return try {
            JsonUtils3.fromJson(json, LanguageInfoDTO::class.java)
        } catch (e: Exception) {
            null
        }
    }
}

fun saveCheckedLanguage(languageInfo: LanguageInfoDTO) {
    // A null JSON result is stored as "", which getCheckedLanguage reads back as no selection.
    DataStore.instance.setValue("key_checked_language", JsonUtils3.toJson(languageInfo).orEmpty())
}

fun setLoginUser2(user: Any) {
    // Values of any other type are ignored without error.
    if (user is UserInfo)
        AccountManager2.instance().loginUser = user
}

fun Activity.setFullScreen(fullScreen: Boolean) {
    val decorView = window.decorView
    val controller = WindowCompat.getInsetsController(window, decorView)
    if (fullScreen) {
        // Only the status bar is hidden; a swipe shows it for a short time without leaving
        // full-screen.
        controller.hide(WindowInsetsCompat.Type.statusBars())
        controller.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    } else {
        // Showing the bar again also resets the swipe behaviour to the default.
        controller.show(WindowInsetsCompat.Type.statusBars())
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
    }
}

fun Activity.setLightStatusBar(lightStatusBar: Boolean?) {
    val decorView = window.decorView
    val controller = WindowCompat.getInsetsController(window, decorView)
    // A null argument follows the theme: dark status-bar icons in day mode and light icons in
    // night mode.
    controller.isAppearanceLightStatusBars = lightStatusBar
        ?: (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_YES)
}

/**
 * Invokes [block] when the same tab is clicked twice within 200 ms.
 */
fun COUITabLayout.onTabDoubleClick(block: (b) -> Unit) {
    // The tap state lives in this listener object, one per call, so each tab layout keeps its own
    // last tap.
    z(object : COUITabLayout.c {
        private var lastClick: Pair<b, Long>? = null

        private fun handleClick(tab: b) {
            // Tabs are compared by identity; a tap on a different tab just becomes the new first
            // tap.
            if (lastClick?.first === tab) {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // Example: taps on the same tab at 1000 ms and 1150 ms are 150 apart, so block
                // fires and the state clears; a second tap at 1250 ms would be 250 apart and
                // become the new first tap.
                if (elapsedRealtime - (lastClick?.second ?: 0L) < 200L) {
                    // Clearing before block means a third quick tap starts a new pair instead of
                    // firing again.
                    lastClick = null
                    block(tab)
                    return
                }
            }
            lastClick = tab to SystemClock.elapsedRealtime()
        }

        // Selection and reselection both count as taps, so the first tap may select the tab and
        // the second reselect it.
        override fun onTabReselected(tab: b?) {
            if (tab != null) {
                handleClick(tab)
            }
        }

        override fun onTabSelected(tab: b?) {
            if (tab != null) {
                handleClick(tab)
            }
        }

        override fun onTabUnselected(tab: b?) {}
    })
}

fun AppCompatActivity.setStatusBarColor(@ColorInt color: Int) {
    // The translucent flag must be cleared and system-bar background drawing enabled, or the
    // window ignores statusBarColor.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = color
}

/**
 * Invokes [block] on the second click within 200 ms.
 */
fun View.setOnDoubleClickListener(block: () -> Unit) {
    // The flag lives in the closure, one per call, shared by all clicks on this view.
    var clickedOnce = false
    setOnClickListener {
        if (clickedOnce) {
            block()
        }
        clickedOnce = true
        // Each click schedules a reset 200 ms later, so a second click fires block only if it
        // comes before that reset.
        postDelayed({ clickedOnce = false }, 200L)
    }
}

/**
 * Marked for a worker thread because it queries the content resolver; an unknown or unparsable
 * type gives null.
 */
@WorkerThread
fun Uri.mediaType(): MediaType? =
    AccountManager2.instance().realApplication.contentResolver.getType(this)?.toMediaTypeOrNull()

fun String.ensureHttps(): String {
    return when {
        startsWith("https://").not() && startsWith("http://").not() -> "https://$this"
        else -> this
    }
}

fun String.ensureHttpsPrefix(): String =
    when {
        startsWith("https://") -> this
        startsWith("http://") -> replace("http://", "https://")
        else -> "https://$this"
    }

fun isTestTokenSet(): Boolean {
    // An absent key reads as false.
    return DataStore.instance.getPreference("key_test_token", false)
}

fun Int?.likeCountText(): String? {
    // Null, zero and negative counts have no text; for 5 the plural resource gets 5 both as the
    // quantity and as the format argument.
    return if (this == null || this <= 0) {
        null
    } else {
        AccountManager2.instance().getQuantityString(
            R.plurals.nova_community_like_count,
            this, this
        )
    }
}

/**
 * Holds the last toast for each message text, weakly, so the cache does not keep a toast alive on
 * its own.
 */
private var toastCache = CommunitySimpleLruCache<CharSequence, WeakReference<Toast>>(5)

fun Context.showToastRes(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    // Unlike showToastCached, this does not cancel an earlier toast with the same text.
    val toast = Toast.makeText(this, resId, duration)
    toast.show()
}

/**
 * Shows a short toast with a string resource; nothing happens without a context.
 */
fun showToast(context: Context?, @StringRes resId: Int) {
    context?.showToastRes(resId)
}

/**
 * Shows a short toast with a text (the server-error text when it is null); nothing happens without
 * a context.
 */
fun showToast(context: Context?, text: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
    context?.showToastCached(text, duration)
}

fun Throwable.messageF(): String = message ?: "Server error"

val String.mimeTypeFromName: String
    get() {
        // The extension is everything after the last dot: "photo.png" looks up "png", while a name
        // with no dot, or an unknown extension, gives application/octet-stream.
        val lastDotIndex = lastIndexOf('.')
        if (lastDotIndex >= 0) {
            val mimeType = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(substring(lastDotIndex + 1))
            if (mimeType != null) {
                return mimeType
            }
        }
        return "application/octet-stream"
    }

/**
 * Reading happens on the IO dispatcher; use closes the stream, and any error, such as a missing
 * file, is reported and returns null.
 */
suspend inline fun File.sha256(): String? = withContext(DispatcherProvider.io()) {
    return@withContext try {
        this@sha256.inputStream().use { inputStream ->
            calculateHash(inputStream)
        }
    } catch (e: Throwable) {
        AppLog.tagged("sha256").report(e)
        null
    }
}

suspend fun calculateHash(
    stream: InputStream,
    operation: ((Byte) -> Unit)? = null
): String? {
    // Every byte is handed to operation, if given, as it streams past; the hash is built once the
    // stream has been read to its end.
    return calculateHashInternal(stream) { bufferedInputStream ->
        for (byte in bufferedInputStream) {
            operation?.invoke(byte)
        }
    }
}

/**
 * Null, finishing and destroyed activities all yield null.
 */
inline fun Activity?.aliveActivityOrNull(): Activity? = this?.takeIf { !it.isDestroyed && !it.isFinishing }

fun Activity?.runIfAlive(block: (Activity) -> Unit) {
    // block runs only for a live activity, which it receives as its argument.
    this?.takeIf { !it.isDestroyed && !it.isFinishing }?.let { block(it) }
}

fun Activity.isActivityAlive(): Boolean = !isDestroyed && !isFinishing

suspend fun File.verifySHA256(value: String): Boolean {
    // A failed hash is null, which never equals the expected value, so the check is false; case is
    // ignored, so uppercase hex digests match too.
    val hash = sha256()
    return value.equals(hash, true)
}

/**
 * Each byte becomes two lowercase hex digits and negative bytes print as their unsigned value:
 * 0x0A gives "0a" and -1 gives "ff", so a SHA-256 digest yields 64 characters.
 */
fun ByteArray.bytesToHex(): String = joinToString("") { "%02x".format(it) }

private suspend fun calculateHashInternal(
    stream: InputStream,
    block: (BufferedInputStream) -> Unit,
): String? = withContext(DispatcherProvider.io()) {
    // A new digest per call, since a MessageDigest keeps state between updates.
    val digest = MessageDigest.getInstance("SHA-256")
    return@withContext runCatching {
        // DigestInputStream feeds every byte read through it into the digest, so block must read
        // the stream to its end before digest() is taken; unread bytes are not hashed.
        DigestInputStream(stream, digest).use {
            block.invoke(BufferedInputStream(it, 8192))
        }
        // Errors anywhere in reading or digesting are reported and turned into null.
        digest.digest().bytesToHex()
    }.onFailure {
        AppLog.tagged("calculateHash").report(it)
    }.getOrNull()
}

/**
 * Volatile makes a write on one thread visible to reads on another; the weak reference does not
 * keep the sheet from being collected.
 */
@Volatile
private var dialogRef: WeakReference<COUIBottomSheetDialog>? = null

/**
 * A collected or closed sheet counts as not showing.
 */
private fun isBottomSheetShowing(): Boolean = dialogRef?.get()?.isShowing == true

fun alwaysFalse(): Boolean = false

fun canPostNotifications(): Boolean {
    // Below Android 13 this returns false without checking, since POST_NOTIFICATIONS is a runtime
    // permission only from API 33.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                AccountManager2.instance().realApplication,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
}

/**
 * Returns true if any of the given permissions is granted.
 */
fun Context.hasAnyPermission(vararg permissions: String): Boolean =
    permissions.any { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }

fun handleSiteChange(context: Context) {
    // Only global builds react; others return with no toast or navigation.
    if (AppConfigHolder2.isGlobalVersion().not()) {
        return
    }

    context.showToastRes(R.string.nova_community_site_selection_success_tips)
    // With more than one site the main activity is asked to relaunch, otherwise to recreate; the
    // choice travels as the key_site_change_state extra.
    val siteChangeState = if (AppConfigHolder2.siteList().size > 1) {
        "reLaunch"
    } else {
        "reCreate"
    }
    TheRouter.build("main/activity")
        .withString("key_site_change_state", siteChangeState)
        .navigation(context)
}

/**
 * Wraps the string in a [UserTagVO].
 */
val String?.userTagOf: UserTagVO?
    get() = this?.let { UserTagVO(it) }

/**
 * 处理未授权情况
 */
fun UnauthorizedException.handleUnauthorized() {
    sendLogoutMessage(this)
}

/**
 * 处理用户被禁用问题
 */
fun UserDeactivatedException.handleDeactivated() {
    handleUserDeactivated(this)
}

/** [handleUnauthorized] of [e], for the callers that pass the exception. */
@JvmName("handleUnauthorizedOf")
fun handleUnauthorized(e: UnauthorizedException) = e.handleUnauthorized()

/** [handleDeactivated] of [e], for the callers that pass the exception. */
@JvmName("handleDeactivatedOf")
fun handleDeactivated(e: UserDeactivatedException) = e.handleDeactivated()

fun Context.shareText(title: String?, text: String?, isH5: Boolean) {
    val shareIntent = Intent(Intent.ACTION_SEND)
    val textContent = if (isH5) {
        "${title.orEmpty()} $text"
    } else {
        // Example: a non-H5 share with title "News" sends "text [News]"; a title that starts with
        // "[" after trimming is used as is, and a null title gives "[]". H5 puts the title first:
        // "News text".
        val safeTitle = title?.takeIf { it.trim().startsWith("[") } ?: "[${title.orEmpty()}]"
        "$text $safeTitle"
    }
    shareIntent.putExtra(Intent.EXTRA_TEXT, textContent)
    shareIntent.setType("text/plain")
    // A chooser is always shown instead of sending straight to a default app.
    startActivity(Intent.createChooser(shareIntent, getString(R.string.nova_community_menu_share)))
}

fun Context.copyToClipboard(string: String, tips: String) {
    // If the clipboard service is missing, nothing is copied but the tip toast still appears.
    val clipboard = getSystemService(ClipboardManager::class.java)
    val data = ClipData.newPlainText("", string)
    clipboard?.setPrimaryClip(data)
    showToastCached(tips)
}

@SuppressLint("DiscouragedApi")
fun Context.useLargeLayout(): Boolean {
    return try {
        // A configuration without this resource counts as the normal layout.
        resources.getBoolean(R.bool.config_useLargeLayout)
    } catch (_: Resources.NotFoundException) {
        false
    }
}

/**
 * Computed once per process from the application's package, so later calls do not query the
 * package manager.
 */
private val appVersionCode: Long by lazy {
    try {
        val packageInfo = AccountManager2.instance().realApplication.packageManager
            .getPackageInfo(AccountManager2.instance().realApplication.packageName, 0)
        // longVersionCode exists from Android 9; older versions fall back to the int versionCode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode
        } else {
            @Suppress("DEPRECATION")
            packageInfo.versionCode.toLong()
        }
    } catch (e: PackageManager.NameNotFoundException) {
        Logger5.warn(
            "common-extensions",
            "Couldn't get version info for package name: ${AccountManager2.instance().realApplication.packageName}"
        )
        // An unknown package yields 0, which is then cached like any other value.
        0L
    }
}

/**
 * The receiver is not used; the cached application value is returned.
 */
fun Context.versionCode(): Long = appVersionCode

fun Context.versionName(): String? {
    return try {
        // Unlike versionCode, this is looked up on every call, for this context's package.
        packageManager.getPackageInfo(packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        Logger5.warn("common-extensions", "Couldn't get version info for package name: $packageName")
        null
    }
}

/**
 * Truncates toward zero rather than rounding as dpToPx does, and follows the user's font scale.
 */
fun Context.spToPx(sp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics).toInt()

/**
 * Load avatar with Glide.
 */
fun ImageView.loadAvatar(uri: Uri) {
    // No error image is set and the activity state is not checked, unlike loadAvatarUrl.
    Glide.with(this).load(uri).apply(RequestOptions().placeholder(R.drawable.ic_avatar_default)).into(this)
}

/**
 * Load avatar with Glide.
 */
fun ImageView.loadAvatar(url: String) {
    Glide.with(this).load(url).apply(RequestOptions().placeholder(R.drawable.ic_avatar_default)).into(this)
}

fun Activity.showLoadingDialog(): Dialog {
    val builder = COUIAlertDialogBuilder(this, DialogR.style.COUIAlertDialog_Rotating)
    builder.setTitle(R.string.nova_community_loading)
    // show() creates the dialog window, so the decor view exists when the animation is bound.
    return builder.show().also { it.bindLoadingAnimation() }
}

/**
 * Starts and stops the progress animation together with the dialog window.
 */
private fun AlertDialog?.bindLoadingAnimation() {
    // A null dialog or window leaves the dialog without the binding.
    val decorView = this?.window?.decorView ?: return
    val progressView = decorView.findViewById<EffectiveAnimationView>(DialogR.id.progress)
    decorView.viewTreeObserver?.addOnWindowAttachListener(object : ViewTreeObserver.OnWindowAttachListener {
        override fun onWindowAttached() {
            progressView?.s()
        }

        override fun onWindowDetached() {
            progressView.r()
        }
    })
}

/**
 * Shows the login bottom sheet on the current activity.
 */
private fun showLoginBottomSheet() {
    val activity = AccountManager2.instance().currentActivity ?: return
    // Returns early for a dead activity or a sheet already showing, so repeated calls keep at most
    // one sheet open.
    if (!activity.isActivityAlive() || isBottomSheetShowing()) return

    val inflater = LayoutInflater.from(activity)
    val binding = LoginSheetBinding.inflate(inflater, null, false)

    // 创建 BottomSheetDialog
    val sheet = COUIBottomSheetDialog(activity, R.style.BottomSheetDialog)
    sheet.setContentView(binding.root)

    // 设置按钮点击事件
    binding.loginButton.setOnClickListener {
        sheet.dismiss()
        // Cleared here as well as in the dismiss listener, so no stale sheet is reported as
        // showing.
        dialogRef = null
        gotoLogin()
    }

    sheet.setOnDismissListener {
        dialogRef = null
    }

    // 显示 sheet
    if (activity.isActivityAlive()) {
        // Set just before show, so isBottomSheetShowing sees this sheet from then on.
        dialogRef = WeakReference(sheet)
        sheet.show()
    }
}

fun showLoginSheet() {
    showLoginBottomSheet()
}

/**
 * 根据是否存盘过登录信息选择登出还是去登录
 */
fun checkLoginOrLogout() {
    val logged = DataStore.instance.getPreference("already_logged", false)
    // A stored login leads to a full logout first, with the login screen opened from mainLock
    // after the logout's main-thread step.
    if (logged) {
        // 已登录过，主动登出后去登录
        logout(UnauthorizedException(), mainLock = { gotoLogin() })
    } else {
        // With no stored login, the login screen opens straight away on the main thread.
        runOnMainThread { gotoLogin() }
    }
}

/**
 * Uses the device's current time zone, so the same Date can map to different calendar days in
 * different zones.
 */
val Date.localDate: LocalDate
    get() = toInstant().atZone(ZoneId.systemDefault()).toLocalDate()

fun Date.toLocalDate(): LocalDate = localDate

fun <T> PageData<T>?.withPage(page: Int, pageSize: Int): PageData<T>? {
    // A null page passes through unchanged.
    this?.updatePageAndCheckHasMore(page, pageSize)
    return this
}

fun <T> UiState2<PageData<T>>.withPage(page: Int, pageSize: Int): UiState2<PageData<T>> {
    // Non-success states are returned untouched; only Success data gets its page updated.
    if (this is UiState2.Success) {
        data.updatePageAndCheckHasMore(page, pageSize)
    }
    return this
}

internal fun sendLogoutMessage(e: UnauthorizedException) {
    // No report is sent when English is forced or reporting is off; a missing AccountService also
    // skips it.
    if (AppFlags.isForcedEnglish() || !AppFlags.isReportingEnabled()) return
    (AccountManager2.instance().getCommunityService("AccountService") as? AccountService)?.run {
        val params = Bundle().apply {
            putString("message", e.message)
        }
        // The exception message travels under "message" and may be null.
        process(params)
    }
}

fun handleUserDeactivated(e: UserDeactivatedException) {
    // While the login sheet is up, further deactivation errors are ignored, so the logout and
    // sheet are not repeated.
    if (isBottomSheetShowing()) return
    AccountManager2.applicationScope().launch {
        withContext(DispatcherProvider.io()) {
            // Unlike logout, there is no awaitDelay step and no caller block; the login sheet
            // follows on the main dispatcher.
            AccountManager2.instance().globalPresenter.logout(2)
            LiveDataBus.getLiveEvent<Unit>("event_user_login_out").post(Unit)
        }
        withContext(DispatcherProvider.main()) {
            showLoginSheet()
        }
    }
}

fun Exception.showException(@StringRes resId: Int? = null) {
    // Deactivation is handled by handleUserDeactivated, so no toast is shown for it here.
    if (this is UserDeactivatedException) return
    if (this is ServerException) {
        // Server errors show their own message, or "Server error" when they have none; every other
        // exception shows resId or the generic server-error text.
        AccountManager2.instance().realContext.showToastCached(this.messageF())
    } else {
        AccountManager2.instance().realContext.showToastRes(
            resId ?: R.string.nova_community_message_server_error
        )
    }
}

fun Context.showToastCached(text: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
    // A null text falls back to the generic server-error string, which is then also the cache key.
    val message =
        text ?: AccountManager2.instance().getNormalString(R.string.nova_community_message_server_error)
    // A still-cached toast with the same text is cancelled first, so repeats replace each other
    // instead of queueing.
    toastCache.get(message)?.get()?.cancel()
    val toast = Toast.makeText(this, message, duration)
    toastCache.put(message, WeakReference(toast))
    toast.show()
}

fun UiState2.Error.showRequestError(resId: Int? = null) {
    // Same three-way choice as showException, applied to the exception held by the error state.
    when (exception) {
        is UserDeactivatedException -> return
        is ServerException -> AccountManager2.instance().realContext.showToastCached(
            exception.messageF()
        )

        else -> AccountManager2.instance().realContext.showToastRes(
            resId ?: R.string.nova_community_message_server_error
        )
    }
}

/**
 * Performs logout with a default unauthorized exception.
 */
fun logoutIfNeeded() {
    logout(UnauthorizedException())
}

fun hasAccountApp(): Boolean {
    return (AccountManager2.instance().getCommunityService("AccountService") as? AccountService)
        ?.isHasAccountApp() ?: false
}

/**
 * 创建持久化或非持久化的 Flags 实例
 *
 * 仅创建标志实例，不执行任何 I/O 操作
 *
 * @param name 标志的唯一名称
 * @param persistent true 创建持久化标志
 */
fun createDataStoreFlags(name: String, persistent: Boolean): PreferenceFlag {
    // Only the object is created; the persistent kind differs by type alone here.
    return if (persistent) {
        PersistentPreferenceFlag(name)
    } else {
        PreferenceFlag(name)
    }
}

fun Context.openUserHomepageForUser(user: UserInfo, referer: String, entryName: String) {
    openUserHomepage(user.id, referer, entryName)
}

/**
 * 判断是否是用户账号登录的，且未拿到 Session
 */
fun isLoggedInWithoutSession(): Boolean {
    // All three must hold: web login, a logged-in account, and a session token that is null or
    // empty.
    return isWebLogin() &&
            AccountManager2.instance().isLoggedIn() &&
            AppFlags.sessionToken().isNullOrEmpty()
}

/**
 * Dismisses a loading dialog, keeping it on screen for at least 300 ms after start.
 */
fun Dialog.dismissLoadingDialog(start: Long) = dismissAfter(start)

fun Context.getStatusBarHeight(): Int = statusBarHeight

/** The status bar height in dp, the unit a web page lays out in. */
fun Context.getStatusBarHeightDp(): Int = (statusBarHeight / resources.displayMetrics.density).roundToInt()

fun Context.getActionBarHeight(): Int = actionBarHeight

/** The same check for callers that hand the activity in (null counts as not alive). */
@JvmName("isActivityAliveOf")
fun isActivityAlive(activity: Activity?): Boolean = activity != null && activity.isActivityAlive()

/** The same lookup for callers that hand the context in. */
@JvmName("resolveAttrColorOf")
fun resolveAttrColor(context: Context, attrId: Int): Int = context.resolveAttrColor(attrId)
