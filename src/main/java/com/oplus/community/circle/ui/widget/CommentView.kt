/*
 * Renders the bottom comment bar of a post page: an input box, a send button, and like, favorite
 * and share actions, switched between a comment-detail layout and an article layout by the
 * inCommentDetail attribute. The host sets the callbacks, fragmentManager and circleArticle, then
 * drives the view through updateStatus, bindComment and updateComment. Clicking the input box
 * opens a bottom-sheet comment panel instead of typing inline. Like toggles are published through
 * likeStatusFlow rather than applied locally, so the host must feed the new liked flag back
 * through updateStatus. Analytics events are logged for replies and like changes.
 */
package com.oplus.community.circle.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.icu.text.NumberFormat
import android.os.Build
import android.text.Editable
import android.text.SpannedString
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.ArticleEventParams
import com.dalreren.perftest.CommentData
import com.dalreren.perftest.EmojiFilter
import com.oplus.community.common.ui.utils.LoginHelper
import com.dalreren.perftest.PostDetail
import com.dalreren.perftest.getViewScope
import com.oplus.community.circle.R
import com.oplus.community.circle.ui.fragment.CommentPanelFragment
import com.oplus.community.circle.ui.fragment.OrbitBottomSheetDialogFragment
import com.oplus.community.circle.ui.viewmodel.CircleCommonViewModel
import com.oplus.community.common.entity.Permission
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.ui.action.RichEditText
import com.oplus.community.common.utils.showToast
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.resources.R as ResR
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * A composite view for reply functionality, consisting of an input box, a send button, a like count, and a like button.
 *
 */
