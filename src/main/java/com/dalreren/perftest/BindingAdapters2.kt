/*
 * Data binding adapters that connect layout attributes to views: loading images through Glide with
 * placeholder drawables, filling RecyclerView and flipper adapters, wiring clicks to a view model,
 * handler or router, and configuring video players. Before starting a load, most image adapters
 * check that the view's activity exists and is alive, and otherwise set the placeholder resource
 * directly. bindShowImage and bindImageUrl both hand off to bindImageUri. The two video info
 * adapters hand off to bindVideoPlayer. Generated binding code calls these adapters again whenever
 * bound values change, so the listener and adapter setters here run on every rebinding.
 */
@file:JvmName("BindingAdapters2")

package com.dalreren.perftest

import android.annotation.SuppressLint
import android.graphics.Rect
import android.net.Uri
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
import com.bumptech.glide.Glide
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.LiteUser
import com.oplus.community.common.entity.SlimUserInfo
import com.oplus.community.common.ui.R
import com.oplus.community.common.ui.view.VideoPlayerView
import com.oplus.community.common.ui.widget.AvatarLayout
import com.oplus.community.common.ui.widget.CircleMineFollowingRecyclerview
import com.oplus.community.common.ui.widget.ExploreBannerFrameLayout
import com.oplus.community.common.ui.widget.RecommendedUsersLayout
import com.oplus.community.common.ui.widget.SquareNineView
import com.oplus.community.common.utils.findActivity
import com.oplus.community.common.utils.isActivityAlive
import com.oplus.community.common.utils.openUserHomepage
import com.oplus.community.common.utils.useLargeLayout
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.AttachmentUiModel
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.resources.R as ResourcesR
import com.therouter.TheRouter

/**
 * Shares its attribute names with bindSingleImageAttachment, and data binding picks between the
 * two by the bound value's type. This one shows an article's first attachment only when the
 * article has exactly one attachment.
 */
@BindingAdapter(value = ["loadSingleImage", "imageHandler"], requireAll = true)
fun bindSingleImageArticle(
    squareNineView: SquareNineView,
    article: CircleArticle?,
    imageHandler: ThreadsViewModel?
) {
    val firstImage = article?.getFirstAttachment()

    // Returns early when there is no article, no first attachment, or an attachment count other
    // than one. For example, an article with three attachments clears the click listener and
    // returns here.
    if (article == null || firstImage == null || article.getFirstAttachmentCount() != 1) {
        squareNineView.setOnClickListener(null)
        return
    }

    squareNineView.setImageResources(listOf(firstImage), true)
    squareNineView.setOnImageClickListener { _: Int, _: DimensionedMedia ->
        if (imageHandler != null) {
            // Index 0 is passed because this adapter only ever shows a single image; the preview
            // opens from the grid's one thumbnail.
            val thumbnail = squareNineView.getChildAt(0)?.findViewById<ImageView>(R.id.thumbnail)
            // The preview is skipped if the grid has no first child or that child has no thumbnail
            // view at click time.
            if (thumbnail != null) imageHandler.viewLargerImage(article, thumbnail, 0)
        }
    }
}

/**
 * Shows a single attachment image.
 */
@BindingAdapter("loadSingleImage", "imageHandler")
fun bindSingleImageAttachment(
    squareNineView: SquareNineView,
    attachmentInfoDTO: AttachmentInfoDTO?,
    imageHandler: ThreadsViewModel?
) {
    // With no attachment, the plain click listener is cleared and no images are set.
    if (attachmentInfoDTO == null) {
        squareNineView.setOnClickListener(null)
        return
    }
    squareNineView.setImageResources(listOf(attachmentInfoDTO), true)
    // Videos get mode 2 whatever the layout. Images get 1 on a large layout and 0 otherwise, so a
    // photo on a phone-sized layout yields 0.
    val singleImageMode = if (attachmentInfoDTO.isVideo()) 2 else {
        if (squareNineView.context.useLargeLayout()) 1 else 0
    }
    squareNineView.setSingleImageConstraintMode(singleImageMode)
    squareNineView.setOnImageClickListener { _: Int, _: DimensionedMedia ->
        if (imageHandler != null) {
            // The thumbnail is looked up when the click happens, not at bind time, so it reflects
            // the grid's current first child.
            val thumbnail = squareNineView.getChildAt(0)?.findViewById<ImageView>(R.id.thumbnail)
            if (thumbnail != null) imageHandler.viewLargerImage(attachmentInfoDTO, thumbnail)
        }
    }
}

