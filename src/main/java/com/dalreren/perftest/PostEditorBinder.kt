/*
 * Binds draft editor items (a circle header, a title, rich-text blocks and replies) to
 * ArticleRichEditText views and forwards the views' events to the handlers held by a
 * RichTextEditorBinder. bindTitleItem and bindRichTextItem both go through bindEditTextListeners,
 * which installs one listener object per event kind; each nested listener class forwards to a
 * lambda, and most lambdas call a private on... method that checks the draft type or that the
 * binder is non-null before calling a handler. Text typed into a view flows back into the draft
 * item through subscribeSequentially or the span listener. Programmatic text loads are wrapped in
 * setTextChangeListenerEnabled(false)/(true) so that EditTextWatcher.afterTextChanged ignores
 * them. getContentMaxLength and the private limit helpers turn global settings into character
 * limits, with fixed fallbacks.
 */
package com.dalreren.perftest

import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.oplus.community.data.parse.PrismBridge
import globalsetting.GlobalSettingHelper
import com.oplus.richtext.editor.view.ArticleRichEditText

object PostEditorBinder {

    /**
     * Only read in the shown code: bindRichTextItem passes its negation to setUseSpanSerial, so
     * while it stays false every bound rich-text view has span serial turned on.
     */
    private var spanSerialDisabled = false

    private fun getPollMaxLength(): Int {
        // A missing settings object or a missing limit both count as 0 and so fall through to the
        // fallback below.
        var maxLength = GlobalSettingHelper.getGlobalSettingInfo()?.getPollContentLimit() ?: 0
        if (maxLength <= 0) {
            // Any non-positive limit is replaced, e.g. a stored limit of 0 or -1 gives 2000, while
            // a stored 500 is returned as is.
            maxLength = 2000
        }
        return maxLength
    }

    /**
     * Multi-line TitleItem items skip the stored limit and always take the fallback: 20
     * when DeviceInfoHelper is initialized, otherwise 100.
     */
    private fun getItemMaxLength(item: BaseDraftItem): Int {
        var maxLength = if (item is TitleItem && item.isMultiLine()) {
            0
        } else {
            // Single-line titles and all other item types read articleTitleLimit, and a missing
            // settings object yields 0.
            GlobalSettingHelper.getGlobalSettingInfo()?.articleTitleLimit ?: 0
        }
        if (maxLength <= 0) {
            // Example: a multi-line title with DeviceInfoHelper initialized gets 20; the same
            // title with it uninitialized gets 100.
            maxLength = if (DeviceInfoHelper.isInitialized) 20 else 100
        }
        return maxLength
    }

    private fun applyItemText(item: BaseArticleItem, text: Editable) {
        val draftItem = item.draftItem
        // Draft types other than these three are left unchanged, so the text is dropped for them.
        when (draftItem) {
            is TitleItem -> draftItem.text = text
            is ThreadTextBlock -> draftItem.text = text
            is ReplyDraftItem -> draftItem.setText(text)
        }
    }

    private fun subscribeSequentially(
        item: BaseArticleItem,
        actionCallback: RichTextEditorBinder?,
        editText: ArticleRichEditText,
        editable: Editable?
    ): Boolean {
        // Runs from afterTextChanged: it copies the edited text into the draft item, and its
        // result tells the watcher whether to stop before the cursor, enable, background and count
        // updates.
        val draftItem = item.draftItem
        when (draftItem) {
            is TitleItem -> {
                draftItem.text = editable
                return false
            }
            is ThreadTextBlock -> {
                draftItem.text = editable
                // Only body text blocks can stop the watcher chain, and only when the handler
                // reports the image/sticker limit; with no binder or no handler the result is
                // false.
                return actionCallback?.editorEventHandler?.handleImageStickerLimitTips(editText, editable ?: "") ?: false
            }
            is ReplyDraftItem -> {
                draftItem.setText(editable)
                return false
            }
            else -> return false
        }
    }

