package com.oplus.community.publisher.ui.utils

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import bo.bindLifecycleOwner
import com.oplus.community.common.net.util.OPComInfoUtils
import com.oplus.community.common.ui.utils.PrismBridge
import com.oplus.community.publisher.ui.entry.callback.PublisherCallbackManager
import com.oplus.richtext.editor.view.ArticleRichEditText
import com.dalreren.perftest.OnDeleteActionListener
import com.dalreren.perftest.OnSelectionChangedListener
import com.dalreren.perftest.OnTextClickActionListener
import com.oplus.community.publisher.ui.utils.SpanAppliedListener
import im.ArticleBean
import im.ArticleCircleBean
import im.ArticleTitleBean
import com.dalreren.perftest.PollOptionItem
import im.RichTextArticleBean
import xk.GlobalSettingHelper
import zm.PublisherContentItem
import zm.PublisherItemBean
import zm.PublisherTitleItem

/**
 * Used to bind the publish items.
 */
object PublisherItemsBindUtils {

    private var spanSerialDisabled: Boolean = false

    /**
     * Calculates the maximum allowed length for the content input based on the content type.
     *
     * @param isMomentContent Whether the content being edited is part of a moment.
     * @param isArticleContent Whether the content being edited is part of an article.
     * @param isPollContent Whether the content being edited is poll description.
     * @param isPollOption Whether the content being edited is poll option description.
     * @return The maximum allowed character length for the input field.
     */
    fun getContentMaxLength(
        isMomentContent: Boolean = false,
        isArticleContent: Boolean = false,
        isPollContent: Boolean = false,
        isPollOption: Boolean = false,
    ): Int {
        // The flags are checked in order, and the first true one wins; with no flag set the limit
        // is 30000, the same as for article content.
        return if (isMomentContent) {
            GlobalSettingHelper.momentMaxLength(GlobalSettingHelper.currentSettings())
        } else if (isArticleContent) {
            30000
        } else if (isPollContent) {
            getPollMaxLength()
        } else if (isPollOption) {
            100
        } else {
            30000
        }
    }

    /**
     * Returns the configured poll description limit, or 2000 when the setting is zero or negative.
     */
    private fun getPollMaxLength(): Int {
        val settings = GlobalSettingHelper.currentSettings()
        var maxLength = GlobalSettingHelper.pollMaxLength(settings)
        // A non-positive setting means no poll limit is configured, so 2000 is used; the isEnabled
        // result is not used.
        if (maxLength <= 0) {
            OPComInfoUtils.isEnabled()
            maxLength = 2000
        }
        return maxLength
    }

    /**
     * Resolves the title length passed to setMaxLength.
     */
    private fun resolveMaxLength(item: ArticleBean): Int {
        val maxLength =
            if (item is ArticleTitleBean && item.hasNoLimit) {
                0
            } else {
                GlobalSettingHelper.titleMaxLength(GlobalSettingHelper.currentSettings())
            }

        // A non-positive length, from hasNoLimit or a missing setting, falls back to a fixed
        // default: 20 when OPComInfoUtils is enabled, otherwise 100. So a title marked hasNoLimit
        // is still capped at 20 or 100 characters here.
        return maxLength.takeIf { it > 0 } ?: if (OPComInfoUtils.isEnabled()) {
            20
        } else {
            100
        }
    }