/**
 * Loads an attachment image, or the fallback URL when there is no attachment.
 */
@BindingAdapter(
    value = ["showImage", "fallbackUrl", "paletteCallBack", "paletteRect"],
    requireAll = false
)
/**
 * Because requireAll is false, any subset of the four attributes may be set. Sources are tried in
 * order: the attachment, then the fallback URL, then the bundled placeholder.
 */
fun bindShowImage(
    imageView: ImageView,
    attachmentInfoDTO: AttachmentInfoDTO?,
    fallbackUrl: String?,
    paletteCallBack: PaletteLoader.IGlidePaletteCallBack?,
    rect: Rect?
) {
    // Shows the placeholder without Glide when the view has no activity or the activity is no
    // longer alive, so no load is started for a finished screen.
    val activity = imageView.context.findActivity()
    if (activity == null || !activity.isActivityAlive()) {
        imageView.setImageResource(ResourcesR.drawable.bg_default_image_place_holder)
        return
    }
    if (attachmentInfoDTO != null) {
        // Local attachments load through their URI. Otherwise the DTO itself is the Glide model,
        // so Glide must have a loader registered for that type.
        var requestBuilder = Glide.with(imageView.context)
            .load(if (attachmentInfoDTO.isLocalUri()) attachmentInfoDTO.getUri() else attachmentInfoDTO)
            .apply(AttachmentRequestOptions())

        // The palette listener is keyed by the attachment URL and the optional rect, and is
        // attached only when a callback is supplied.
        if (paletteCallBack != null) {
            requestBuilder =
                requestBuilder.listener(
                    PaletteRequestListener.create(attachmentInfoDTO.getUrl(), rect).withCallBack(paletteCallBack)
                )
        }
        requestBuilder.placeholder(ResourcesR.drawable.bg_default_image_place_holder)
            .error(ResourcesR.drawable.bg_default_image_place_holder)
            .into(imageView)
    } else if (fallbackUrl != null) {
        // Without an attachment, the fallback URL goes through bindImageUri, which repeats the
        // activity check and passes the palette callback and rect on as well.
        bindImageUri(imageView, Uri.parse(fallbackUrl), paletteCallBack, rect)
    } else {
        // Loading the placeholder through Glide, rather than setting it directly, replaces any
        // request Glide still has pending for this view.
        Glide.with(imageView.context)
            .load(ResourcesR.drawable.bg_default_image_place_holder)
            .into(imageView)
    }
}

/**
 * Binds the banner list and its click handler.
 */
@BindingAdapter(
    value = ["loadBannerData", "bannerHandler"],
    requireAll = true
)
fun bindBannerData(
    exploreBannerFrameLayout: ExploreBannerFrameLayout,
    banners: BannerHolder?,
    imageHandler: ThreadsViewModel?
) {
    // A null holder leaves the previous banners and click handler in place.
    if (banners == null) {
        return
    }
    exploreBannerFrameLayout.setData(banners.banners)

    // Clicks forward the banner and its index to the handler captured at bind time, and do nothing
    // if that handler was null.
    exploreBannerFrameLayout.onItemClick = { bannerDTO, index ->
        imageHandler?.handleBanner(
            bannerDTO, index
        )
    }
}