    private fun bindEditTextListeners(
        position: Int,
        item: BaseArticleItem,
        editText: ArticleRichEditText,
        actionCallback: RichTextEditorBinder?,
        updateFocus: (() -> Unit)?,
        showSoftInput: ((Boolean) -> Unit)?
    ) {
        // Each listener below is built from lambdas that capture this position and item, so a view
        // bound again for another item must go through this method again to route its events to
        // the new item.
        bindSpanListener(editText) { setItemText(item, it) }
        bindTextWatcher(
            editText, { text, sequence, start, count, after ->
                onBeforeTextChangedEvent(
                    item, text, sequence, start, count, after
                )
            },
            { text, sequence, start, before, count ->
                onTextChangedEvent(
                    item, actionCallback, text, sequence, start, before, count
                )
            },
            {
                // A true result makes EditTextWatcher return before its remaining callbacks.
                return@bindTextWatcher onAfterTextChangedCheck(item, actionCallback, editText, it)
            },
            { text, start, end ->
                onUpdateCursorInfo(actionCallback, position, text, start, end)
            },
            { onEnableEditing(actionCallback) },
            { count, editable ->
                onTextCountChanged(item, actionCallback, count, editable)
            }, { updateTitleBackground(item, actionCallback, editText) },
            { sequence ->
                return@bindTextWatcher isSameContent(item, sequence)
            })
        // The click listener only forwards the cursor index; whether it was a long click is not
        // passed on.
        bindTextClickListener(editText) {
            onTextClickEvent(actionCallback, position, item, editText, updateFocus, showSoftInput, it)
        }
        bindDeleteListener(editText) { onDeleteEditText(item, actionCallback, position) }
        // bindAttachListener removes earlier attach listeners first, so a rebound view keeps a
        // single attach listener for the current updateFocus.
        bindAttachListener(editText) { runFocusUpdate(updateFocus) }
        bindSelectionListener(editText) { selStart, selEnd ->
            onSelectionChangedEvent(actionCallback, position, selStart, selEnd)
        }
        // The focus callback runs only when the view gains focus, not when it loses it.
        bindFocusListener(editText) { onFocusChangedEvent(actionCallback, editText) }
        bindHoverListener(editText) { x, y ->
            onHoverEditText(
                actionCallback, position, editText, item, updateFocus, x, y
            )
        }
    }

    private fun setItemText(item: BaseArticleItem, editable: Editable) {
        applyItemText(item, editable)
    }

    private fun onBeforeTextChangedEvent(
        item: BaseArticleItem,
        contentView: ArticleRichEditText,
        sequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        // Stores the HTML of the text as it is before the change; isSameContent later compares
        // against it through consumeContent with the changed text.
        when (val draftItem = item.draftItem) {
            is ThreadTextBlock -> {
                draftItem.expectedContent = PrismBridge.toHtmlFromText(sequence)
            }
            else -> {}
        }
    }

    private fun onDeleteEditText(
        item: BaseArticleItem,
        actionCallback: RichTextEditorBinder?,
        position: Int
    ) {
        // Reached when backspace is pressed at the start of the field; only title and
        // article-content items are reported, with their adapter position.
        if (item is TitleItemType || item is ArticleContentItem) {
            if (actionCallback != null) {
                actionCallback.editorEventHandler?.handleDeleteEditText(item, position)
            }
        }
    }

    private fun runFocusUpdate(updateFocus: (() -> Unit)?) {
        updateFocus?.invoke()
    }

    private fun onSelectionChangedEvent(
        actionCallback: RichTextEditorBinder?,
        position: Int,
        selStart: Int,
        selEnd: Int
    ) {
        if (actionCallback != null) {
            actionCallback.editorEventHandler?.handleSelectionChangedEditText(position, selStart, selEnd)
        }
    }

    private fun onFocusChangedEvent(actionCallback: RichTextEditorBinder?, text: ArticleRichEditText) {
        if (actionCallback != null) {
            actionCallback.editorEventHandler?.handleFocusChangeEditText(text, text.selectionStart, text.selectionEnd)
        }
    }

    private fun onHoverEditText(
        actionCallback: RichTextEditorBinder?,
        position: Int,
        text: ArticleRichEditText,
        item: BaseArticleItem,
        updateFocus: (() -> Unit)?,
        x: Float,
        y: Float
    ) {
        if (actionCallback != null) {
            // The hover coordinates are first turned into a character offset with
            // getOffsetForPosition, so the handler gets a text index rather than pixels.
            actionCallback.richTextEditorHandler?.handleHoverEditText(
                position, text.getOffsetForPosition(x, y), item, text, updateFocus
            )
        }
    }

