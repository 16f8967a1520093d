/*
 * Shows a user's avatar with an optional flag badge pinned to its bottom-end corner, with both
 * children inflated from a layout and the size ratios and a display mode read from styled
 * attributes. Callers fill it through bindUser or bindAvatarInfo, which load the images and switch
 * the flag's visibility and the avatar's clipping together. onSizeChanged derives the flag's pixel
 * size and onLayout reads it, which works because a layout pass calls onSizeChanged before
 * onLayout. The display mode picks the avatar URL size, whether a flag may show, and where a tap
 * on the avatar leads.
 */
package com.ixlalor.community.common.ui.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ixlalor.community.common.ui.R
import model.ArticleAuthor2
import model.AuthorInfo
import model.UserUtils
import navigation.UserNavigator
import router.Router
import routing.navigate
import util.StringUtils
import kotlin.math.roundToInt

class AvatarLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = DEFAULT_STYLE_ATTR, defStyleRes: Int = DEFAULT_STYLE_RES
) : ViewGroup(context, attrs, defStyleAttr, defStyleRes), View.OnClickListener {
    /**
     * Fraction of the smaller content side used as the flag's edge length, with FLAG_RATIO_DEF
     * when the attribute is absent.
     */
    private val flagRatio: Float
    private val flagBorderRatio: Float
    private val avatarModel: AvatarModel
    private val avatarView: WaningAvatarView
    private val flagView: ImageView
    private var user: UserUtils? = null
    /**
     * Flag edge length in pixels; it stays 0 until onSizeChanged runs, so the flag gets an empty
     * box before the first size change.
     */
    private var flagSize: Int = 0
    private var trackingSource: String? = null
    private var trackingPage: String? = null
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_avatar_with_flag, this, true)
        // saveAttributeDataForStyleable exists only from API 29, so older devices just obtain the
        // attributes.
        val array: TypedArray = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            context.obtainStyledAttributes(attrs, R.styleable.AvatarLayout, defStyleAttr, defStyleRes)
                .also {
                    saveAttributeDataForStyleable(context, R.styleable.AvatarLayout, attrs, it, defStyleAttr, defStyleRes)
                }
        } else {
            context.obtainStyledAttributes(attrs, R.styleable.AvatarLayout, defStyleAttr, defStyleRes)
        }
        flagRatio = array.getFloat(R.styleable.AvatarLayout_flagRatio, FLAG_RATIO_DEF)
        flagBorderRatio = array.getFloat(R.styleable.AvatarLayout_flagBorderRatio, FLAG_BORDER_RATIO_DEF)
        // An avatarModel attribute value other than 0, 1 or 2 makes fromValue throw, so inflating
        // this view fails.
        avatarModel = AvatarModel.fromValue(array.getInt(R.styleable.AvatarLayout_avatarModel, AvatarModel.Normal.value))
        array.recycle()

        avatarView = findViewById(R.id.avatar)
        flagView = findViewById(R.id.flag)
    }

    fun bindUser(user: UserUtils?, trackingSource: String?, trackingPage: String?) {
        this.user = user

        this.trackingSource = trackingSource
        this.trackingPage = trackingPage

        // Without a user the avatar shows the default drawable and takes no clicks, and onClick
        // would return early anyway.
        if (user == null) {
            avatarView.setOnClickListener(null)
            avatarView.isClickable = false
            avatarView.setImageResource(R.drawable.ic_avatar_default)
        } else {
            avatarView.setOnClickListener(this)
            StringUtils.loadAvatar(avatarView, when(avatarModel) {
                AvatarModel.Normal, AvatarModel.Micro -> user.avatarUrls().normalUrl()
                AvatarModel.Large -> user.avatarUrls().largeUrl()
            })
        }
        val userFlag = this.user?.flagUrl()
        // Micro avatars never show a flag
        val flag = if (avatarModel != AvatarModel.Micro && !userFlag.isNullOrEmpty()) {
            userFlag
        } else {
            null
        }
        // The flag shows only outside Micro mode and when the URL is neither null, empty nor the
        // literal text "null"; showing it also turns on the avatar's clipping.
        val flagVisible = flag != null && flag != "null"
        flagView.visibility = if (flagVisible) VISIBLE else GONE
        avatarView.setClipEnabled(flagVisible)

        if (flag != null) {
            Glide.with(flagView)
                .load(flag)
                .c0(R.drawable.bg_default_image_place_holder)
                .into(flagView)
        }
    }

    /**
     * Binds images only: user, the tracking strings and the click listener keep whatever the last
     * bindUser call set, so a tap still acts on that earlier user if there is one.
     */
    fun bindAvatarInfo(author: AuthorInfo?) {
        if (null == author) {
            avatarView.setImageResource(R.drawable.ic_avatar_default)
        } else {
            StringUtils.loadAvatar(avatarView, ArticleAuthor2.Avatar(author.avatar()).url())
        }
        val flag = author?.flagUrl()
        // Unlike bindUser, any non-empty flag URL shows here in every display mode, Micro
        // included.
        val flagVisible = flag != null && flag.isNotEmpty()
        flagView.visibility = if (flagVisible) VISIBLE else GONE
        avatarView.setClipEnabled(flagVisible)

        if (flagVisible) {
            Glide.with(flagView)
                .load(flag)
                .c0(R.drawable.bg_default_image_place_holder)
                .into(flagView)
        }
    }

    /**
     * Normal and Micro open the own-profile screen for the current user and otherwise the profile
     * by id with the tracking strings; Large routes to "user/avatar" with the user as an extra.
     */
    override fun onClick(v: View) {
        val user = this.user ?: return
        if (v.id == R.id.avatar) {
            when (avatarModel) {
                AvatarModel.Normal, AvatarModel.Micro -> {
                    if (UserUtils.isCurrentUser(user)) {
                        UserNavigator.openOwnProfile(context)
                    } else {
                        StringUtils.openUserProfile(context, user.getId(), trackingSource.toString(), trackingPage.toString())
                    }
                }
                AvatarModel.Large -> {
                    Router.build("user/avatar").putExtra("key_user_info", user).navigate(context)
                }
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        avatarView.layout(paddingStart, paddingTop, width - paddingEnd, height - paddingBottom)
        // The flag is a flagSize square in the bottom-end corner of the padded box; a view 100
        // wide with 8px padding and flagSize 20 places it from x 72 to 92.
        flagView.layout(
            width - paddingEnd - flagSize,
            height - paddingBottom - flagSize,
            width - paddingEnd,
            height - paddingBottom
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val contentWidth = width - paddingStart - paddingEnd
        val contentHeight = height - paddingTop - paddingBottom
        // For an 80x64 content box with the default ratio, 64 * 0.3125 = 20, so the flag is 20px
        // and setCutout receives 10f and 20 * 0.066 = 1.32f.
        flagSize = (contentWidth.coerceAtMost(contentHeight) * flagRatio)
            .roundToInt()
        avatarView.setCutout(flagSize / 2f, flagSize * flagBorderRatio)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    /**
     * Mirrors the integer values of the avatarModel attribute; fromValue maps them back and
     * rejects anything else.
     */
    private enum class AvatarModel(val value: kotlin.Int) {
        Normal(0), Micro(1), Large(2);

        companion object {
            fun fromValue(value: kotlin.Int): AvatarModel {
                return when (value) {
                    Normal.value -> Normal
                    Micro.value -> Micro
                    Large.value -> Large
                    else -> throw IllegalArgumentException("Value out of range")
                }
            }
        }
    }

    companion object {
        private const val FLAG_RATIO_DEF: kotlin.Float = 0.3125f
        private const val FLAG_BORDER_RATIO_DEF: kotlin.Float = 0.066f

        private val DEFAULT_STYLE_ATTR: kotlin.Int = R.attr.avatarLayoutStyle
        private val DEFAULT_STYLE_RES: kotlin.Int = R.style.AvatarLayoutStyle
    }
}