@BindingAdapter(
    value = ["loadCircleMineListData"],
    requireAll = true
)
fun bindCircleMineList(
    circleMineFollowingRecyclerview: CircleMineFollowingRecyclerview,
    circleMineList: List<CircleMineItem>?
) {
    // A null or empty list returns without touching the view, so whatever adapter it already has
    // stays.
    if (circleMineList.isNullOrEmpty()) {
        return
    }

    // Each non-empty bind installs a fresh adapter, replacing any previous one.
    val adapter = CircleMineAdapter()
    circleMineFollowingRecyclerview.adapter = adapter

    adapter.setItems(circleMineList)
}

@BindingAdapter(value = ["loadExploreTabsData", "tabHandler"], requireAll = true)
fun bindExploreTabs(
    recyclerview: RecyclerView,
    data: ExploreTabsData?,
    imageHandler: ThreadsViewModel?
) {
    // Without a handler no adapter is installed, because the tabs adapter is constructed with it.
    if (imageHandler == null) return

    val adapter =
        ExploreTabsAdapter(imageHandler)
    recyclerview.adapter = adapter

    // A new adapter is installed even when there are no tabs. It then stays empty because setList
    // is only called for a non-empty list.
    if (data != null && !data.tabs.isNullOrEmpty()) {
        adapter.setList(data.tabs)
    }
}

@BindingAdapter(value = ["loadSmallBannerData", "bannerHandler"], requireAll = true)
fun bindSmallBannerData(
    recyclerview: RecyclerView,
    data: SmallBannerData?,
    handler: ThreadsViewModel?
) {
    // The handler may be null here and is passed to the adapter as is.
    val adapter = SmallBannerAdapter(handler)
    recyclerview.adapter = adapter

    if (data != null) {
        adapter.setList(data.items)
    }
}

@BindingAdapter(value = ["recommendedUsers", "bannerHandler"], requireAll = true)
fun bindRecommendedUsers(
    view: RecommendedUsersLayout,
    data: RecommendedUsers?,
    handler: ThreadsViewModel?
) {
    // Null data leaves the layout's previous content as it is.
    if (data != null) {
        view.bind(data, handler)
    }
}

@BindingAdapter(value = ["avatarUrl"], requireAll = true)
fun bindAvatarUrl(imageView: ImageView, avatarUrl: String?) {
    val activity = imageView.context.findActivity()
    // A missing or dead activity gets the default avatar set directly, without Glide.
    if (activity == null || !activity.isActivityAlive()) {
        imageView.setImageResource(ResourcesR.drawable.ic_avatar_default)
        return
    }
    // A null URL loads the default avatar. A non-null URL that fails to load falls back to the
    // same drawable through error().
    if (avatarUrl == null) {
        Glide.with(imageView.context).load(ResourcesR.drawable.ic_avatar_default)
            .into(imageView)
        return
    }
    Glide.with(imageView.context)
        .load(avatarUrl)
        .error(ResourcesR.drawable.ic_avatar_default)
        .into(imageView)
}

@SuppressLint("UseCompatLoadingForDrawables")
@BindingAdapter("activeRankSort")
fun bindActiveRankSort(
    itemView: TextView,
    item: ExplorePopularDTO?
) {
    // The badge is visible only when showRank is true, and a null item hides it.
    itemView.visibility = if (item?.showRank == true) {
        View.VISIBLE
    } else {
        View.GONE
    }
    itemView.text = item?.rank.toString()

    // Visible badges pick a background by rank: 1 red, 2 yellow, 3 purple, and any other rank (for
    // example 5) gray. Hidden badges get 0, which clears the background below.
    val drawableID = if (itemView.visibility == View.VISIBLE) {
        when (item?.rank) {
            1 -> R.drawable.shape_bg_popular_red
            2 -> R.drawable.shape_bg_popular_yellow
            3 -> R.drawable.shape_bg_popular_purple
            else -> R.drawable.shape_bg_popular_gray
        }
    } else {
        0
    }

    if (drawableID == 0) {
        itemView.background = null
    } else {
        itemView.background = itemView.context.getDrawable(drawableID)
    }
}