    private fun onTextChangedEvent(
        item: BaseArticleItem,
        actionCallback: RichTextEditorBinder?,
        contentView: ArticleRichEditText,
        sequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        // Only body text blocks report text changes. getTextChangedParams is called before
        // handleInputSpecialDataForEditText, and its return value is not used here.
        if (item.draftItem is ThreadTextBlock) {
            if (actionCallback != null) {
                actionCallback.editorEventHandler?.getTextChangedParams(start, before, count)
                actionCallback.editorEventHandler?.handleInputSpecialDataForEditText(contentView, count, sequence, start)
            }
        }
    }

    private fun onAfterTextChangedCheck(
        item: BaseArticleItem,
        actionCallback: RichTextEditorBinder?,
        text: ArticleRichEditText,
        editable: Editable?
    ): Boolean {
        return subscribeSequentially(item, actionCallback, text, editable)
    }

    private fun onUpdateCursorInfo(
        actionCallback: RichTextEditorBinder?,
        position: Int,
        editText: ArticleRichEditText,
        start: Int,
        end: Int
    ) {
        if (actionCallback != null) {
            actionCallback.editorEventHandler?.handleUpdateCursorInfo(position, start, end)
        }
    }

    private fun onEnableEditing(actionCallback: RichTextEditorBinder?) {
        if (actionCallback != null) {
            actionCallback.richTextEditorHandler?.handleEnable()
        }
    }

    private fun onTextCountChanged(
        item: BaseArticleItem,
        actionCallback: RichTextEditorBinder?,
        count: Int,
        editable: Editable?
    ) {
        // Counts are only reported for article-content items, even though every view's watcher
        // calls this.
        if (item is ArticleContentItem) {
            if (actionCallback != null) {
                actionCallback.editorEventHandler?.handleCurrentContentCount(count, editable)
            }
        }
    }

    private fun updateTitleBackground(
        item: BaseArticleItem,
        actionCallback: RichTextEditorBinder?,
        text: ArticleRichEditText
    ) {
        if (item is TitleItemType && actionCallback != null) {
            // The second argument passed to the background handler is null, the same as in
            // bindTitleItem.
            actionCallback.emptyHandler?.handleUpdateTitleBackground(text, null)
        }
    }

    private fun isSameContent(item: BaseArticleItem, sequence: CharSequence?): Boolean {
        val draftItem = item.draftItem
        // For anything other than a body text block this returns false, so the watcher never stops
        // early on content equality for titles or replies.
        return when (draftItem) {
            is ThreadTextBlock -> draftItem.consumeContent(PrismBridge.toHtmlFromText(sequence))
            else -> false
        }
    }

    private fun onTextClickEvent(
        actionCallback: RichTextEditorBinder?,
        position: Int,
        item: BaseArticleItem,
        text: ArticleRichEditText,
        updateFocus: (() -> Unit)?,
        showSoftInput: ((Boolean) -> Unit)?,
        cursorIndex: Int
    ) {
        if (actionCallback != null) {
            actionCallback.richTextEditorHandler?.handleClickEditText(position, cursorIndex, item, text, updateFocus, showSoftInput)
        }
    }

    /**
     * Removing before adding keeps attach listeners from piling up when the same view is bound
     * several times.
     */
    private fun bindAttachListener(editText: ArticleRichEditText, updateFocus: (() -> Unit)?) {
        editText.removeAttachStateListeners()
        editText.addAttachStateListener(AttachCallbackListener(updateFocus))
    }

    private fun bindTextClickListener(
        editText: ArticleRichEditText,
        clickEditTextCallback: ((Int) -> Unit)?
    ) {
        editText.onTextClickActionListener = TextClickListener(clickEditTextCallback)
    }

    private fun bindSelectionListener(
        editText: ArticleRichEditText,
        cursorChangeCallback: ((Int, Int) -> Unit)?
    ) {
        editText.setOnSelectionChangedListener(SelectionChangeListener(cursorChangeCallback))
    }

