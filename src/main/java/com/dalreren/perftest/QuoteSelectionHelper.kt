/*
 * Attaches a quote action menu to one target at a time. The target is either a TextView, through
 * its selection action-mode callback, or an ImageView, through a long press that starts a floating
 * action mode. Binding either kind of target detaches the previous one. When the quote item is
 * tapped, the selection or attachment is wrapped with the author in a TextQuotable or
 * ImageQuotable and passed to callback, and then the mode is finished. Each started mode is stored
 * and the helper is registered with the view model, so finishActionMode can close the mode from
 * outside.
 */
package com.dalreren.perftest

import android.text.SpannableString
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.oplus.community.circle.R
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.utils.showToastRes
import com.oplus.community.data.parse.PrismBridge
import com.oplus.community.model.entity.AttachmentInfoDTO
import kotlin.math.max
import kotlin.math.min
import com.oplus.community.resources.R as ResourcesR

/**
 * 引用选择辅助类
 * 该类负责处理用户在不同的视图组件上（如TextView或图片）进行文本或图像的引用选择。
 * 它通过ActionMode提供了一种机制，允许用户引用选定的内容并回调处理。
 */
class QuoteSelectionHelper(
    // ViewModel引用，用于注册回调
    private val handler: AiAssistViewModel,
    val author: UserInfo,
    val callback: (PostDetail) -> Unit
) {
    /**
     * The current text target; bindTextView sets it and bindImageAttachment clears it.
     */
    private var textView: TextView? = null
    private var imageAttachment: Pair<ImageView, AttachmentInfoDTO>? = null
    /**
     * The live action mode: set when a mode is created and reset to null when it is destroyed.
     */
    private var actionMode: ActionMode? = null

    /**
     * 文本选择模式的回调接口实现
     */
    private val selectionCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            mode?.menuInflater?.inflate(R.menu.menu_quote, menu)
            bindActionMode(mode)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            // The quote item is visible only while the user is logged in.
            menu?.findItem(R.id.action_quote)?.isVisible = AccountManager2.appService().isLoggedIn()
            return false
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            if (item?.itemId == R.id.action_quote) {
                textView?.let {
                    // The ends are ordered because a backward drag leaves selectionStart above
                    // selectionEnd, and clamped because both are -1 when nothing is selected. For
                    // example, start 10 and end 4 give the range 4..10.
                    val start = min(it.selectionStart, it.selectionEnd).coerceAtLeast(0)
                    val end = max(it.selectionStart, it.selectionEnd).coerceAtLeast(0)
                    val selectedText = it.text
                    val quoteText = getQuoteText(selectedText, start, end, isConvertToLocalUrl = false)
                    // The blank check uses the unconverted text; only a non-blank result leads to
                    // the second pass with local-URL conversion.
                    if (quoteText.isBlank()) {
                        textView?.context?.showToastRes(ResourcesR.string.nova_community_quote_empty_content)
                    }else{
                        // 当用户选择引用的内容不为空时，将引用的内容转换为CommentExtra对象，并通过回调返回
                        val htmlText = getQuoteText(selectedText, start, end, isConvertToLocalUrl = true)
                        callback(TextQuotable(author, quoteText, htmlText))
                    }

                }
                // The mode is finished and the click counts as handled even when nothing was
                // quoted.
                mode?.finish()
                return true
            }
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode?) {
            clearActionMode()
        }
    }

    /**
     * 图像选择模式的回调接口实现
     */
    private val imageCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            mode?.menuInflater?.inflate(R.menu.menu_quote, menu)
            bindActionMode(mode)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            menu?.findItem(R.id.action_quote)?.isVisible = AccountManager2.appService().isLoggedIn()
            return false
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            if (item?.itemId == R.id.action_quote) {
                // With no bound attachment, the click closes the mode without calling back.
                imageAttachment?.let {
                    callback(ImageQuotable(author, it.second))
                }
                mode?.finish()
                return true
            }
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode?) {
            clearActionMode()
        }
    }

    /**
     * Only a SpannableString is cut to start..end and trimmed; any other content falls back to its
     * whole string form.
     */
    private fun getQuoteText(
        content: CharSequence?,
        start: Int,
        end: Int,
        isConvertToLocalUrl: Boolean
    ): String {
        var resultContent = content
        if (isConvertToLocalUrl) {
            // Spanned input is rewrapped as a SpannableString so that, after toLocal, it still
            // reaches the trimming path.
            resultContent = content?.let { if (it is android.text.Spanned) SpannableString(it.toLocal()) else it }
        }
        val spannableString = resultContent as? SpannableString
        val text = spannableString?.let { getTrimmedText(it, start, end) }
        if (text != null) {
            return text
        } else {
            return resultContent.toString()
        }
    }

    /**
     * 绑定ActionMode，并将当前辅助类注册到ViewModel
     */
    private fun bindActionMode(mode: ActionMode?) {
        actionMode = mode
        // Registration runs on every mode creation, for both the text and the image menus.
        handler.registerQuoteHelperCallback(this)
    }

    /**
     * 清除已绑定的ActionMode
     */
    private fun clearActionMode() {
        actionMode = null
    }

    /**
     * 获取去除首尾空白和开头换行符的文本
     */
    private fun getTrimmedText(text: SpannableString, start: Int, end: Int): String {
        var selectedText = text.subSequence(start, end).trim()
        try {
            while (selectedText.length > 1 && selectedText.startsWith("\n")) {
                selectedText = selectedText.removeRange(0, 1)
            }
        } catch (e: Exception) {
            // A failure in the newline loop is only logged, and the text as stripped so far is
            // still used.
            Logger.d("tag", "error", e)
        }

        // A blank range yields an empty string, which the caller turns into the empty-content
        // toast.
        return if (selectedText.isBlank()) {
            ""
        } else {
            // Non-blank selections go through PrismBridge.toHtmlFromText, so both the plain result
            // and the local-URL result come back in that converted form.
            PrismBridge.toHtmlFromText(selectedText)
        }
    }

    /**
     * 显示引用菜单，此处实际为图像长按事件的处理
     */
    private fun showQuoteMenu(view: View): Boolean {
        view.startActionMode(imageCallback, ActionMode.TYPE_FLOATING)
        // Returning true consumes the long press.
        return true
    }

    /**
     * 绑定图像附件到ImageView，并设置长按事件监听器
     */
    fun bindImageAttachment(imageView: ImageView, attachment: AttachmentInfoDTO) {
        // Rebinding the same view and attachment, compared by identity, does nothing.
        if (imageAttachment?.first === imageView && imageAttachment?.second === attachment) return
        // Removing the text callback and the old image listener leaves the new image as the only
        // active target.
        textView?.customSelectionActionModeCallback = null
        textView = null
        imageAttachment?.first?.setOnLongClickListener(null)
        imageAttachment = imageView to attachment
        imageView.setOnLongClickListener { this.showQuoteMenu(it) }
    }

    /**
     * 绑定TextView，并设置文本选择模式回调
     */
    fun bindTextView(textView: TextView) {
        // Rebinding the same TextView instance does nothing.
        if (this.textView === textView) return
        this.textView?.customSelectionActionModeCallback = null
        // Removing the image long-press listener and the old text callback leaves this TextView as
        // the only target.
        imageAttachment?.first?.setOnLongClickListener(null)
        imageAttachment = null
        textView.customSelectionActionModeCallback = selectionCallback
        this.textView = textView
    }

    /**
     * 结束当前的ActionMode
     */
    fun finishActionMode(){
        // Finishing the mode triggers onDestroyActionMode, which clears actionMode; with no active
        // mode this does nothing.
        actionMode?.finish()
    }
}
