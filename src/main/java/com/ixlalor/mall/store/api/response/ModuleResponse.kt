/*
 * Holds one store home-page module as parsed from JSON by Gson and turns it into the view entities
 * of the home-page components. The class is one flat bag of optional fields that covers every
 * module kind, and each transform method reads only the fields its own component needs. Each
 * transform copies display text with empty-string fallbacks, picks pad or phone media where it
 * branches on SplitUtils.isPad(), and attaches listeners that capture the Context and this
 * response. Those listeners read the response again at click time to open actions, go to product
 * detail or log analytics events. Many transforms also call TrackingHelper.trackExposure while
 * they build. A hand-written writeToParcel and CREATOR carry the module across a Parcel, and both
 * must keep the same field order.
 */
package com.ixlalor.mall.store.api.response

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.heytap.store.base.core.bean.ActionResponse
import com.heytap.store.base.core.util.SplitUtils
import com.heytap.store.platform.tools.LogUtils
import com.dalreren.perftest.ActionButtonEntity
import com.dalreren.perftest.ActionButtonListener
import com.dalreren.perftest.ActionListener
import com.dalreren.perftest.AdvantageCardEntity
import com.dalreren.perftest.AdvantageEntity
import com.dalreren.perftest.AdvantageGroupEntity
import com.dalreren.perftest.AdvantageGroupListener
import com.dalreren.perftest.AdvantageItem
import com.dalreren.perftest.AnalyticsTracker2
import com.dalreren.perftest.DialogData
import com.dalreren.perftest.CommentAction
import com.dalreren.perftest.CommentContentItem
import com.dalreren.perftest.CommentEntity
import com.dalreren.perftest.CouponData
import com.dalreren.perftest.CouponInfo
import com.dalreren.perftest.FeaturedProductsListener
import com.dalreren.perftest.GoodsShelfData
import com.dalreren.perftest.GoodsItem
import com.dalreren.perftest.GoodsItemListener
import com.dalreren.perftest.ImageTextCardEntity
import com.dalreren.perftest.ItemBindingCallback
import com.dalreren.perftest.LanternEntity
import com.dalreren.perftest.LanternProduct
import com.dalreren.perftest.LimitedTimeEntity
import com.dalreren.perftest.LimitedTimeItem
import com.dalreren.perftest.LiveClickListener
import com.dalreren.perftest.LiveEntity
import com.dalreren.perftest.LoginButtonState
import com.dalreren.perftest.LoginSession
import com.dalreren.perftest.NativeActions
import com.dalreren.perftest.NewbieEntity
import com.dalreren.perftest.OnItemClickListener
import com.dalreren.perftest.PageNameHelper
import com.dalreren.perftest.ProductDetailNavigator
import com.dalreren.perftest.ProductEntity
import com.dalreren.perftest.ScreenInfo
import com.dalreren.perftest.TimeFormatter
import com.dalreren.perftest.TradeInEntity
import com.dalreren.perftest.TradeInNoticeEntity
import com.dalreren.perftest.TrackingHelper
import com.ixlalor.mall.store.R
import com.ixlalor.store.base.home.component.carousel.CarouselAction
import com.ixlalor.store.base.home.component.carousel.CarouselEntity
import com.ixlalor.store.base.home.component.carousel.CarouselItem
import com.ixlalor.store.base.home.component.featuredproduct.FeaturedProductsEntity
import com.ixlalor.store.base.home.component.featuredproduct.ProductItem
import com.ixlalor.store.base.home.component.fullimage.FullImageAction
import com.ixlalor.store.base.home.component.fullimage.FullImageEntity
import com.ixlalor.store.base.home.component.header.HeaderEntity
import com.ixlalor.store.base.home.component.singleimge.SingleImageAction
import com.ixlalor.store.base.home.component.singleimge.SingleImageEntity
import com.ixlalor.store.base.home.component.singleproduct.SingleProductAction
import com.ixlalor.store.base.home.component.singleproduct.SingleProductEntity
import kotlin.math.roundToInt

/**
 * Several Kotlin names differ from their JSON keys: videoCoverUrl reads videoCoverImageUrl,
 * appExclusiveTag reads exclusiveDiscountTag, giftTag reads exclusiveGiftTag, officialAdvantages
 * reads contentsNew, storeProductSalesDTOList reads storeProductSalesList, actionDTO reads
 * mallModuleAction and pointsDeduction reads pointsDeductionPriceText. Only id and pictureUrls
 * have no default value, so any direct constructor call has to pass both of them. Every property
 * is a var, and the listeners built by the transforms read these properties when they fire rather
 * than when they are built, so a later assignment changes what a click does.
 */
