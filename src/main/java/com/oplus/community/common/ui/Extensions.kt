package com.oplus.community.common.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.jzvd.Jzvd
import com.dalreren.perftest.AccountManager2
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.common.ui.architecture.BaseActivity
import com.oplus.community.common.ui.architecture.BaseFragment
import com.oplus.community.common.ui.custommedia.JZMediaExo
import com.oplus.community.common.ui.umviewholder.ItemWrapper
import com.oplus.community.common.ui.view.VideoPlayerView
import com.oplus.community.common.utils.ArticleLikeDto
import com.oplus.community.common.utils.EmoticonPatterns
import com.oplus.community.common.utils.UserChecker
import com.oplus.community.common.utils.formatCountText
import com.oplus.community.common.utils.getArticleDisplayName
import com.oplus.richtext.core.drawable.EmoticonDrawable
import com.oplus.richtext.core.spans.EmoticonImageSpan
import com.oplus.richtext.core.spans.StickerSpan
import dialog.AlertDialogBuilder
import image.ImageDrawable
import com.dalreren.perftest.Logger
import java.util.HashSet
import kotlin.math.roundToInt
import spans.SpanInfo

fun String.removeInvisibleChars(): String =
    this.replace("\u200c", "").replace("\u200b", "").replace("\uFEFF", "").replace("\u200E", "")
        .replace("\u200a\u200a", "").replace("\u200a\n", "").replace("\u2009\n", "").replace("\n", "")

internal fun CharSequence.replaceStickerSpansWithText(isReplaceEmptyForStickerImage: Boolean): String {
    var processedText = this.toString()
    val stickerSpanList = this.collectSpanInfos()
    for (stickerSpan in stickerSpanList) {
        // The span's text is replaced at every place it occurs in the string, not just at the
        // span's own range. Repeated sticker text is therefore replaced once per span, and
        // identical plain text outside any span is replaced as well.
        processedText = processedText.replace(
            stickerSpan.text.toString(), if (isReplaceEmptyForStickerImage) "" else " "
        )
    }
    return processedText
}

fun CharSequence.getTextLength(isDeleteLineBreak: Boolean,isReplaceEmptyForStickerImage:Boolean = false): Int {
    val textString = this.replaceStickerSpansWithText(isReplaceEmptyForStickerImage)
    return if (isDeleteLineBreak) {
        // removeInvisibleChars also drops every newline, so with isDeleteLineBreak set, line
        // breaks are not counted. For example, "ab\ncd" counts as 4 instead of 5.
        textString.removeInvisibleChars().length
    } else {
        textString.length
    }
}

fun Spanned.applyEmoticonSpans(): Spanned {
    return SpannableString.valueOf(this).apply {
        EmoticonPatterns.pattern.matcher(this).also { matcher ->
            while (matcher.find()) {
                val packId = matcher.group(1)
                val emoticonId = matcher.group(2)
                val start = matcher.start()
                val end = matcher.end()

                if (packId != null && emoticonId != null) {
                    val context = AccountManager2.getInstance().realContext
                    // Every emoticon is drawn as a square 40dp wide and high, whatever the
                    // original image size.
                    val drawableSize = context.resources.getDimensionPixelOffset(R.dimen.dp_40)

                    // Use EmoticonDrawable for emoticon rendering
                    val drawable =
                        EmoticonDrawable(
                            AppCompatResources.getDrawable(context, R.drawable.emoticon_placeholder),
                            packId, emoticonId,
                        )
                    drawable.setBounds(0, 0, drawableSize, drawableSize)
                    // Only matches that have both a pack id and an emoticon id get a span. Any
                    // other match stays as plain text.
                    setSpan(
                        EmoticonImageSpan(drawable),
                        start,
                        end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                    )
                }
            }
        }
    }
}

