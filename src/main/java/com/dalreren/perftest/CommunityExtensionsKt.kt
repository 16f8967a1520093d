/*
 * Gathers extension helpers used across the community screens. They cover rich-text span lookup,
 * cloning and length counting; input watchers that show over-limit or counter hints; fragment and
 * toolbar setup on BaseActivity; video player binding and release when RecyclerView rows leave the
 * window; alert dialogs; starting likes on articles and comments; and trimming or deduplicating
 * home lists. Most span helpers go through getSpansInRange, which yields null for empty or
 * non-Spanned text. getTextLength chains replaceSpanTexts and stripInvisibleChars, so counters see
 * each span's text as one space or nothing. The functions keep no state of their own; watchers and
 * listeners capture the views they update.
 */
package com.dalreren.perftest

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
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
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.jzvd.Jzvd
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.oplus.community.common.ui.R
import com.oplus.community.common.ui.architecture.BaseActivity
import com.oplus.community.common.ui.architecture.BaseFragment
import com.oplus.community.common.ui.custommedia.JZMediaExo
import com.oplus.community.common.ui.view.VideoPlayerView
import com.oplus.community.common.utils.lengthLimitText
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.CommentDTO
import com.oplus.community.model.entity.util.PageType
import com.oplus.community.resources.R as ResourcesR
import java.io.File

fun List<HomeItemType<*>>.updateLikeStatus(threads: CircleArticle, likeDto: LikeDto) {
    // The match only decides whether applyLike runs at all. A row counts when it holds a
    // CircleArticle whose id equals the id of likeDto's article, and applyLike is handed the whole
    // list rather than the found item.
    val item = find { data ->
        val itemData = data.data
        val threadId = (itemData as? CircleArticle)?.id
        val likeDtoThreadId = likeDto.article()?.id
        threadId == likeDtoThreadId
    }
    if (item != null) {
        ArticleListUtils.applyLike(this, threads, likeDto)
    }
}

fun CharSequence.getSpansInRange(start: Int? = null, end: Int? = null): Array<RichTextSpan>? {
    if (this.isEmpty()) {
        return null
    }
    if (this !is Spanned) {
        return null
    }
    // Out-of-range bounds are clamped to the text rather than rejected. For text of length 10,
    // start = -3 becomes 0 and end = 50 becomes 10, and a null start or end means the matching
    // edge of the text.
    val startIndex = start?.let { if (it < 0) 0 else if (it > this.length) this.length else it } ?: 0
    val endIndex = end?.let { if (it < 0) 0 else if (it > this.length) this.length else it } ?: this.length
    return this.getSpans(startIndex, endIndex, RichTextSpan::class.java)
}

fun CharSequence.getSpanInfos(start: Int? = null, end: Int? = null): List<SpanInfo> {
    val result = mutableListOf<SpanInfo>()
    if (this !is Spanned) {
        return result
    }
    // Each span is paired with its current start, end and covered text. This lets callers rebuild
    // or measure the text without querying the Spanned again.
    this.getSpansInRange(start, end)?.forEach { span ->
        val spanStart = this.getSpanStart(span)
        val spanEnd = this.getSpanEnd(span)
        val spanText = this.subSequence(spanStart, spanEnd)
        val info = SpanInfo(spanText, spanStart, spanEnd, span)
        result.add(info)
    }
    return result
}

fun CharSequence.setLocalSpans(isLocal: Boolean = true) {
    // No Spanned check is needed here because getSpansInRange already returns null for plain or
    // empty text, which makes the loop a no-op.
    this.getSpansInRange()?.forEach { span ->
        span.setLocal(isLocal)
    }
}

fun CharSequence.releaseSpans() {
    if (this !is Spanned) {
        return
    }
    this.getSpansInRange()?.forEach { span ->
        span.release()
    }
}