class CommentView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
    ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), View.OnClickListener {

    /**
     * Resolves to the commentView theme attribute from the companion, so theme styling applies to
     * views inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, defaultStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    private val numberFormat = NumberFormat.getInstance()
    /**
     * The pair holds the requested liked state first and whether a user action caused it second.
     * It starts as false to false.
     */
    private val likeStatusState = MutableStateFlow(false to false)

    /**
     * Being a StateFlow, emitting a pair equal to the current one is not delivered again to
     * collectors.
     */
    val likeStatusFlow:StateFlow<Pair<Boolean,Boolean>> = likeStatusState

    /**
     * A function to block the like state from being toggled directly.
     */
    var likeBlocker: ((CommentView, Boolean) -> Boolean)? = null

    /**
     * Invoked with whether this view is in the comment detail page when the comment panel is opened.
     */
    var onLogReplyEvent: ((Boolean) -> Unit)? = null

    /**
     * Receives the current input text when the input box is clicked.
     */
    var inputDataForCommentCallback: ((CharSequence?) -> Unit)? = null

    /**
     * Invoked when the comment panel is dismissed.
     */
    var onCollapsed: (() -> Unit)? = null

    /**
     * A callback for the send button.
     */
    var onSendClicked: (() -> Unit)? = null

    /**
     * A callback for the share button.
     */
    var onShareEvent: (() -> Unit)? = null
        set(value) {
            field = value
            // Assigning null hides the whole share area, so the share button only shows when a
            // handler exists.
            shareLayout.visibility = if (value == null) View.GONE else View.VISIBLE
        }

    private var onFabVisible: ((Boolean) -> Unit)? = null

    /**
     * currently displaying article.
     */
    var circleArticle: CircleArticle? = null

    /**
     * Maximum content length; a negative value disables the limit tips.
     */
    var contentLimit: Int = -1

    /**
     * Fragment manager used to show the comment panel.
     */
    var fragmentManager: FragmentManager? = null

    /**
     * A callback for the favorite button.
     */
    var handleFavoriteCallback: (() -> Unit)? = null

    /**
     * Stays null until the first updateStatus call; like logic then reads it as not liked.
     */
    private var status: VisibilityStatus? = null
    private var currentComment: Comment? = null
    private lateinit var inputBox: RichEditText
    private lateinit var limitTips: TextView
    private lateinit var sendButton: ImageButton
    private lateinit var likeButton: ImageButton
    private lateinit var likeCountView: TextView
    private lateinit var shareLayout: View
    private lateinit var shareButton: ImageButton
    private lateinit var shareLabel: TextView
    private lateinit var likeLayout: View
    private lateinit var buttonGroup: View
    private lateinit var loginStateView: TextView
    private lateinit var unCommentView: TextView
    private lateinit var layoutAction: View
    private lateinit var favoriteLayout: View
    private lateinit var favoriteButton: ImageButton
    private lateinit var favoriteCountView: TextView
    /**
     * Read once from styled attributes in init and fixed for the life of the view.
     */
    private val inCommentDetail: Boolean

    /**
     * Stores the current like count.
     */
    var likeCount: Int = 0
        set(value) {
            field = value
            // The setter formats with the default locale's NumberFormat, so 1234 shows as "1,234"
            // in English. Zero or a negative count shows the likes label instead of a number.
            likeCountView.text = if (value > 0) {
                numberFormat.format(likeCount)
            } else {
                resources.getString(ResR.string.nova_community_profile_tab_likes)
            }
        }

    private var commentRestricted:Boolean = false

    init {
        // inflateViews must run before setupListeners and before likeCount is assigned, because
        // both touch lateinit views.
        val a = context.obtainStyledAttributes(attrs, R.styleable.CommentView, defStyleAttr, defStyleRes)
        inCommentDetail = a.getBoolean(R.styleable.CommentView_inCommentDetail, false)
        val layoutId = resolveLayoutId(context, attrs, a, defStyleAttr, defStyleRes)
        inflateViews(context, layoutId)
        a.recycle()
        setupListeners()
        likeCount = 0
        setInputHint(null)
    }

    /**
     * Only when content is longer than the limit does it set the text to the excess count. For
     * example, a limit of 100 and 105 characters gives the plural string for 5. At or under the
     * limit the tip fades out and is hidden.
     */
    private fun updateLimitTips(content: CharSequence?) {
        // A negative contentLimit, the default, skips the tips entirely.
        if (contentLimit < 0) return
        val figure = content?.length ?: 0
        if (figure > contentLimit) {
            limitTips.text = resources.getQuantityString(
                ResR.plurals.nova_community_text_exceeded,
                figure - contentLimit,
                figure - contentLimit
            )
        }
        limitTips.isVisible = figure > contentLimit
        limitTips.animate().alpha(if (figure > contentLimit) 1f else 0f).start()
    }

    private fun resolveLayoutId(
        context: Context,
        attrs: AttributeSet?,
        a: TypedArray,
        defStyleAttr: Int,
        defStyleRes: Int
    ): Int {
        // saveAttributeDataForStyleable exists only from Android Q, where it records attribute
        // sources for view inspection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveAttributeDataForStyleable(context, R.styleable.CommentView, attrs, a, defStyleAttr, defStyleRes)
        }
        // An android:layout attribute on the view swaps in another layout, which must still
        // contain every id that inflateViews looks up.
        return a.getResourceId(R.styleable.CommentView_android_layout, R.layout.layout_comment_view)
    }

    private fun setupListeners() {
        inputBox.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Null text is ignored.
                s?.let {
                    // Detach while filtering so the edit does not re-trigger this watcher
                    inputBox.removeTextChangedListener(this)
                    EmojiFilter.filter(s,context)
                    inputBox.addTextChangedListener(this)
                }
            }
        })
        inputBox.setOnClickListener {
            // While commentRestricted is set by setCanFocus, a click only shows a toast and no
            // panel opens.
            if (commentRestricted) {
                context.showToast(ResR.string.nova_community_publisher_publish_no_joined_hints)
            } else {
                // SpannedString.valueOf hands the callback an immutable snapshot, so later edits
                // to the box do not change what it received.
                inputDataForCommentCallback?.invoke(inputBox.text?.let { str -> SpannedString.valueOf(str) })
                showCommentPanel(false)
                // The event name and extra screen_name and entry_position parameters depend on
                // whether this bar is on the comment detail page.
                if (inCommentDetail) {
                    val params =
                        ArticleEventParams.create(circleArticle) +
                            ("screen_name" to "Post_CommentsDetails") +
                            ("entry_position" to "PostDetailQuickLikeBar")
                    Analytics.logEvent("logEventPostReply", *params.toTypedArray())
                } else {
                    val params = ArticleEventParams.create(circleArticle)
                    Analytics.logEvent("logEventThreadReply", *params.toTypedArray())
                }
            }
        }
    }

    private fun inflateViews(context: Context, layout: Int) {
        // Children are attached directly to this ConstraintLayout.
        LayoutInflater.from(context).inflate(layout, this, true)
        inputBox = findViewById(R.id.input_text)
        limitTips = findViewById(R.id.limit_tips)
        sendButton = findViewById(R.id.button_send)
        shareLayout = findViewById(R.id.share_layout)
        shareButton = findViewById(R.id.button_share)
        shareLabel = findViewById(R.id.label_share)
        likeButton = findViewById(R.id.button_like)
        likeCountView = findViewById(R.id.like_count)
        likeLayout = findViewById(R.id.like_layout)
        buttonGroup = findViewById(R.id.button_group)
        loginStateView = findViewById(R.id.un_login_state)
        unCommentView = findViewById(R.id.un_comment_thread)
        layoutAction = findViewById(R.id.ll_action)
        favoriteLayout = findViewById(R.id.favorite_layout)
        favoriteButton = findViewById(R.id.button_favorite)
        favoriteCountView = findViewById(R.id.favorite_count)
        sendButton.setOnClickListener(this)
        shareButton.setOnClickListener(this)
        shareLabel.setOnClickListener(this)
        likeButton.setOnClickListener(this)
        likeCountView.setOnClickListener(this)
        favoriteButton.setOnClickListener(this)
        favoriteCountView.setOnClickListener(this)
        loginStateView.setOnClickListener(this)
        // Send starts disabled; only bindComment enables it, based on CommentData.isSendEnabled.
        sendButton.isEnabled = false
    }

    private var bottomSheet: OrbitBottomSheetDialogFragment? = null

    /**
     * Nothing happens until fragmentManager is set. Any open sheet is dismissed before a new one
     * is created, so one panel at a time is tracked.
     */
    private fun showCommentPanel(modelSticker: Boolean) {
        fragmentManager?.also { fm ->
            onLogReplyEvent?.invoke(inCommentDetail)
            bottomSheet?.dismiss()
            // The sheet flag is the inverse of modelSticker, and the same modelSticker value is
            // passed to the panel fragment.
            bottomSheet = OrbitBottomSheetDialogFragment.newInstance(
                !modelSticker
            ).apply {
                setMainPanelFragment(CommentPanelFragment.newInstance(inCommentDetail, modelSticker))
                setOnDismissListener {
                    onCollapsed?.invoke()
                    // Clearing the reference on dismiss lets dismissPanel and the next
                    // showCommentPanel see that no sheet is open.
                    bottomSheet = null
                }
            }.also {
                it.show(fm, "tag_comment_bottom_sheet")
            }
        }
    } // showCommentPanel()

    /**
     * With a comment whose author is set, the hint and the send button's accessibility description
     * both read as a reply to that nickname. Otherwise both fall back to the generic comment
     * texts.
     */
    private fun setInputHint(comment: Comment?) {
        if (comment != null) {
            val authorName =
                comment.fromAuthor?.nicknameOrEmpty
            if (authorName != null && comment.fromAuthor != null) {
                sendButton.contentDescription = resources.getString(
                    ResR.string.nova_community_article_reply_comment_hint,
                    authorName
                )
                inputBox.hint = resources.getString(
                    ResR.string.nova_community_article_reply_comment_hint,
                    authorName
                )
                return
            }
        }
        sendButton.contentDescription =
            resources.getString(ResR.string.nova_community_send_a_comment_description)
        inputBox.hint =
            resources.getString(ResR.string.nova_community_article_input_comment_hint)
    }

    /**
     * Compares against status.liked, not the flow, and only acts when the requested state differs.
     * It does not change status itself; the host must call updateStatus with the new liked value.
     */
    private fun setLikeInternal(isLike: Boolean, byUser: Boolean) {
        val isLiked = status?.liked == true
        if (isLiked != isLike) {
            getViewScope().launch {
                // The emit runs in the view's coroutine scope, so it is collected asynchronously.
                likeStatusState.emit(isLike to byUser)
            }
            //统计点赞和取消赞
            val tmpAction = if (isLike) {
                "logEventThreadThumbsUp"
            } else {
                "logEventThreadCancelThumbsUp"
            }
            // The topic parameter is added only when topicOf returns a value, through
            // listOfNotNull.
            val params = ArticleEventParams.create(circleArticle) +
                    ("screen_name" to if (inCommentDetail) "Post_CommentsDetails" else "Circle_ArticleDetails") +
                    listOfNotNull(ArticleEventParams.topicOf(circleArticle)?.let { "topic" to it }) +
                    ("entry_position" to "PostDetailQuickLikeBar")
            Analytics.logEvent(tmpAction, *params.toTypedArray())
        }
    }


    /**
     * The FAB only ever requests a like, never an unlike. When requireLogin returns true the click
     * stops there.
     */
    fun setFabClickListener(fab: FloatingActionButton) {
        fab.setOnClickListener {
            if (LoginHelper.requireLogin()) return@setOnClickListener
            setLikeInternal(true, true)
        }
    }

    /**
     * Steps run in order: forget the reply target, reset the hint without opening a panel, clear
     * the view model's comment data, bind what the view model now returns, then ask it to close.
     */
    fun bindViewModel(circleCommonViewModel: CircleCommonViewModel){
        currentComment = null
        updateComment(null)
        circleCommonViewModel.clearCommentData()
        // Only data set from outside is dropped, so the draft cached for the current reply target
        // (kept across a rebuilt view) is what gets bound.
        bindComment(circleCommonViewModel.getCommentData())
        circleCommonViewModel.requestClose()
    }

    fun onMultiWindowChanged(isInMultiWindowMode: Boolean) {

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.un_login_state -> {
                // Only triggers the login flow; its result is not used.
                LoginHelper.requireLogin()
                return
            }
            R.id.like_count, R.id.button_like -> {
                // The like toggles to the opposite of status.liked. It is applied only when a
                // likeBlocker is set and returns false for the new state, so with no blocker
                // assigned a click changes nothing here.
                if (LoginHelper.requireLogin()) return
                val liked = status?.liked == true
                if (likeBlocker?.invoke(this, !liked) == false) {
                    setLikeInternal(!liked, true)
                }
            }
            R.id.favorite_count, R.id.button_favorite -> {
                if (LoginHelper.requireLogin()) return
                handleFavoriteCallback?.invoke()
            }
            R.id.label_share, R.id.button_share -> onShareEvent?.invoke()
            R.id.button_send -> onSendClicked?.invoke()
        }
    }

    fun bindComment(comment: CommentData) {
        // setText also passes through the emoji-filtering watcher before the limit tips are
        // refreshed.
        inputBox.setText(comment.content)
        comment.isSendEnabled.also {
            sendButton.isEnabled = it
        }
        updateLimitTips(comment.content)
    }

    fun setFavoriteState(isFavorite: Boolean, favoriteCount: Int) {
        favoriteButton.isActivated = isFavorite
        // Uses the same rule as likeCount: a positive count is formatted, zero or less shows the
        // saved label.
        favoriteCountView.text = if (favoriteCount > 0) {
            numberFormat.format(favoriteCount)
        } else {
            resources.getString(ResR.string.nova_community_profile_tab_saved)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setCanFocus(permission: Permission) {
        // Comments are restricted when the Permission lacks this permission code; the value is
        // read by the input box click handler.
        commentRestricted = !permission.hasPermission(8796093022208L)
    }

    /**
     * Applies the FAB rule to the current status at once, if there is one, so a late-registered
     * listener does not wait for the next change.
     */
    fun setChangeFabVisible(changeFabVisible: ((Boolean) -> Unit)?) {
        this.onFabVisible = changeFabVisible
        status?.let { current ->
            changeFabVisible?.invoke(!inCommentDetail && !current.scrolled && !current.liked && !current.showKeyboard)
        }
    }

    fun setQuoted(quotable: PostDetail?) {
        // A non-null quotable only opens the panel; it is not stored by this view.
        quotable?.also {
            showCommentPanel(false)
        }
    }

    fun updateComment(comment: Comment?, showKeyboardWhenNull: Boolean = false) {
        setInputHint(comment)
        // A null comment resets the hint and opens the panel only when showKeyboardWhenNull is
        // true.
        if (comment != null || showKeyboardWhenNull) {
            showCommentPanel(false)
        }
    }

    fun dismissPanel() {
        bottomSheet?.dismiss()
    }

    fun onCommentDataChanged(commentData: CommentData) {
        bindComment(commentData)
    }

    fun updateStatus(newStatus: VisibilityStatus) {
        // VisibilityStatus is a data class, so an equal status skips every update and the FAB
        // callback.
        if (status != newStatus) {
            status = newStatus
            // The FAB shows only outside comment detail, and only when the page is not scrolled,
            // not liked and has no keyboard up.
            this.onFabVisible?.invoke(!inCommentDetail && !newStatus.scrolled && !newStatus.liked && !newStatus.showKeyboard)
            inputBox.isVisible = newStatus.loggedIn && newStatus.allowComment
            loginStateView.isVisible = !newStatus.loggedIn
            // Logged-in users who may not comment see the no-comment message in place of the input
            // box.
            unCommentView.isVisible = newStatus.loggedIn && !newStatus.allowComment
            likeButton.isActivated = newStatus.liked
            layoutAction.isVisible = !inCommentDetail
            // Send is shown only on the comment detail page, where the action row is hidden. The
            // button group stays visible while either of them is.
            sendButton.isVisible = newStatus.loggedIn && newStatus.allowComment && inCommentDetail
            buttonGroup.isVisible = (sendButton.isVisible || layoutAction.isVisible)
        }
    }

    /**
     * Describes the reply target used for the input hint; only fromAuthor is read in this view.
     * comId defaults to -1.
     */
    data class Comment(
        val isReply: Boolean = false,
        val isEdit: Boolean = false,
        val comId: Long = -1L,
        val parentId: Long? = null,
        val fromAuthor: UserInfo? = null,
        val toAuthor: UserInfo? = null,
        val content: String? = null,
        val quotable: PostDetail? = null,
        val attachmentList: List<AttachmentInfoDTO>? = null,
    )

    /**
     * Every flag defaults to false, which shows the logged-out state.
     */
    data class VisibilityStatus(
        val loggedIn: Boolean = false,
        val allowComment: Boolean = false,
        val liked: Boolean = false,
        val scrolled: Boolean = false,
        val showKeyboard: Boolean = false,
    )

    companion object {
        /**
         * Default style attribute used by the two-argument constructor.
         */
        private val defaultStyleAttr = R.attr.commentView
    }


}