    private fun bindDeleteListener(
        editText: ArticleRichEditText,
        deleteActionCallback: (() -> Unit)?
    ) {
        editText.onDeleteActionListener = BackspaceListener(deleteActionCallback)
    }

    private fun bindFocusListener(
        editText: ArticleRichEditText,
        focusChangeCallback: (() -> Unit)?
    ) {
        // setOnFocusChangeListener replaces any earlier focus listener on the view.
        editText.setOnFocusChangeListener { view: View, tag: Boolean ->
            if (tag && view is ArticleRichEditText && focusChangeCallback != null) {
                focusChangeCallback.invoke()
            }
        }
    }

    private fun bindHoverListener(
        editText: ArticleRichEditText,
        hoverCallback: ((Float, Float) -> Unit)?
    ) {
        // Returning false leaves the hover event unconsumed, so the view's own hover handling
        // still runs.
        editText.setOnHoverListener { view: View?, motionEvent: MotionEvent ->
            if (hoverCallback != null) {
                hoverCallback.invoke(motionEvent.x, motionEvent.y)
            }
            false
        }
    }

    private fun bindSpanListener(
        editText: ArticleRichEditText,
        setItemTextCallback: (Editable) -> Unit
    ) {
        editText.setSpanAppliedListener(SpanAppliedListener(setItemTextCallback))
    }

    private fun bindTextWatcher(
        editText: ArticleRichEditText,
        setBeforeTextChangedCallback: ((ArticleRichEditText, CharSequence?, Int, Int, Int) -> Unit)?,
        onTextChangedCallback: ((ArticleRichEditText, CharSequence?, Int, Int, Int) -> Unit)?,
        handleStickerImageLimitCallback: ((Editable?) -> Boolean)?,
        updateCursorInfoCallback: ((ArticleRichEditText, Int, Int) -> Unit)?,
        updatePostUiStateCallback: (() -> Unit)?,
        updateTextCountCallback: ((Int, Editable?) -> Unit)?,
        updateEditTextBackground: (() -> Unit)?,
        isSameContentCallback: ((CharSequence?) -> Boolean)?
    ) {
        // Existing watchers are cleared first so that a reused view reacts with the callbacks of
        // the current item only.
        editText.removeTextWatchers()
        editText.addTextWatcher(
            EditTextWatcher(
                setBeforeTextChangedCallback, editText, onTextChangedCallback, isSameContentCallback,
                handleStickerImageLimitCallback, updateCursorInfoCallback, updatePostUiStateCallback,
                updateEditTextBackground, updateTextCountCallback
            )
        )
    }

    private fun setupTextStyle(content: TextView) {
        content.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        // Adds 8 pixels between lines with a multiplier of 1, so line height is the font's natural
        // height plus 8.
        content.setLineSpacing(8f, 1f)
    }

    private fun onChooseCircleName(
        actionCallback: RichTextEditorBinder?,
        layout: ConstraintLayout,
        item: BaseArticleItem,
        view: TextView
    ) {
        if (actionCallback != null) {
            // The flair label click passes true as the extra argument, whereas a click on the
            // whole header uses the overload without it.
            actionCallback.richTextEditorHandler?.handleChooseCircle(layout, item, true)
        }
    }

    private fun onChooseCircleLayout(
        actionCallback: RichTextEditorBinder?,
        constraintLayout: ConstraintLayout,
        item: BaseArticleItem,
        view: ConstraintLayout
    ) {
        if (actionCallback != null) {
            actionCallback.richTextEditorHandler?.handleChooseCircle(constraintLayout, item)
        }
    }