fun EditText.watchTextLimit(
    limitTips: TextView,
    limit: Int,
    callback: ((Boolean) -> Unit)? = null,
) = addTextChangedListener(object : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) = Unit

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) = Unit

    override fun afterTextChanged(s: Editable?) {
        val textCount = s?.length ?: 0
        // The tips show how far over the limit the text is. For example, 105 characters with a
        // limit of 100 gives 5. The callback is called on every change, including when the text is
        // back under the limit.
        val isExceeded = textCount > limit
        callback?.invoke(isExceeded)
        if (isExceeded) {
            val editContext = this@watchTextLimit.context
            limitTips.apply {
                visibility = View.VISIBLE
                text = editContext.resources.getQuantityString(
                    com.oplus.community.common.R.plurals.nova_community_text_exceeded,
                    textCount - limit,
                    textCount - limit,
                )
                setTextColor(
                    ContextCompat.getColor(
                        editContext,
                        com.oplus.community.common.R.color.coui_common_warning_color,
                    ),
                )
            }
        } else {
            limitTips.visibility = View.GONE
        }
    }
})

/**
 * Add a listener that counts the input text and displays the text
 *
 * @param countTips A text that counts the TextView of the content
 * @param maxCount  Maximum counted characters
 * @param callback  Callback to save content after editing text
 * @param isDeleteLineBreak Whether to delete line breaks
 */
internal fun EditText.watchCountLimit(
    countTips: TextView,
    maxCount: Int,
    callback: ((String) -> Unit)? = null,
    isDeleteLineBreak: Boolean = false,
) {
    // The counter starts at zero even if the field already holds text, and it is only updated on
    // the next edit.
    countTips.text = formatCountText(0, maxCount)
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int,
        ) = Unit

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int,
        ) = Unit

        override fun afterTextChanged(s: Editable?) {
            // With isDeleteLineBreak false, each sticker span's text still counts as one space.
            // Invisible characters are stripped only when it is true.
            val currentCount = s?.getTextLength(isDeleteLineBreak) ?: 0
            val editContext = this@watchCountLimit.context
            countTips.apply {
                text = formatCountText(currentCount, maxCount)

                if (currentCount > maxCount) {
                    setTextColor(
                        ContextCompat.getColor(
                            editContext,
                            com.oplus.community.common.R.color.coui_common_warning_color,
                        ),
                    )
                } else {
                    setTextColor(
                        ContextCompat.getColor(editContext, com.oplus.community.common.R.color.coui_common_hint_color),
                    )
                }
            }

            // The callback receives the raw text, including stickers and invisible characters, not
            // the counted length.
            if (s != null) {
                callback?.invoke(s.toString())
            }
        }
    })
}

internal fun BaseActivity.replaceBaseFragment(
    @IdRes id: Int,
    fragment: BaseFragment<out ViewDataBinding>,
) {
    supportFragmentManager.commit {
        setReorderingAllowed(true)
        replace(id, fragment)
    }
}

internal fun BaseActivity.replaceFragment(
    @IdRes id: Int,
    fragment: Fragment,
) {
    supportFragmentManager.commit {
        setReorderingAllowed(true)
        replace(id, fragment)
    }
}

internal fun BaseActivity.replaceFragmentByClass(
    @IdRes id: Int,
    fragmentClass: Class<out Fragment>,
    bundle: Bundle?,
) {
    supportFragmentManager.commit {
        setReorderingAllowed(true)
        replace(id, fragmentClass, bundle)
    }
}

/**
 * Set up the Toolbar and display the back arrow
 */
internal fun BaseActivity.setupToolbarById(@IdRes id: Int) {
    val toolbar = findViewById<Toolbar>(id)
    setupToolbar(toolbar)
}

internal fun BaseActivity.setupToolbar(toolbar: Toolbar) {
    setSupportActionBar(toolbar)

    supportActionBar?.apply {
        // Show the back button on the left of the page
        setDisplayHomeAsUpEnabled(true)
    }
}

internal fun VideoPlayerView.setupVideoPlayer(
    url: String?,
    poster: String?,
    title: String?,
    owner: LifecycleOwner,
) {
    setPoster(poster)
    url?.let {
        // Without a url only the poster is set, but the view still observes the lifecycle.
        setUp(it, title, Jzvd.SCREEN_NORMAL, JZMediaExo::class.java)
    }
    owner.lifecycle.addObserver(this)
}

