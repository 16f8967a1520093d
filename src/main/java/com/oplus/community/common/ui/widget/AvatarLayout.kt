/*
 * Lays out an avatar image that fills the padded area, with a square flag icon at its bottom-right
 * corner and an optional decoration frame drawn as the group's foreground. The constructor
 * inflates the children and reads the flag ratio, flag border ratio and avatar model from styled
 * attributes. It also links the avatar's clip path to the frame. bindUser and bindSlimUser load
 * the avatar, start the frame load once a size is reported, and load the flag. Clipping of the
 * avatar and frame stays off until a flag image is ready, and is then turned on. onSizeChanged
 * computes the flag size used by onLayout and the avatar border. A click on the avatar opens a
 * profile or an avatar route, depending on the model.
 */
package com.oplus.community.common.ui.widget

import android.content.Context
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dalreren.perftest.ClippedDrawable as ClipForegroundDrawable
import com.dalreren.perftest.PreDrawSizeListener
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dalreren.perftest.ArticleNavigator as UserNavigator
import com.oplus.community.common.entity.LiteUser
import com.oplus.community.common.entity.SlimUserInfo
import com.oplus.community.common.entity.UserDecoration
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.ui.R
import com.oplus.community.common.utils.loadAvatarUrl
import com.oplus.community.common.utils.openUserHomepage
import com.oplus.community.resources.R as ResourcesR
import com.therouter.TheRouter
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Integer values are the ones read from the avatarModel attribute; fromValue maps any unknown
 * value to Normal.
 */
private enum class AvatarModel(val value: Int) {
    Normal(0),
    Micro(1),
    Large(2),
    ;

    companion object {
        fun fromValue(value: Int): AvatarModel =
            when (value) {
                0 -> Normal
                1 -> Micro
                2 -> Large
                else -> Normal
            }
    }
}

/**
 * A view for displaying user avatar with a flag.
 */