    /**
     * @param lifecycleScope The lifecycle owner of the calling component.
     * @param position The position of the current item in the list.
     * @param item The item being bound to the EditText.
     * @param editText The instance of ArticleRichEditText used to display item content.
     * @param actionCallback Callback manager based on a specific ItemViewType, see [PublisherCallbackManager].
     * @param updateFocus Callback interface of editText request focus.
     * @param showSoftInput Callback for actively showing the soft input.
     */
    private fun initEditTextListeners(
        lifecycleScope: LifecycleOwner,
        position: Int,
        item: PublisherItemBean,
        editText: ArticleRichEditText,
        actionCallback: PublisherCallbackManager?,
        updateFocus: (() -> Unit)?,
        showSoftInput: ((Boolean) -> Unit)?,
    ) {
        // update the article when spans are applied
        val spanAppliedListenerContent: ((Editable?) -> Unit) = {
            when (val article = item.article) {
                is ArticleTitleBean -> {
                    article.updateTitle(it)
                }
                is RichTextArticleBean -> {
                    article.updateContent(it)
                }
                is PollOptionItem -> {
                    article.updateOption(it)
                }
                else -> {}
            }
        }
        // Span changes such as formatting do not always pass through afterTextChanged, so the
        // article is updated here as well.
        bindSpanAppliedListener(editText, spanAppliedListenerContent)

        // keep the content text before it changes
        val richTextChangedListener: ((ArticleRichEditText, CharSequence?, Int, Int, Int) -> Unit) =
            { _, string, _, _, _ ->
                val article = item.article
                if (article is RichTextArticleBean) {
                    // beforeTextChanged hands over the text before the edit, so the content text
                    // saved here is the pre-change version.
                    article.updateContentText(PrismBridge.convert(string))
                }
            }

        // pass the text change parameters to the edit text callback
        val onTextChanged: ((ArticleRichEditText, CharSequence?, Int, Int, Int) -> Unit) =
            { contentView, string, start, before, count ->
                if (item.article is RichTextArticleBean) {
                    // Only rich text content forwards edit positions and special-input handling;
                    // titles and poll options skip this.
                    actionCallback?.editTextCallback?.getTextChangedParams(start, before, count)
                    actionCallback?.editTextCallback?.handleInputSpecialDataForEditText(
                        contentView,
                        count,
                        string,
                        start,
                    )
                }
            }

        // update the article and check the image and sticker limit; true stops further handling
        val validateInput: ((Editable?) -> Boolean) = { it ->
            when (val article = item.article) {
                is ArticleTitleBean -> {
                    article.updateTitle(it)
                    false
                }
                is RichTextArticleBean -> {
                    // The content is stored before the image and sticker limit check, so a true
                    // result stops the later callbacks but the article already holds the new text.
                    article.updateContent(it)
                    (
                        actionCallback?.editTextCallback?.handleImageStickerLimitTips(editText, it)
                            ?: false
                        )
                }
                is PollOptionItem -> {
                    article.updateOption(it)
                    false
                }
                else -> false
            }
        }

        // bind updateCursor
        val updateCursor: ((editText: ArticleRichEditText, selStart: Int, selEnd: Int) -> Unit) =
            { _, selStart, selEnd ->
                actionCallback?.editTextCallback?.handleUpdateCursorInfo(position, selStart, selEnd)
            }

        // bind handleEnable
        val handleEnable: (() -> Unit) = {
            actionCallback?.itemActionCallback?.handleEnable()
        }

        // bind handleCurrentContentCount
        val handleCurrentContentCount: ((Int, Editable?) -> Unit) = { it, editable ->
            if (item is PublisherContentItem) {
                // Only content items report their length; the title has its own max length set via
                // setMaxLength.
                actionCallback?.editTextCallback?.handleCurrentContentCount(it, editable)
            }
        }

        // bind handleUpdateTitleBackground
        val handleUpdateTitleBackground: (() -> Unit) = {
            if (item is PublisherTitleItem) {
                actionCallback?.titleCallback?.handleUpdateTitleBackground(editText, null)
            }
        }

        // Only rich text articles are checked for blocked text; every other type passes.
        val blockCheck: ((CharSequence?) -> Boolean)? = {
            when (val article = item.article) {
                is RichTextArticleBean -> {
                    article.isTextBlocked(PrismBridge.convert(it))
                }
                else -> {
                    false
                }
            }
        }

        bindTextWatcher(
            lifecycleScope,
            editText,
            richTextChangedListener,
            onTextChanged,
            validateInput,
            updateCursor,
            handleEnable,
            handleCurrentContentCount,
            handleUpdateTitleBackground,
            blockCheck,
        )

        val textClickListener: ((Int) -> Unit) = {
            actionCallback?.itemActionCallback?.handleClickEditText(
                position,
                it,
                item,
                editText,
                updateFocus,
                showSoftInput,
            )
        }
        bindTextClickListener(editText, textClickListener)

        val bindDeleteAction: (() -> Unit) = {
            if (item is PublisherTitleItem || item is PublisherContentItem) {
                // Backspace at the start position is forwarded only for title and content items,
                // not poll options.
                actionCallback?.editTextCallback?.handleDeleteEditText(item, position)
            }
        }
        bindDeleteListener(editText, bindDeleteAction)
        // request the focus again when attached
        val attachAction: (() -> Unit) = {
            updateFocus?.invoke()
        }
        bindAttachCallback(editText, attachAction)
        val selectionChanged: ((Int, Int) -> Unit) = { selStart, selEnd ->
            actionCallback?.editTextCallback?.handleSelectionChangedEditText(position, selStart, selEnd)
        }
        bindSelectionListener(editText, selectionChanged)
        val focusChanged: (() -> Unit) = {
            actionCallback?.editTextCallback?.handleFocusChangeEditText(
                editText,
                editText.selectionStart,
                editText.selectionEnd,
            )
        }
        bindFocusListener(editText, focusChanged)
        // Hover coordinates are turned into a text offset before being passed on.
        val hoverAction: ((Float, Float) -> Unit) = { x, y ->
            actionCallback?.itemActionCallback?.handleHoverEditText(
                position,
                editText.getOffsetForPosition(x, y),
                item,
                editText,
                updateFocus,
            )
        }
        bindHoverListener(editText, hoverAction)
    }