data class ModuleResponse(
    @SerializedName("id")
    var id: Int,

    @SerializedName("action")
    var action: ActionResponse? = null,

    @SerializedName("backgroundImageUrl")
    var backgroundImageUrl: String? = null,

    @SerializedName("productMediaReactUrl")
    var productMediaReactUrl: String? = null,

    @SerializedName("mainTitle")
    var mainTitle: String? = null,

    @SerializedName("mediaType")
    var mediaType: String? = null,

    @SerializedName("mediaUrl")
    var mediaUrl: String? = null,

    @SerializedName("mediaWidth")
    var mediaWidth: Int? = null,

    @SerializedName("mediaHeight")
    var mediaHeight: Int? = null,

    @SerializedName("videoCoverImageUrl")
    var videoCoverUrl: String? = null,

    @SerializedName("moduleId")
    var moduleId: String? = null,

    @SerializedName("publishTime")
    var publishTime: Long? = null,

    @SerializedName("subTitle")
    var subTitle: String? = null,

    @SerializedName("topic")
    var topic: String? = null,

    @SerializedName("topicId")
    var topicId: String? = null,

    @SerializedName("topicUrl")
    var topicUrl: String? = null,

    @SerializedName("medias")
    var medias: List<ModuleMediaResponse>? = null,

    @SerializedName("contents")
    var contents: List<String>? = null,

    @SerializedName("content")
    var content: List<ModuleTopicResponse>? = null,

    @SerializedName("commonActivities")
    var commonActivities: List<ModuleActivityResponse>? = null,

    @SerializedName("productCode")
    var productCode: String? = null,

    @SerializedName("productName")
    var productName: String? = null,

    @SerializedName("productMediaType")
    var productMediaType: String? = null,

    @SerializedName("productMediaUrl")
    var productMediaUrl: String? = null,

    @SerializedName("productDetailUrl")
    var productDetailUrl: String? = null,

    @SerializedName("discountRateTag")
    var discountRateTag: String? = null,

    @SerializedName("originPrice")
    var originPrice: String? = null,

    @SerializedName("salePrice")
    var salePrice: String? = null,

    @SerializedName("nowPrice")
    var nowPrice: String? = null,

    @SerializedName("nowPriceTag")
    var nowPriceTag: String? = null,

    @SerializedName("colorStyleImgs")
    var colorStyleImgs: List<ModuleProductColorStyleResponse>? = null,

    @SerializedName("desc")
    var desc: String? = null,

    @SerializedName("tag")
    var tag: String? = null,

    @SerializedName("storeProductSales")
    var storeProductSales: List<StoreProductSaleResponse>? = null,
    @SerializedName("activityCode")
    var activityCode: String? = null,
    @SerializedName("activityName")
    var activityName: String? = null,
    @SerializedName("activityStartTime")
    var activityStartTime: Long = 0L,
    @SerializedName("activityEndTime")
    var activityEndTime: Long = 0L,
    @SerializedName("activityStatus")
    var activityStatus: String? = null,
    @SerializedName("remainTime")
    var remainTime: Long = 0L,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("storeType")
    var storeType: String? = null,
    @SerializedName("storeImg")
    var storeImg: String? = null,
    @SerializedName("defaultStoreName")
    var defaultStoreName: String? = null,
    @SerializedName("defaultStoreAddress")
    var defaultStoreAddress: String? = null,
    @SerializedName("defaultStoreLat")
    var defaultStoreLat: String? = null,
    @SerializedName("defaultStoreLng")
    var defaultStoreLng: String? = null,
    @SerializedName("defaultLearnMoreAction")
    var defaultLearnMoreAction: ActionResponse? = null,
    @SerializedName("allStoreAction")
    var allStoreAction: ActionResponse? = null,
    @SerializedName("tradeIn")
    var tradeIn: TradeInResponse? = null,
    @SerializedName("currency")
    var currency: String? = null,

    @SerializedName("contentType")
    var contentType: Int = 0,
    @SerializedName("isSupport")
    var isSupport: Boolean = false,
    @SerializedName("imageUrl")
    var imageUrl: String? = null,
    @SerializedName("deviceName")
    var deviceName: String? = null,
    @SerializedName("oneStepPrice")
    var oneStepPrice: String? = null,
    @SerializedName("skuBonus")
    var skuBonus: String? = null,
    @SerializedName("oneStepPriceText")
    var oneStepPriceText: String? = null,
    @SerializedName("skuBonusText")
    var skuBonusText: String? = null,

    @SerializedName("time")
    var time: Int = 0,
    @SerializedName("slideShowImages")
    var slideShowImages: List<BannerImageResponse>? = null,
    @SerializedName("slideType")
    var slideType: Int = 0,

    @SerializedName("exclusiveDiscountTag")
    var appExclusiveTag: String? = null,
    @SerializedName("exclusiveGiftTag")
    var giftTag: String? = null,
    @SerializedName("profilePhotoUrl")
    var profilePhotoUrl: String? = null,
    @SerializedName("username")
    var username: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("coverImageUrl")
    var coverImageUrl: String? = null,
    @SerializedName("viewCount")
    var viewCount: Int = 0,
    @SerializedName("thumbsUpCount")
    var thumbsUpCount: Int = 0,
    @SerializedName("viewCountFormatted")
    var viewCountFormatted: String? = null,
    @SerializedName("thumbsUpCountFormatted")
    var thumbsUpCountFormatted: String? = null,
    @SerializedName("videoUrl")
    var videoUrl: String? = null,
    @SerializedName("pictureUrls")
    var pictureUrls: List<String>,
    @SerializedName("whetherThumbsUp")
    var whetherThumbsUp: Boolean = false,

    @SerializedName("backgroundImg")
    var backgroundImg: ModuleMediaResponse? = null,

    @SerializedName("newDeviceMedia")
    var newDeviceMedia: ModuleMediaResponse? = null,
    @SerializedName("newDeviceDesc")
    var newDeviceDesc: String? = null,
    @SerializedName("contentsNew")
    var officialAdvantages: List<StoreOfficialAdvantageResponse>? = null,

    @SerializedName("productReviewDetailList")
    var productReviewDetailList: List<ProductReviewDetailVOResponse>? = null,

    @SerializedName("lanterns")
    var lanterns: List<LanternSiteMediaResponse>? = null,

    @SerializedName("style")
    var style: Int = 0,
    @SerializedName("media")
    var media: ModuleMediaResponse? = null,
    @SerializedName("descColor")
    var descColor: String? = null,
    @SerializedName("moduleKey")
    var moduleKey: String? = null,

    @SerializedName("couponModules")
    var couponModules: List<CouponDetailResponse>? = null,
    @SerializedName("storeProductSalesList")
    var storeProductSalesDTOList: List<StoreProductSaleResponse>? = null,
    @SerializedName("activityType")
    var activityType: Int? = null,
    @SerializedName("storeSkuSalesList")
    var storeSkuSalesList: List<StoreSkuSalesResponse>? = null,
    @SerializedName("backgroundMedia")
    var backgroundMedia: ModuleMediaResponse? = null,
    @SerializedName("mallModuleAction")
    var actionDTO: ActionResponse? = null,
    @SerializedName("pointsDeductionPriceText")
    var pointsDeduction: String? = null,

    @SerializedName("show")
    var show: Boolean? = null,

    @SerializedName("needBind")
    var needBind: Boolean? = null,

    @SerializedName("userCouponUrl")
    var userCouponUrl: String? = null,
    @SerializedName("moduleTitle")
    var moduleTitle: String? = null,

    @SerializedName("padMedia")
    var padMedia: MediaEntity? = null,

    @SerializedName("padProductList")
    var padProductList: List<SingleProductEntity>? = null,
    @SerializedName("padSingleImageList")
    var padSingleImageList: List<SingleImageEntity>? = null,
    @SerializedName("padBannerList")
    var padBannerList: List<CarouselEntity>? = null,
    @SerializedName("padFullImageList")
    var padFullImageList: List<FullImageEntity>? = null,

    @SerializedName("isRemovePadding")
    var isRemovePadding: Boolean = false
) : Parcelable {

    // Falls back to the default banner text color when the action's font color is missing or invalid
    private fun parseFontColor(context: Context): Int {
        // Any exception thrown by Color.parseColor is caught here, for example the
        // IllegalArgumentException for an unknown colour string, so callers always get a usable
        // colour int.
        return try {
            Color.parseColor(action?.fontColor)
        } catch (e: Exception) {
            context.getColor(R.color.color_fixed_banner_text)
        }
    }

    // Builds the newcomer card. The display strings are copied once, each with an empty-string
    // fallback. The click handler reads action again at click time. Note that bgImgUrl comes from
    // backgroundMedia while backgroundUrl comes from mediaUrl.
    fun transformActionEntity(context: Context) = NewbieEntity().apply {
        backgroundUrl = this@ModuleResponse.mediaUrl ?: ""
        title = this@ModuleResponse.mainTitle ?: ""
        des = this@ModuleResponse.subTitle ?: ""
        btnName = this@ModuleResponse.action?.text ?: ""
        bgImgUrl = this@ModuleResponse.backgroundMedia?.mediaUrl ?: ""
        // The anonymous listener keeps a reference to context and to this response for as long as
        // the entity is held.
        action = object : ActionListener {
            override fun actionClick() {
                NativeActions.openAction(this@ModuleResponse.action, context)
            }
        }

        // Exposure is reported while the entity is being built, not when it is shown, and each
        // call to this method reports it again. When action is null, the list passed on holds a
        // single null.
        TrackingHelper.trackExposure(listOf(this@ModuleResponse.action?.uri))
    }

    // The sign-in card: icon, title and button text from the module, the button colour from its action.
    fun transformTitleEntity() = LoginButtonState().apply {
        iconUrl = this@ModuleResponse.mediaUrl
        titleText = this@ModuleResponse.mainTitle
        buttonText = this@ModuleResponse.action?.text
        // This value stays null when action or its backgroundColor is missing. Color.parseColor is
        // called here without a try, so an exception it throws leaves this method.
        buttonBackgroundColor = this@ModuleResponse.action?.backgroundColor?.let { Color.parseColor(it) }
    }

    // Builds a title plus one button. Clicking the button hands the current action to
    // NativeActions.openAction. The data argument of the listener is not read.
    fun transformSimpleActionEntity(context: Context) = ActionButtonEntity().apply {
        title = this@ModuleResponse.mainTitle ?: ""
        val btnTitle = this@ModuleResponse.action?.text ?: ""
        btnText = btnTitle
        action = object : ActionButtonListener {
            override fun onActionClick(data: ActionButtonEntity) {
                NativeActions.openAction(this@ModuleResponse.action, context)
            }
        }
        TrackingHelper.trackExposure(listOf(this@ModuleResponse.action?.uri))
    }

    // Builds the live card. videoUrl is taken from mediaUrl, and the button text colour is always
    // parsed from the fixed #000000 literal whatever the action holds. Clicking the card opens the
    // module's action.
    fun transformLiveEntity(context: Context) = LiveEntity().apply {
        val entity = this@ModuleResponse
        title = entity.mainTitle ?: ""
        liveDes = entity.subTitle ?: ""
        videoUrl = entity.mediaUrl ?: ""
        buttonText = entity.action?.text ?: ""
        buttonTextColor = Color.parseColor("#000000")
        action = object : LiveClickListener {
            override fun onLiveClick(data: LiveEntity) {
                val actionResponse = this@ModuleResponse.action
                NativeActions.openAction(actionResponse, context)
            }
        }

        TrackingHelper.trackExposure(listOf(this@ModuleResponse.action?.uri))
    }

    // Builds exactly one CouponInfo for each entry of couponModules, in the same order. When
    // couponModules is null, the result holds an empty list. String fields fall back to empty
    // strings, while status, the start and end times and detailsLoaded are copied as they are. The
    // title comes from moduleTitle and may be null. Unlike most transforms here, this one reports
    // no exposure.
    fun transformCouponEntity(context: Context): CouponData {
        var list: MutableList<CouponInfo> = mutableListOf()
        this.couponModules?.forEach {
            list.add(
                CouponInfo().apply {
                    activityCode = it.activityCode ?: ""
                    activityName = it.activityName ?: ""
                    status = it.activityStatus
                    startTime = it.activityStartTime
                    endTime = it.activityEndTime
                    detailsLoaded = it.detailsLoaded
                    mainTitle = it.mainTitle ?: ""
                    subTitle = it.subTitle ?: ""
                }
            )
        }

        return CouponData().apply {
            title = this@ModuleResponse.moduleTitle
            coupons = list
        }
    }

    // Builds the limited-time sale card. It also collects one detail URL per item, plus the header
    // link at the end, for exposure reporting. Which list feeds the items depends on activityType,
    // and only the SKU branch works out a discount tag.
    fun transformLimitedTimeEntity(context: Context): LimitedTimeEntity {
        val items = ArrayList<LimitedTimeItem>()
        val list = ArrayList<String?>()
        // Any activityType other than 1, null included, reads storeProductSalesDTOList. A value of
        // 1 reads storeSkuSalesList.
        if (activityType != 1) {
            storeProductSalesDTOList?.forEach {
                items.add(
                    LimitedTimeItem().apply {
                        productCode = it.productCode ?: ""
                        imgUrl = it.productMediaUrl ?: ""
                        title = it.productName ?: ""
                        productDetailUrl = it.productDetailUrl ?: ""
                        price = it.nowPriceTag
                        nowPrice = it.nowPrice?.toDouble() ?: 0.0
                    }
                )
                list.add(it.productDetailUrl ?: "")
            }
        } else {
            storeSkuSalesList?.forEach {
                // This branch adds the URL before the item while the other branch adds it after,
                // but both produce the same order in the final list.
                list.add(it.productDetailUrl ?: "")
                items.add(
                    LimitedTimeItem().apply {
                        productCode = it.productCode ?: ""
                        imgUrl = it.skuImageUrl ?: ""
                        title = it.skuName ?: ""
                        productDetailUrl = it.productDetailUrl ?: ""
                        price = it.nowPriceTag
                        originalPrice = it.originPrice
                        nowPrice = it.nowPrice?.toDouble() ?: 0.0
                        val skuOriginPrice = it.originPrice
                        // offRate is set only when both originPrice and nowPrice are present.
                        // Otherwise it keeps the default of LimitedTimeItem.
                        if (skuOriginPrice != null) {
                            val skuNowPrice = it.nowPrice
                            if (skuNowPrice != null) {
                                // Discount percentage relative to the original price
                                val rate = ((skuOriginPrice.toFloat() - skuNowPrice.toFloat()) / skuOriginPrice.toFloat() * 100).roundToInt()
                                // A rate that rounds to 0 gets an empty tag, so a very small
                                // discount shows no off-rate text at all. Any other rate is
                                // formatted through R.string.str_product_off_rate.
                                offRate = if (rate == 0) {
                                    ""
                                } else {
                                    context.getString(R.string.str_product_off_rate, rate)
                                }
                            }
                        }
                    }
                )
            }
        }

        // The "more" text and link of this header come from actionDTO, the mallModuleAction key,
        // and not from action.
        val header = HeaderEntity().apply {
            title = this@ModuleResponse.mainTitle ?: ""
            moreText = this@ModuleResponse.actionDTO?.text ?: ""
            moreLink = this@ModuleResponse.actionDTO?.uri ?: ""
        }
        // The header link goes last in the exposure list, after every product or SKU detail URL.
        list.add(header.moreLink)
        TrackingHelper.trackExposure(list)
        return LimitedTimeEntity().apply {
            headerData = header
            activityCode = this@ModuleResponse.activityCode ?: ""
            // The remaining time is computed once, at transform time. An activityEndTime 10000 ms
            // ahead of the clock gives 10000, while an end time already past gives a negative
            // value. With the default end time of 0 the result is the negated current time.
            countDownTime = this@ModuleResponse.activityEndTime - System.currentTimeMillis()
            itemList = items
        }
    }

    // Builds one accessory product card. position and pageName are captured for the click and bind
    // events. The tag is always set to an empty string, whatever the tag property holds.
    fun transformProductItemEntity(context: Context, position: Int, pageName: String): ProductEntity {
        TrackingHelper.trackExposure(
            listOf(this@ModuleResponse.productDetailUrl)
        )
        return ProductEntity().apply {
            productCode = this@ModuleResponse.productCode ?: ""
            discountRateTag = this@ModuleResponse.discountRateTag ?: ""
            productMediaUrl = this@ModuleResponse.productMediaUrl ?: ""
            productName = this@ModuleResponse.productName ?: ""
            desc = this@ModuleResponse.desc ?: ""
            tag = ""
            nowPriceTag = this@ModuleResponse.nowPriceTag ?: ""

            giftTag = this@ModuleResponse.giftTag ?: ""
            appExclusiveTag = this@ModuleResponse.appExclusiveTag ?: ""
            pointsDeductionPriceText = this@ModuleResponse.pointsDeduction ?: ""
            itemListener = object : ItemBindingCallback {
                override fun onItemClick() {
                    // Navigation goes through ProductDetailNavigator with the label "<pageName>
                    // productItem". The lambda passed in opens productDetailUrl through
                    // TrackingHelper.openLink, with an empty string when it is missing.
                    ProductDetailNavigator.navigate(this@ModuleResponse.productCode, this@ModuleResponse.productDetailUrl, context, "$pageName productItem", {
                        TrackingHelper.openLink(context, this@ModuleResponse.productDetailUrl ?: "")
                    })
                    // The click event and the bind event carry the same four keys. The position is
                    // sent as its decimal string, so position 3 becomes "3".
                    NativeActions.trackEvent("select_item", hashMapOf(
                        Pair("current_screen", " Store-accessory"),
                        Pair("productName", this@ModuleResponse.productName ?: ""),
                        Pair("productPrice", this@ModuleResponse.nowPriceTag ?: ""),
                        Pair("product_position", "$position")
                    ))
                }

                // Logs view_item_list each time the card's binder calls onBind, so binding the
                // same card again logs again.
                override fun onBind() {
                    NativeActions.trackEvent("view_item_list", hashMapOf(
                        Pair("current_screen", " Store-accessory"),
                        Pair("productName", this@ModuleResponse.productName ?: ""),
                        Pair("productPrice", this@ModuleResponse.nowPriceTag ?: ""),
                        Pair("product_position", "$position")
                    ))
                }
            }
        }
    }

    // The exposure list always has two entries, the action URI and productMediaReactUrl, and
    // either of them may be null.
    fun transformSingleImageEntity(context: Context): SingleImageEntity {
        TrackingHelper.trackExposure(listOf(action?.uri, productMediaReactUrl))
        return SingleImageEntity().apply {
            imgUrl = this@ModuleResponse.mediaUrl ?: ""
            title = this@ModuleResponse.mainTitle ?: ""
            subTitle = this@ModuleResponse.subTitle ?: ""
            topic = this@ModuleResponse.topic ?: ""
            buttonText = this@ModuleResponse.action?.text ?: ""
            // When publishTime is absent, no date is formatted and the date is an empty string.
            date = this@ModuleResponse.publishTime?.let { TimeFormatter.formatCommonDate(it) } ?: ""

            action = object : SingleImageAction() {
                // Clicks on the topic are deliberately ignored.
                override fun onTopicClick(data: SingleImageEntity) {}
                override fun onButtonClick(data: SingleImageEntity) {
                    NativeActions.trackEvent("select_promotion", hashMapOf(
                        Pair("current_screen", "Store-" + ScreenInfo.name()),
                        Pair("title", this@ModuleResponse.mainTitle ?: ""),
                        Pair("button_name", this@ModuleResponse.action?.text ?: "")
                    ))
                    LogUtils.d("transformSingleImageEntity needBind: " + this@ModuleResponse.needBind)
                    // Comparing with true treats a null needBind as false. When needBind is true
                    // and the user is not logged in, the login page is launched with the resolved
                    // page name. When the user is already logged in, this branch takes no further
                    // step.
                    if (true == this@ModuleResponse.needBind) {
                        if (!LoginSession.isLoggedIn()) {
                            val pageName = PageNameHelper.resolvePageName(context, "")
                            LoginSession.launchLogin("$pageName CategorySingleImageView")
                        }
                    } else {
                        NativeActions.openAction(this@ModuleResponse.action, context)
                    }
                }

                override fun onItemClick(data: SingleImageEntity) {
                    NativeActions.trackEvent("select_promotion", hashMapOf(
                        Pair("current_screen", "Store-" + ScreenInfo.name()),
                        Pair("title", "Img ${this@ModuleResponse.mainTitle ?: ""}")
                    ))
                    LogUtils.d("transformSingleImageEntity needBind: " + this@ModuleResponse.needBind)
                    // Same needBind gate as the button. Without it, an empty or null
                    // productMediaReactUrl opens the action, and any other value is opened as a
                    // link.
                    if (true == this@ModuleResponse.needBind) {
                        if (!LoginSession.isLoggedIn()) {
                            val pageName = PageNameHelper.resolvePageName(context, "")
                            LoginSession.launchLogin("$pageName CategorySingleImageView")
                        }
                    } else if (TextUtils.isEmpty(this@ModuleResponse.productMediaReactUrl)) {
                        NativeActions.openAction(this@ModuleResponse.action, context)
                    } else {
                        TrackingHelper.openLink(context, this@ModuleResponse.productMediaReactUrl ?: "")
                    }
                }

                override fun onBind(data: SingleImageEntity) {
                    // The bind event titles itself with productName and productCode, not with
                    // mainTitle like the click events.
                    NativeActions.trackEvent("view_promotion", hashMapOf(
                        Pair("current_screen", "Store-" + ScreenInfo.name()),
                        Pair("title", this@ModuleResponse.productName ?: ""),
                        Pair("promotion_id", this@ModuleResponse.productCode ?: "")
                    ))
                }
            }
        }
    }

    // Builds the single-product card. The display fields are copied once. The item click prefers
    // productMediaReactUrl, while the child click always opens the action. Both clicks log
    // select_item with a nested item bundle.
    fun transformSingleProductEntity(context: Context, pageName: String): SingleProductEntity {
        return SingleProductEntity().apply {
            productPicUrl = this@ModuleResponse.productMediaUrl ?: ""
            // A blank pad URL counts as missing. Example: padMedia.mediaUrl "  " fails takeIf, so
            // productMediaUrl is used, and if that is null too the value is an empty string.
            padProductPicUrl = this@ModuleResponse.padMedia?.mediaUrl?.takeIf { it.isNotBlank() } ?: this@ModuleResponse.productMediaUrl ?: ""
            discountDes = this@ModuleResponse.tradeIn?.desc ?: ""
            productTitle = this@ModuleResponse.productName ?: ""
            productDes = this@ModuleResponse.desc ?: ""
            price = this@ModuleResponse.nowPriceTag ?: ""
            pointsDeduction = this@ModuleResponse.pointsDeduction ?: ""
            // originalPrice is always empty here, even when originPrice is set.
            originalPrice = ""
            buttonText = this@ModuleResponse.action?.text ?: ""
            action = object : SingleProductAction() {
                override fun onBind(data: SingleProductEntity) {
                    NativeActions.trackEvent("view_promotion", hashMapOf(
                        Pair("current_screen", "Store-" + ScreenInfo.name()),
                        Pair("title", this@ModuleResponse.productName ?: ""),
                        Pair("promotion_id", this@ModuleResponse.productCode ?: "")
                    ))
                }

                @SuppressLint("MissingPermission")
                override fun onItemClick(data: SingleProductEntity) {
                    // With no productMediaReactUrl the action opens directly. Otherwise the
                    // navigator gets that URL, and opening the action is its fallback lambda.
                    if (TextUtils.isEmpty(this@ModuleResponse.productMediaReactUrl)) {
                        NativeActions.openAction(this@ModuleResponse.action, context)
                    } else {
                        ProductDetailNavigator.navigate(this@ModuleResponse.productCode, this@ModuleResponse.productMediaReactUrl, context, "$pageName SingleProduct", {
                            NativeActions.openAction(this@ModuleResponse.action, context)
                        })
                    }

                    // This per-item bundle is wrapped in a one-element array under the "items" key
                    // of the event bundle. price is 0.0 when nowPrice is null.
                    val bundle = Bundle().apply {
                        putString("item_id", this@ModuleResponse.productCode ?: "")
                        putString("item_name", data.productTitle ?: "")
                        putString("item_category", "")
                        putString("item_variant", "")
                        putString("item_brand", "oneplus")
                        putDouble("price", this@ModuleResponse.nowPrice?.toDouble() ?: 0.0)
                    }
                    AnalyticsTracker2.logEvent("select_item", Bundle().apply {
                        putString("current_screen", "Home")
                        putString("title", "img+" + (this@ModuleResponse.productName ?: ""))
                        putString("item_list_name", "SingleProduct")
                        putParcelableArray("items", arrayOf(bundle))
                    })
                }

                @SuppressLint("MissingPermission")
                override fun onChildClick(data: SingleProductEntity) {
                    NativeActions.openAction(this@ModuleResponse.action, context)

                    val bundle = Bundle().apply {
                        putString("item_id", this@ModuleResponse.productCode ?: "")
                        putString("item_name", data.productTitle ?: "")
                        putString("item_category", "")
                        putString("item_variant", "")
                        putString("item_brand", "oneplus")
                        putDouble("price", this@ModuleResponse.nowPrice?.toDouble() ?: 0.0)
                    }
                    AnalyticsTracker2.logEvent("select_item", Bundle().apply {
                        putString("current_screen", "Home")
                        putString("title", (this@ModuleResponse.action?.text ?: "") + "+" + (this@ModuleResponse.productName ?: ""))
                        putString("item_list_name", "SingleProduct")
                        putParcelableArray("items", arrayOf(bundle))
                    })
                }
            }

            // Exposure is reported once per transform, listing productMediaReactUrl and then the
            // action URI.
            TrackingHelper.trackExposure(listOf(this@ModuleResponse.productMediaReactUrl, this@ModuleResponse.action?.uri))
        }
    }

    // Builds the product-review card. The exposure list gets the header action URI first and then
    // one product URL per review, in review order. Review clicks index productReviewDetailList by
    // the clicked position.
    fun transformCommentEntity(context: Context, pageName: String): CommentEntity {
        val list = ArrayList<String?>()
        val header = HeaderEntity().apply {
            title = this@ModuleResponse.mainTitle ?: ""
            moreText = this@ModuleResponse.action?.text ?: ""
            list.add(this@ModuleResponse.action?.uri)

        }

        val content = ArrayList<CommentContentItem>().apply {
            productReviewDetailList?.forEach {
                add(
                    CommentContentItem().apply {
                        spuCode = it.spuCode ?: ""
                        userName = it.userName ?: ""
                        userAvatar = it.userAvatar ?: ""
                        star = it.star
                        content = it.content ?: ""
                        productUrl = it.productUrl ?: ""
                        productName = it.productName ?: ""
                        // Adding the URL inside apply keeps the exposure list in the same order as
                        // the content items.
                        list.add(it.productUrl ?: "")
                    }
                )
            }
        }

        TrackingHelper.trackExposure(list)
        return CommentEntity().apply {
            this.header = header
            this.content = content

            action = object : CommentAction {
                override fun commentItemClick(position: Int, data: CommentContentItem) {
                    // The clicked position indexes productReviewDetailList directly. This works
                    // because content was built with exactly one item per review in the same
                    // order, so the list must not be swapped for a shorter one after the
                    // transform. When the list is null, the click does nothing.
                    val reviews = this@ModuleResponse.productReviewDetailList ?: return
                    ProductDetailNavigator.navigate(
                        reviews[position].spuCode,
                        reviews[position].productUrl,
                        context,
                        "$pageName Comment",
                        { TrackingHelper.openLink(context, reviews[position].productUrl ?: "") }
                    )
                    NativeActions.trackEvent(
                        "Product_review_topic", hashMapOf(
                            Pair("current_screen", "Home"),
                            Pair("title", data.productUrl + "+" + data.productName)
                        )
                    )
                }

                // The "more" click always opens the module action, whatever the header passed in
                // holds. The header is read only to build the event title.
                override fun headerMoreClick(data: HeaderEntity?) {
                    NativeActions.openAction(this@ModuleResponse.action, context)
                    NativeActions.trackEvent(
                        "Product_review_button",
                        hashMapOf(
                            Pair("current_screen", "Home"),
                            Pair("title", (data?.moreText ?: "") + "+" + (data?.title ?: ""))
                        )
                    )
                }
            }
        }
    }

    // Builds the image-text card and reports no exposure. An empty or null descColor, or action
    // font colour, becomes -1 instead of being parsed, and a non-empty value must be a string that
    // Color.parseColor accepts.
    fun transformImageTextCardEntity(): ImageTextCardEntity {
        return ImageTextCardEntity().apply {
            link = this@ModuleResponse.action?.uri ?: ""
            imageUrl = this@ModuleResponse.media?.mediaUrl ?: ""
            title = this@ModuleResponse.mainTitle ?: ""
            subTitle = this@ModuleResponse.subTitle ?: ""
            moduleKey = this@ModuleResponse.moduleKey ?: ""
            buttonText = this@ModuleResponse.action?.text ?: ""
            if (this@ModuleResponse.descColor.isNullOrEmpty()) {
                descColor = -1
            } else {
                descColor = Color.parseColor(this@ModuleResponse.descColor)
            }
            if (this@ModuleResponse.action?.fontColor.isNullOrEmpty()) {
                buttonTextColor = -1
            } else {
                buttonTextColor = Color.parseColor(this@ModuleResponse.action?.fontColor)
            }
        }
    }

    // Builds the featured-products card. type comes from style, and there is one ProductItem per
    // entry of storeProductSales, in order. The header link and the detail URLs are gathered for
    // exposure reporting, which runs at the end of the apply block.
    fun transformFeaturedProductsEntity(context: Context, pageName: String): FeaturedProductsEntity {
        val list = ArrayList<String?>()
        val header = HeaderEntity().apply {
            title = this@ModuleResponse.mainTitle ?: ""
            moreText = this@ModuleResponse.action?.text ?: ""
            moreLink = this@ModuleResponse.action?.uri ?: ""
            list.add(moreLink)
        }

        return FeaturedProductsEntity().apply {
            type = this@ModuleResponse.style
            headerData = header
            productList = ArrayList<ProductItem>().apply {
                this@ModuleResponse.storeProductSales?.forEach {
                    add(
                        ProductItem().apply {
                            productPicUrl = it.productMediaUrl ?: ""
                            productDetailUrl = it.productDetailUrl ?: ""
                            productName = it.productName ?: ""
                            productDes = it.desc ?: ""
                            priceText = it.nowPriceTag ?: ""
                            nowPrice = it.nowPrice?.toDouble() ?: 0.0
                            productCode = it.productCode ?: ""
                            labelText = it.tagText ?: ""
                            // With no tag text the label colour is the fixed #FFFFFF literal, and
                            // tagColor is not read. With tag text present, tagColor must be a
                            // colour string that parseColor accepts.
                            labelTextColor = if (it.tagText.isNullOrEmpty()) {
                                Color.parseColor("#FFFFFF")
                            } else {
                                Color.parseColor(it.tagColor)
                            }
                            labelBgUrl = it.tagMedia?.mediaUrl ?: ""
                            clickUrl = it.action?.uri ?: ""
                            // Every product item gets the same cardType value.
                            cardType = 3
                            list.add(it.productDetailUrl ?: "")

                        }
                    )
                }
            }

            action = object : FeaturedProductsListener {
                override fun headerMoreClick(data: HeaderEntity?) {
                    NativeActions.openAction(this@ModuleResponse.action, context)
                    // type here is the value assigned from style above. Style 2 logs
                    // Hot_sale_button, and any other style logs Rank_list_button.
                    val name = if (type == 2) "Hot_sale_button" else "Rank_list_button"
                    NativeActions.trackEvent(
                        name, hashMapOf(
                            Pair("current_screen", "Home"),
                            Pair("action", data?.moreText ?: "")
                        )
                    )
                }

                @SuppressLint("MissingPermission")
                override fun productCardClick(position: Int, data: ProductItem) {
                    // The null check on storeProductSales only gates navigation. The target itself
                    // comes from the clicked item, not from the list, and the click event is
                    // logged even when the list is null.
                    this@ModuleResponse.storeProductSales?.let {
                        ProductDetailNavigator.navigate(data.productCode, data.productDetailUrl, context, "$pageName FeaturedProducts", {
                            TrackingHelper.openLink(context, data.productDetailUrl ?: "")
                        })
                    }
                    // data.nowPrice is already a Double set at build time, so no parsing happens
                    // at click time.
                    val bundle = Bundle().apply {
                        putString("item_id", data.productCode)
                        putString("item_name", data.productName ?: "")
                        putString("item_category", "")
                        putString("item_variant", "")
                        putString("item_brand", "oneplus")
                        putDouble("price", data.nowPrice)
                    }
                    AnalyticsTracker2.logEvent("select_item", Bundle().apply {
                        putString("item_list_name", this@ModuleResponse.mainTitle ?: "")
                        putString("action", "click+" + data.productName)
                        putString("current_screen", "Home")
                        putParcelableArray("items", arrayOf(bundle))
                    })
                }

                @SuppressLint("MissingPermission")
                override fun onBind(position: Int, data: ProductItem) {
                    // The bind event also records the position as a long index, and
                    // product_position joins the product name and the position, for example "Phone
                    // + 2".
                    val bundle = Bundle().apply {
                        putLong("index", position.toLong())
                        putString("item_id", data.productCode ?: "")
                        putString("item_name", data.productName ?: "")
                        putString("item_category", "")
                        putString("item_variant", "")
                        putString("item_brand", "oneplus")
                        putDouble("price", data.nowPrice)
                    }
                    AnalyticsTracker2.logEvent("view_item_list", Bundle().apply {
                        putString("item_list_name", this@ModuleResponse.mainTitle ?: "")
                        putString("product_position", data.productName + " + " + position)
                        putString("current_screen", "Home")
                        putParcelableArray("items", arrayOf(bundle))
                    })
                }

            }

            // By this point the product loop has run, so the list holds the header link followed
            // by each detail URL.
            TrackingHelper.trackExposure(list)
        }
    }

    // Builds the full-width image card. The text colour and the title colour both come from
    // parseFontColor, so they are always equal. showButton is false even though btnText is filled.
    fun transformFullImageEntity(context: Context): FullImageEntity {
        TrackingHelper.trackExposure(listOf(this@ModuleResponse.action?.uri))
        return FullImageEntity().apply {
            imgUrl = this@ModuleResponse.mediaUrl ?: ""
            title = this@ModuleResponse.mainTitle ?: ""
            subTitle = this@ModuleResponse.subTitle ?: ""
            textColor = parseFontColor(context)
            titleColor = parseFontColor(context)
            topic = this@ModuleResponse.topic ?: ""
            showButton = false
            btnText = this@ModuleResponse.action?.text ?: ""
            action = object : FullImageAction {
                override fun onItemClick() {
                    NativeActions.openAction(this@ModuleResponse.action, context)
                }

                // Binding logs nothing for this component.
                override fun onBind() {

                }
            }
        }
    }

    // Builds the goods shelf. There is one GoodsItem per entry of storeProductSales, and the
    // header link and detail URLs are reported for exposure before the result is returned. Item
    // clicks look the sale up again by position.
    fun transformGoodsShelfEntity(context: Context, pageName: String): GoodsShelfData {
        val list = ArrayList<String?>()
        val header = HeaderEntity().apply {
            title = this@ModuleResponse.mainTitle ?: ""
            moreText = this@ModuleResponse.action?.text ?: ""
            moreLink = this@ModuleResponse.action?.uri ?: ""
            list.add(moreLink)
        }

        val items = ArrayList<GoodsItem>().apply {
            this@ModuleResponse.storeProductSales?.forEach {
                add(
                    GoodsItem().apply {
                        productPicUrl = if (SplitUtils.isPad() && !this@ModuleResponse.padMedia?.mediaUrl.isNullOrBlank()) {
                            it.padMedia?.mediaUrl ?: ""
                        } else {
                            it.productMediaUrl ?: ""
                        }
                        productTitle = it.productName ?: ""
                        productDes = it.desc ?: ""
                        productDiscount = it.discountRateTag ?: ""
                        giftTag = it.giftTag ?: ""
                        appExclusiveTag = it.appExclusiveTag ?: ""
                        pointsDeductionTag = it.pointsDeduction ?: ""
                        productPrice = it.nowPriceTag ?: ""
                        // productOriginalPrice is always empty, whatever originPrice holds.
                        productOriginalPrice = ""
                        nowPrice = it.nowPrice?.toDouble() ?: 0.0
                        productCode = it.productCode ?: ""
                        list.add(it.productDetailUrl)
                    }
                )
            }
        }

        TrackingHelper.trackExposure(list)
        return GoodsShelfData().apply {
            this.header = header
            this.items = items
            listener = object : GoodsItemListener {
                @SuppressLint("MissingPermission")
                override fun goodsItemClick(position: Int, data: GoodsItem) {
                    // The position indexes storeProductSales directly. items was built one-to-one
                    // from that list, so the indexes line up only while the list stays the same
                    // one used at transform time.
                    val sales = this@ModuleResponse.storeProductSales ?: return
                    ProductDetailNavigator.navigate(sales[position].productCode, sales[position].productDetailUrl, context, "$pageName GoodsShelf", {
                        TrackingHelper.openLink(context, sales[position].productDetailUrl ?: "")
                    })
                    val bundle = Bundle().apply {
                        putString("item_id", data.productCode)
                        putString("item_name", data.productTitle ?: "")
                        putString("item_category", "")
                        putString("item_variant", "")
                        putString("item_brand", "oneplus")
                        putDouble("price", data.nowPrice)
                    }
                    AnalyticsTracker2.logEvent("select_item", Bundle().apply {
                        putString("item_list_name", this@ModuleResponse.mainTitle ?: "")
                        putString("action", "click+" + (data.productTitle ?: ""))
                        putString("current_screen", "Home")
                        putParcelableArray("items", arrayOf(bundle))
                    })
                }

                override fun headerMoreClick(data: HeaderEntity?) {
                    NativeActions.openAction(this@ModuleResponse.action, context)
                    // The "more" event records only the header's moreText, with an empty string
                    // when the header is null.
                    NativeActions.trackEvent(
                        "Multi_product_button", hashMapOf(
                            Pair("current_screen", "Home"),
                            Pair("action", data?.moreText ?: "")
                        )
                    )
                }

                @SuppressLint("MissingPermission")
                override fun onBind(position: Int, data: GoodsItem) {
                    // Same item bundle shape as the click, plus the position as a long index.
                    val bundle = Bundle().apply {
                        putLong("index", position.toLong())
                        putString("item_id", data.productCode)
                        putString("item_name", data.productTitle ?: "")
                        putString("item_category", "")
                        putString("item_variant", "")
                        putString("item_brand", "oneplus")
                        putDouble("price", data.nowPrice)
                    }
                    AnalyticsTracker2.logEvent("view_item_list", Bundle().apply {
                        putString("item_list_name", this@ModuleResponse.mainTitle ?: "")
                        putString("product_position", data.productTitle + " + " + position)
                        putString("current_screen", "Home")
                        putParcelableArray("items", arrayOf(bundle))
                    })
                }

            }
        }
    }

    // Builds the trade-in price card with fixed #D9000000 title and description colours. The pad
    // image is used only when SplitUtils.isPad() is true and padMedia has a non-blank URL.
    // Otherwise backgroundMedia is used.
    fun transformTradeInAutoPriceEntity(context: Context): TradeInEntity {
        return TradeInEntity().apply {
            title = this@ModuleResponse.mainTitle
            bgImgUrl = this@ModuleResponse.backgroundImg?.mediaUrl ?: ""
            titleColor = "#D9000000"
            descColor = "#D9000000"
            imageUrl = this@ModuleResponse.imageUrl ?: ""
            deviceName = this@ModuleResponse.deviceName ?: ""
            newDeviceImg = this@ModuleResponse.newDeviceMedia?.mediaUrl ?: ""
            newDeviceDesc = this@ModuleResponse.newDeviceDesc
            oneStepPriceText = this@ModuleResponse.oneStepPriceText
            // skuBonusText is copied for every skuBonus except the exact string "0". A null or
            // "0.00" skuBonus still copies it, while "0" leaves the entity's default in place.
            if (this@ModuleResponse.skuBonus != "0") {
                skuBonusText = this@ModuleResponse.skuBonusText
            }
            tag = ""
            picUrl = if (SplitUtils.isPad() && !this@ModuleResponse.padMedia?.mediaUrl.isNullOrBlank()) {
                this@ModuleResponse.padMedia?.mediaUrl ?: ""
            } else {
                this@ModuleResponse.backgroundMedia?.mediaUrl ?: ""
            }
            // The upgrade callback opens the action first and then logs the Trade_in_component
            // event with the Upgrade button name.
            onUpgradeClick = {
                NativeActions.openAction(this@ModuleResponse.action, context)

                AnalyticsTracker2.logEventWithParams(
                    "Trade_in_component", hashMapOf(
                        Pair("current_screen", "Home"),
                        Pair("button_name", "Upgrade")
                    )
                )
            }

            TrackingHelper.trackExposure(listOf(this@ModuleResponse.action?.uri))
        }
    }

    // Builds the trade-in notice strip. valueText comes from oneStepPriceText, the callback opens
    // the module's action, and the action URI is reported for exposure.
    fun transformTradeInNoticeEntity(context: Context): TradeInNoticeEntity {
        return TradeInNoticeEntity().apply {
            des = this@ModuleResponse.desc ?: ""
            valueText = this@ModuleResponse.oneStepPriceText ?: ""
            btnName = this@ModuleResponse.action?.text ?: ""
            actionCallBack = {
                NativeActions.openAction(this@ModuleResponse.action, context)
            }

            TrackingHelper.trackExposure(listOf(this@ModuleResponse.action?.uri))
        }
    }

    // Builds the lantern row. There is one LanternProduct per lantern, in order, and a parallel
    // list of action URIs for exposure. A null lanterns list gives an empty row and an empty
    // exposure list.
    fun transformLanternEntity(context: Context): LanternEntity {
        val productList = ArrayList<LanternProduct>()
        val trackerList = ArrayList<String?>()
        lanterns?.forEach {
            LanternProduct().apply {
                title = it.mainTitle
                imageUrl = it.media?.mediaUrl ?: ""
                fontColor = it.action?.fontColor ?: ""
            }.also {
                productList.add(it)
            }
            // The URI is added even when it is null, so the exposure list always has as many
            // entries as the lantern list.
            trackerList.add(it.action?.uri)
        }

        val list = trackerList
        TrackingHelper.trackExposure(list)
        return LanternEntity().apply {
            bgImgUrl = this@ModuleResponse.backgroundMedia?.mediaUrl ?: ""
            this.productList = productList
            action = object : OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // The position indexes both lanterns and the local productList. The two stay
                    // aligned because productList was filled one-to-one from lanterns, in the same
                    // order.
                    val items = this@ModuleResponse.lanterns ?: return
                    NativeActions.openAction(items[position].action, context)
                    NativeActions.trackEvent("activity_entry", hashMapOf(
                        Pair("current_screen", "Homepage"),
                        Pair("title", productList[position].title ?: "")
                    ))
                }
            }
        }
    }

    fun transformBannerEntity(context: Context): CarouselEntity {
        // There is one CarouselItem per slide. A null slideShowImages gives an empty item list
        // rather than null, so toMutableList below always has a list to work on.
        val editItems = slideShowImages?.map { bannerImageResponse ->
            CarouselItem().apply {
                immersiveMode = bannerImageResponse.immersiveMode
                contentType = bannerImageResponse.textStyle
                title = bannerImageResponse.mainTitle ?: ""
                subTitle = bannerImageResponse.subTitle ?: ""
                price = bannerImageResponse.productSaleResponse?.nowPriceTag ?: ""
                firstButtonText = bannerImageResponse.action?.text ?: ""
                secondButtonText = bannerImageResponse.secondAction?.text ?: ""
                // An empty or null slide text colour falls back to the fixed #D9000000 literal.
                // Any other value must be a colour string that parseColor accepts.
                textColor = if (bannerImageResponse.textColor.isNullOrEmpty()) {
                    Color.parseColor("#D9000000")
                } else {
                    Color.parseColor(bannerImageResponse.textColor)
                }
                imgUrl = if (SplitUtils.isPad() && !bannerImageResponse.padMedia?.mediaUrl.isNullOrBlank()) {
                    bannerImageResponse.padMedia?.mediaUrl ?: ""
                } else {
                    bannerImageResponse.mediaUrl ?: ""
                }
            }
        } ?: listOf()

        // The index is ignored, so this is a plain per-slide map of action URIs. When
        // slideShowImages is null, tracker is null and trackExposure is not called. An empty list
        // still calls it with an empty list.
        val tracker = slideShowImages?.mapIndexed { index, image ->
            image.action?.uri
        }
        tracker?.let { TrackingHelper.trackExposure(it) }

        // type comes from slideType and later selects the analytics labels. loopTime comes from
        // time and isRemovePadding is passed through.
        return CarouselEntity().apply {
            type = this@ModuleResponse.slideType
            bgImgUrl = this@ModuleResponse.backgroundMedia?.mediaUrl ?: ""
            items = editItems.toMutableList()
            loopTime = this@ModuleResponse.time
            isRemovePadding = this@ModuleResponse.isRemovePadding

            action = object : CarouselAction() {
                override fun onClick(position: Int, data: CarouselItem) {
                    // A click on a slide opens the action of the slide at that position. A null
                    // slide list makes the click do nothing.
                    this@ModuleResponse.slideShowImages?.let {
                        NativeActions.openAction(it[position].action, context)
                    }
                }

                @SuppressLint("MissingPermission")
                override fun onFirstButtonClick(position: Int, data: CarouselItem) {
                    val images = this@ModuleResponse.slideShowImages ?: return
                    NativeActions.openAction(images[position].action, context)
                    // This bundle only carries an empty item_category and is nested as the single
                    // element of "items".
                    val bundle = Bundle()
                    bundle.putString("item_category", "")
                    // type is read from the carousel entity at click time. Type 2 is labelled
                    // Campaign Carousel on the Home screen, and any other type is labelled Top
                    // Banner on the Store screen with an "Img+" title.
                    if (this@apply.type == 2) {
                        AnalyticsTracker2.logEvent("select_promotion", Bundle().apply {
                            putString("creative_name", data.title ?: "")
                            putString("creative_slot", "Campaign Carousel")
                            putString("promotion_id", "")
                            putString("promotion_name", data.title ?: "")
                            putParcelableArray("items", arrayOf(bundle))
                            putString("current_screen", "Home")
                            putString("title", "$position" + "+" + (data.title ?: ""))
                        })
                    } else {
                        AnalyticsTracker2.logEvent("select_promotion", Bundle().apply {
                            putString("creative_name", data.title ?: "")
                            putString("creative_slot", "Top Banner")
                            putString("promotion_id", "")
                            putString("promotion_name", data.title ?: "")
                            putParcelableArray("items", arrayOf(bundle))
                            putString("current_screen", "Store-" + ScreenInfo.name())
                            putString("title", "Img+" + (data.title ?: ""))
                        })
                    }

                }

                @SuppressLint("MissingPermission")
                override fun onExpose(position: Int, data: CarouselItem) {
                    // Exposure events mirror the first-button events. The differences are the
                    // view_promotion event name and the titles: "img+ <position>+<title>" for type
                    // 2, and the bare title otherwise.
                    val bundle = Bundle()
                    bundle.putString("item_category", "")
                    if (this@apply.type == 2) {
                        AnalyticsTracker2.logEvent("view_promotion", Bundle().apply {
                            putString("creative_name", data.title ?: "")
                            putString("creative_slot", "Campaign Carousel")
                            putString("promotion_id", "")
                            putString("promotion_name", data.title ?: "")
                            putParcelableArray("items", arrayOf(bundle))
                            putString("current_screen", "Home")
                            putString(
                                "title",
                                "img+ " + "$position" + "+" + (data.title ?: "")
                            )
                        })
                    } else {
                        AnalyticsTracker2.logEvent("view_promotion", Bundle().apply {
                            putString("creative_name", data.title ?: "")
                            putString("creative_slot", "Top Banner")
                            putString("promotion_id", "")
                            putString("promotion_name", data.title ?: "")
                            putParcelableArray("items", arrayOf(bundle))
                            putString("current_screen", "Store-" + ScreenInfo.name())
                            putString("title", data.title ?: "")
                        })
                    }
                }

                override fun onSecondButtonClick(position: Int, data: CarouselItem) {
                    // The second button opens secondAction, not action, and logs no analytics
                    // event.
                    this@ModuleResponse.slideShowImages?.let {
                        NativeActions.openAction(it[position].secondAction, context)
                    }
                }
            }
        }
    }

    // Builds the price dialog data. Description and font colour stay strings, with a "#FFFFFF"
    // fallback when empty. The background colour is parsed, and it is set only when the action has
    // a non-empty one, so otherwise the DialogData default stays.
    fun transformPriceEntity(): DialogData {
        return DialogData().apply {
            title = this@ModuleResponse.desc ?: ""
            imageUrl = this@ModuleResponse.media?.mediaUrl ?: ""
            if (this@ModuleResponse.descColor.isNullOrEmpty()) {
                descColor = "#FFFFFF"
            } else {
                descColor = this@ModuleResponse.descColor
            }

            if (this@ModuleResponse.action?.fontColor.isNullOrEmpty()) {
                fontColor = "#FFFFFF"
            } else {
                fontColor = this@ModuleResponse.action?.fontColor
            }

            text = this@ModuleResponse.action?.text ?: ""

            if (!this@ModuleResponse.action?.backgroundColor.isNullOrEmpty()) {
                backgroundColor = Color.parseColor(this@ModuleResponse.action?.backgroundColor)
            }
        }
    }

    // There is one AdvantageItem per official advantage, with a missing media URL turned into an
    // empty string and the text passed as it is. A null officialAdvantages gives an empty list.
    // The background picks the pad media on tablets when its URL is non-blank, otherwise
    // backgroundMedia.
    fun transformOfficialAdvantageEntity(): AdvantageEntity {
        val items = officialAdvantages?.map {
            AdvantageItem(it.mediaUrl.orEmpty(), it.text)
        } ?: mutableListOf()
        return AdvantageEntity().apply {
            itemList = items
            bgPicUrl = if (SplitUtils.isPad() && !this@ModuleResponse.padMedia?.mediaUrl.isNullOrBlank()) {
                this@ModuleResponse.padMedia?.mediaUrl ?: ""
            } else {
                this@ModuleResponse.backgroundMedia?.mediaUrl ?: ""
            }
        }
    }

    // Builds the activity group. The header carries only the title, and there is one card per
    // common activity, in order, with its action URI collected for exposure. Card clicks look the
    // activity up again by position.
    fun transformActivityEntity(context: Context): AdvantageGroupEntity {
        val list = ArrayList<String?>()

        val headerEntity = HeaderEntity().apply {
            title = this@ModuleResponse.mainTitle ?: ""
        }

        val items = ArrayList<AdvantageCardEntity>().apply {
            this@ModuleResponse.commonActivities?.forEach {
                // it.action is dereferenced without a safe call, which compiles only because
                // ModuleActivityResponse declares it as non-null. An empty or null font colour
                // uses the fixed #ffffff literal.
                val fontColor: String? = it.action.fontColor
                val textColor = if (fontColor.isNullOrEmpty()) {
                    Color.parseColor("#ffffff")
                } else {
                    Color.parseColor(it.action.fontColor)
                }
                add(AdvantageCardEntity().apply {
                    // Per-card choice: the activity's own pad media on tablets when that URL is
                    // non-blank, otherwise its imageUrl.
                    imageUrl = if (SplitUtils.isPad() && !it.padMedia?.mediaUrl.isNullOrBlank()) {
                        it.padMedia?.mediaUrl ?: ""
                    } else {
                        it.imageUrl ?: ""
                    }
                    title = it.mainTitle ?: ""
                    this.textColor = textColor
                    list.add(it.action.uri)
                })
            }
        }

        TrackingHelper.trackExposure(list)

        return AdvantageGroupEntity().apply {
            header = headerEntity
            this.items = items
            listener = object : AdvantageGroupListener {
                // The header has no "more" link, so this click is a no-op.
                override fun headerMoreClick(data: HeaderEntity?) {}

                override fun itemCardClick(position: Int, data: AdvantageCardEntity) {
                    // The position indexes commonActivities directly, matching the
                    // one-card-per-activity order built above. A null list makes the click do
                    // nothing.
                    this@ModuleResponse.commonActivities?.let {
                        NativeActions.openAction(it[position].action, context)
                    }
                }
            }
        }
    }

    // No file descriptors are written, so the flags are 0.
    override fun describeContents(): Int {
        return 0
    }

    // The write order here is the contract with CREATOR.createFromParcel below. Each write must
    // have a read of the same type at the same position, and any new field needs both in matching
    // places.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeParcelable(action, flags)
        out.writeString(backgroundImageUrl)
        out.writeString(productMediaReactUrl)
        out.writeString(mainTitle)
        out.writeString(mediaType)
        out.writeString(mediaUrl)
        // A nullable number is written as a presence flag and then the value. Example: a
        // mediaWidth of 720 writes 1 followed by 720, while null writes only 0.
        if (mediaWidth == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(mediaWidth!!)
        }
        if (mediaHeight == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(mediaHeight!!)
        }
        out.writeString(videoCoverUrl)
        out.writeString(moduleId)
        if (publishTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(publishTime!!)
        }
        out.writeString(subTitle)
        out.writeString(topic)
        out.writeString(topicId)
        out.writeString(topicUrl)
        // A nullable list is written as a presence flag, then its size, then each element through
        // its own writeToParcel. No class name is written, so the reader must call the matching
        // element CREATOR.
        if (medias == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(medias!!.size)
            for (moduleMediaResponse in medias!!) {
                moduleMediaResponse.writeToParcel(out, flags)
            }
        }
        // writeStringList writes its own null marker, which createStringArrayList reads back, so
        // string lists need no separate flag.
        out.writeStringList(contents)
        if (content == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(content!!.size)
            for (moduleTopicResponse in content!!) {
                moduleTopicResponse.writeToParcel(out, flags)
            }
        }
        if (commonActivities == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(commonActivities!!.size)
            for (moduleActivityResponse in commonActivities!!) {
                moduleActivityResponse.writeToParcel(out, flags)
            }
        }
        out.writeString(productCode)
        out.writeString(productName)
        out.writeString(productMediaType)
        out.writeString(productMediaUrl)
        out.writeString(productDetailUrl)
        out.writeString(discountRateTag)
        out.writeString(originPrice)
        out.writeString(salePrice)
        out.writeString(nowPrice)
        out.writeString(nowPriceTag)
        if (colorStyleImgs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(colorStyleImgs!!.size)
            for (moduleProductColorStyleResponse in colorStyleImgs!!) {
                moduleProductColorStyleResponse.writeToParcel(out, flags)
            }
        }
        out.writeString(desc)
        out.writeString(tag)
        if (storeProductSales == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(storeProductSales!!.size)
            for (storeProductSaleResponse in storeProductSales!!) {
                storeProductSaleResponse.writeToParcel(out, flags)
            }
        }
        out.writeString(activityCode)
        out.writeString(activityName)
        out.writeLong(activityStartTime)
        out.writeLong(activityEndTime)
        out.writeString(activityStatus)
        out.writeLong(remainTime)
        out.writeString(title)
        out.writeString(storeType)
        out.writeString(storeImg)
        out.writeString(defaultStoreName)
        out.writeString(defaultStoreAddress)
        out.writeString(defaultStoreLat)
        out.writeString(defaultStoreLng)
        // writeParcelable stores the class name before the object, which is why the reader uses
        // readParcelable with a class loader for these actions.
        out.writeParcelable(defaultLearnMoreAction, flags)
        out.writeParcelable(allStoreAction, flags)
        // A single nested object uses the same flag scheme as the lists but without a size: 0
        // means null, and 1 is followed by the object's own fields.
        if (tradeIn == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            tradeIn!!.writeToParcel(out, flags)
        }
        out.writeString(currency)
        out.writeInt(contentType)
        // A non-null Boolean is stored as an int: 1 for true and 0 for false.
        out.writeInt(if (isSupport) 1 else 0)
        out.writeString(imageUrl)
        out.writeString(deviceName)
        out.writeString(oneStepPrice)
        out.writeString(skuBonus)
        out.writeString(oneStepPriceText)
        out.writeString(skuBonusText)
        out.writeInt(time)
        if (slideShowImages == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(slideShowImages!!.size)
            for (bannerImageResponse in slideShowImages!!) {
                bannerImageResponse.writeToParcel(out, flags)
            }
        }
        out.writeInt(slideType)
        out.writeString(appExclusiveTag)
        out.writeString(giftTag)
        out.writeString(profilePhotoUrl)
        out.writeString(username)
        out.writeString(description)
        out.writeString(type)
        out.writeString(coverImageUrl)
        out.writeInt(viewCount)
        out.writeInt(thumbsUpCount)
        out.writeString(viewCountFormatted)
        out.writeString(thumbsUpCountFormatted)
        out.writeString(videoUrl)
        out.writeStringList(pictureUrls)
        out.writeInt(if (whetherThumbsUp) 1 else 0)
        if (backgroundImg == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            backgroundImg!!.writeToParcel(out, flags)
        }
        if (newDeviceMedia == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            newDeviceMedia!!.writeToParcel(out, flags)
        }
        out.writeString(newDeviceDesc)
        if (officialAdvantages == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(officialAdvantages!!.size)
            for (storeOfficialAdvantageResponse in officialAdvantages!!) {
                storeOfficialAdvantageResponse.writeToParcel(out, flags)
            }
        }
        if (productReviewDetailList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(productReviewDetailList!!.size)
            for (productReviewDetailVOResponse in productReviewDetailList!!) {
                productReviewDetailVOResponse.writeToParcel(out, flags)
            }
        }
        if (lanterns == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(lanterns!!.size)
            for (lanternSiteMediaResponse in lanterns!!) {
                lanternSiteMediaResponse.writeToParcel(out, flags)
            }
        }
        out.writeInt(style)
        if (media == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            media!!.writeToParcel(out, flags)
        }
        out.writeString(descColor)
        out.writeString(moduleKey)
        if (couponModules == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(couponModules!!.size)
            for (couponDetailResponse in couponModules!!) {
                couponDetailResponse.writeToParcel(out, flags)
            }
        }
        if (storeProductSalesDTOList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(storeProductSalesDTOList!!.size)
            for (storeProductSaleResponse in storeProductSalesDTOList!!) {
                storeProductSaleResponse.writeToParcel(out, flags)
            }
        }
        if (activityType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(activityType!!)
        }
        if (storeSkuSalesList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(storeSkuSalesList!!.size)
            for (storeSkuSalesResponse in storeSkuSalesList!!) {
                storeSkuSalesResponse.writeToParcel(out, flags)
            }
        }
        if (backgroundMedia == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            backgroundMedia!!.writeToParcel(out, flags)
        }
        out.writeParcelable(actionDTO, flags)
        out.writeString(pointsDeduction)
        // A nullable Boolean takes up to two ints: null writes 0, true writes 1 then 1, and false
        // writes 1 then 0.
        if (show == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (show!!) 1 else 0)
        }
        if (needBind == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (needBind!!) 1 else 0)
        }
        out.writeString(userCouponUrl)
        out.writeString(moduleTitle)
        if (padMedia == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            padMedia!!.writeToParcel(out, flags)
        }
        // The pad lists write each element with writeParcelable, not writeToParcel, so every
        // element is prefixed by its class name. The reader therefore uses readParcelable for
        // them.
        if (padProductList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(padProductList!!.size)
            for (padProductEntity in padProductList!!) {
                out.writeParcelable(padProductEntity, flags)
            }
        }
        if (padSingleImageList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(padSingleImageList!!.size)
            for (bannerEntity in padSingleImageList!!) {
                out.writeParcelable(bannerEntity, flags)
            }
        }
        if (padBannerList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(padBannerList!!.size)
            for (carouselEntity in padBannerList!!) {
                out.writeParcelable(carouselEntity, flags)
            }
        }
        if (padFullImageList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(padFullImageList!!.size)
            for (fullImageEntity in padFullImageList!!) {
                out.writeParcelable(fullImageEntity, flags)
            }
        }
        // This is the last field, and it matches the final readInt in the CREATOR.
        out.writeInt(if (isRemovePadding) 1 else 0)
    }

    // Two modules are equal only when every constructor property is equal. Lists compare element
    // by element, and nested responses use their own equals. The data class still generates
    // hashCode from those same properties.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class comparison also rejects null, because null's javaClass is null.
        if (other?.javaClass != ModuleResponse::class.java) return false

        other as ModuleResponse

        if (id != other.id) return false
        if (action != other.action) return false
        if (backgroundImageUrl != other.backgroundImageUrl) return false
        if (productMediaReactUrl != other.productMediaReactUrl) return false
        if (mainTitle != other.mainTitle) return false
        if (mediaType != other.mediaType) return false
        if (mediaUrl != other.mediaUrl) return false
        if (mediaWidth != other.mediaWidth) return false
        if (mediaHeight != other.mediaHeight) return false
        if (videoCoverUrl != other.videoCoverUrl) return false
        if (moduleId != other.moduleId) return false
        if (publishTime != other.publishTime) return false
        if (subTitle != other.subTitle) return false
        if (topic != other.topic) return false
        if (topicId != other.topicId) return false
        if (topicUrl != other.topicUrl) return false
        if (medias != other.medias) return false
        if (contents != other.contents) return false
        if (content != other.content) return false
        if (commonActivities != other.commonActivities) return false
        if (productCode != other.productCode) return false
        if (productName != other.productName) return false
        if (productMediaType != other.productMediaType) return false
        if (productMediaUrl != other.productMediaUrl) return false
        if (productDetailUrl != other.productDetailUrl) return false
        if (discountRateTag != other.discountRateTag) return false
        if (originPrice != other.originPrice) return false
        if (salePrice != other.salePrice) return false
        if (nowPrice != other.nowPrice) return false
        if (nowPriceTag != other.nowPriceTag) return false
        if (colorStyleImgs != other.colorStyleImgs) return false
        if (desc != other.desc) return false
        if (tag != other.tag) return false
        if (storeProductSales != other.storeProductSales) return false
        if (activityCode != other.activityCode) return false
        if (activityName != other.activityName) return false
        if (activityStartTime != other.activityStartTime) return false
        if (activityEndTime != other.activityEndTime) return false
        if (activityStatus != other.activityStatus) return false
        if (remainTime != other.remainTime) return false
        if (title != other.title) return false
        if (storeType != other.storeType) return false
        if (storeImg != other.storeImg) return false
        if (defaultStoreName != other.defaultStoreName) return false
        if (defaultStoreAddress != other.defaultStoreAddress) return false
        if (defaultStoreLat != other.defaultStoreLat) return false
        if (defaultStoreLng != other.defaultStoreLng) return false
        if (defaultLearnMoreAction != other.defaultLearnMoreAction) return false
        if (allStoreAction != other.allStoreAction) return false
        if (tradeIn != other.tradeIn) return false
        if (currency != other.currency) return false
        if (contentType != other.contentType) return false
        if (isSupport != other.isSupport) return false
        if (imageUrl != other.imageUrl) return false
        if (deviceName != other.deviceName) return false
        if (oneStepPrice != other.oneStepPrice) return false
        if (skuBonus != other.skuBonus) return false
        if (oneStepPriceText != other.oneStepPriceText) return false
        if (skuBonusText != other.skuBonusText) return false
        if (time != other.time) return false
        if (slideShowImages != other.slideShowImages) return false
        if (slideType != other.slideType) return false
        if (appExclusiveTag != other.appExclusiveTag) return false
        if (giftTag != other.giftTag) return false
        if (profilePhotoUrl != other.profilePhotoUrl) return false
        if (username != other.username) return false
        if (description != other.description) return false
        if (type != other.type) return false
        if (coverImageUrl != other.coverImageUrl) return false
        if (viewCount != other.viewCount) return false
        if (thumbsUpCount != other.thumbsUpCount) return false
        if (viewCountFormatted != other.viewCountFormatted) return false
        if (thumbsUpCountFormatted != other.thumbsUpCountFormatted) return false
        if (videoUrl != other.videoUrl) return false
        if (pictureUrls != other.pictureUrls) return false
        if (whetherThumbsUp != other.whetherThumbsUp) return false
        if (backgroundImg != other.backgroundImg) return false
        if (newDeviceMedia != other.newDeviceMedia) return false
        if (newDeviceDesc != other.newDeviceDesc) return false
        if (officialAdvantages != other.officialAdvantages) return false
        if (productReviewDetailList != other.productReviewDetailList) return false
        if (lanterns != other.lanterns) return false
        if (style != other.style) return false
        if (media != other.media) return false
        if (descColor != other.descColor) return false
        if (moduleKey != other.moduleKey) return false
        if (couponModules != other.couponModules) return false
        if (storeProductSalesDTOList != other.storeProductSalesDTOList) return false
        if (activityType != other.activityType) return false
        if (storeSkuSalesList != other.storeSkuSalesList) return false
        if (backgroundMedia != other.backgroundMedia) return false
        if (actionDTO != other.actionDTO) return false
        if (pointsDeduction != other.pointsDeduction) return false
        if (show != other.show) return false
        if (needBind != other.needBind) return false
        if (userCouponUrl != other.userCouponUrl) return false
        if (moduleTitle != other.moduleTitle) return false
        if (padMedia != other.padMedia) return false
        if (padProductList != other.padProductList) return false
        if (padSingleImageList != other.padSingleImageList) return false
        if (padBannerList != other.padBannerList) return false
        if (padFullImageList != other.padFullImageList) return false
        if (isRemovePadding != other.isRemovePadding) return false

        return true
    }

    // Prints every constructor property in declaration order, and nested values use their own
    // toString.
    override fun toString(): String {
        return "ModuleResponse(id=$id, action=$action, backgroundImageUrl=$backgroundImageUrl, productMediaReactUrl=$productMediaReactUrl, mainTitle=$mainTitle, mediaType=$mediaType, mediaUrl=$mediaUrl, mediaWidth=$mediaWidth, mediaHeight=$mediaHeight, videoCoverUrl=$videoCoverUrl, moduleId=$moduleId, publishTime=$publishTime, subTitle=$subTitle, topic=$topic, topicId=$topicId, topicUrl=$topicUrl, medias=$medias, contents=$contents, content=$content, commonActivities=$commonActivities, productCode=$productCode, productName=$productName, productMediaType=$productMediaType, productMediaUrl=$productMediaUrl, productDetailUrl=$productDetailUrl, discountRateTag=$discountRateTag, originPrice=$originPrice, salePrice=$salePrice, nowPrice=$nowPrice, nowPriceTag=$nowPriceTag, colorStyleImgs=$colorStyleImgs, desc=$desc, tag=$tag, storeProductSales=$storeProductSales, activityCode=$activityCode, activityName=$activityName, activityStartTime=$activityStartTime, activityEndTime=$activityEndTime, activityStatus=$activityStatus, remainTime=$remainTime, title=$title, storeType=$storeType, storeImg=$storeImg, defaultStoreName=$defaultStoreName, defaultStoreAddress=$defaultStoreAddress, defaultStoreLat=$defaultStoreLat, defaultStoreLng=$defaultStoreLng, defaultLearnMoreAction=$defaultLearnMoreAction, allStoreAction=$allStoreAction, tradeIn=$tradeIn, currency=$currency, contentType=$contentType, isSupport=$isSupport, imageUrl=$imageUrl, deviceName=$deviceName, oneStepPrice=$oneStepPrice, skuBonus=$skuBonus, oneStepPriceText=$oneStepPriceText, skuBonusText=$skuBonusText, time=$time, slideShowImages=$slideShowImages, slideType=$slideType, appExclusiveTag=$appExclusiveTag, giftTag=$giftTag, profilePhotoUrl=$profilePhotoUrl, username=$username, description=$description, type=$type, coverImageUrl=$coverImageUrl, viewCount=$viewCount, thumbsUpCount=$thumbsUpCount, viewCountFormatted=$viewCountFormatted, thumbsUpCountFormatted=$thumbsUpCountFormatted, videoUrl=$videoUrl, pictureUrls=$pictureUrls, whetherThumbsUp=$whetherThumbsUp, backgroundImg=$backgroundImg, newDeviceMedia=$newDeviceMedia, newDeviceDesc=$newDeviceDesc, officialAdvantages=$officialAdvantages, productReviewDetailList=$productReviewDetailList, lanterns=$lanterns, style=$style, media=$media, descColor=$descColor, moduleKey=$moduleKey, couponModules=$couponModules, storeProductSalesDTOList=$storeProductSalesDTOList, activityType=$activityType, storeSkuSalesList=$storeSkuSalesList, backgroundMedia=$backgroundMedia, actionDTO=$actionDTO, pointsDeduction=$pointsDeduction, show=$show, needBind=$needBind, userCouponUrl=$userCouponUrl, moduleTitle=$moduleTitle, padMedia=$padMedia, padProductList=$padProductList, padSingleImageList=$padSingleImageList, padBannerList=$padBannerList, padFullImageList=$padFullImageList, isRemovePadding=$isRemovePadding)"
    }

    // The companion holds the CREATOR that Android looks up by name, and @JvmField exposes it as a
    // static field.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModuleResponse> = object : Parcelable.Creator<ModuleResponse> {
            override fun createFromParcel(parcel: Parcel): ModuleResponse {
                // Kotlin evaluates constructor arguments left to right, and that is what lets each
                // inline read below take the next value from the parcel in write order. The
                // arguments are positional, so they must follow the constructor's parameter order
                // exactly.
                val id = parcel.readInt()
                return ModuleResponse(
                    id,
                    parcel.readParcelable(ModuleResponse::class.java.classLoader),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    (if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<ModuleMediaResponse>(size).apply {
                            // Reads exactly size elements, each through the element CREATOR, which
                            // consumes the fields that element's writeToParcel produced.
                            repeat(size) { add(ModuleMediaResponse.CREATOR.createFromParcel(parcel)) }
                        }
                    }),
                    (parcel.createStringArrayList()),
                    (if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<ModuleTopicResponse>(size).apply {
                            repeat(size) { add(ModuleTopicResponse.CREATOR.createFromParcel(parcel)) }
                        }
                    }),
                    (if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<ModuleActivityResponse>(size).apply {
                            repeat(size) { add(ModuleActivityResponse.CREATOR.createFromParcel(parcel)) }
                        }
                    }),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    (if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<ModuleProductColorStyleResponse>(size).apply {
                            repeat(size) { add(ModuleProductColorStyleResponse.CREATOR.createFromParcel(parcel)) }
                        }
                    }),
                    parcel.readString(),
                    parcel.readString(),
                    (if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<StoreProductSaleResponse>(size).apply {
                            repeat(size) { add(StoreProductSaleResponse.CREATOR.createFromParcel(parcel)) }
                        }
                    }),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable(ModuleResponse::class.java.classLoader),
                    parcel.readParcelable(ModuleResponse::class.java.classLoader),
                    if (parcel.readInt() == 0) null else TradeInResponse.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    (if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<BannerImageResponse>(size).apply {
                            repeat(size) { add(BannerImageResponse.CREATOR.createFromParcel(parcel)) }
                        }
                    }),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    (parcel.createStringArrayList()),
                    parcel.readInt() != 0,
                    (if (parcel.readInt() == 0) null else ModuleMediaResponse.CREATOR.createFromParcel(parcel)),
                    (if (parcel.readInt() == 0) null else ModuleMediaResponse.CREATOR.createFromParcel(parcel)),
                    parcel.readString(),
                    (if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<StoreOfficialAdvantageResponse>(size).apply {
                            repeat(size) { add(StoreOfficialAdvantageResponse.CREATOR.createFromParcel(parcel)) }
                        }
                    }),
                    (if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<ProductReviewDetailVOResponse>(size).apply {
                            repeat(size) { add(ProductReviewDetailVOResponse.CREATOR.createFromParcel(parcel)) }
                        }
                    }),
                    (if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<LanternSiteMediaResponse>(size).apply {
                            repeat(size) { add(LanternSiteMediaResponse.CREATOR.createFromParcel(parcel)) }
                        }
                    }),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else ModuleMediaResponse.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    (if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<CouponDetailResponse>(size).apply {
                            repeat(size) { add(CouponDetailResponse.CREATOR.createFromParcel(parcel)) }
                        }
                    }),
                    (if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<StoreProductSaleResponse>(size).apply {
                            repeat(size) { add(StoreProductSaleResponse.CREATOR.createFromParcel(parcel)) }
                        }
                    }),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    (if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<StoreSkuSalesResponse>(size).apply {
                            repeat(size) { add(StoreSkuSalesResponse.CREATOR.createFromParcel(parcel)) }
                        }
                    }),
                    (if (parcel.readInt() == 0) null else ModuleMediaResponse.CREATOR.createFromParcel(parcel)),
                    parcel.readParcelable(ModuleResponse::class.java.classLoader),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    (if (parcel.readInt() == 0) null else MediaEntity.CREATOR.createFromParcel(parcel)),
                    (if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<SingleProductEntity>(size).apply {
                            // Each pad entry was written with writeParcelable, so readParcelable
                            // finds its class name and the result is asserted non-null before it
                            // is added.
                            repeat(size) { add(parcel.readParcelable(ModuleResponse::class.java.classLoader)!!) }
                        }
                    }),
                    (if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<SingleImageEntity>(size).apply {
                            repeat(size) { add(parcel.readParcelable(ModuleResponse::class.java.classLoader)!!) }
                        }
                    }),
                    (if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<CarouselEntity>(size).apply {
                            repeat(size) { add(parcel.readParcelable(ModuleResponse::class.java.classLoader)!!) }
                        }
                    }),
                    (if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<FullImageEntity>(size).apply {
                            repeat(size) { add(parcel.readParcelable(ModuleResponse::class.java.classLoader)!!) }
                        }
                    }),
                    parcel.readInt() != 0
                )
            }

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<ModuleResponse?> = arrayOfNulls(size)
        }
    }
}