class AvatarLayout :
    ViewGroup,
    View.OnClickListener {
    /**
     * Fraction of the smaller padded side used as the flag size; with the default 0.3125, a 64px
     * avatar gets a 20px flag.
     */
    private val flagRatio: Float
    /**
     * Multiplied by the flag size to give the border width passed to the avatar; for example, 20 *
     * 0.066 = 1.32.
     */
    private val flagBorderRatio: Float
    private val avatarModel: AvatarModel
    private val avatarView: WaningAvatarView
    private val flagView: ImageView

    /**
     * user, referer and entryName come from the last bindUser call and are read in onClick;
     * bindSlimUser does not change them.
     */
    private var user: LiteUser? = null
    private var referer: String? = null
    private var entryName: String? = null
    /**
     * Stays 0 until the first onSizeChanged, so the flag is laid out with zero size before then.
     */
    private var flagSize: Int = 0
    private val outlineProvider = OvalOutlineProvider()

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, DEFAULT_STYLE_ATTR)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        DEFAULT_STYLE_RES,
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes,
    ) {
        // attachToRoot true adds the inflated children to this group, so the findViewById calls
        // below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_avatar_with_flag, this, true)
        val a =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.AvatarLayout,
                defStyleAttr,
                defStyleRes,
            )
        // saveAttributeDataForStyleable exists only from API 29; it records the attribute data for
        // view inspection tools.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveAttributeDataForStyleable(
                context,
                R.styleable.AvatarLayout,
                attrs,
                a,
                defStyleAttr,
                defStyleRes,
            )
        }
        flagRatio = a.getFloat(R.styleable.AvatarLayout_flagRatio, 0.3125f)
        flagBorderRatio = a.getFloat(R.styleable.AvatarLayout_flagBorderRatio, 0.066f)
        avatarModel =
            AvatarModel.fromValue(
                a.getInt(
                    R.styleable.AvatarLayout_avatarModel,
                    AvatarModel.Normal.value,
                ),
            )
        a.recycle()
        avatarView = findViewById(R.id.avatar)
        flagView = findViewById(R.id.flag)
        // Each clip path the avatar reports is also passed to the frame foreground, if one is set.
        avatarView.setClipListener { path -> setForegroundPath(path) }
        avatarView.outlineProvider = outlineProvider
        avatarView.clipToOutline = true
    }

    private fun setForegroundPath(path: Path) {
        if (foreground is ClipForegroundDrawable) {
            (foreground as ClipForegroundDrawable).setClipPath(path)
        }
    }

    private fun setAvatarFrame(userDecoration: UserDecoration?) {
        // Clears the previous frame first, so a user without a frame does not keep the one from an
        // earlier bind.
        foreground = null
        userDecoration?.avatarFrame ?: return

        // The frame load waits for the listener's callback, which supplies the Size used for the
        // request.
        PreDrawSizeListener.attach(this) { size ->
            loadDecorationFrame(this, userDecoration, size)
        }
    }

    private fun loadDecorationFrame(
        view: View,
        userDecoration: UserDecoration,
        size: Size,
    ) {
        // The frame is requested 1.3611112 times the view size; for example, 72x72 gives 98x98. A
        // zero or negative size skips the load.
        val width: Int = (size.getWidth() * 1.3611112f).toInt()
        val height: Int = (size.getHeight() * 1.3611112f).toInt()
        if (width <= 0 || height <= 0) {
            return
        }
        Glide
            .with(view.getContext())
            .load(userDecoration.avatarFrame)
            .into(
                object : CustomTarget<Drawable?>(width, height) {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable?>?,
                    ) {
                        // The drawable gets the same factor but is bounded to the view size. It
                        // copies the avatar's clip state and path, and takes this layout as its
                        // callback so it can invalidate.
                        val foreground = ClipForegroundDrawable(resource, 1.3611112f)
                        foreground.setBounds(0, 0, size.getWidth(), size.getHeight())
                        foreground.setClipEnabled(avatarView.isClipEnabled())
                        foreground.setClipPath(avatarView.clipPath)
                        foreground.setCallback(this@AvatarLayout)
                        view.setForeground(foreground)
                    }

                    // Inside the target, foreground is this layout's, so clearing the target
                    // removes the frame.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        foreground = null
                    }
                },
            )
    }

    private fun setUserFlagIcon(iconUrl: String?) {
        // The literal text "null" is treated like a null URL and hides the flag.
        flagView.isVisible = iconUrl != null && iconUrl != "null"
        // Clipping is off while a flag is absent or still loading; only the onResourceReady below
        // turns it back on.
        avatarView.setClipEnabled(false)
        if (foreground is ClipForegroundDrawable) {
            (foreground as ClipForegroundDrawable).setClipEnabled(false)
        }
        // Cancels any earlier flag request on this view, so an older result cannot land after a
        // rebind.
        Glide.with(flagView).clear(flagView)
        if (iconUrl != null && iconUrl != "null") {
            Glide
                .with(flagView)
                .load(iconUrl)
                .listener(
                    object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable?>,
                            isFirstResource: Boolean,
                        ): Boolean = false

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable?>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean,
                        ): Boolean {
                            // When the flag arrives, the avatar and frame clip together, and the
                            // frame takes the avatar's current path. Returning false still lets
                            // Glide set the drawable.
                            avatarView.setClipEnabled(true)
                            if (foreground is ClipForegroundDrawable) {
                                (foreground as ClipForegroundDrawable).setClipEnabled(true)
                                (foreground as ClipForegroundDrawable).setClipPath(avatarView.clipPath)
                            }
                            return false
                        }
                    },
                )
                .into(flagView)
        }
    }

    /**
     * Binds the provided user data to the avatar and flag views.
     *
     * @param user The user object containing avatar and flag information.
     */
    fun bindUser(
        user: LiteUser?,
        referer: String?,
        entryName: String?,
        isPreview: Boolean?,
    ) {
        // Normal and Micro use the thumbnail URL, and Large uses the medium URL; a null user gives
        // a null URL.
        val avatarUrl =
            when (avatarModel) {
                AvatarModel.Normal, AvatarModel.Micro -> user?.getAvatar()?.thumbnailUrl
                AvatarModel.Large -> user?.getAvatar()?.mediumUrl
            }
        this.user = user
        this.referer = referer
        this.entryName = entryName
        if (user == null) {
            avatarView.setOnClickListener(null)
            avatarView.isClickable = false
            avatarView.setImageResource(ResourcesR.drawable.ic_avatar_default)
        } else {
            // With isPreview true, no listener is attached; null or false makes this layout handle
            // avatar clicks.
            avatarView.setOnClickListener(if (isPreview == true) null else this)
            avatarView.loadAvatarUrl(avatarUrl)
        }
        // Uses the user just stored, so a null user clears the frame.
        setAvatarFrame(this.user?.userDecoration)
        val flagUrl = this.user?.getIdentityIconTag()
        // Micro never shows a flag, and an empty tag becomes null, which hides the flag.
        setUserFlagIcon(
            flagUrl.takeIf { avatarModel != AvatarModel.Micro && !flagUrl.isNullOrEmpty() },
        )
    }

    fun bindSlimUser(user: SlimUserInfo?) {
        if (user == null) {
            avatarView.setImageResource(ResourcesR.drawable.ic_avatar_default)
        } else {
            // Slim users always load the medium URL, whatever avatarModel is.
            val avatarUrl = UserInfo.Avatar(user.avatarUrl).mediumUrl
            avatarView.loadAvatarUrl(avatarUrl)
        }
        setAvatarFrame(user?.userDecoration)

        val flagUrl = user?.identityTag
        // The tag is passed as is: the Micro and empty-value filtering of bindUser is not applied
        // here.
        setUserFlagIcon(flagUrl)
    }

    override fun onClick(v: View) {
        // A local copy lets the mutable field be smart-cast after the null check.
        val user = user
        if (user != null && v.id == R.id.avatar) {
            when (avatarModel) {
                AvatarModel.Normal, AvatarModel.Micro -> {
                    if (LiteUser.isCurrentUser(user)) {
                        UserNavigator.openOwnerProfile(context)
                    } else {
                        // referer and entryName pass through toString, so a null one arrives as
                        // the text "null".
                        context.openUserHomepage(user.id, referer.toString(), entryName.toString())
                    }
                }

                AvatarModel.Large -> {
                    // Large opens the "user/avatar" route, with the stored user as a parcelable
                    // under key_user_info.
                    TheRouter
                        .build("user/avatar")
                        .withParcelable("key_user_info", this.user)
                        .navigation(context)
                }
            }
        }
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        // The flag is a flagSize square whose right and bottom edges sit on the padded bounds.
        avatarView.layout(paddingStart, paddingTop, width - paddingEnd, height - paddingBottom)
        flagView.layout(
            width - paddingEnd - flagSize,
            height - paddingBottom - flagSize,
            width - paddingEnd,
            height - paddingBottom,
        )
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int,
    ) {
        // Runs before onLayout in the same layout pass, so the new flagSize is ready when children
        // are placed. Example: 64x64 with no padding gives 20, and the avatar gets 10f and 1.32f.
        val size = (min(width - paddingStart - paddingEnd, height - paddingTop - paddingBottom) * flagRatio).roundToInt()
        flagSize = size
        avatarView.setAvatarBorder(size / 2f, size * flagBorderRatio)
    }

    companion object {
        private val DEFAULT_STYLE_ATTR = R.attr.avatarLayoutStyle
        private val DEFAULT_STYLE_RES = R.style.AvatarLayoutStyle
    }
}
