/*
 * Maps a module id string from the server to the layout to inflate and to the step that fills the
 * inflated view. layoutResId and bindData both match response.moduleId against each entry's value.
 * A module gets a view only when layoutResId returns something other than INVALID_LAYOUT_RES_ID,
 * and bindData then casts that view to the class the layout is expected to hold. The limited-time
 * and coupon modules also start network queries observed on the main thread, write the answers
 * back into the same ModuleResponse, and set the view's data again. A weak map keeps one pending
 * promotion request per limited-time view, so a rebind cancels the earlier request.
 */
package com.ixlalor.mall.store.helper

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.heytap.store.base.core.bean.HttpMallResponse
import com.heytap.store.base.core.rx.RxAction
import com.heytap.store.base.core.util.SplitUtils
import com.heytap.store.platform.tools.ToastUtils
import com.dalreren.perftest.AnalyticsTracker2
import com.dalreren.perftest.HeaderItemListener
import com.dalreren.perftest.ItemEventListener
import com.dalreren.perftest.LimitTimePromoResponse
import com.dalreren.perftest.LimitedTimeItem
import com.dalreren.perftest.ScreenInfo
import com.dalreren.perftest.LoginSession
import io.reactivex.android.schedulers.AndroidSchedulers
import com.dalreren.perftest.MallApiClient
import com.dalreren.perftest.NativeActions
import com.dalreren.perftest.ProductDetailNavigator
import com.dalreren.perftest.TrackingHelper
import com.ixlalor.mall.store.R
import com.ixlalor.mall.store.api.response.CouponDetailResponse
import com.ixlalor.mall.store.api.response.ModuleResponse
import com.ixlalor.mall.store.data.TradeInType
import com.ixlalor.store.base.home.component.advantage.AdvantageView
import com.ixlalor.store.base.home.component.carousel.CarouselView
import com.ixlalor.store.base.home.component.carousel.PadCarouselView
import com.ixlalor.store.base.home.component.comment.CommentModuleView
import com.ixlalor.store.base.home.component.featuredproduct.FeaturedProductsView
import com.ixlalor.store.base.home.component.fullimage.FullImageView
import com.ixlalor.store.base.home.component.fullimage.PadFullImageView
import com.ixlalor.store.base.home.component.goodsshelf.GoodsShelfView
import com.ixlalor.store.base.home.component.header.HeaderEntity
import com.ixlalor.store.base.home.component.lantern.LanternView
import com.ixlalor.store.base.home.component.limitedtime.LimitedTimeView
import com.ixlalor.store.base.home.component.live.LiveModuleView
import com.ixlalor.store.base.home.component.mulitcoupon.BaseCouponView
import com.ixlalor.store.base.home.component.mulitcoupon.MultiCouponView
import com.ixlalor.store.base.home.component.newbie.NewbieView
import com.ixlalor.store.base.home.component.notification.NotificationView
import com.ixlalor.store.base.home.component.regularactivity.RegularActivityView
import com.ixlalor.store.base.home.component.singleimge.PadSingleImageView
import com.ixlalor.store.base.home.component.singleimge.SingleImageView
import com.ixlalor.store.base.home.component.singleproduct.PadSingleProductView
import com.ixlalor.store.base.home.component.singleproduct.SingleProductView
import com.ixlalor.store.base.home.component.tradeinnotice.TradeInNoticeView
import com.ixlalor.store.base.home.component.tradeinstore.StoreTradeInView
import io.reactivex.internal.functions.Functions
import io.reactivex.disposables.Disposable
import java.util.WeakHashMap

/**
 * 模块类型定义
 */