/**
 * requireAll defaults to true here, so all three attributes must be set for this adapter to apply.
 */
@BindingAdapter(value = ["customVideoInfo", "lifecycleOwner", "videoActionListener"])
fun bindCustomVideoInfo(
    videoPlayerView: VideoPlayerView,
    attachment: AttachmentInfoDTO?,
    owner: LifecycleOwner,
    listener: VideoActionListener?
) {
    attachment?.let {
        // The video size is applied only when both source dimensions are positive. A 0 by 720
        // source keeps the player's current size.
        if (it.getSourceWidth() > 0 && it.getSourceHeight() > 0) {
            videoPlayerView.setVideoSize(it.getSourceWidth(), it.getSourceHeight())
        }
    }
    bindVideoPlayer(
        videoPlayerView,
        attachment?.getTranscodeUrl(),
        attachment?.getSnapshot(),
        owner,
        listener
    )
}

@BindingAdapter(value = ["localCustomVideoInfo", "lifecycleOwner", "videoActionListener"])
fun bindLocalVideoInfo(
    videoPlayerView: VideoPlayerView,
    attachment: AttachmentUiModel?,
    owner: LifecycleOwner,
    listener: VideoActionListener?
) {
    val localAttachmentInfo = attachment?.localAttachmentInfo
    localAttachmentInfo?.let {
        if (it.sourceWidth > 0 && it.sourceHeight > 0) {
            videoPlayerView.setVideoSize(it.sourceWidth, it.sourceHeight)
        }
    }
    // The local display URI serves as both the video URL and the snapshot URL.
    val uri = localAttachmentInfo?.displayUri?.toString()
    bindVideoPlayer(
        videoPlayerView,
        uri,
        uri,
        owner,
        listener
    )
}

@BindingAdapter(value = ["slimUserInfo", "handler"], requireAll = false)
fun bindSlimUserInfo(
    avatarLayout: AvatarLayout,
    userInfo: SlimUserInfo?,
    handler: ExploreItemHandler?
) {
    // The user is bound even when null. The click listener is attached only when both the handler
    // and the user are present.
    avatarLayout.bindSlimUser(userInfo)
    if (handler == null || userInfo == null) return
    userInfo.id
    avatarLayout.setOnClickListener { view: View ->
        jumpToUserProfile(
            handler,
            userInfo,
            view
        )
    }
}

/**
 * Only the user's id is forwarded to the handler.
 */
private fun jumpToUserProfile(handler: ExploreItemHandler, info: SlimUserInfo, view: View) {
    handler.jumpToProfile(info.id)
}

@BindingAdapter(value = ["bindTrendingTopic"])
fun bindTrendingTopic(adapterViewFlipper: AdapterViewFlipper, topicSet: TrendingTopicSet) {
    // Ensure adapter is of correct type before proceeding
    val adapter = adapterViewFlipper.adapter as? TrendingTopicAdapter

    // A null topic list is passed on as an empty list.
    adapter?.setTopics(topicSet.topics.orEmpty())
}

@BindingAdapter(value = ["bindVideoDirection", "videoView"], requireAll = true)
fun bindVideoDirection(layout: ConstraintLayout, attachmentInfo: AttachmentInfoDTO?, videoView: VideoPlayerView) {
    // Cloning copies the layout's current constraints, so only the video view's width changes when
    // the set is applied.
    val constraintSet = ConstraintSet()
    constraintSet.clone(layout)
    if (attachmentInfo != null && attachmentInfo.isVertical()) {
        // isVertical (below) is true when the height is at least the width and both are positive.
        // For example 1080 by 1920 is vertical, and a 1000 by 1000 square counts as vertical too.
        constraintSet.constrainWidth(
            videoView.id,
            layout.resources.getDimensionPixelSize(R.dimen.article_vertical_video_width_in_list)
        )
        // Small control mode is switched on for vertical videos and off for all others.
        videoView.setIsUseSmallControlModel(true)
    } else {
        // In ConstraintLayout a width of 0 means match constraints, so non-vertical videos stretch
        // between their horizontal constraints.
        constraintSet.constrainWidth(videoView.id, 0)
        videoView.setIsUseSmallControlModel(false)
    }

    // Edits to the set have no effect on the layout until this call.
    constraintSet.applyTo(layout)
}

