/*
 * Turns values bound in layouts into view state: Glide image loads with an optional palette
 * listener and a default placeholder drawable, recycler and flipper adapter setup, video player
 * sizing and source, click handlers that route to profile, circle or medal screens, and small
 * visual toggles. The string- and fallback-based image adapters all end in loadImageWithPalette,
 * which takes a parsed Uri and shows the placeholder when it is null. Navigation goes either
 * through TheRouter with a route string plus long extras, or through the RouterUtils and
 * navigateToProfile helpers. Both video adapters share setupVideoPlayer, which hides the player
 * whenever there is no video URL.
 */
package com.oplus.community.common.ui.utils

import adapter.ExploreTabsAdapter
import adapter.SmallBannerAdapter
import android.annotation.SuppressLint
import android.graphics.Rect
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterViewFlipper
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import circle.CircleMineAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.h_2
import com.google.android.flexbox.FlexboxLayout
import com.oplus.community.common.entity.ActiveRank
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.CircleMineItem
import com.oplus.community.common.entity.ImageItem
import com.oplus.community.common.entity.LiteUser
import com.oplus.community.common.entity.SlimUserInfo
import com.oplus.community.common.ui.R
import com.oplus.community.common.ui.SpanUtils
import com.oplus.community.common.ui.umviewholder.TrendingTopicAdapter
import com.oplus.community.common.ui.view.ProfileJumper
import com.oplus.community.common.ui.view.VideoPlayerView
import com.oplus.community.common.ui.widget.AvatarLayout
import com.oplus.community.common.ui.widget.CircleMineFollowingRecyclerview
import com.oplus.community.common.ui.widget.ExploreBannerFrameLayout
import com.oplus.community.common.ui.widget.RecommendedUsersLayout
import com.oplus.community.common.ui.widget.SquareNineView
import com.oplus.community.common.utils.EventLogger
import com.oplus.community.common.utils.UserUtils
import com.oplus.community.common.utils.isLargeScreen
import com.oplus.community.common.utils.navigateToProfile
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.AttachmentUiModel
import com.oplus.community.model.entity.CircleArticle
import com.therouter.TheRouter
import data.BannerData
import data.ExploreTabsData
import data.RecommendedUsersData
import data.SmallBannerData
import data.TrendingTopicSet
import handler.ItemHandler
import palette.PaletteHelper.PaletteCallback
import palette.PaletteLoader
import com.dalreren.perftest.VideoActionListener

/**
 * Picks one of three paths. With a dto, Glide loads the thumbnail for videos and the dto itself
 * otherwise, and adds a PaletteLoader only when a callback is given. With no dto but a fallback
 * URL, the URL goes through loadImageWithPalette. With neither, only the placeholder is loaded.
 * Because requireAll is false, any attribute left unbound arrives here as null.
 */
@BindingAdapter(value = ["showImage", "fallbackUrl", "paletteCallBack", "paletteRect"], requireAll = false)
fun ImageView.showImageWithFallback(dto: AttachmentInfoDTO?, fallbackUrl: String?, paletteCallBack: PaletteCallback?, paletteRect: Rect?) {
    if (dto != null) {
        val requestBuilder = Glide.with(this)
            .load(if (dto.isVideo) dto.thumbnail() else dto)
            .a(h_2())
        // The palette loader is keyed by dto.url() even for videos, where the image actually
        // loaded is the thumbnail.
        val listenedBuilder = if (paletteCallBack != null) {
            requestBuilder.F0(
                PaletteLoader.create(dto.url(), paletteRect).withCallback(paletteCallBack)
            )
        } else {
            requestBuilder
        }
        listenedBuilder.h(R.drawable.bg_default_image_place_holder).X(R.drawable.bg_default_image_place_holder).into(this)
    } else if (fallbackUrl != null) {
        // The fallback path passes the palette callback and rect on as well.
        loadImageWithPalette(Uri.parse(fallbackUrl), paletteCallBack, paletteRect)
    } else {
        Glide.with(this).load(R.drawable.bg_default_image_place_holder).into(this)
    }
}

@BindingAdapter(value = ["showAttachment"], requireAll = false)
fun ImageView.showAttachment(dto: AttachmentInfoDTO?) {
    // The cover URL is used only when hasCoverImage() is true; in every other case, including a
    // null dto, the dto itself is handed to Glide as the model.
    if (dto != null && dto.hasCoverImage()) {
        Glide.with(this)
            .load(dto.coverUrl())
            .h(R.drawable.bg_default_image_place_holder)
            .X(R.drawable.bg_default_image_place_holder)
            .into(this)
    } else {
        Glide.with(this)
            .load(dto)
            .h(R.drawable.bg_default_image_place_holder)
            .X(R.drawable.bg_default_image_place_holder)
            .into(this)
    }
}