internal fun Context.showAlertDialogWithResIds(
    @StringRes titleId: Int? = null,
    @StringRes contentId: Int? = null,
    customView: View? = null,
    @StringRes positiveId: Int? = null,
    @StringRes negativeId: Int? = null,
    positiveCallback: (() -> Unit)? = null,
    negativeCallback: (() -> Unit)? = null,
) = showAlertDialog(
    titleId?.let { getString(it) },
    contentId?.let { getString(it) },
    customView,
    positiveId?.let { getString(it) },
    negativeId?.let { getString(it) },
    positiveCallback,
    negativeCallback,
)

/**Displays an AlertDialog with customizable title, content, and buttons.
 * @param title Optional title text.
 * @param content Optional message content.
 * @param customView Optional custom view to embed within the dialog.
 * @param positiveText Optional label for the positive button.
 * @param negativeText Optional label for the negative button.
 * @param positiveCallback Optional callback when the positive button is clicked.
 * @param negativeCallback Optional callback when the negative button is clicked.
 */
internal fun Context.showAlertDialog(
    title: String?,
    content: String?,
    customView: View?,
    positiveText: String?,
    negativeText: String?,
    positiveCallback: (() -> Unit)?,
    negativeCallback: (() -> Unit)?,
): AlertDialog {
    val builder = AlertDialogBuilder(this)

    // Empty strings are treated like null, so a blank label never produces a button and a blank
    // title never produces a title.
    if (!title.isNullOrEmpty()) {
        builder.setTitle(title)
    }
    if (!content.isNullOrEmpty()) {
        builder.setMessage(content)
    }
    if (customView != null) {
        builder.setView(customView)
    }
    if (!positiveText.isNullOrEmpty()) {
        builder.setPositiveButton(positiveText) { _, _ ->
            positiveCallback?.invoke()
        }
    }
    if (!negativeText.isNullOrEmpty()) {
        builder.setNegativeButton(negativeText) { _, _ ->
            negativeCallback?.invoke()
        }
    }
    return builder.create().apply { show() }
}

/**
 * Dispatch a click event to the provided OnClickListener. If the listener is null, nothing happens.
 * @param listener The OnClickListener to invoke.
 */
internal fun View.dispatchClick(listener: View.OnClickListener?) {
    listener?.onClick(this)
}

/**
 * Build an ArticleLikeDto from this CircleArticle with the like state toggled.
 * The DTO's change callback forwards to [block].
 */
internal fun CircleArticle.convertArticleLikeParams(block: ((ArticleLikeDto) -> Unit)?) =
    ArticleLikeDto(
        id = id,
        topicId = topicId,
        isLiked = !isLiked,
        likeCount = if (isLiked) likeCount - 1 else likeCount + 1,
        isCommentEnable = isCommentEnabled,
        content = this.title,
        circleName = circleInfo?.name,
        userName = this.getArticleDisplayName(),
        isSelf = UserChecker.isCurrentUser(userInfo?.id),
        onChanged = { articleLikeCallback -> block?.invoke(articleLikeCallback) },
    )

/**
 * Only hiddenType values 2 and 3 count as hidden content.
 */
internal fun CircleArticle.hasHiddenContent() = hiddenType == 2 || hiddenType == 3
/**
 * Retrieves a list of span information including text and position data from a spanned CharSequence.
 * @param start The starting index for span retrieval.
 * @param end The ending index for span retrieval.
 * @return A list of [SpanInfo] objects containing text, start, end positions, and the associated span.
 */
fun CharSequence.collectSpanInfos(start: Int? = null, end: Int? = null): MutableList<SpanInfo> {
    val stickerSpanList = mutableListOf<SpanInfo>()
    if (this is Spanned) {
        getStickerSpans(start,end)?.forEach { stickerSpan ->
            val spanStart = this.getSpanStart(stickerSpan)
            val spanEnd = this.getSpanEnd(stickerSpan)
            val text = this.subSequence(spanStart, spanEnd)
            stickerSpanList.add(SpanInfo(text, spanStart, spanEnd, stickerSpan))
        }
    }
    return stickerSpanList
}

/**This method returns an array of StickerSpan objects present in the current CharSequence.
 * It only performs the span retrieval if the text is non-empty and is Spanned.
 */