fun RecyclerView.installVideoDetachListener() {
    addOnChildAttachStateChangeListener(
        object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                return
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                // Recycled rows are searched for the shared video_view id. Only a player of type
                // Jzvd is compared against Jzvd.CURRENT_JZVD, and any other view found under that
                // id is ignored.
                val videoView = view.findViewById<View?>(R.id.video_view)
                Logger.log("JZVD", "onChildViewDetachedFromWindow " + videoView?.javaClass)
                if (videoView != null && videoView is Jzvd) {
                    val currentJzd = Jzvd.CURRENT_JZVD
                    releaseMatchingVideo(videoView, currentJzd)
                }
            }
        }
    )
}

fun String.stripInvisibleChars(): String {
    return this
        .replace("\u200C", "")
        .replace("\u200B", "")
        .replace("\uFEFF", "")
        .replace("\u200E", "")
        .replace("\u200A\u200A", "")
        .replace("\u200A\n", "")
        .replace("\u2009\n", "")
        .replace("\n", "")
}

fun CharSequence.replaceSpanTexts(isReplaceEmptyForStickerImage: Boolean): String {
    val spanInfos = this.getSpanInfos()
    var result = this.toString()
    // Every occurrence of each span's text is replaced in the plain string, with "" when sticker
    // images should count as nothing and " " otherwise. So "hi[s]" with a span over "[s]" becomes
    // "hi" or "hi ".
    spanInfos.forEach { info ->
        result = result.replace(
            info.text().toString(),
            if (isReplaceEmptyForStickerImage) "" else " "
        )
    }
    return result
}

fun EditText.addTextLimitWatcher(
    limitTips: TextView,
    limit: Int,
    onLengthChanged: ((Boolean) -> Unit)? = null,
) {
    addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as length 0, which hides the tip. The callback gets the
                // exceeded flag on every edit, before the tip is updated.
                val length = s?.length ?: 0
                val isExceeded = length > limit
                onLengthChanged?.invoke(isExceeded)
                if (isExceeded) {
                    limitTips.isVisible = true
                    // The plural quantity is the overflow, not the length. With limit 100 and 103
                    // characters the message is built for 3, and the same number fills the format
                    // argument.
                    limitTips.text =
                        context.resources.getQuantityString(
                            ResourcesR.plurals.nova_community_text_exceeded,
                            length - limit,
                            length - limit
                        )
                    limitTips.setTextColor(
                        ContextCompatBase.getColor(
                            this@addTextLimitWatcher.context,
                            ResourcesR.color.coui_common_warning_color
                        )
                    )
                } else {
                    limitTips.isVisible = false
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                return
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                return
            }
        })
}

fun EditText.addTextCounter(
    limitTips: TextView,
    limit: Int,
    onTextChanged: ((String) -> Unit)? = null,
    isDeleteLineBreak: Boolean = false,
) {
    // The counter shows 0 against the limit before any edit, because the watcher only fires once
    // the text changes.
    limitTips.text = lengthLimitText(0, limit)
    addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Length comes from getTextLength, so spans count as one space each and, when
                // isDeleteLineBreak is set, newlines and invisible characters are not counted. For
                // "ab" plus a sticker span "[x]", the count is 3.
                val length = s?.getTextLength(isDeleteLineBreak) ?: 0
                limitTips.text = lengthLimitText(length, limit)
                if (length > limit) {
                    limitTips.setTextColor(
                        ContextCompatBase.getColor(
                            this@addTextCounter.context,
                            ResourcesR.color.coui_common_warning_color
                        )
                    )
                } else {
                    limitTips.setTextColor(
                        ContextCompatBase.getColor(
                            this@addTextCounter.context,
                            ResourcesR.color.coui_common_hint_color
                        )
                    )
                }
                // The listener receives the raw text after the colour update, not the counted
                // form.
                s?.toString()?.let { onTextChanged?.invoke(it) }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                return
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                return
            }
        })
}

fun BaseActivity.replaceBindingFragment(
    @IdRes containerId: Int,
    fragment: BaseFragment<out ViewDataBinding>
) {
    // Reordering is enabled before replace is queued, inside the same transaction, so the fragment
    // manager may optimise the swap. The commit is asynchronous.
    supportFragmentManager.beginTransaction().apply {
        setReorderingAllowed(true)
        replace(containerId, fragment)
    }.commit()
}

