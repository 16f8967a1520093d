/*
 * Renders the comment and like bar shown both under an article and on the comment page. A tap on
 * the input box, a non-null reply target or a quote opens a comment bottom sheet through
 * fragmentManager. Like taps pass through an optional blocker and are published as (liked, focus)
 * pairs on likeStatusFlow. Which of the input, login prompt, no-permission text, send button and
 * like group is shown depends only on the VisibilityStatus pushed in through setVisibilityStatus,
 * combined with inCommentDetail, which is read once from XML. fragmentManager must be set before
 * any sheet can open.
 */
package com.ixlalor.community.circle.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.icu.text.NumberFormat
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixlalor.community.circle.R
import com.ixlalor.community.circle.ui.viewmodel.CircleCommonViewModel
import com.ixlalor.community.common.ui.action.RichEditText
import ff.ViewScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import lf.CircleArticle
import lf.CircleArticleUtils
import lf.CircleConfig
import lf.ArticleAuthor2
import lf.ImageUrlModel
import lf.Quotable
import pe.CommentData
import tg.LoginUtils
import ze.CommentBottomSheet
import ze.CommentSheetArgs
import zg.Analytics
import zg.showToast

/**
 * Inflates its children into itself, so the layout given by android:layout must contain every id
 * looked up in initViews, or construction fails while assigning the lateinit fields.
 */
class CommentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?,
    defStyleAttr: Int = DEFAULT_STYLE_ATTR,
    defStyleRes: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), View.OnClickListener {

    companion object {

        private val DEFAULT_STYLE_ATTR = R.attr.commentView
    }

    /**
     * 评论页和文章底部都有，根据这个值设置不同状态展示：
     * 1，评论页没点赞，有键盘时不展示点赞，有评论权限时展示发送按钮；
     * 2，文章页无权限时不展示输入框，有权限时展示输入框，没评论无点赞时不展示点赞数。
     */
    data class VisibilityStatus(
        val loggedIn: Boolean = false,
        val allowComment: Boolean = false,
        val liked: Boolean = false,
        val scrolled: Boolean = false,
        val showKeyboard: Boolean = false
    )

    /**
     * Reply or edit target passed to updateReplyTarget; only the nickname of fromAuthor is read
     * here, to build the input hint.
     */
    data class Comment(
        var isReply: Boolean = false,
        var isEdit: Boolean = false,
        var comId: Long = -1L,
        var parentId: Long? = null,
        var fromAuthor: ArticleAuthor2? = null,
        var toAuthor: ArticleAuthor2? = null,
        var content: String? = null,
        var quotable: Quotable? = null,
        var attachmentList: List<ImageUrlModel>? = null
    )

    private var bottomSheet: com.garberex.appcompat.dialog.panel.b_2? = null

    var fragmentManager: FragmentManager? = null
    var onCollapsed: (() -> Unit)? = null
    var onSendClicked: (() -> Unit)? = null
    var onLogReplyEvent: ((Boolean) -> Unit)? = null
    private var likeBlocker: ((CommentView, Boolean) -> Boolean)? = null
    private var changeFabCallback: ((Boolean) -> Unit)? = null
    private lateinit var inputBox: RichEditText
    private lateinit var limitTips: TextView
    private lateinit var sendButton: ImageButton
    private lateinit var likeButton: ImageButton
    private lateinit var likeCountView: TextView
    private lateinit var likeLayout: LinearLayout
    private lateinit var buttonLayout: View
    private lateinit var loginStateView: TextView
    private lateinit var unCommentView: TextView
    private var replyTarget: Comment? = null
    /**
     * Last status applied; it is null until the first setVisibilityStatus call, and the like logic
     * treats null as not liked.
     */
    private var status: VisibilityStatus? = null
    /**
     * Set by setCanFocus; when true, a tap on the input box shows a toast instead of opening the
     * sheet.
     */
    private var focusDisabled = false
    var circleArticle: CircleArticle? = null
    /**
     * Maximum content length for the limit tips; any negative value, including the default -1,
     * turns the check off.
     */
    var contentLimit = -1

    /**
     * Each assignment reformats the count text for the locale and refreshes the count visibility
     * and the button scale.
     */
    var likeCount: Int = 0
        set(value) {
            field = value
            likeCountView.text = numberFormat.format(value)
            updateLikeViews()
        }

    private val numberFormat: NumberFormat = NumberFormat.getInstance()
    /**
     * Holds (liked, focus) pairs requested by like actions and starts as (false, false); a
     * StateFlow drops a value equal to the current one, so repeating the same pair emits nothing
     * new.
     */
    private val likeStatusState = MutableStateFlow(false to false)
    val likeStatusFlow: StateFlow<Pair<Boolean, Boolean>> = likeStatusState

    private val likeTransition: Transition
    /**
     * True selects the comment page rules, where the send button can show while the like group and
     * the fab callback stay off.
     */
    private val inCommentDetail: Boolean

    init {
        val duration =
            context.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
        // Only like_layout is targeted, so only the like group animates when its visibility flips.
        likeTransition = wb.b_2().apply {
            this.duration = duration
            addTarget(R.id.like_layout)
        }
        val a = context.obtainStyledAttributes(attrs, R.styleable.CommentView, defStyleAttr, defStyleRes)
        // saveAttributeDataForStyleable exists from API 29 and keeps attribute source data for
        // view inspection tools.
        if (Build.VERSION.SDK_INT >= 29) {
            saveAttributeDataForStyleable(context, R.styleable.CommentView, attrs, a, defStyleAttr, defStyleRes)
        }
        inCommentDetail = a.getBoolean(R.styleable.CommentView_inCommentDetail, false)
        // Falls back to layout_comment_view when no android:layout attribute is given.
        initViews(context, a.getResourceId(R.styleable.CommentView_android_layout, R.layout.layout_comment_view))
        a.recycle()
        // Runs after initViews because inputBox is lateinit; the likeCount and hint calls also
        // need the inflated views, and numberFormat is already set because its initializer comes
        // before this block.
        bindInputClick()
        likeCount = 0
        setInputHint(null)
    }

    /**
     * Resets to a fresh state. It drops the reply target, restores the default hint without
     * opening the sheet and clears the view model's draft. It then loads whatever the view model
     * now returns into the input and asks it to post its close event.
     */
    fun bind(circleCommonViewModel: CircleCommonViewModel) {
        replyTarget = null
        updateReplyTarget(null)
        circleCommonViewModel.clearCommentData()
        applyComment(circleCommonViewModel.getCommentData())
        circleCommonViewModel.postCloseEvent()
    }

    /**
     * The send button's enabled state comes from the draft itself, not from the text length.
     */
    fun applyComment(comment: CommentData) {
        inputBox.setText(comment.getContent())
        sendButton.isEnabled = comment.isSendEnabled()
        updateLimitTips(comment.getContent())
    }

    /**
     * Any non-null target opens the sheet; with null, only the hint is reset unless showSheet is
     * true.
     */
    fun updateReplyTarget(comment: Comment?, showSheet: Boolean = false) {
        setInputHint(comment)
        if (comment != null || showSheet) {
            showCommentSheet()
        }
    }

    fun setVisibilityStatus(newStatus: VisibilityStatus) {
        // Data class equality skips the work when the same flags arrive again, which also keeps
        // the like transition from restarting.
        if (this.status != newStatus) {
            this.status = newStatus
            // The fab is wanted only outside the comment page while not scrolled, not liked and
            // with the keyboard hidden; for example, scrolled=true gives false.
            changeFabCallback?.invoke(!inCommentDetail && !newStatus.scrolled && !newStatus.liked && !newStatus.showKeyboard)
            inputBox.isVisible = newStatus.loggedIn && newStatus.allowComment
            loginStateView.isVisible = !newStatus.loggedIn
            // Logged-in users without comment permission see the no-permission text in place of
            // the input box.
            unCommentView.isVisible = newStatus.loggedIn && !newStatus.allowComment
            likeButton.isActivated = newStatus.liked
            updateLikeViews()
            setLikeGroupVisibility(!inCommentDetail && (newStatus.scrolled || newStatus.liked))
            sendButton.isVisible = newStatus.loggedIn && newStatus.allowComment && inCommentDetail
            // Must run after the like group and send button are set, since this wrapper is shown
            // only when one of them is visible.
            buttonLayout.isVisible = sendButton.isVisible || likeLayout.isVisible
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.un_login_state -> LoginUtils.checkLogin()
            R.id.like_count,
            R.id.button_like -> {
                // When checkLogin returns true, the click ends here.
                if (LoginUtils.checkLogin()) return
                val liked = status?.liked == true
                // the like only goes through when a blocker is set and lets it pass
                val block = likeBlocker?.invoke(this, !liked) != false
                if (!block) {
                    setLikeInternal(!liked, true)
                }
            }
            R.id.button_send -> {
                onSendClicked?.invoke()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setCanFocus(permission: CircleConfig) {
        focusDisabled = !permission.hasPermission(8796093022208L)
    }

    fun setChangeFabVisible(callback: ((Boolean) -> Unit)?) {
        changeFabCallback = callback
    }

    /**
     * The blocker gets the view and the requested liked state; returning false lets the like
     * through, while returning true or having no blocker stops it.
     */
    fun setLikeBlocker(blocker: ((CommentView, Boolean) -> Boolean)?) {
        likeBlocker = blocker
    }

    fun setQuoted(quoted: Quotable?) {
        if (quoted != null) {
            showCommentSheet()
        }
    }

    /**
     * The fab only ever requests liked=true, so it does nothing when status already shows liked.
     */
    fun bindFab(fab: FloatingActionButton) {
        fab.setOnClickListener {
            if (LoginUtils.checkLogin()) return@setOnClickListener
            setLikeInternal(true, true)
        }
    }

    /**
     * The loaded data is not read; loading only opens the sheet.
     */
    fun onCommentLoaded(commentData: CommentData) {
        showCommentSheet()
    }

    private fun bindInputClick() {
        inputBox.setOnClickListener {
            if (focusDisabled) {
                context.showToast(R.string.nova_community_publisher_publish_no_joined_hints)
            } else {
                showCommentSheet()
            }
        }
    }

    private fun initViews(context: Context, commentLayout: Int) {
        LayoutInflater.from(context).inflate(commentLayout, this, true)
        inputBox = findViewById(R.id.input_text)
        limitTips = findViewById(R.id.limit_tips)
        sendButton = findViewById(R.id.button_send)
        likeButton = findViewById(R.id.button_like)
        likeCountView = findViewById(R.id.like_count)
        likeLayout = findViewById(R.id.like_layout)
        buttonLayout = findViewById(R.id.button_group)
        loginStateView = findViewById(R.id.un_login_state)
        unCommentView = findViewById(R.id.un_comment_thread)
        sendButton.setOnClickListener(this)
        likeButton.setOnClickListener(this)
        likeCountView.setOnClickListener(this)
        loginStateView.setOnClickListener(this)
        sendButton.isEnabled = false
    }

    /**
     * Does nothing without a fragmentManager. Any previous sheet is dismissed first, so only one
     * is tracked, and the new sheet's collapse is forwarded to onCollapsed.
     */
    private fun showCommentSheet() {
        fragmentManager?.let {
            onLogReplyEvent?.invoke(inCommentDetail)
            bottomSheet?.dismiss()
            bottomSheet = CommentBottomSheet().apply {
                setSheetArgs(CommentSheetArgs.of(inCommentDetail))
                setOnCollapsed {
                    this@CommentView.onCollapsed?.invoke()
                }
                show(it, "tag_comment_bottom_sheet")
            }
        }
    }

    /**
     * Acts only when the request differs from status. It never changes status itself, so the
     * button's activated state follows only the next VisibilityStatus passed in.
     */
    private fun setLikeInternal(liked: Boolean, focus: Boolean) {
        val isLiked = status?.liked == true
        if (isLiked != liked) {
            ViewScope.of(this).launch {
                likeStatusState.emit(liked to focus)
            }
            val article = this.circleArticle
            // The event name follows the requested state; every article field is read null-safely,
            // so a missing circleArticle still logs, with null values.
            Analytics.trackEvent(
                if (liked) "thread_thumbs_up" else "thread_cancel_thumbs_up", "Post_PostDetails",
                article?.isLikedByMe == true, article?.id, article?.let { CircleArticleUtils.getIdentifier(it) },
                article?.circleId, article?.author?.name, "PostDetailQuickLikeBar"
            )
        }
    }

    private fun hasLikes() = likeCount > 0

    private fun updateLikeViews() {
        likeCountView.isGone = !hasLikes()
        // A visible count shrinks the like button to 0.75 scale; with likeCount 0 the count is
        // gone and the scale stays 1.
        val scale = if (likeCountView.isVisible) 0.75f else 1f
        likeButton.scaleX = scale
        likeButton.scaleY = scale
    }

    private fun setInputHint(comment: Comment?) {
        // With no reply author nickname, the default comment hint and send description are used.
        val name = comment?.fromAuthor?.getNickName()
        if (name != null) {
            sendButton.contentDescription =
                resources.getString(R.string.nova_community_article_reply_comment_hint, name)
            inputBox.hint = resources.getString(
                R.string.nova_community_article_reply_comment_hint,
                name
            )
        } else {
            sendButton.contentDescription =
                resources.getString(R.string.nova_community_send_a_comment_description)
            inputBox.hint = resources.getString(R.string.nova_community_article_input_comment_hint)
        }
    }

    private fun setLikeGroupVisibility(show: Boolean) {
        // Must come before the visibility change so the transition captures both the old and the
        // new state.
        TransitionManager.beginDelayedTransition(this, likeTransition)
        likeLayout.isVisible = show
    }

    private fun updateLimitTips(sequence: CharSequence?) {
        if (contentLimit < 0) return
        // Null text counts as length 0.
        val size = sequence?.length ?: 0
        // For example, a limit of 100 with 105 characters gives a quantity of 5 for the plural
        // text; at 100 or fewer the tip is hidden and faded to 0.
        if (size > contentLimit) {
            limitTips.text = resources.getQuantityString(
                R.plurals.nova_community_text_exceeded,
                size - contentLimit, size - contentLimit
            )
        }
        limitTips.isGone = size <= contentLimit
        limitTips.animate().alpha(if (size > contentLimit) 1f else 0f).start()
    }
}