    fun bindCircleHeader(
        constraintLayout: ConstraintLayout,
        tvCircleName: TextView,
        tvFlairName: TextView,
        item: BaseArticleItem,
        callbackManager: RichTextEditorBinder?
    ) {
        val draftItem = item.draftItem
        if (draftItem is CircleItem) {
            tvCircleName.text = draftItem.circle?.name
            // The flair label is hidden only when no flair is selected and hasFlairs is not true;
            // a null circle gives null for both, so the label is hidden too.
            tvFlairName.visibility = if (draftItem.circle?.selectFlair == null && draftItem.circle?.hasFlairs != true) {
                View.GONE
            } else {
                View.VISIBLE
            }
            tvFlairName.text = draftItem.circle?.selectFlair?.name
            // handleEnable runs on every header bind, not only after a text change.
            callbackManager?.richTextEditorHandler?.handleEnable()
            tvFlairName.setDebouncedClickListener {
                onChooseCircleName(callbackManager, constraintLayout, item, it)
            }
            constraintLayout.setDebouncedClickListener {
                onChooseCircleLayout(callbackManager, constraintLayout, item, it)
            }
        }
    }

    fun bindRichTextItem(
        position: Int,
        item: BaseArticleItem,
        editText: ArticleRichEditText,
        callbackManager: RichTextEditorBinder?,
        updateFocus: (() -> Unit)?,
        showSoftInput: ((Boolean) -> Unit)?
    ) {
        // Listeners are bound and the stored text loaded while afterTextChanged is disabled, so
        // loading the draft does not write it back or trigger the cursor, enable and count
        // callbacks.
        editText.setTextChangeListenerEnabled(false)
        bindEditTextListeners(
            position, item, editText, callbackManager, updateFocus, showSoftInput
        )
        editText.setUseSpanSerial(!spanSerialDisabled)
        setupTextStyle(editText)
        editText.position = position
        when (val draftItem = item.draftItem) {
            is ThreadTextBlock -> {
                editText.setRichText(draftItem.text)
                if (draftItem.isTypeTwo() && callbackManager != null) {
                    // The count is pushed here because the watcher is disabled while the text is
                    // loaded; for a null text the count is 0.
                    callbackManager.editorEventHandler?.handleCurrentContentCount(editText.text?.length ?: 0, editText.text)
                }
            }
            is ReplyDraftItem -> {
                editText.setRichText(draftItem.getText())
            }
        }
        // Focus is updated before the watcher is enabled again, so text changes made during that
        // update are not handled by afterTextChanged either.
        updateFocus?.invoke()
        editText.setTextChangeListenerEnabled(true)
        val draftItem = item.draftItem
        if (draftItem is ThreadTextBlock) {
            if (callbackManager != null) {
                // These calls run after the text is in place so the handlers see the loaded
                // content.
                callbackManager.editorEventHandler?.handleUpdateItemViewMiniHeight(editText, position)
            }
            if (draftItem.isTypeTwo() && callbackManager != null) {
                callbackManager.itemActionCallback?.handleReceiveContentListener(editText, item)
            }
        }
    }

    fun bindTitleItem(
        position: Int,
        item: BaseArticleItem,
        editText: ArticleRichEditText,
        actionCallback: RichTextEditorBinder?,
        updateFocus: (() -> Unit)?,
        showSoftInput: ((Boolean) -> Unit)?
    ) {
        // Only TitleItem items are bound; any other draft type leaves the view unchanged.
        when (val draftItem = item.draftItem) {
            is TitleItem -> {
                val maxItemContent = getItemMaxLength(draftItem)
                // The limit is set before the text is loaded.
                editText.setMaxLength(maxItemContent)
                bindEditTextListeners(position, item, editText, actionCallback, updateFocus, showSoftInput)
                // Unlike bindRichTextItem, listeners are bound here before the watcher is
                // disabled; afterTextChanged still ignores the setText below.
                editText.setTextChangeListenerEnabled(false)
                editText.setText(draftItem.text)
                updateFocus?.invoke()
                editText.setTextChangeListenerEnabled(true)
                // Set after the text is loaded; per its name, the Enter key is turned off for
                // title fields.
                editText.notEnterKey = true
                if (actionCallback != null) {
                    actionCallback.emptyHandler?.handleUpdateTitleBackground(editText, null)
                }
            }
        }
    }