fun BaseActivity.replaceFragment(@IdRes containerId: Int, fragment: Fragment) {
    supportFragmentManager.beginTransaction().apply {
        setReorderingAllowed(true)
        replace(containerId, fragment)
    }.commit()
}

fun BaseActivity.replaceFragmentByClass(
    @IdRes containerId: Int,
    fragment: Class<out Fragment>,
    bundle: Bundle?,
) {
    // Replacing by class lets the fragment manager instantiate the fragment and attach bundle as
    // its arguments, so the caller never holds the instance.
    supportFragmentManager
        .beginTransaction()
        .apply { setReorderingAllowed(true) }
        .replace(containerId, fragment, bundle)
        .commit()
}

fun BaseActivity.setupToolbarById(@IdRes toolbarLayoutId: Int) {
    // The id must resolve to a Toolbar in the current layout. A missing view or another view type
    // makes the cast throw.
    setupToolbar(findViewById<View?>(toolbarLayoutId) as Toolbar)
}

fun BaseActivity.setupToolbar(toolbar: Toolbar) {
    setSupportActionBar(toolbar)
    // The up arrow is enabled only when an action bar exists after setSupportActionBar.
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
}

fun VideoPlayerView.bindVideoPlayer(url: String?, poster: String?, title: String?, owner: LifecycleOwner) {
    // The poster is set even when url is null, so a row without a video still shows its image.
    // setUp is skipped in that case.
    setPoster(poster)
    url?.let {
        setUp(it, title, 0, JZMediaExo::class.java)
    }
    // Registering the player as a lifecycle observer ties its callbacks to owner. Repeated binds
    // to the same owner register the same observer again.
    owner.lifecycle.addObserver(this)
}

fun Context.showAlertDialogWithResIds(
    titleId: Int? = null,
    contentId: Int? = null,
    customView: View? = null,
    positiveId: Int? = null,
    negativeId: Int? = null,
    positiveCallback: (() -> Unit)? = null,
    negativeCallback: (() -> Unit)? = null,
): AlertDialog {
    // Null resource ids become null strings, which showAlertDialog then leaves out of the dialog.
    return showAlertDialog(
        titleId?.let { getString(it) },
        contentId?.let { getString(it) },
        customView,
        positiveId?.let { getString(it) },
        negativeId?.let { getString(it) },
        positiveCallback,
        negativeCallback
    )
}

fun Context.showAlertDialog(
    title: String? = null,
    content: String? = null,
    customView: View? = null,
    positive: String? = null,
    negative: String? = null,
    positiveCallback: (() -> Unit)? = null,
    negativeCallback: (() -> Unit)? = null,
): AlertDialog {
    val builder = COUIAlertDialogBuilder(this)
        .apply {
            // Null or empty strings leave out their part. A button without text is never added, so
            // its callback can never run.
            title
                ?.takeIf { text -> text.isNotEmpty() }
                ?.let { setTitle(it) }

            content
                ?.takeIf { text -> text.isNotEmpty() }
                ?.let { setMessage(it) }

            customView?.let { setView(it) }

            positive
                ?.takeIf { text -> text.isNotEmpty() }
                ?.let { text ->
                    setPositiveButton(text) { _, _ ->
                        positiveCallback?.invoke()
                    }
                }

            negative
                ?.takeIf { text -> text.isNotEmpty() }
                ?.let { text ->
                    setNegativeButton(text) { _, _ ->
                        negativeCallback?.invoke()
                    }
                }
        }

    // The bottom margin is applied to the dialog window after create and before show, so the first
    // frame already has it.
    val dialog = builder.create()
    setWindowBottomMargin(this, dialog.window)
    dialog.show()
    return dialog
}

// Calls Jzvd.releaseAllVideos() when the detached player holds the current player's source
// and the current player's screen is not 1.
private fun releaseMatchingVideo(jzvd: Jzvd, player: Jzvd?) {
    // The parameter is shadowed by its non-null form; with no current player there is nothing to
    // compare and nothing is released.
    val player = player ?: return
    val videoJzMediaInterfaceCache = jzvd.jzDataSource
    val playerMediaInterfaceCache = player.jzDataSource
    if (videoJzMediaInterfaceCache != null &&
        playerMediaInterfaceCache != null &&
        videoJzMediaInterfaceCache.containsTheUrl(playerMediaInterfaceCache.currentUrl) &&
        player.screen != 1
    ) {
        Jzvd.releaseAllVideos()
    }
}

