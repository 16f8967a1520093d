/*
 * Renders one profile service entry, with its icon, title and "new" badge, and handles taps on it.
 * setData loads the icon for the current dark-mode state, sets the title and decides the badge
 * from click records stored as a JSON list under one DataStore key. A tap records the click in a
 * coroutine that hides the badge afterwards, then parses the app and web links. It stops if either
 * link is restricted or if canOpen returns true; otherwise it opens a link and logs an analytics
 * event. Any exception thrown on the click path is caught and logged.
 */
package com.oplus.community.profile.ui.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.ClickRecord
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.ItemServiceIconBinding
import com.dalreren.perftest.JsonUtils
import com.dalreren.perftest.Logger
import com.dalreren.perftest.ProfileServiceItem
import com.dalreren.perftest.UriParamParser
import com.dalreren.perftest.getViewScope
import com.oplus.community.common.utils.isDarkMode
import com.oplus.community.datastore.DataStore
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ServiceIcon : ConstraintLayout {

    private lateinit var binding: ItemServiceIconBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // The binding is attached directly to this layout, so the inflated views become its
        // children.
        binding = ItemServiceIconBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun setTitle(title: String?) {
        binding.titleText.text = title
    }

    /**
     * The badge is shown only when newFlag is 1 and no stored record has the item's id; a null
     * item hides it.
     */
    private fun setNewFlag(item: ProfileServiceItem?) {
        if (item != null && item.newFlag == 1) {
            binding.newFlag.visibility = if (isItemClicked(item)) GONE else VISIBLE
        } else {
            binding.newFlag.visibility = GONE
        }
    }

    /**
     * A null item returns without clearing, so any image already in the view stays.
     */
    private fun loadIcon(item: ProfileServiceItem?) {
        if (item == null) return

        val host = binding.badgeIcon
        Glide.with(host).load(
            if (host.context.isDarkMode) {
                item.darkImage
            } else {
                item.image
            }
        ).into(host)
    }

    fun setData(data: ProfileServiceItem?) {
        loadIcon(data)
        setTitle(data?.title)
        setNewFlag(data)
        // The listener captures this data, so each setData call replaces the target of the
        // previous one.
        setOnClickListener { handleClick(data) }
    }

    /**
     * recordClick only launches a coroutine, so the navigation below runs without waiting for the
     * click to be saved.
     */
    private fun handleClick(data: ProfileServiceItem?) {
        try {
            // 记录点击行为并更新UI
            data?.let {
                recordClick(it) {
                    binding.newFlag.visibility = GONE
                }
            }

            // 解析 app 和 web URI
            val appUri = data?.appLink?.let(Uri::parse)
            // A null link yields a null Uri, which the helpers below treat as an absent target.
            val webUri = data?.webLink?.let(Uri::parse)

            // 若任一 URI 被限制，则不执行打开操作
            if (isRestricted(appUri, webUri)) return

            // 任一 URI 通过 canOpen 检查时直接返回，不再执行后续打开操作
            if (canOpen(appUri, webUri)) return

            // 执行打开操作
            openAppOrWeb(appUri, webUri)

            // 日志记录
            logEntry(appUri, webUri, data?.title)
        } catch (e: Exception) {
            Logger.d("serviceClick", null, e)
        }
    }

    /**
     * 判断给定的任一 URI 是否属于受限制类型。
     *
     * @param appUri 应用内跳转链接
     * @param webUri 网页跳转链接
     * @return 若任一链接为受限类型，则返回 true
     */
    private fun isRestricted(appUri: Uri?, webUri: Uri?): Boolean {
        // The call is short-circuited, so the web link is not checked once the app link is found
        // restricted.
        return UriParamParser.isRestrictedUri(
            appUri,
            ignoreSchemes = true
        ) || UriParamParser.isRestrictedUri(
            webUri,
            ignoreSchemes = true
        )
    }

    /**
     * 依次对 app 与 web URI 调用 canOpenUri。
     *
     * @param appUri 应用内跳转链接
     * @param webUri 网页跳转链接
     * @return 若任一链接满足 canOpenUri，则返回 true，否则 false
     */
    private fun canOpen(appUri: Uri?, webUri: Uri?): Boolean {
        // Short-circuited as well: the web link is only checked when the app link fails.
        return UriParamParser.canOpenUri(context, appUri) || UriParamParser.canOpenUri(
            context,
            webUri
        )
    }

    /**
     * 尝试以合适方式打开 URI：
     * 1. 若 app 和 web 都存在，优先尝试用 app 打开，否则使用浏览器打开 web
     * 2. 只存在 app 或 web 时则单独尝试打开对应链接。
     *
     * @param appUri 应用内跳转链接
     * @param webUri 网页跳转链接
     */
    private fun openAppOrWeb(appUri: Uri?, webUri: Uri?) {
        when {
            // Example: with both links present, a false result from tryOpenInApp opens the web
            // link in the browser.
            appUri != null && webUri != null -> {
                if (!UriParamParser.tryOpenInApp(
                        context,
                        appUri
                    )
                ) UriParamParser.openInBrowser(context, webUri)
            }

            appUri != null -> UriParamParser.openUri(context, appUri)
            webUri != null -> UriParamParser.openUri(context, webUri)
        }
    }

    /**
     * 记录用户入口点击行为日志（如用于埋点/数据分析）。
     *
     * @param appUri 应用内跳转链接
     * @param webUri 网页跳转链接
     * @param title  入口标题（用于统计）
     */
    private fun logEntry(appUri: Uri?, webUri: Uri?, title: String?) {
        // Destination prefers the app link, falls back to the web link, and is null when neither
        // exists.
        Analytics.logEvent(
            "logEventProfileIconEntry",
            "screen_name" to "Profile_ProfileDetails",
            "destination" to (appUri ?: webUri),
            "button_name" to title
        )
    }

    private companion object {
        /**
         * One key holds the records for every item.
         */
        private const val KEY_ITEM_CLICKED = "key_item_clicked"
    }

    /**
     * 记录点击事件的本地存储，并触发外部回调。
     *
     * 此方法在协程中读取并更新本地点击记录，完成后在主调度器执行回调。
     *
     * @param item 被点击的服务项。
     * @param block 点击后的回调函数，通常用于 UI 更新，如隐藏新标记视图。
     */
    private fun recordClick(item: ProfileServiceItem, block: () -> Unit) {
        // Runs on the main dispatcher, so the preference read and write happen there; the callback
        // then runs on the main dispatcher.
        this.getViewScope().launch(DispatcherProvider.main()) {
            val json = DataStore.getPreference(KEY_ITEM_CLICKED, "")
            // A blank stored value becomes an empty list rather than a parse error.
            val recordJson = json.ifBlank { null }
            val oldList =
                recordJson?.let { JsonUtils.fromJsonList(it, ClickRecord::class.java) }.orEmpty().toMutableList()

            // The old record for this id is removed before a new one with the current time is
            // appended, so saving keeps at most one record per item.
            oldList.removeIf { it.itemId == item.id }
            oldList.add(ClickRecord(item.id, System.currentTimeMillis()))

            // If serialization returns null nothing is written, but the callback below still runs.
            JsonUtils.json2String(oldList)
                ?.let { DataStore.setValueWithCallback(KEY_ITEM_CLICKED, it) }
            withContext(DispatcherProvider.main()) {
                block()
            }
        }
    }

    /**
     * 检查服务项是否已被用户点击过。
     *
     * 通过查询本地存储中的点击记录来确定某个服务项是否已经被用户点击。
     *
     * @param item 需要检查的服务项。
     * @return 如果该服务项已被点击过，则返回true；否则返回false。
     */
    private fun isItemClicked(item: ProfileServiceItem): Boolean {
        // Reads storage synchronously on the calling thread; a blank value means no item has been
        // clicked yet.
        val json = DataStore.getPreference(KEY_ITEM_CLICKED, "")
            .ifBlank { null } ?: return false
        return JsonUtils.fromJsonList(json, ClickRecord::class.java)
            .firstOrNull { it.itemId == item.id } != null
    }
}