    /**
     * bind the attach callback.
     *
     * @param editText The instance of ArticleRichEditText
     * @param action The attach callback.
     */
    private fun bindAttachCallback(editText: ArticleRichEditText, action: (() -> Unit)?) {
        // The old attach listener is cleared first so a reused view does not keep invoking the
        // focus action of a previously bound item.
        editText.clearAttachStateListener()
        editText.setAttachStateListener(
            object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // toggle the cursor so that it is shown again after attaching
                    if (v is ArticleRichEditText) {
                        // Setting the cursor invisible and visible again forces it to be shown
                        // after the view is re-attached.
                        v.isCursorVisible = false
                        v.isCursorVisible = true
                    }

                    action?.invoke()
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            },
        )
    }

    /**
     * bind the text click callback.
     * @param editText The instance of ArticleRichEditText
     * @param action The action when click in the edittext or the surrounding area.
     */
    private fun bindTextClickListener(editText: ArticleRichEditText, action: ((offset: Int) -> Unit)?) {
        editText.setOnTextClickActionListener(
            object : OnTextClickActionListener {
                override fun onTextClick(
                    isOutOfBounds: Boolean,
                    offset: Int,
                    isDeleteLoading: ((isLoading: Boolean) -> Unit)?,
                ) {
                    action?.invoke(offset)
                }
            },
        )
    }

    /**
     * bind the selection callback.
     * @param editText The instance of ArticleRichEditText
     * @param action The selection callback. (selectionStart,selectionEnd)
     */
    private fun bindSelectionListener(editText: ArticleRichEditText, action: ((Int, Int) -> Unit)?) {
        editText.setOnSelectionChangedListener(
            object : OnSelectionChangedListener {
                override fun onSelectionChanged(selStart: Int, selEnd: Int) {
                    action?.invoke(selStart, selEnd)
                }
            },
        )
    }

    /**
     * bind the delete callback.
     * @param editText The instance of ArticleRichEditText
     * @param action The delete callback.
     */
    private fun bindDeleteListener(editText: ArticleRichEditText, action: (() -> Unit)?) {
        editText.setOnDeleteActionListener(
            object : OnDeleteActionListener {
                override fun onBackspaceOnStartPosition(view: View) {
                    action?.invoke()
                }
            },
        )
    }

    /**
     * bind the focus change listener.
     * @param editText The instance of ArticleRichEditText
     * @param action The focus change callback.
     */
    private fun bindFocusListener(editText: ArticleRichEditText, action: (() -> Unit)?) {
        // Only gaining focus is reported; losing focus does nothing.
        editText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus && v is ArticleRichEditText) {
                action?.invoke()
            }
        }
    }

    /**
     * bind the hover listener.
     * @param editText The instance of ArticleRichEditText
     * @param action The hover callback.
     */
    private fun bindHoverListener(editText: ArticleRichEditText, action: ((x: Float, y: Float) -> Unit)?) {
        editText.setOnHoverListener { _, event ->
            action?.invoke(event.x, event.y)
            // Returning false leaves the hover event unconsumed so the default handling still
            // runs.
            false
        }
    }

    /**
     * bind the span applied listener.
     * @param editText The instance of ArticleRichEditText
     * @param action The span applied callback.
     */
    private fun bindSpanAppliedListener(editText: ArticleRichEditText, action: ((editable: Editable?) -> Unit)) {
        editText.spanAppliedListener = object : SpanAppliedListener {
            override fun onApplySpan(editText: ArticleRichEditText) {
                action.invoke(editText.text)
            }
        }
    }

    /**
     * bind the text watcher.
     * @param lifecycleScope The lifecycle owner of the calling component when the text changed.
     * @param editText The instance of ArticleRichEditText
     * @param beforeTextChanged Triggered when before text changed.
     * @param onTextChanged Triggered when text changed.
     * @param validateInput Triggered after text changed. If return true, the remaining callbacks are skipped.
     * @param selectionChanged  Triggered with the current selection after the text changes.
     * @param canEnable  Triggered when the text change and then that the UI can be enabled.
     * @param updateCurrentLength Triggered to update the length of the current text input.
     * @param updateTitleBackground Triggered to update the title background based on changes.
     * @param blockCheck  check for blocked content. If return true, block input.
     */
    private fun bindTextWatcher(
        lifecycleScope: LifecycleOwner,
        editText: ArticleRichEditText,
        beforeTextChanged: ((ArticleRichEditText, CharSequence?, Int, Int, Int) -> Unit)?,
        onTextChanged: ((ArticleRichEditText, CharSequence?, Int, Int, Int) -> Unit)?,
        validateInput: ((Editable?) -> Boolean)?,
        selectionChanged: ((ArticleRichEditText, selStart: Int, selEnd: Int) -> Unit)?,
        canEnable: (() -> Unit)?,
        updateCurrentLength: ((Int, Editable?) -> Unit)?,
        updateTitleBackground: (() -> Unit)?,
        blockCheck: ((CharSequence?) -> Boolean)?,
    ) {
        // Re-binding replaces the previous watcher, so a recycled view never runs callbacks for
        // its old item.
        editText.bindLifecycleOwner(lifecycleScope)
        editText.removeTextChangedListener()
        editText.textWatcher = object : TextWatcher {
            override fun beforeTextChanged(char: CharSequence?, start: Int, removeCount: Int, addCount: Int) {
                beforeTextChanged?.invoke(editText, char, start, removeCount, addCount)
            }

            override fun onTextChanged(char: CharSequence?, start: Int, before: Int, count: Int) {
                onTextChanged?.invoke(editText, char, start, before, count)
            }

            // Runs only while the text-change listener is enabled, so text set by setRichText or
            // setText during binding never reaches the article or the callbacks. The order
            // matters: blockCheck first, then validateInput, and either returning true skips
            // selection, enable, title background and length updates.
            override fun afterTextChanged(editable: Editable?) {
                if (editText.isTextChangeListenerEnabled()) {
                    // blocked content stops further handling
                    if (blockCheck?.invoke(editable) == true) return

                    // stop when the validator handled the input
                    if (validateInput?.invoke(editable) == true) return
                    selectionChanged?.invoke(editText, editText.selectionStart, editText.selectionEnd)
                    canEnable?.invoke()
                    updateTitleBackground?.invoke()
                    updateCurrentLength?.invoke(editable?.length ?: 0, editable)
                }
            }
        }
    }

    private fun applyTextStyle(editText: TextView) {
        val theme = PublisherStyles.getTheme()
        val textStyle = theme.textStyle
        editText.textAlignment = textStyle.alignment
        editText.setLineSpacing(textStyle.spacing, 1f)
    }

    /**
     * bind the view info and the click or focus logic when the item's article is [ArticleCircleBean].
     *
     * @param constraintLayout the view for the clicking select circle action
     * @param tvCircleName  bind the circle name
     * @param tvFlairName  bind the flair info
     * @param item the data bind to the view
     * @param callbackManager the callback for the action.
     */
    fun bindCircleItem(
        constraintLayout: ConstraintLayout,
        tvCircleName: TextView,
        tvFlairName: TextView,
        item: PublisherItemBean,
        callbackManager: PublisherCallbackManager?,
    ) {
        val article = item.article
        if (article is ArticleCircleBean) {
            tvCircleName.let {
                it.text = article.circleInfo?.name
                // The flair view is shown when a flair is already chosen or the circle supports
                // flairs, so the user can pick one; otherwise it is hidden.
                tvFlairName.visibility = if (article.circleInfo?.flair != null || article.circleInfo?.isFlairSupported() == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                tvFlairName.text = article.circleInfo?.flair?.name

                // Enable state is refreshed on each bind, since the circle choice can change
                // whether publishing is allowed.
                callbackManager?.itemActionCallback?.handleEnable()
                tvFlairName.setDebounceClickListener {
                    callbackManager?.itemActionCallback?.handleChooseCircle(constraintLayout, item, isFlair = true)
                }

                constraintLayout.setDebounceClickListener {
                    callbackManager?.itemActionCallback?.handleChooseCircle(constraintLayout, item)
                }
            }
        }
    }

    /**
     * Binds an [ArticleRichEditText] view to an [PublisherItemBean] and bind the [ArticleRichEditText] logic.
     *
     * If the data is changed by function, you should set [ArticleRichEditText.setTextChangeListenerEnabled] to false
     *
     * i.e.[ArticleRichEditText.setRichText]or [ArticleRichEditText.setText]
     *
     * This method initializes the [ArticleRichEditText] with various listeners, including those for
     * text changes, content click, deletion, attachment, selection changes, focus changes,
     * hover events, and span application. It also handles the scenario where the `item`
     * contains rich text content.
     *
     * @param owner The lifecycle owner of the calling component.
     * @param position The position of the current item in the list.
     * @param item The item being bound to the EditText.
     * @param editText The instance of [ArticleRichEditText] used to display item content.
     * @param publisherCallbackManager Callback manager based on a specific ItemViewType, see [PublisherCallbackManager].
     * @param bindFocus Callback interface of editText request focus.
     * @param bindShowSoftInput Callback for actively showing the soft input.
     */
    fun bindEditText(
        owner: LifecycleOwner,
        position: Int,
        item: PublisherItemBean,
        editText: ArticleRichEditText,
        publisherCallbackManager: PublisherCallbackManager?,
        bindFocus: (() -> Unit)?,
        bindShowSoftInput: ((Boolean) -> Unit)?,
    ) {
        // Listeners are disabled before setRichText so that loading the stored article does not
        // echo back into updateContent or the limit checks; they are re-enabled only after the
        // text and focus are in place.
        editText.setTextChangeListenerEnabled(false)
        initEditTextListeners(owner, position, item, editText, publisherCallbackManager, bindFocus, bindShowSoftInput)
        // use the span serial unless it is disabled
        editText.setUseSpanSerial(!spanSerialDisabled)
        applyTextStyle(editText)
        val currentPosition = position
        editText.setPosition(currentPosition)
        val article = item.article
        if (article is RichTextArticleBean) {
            // Poll options load their rich text the same way but skip the content count and
            // receive-content callbacks below.
            editText.setRichText(article.richText)
            if (article.isReceiveContentEnabled) {
                // The count is reported once after loading because the watcher was muted during
                // setRichText and would not have reported it.
                publisherCallbackManager?.editTextCallback?.handleCurrentContentCount(
                    editText.text?.length ?: 0,
                    editText.text,
                )
            }
        } else if (article is PollOptionItem) {
            editText.setRichText(article.richText)
        }
        // Focus is requested while listeners are still disabled so any selection change from it
        // does not trigger the text callbacks.
        bindFocus?.invoke()
        editText.setTextChangeListenerEnabled(true)

        // update the minimum height of the item view
        val currentArticle = item.article
        if (currentArticle is RichTextArticleBean) {
            // The height is updated after the text is set so it reflects the loaded content.
            publisherCallbackManager?.editTextCallback?.handleUpdateItemViewMiniHeight(editText, position)
            if (currentArticle.isReceiveContentEnabled) {
                publisherCallbackManager?.receiveContentCallback?.handleReceiveContentListener(
                    editText,
                    item,
                )
            }
        }
    }

    /**
     * Binds an [ArticleRichEditText] view to an item whose article is an [ArticleTitleBean]
     * and bind the [ArticleRichEditText] logic.
     *
     * This method sets the maximum length based on the item article and calls to [initEditTextListeners].
     *
     * @param owner The lifecycle owner of the calling component.
     * @param position The position of the current title item in the list.
     * @param item The title data item being bound.
     * @param editText The instance of [ArticleRichEditText] used for the title input.
     * @param publisherCallbackManager Callback manager based on a specific ItemViewType, see [PublisherCallbackManager].
     * @param bindFocus Callback interface to bind the focus request.
     * @param bindShowSoftInput Callback interface to bind showing the soft input keyboard.
     */
    fun bindTitleEditText(
        owner: LifecycleOwner,
        position: Int,
        item: PublisherItemBean,
        editText: ArticleRichEditText,
        publisherCallbackManager: PublisherCallbackManager?,
        bindFocus: (() -> Unit)?,
        bindShowSoftInput: ((Boolean) -> Unit)?,
    ) {
        val article = item.article
        if (article is ArticleTitleBean) {
            editText.setMaxLength(resolveMaxLength(article))
            initEditTextListeners(owner, position, item, editText, publisherCallbackManager, bindFocus, bindShowSoftInput)
            // Listeners are installed before setText but muted around it, so loading the stored
            // title does not call updateTitle or the background callback with the same text it
            // came from.
            editText.setTextChangeListenerEnabled(false)
            editText.setText(article.title)
            bindFocus?.invoke()
            editText.setTextChangeListenerEnabled(true)
            // The title is a single line, so the enter key is turned off.
            editText.setNotEnterKey(true)
            // update background status
            publisherCallbackManager?.titleCallback?.handleUpdateTitleBackground(editText, null)
        }
    }
}