fun CharSequence.getStickerSpans(start: Int? = null, end: Int? = null): Array<StickerSpan>? {
    // An empty text returns null rather than an empty array. That is why callers use ?. before
    // iterating.
    if (this.isEmpty()) {
        return null
    }
    // A null bound means the whole text, from 0 to length.
    val safeStart = (start?:0).coerceIn(0, this.length)
    // Both bounds are clamped to 0..length. A start past the end yields an empty range rather than
    // an exception.
    val safeEnd = (end?:this.length).coerceAtLeast(0).coerceAtMost(this.length)
    return ((this as? Spanned)?.getSpans(safeStart, safeEnd, StickerSpan::class.java))

}

fun distinctArticles(list: List<ItemWrapper<*>>): List<ItemWrapper<*>> {
    val seen = HashSet<Any>()
    val result = mutableListOf<ItemWrapper<*>>()
    // h0 is applied to the list before it is iterated, so the order and content seen here are
    // whatever h0 yields. The first item for each key is kept and later duplicates are dropped.
    for (item in list.h0()) {
        // Articles are keyed by their id, other items by their value's hash code
        val key = when (val element = item.value) {
            is CircleArticle -> element.id
            else -> element?.hashCode() ?: 0
        }
        // Articles and other items share one set, so an article id equal to another item's hash
        // code counts as a duplicate. Every null value maps to key 0 and only the first of them is
        // kept.
        if ( seen.add(key) ) {
            result.add(item)
        }
    }
    return result
}

internal fun Float.dpToPx(resources: Resources): Int {
    val density = resources.displayMetrics.density
    return (this * density).roundToInt()
}

internal fun takeRecentItems(list: MutableList<ItemWrapper<*>>): List<ItemWrapper<*>> = mutableListOf<ItemWrapper<*>>().apply{

    if (list.isNotEmpty()) {
        val itemSize = list.size
        // Select up to the last 20 data points for retrieval
        if (itemSize > 20) {
            addAll(list.subList(itemSize - 20, itemSize))
        } else {
            addAll(list)
            // When the list has 20 or fewer items it is emptied right away, so the removeAll below
            // has nothing left to remove and the whole list is returned. With more than 20, only
            // the last 20 are copied and removeAll then drops them from the source. Items are
            // compared by equals, so an earlier item equal to one of the last 20 is removed too.
            list.clear()
        }
        //Delete processed data
        list.removeAll(this@apply)
    }
}

/**
 * Remove the first item of [list] matching [predicate] and invoke [onRemoved] if an item was removed.
 *
 * @param predicate The condition an item must match; no item matches when it is null.
 * @param onRemoved Called after an item was removed.
 */
fun removeFirstMatching(list: MutableList<ItemWrapper<*>>, predicate: ((ItemWrapper<*>) -> Boolean)?, onRemoved: (() -> Unit)?) {
    val position = list.indexOfFirst{
        // A null predicate matches nothing, so the list is left unchanged and onRemoved is not
        // called.
        predicate?.invoke(it) == true
    }
    if (position in list.indices) {
        list.removeAt(position)
        onRemoved?.invoke()
    }
}

/**
 * Creates a new `SpannableString` from the current `CharSequence` with re-enabled sticker spans.
 * This function clones all `StickerSpan`s from the original `CharSequence`, enables them,
 * and applies the cloned spans to the new `SpannableString` at the same positions.
 *
 * @return A new `SpannableString` with the text from the original `CharSequence`,
 *         and with new sticker spans applied.
 */