/**
 * Shows the article's single image only when singleImage() is non-null and singleImageMode() is
 * exactly 1; a click then opens the larger view at index 0. It shares its attribute names with
 * bindSingleImage below, and data binding picks between them by the type of the bound expression.
 */
@BindingAdapter(value = ["loadSingleImage", "imageHandler"], requireAll = true)
fun SquareNineView.bindArticleSingleImage(article: CircleArticle?, handler: ItemHandler?) {
    val image = article?.singleImage()
    if (image != null && article?.singleImageMode() == 1) {
        this.setImages(listOf(image), true)
        setOnImageClickListener { _, _ ->
            handler?.viewLargerImage(article, null, 0)
        }
    } else {
        // Only the view's own click listener is cleared here; images and image-click listeners set
        // by an earlier bind are left untouched.
        this.setOnClickListener(null)
    }
}

@BindingAdapter(value = ["loadCircleMineListData"], requireAll = true)
fun CircleMineFollowingRecyclerview.bindCircleMineListData(list: List<CircleMineItem>?) {
    // A null or empty list leaves whatever adapter and items the view already had; otherwise a
    // fresh CircleMineAdapter replaces it on every bind.
    if (!list.isNullOrEmpty()) {
        val adapter = CircleMineAdapter()
        this.adapter = adapter
        adapter.setCircles(list)
    }
}

@BindingAdapter(value = ["loadExploreTabsData", "tabHandler"], requireAll = true)
fun RecyclerView.bindExploreTabsData(data: ExploreTabsData?, handler: ItemHandler?) {
    // Without a handler the view is left as it was; with one, a new adapter is always installed,
    // and it gets a list only when the items are non-empty.
    if (handler == null) return
    val adapter = ExploreTabsAdapter(handler)
    this.adapter = adapter
    if (data != null && !data.items().isNullOrEmpty()) {
        adapter.setList(data.items())
    }
}

@BindingAdapter(value = ["loadBannerData", "bannerHandler"], requireAll = true)
fun ExploreBannerFrameLayout.bindBannerData(data: BannerData?, handler: ItemHandler?) {
    // Null data leaves the current banners and click listener in place; clicks forward the banner
    // item and its position to the handler.
    if (data != null) {
        setData(data.items())
        setOnItemClick { bannerDTO, position -> handler?.handleBanner(bannerDTO, position) }
    }
}

@BindingAdapter(value = ["loadSingleImage", "imageHandler"], requireAll = true)
fun SquareNineView.bindSingleImage(dto: AttachmentInfoDTO?, handler: ItemHandler?) {
    if (dto != null) {
        this.setImages(listOf(dto), true)
        // Mode 2 for a single large image, otherwise 1 on a large screen and 0 elsewhere; for
        // example, an image that is not single-large on a large screen gets 1.
        setSingleImageConstraintMode(
            if (dto.isSingleLarge()) 2 else if (context.isLargeScreen()) 1 else 0
        )
        setOnImageClickListener { _, _ ->
            handler?.viewLargerImage(dto, null)
        }
    } else {
        this.setOnClickListener(null)
    }
}

@BindingAdapter(value = ["loadSmallBannerData", "bannerHandler"], requireAll = true)
fun RecyclerView.bindSmallBannerData(data: SmallBannerData?, handler: ItemHandler?) {
    // The handler may be null and is passed to the adapter as is; a new adapter is installed even
    // when data is null.
    val adapter = SmallBannerAdapter(handler)
    this.adapter = adapter
    if (data != null) {
        adapter.setList(data.items)
    }
}

@BindingAdapter(value = ["imageUrl", "paletteCallBack", "paletteRect"], requireAll = false)
fun ImageView.loadImageUrlWithPalette(url: String?, paletteCallBack: PaletteCallback?, paletteRect: Rect?) {
    // A null URL stays null, so the target shows only the placeholder.
    loadImageWithPalette(url?.let { Uri.parse(it) }, paletteCallBack, paletteRect)
}

@BindingAdapter(value = ["recommendedUsers", "bannerHandler"], requireAll = true)
fun RecommendedUsersLayout.bindRecommendedUsers(data: RecommendedUsersData?, handler: ItemHandler?) {
    if (data != null) {
        setUsers(data, handler)
    }
}

/**
 * A null uri loads the placeholder and returns early. Without a callback the uri loads with the
 * placeholder passed to X. With a callback, a PaletteLoader keyed by uri.toString() and carrying
 * paletteRect is passed to F0, and no placeholder call is made on that path.
 */