fun TextView.addAttachStateListener(onAttached: ((TextView?) -> Unit)? = null, onDetached: ((TextView?) -> Unit)? = null ) {
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                // The cast always succeeds here because the listener is registered on this
                // TextView; the nullable type only mirrors the callback signature.
                onAttached?.invoke(view as? TextView)
            }
            override fun onViewDetachedFromWindow(view: View) {
                onDetached?.invoke(view as? TextView)
            }
        }
    )
}

fun View.dispatchClick(onClickListener: View.OnClickListener?) {
    // A null listener makes the call a no-op; otherwise this view is passed as the clicked view.
    onClickListener?.onClick(this)
}

fun CircleArticle.startArticleLike(block: ((Boolean, LikeDto) -> Unit)?,): LikeDto {
    // An empty list is passed, so applyLike gets only the article and the new dto to work on.
    return LikeDto(
        threads = this,
        block = block
    ).also {
        // likeArticle is started before the dto is returned, and the page is always
        // ThreadsListPage.
        // The request shows its like flag on the article at once.
        ArticleListUtils.applyLike(emptyList(), this, it)
    }
}

internal fun CommentDTO.startCommentLike(
    likePage: PageType,
    threadsId: Long?,
    threads: CircleArticle?,
    block: ((Boolean, LikeDto) -> Unit)?,
): LikeDto {
    // commentPair couples the thread id with this comment, so the dto carries both the comment and
    // the thread it belongs to.
    return LikeDto(
        threads = threads,
        commentPair = threadsId to this,
        block = block
    ).also {
        // The request shows its state on the comment at once (flag and count).
        if (it.isLike()) praise() else cancelPraise()
    }
}

// Keeps the first item per article id (or per data hash code for other items).
fun removeDuplicateItems(list: List<HomeItemType<*>>): List<HomeItemType<*>> {
    // HashSet.add returns false for a key already seen, so filter keeps only the first item per
    // key and preserves the original order.
    val seen = HashSet<Any>()
    return list.filter { item ->
        val rawData = item.data
        val id = when (rawData) {
            is CircleArticle -> rawData.id
            else -> rawData.hashCode()
        }
        seen.add(id)
    }
}

fun Float.dpToPx(resources: Resources): Int {
    // Dp is scaled by screen density and rounded to the nearest pixel. 2.5 dp at density 3.0 is
    // 7.5 and rounds to 8.
    val px = this * resources.displayMetrics.density
    return px.roundToInt()
}

// Moves the last 20 items (or all, if there are fewer) out of the list and returns them.
fun trimToRecentItems(list: MutableList<HomeItemType<*>>): List<HomeItemType<*>> {
    val removedItems = mutableListOf<HomeItemType<*>>()
    if (list.isNotEmpty()) {
        val threshold = 20
        if (list.size > threshold) {
            // subList is only a view of list, so its items are first copied into removedItems.
            // Only then is list changed, through removeAll on that separate copy. With 25 items,
            // the last 20 move out and 5 remain.
            val recentItems = list.subList(
                list.size - threshold,
                list.size
            )
            removedItems.addAll(recentItems)
            list.removeAll(removedItems)
        } else {
            removedItems.addAll(list)
            list.clear()
        }
    }
    return removedItems
}

fun removeFirstMatching(
    list: MutableList<HomeItemType<*>>,
    isSpecialItem: ((HomeItemType<*>) -> Boolean)? = null,
    updateUi: (() -> Unit)? = null
) {
    // A null predicate matches nothing, so index is -1, nothing is removed and updateUi is not
    // called. At most one item is removed per call.
    val index = list.indexOfFirst { isSpecialItem?.invoke(it) ?: false }
    if (index in list.indices) {
        list.removeAt(index)
        updateUi?.invoke()
    }
}