    fun getContentMaxLength(
        isMomentContent: Boolean = false,
        isArticleContent: Boolean = false,
        isPollContent: Boolean = false,
        isPollOption: Boolean = false
    ): Int {
        // The first true flag wins in this order, e.g. isArticleContent and isPollOption both true
        // gives 30000, and no flag at all also gives 30000.
        return when {
            // A missing or non-positive moment limit falls back to 30000.
            isMomentContent -> GlobalSettingHelper.getGlobalSettingInfo()?.getMomentContentLimit()?.takeIf { it > 0 } ?: 30000
            isArticleContent -> 30000
            isPollContent -> getPollMaxLength()
            isPollOption -> 100
            else -> 30000
        }
    }

    class SpanAppliedListener(private val setItemTextCallback: (Editable) -> Unit) : RichTextSpanListener {
        override fun onApplySpan(editText: ArticleRichEditText) {
            // Called after a span is applied; the whole current text is handed to the draft item,
            // and a null text is skipped.
            editText.text?.let { setItemTextCallback.invoke(it) }
        }
    }

    class TextClickListener(private val clickEditTextCallback: ((Int) -> Unit)?) : OnTextClickActionListener {
        /**
         * isLongClick and handled are ignored, so short and long clicks both forward only the
         * cursor index.
         */
        override fun onTextClick(isLongClick: Boolean, cursorIndex: Int, handled: ((Boolean) -> Unit)?) {
            clickEditTextCallback?.invoke(cursorIndex)
        }
    }

    class SelectionChangeListener(
        private val cursorChangeCallback: ((Int, Int) -> Unit)?
    ) : OnSelectionChangedListener {
        override fun onSelectionChanged(selStart: Int, selEnd: Int) {
            cursorChangeCallback?.invoke(selStart, selEnd)
        }
    }

    class BackspaceListener(private val deleteActionCallback: (() -> Unit)?) : OnDeleteActionListener {
        override fun onBackspaceOnStartPosition(view: View) {
            deleteActionCallback?.invoke()
        }
    }

    /**
     * Forces a cursor redraw and reruns the focus update each time the view is attached to a
     * window again.
     */
    class AttachCallbackListener(private val updateFocus: (() -> Unit)?) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            if (v is ArticleRichEditText) {
                // Toggle the cursor so it is redrawn after the view is attached again
                v.isCursorVisible = false
                v.isCursorVisible = true
            }
            updateFocus?.invoke()
        }

        override fun onViewDetachedFromWindow(v: View) {
            // no-op
        }
    }

    /**
     * beforeTextChanged and onTextChanged are not gated by isTextChangeListenerEnabled; only
     * afterTextChanged checks it, so the before/on callbacks also run during programmatic text
     * loads.
     */
    class EditTextWatcher(
        private val setBeforeTextChangedCallback: ((ArticleRichEditText, CharSequence?, Int, Int, Int) -> Unit)?,
        private val editText: ArticleRichEditText,
        private val onTextChangedCallback: ((ArticleRichEditText, CharSequence?, Int, Int, Int) -> Unit)?,
        private val isSameContentCallback: ((CharSequence?) -> Boolean)?,
        private val handleStickerImageLimitCallback: ((Editable?) -> Boolean)?,
        private val updateCursorInfoCallback: ((ArticleRichEditText, Int, Int) -> Unit)?,
        private val updatePostUiStateCallback: (() -> Unit)?,
        private val updateEditTextBackground: (() -> Unit)?,
        private val updateTextCountCallback: ((Int, Editable?) -> Unit)?
    ) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Disabled while bind methods load text, so programmatic changes stop here.
            if (!editText.isTextChangeListenerEnabled) {
                return
            }
            // Stops when consumeContent accepts the changed HTML for a body text block; other
            // items never stop here.
            if (isSameContentCallback?.invoke(s) == true) {
                return
            }
            // The draft text has already been stored by subscribeSequentially even when this
            // returns early.
            if (handleStickerImageLimitCallback?.invoke(s) == true) {
                return
            }
            updateCursorInfoCallback?.invoke(editText, editText.selectionStart, editText.selectionEnd)

            updatePostUiStateCallback?.invoke()

            updateEditTextBackground?.invoke() // Update editText background
            // A null Editable is reported as a count of 0.
            updateTextCountCallback?.invoke(s?.length ?: 0, s)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            setBeforeTextChangedCallback?.invoke(editText, s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            onTextChangedCallback?.invoke(editText, s, start, before, count)
        }
    }

}