enum class ModuleType(var value: String) {
    // 新人专享模块
    NEWBIE_MODULE("NEWBIE_MODULE"),
    // 公告模块
    NOTICE_MODULE("NOTICE_MODULE"),
    // 单品模块（手机端）
    PRODUCT_IMAGE_MODULE("PRODUCT_IMAGE_MODULE"),
    // 公共单图模块（手机端）
    SINGLE_IMAGE_MODULE("SINGLE_IMAGE_MODULE"),
    // 公共单图模块（PAD端）
    PAD_SINGLE_IMAGE_MODULE("PAD_SINGLE_IMAGE_MODULE"),
    // 公共限时抢购
    LIMITED_TIME_ACTIVITY_MODULE("LIMITED_TIME_ACTIVITY_MODULE"),
    // 常规活动模块（营期活动）
    COMMON_ACTIVITY_MODULE("COMMON_ACTIVITY_MODULE"),
    // 货架模块
    MULTI_PRODUCT_IMAGE_MODULE("MULTI_PRODUCT_IMAGE_MODULE"),
    // 官以旧换新模块
    TRADE_IN_MODULE("TRADE_IN_MODULE"),
    // 官网权益模块
    OFFICE_ADVANTAGE_MODULE("OFFICE_ADVANTAGE_MODULE"),
    // 多视频/图模块
    SIDESHOW_IMAGE_MODULE("SLIDESHOW_IMAGE_MODULE"),
    // 公共多视频/图模块（PAD端）
    PAD_SIDESHOW_IMAGE_MODULE("PAD_SIDESHOW_IMAGE_MODULE"),
    // 多灯笼
    LANTERN_SITE_MODULE("LANTERN_SITE_MODULE"),
    // 楼层推荐
    MAIN_PUSH_MODULE("MAIN_PUSH_MODULE"),
    // 用户评论点赞信息
    REVIEW_MODULE("REVIEW_MODULE"),
    // 全图模块
    FULL_IMAGE_MODULE("FULL_IMAGE_MODULE"),
    // 全图模块（PAD端）
    PAD_FULL_IMAGE_MODULE("PAD_FULL_IMAGE_MODULE"),
    // 直播模块
    LIVE_MODULE("LIVE_MODULE"),
    /**
     * Coupon module; its layout depends on whether couponModules has entries and on whether the
     * device is a pad.
     */
    MULTI_COUPON_MODULE("MULTI_COUPON_MODULE"),
    /**
     * Kotlin requires the semicolon to end the entry list before the companion object, and the
     * comma before it is allowed.
     */
    PAD_PRODUCT_IMAGE_MODULE("PAD_PRODUCT_IMAGE_MODULE"),;