fun CharSequence.resetStickerSpans(): SpannableString {
    val result = SpannableString(this)
    val spanInfoList = this.collectSpanInfos()
    for (spanInfo in spanInfoList) {
        // The original span object is removed from the copy and replaced with an enabled clone, so
        // the source CharSequence and the copy never share a StickerSpan instance. Toggling one
        // does not affect the other.
        result.removeSpan(spanInfo.span)
        val clonedStickerSpan = spanInfo.span.clone()
        if (clonedStickerSpan is StickerSpan) {
            clonedStickerSpan.isEnabled = true
            // Apply the new sticker span to the new SpannableString
            result.setSpan(clonedStickerSpan, spanInfo.start, spanInfo.end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
    }
    return result
}

fun CharSequence.copyStickerSpans(): SpannableString {
    // Copying from toString() starts with no spans at all, so only sticker spans are carried over.
    // Emoticon and any other spans are dropped, unlike resetStickerSpans, which keeps them.
    val result = SpannableString(this.toString())
    val spanInfoList = this.collectSpanInfos()
    for (spanInfo in spanInfoList) {
        val clonedStickerSpan = spanInfo.span.clone()
        if (clonedStickerSpan is StickerSpan) {
            clonedStickerSpan.isEnabled = true
            result.setSpan(clonedStickerSpan, spanInfo.start, spanInfo.end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
    }

    return result
}

fun ImageDrawable.drawableToBitmap(): Bitmap {
        // The bitmap takes the drawable's intrinsic size. Bitmap.createBitmap throws if the width
        // or height is zero or less.
        val bitmap = Bitmap.createBitmap(
            intrinsicWidth,
            intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        setBounds(0, 0, canvas.width, canvas.height)
        draw(canvas)
        // Detaches the canvas from the bitmap once drawing is done.
        canvas.setBitmap(null)
        return bitmap
    }

internal val CircleArticle.shouldShowCommentToViewHiddenTips
    get() = this.hasHiddenContent() && (this.isCommentHidden || hiddenTips.isNullOrEmpty())


internal fun ViewGroup.inflateView(
    @LayoutRes layoutResId: Int,
): View = this.let {
    // The parent supplies the layout params, but because attachToRoot is false the view is not
    // added to it.
    return@let LayoutInflater.from(it.context).inflate(layoutResId, it, false)
}

internal fun FragmentStateAdapter.setupFragmentTransactionCallback() {
    this.registerFragmentTransactionCallback(object : FragmentStateAdapter.FragmentTransactionCallback() {
        override fun onFragmentMaxLifecyclePreUpdated(
            fragment: Fragment,
            maxLifecycleState: Lifecycle.State,
        ): OnPostEventListener {
            // Every fragment that reaches RESUMED is removed after the state change has been
            // applied. For any other state the default listener is used.
            return if (maxLifecycleState == Lifecycle.State.RESUMED) {
                object : OnPostEventListener {
                    // Remove the fragment once its max lifecycle has been set to RESUMED
                    override fun onPost() = removeFragment(fragment)
                }
            } else {
                super.onFragmentMaxLifecyclePreUpdated(fragment, maxLifecycleState)
            }
        }

        private fun removeFragment(fragment: Fragment) =
            fragment.parentFragmentManager.commit {
                remove(fragment)
            }
    })
}

internal val View.isRtl get() = layoutDirection == View.LAYOUT_DIRECTION_RTL

internal fun List<ItemWrapper<*>>.updateArticleLike(threads:CircleArticle,articleLikeDto: ArticleLikeDto){
    // Articles are matched on postId against the DTO's id, which is a different field from the id
    // used in convertArticleLikeParams. Only the first match is updated, and threads is updated
    // only when some item matched.
    val item = firstOrNull { (it.value as? CircleArticle)?.postId == articleLikeDto.id }
    item?.let {
        (it.value as? CircleArticle)?.apply {
            this.likeCount = articleLikeDto.likeCount
        }
        threads.likeCount = articleLikeDto.likeCount
    }
}

fun CharSequence.setStickerSpansEnabled(isEnabled: Boolean = true) {
    this.getStickerSpans()?.forEach{
        it.isEnabled = isEnabled
    }
}

fun RecyclerView.addVideoDetachListener() {
    addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            val jzvdStd = view.findViewById<View>(R.id.video_view)
            Logger.d("JZVD", "onChildViewDetachedFromWindow ${jzvdStd?.javaClass}")
            // The id lookup returns any View, so the type check is needed before Jzvd members are
            // used.
            if (jzvdStd != null && jzvdStd is Jzvd) {
                val currentJzvd = Jzvd.getCurrentJzvd()
                currentJzvd?.let { jzvd ->
                    jzvdStd.jzDataSource?.let{
                        val currentDataSource = jzvd.jzDataSource
                        // Release playback when the detached view shows the video that is currently playing
                        if (currentDataSource != null && it.containsTheUrl(currentDataSource.currentUrl)) {
                            // A fullscreen player is left running when its list item scrolls away.
                            // Only inline playback is released.
                            if (jzvd.screen != Jzvd.SCREEN_FULLSCREEN) {
                                Jzvd.releaseAllVideos()
                            }
                        }
                    }
                }
            }
        }
    })
}