private fun bindVideoPlayer(
    videoPlayerView: VideoPlayerView,
    videoUrl: String?,
    videoSnapShotUrl: String?,
    activity: LifecycleOwner,
    listener: VideoActionListener?
) {
    // A null or empty URL hides the player and skips loading. Otherwise the callback is set before
    // loadVideo is called.
    videoPlayerView.visibility = if (videoUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
    if (!videoUrl.isNullOrEmpty()) {
        videoPlayerView.setVideoActionCallback(listener)
        VideoPlayerHelper.loadVideo(
            videoPlayerView,
            videoUrl,
            videoSnapShotUrl,
            null,
            activity
        )
    }
}

@BindingAdapter(value = ["clipToBackground"], requireAll = true)
fun bindClipToBackground(view: View, clipToBackground: Boolean) {
    // A view's default outline comes from its background, so this clips children to the background
    // shape.
    view.clipToOutline = clipToBackground
}

@BindingAdapter(value = ["imageUrl", "paletteCallBack", "paletteRect"], requireAll = false)
fun bindImageUrl(
    imageView: ImageView,
    image: String?,
    paletteCallBack: PaletteLoader.IGlidePaletteCallBack?,
    rect: Rect?
) {
    // A null string stays null, so bindImageUri shows the placeholder.
    bindImageUri(
        imageView, if (image == null) null else Uri.parse(image), paletteCallBack, rect
    )
}

/**
 * Loads the image at [imageUri].
 */
@BindingAdapter(value = ["imageUri", "paletteCallBack", "paletteRect"], requireAll = false)
fun bindImageUri(
    imageView: ImageView,
    imageUri: Uri?,
    paletteCallBack: PaletteLoader.IGlidePaletteCallBack?,
    rect: Rect?
) {
    val activity = imageView.context.findActivity()
    if (activity == null || !activity.isActivityAlive()) {
        imageView.setImageResource(ResourcesR.drawable.bg_default_image_place_holder)
        return
    }
    when {
        // Cases are checked in order: no URI shows the placeholder, no callback loads with an
        // error drawable, and otherwise the load gets a palette listener keyed by the URI string.
        imageUri == null -> {
            Glide.with(imageView.context)
                .load(ResourcesR.drawable.bg_default_image_place_holder)
                .into(imageView)
        }

        paletteCallBack == null -> {
            Glide.with(imageView.context)
                .load(imageUri)
                .error(ResourcesR.drawable.bg_default_image_place_holder)
                .into(imageView)
        }

        else -> {
            Glide.with(imageView.context)
                .load(imageUri)
                .listener(PaletteRequestListener.create(imageUri.toString(), rect).withCallBack(paletteCallBack))
                .into(imageView)
        }
    }
}

/**
 * A null user id is sent as 0. After navigating, an event is logged with the screen name and the
 * "header" button name.
 */
private fun openMedalList(userId: Long?, view: ImageView, screenName: String?, clickedView: View) {
    TheRouter.build("reward/medalList").withLong("key_user_id", userId ?: 0L)
        .navigation(view.context)

    Analytics.logEvent(
        "logEventViewMyMedals",
        Pair("screen_name", screenName),
        Pair("button_name", "header")
    )
}

@BindingAdapter(value = ["userId", "medalEquip", "screenName", "preview"], requireAll = false)
fun bindMedalEquip(imageView: ImageView, userId: Long?, medalIcon: String?, screenName: String?, preview: Boolean?) {
    // The icon view is hidden when the icon is null or empty.
    imageView.visibility = if (medalIcon.isNullOrEmpty()) {
        View.GONE
    } else {
        View.VISIBLE
    }

    if (medalIcon != null) {
        val activity = imageView.context.findActivity()
        // When the activity is missing or dead, the adapter returns here, before any click
        // listener is attached.
        if (activity == null || !activity.isActivityAlive()) {
            return
        }
        Glide.with(imageView.context).load(medalIcon).into(imageView)
    }

    // Preview binds show the icon but never attach the medal list click.
    if (preview == true) {
        return
    }

    imageView.setOnClickListener {
        openMedalList(userId, imageView, screenName, it)
    }
}

/**
 * Zero and negative heights are ignored. Reassigning layoutParams makes the view request a new
 * layout with the changed height.
 */
fun ViewGroup.setHeightIfPositive(realHeight: Int) {
    if (realHeight > 0) {
        val layoutParams = this.layoutParams
        layoutParams.height = realHeight
        this.layoutParams = layoutParams
    }
}

@BindingAdapter("like_activated")
fun bindLikeActivated(button: ImageView, activated: Boolean) {
    // The activated state lets state-list drawables with an activated state show the liked look.
    button.isActivated = activated
}

/**
 * Binds the user to the avatar view.
 */
@BindingAdapter(
    value = ["userInfo", "referer", "entryName", "preview"],
    requireAll = false
)
fun bindAvatarUser(view: AvatarLayout, user: LiteUser?, referer: String?, entryName: String?, isPreview: Boolean?) {
    view.bindUser(user, referer.toString(), entryName.toString(), isPreview)
}

private fun openCircle(dto: CircleInfoDTO, view: View, userId: Long?, clickedView: View) {
    // Preview circles ignore clicks. Outside profile mode the click opens the circle by id. In
    // profile mode it opens the owner's profile for the current user, or another user's homepage
    // when an id is given.
    if (dto.isPreview) {
        return
    }
    val context = view.context
    if (!dto.isProfileMode) {
        TheRouter.build("circle/plaza").withLong("key_circle_id", dto.id)
            .navigation(context)
    } else if (SelfUserChecker.isSelf(userId)) {
        ArticleNavigator.openOwnerProfile(context)
    } else {
        if (userId != null) {
            context.openUserHomepage(userId)
        }
    }
}

@BindingAdapter(
    value = ["circleInfo", "userId"],
    requireAll = false
)
fun bindCircleInfo(view: View, dto: CircleInfoDTO?, userId: Long?) {
    // A null circle clears the listener, so a rebound view does not keep a previous circle's
    // navigation.
    if (dto != null) {
        view.setOnClickListener {
            openCircle(dto, view, userId, it)
        }
    } else {
        view.setOnClickListener(null)
    }
}

fun DimensionedMedia.isVertical(): Boolean {
    return getIHeight() > 0
            && getIWidth() > 0
            && getIHeight() >= getIWidth()
}

@BindingAdapter(
    value = ["showAttachment"],
    requireAll = false
)
fun bindAttachment(
    imageView: ImageView,
    attachment: AttachmentInfoDTO?
) {
    val activity = imageView.context.findActivity()
    if (activity == null || !activity.isActivityAlive()) {
        imageView.setImageResource(ResourcesR.drawable.bg_default_image_place_holder)
        return
    }

    // Animated images load only their snapshot, so the list shows a still frame.
    if (attachment != null && attachment.isAnimatedImage()) {
        Glide.with(imageView.context)
            .load(attachment.getSnapshot())
            .placeholder(ResourcesR.drawable.bg_default_image_place_holder)
            .error(ResourcesR.drawable.bg_default_image_place_holder)
            .into(imageView)
        return
    }

    // Other attachments, including null, go straight to Glide with the placeholder and error
    // drawables.
    Glide.with(imageView.context)
        .load(attachment)
        .placeholder(ResourcesR.drawable.bg_default_image_place_holder)
        .error(ResourcesR.drawable.bg_default_image_place_holder)
        .into(imageView)
}