fun CharSequence.replaceSpansWithLocalCopies(): SpannableString {
    // SpannableString(this) copies the existing spans. Each one is removed and replaced with a
    // local clone at the same range, and a clone that is not a RichTextSpan leaves that range
    // without a span.
    val spannableString: SpannableString = SpannableString(this)
    this.getSpanInfos().forEach {
        val span = it.span()
        spannableString.removeSpan(span)
        val copy = span.cloneSpan()
        if (copy is RichTextSpan) {
            copy.setLocal(true)
            // SPAN_EXCLUSIVE_INCLUSIVE lets text typed right after a span's end extend it, while
            // text inserted at its start stays outside.
            spannableString.setSpan(copy, it.start(), it.end(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
    }
    return spannableString
}

fun CharSequence.copySpansAsLocal(): SpannableString {
    // The copy starts from plain text, so only local clones end up in the result and the source's
    // own spans are not touched.
    val spannableString: SpannableString = SpannableString(this.toString())
    this.getSpanInfos().forEach {
        val copy = it.span().cloneSpan()
        if (copy is RichTextSpan) {
            copy.setLocal(true)
            spannableString.setSpan(copy, it.start(), it.end(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
    }
    return spannableString
}

fun Drawable.drawableToBitmap(): Bitmap {
    // The bitmap takes the drawable's intrinsic size. A drawable without one reports -1, and
    // createBitmap rejects it.
    val bitmap = Bitmap.createBitmap(
        this.intrinsicWidth,
        this.intrinsicHeight,
        Bitmap.Config.ARGB_8888,
    )
    val canvas = Canvas(bitmap)
    // Bounds must match the canvas, or the drawable draws at its old bounds. setBitmap(null) then
    // detaches the canvas from the bitmap before it is returned.
    this.setBounds(0, 0, canvas.width, canvas.height)
    this.draw(canvas)
    canvas.setBitmap(null)
    return bitmap
}

/**
 * Only the path is built; the directory is not created here.
 */
fun Context.getVideoCacheDir(): File = File(cacheDir, "Video")

fun ViewGroup.inflateLayout(@LayoutRes layoutResId: Int): View {
    // attachToRoot is false, so the parent supplies layout params but the view is not added.
    // Callers such as adapters add it themselves.
    return LayoutInflater.from(this.context).inflate(layoutResId, this, false)
}

fun CharSequence.getTextLength(
    isDeleteLineBreak: Boolean,
    isReplaceEmptyForStickerImage: Boolean = false,
): Int {
    // Span text is replaced first so sticker or mention spans count as one space or nothing.
    // Line-break stripping then applies to the already replaced string.
    val replacedText = replaceSpanTexts(isReplaceEmptyForStickerImage)
    return if (isDeleteLineBreak) {
        replacedText.stripInvisibleChars().length
    } else {
        replacedText.length
    }
}

fun FragmentStateAdapter.registerFragmentCleanup() {
    val supportedCallback = object : FragmentStateAdapter.FragmentTransactionCallback() {
            private fun detachFragment(fragment: Fragment) {
                // commitAllowingStateLoss lets the detach go through even after the host has saved
                // its state.
                fragment.parentFragmentManager.beginTransaction()
                    .detach(fragment)
                    .commitAllowingStateLoss()
            }

            // Only when a fragment is about to be capped at RESUMED is a listener returned, and it
            // runs after the update to detach that fragment. Other states keep the default
            // behaviour.
            override fun onFragmentMaxLifecyclePreUpdated(
                fragment: Fragment,
                maxLifecycleState: Lifecycle.State,
            ): OnPostEventListener {
                if (maxLifecycleState == Lifecycle.State.RESUMED) {
                    return OnPostEventListener {
                        detachFragment(fragment)
                    }
                }
                return super.onFragmentMaxLifecyclePreUpdated(fragment, maxLifecycleState)
            }
        }
    registerFragmentTransactionCallback(supportedCallback)
}

fun View.isLayoutRtl() = layoutDirection == View.LAYOUT_DIRECTION_RTL