    companion object {

        /**
         * Sentinel that layoutResId returns for an unknown module id or for a module that must not
         * be shown; callers compare against it rather than against any real layout.
         */
        const val INVALID_LAYOUT_RES_ID = -1

        // The promotion request still running for each limited-time view, keyed weakly by view.
        private val limitedTimeRequests = WeakHashMap<View, Disposable>()

        /**
         * Registers the coupon action links with TrackingHelper before the view is bound, so the
         * links are known by the time a coupon is tapped. A null couponModules registers an empty
         * list, and null entries or null uris are passed through as null elements.
         */
        private fun bindCouponData(response: ModuleResponse, view: View, pageName: String) {
            // The view's context is used only to build the coupon entity below; the listener later
            // reads view.context itself.
            val context = view.context
            val data = response.transformCouponEntity(context)
            TrackingHelper.trackExposure(response.couponModules?.map {
                it?.action?.uri
            } ?: arrayListOf())
            // The listener keeps this response and view, so later item binds and taps update the
            // same coupon entries and set data again on this same view.
            val listener = CouponItemAction(pageName, response, view)
            // Both coupon layouts picked by couponLayoutResId must have a BaseCouponView root, or
            // this cast throws ClassCastException.
            val couponView = view as BaseCouponView
            // The action is attached before the data is set, so any item callback the view fires
            // while taking the data reaches this listener.
            couponView.setAction(listener)
            couponView.setData(data)
        }

        /**
         * Sets the initial entity built from the module response and attaches a listener for three
         * things: header "more" taps, item taps, and onBindData. onBindData fetches fresh
         * promotion details and pushes them into the view in details mode.
         */
        private fun bindLimitedTimeData(response: ModuleResponse, view: View, pageName: String) {
            val context = view.context
            val data = response.transformLimitedTimeEntity(context)
            val listener = object : HeaderItemListener {

                // Opens the header's moreLink, then logs a Flash_sale_button click whose action is
                // the header's moreText.
                override fun headMoreClick(data: HeaderEntity) {
                    TrackingHelper.openLink(view.context, data.moreLink)
                    val event = "Flash_sale_button"
                    val params = mapOf(
                        "current_screen" to "Home",
                        "action" to data.moreText,
                    )
                    NativeActions.trackClickEvent(event, params)
                }

                // Opens product detail by code and URL under the page name plus " LimitedTime".
                // The trailing lambda goes to openProductDetail, which decides whether to run it;
                // when it runs, it opens productDetailUrl, with "" for null. A select_item event
                // holding this one item is then logged.
                @SuppressLint("MissingPermission")
                override fun itemClick(item: LimitedTimeItem, position: Int) {
                    ProductDetailNavigator.openProductDetail(
                        item.productCode,
                        item.productDetailUrl,
                        view.context,
                        "$pageName LimitedTime"
                    ) {
                        TrackingHelper.openLink(view.context, item.productDetailUrl ?: "")
                    }

                    // Describes the tapped item for the analytics "items" array; a null code or
                    // title is stored as an empty string.
                    val newSkuSales =
                        Bundle().apply {
                            putString("item_id", item.productCode ?: "")
                            putString("item_name", item.title ?: "")
                            putString("item_category", "")
                            putString("item_variant", "")
                            putString("item_brand", "oneplus")
                            putDouble("price", item.nowPrice)
                        }

                    AnalyticsTracker2.logEvent(
                        "select_item",
                        Bundle().apply {
                            putString("item_list_name", ScreenInfo.name())
                            // With a title of "Phone" this stores "click+Phone"; a null title
                            // gives "click+null", because string templates print null.
                            putString("action", "click+${item.title}")
                            putString("current_screen", "Home")
                            putParcelableArray("items", arrayOf(newSkuSales))
                        },
                    )
                }

                // Each bind starts a fresh promotion query; nothing checks whether details were
                // already applied to this response.
                @SuppressLint("MissingPermission")
                override fun onBindData() {

                    firstLoadData()

                }

                // Cancels any query still pending for this view before storing the new one, so at
                // most one answer per view reaches applyLimitedTimeDetails. For example, two quick
                // binds leave only the second query alive. A null activityCode is sent as "".
                // Errors are only printed through errorPrint, and the view keeps its earlier data.
                private fun firstLoadData() {
                    limitedTimeRequests.remove(view)?.dispose()
                    // The Disposable stays in the map after the query completes. It is replaced or
                    // removed on the next bind, or dropped with the view because the map holds its
                    // keys weakly.
                    limitedTimeRequests[view] = MallApiClient()
                        .queryLimitTimePromo(response.activityCode ?: "")
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { details -> applyLimitedTimeDetails(response, view, details) }
                        .subscribe(Functions.emptyConsumer(), RxAction.errorPrint("getLimitTimePromo"))
                }

                // Copies the server's promotion fields into the shared ModuleResponse and turns
                // null lists into empty ones. Later transforms and rebinds therefore see these
                // details instead of the initial ones. The view is then switched to details mode,
                // and one view_item_list event is logged per SKU.
                private fun applyLimitedTimeDetails(
                    response: ModuleResponse,
                    view: View,
                    details: LimitTimePromoResponse,
                ) {
                    response.activityCode = details.activityCode
                    response.activityEndTime = details.activityEndTime
                    response.activityStartTime = details.activityStartTime
                    response.storeProductSalesDTOList = details.storeProductSales ?: emptyList()
                    response.actionDTO = details.mallModuleAction
                    response.activityType = details.activityType
                    response.storeSkuSalesList = details.storeSkuSalesList ?: emptyList()

                    // setDetails is used here instead of setData; bindLimitedTimeData calls
                    // resetDetailsMode before the next setData to leave this mode.
                    val limitedTime = view as LimitedTimeView
                    limitedTime.setDetails(response.transformLimitedTimeEntity(limitedTime.context))

                    // Logs one event per SKU; an empty list logs nothing.
                    for (item in response.storeSkuSalesList ?: emptyList()) {
                        val newSkuSales =
                            Bundle().apply {
                                // The index is the SKU's position in the list, found by indexOf;
                                // for example, the third entry logs index 2.
                                putLong("index", response.storeSkuSalesList!!.indexOf(item).toLong())
                                putString("item_id", item.productCode)
                                putString("item_name", item.skuName ?: "")
                                putString("item_category", "")
                                putString("item_variant", "")
                                putString("item_brand", "oneplus")
                                // nowPrice is nullable here and converted to a Double; null logs
                                // 0.0.
                                putDouble("price", item.nowPrice?.toDouble() ?: 0.0)
                            }

                        AnalyticsTracker2.logEvent(
                            "view_item_list",
                            Bundle().apply {
                                putString("item_list_name", ScreenInfo.name())
                                // For skuName "Watch" at index 1 this stores "Watch + 1"; a null
                                // name gives " + 1".
                                putString(
                                    "product_position",
                                    "${item.skuName ?: ""} + ${response.storeSkuSalesList!!.indexOf(item)}",
                                )
                                putString("current_screen", "Home")
                                putParcelableArray("items", arrayOf(newSkuSales))
                            },
                        )

                    }

                }
            }
            // The layout from layoutResId for this module must hold a LimitedTimeView.
            val limitedTimeView = view as LimitedTimeView
            // The pending query is cancelled before the view is reset, so an answer from an
            // earlier bind cannot call setDetails on the view after it has taken new data.
            limitedTimeRequests.remove(view)?.dispose()
            // Leaves the details mode set by any earlier applyLimitedTimeDetails, so the data set
            // below is shown as the initial entity.
            limitedTimeView.resetDetailsMode()
            limitedTimeView.setAction(listener)
            limitedTimeView.setData(data)
        }

        /**
         * Picks the view class by contentType, in the same way tradeInLayoutResId picked the
         * layout. Any other contentType does nothing here, and layoutResId returns the sentinel
         * for it.
         */
        private fun bindTradeInData(response: ModuleResponse, view: View) {
            val contentType = response.contentType
            if (contentType == TradeInType.NOTICE.value) {
                // 公告模式
                val noticeView = view as TradeInNoticeView
                noticeView.setData(response.transformTradeInNoticeEntity(noticeView.context))
            } else if (contentType == TradeInType.AUTO_PRICE.value) {
                // 自动定价模式
                val modeView = view as StoreTradeInView
                modeView.setData(response.transformTradeInAutoPriceEntity(modeView.context))
            }

        }

        /**
         * A null or empty couponModules hides the module. Otherwise the pad layout is chosen when
         * SplitUtils.isPad() is true, and the phone layout when it is false.
         */
        private fun couponLayoutResId(response: ModuleResponse): Int {
            val couponModules = response.couponModules
            if (couponModules.isNullOrEmpty()) {
                return INVALID_LAYOUT_RES_ID
            }
            return if (SplitUtils.isPad()) {
                R.layout.module_pad_coupon_layout
            } else {
                R.layout.module_multi_coupon_layout
            }
        }

        /**
         * A logged-out user always gets the newbie layout. A logged-in user gets it only when
         * isSupport is true; otherwise the module is hidden.
         */
        private fun newbieLayoutResId(response: ModuleResponse): Int {
            return if (!LoginSession.isLoggedIn()) {
                R.layout.module_newbie_layout
            } else {
                if (response.isSupport) {
                    R.layout.module_newbie_layout
                } else {
                    INVALID_LAYOUT_RES_ID
                }
            }
        }

        /**
         * show is compared with true, so both false and null hide the module.
         */
        private fun singleImageLayoutResId(response: ModuleResponse): Int {
            return if (response.show == true) {
                R.layout.module_single_image_layout
            } else {
                INVALID_LAYOUT_RES_ID
            }
        }

        /**
         * isSupport is checked before contentType; an unsupported module is hidden whatever its
         * content type.
         */
        private fun tradeInLayoutResId(response: ModuleResponse): Int {
            if (!response.isSupport) {
                return INVALID_LAYOUT_RES_ID
            }
            return when (response.contentType) {
                TradeInType.NOTICE.value -> {
                    R.layout.module_trade_in_notice_layout
                }

                TradeInType.AUTO_PRICE.value -> {
                    R.layout.module_trade_in_layout
                }

                else -> INVALID_LAYOUT_RES_ID
            }
        }

        /**
         * 根据不同的模块做不同的处理
         */
        @JvmStatic
        fun bindData(response: ModuleResponse, view: View, pageName: String) {

            // There is no else branch, so an unknown moduleId binds nothing. Each branch casts the
            // view to the class that the matching layout from layoutResId must hold, and a
            // mismatch throws ClassCastException.
            when (response.moduleId) {
                NEWBIE_MODULE.value -> {
                    // 新人专享模块
                    val newbieView = view as NewbieView
                    // transformActionEntity builds the newbie entity from the response using the
                    // view's context.
                    newbieView.setData(response.transformActionEntity(newbieView.context))
                }

                NOTICE_MODULE.value -> {
                    // 公告模块
                    val noticeView = view as NotificationView
                    noticeView.setData(response.transformSimpleActionEntity(noticeView.context))
                }

                PRODUCT_IMAGE_MODULE.value -> {
                    // 单品模块（手机端）
                    val productImageModuleView = view as SingleProductView
                    // pageName is passed into the transform only for the phone single-product,
                    // goods-shelf, featured-products and review modules.
                    productImageModuleView.setData(response.transformSingleProductEntity(productImageModuleView.context,pageName))
                }
                PAD_PRODUCT_IMAGE_MODULE.value -> {
                    // 单品模块（PAD端）
                    val productImageModuleView = view as PadSingleProductView
                    // The pad list is passed as is, without a transform step.
                    productImageModuleView.setData(response.padProductList)
                }

                SINGLE_IMAGE_MODULE.value -> {
                    // 公共单图模块（手机端）
                    val singleImageView = view as SingleImageView
                    singleImageView.setData(response.transformSingleImageEntity(singleImageView.context))
                }
                PAD_SINGLE_IMAGE_MODULE.value -> {
                    // 公共单图模块（PAD端）
                    val singleImageView = view as PadSingleImageView
                    // The pad single-image list is also passed as is.
                    singleImageView.setData(response.padSingleImageList)
                }

                LIMITED_TIME_ACTIVITY_MODULE.value -> {
                    // Delegates to bindLimitedTimeData, which also attaches the listener that runs
                    // the promotion query.
                    bindLimitedTimeData(response,view,pageName)
                }
                COMMON_ACTIVITY_MODULE.value -> {
                    // 常规活动模块（营期活动）
                    val regularActivityView = view as RegularActivityView
                    regularActivityView.setData(response.transformActivityEntity(regularActivityView.context))
                }
                MULTI_PRODUCT_IMAGE_MODULE.value -> {
                    // 货架模块
                    val productImageModuleView = view as GoodsShelfView
                    productImageModuleView.setData(response.transformGoodsShelfEntity(productImageModuleView.context,pageName))
                }
                // Branches on contentType inside bindTradeInData, matching the layout that
                // tradeInLayoutResId chose.
                TRADE_IN_MODULE.value -> {
                    // 官以旧换新模块
                    bindTradeInData(response, view)
                }

                OFFICE_ADVANTAGE_MODULE.value -> {
                    // 官网权益模块
                    val advantageView = view as AdvantageView
                    // transformOfficialAdvantageEntity is the only transform here called without a
                    // context.
                    advantageView.setData(response.transformOfficialAdvantageEntity())
                }

                SIDESHOW_IMAGE_MODULE.value -> {
                    // 多视频/图模块
                    val carouselView = view as CarouselView
                    carouselView.setData(response.transformBannerEntity(carouselView.context))
                }

                PAD_SIDESHOW_IMAGE_MODULE.value -> {
                    // 公共多视频/图模块（PAD端）
                    val carouselView = view as PadCarouselView
                    // A null padBannerList becomes an empty list before it reaches the carousel.
                    carouselView.setData(response.padBannerList ?: emptyList())
                }

                LANTERN_SITE_MODULE.value -> {
                    // 多灯笼
                    val lanternView = view as LanternView
                    lanternView.setData(response.transformLanternEntity(lanternView.context))
                }

                MAIN_PUSH_MODULE.value -> {
                    // 楼层推荐
                    val productsView = view as FeaturedProductsView
                    productsView.setData(response.transformFeaturedProductsEntity(productsView.context,pageName))
                }

                REVIEW_MODULE.value -> {
                    // 用户评论点赞信息
                    val commentModuleView = view as CommentModuleView
                    commentModuleView.setData(response.transformCommentEntity(commentModuleView.context,pageName))
                }

                FULL_IMAGE_MODULE.value -> {
                    // 全图模块
                    val fullImageView = view as FullImageView
                    fullImageView.setData(response.transformFullImageEntity(fullImageView.context))
                }
                PAD_FULL_IMAGE_MODULE.value -> {
                    // 全图模块（PAD端）
                    val fullImageView = view as PadFullImageView
                    // The pad full-image list is passed as is.
                    fullImageView.setData(response.padFullImageList)
                }

                LIVE_MODULE.value -> {
                    // 直播模块
                    val liveView = view as LiveModuleView
                    liveView.setData(response.transformLiveEntity(liveView.context))
                }

                // Delegates to bindCouponData, which sets up the listener that later queries and
                // claims each coupon.
                MULTI_COUPON_MODULE.value -> {
                    // 多分券模块
                    bindCouponData(response, view, pageName)
                }
            }

        }

        /**
         * Returns the layout to inflate for a module id. Four ids (newbie, single image, trade-in
         * and coupon) check the response before choosing, and the rest map to a fixed layout. An
         * unknown id returns INVALID_LAYOUT_RES_ID.
         */
        @JvmStatic
        fun layoutResId(response: ModuleResponse): Int {
            return when (response.moduleId) {
                NEWBIE_MODULE.value -> {
                    // 新人专享模块
                    newbieLayoutResId(response)
                }

                NOTICE_MODULE.value -> {
                    // 公告模块
                    R.layout.module_notice_layout
                }

                PRODUCT_IMAGE_MODULE.value -> {
                    // 单品模块（手机端）
                    R.layout.module_product_image__layout
                }

                PAD_PRODUCT_IMAGE_MODULE.value -> {
                    // 单品模块（PAD端）
                    R.layout.module_pad_single_product_layout
                }

                SINGLE_IMAGE_MODULE.value -> {
                    // 公共单图模块（手机端）
                    singleImageLayoutResId(response)
                }

                PAD_SINGLE_IMAGE_MODULE.value -> {
                    // 公共单图模块（PAD端）
                    R.layout.module_pad_single_image_layout
                }

                LIMITED_TIME_ACTIVITY_MODULE.value -> {
                    // 公共限时抢购
                    R.layout.module_limited_time_activity_layout
                }

                COMMON_ACTIVITY_MODULE.value -> {
                    // 常规活动模块（营期活动）
                    R.layout.module_commom_activity_layout
                }

                MULTI_PRODUCT_IMAGE_MODULE.value -> {
                    // 货架模块
                    R.layout.module_multi_product_image_layout
                }

                TRADE_IN_MODULE.value -> {
                    // 官以旧换新模块
                    tradeInLayoutResId(response)
                }

                OFFICE_ADVANTAGE_MODULE.value -> {
                    // 官网权益模块
                    R.layout.module_official_advantage_layout
                }

                SIDESHOW_IMAGE_MODULE.value -> {
                    // 多视频/图模块
                    R.layout.module_slideshow_image_layout
                }
                PAD_SIDESHOW_IMAGE_MODULE.value -> {
                    // 公共多视频/图模块（PAD端）
                    R.layout.module_pad_slideshow_image_layout
                }

                LANTERN_SITE_MODULE.value -> {
                    // 多灯笼
                    R.layout.module_promotion_layout
                }

                MAIN_PUSH_MODULE.value -> {
                    // 楼层推荐
                    R.layout.module_hot_sale_layout
                }

                REVIEW_MODULE.value -> {
                    // 用户评论点赞信息
                    R.layout.module_review_layout
                }

                FULL_IMAGE_MODULE.value -> {
                    // 全图模块
                    R.layout.module_full_image_layout
                }
                PAD_FULL_IMAGE_MODULE.value -> {
                    // 全图模块（PAD端）
                    R.layout.module_pad_full_image_layout
                }

                LIVE_MODULE.value -> {
                    // 直播模块
                    R.layout.module_live_layout
                }

                MULTI_COUPON_MODULE.value -> {
                    // 多分券模块
                    couponLayoutResId(response)
                }
                else -> {
                    // An id outside the cases above gets no layout, and bindData ignores it as
                    // well.
                    INVALID_LAYOUT_RES_ID
                }
            }
        }

        /**
         * 优惠券列表操作
         */
        class CouponItemAction(
            private val pageName: String,
            private val response: ModuleResponse,
            private val view: View,
        ) : ItemEventListener {

            /**
             * Queries the details of the coupon at this position once it is bound. It returns
             * early when couponModules is null, when the position is out of range, or when the
             * entry is null.
             */
            override fun onBindItem(position: Int) {
                val couponDetails = response.couponModules ?: return
                val couponDetail = couponDetails.getOrNull(position)
                    ?: return

                // The flag makes each coupon's detail request happen only once, however often its
                // item is rebound. It is set only on success or by a claim, so a failed request is
                // tried again on the next bind.
                if (couponDetail.detailsLoaded) {
                    return
                }
                // A null activityCode is sent as "". Errors are only printed, and detailsLoaded
                // stays false for the next bind to retry.
                MallApiClient()
                    .queryCouponDetail(couponDetail.activityCode ?: "")
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { result -> onCouponsLoaded(couponDetail, view, response, result) }
                    .subscribe(Functions.emptyConsumer(), RxAction.errorPrint("queryCouponDetail"))
            }

            /**
             * Sends a logged-out user to login, tagged with the page name, and does nothing else.
             * For a logged-in user, a coupon in GET_NOW status is claimed; any other status runs
             * the coupon's action.
             */
            override fun onItemClick(position: Int) {
                if (!LoginSession.isLoggedIn()) {
                    LoginSession.requestLogin("$pageName CategoryCouponView")
                    return
                }
                val couponDetails = response.couponModules ?: return
                val couponDetail = couponDetails[position]

                if (couponDetail.activityStatus == MultiCouponView.CouponStatus.GET_NOW.value) {
                    // The success lambda's parameter is named response, which shadows the
                    // property, so the module response is reached through this.response.
                    MallApiClient()
                        .claimCoupon(couponDetail.activityCode ?: "")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response ->
                            onCouponClaimed(couponDetail, view, this.response, response)
                        }) { e ->
                            logError(e)
                        }
                } else {
                    // Coupons not in GET_NOW status, such as one already switched to USE_NOW after
                    // a claim, run their configured action with the view's context.
                    NativeActions.handleAction(couponDetail.action, view.context)
                }
            }