@BindingAdapter(value = ["imageUri", "paletteCallBack", "paletteRect"], requireAll = false)
fun ImageView.loadImageWithPalette(uri: Uri?, paletteCallBack: PaletteCallback?, paletteRect: Rect?) {
    if (uri == null) {
        Glide.with(this)
            .load(R.drawable.bg_default_image_place_holder)
            .into(this)
        return
    }
    if (paletteCallBack == null) {
        Glide.with(this)
            .load(uri)
            .X(R.drawable.bg_default_image_place_holder)
            .into(this)
    } else {
        Glide.with(this).load(uri)
            .F0(
                PaletteLoader.create(uri.toString(), paletteRect)
                    .withCallback(paletteCallBack)
            )
            .into(this)
    }
}

@BindingAdapter(value = ["clipToBackground"], requireAll = true)
fun View.setClipToBackground(clip: Boolean) {
    // Clipping to the outline trims drawing to the view's outline, which by default follows its
    // background shape.
    this.clipToOutline = clip
}

@BindingAdapter(value = ["bindVideoDirection", "videoView"], requireAll = true)
fun ConstraintLayout.bindVideoDirection(dto: AttachmentInfoDTO?, videoView: VideoPlayerView) {
    val constraintSet = ConstraintSet()
    constraintSet.p(this)
    if (dto?.isVertical() == true) {
        constraintSet.w(
            videoView.id,
            resources.getDimensionPixelSize(R.dimen.article_vertical_video_width_in_list)
        )
        videoView.setIsUseSmallControlModel(true)
    } else {
        constraintSet.w(videoView.id, 0)
        videoView.setIsUseSmallControlModel(false)
    }
    constraintSet.i(this)
}

/**
 * Both sides must be positive, and a square counts as vertical: 1080x1080 gives true, 1080x1920
 * gives true, 0x500 gives false.
 */
fun ImageItem.isVertical(): Boolean = iHeight > 0 && iWidth > 0 && iHeight >= iWidth

@BindingAdapter(value = ["userFlags"], requireAll = true)
fun FlexboxLayout.bindUserFlags(userFlags: List<String>?) {
    // Both a null and an empty list hide the layout.
    visibility = if (userFlags.isNullOrEmpty()) View.GONE else View.VISIBLE
    // Old chips are removed first so that rebinding does not stack flags.
    removeAllViews()
    val inflater = LayoutInflater.from(this.context)
    userFlags?.forEach { text ->
        val view = inflater.inflate(R.layout.layout_user_flag, this, false)
        (view as TextView).text = text
        addView(view)
    }
}

/**
 * Acts only if the flipper already holds a TrendingTopicAdapter, and does nothing otherwise; null
 * items become an empty list.
 */
@BindingAdapter(value = ["bindTrendingTopic"], requireAll = true)
fun AdapterViewFlipper.bindTrendingTopic(topicSet: TrendingTopicSet) {
    (adapter as? TrendingTopicAdapter)?.setTopics(topicSet.items() ?: emptyList())
}

@BindingAdapter(
    value = [
        "slimUserInfo", "handler"
    ],
    requireAll = false
)
fun AvatarLayout.bindSlimUserInfo(info: SlimUserInfo?, handler: ProfileJumper?) {
    // setSlimUser runs even for null info; a click listener is added only when both info and
    // handler are present, and none is removed otherwise.
    setSlimUser(info)
    if (handler != null && info != null) {
        // The id is captured at bind time, so a click opens the profile of the user bound most
        // recently.
        val userId = info.id
        setOnClickListener {
            handler.jumpToProfile(userId)
        }
    }
}

@BindingAdapter(value = ["customVideoInfo", "lifecycleOwner", "videoActionListener"], requireAll = true)
fun VideoPlayerView.bindCustomVideoInfo(dto: AttachmentInfoDTO?, lifecycleOwner: LifecycleOwner, listener: VideoActionListener?) {
    // The size is applied only when both dimensions are positive; a null dto passes null URLs on,
    // which hides the player.
    if (dto != null && dto.width() > 0 && dto.height() > 0) {
        setVideoSize(dto.width(), dto.height())
    }
    setupVideoPlayer(dto?.videoUrl(), dto?.coverUrl(), lifecycleOwner, listener)
}

@BindingAdapter(value = ["localCustomVideoInfo", "lifecycleOwner", "videoActionListener"], requireAll = true)
fun VideoPlayerView.bindLocalCustomVideoInfo(attachment: AttachmentUiModel?, lifecycleOwner: LifecycleOwner, listener: VideoActionListener?) {
    var info = attachment?.localInfo()
    if (info != null && info.width() > 0 && info.height() > 0) {
        setVideoSize(info.width(), info.height())
    }
    // The local file URI string serves as both the video source and the cover.
    val uri = attachment?.localInfo()?.uri()?.toString()
    setupVideoPlayer(uri, uri, lifecycleOwner, listener)
}

@BindingAdapter(value = ["circleInfo", "userId"], requireAll = false)
fun View.bindCircleInfo(circleInfo: CircleInfoDTO?, userId: Long?) {
    // A null circle removes the click listener, so stale clicks cannot open a circle from recycled
    // data.
    if (circleInfo != null) {
        setOnClickListener {
            onCircleInfoClick(circleInfo, this, userId)
        }
    } else {
        setOnClickListener(null)
    }
}

/**
 * Deleted circles ignore clicks. For a private circle the target depends on userId: the current
 * user goes to the mine screen, any other non-null id goes to that user's profile, and a null id
 * does nothing. A public circle opens circle/plaza with its id under key_circle_id.
 */
private fun onCircleInfoClick(circleInfo: CircleInfoDTO, view: View, userId: Long?) {
    if (circleInfo.isDeleted) return
    val context = view.context
    if (circleInfo.isPrivate) {
        if (UserUtils.isCurrentUser(userId)) {
            RouterUtils.navigateToMine(context)
        } else {
            userId?.let { context.navigateToProfile(it) }
        }
    } else {
        TheRouter.build("circle/plaza")
            .withLong("key_circle_id", circleInfo.id)
            .v(context)
    }
}

@BindingAdapter(value = ["userId", "medalEquip", "screenName", "preview"], requireAll = false)
fun ImageView.bindMedalIcon(userId: Long?, medalIcon: String?, screenName: String?, preview: Boolean?) {
    // Both a null and an empty icon hide the view, but only a null icon skips the Glide load.
    visibility = if (medalIcon.isNullOrEmpty()) View.GONE else View.VISIBLE
    medalIcon?.let {
        Glide.with(this).load(it).into(this)
    }
    // A null preview is treated as false, so the medal list click is attached unless preview is
    // explicitly true.
    if (preview ?: false) return
    setOnClickListener {
        TheRouter.build("reward/medalList")
            .withLong("key_user_id", userId ?: 0L)
            .v(this.context)
        EventLogger.logEvent(
            "logEventViewMyMedals",
            "screen_name" to screenName,
            "button_name" to "header"
        )
    }
}

@BindingAdapter("activeRankSort")
@SuppressLint("UseCompatLoadingForDrawables")
fun TextView.bindActiveRankSort(tag: ActiveRank?) {
    // The badge is visible only for an active tag. Its text is still set while hidden, and a null
    // tag becomes the string "null".
    this.visibility = if (tag?.isActive() == true) View.VISIBLE else View.GONE
    this.text = tag?.sort().toString()

    val drawRes = if (this.visibility == View.VISIBLE) {
        // Sorts 1, 2 and 3 get red, yellow and purple; any other value, such as 5, gets gray.
        when (tag?.sort()) {
            1 -> R.drawable.shape_bg_popular_red
            2 -> R.drawable.shape_bg_popular_yellow
            3 -> R.drawable.shape_bg_popular_purple
            else -> R.drawable.shape_bg_popular_gray
        }
    } else {
        null
    }
    // A hidden badge has its background cleared, so a recycled view does not keep a previous rank
    // color.
    if (drawRes == null) {
        background = null
    } else {
        background = context.getDrawable(drawRes)
    }
}

@BindingAdapter("like_activated")
fun ImageView.setLikeActivated(activated: Boolean) {
    isActivated = activated
}

@BindingAdapter(value = ["userInfo", "referer", "entryName", "preview"], requireAll = false)
fun AvatarLayout.bindAvatarUser(user: LiteUser?, pageKey: String?, entryName: String?, isPreview: Boolean?) {
    // toString() on a null key or entry name yields the string "null", not null.
    setUser(user, pageKey.toString(), entryName.toString(), isPreview)
}

@BindingAdapter("avatarUrl")
fun ImageView.bindAvatarUrl(avatarUrl: String?) {
    // Only null takes the direct default-avatar path; an empty string is loaded as a URL, with
    // ic_avatar_default passed to X.
    if (avatarUrl == null) {
        Glide.with(this)
            .load(R.drawable.ic_avatar_default)
            .into(this)
    } else {
        Glide.with(this)
            .load(avatarUrl)
            .X(R.drawable.ic_avatar_default)
            .into(this)
    }
}

fun ViewGroup.setViewGroupHeight(height: Int) {
    // Zero or negative heights are ignored. Layout params must already exist, and assigning them
    // back makes the view request a new layout.
    if (height > 0) {
        layoutParams = layoutParams.also {
            it.height = height
        }
    }
}

private fun VideoPlayerView.setupVideoPlayer(videoUrl: String?, coverUrl: String?, lifecycleOwner: LifecycleOwner, listener: VideoActionListener?) {
    // A null or empty URL hides the player and sets neither a callback nor a source.
    this.visibility = if (videoUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
    if (!videoUrl.isNullOrEmpty()) {
        setVideoActionCallback(listener)
        SpanUtils.setVideoSource(
            this,
            videoUrl,
            coverUrl,
            null,
            lifecycleOwner
        )
    }
}