            /**
             * Writes the status and time window from the detail answer into the coupon entry, then
             * rebuilds and sets the data for the whole coupon module.
             */
            private fun onCouponsLoaded(
                couponDetails: CouponDetailResponse,
                view: View,
                response: ModuleResponse,
                result: List<CouponDetailResponse>,
            ) {
                // 券的信息已经请求到，更新状态
                // A rebind before the first answer sends the request again: an answer for a coupon
                // already loaded or claimed is older than its state (a claim would show Apply again).
                if (couponDetails.detailsLoaded) return
                // An empty result leaves detailsLoaded false, so the coupon is queried again on the
                // next bind.
                if (result.isEmpty()) return
                // Set before the view update, so binds of this item from then on skip the query in
                // onBindItem.
                couponDetails.detailsLoaded = true
                // Only the first entry of the result is used; for a two-entry result, the second
                // is ignored.
                couponDetails.activityStatus = result.first().activityStatus
                couponDetails.activityStartTime = result.first().activityStartTime
                couponDetails.activityEndTime = result.first().activityEndTime
                // The whole module entity is rebuilt from response, so every coupon in the view is
                // redrawn with its current state, not just this one.
                val couponView = view as BaseCouponView
                couponView.setData(response.transformCouponEntity(couponView.context))
            }

            /**
             * Runs on each success emission; the body of result is not read. The toast is shown,
             * the coupon is moved to USE_NOW, and the module is redrawn.
             */
            private fun onCouponClaimed(
                originDetails: CouponDetailResponse,
                view: View,
                response: ModuleResponse,
                result: HttpMallResponse<Any?>,
            ) {
                ToastUtils.show(R.string.str_home_store_coupon_get_success)
                // 领取成功后直接将状态改为立即使用
                originDetails.activityStatus = MultiCouponView.CouponStatus.USE_NOW.value
                // Marking the entry loaded means onBindItem will not query it again, and
                // onCouponsLoaded ignores any detail answer that arrives after the claim.
                originDetails.detailsLoaded = true
                val couponView = view as BaseCouponView
                couponView.setData(response.transformCouponEntity(couponView.context))
            }

            /**
             * A failed claim only prints the stack trace; the coupon's state and the view are left
             * unchanged, and no toast is shown.
             */
            private fun logError(e: Throwable) {
                e.printStackTrace()
            }

        }

    }
}
