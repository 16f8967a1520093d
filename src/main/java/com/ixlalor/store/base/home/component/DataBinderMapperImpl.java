/*
 * Maps this module's Android layout resources to their data binding classes, and maps view tags
 * and BR ids back to layout ids and property names. The layoutIds table turns an R.layout id into
 * a local constant from 1 to 50. The two getDataBinder methods switch on that constant, check the
 * root view's tag and construct the matching binding, picking a different class for some
 * layout-sw650dp tags. getLayoutId reads the tag table in LayoutTagMap, convertBrIdToString reads
 * BrIdNames, and collectDependencies lists five further mappers. All tables are static, filled
 * once when their class is initialized, and after that only read.
 */
package com.ixlalor.store.base.home.component;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalreren.perftest.CarouselActivityItemBinding2;
import com.dalreren.perftest.ItemPadCouponBinding;
import com.dalreren.perftest.GoodsShelfLayoutBinding;
import com.dalreren.perftest.ItemStoreLoginBinding;
import com.dalreren.perftest.RegularActivityListOneCardItemBinding;
import com.dalreren.perftest.RegularActivityListPadCardItemBinding;
import com.dalreren.perftest.ItemPadCouponStyleBinding;
import com.dalreren.perftest.GoodsShelfListItemBinding;
import com.dalreren.perftest.LaternLayoutBinding;
import com.dalreren.perftest.ItemFullImageBinding;
import com.dalreren.perftest.GoodsShelfListItemSw650Binding;
import com.dalreren.perftest.TwoCardBinding;
import com.dalreren.perftest.ItemPadFullImageBinding;
import com.dalreren.perftest.FeaturedProductsBinding;
import com.dalreren.perftest.CustomNavigationTabItemBinding;
import com.dalreren.perftest.NotificationLayoutBinding;
import com.dalreren.perftest.ItemPadSingleProductLayoutBinding;
import com.dalreren.perftest.HeaderLayoutBinding;
import com.dalreren.perftest.StoreDialogContentBinding;
import com.dalreren.perftest.FeaturedProductsMainCardBinding;
import com.dalreren.perftest.ProductBinding;
import com.dalreren.perftest.FeaturedProductsBinding2;
import com.dalreren.perftest.CouponDialogContentLayoutBinding;
import com.dalreren.perftest.DialogCountryPickerBinding;
import com.dalreren.perftest.SingleProductLayoutBinding;
import com.dalreren.perftest.FeaturedProductsRankingHorCardBinding;
import com.dalreren.perftest.CommentLayoutBinding;
import com.dalreren.perftest.AdvantageItemBinding;
import com.dalreren.perftest.TradeInCardBindingBase;
import com.dalreren.perftest.FeaturedProductItemBinding;
import com.dalreren.perftest.CarouselLayoutBinding;
import com.dalreren.perftest.AdvantageLayoutBinding;
import com.dalreren.perftest.LimitedTimeItemStyleOneBinding;
import com.dalreren.perftest.ItemTradeInTypeNoticeBinding;
import com.dalreren.perftest.FeaturedProductItemBinding2;
import com.dalreren.perftest.FeaturedProductsRankingVerticalCardSw650Binding;
import com.dalreren.perftest.CommentListItemBinding;
import com.dalreren.perftest.LimitedTimeLayoutBinding;
import com.dalreren.perftest.LimitedTimeListItemBinding;
import com.dalreren.perftest.RecyclerBinding2;
import com.dalreren.perftest.CountDownTimeViewBinding;
import com.dalreren.perftest.SingleImgeLayoutBinding;
import com.dalreren.perftest.ItemCountryPickerOptionTestBinding;
import com.dalreren.perftest.CarouselNewsItemBinding;
import com.dalreren.perftest.ItemCountryTextViewBinding;
import com.dalreren.perftest.RecyclerViewBinding;
import com.dalreren.perftest.LanternItemBinding;
import com.dalreren.perftest.AddressInputLayoutBinding;
import com.dalreren.perftest.ItemMultiCouponBinding;
import com.dalreren.perftest.TradeInStoreLayoutBinding;
import com.dalreren.perftest.LanternItemSw650Binding;
import com.dalreren.perftest.ItemCouponStyleBinding;
import com.dalreren.perftest.RegularActivityLayoutBinding;
import com.dalreren.perftest.CouponCardBinding;
import com.dalreren.perftest.ItemCouponStyleSingleBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Follows the androidx DataBinderMapper contract for unknown input: a layout id this class does
 * not hold gives null from getDataBinder and 0 from getLayoutId, not an exception.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants run from 1 to 50 in alphabetical order of layout name. Each must stay
   * positive and distinct, because layoutIds.get returns 0 for a missing key and getDataBinder
   * treats any value not above 0 as not handled. Adding a layout takes four edits: a new constant,
   * a put in the static block below, a case in getDataBinder, and its tag entries in LayoutTagMap.
   */
  private static final int LAYOUT_ADDRESSINPUTLAYOUT = 1;

  private static final int LAYOUT_ADVANTAGEITEM = 2;

  private static final int LAYOUT_ADVANTAGELAYOUT = 3;

  private static final int LAYOUT_CAROUSELACTIVITYITEM = 4;

  private static final int LAYOUT_CAROUSELLAYOUT = 5;

  private static final int LAYOUT_CAROUSELNEWSITEM = 6;

  private static final int LAYOUT_COMMENTLAYOUT = 7;

  private static final int LAYOUT_COMMENTLISTITEM = 8;

  private static final int LAYOUT_COUNTDOWNTIMEVIEW = 9;

  private static final int LAYOUT_COUPONDIALOGCONTENTLAYOUT = 10;

  private static final int LAYOUT_CUSTOMNAVIGATIONTABITEM = 11;

  private static final int LAYOUT_DIALOGCONTENTLAYOUT = 12;

  private static final int LAYOUT_DIALOGCOUNTRYPICKER = 13;

  private static final int LAYOUT_FEATUREDPRODUCTSITEM = 14;

  private static final int LAYOUT_FEATUREDPRODUCTSMAINCARD = 15;

  private static final int LAYOUT_FEATUREDPRODUCTSRANKINGHORCARD = 16;

  private static final int LAYOUT_FEATUREDPRODUCTSRANKINGVERTICALCARD = 17;

  private static final int LAYOUT_GOODSSHELFLAYOUT = 18;

  private static final int LAYOUT_GOODSSHELFLISTITEM = 19;

  private static final int LAYOUT_HEADERLAYOUT = 20;

  private static final int LAYOUT_ITEMACCESSORYPRODUCT = 21;

  private static final int LAYOUT_ITEMCOUNTRYPICKEROPTIONTEST = 22;

  private static final int LAYOUT_ITEMCOUNTRYTEXTVIEW = 23;

  private static final int LAYOUT_ITEMCOUPONSTYLE = 24;

  private static final int LAYOUT_ITEMCOUPONSTYLESINGLE = 25;

  private static final int LAYOUT_ITEMFULLIMAGE = 26;

  private static final int LAYOUT_ITEMMULTICOUPON = 27;

  private static final int LAYOUT_ITEMNEWBIE = 28;

  private static final int LAYOUT_ITEMPADCOUPON = 29;

  private static final int LAYOUT_ITEMPADCOUPONSTYLE = 30;

  private static final int LAYOUT_ITEMPADFULLIMAGE = 31;

  private static final int LAYOUT_ITEMPADSINGLEPRODUCTLAYOUT = 32;

  private static final int LAYOUT_ITEMSTORELOGIN = 33;

  private static final int LAYOUT_ITEMTRADEINTYPEAUTOPRICE = 34;

  private static final int LAYOUT_ITEMTRADEINTYPENOTICE = 35;

  private static final int LAYOUT_LANTERNITEM = 36;

  private static final int LAYOUT_LATERNLAYOUT = 37;

  private static final int LAYOUT_LIMITEDTIMEITEMSTYLEONE = 38;

  private static final int LAYOUT_LIMITEDTIMELAYOUT = 39;

  private static final int LAYOUT_LIMITEDTIMELISTITEM = 40;

  private static final int LAYOUT_NOTIFICATIONLAYOUT = 41;

  private static final int LAYOUT_PADSINGLEPRODUCTLAYOUT = 42;

  private static final int LAYOUT_PADSLIDESHOWLAYOUT = 43;

  private static final int LAYOUT_REGULARACTIVITYLAYOUT = 44;

  private static final int LAYOUT_REGULARACTIVITYLISTONECARDITEM = 45;

  private static final int LAYOUT_REGULARACTIVITYLISTPADCARDITEM = 46;

  private static final int LAYOUT_REGULARACTIVITYLISTTWOCARDITEM = 47;

  private static final int LAYOUT_SINGLEIMGELAYOUT = 48;

  private static final int LAYOUT_SINGLEPRODUCTLAYOUT = 49;

  /**
   * This is the highest constant, and layoutIds below is sized for exactly these 50 entries.
   */
  private static final int LAYOUT_TRADEINSTORELAYOUT = 50;

  /**
   * Translates a project-wide R.layout id into one of the local constants above. SparseIntArray
   * keeps the int keys unboxed and returns 0 for a key it lacks, so getDataBinder can reject
   * layouts from other modules with a single comparison.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(50);

  static {
    // Runs once, when the class is initialized, and gives each of the 50 constants exactly one
    // layout. A layout left out here makes both getDataBinder methods return null for it, even if
    // a case exists in their switch.
    layoutIds.put(R.layout.address_input_layout, LAYOUT_ADDRESSINPUTLAYOUT);
    layoutIds.put(R.layout.advantage_item, LAYOUT_ADVANTAGEITEM);
    layoutIds.put(R.layout.advantage_layout, LAYOUT_ADVANTAGELAYOUT);
    layoutIds.put(R.layout.carousel_activity_item, LAYOUT_CAROUSELACTIVITYITEM);
    layoutIds.put(R.layout.carousel_layout, LAYOUT_CAROUSELLAYOUT);
    layoutIds.put(R.layout.carousel_news_item, LAYOUT_CAROUSELNEWSITEM);
    layoutIds.put(R.layout.comment_layout, LAYOUT_COMMENTLAYOUT);
    layoutIds.put(R.layout.comment_list_item, LAYOUT_COMMENTLISTITEM);
    layoutIds.put(R.layout.count_down_time_view, LAYOUT_COUNTDOWNTIMEVIEW);
    layoutIds.put(R.layout.coupon_dialog_content_layout, LAYOUT_COUPONDIALOGCONTENTLAYOUT);
    layoutIds.put(R.layout.custom_navigation_tab_item, LAYOUT_CUSTOMNAVIGATIONTABITEM);
    layoutIds.put(R.layout.dialog_content_layout, LAYOUT_DIALOGCONTENTLAYOUT);
    layoutIds.put(R.layout.dialog_country_picker, LAYOUT_DIALOGCOUNTRYPICKER);
    layoutIds.put(R.layout.featured_products_item, LAYOUT_FEATUREDPRODUCTSITEM);
    layoutIds.put(R.layout.featured_products_main_card, LAYOUT_FEATUREDPRODUCTSMAINCARD);
    layoutIds.put(R.layout.featured_products_ranking_hor_card, LAYOUT_FEATUREDPRODUCTSRANKINGHORCARD);
    layoutIds.put(R.layout.featured_products_ranking_vertical_card, LAYOUT_FEATUREDPRODUCTSRANKINGVERTICALCARD);
    layoutIds.put(R.layout.goods_shelf_layout, LAYOUT_GOODSSHELFLAYOUT);
    layoutIds.put(R.layout.goods_shelf_list_item, LAYOUT_GOODSSHELFLISTITEM);
    layoutIds.put(R.layout.header_layout, LAYOUT_HEADERLAYOUT);
    layoutIds.put(R.layout.item_accessory_product, LAYOUT_ITEMACCESSORYPRODUCT);
    layoutIds.put(R.layout.item_country_picker_option_test, LAYOUT_ITEMCOUNTRYPICKEROPTIONTEST);
    layoutIds.put(R.layout.item_country_text_view, LAYOUT_ITEMCOUNTRYTEXTVIEW);
    layoutIds.put(R.layout.item_coupon_style, LAYOUT_ITEMCOUPONSTYLE);
    layoutIds.put(R.layout.item_coupon_style_single, LAYOUT_ITEMCOUPONSTYLESINGLE);
    layoutIds.put(R.layout.item_full_image, LAYOUT_ITEMFULLIMAGE);
    layoutIds.put(R.layout.item_multi_coupon, LAYOUT_ITEMMULTICOUPON);
    layoutIds.put(R.layout.item_newbie, LAYOUT_ITEMNEWBIE);
    layoutIds.put(R.layout.item_pad_coupon, LAYOUT_ITEMPADCOUPON);
    layoutIds.put(R.layout.item_pad_coupon_style, LAYOUT_ITEMPADCOUPONSTYLE);
    layoutIds.put(R.layout.item_pad_full_image, LAYOUT_ITEMPADFULLIMAGE);
    layoutIds.put(R.layout.item_pad_single_product_layout, LAYOUT_ITEMPADSINGLEPRODUCTLAYOUT);
    layoutIds.put(R.layout.item_store_login, LAYOUT_ITEMSTORELOGIN);
    layoutIds.put(R.layout.item_trade_in_type_auto_price, LAYOUT_ITEMTRADEINTYPEAUTOPRICE);
    layoutIds.put(R.layout.item_trade_in_type_notice, LAYOUT_ITEMTRADEINTYPENOTICE);
    layoutIds.put(R.layout.lantern_item, LAYOUT_LANTERNITEM);
    layoutIds.put(R.layout.latern_layout, LAYOUT_LATERNLAYOUT);
    layoutIds.put(R.layout.limited_time_item_style_one, LAYOUT_LIMITEDTIMEITEMSTYLEONE);
    layoutIds.put(R.layout.limited_time_layout, LAYOUT_LIMITEDTIMELAYOUT);
    layoutIds.put(R.layout.limited_time_list_item, LAYOUT_LIMITEDTIMELISTITEM);
    layoutIds.put(R.layout.notification_layout, LAYOUT_NOTIFICATIONLAYOUT);
    layoutIds.put(R.layout.pad_single_product_layout, LAYOUT_PADSINGLEPRODUCTLAYOUT);
    layoutIds.put(R.layout.pad_slide_show_layout, LAYOUT_PADSLIDESHOWLAYOUT);
    layoutIds.put(R.layout.regular_activity_layout, LAYOUT_REGULARACTIVITYLAYOUT);
    layoutIds.put(R.layout.regular_activity_list_one_card_item, LAYOUT_REGULARACTIVITYLISTONECARDITEM);
    layoutIds.put(R.layout.regular_activity_list_pad_card_item, LAYOUT_REGULARACTIVITYLISTPADCARDITEM);
    layoutIds.put(R.layout.regular_activity_list_two_card_item, LAYOUT_REGULARACTIVITYLISTTWOCARDITEM);
    layoutIds.put(R.layout.single_imge_layout, LAYOUT_SINGLEIMGELAYOUT);
    layoutIds.put(R.layout.single_product_layout, LAYOUT_SINGLEPRODUCTLAYOUT);
    layoutIds.put(R.layout.trade_in_store_layout, LAYOUT_TRADEINSTORELAYOUT);
  }

  /**
   * Returns the five mappers this module depends on, newly created on each call, so layouts owned
   * by those libraries and modules can be resolved alongside this one's. The list capacity of 5
   * matches the five adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.heytap.store.base.core.DataBinderMapperImpl());
    result.add(new com.heytap.store.base.widget.DataBinderMapperImpl());
    result.add(new com.ixlalor.store.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.advantage_item gives 2 and enters the switch. A layout id from another
    // module is absent and gives 0, which skips the whole block and returns null at the end.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to belong here, so a foreign layout whose
      // view has no tag returns null instead of throwing. The tag names the resource folder and
      // the layout, as in layout/advantage_item_0. It decides which binding class applies when a
      // layout has a screen-width variant.
      final Object tag = view.getTag();
      if(tag == null) {
        // Every accepted tag is a string, so a view with no tag could never match any case.
        // Failing here gives a clearer message than the throw inside each case would.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag strings listed for its layout and throws
      // IllegalArgumentException otherwise. A view whose tag names a different layout than
      // layoutId therefore fails here, instead of being bound to fields that do not exist in it.
      switch(localizedLayoutId) {
        case  LAYOUT_ADDRESSINPUTLAYOUT: {
          if("layout/address_input_layout_0".equals(tag)) {
            return new AddressInputLayoutBinding(component, view);
          }
          // The message carries the received tag, so a mismatch shows which layout the view really
          // came from, for example Received: layout/advantage_item_0.
          throw new IllegalArgumentException("The tag for address_input_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADVANTAGEITEM: {
          if("layout/advantage_item_0".equals(tag)) {
            return new AdvantageItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for advantage_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADVANTAGELAYOUT: {
          if("layout/advantage_layout_0".equals(tag)) {
            return new AdvantageLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for advantage_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CAROUSELACTIVITYITEM: {
          if("layout/carousel_activity_item_0".equals(tag)) {
            // The binding class name here does not follow the layout name. This case is where
            // carousel_activity_item is paired with CarouselActivityItemBinding2, so a search by
            // layout name has to start here.
            return new CarouselActivityItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for carousel_activity_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CAROUSELLAYOUT: {
          if("layout/carousel_layout_0".equals(tag)) {
            return new CarouselLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for carousel_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CAROUSELNEWSITEM: {
          if("layout/carousel_news_item_0".equals(tag)) {
            return new CarouselNewsItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for carousel_news_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTLAYOUT: {
          if("layout/comment_layout_0".equals(tag)) {
            // comment_layout is one of the layouts whose binding constructor takes a View array.
            // Here the single root view is wrapped in a one-element array. The View[] overload
            // below passes a multi-view array through for the same layout.
            return new CommentLayoutBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for comment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTLISTITEM: {
          if("layout/comment_list_item_0".equals(tag)) {
            return new CommentListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COUNTDOWNTIMEVIEW: {
          if("layout/count_down_time_view_0".equals(tag)) {
            return new CountDownTimeViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for count_down_time_view is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONDIALOGCONTENTLAYOUT: {
          if("layout/coupon_dialog_content_layout_0".equals(tag)) {
            return new CouponDialogContentLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_dialog_content_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMNAVIGATIONTABITEM: {
          if("layout/custom_navigation_tab_item_0".equals(tag)) {
            // Same one-element wrapping as for comment_layout. This layout also has a case in the
            // View[] overload.
            return new CustomNavigationTabItemBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for custom_navigation_tab_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONTENTLAYOUT: {
          if("layout/dialog_content_layout_0".equals(tag)) {
            // dialog_content_layout is bound by StoreDialogContentBinding, whose name does not
            // follow the layout name.
            return new StoreDialogContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_content_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOUNTRYPICKER: {
          if("layout/dialog_country_picker_0".equals(tag)) {
            return new DialogCountryPickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_country_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FEATUREDPRODUCTSITEM: {
          if("layout/featured_products_item_0".equals(tag)) {
            // Wrapped in a one-element array, like the other layouts that also appear in the
            // View[] overload.
            return new FeaturedProductsBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for featured_products_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FEATUREDPRODUCTSMAINCARD: {
          // Two tags are valid for this layout: the layout-sw650dp variant gets
          // FeaturedProductsBinding2, and the default folder gets FeaturedProductsMainCardBinding.
          // The two tags are distinct strings, so the order of the checks does not change the
          // result.
          if("layout-sw650dp/featured_products_main_card_0".equals(tag)) {
            return new FeaturedProductsBinding2(component, view);
          }
          if("layout/featured_products_main_card_0".equals(tag)) {
            return new FeaturedProductsMainCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for featured_products_main_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FEATUREDPRODUCTSRANKINGHORCARD: {
          // Here the default tag is tested first and the sw650dp tag second, the reverse of the
          // case above. Either order gives the same binding for a given tag. The sw650dp variant
          // of this layout maps to FeaturedProductItemBinding.
          if("layout/featured_products_ranking_hor_card_0".equals(tag)) {
            return new FeaturedProductsRankingHorCardBinding(component, view);
          }
          if("layout-sw650dp/featured_products_ranking_hor_card_0".equals(tag)) {
            return new FeaturedProductItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for featured_products_ranking_hor_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FEATUREDPRODUCTSRANKINGVERTICALCARD: {
          // The default folder binds with FeaturedProductItemBinding2, and sw650dp binds with
          // FeaturedProductsRankingVerticalCardSw650Binding. A view from either folder arrives
          // with the same layoutId, so only the tag tells them apart.
          if("layout/featured_products_ranking_vertical_card_0".equals(tag)) {
            return new FeaturedProductItemBinding2(component, view);
          }
          if("layout-sw650dp/featured_products_ranking_vertical_card_0".equals(tag)) {
            return new FeaturedProductsRankingVerticalCardSw650Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for featured_products_ranking_vertical_card is invalid. Received: " + tag);
        }
        case  LAYOUT_GOODSSHELFLAYOUT: {
          if("layout/goods_shelf_layout_0".equals(tag)) {
            return new GoodsShelfLayoutBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for goods_shelf_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_GOODSSHELFLISTITEM: {
          // The default goods_shelf_list_item gets GoodsShelfListItemBinding, and the
          // layout-sw650dp tag falls through to the next check and gets
          // GoodsShelfListItemSw650Binding.
          if("layout/goods_shelf_list_item_0".equals(tag)) {
            return new GoodsShelfListItemBinding(component, view);
          }
          if("layout-sw650dp/goods_shelf_list_item_0".equals(tag)) {
            return new GoodsShelfListItemSw650Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for goods_shelf_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERLAYOUT: {
          if("layout/header_layout_0".equals(tag)) {
            return new HeaderLayoutBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for header_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACCESSORYPRODUCT: {
          if("layout/item_accessory_product_0".equals(tag)) {
            // item_accessory_product is bound by ProductBinding, whose name does not follow the
            // layout name.
            return new ProductBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_accessory_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUNTRYPICKEROPTIONTEST: {
          if("layout/item_country_picker_option_test_0".equals(tag)) {
            return new ItemCountryPickerOptionTestBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_country_picker_option_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUNTRYTEXTVIEW: {
          if("layout/item_country_text_view_0".equals(tag)) {
            return new ItemCountryTextViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_country_text_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUPONSTYLE: {
          if("layout/item_coupon_style_0".equals(tag)) {
            return new ItemCouponStyleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coupon_style is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUPONSTYLESINGLE: {
          if("layout/item_coupon_style_single_0".equals(tag)) {
            return new ItemCouponStyleSingleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coupon_style_single is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFULLIMAGE: {
          if("layout/item_full_image_0".equals(tag)) {
            return new ItemFullImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_full_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMULTICOUPON: {
          if("layout/item_multi_coupon_0".equals(tag)) {
            return new ItemMultiCouponBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_multi_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWBIE: {
          if("layout/item_newbie_0".equals(tag)) {
            // item_newbie is bound by CouponCardBinding, so this layout cannot be found by
            // searching for a class named after it.
            return new CouponCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_newbie is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPADCOUPON: {
          if("layout/item_pad_coupon_0".equals(tag)) {
            return new ItemPadCouponBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pad_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPADCOUPONSTYLE: {
          if("layout/item_pad_coupon_style_0".equals(tag)) {
            return new ItemPadCouponStyleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pad_coupon_style is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPADFULLIMAGE: {
          if("layout/item_pad_full_image_0".equals(tag)) {
            return new ItemPadFullImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pad_full_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPADSINGLEPRODUCTLAYOUT: {
          if("layout/item_pad_single_product_layout_0".equals(tag)) {
            return new ItemPadSingleProductLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pad_single_product_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTORELOGIN: {
          if("layout/item_store_login_0".equals(tag)) {
            return new ItemStoreLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_store_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRADEINTYPEAUTOPRICE: {
          if("layout/item_trade_in_type_auto_price_0".equals(tag)) {
            // TradeInCardBindingBase is the binding TradeInView inflates.
            return new TradeInCardBindingBase(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trade_in_type_auto_price is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRADEINTYPENOTICE: {
          if("layout/item_trade_in_type_notice_0".equals(tag)) {
            return new ItemTradeInTypeNoticeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trade_in_type_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_LANTERNITEM: {
          // The sw650dp tag is checked before the default one, as in featured_products_main_card.
          // A tag from either folder reaches exactly one of the two returns.
          if("layout-sw650dp/lantern_item_0".equals(tag)) {
            return new LanternItemSw650Binding(component, view);
          }
          if("layout/lantern_item_0".equals(tag)) {
            return new LanternItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lantern_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LATERNLAYOUT: {
          if("layout/latern_layout_0".equals(tag)) {
            return new LaternLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for latern_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LIMITEDTIMEITEMSTYLEONE: {
          if("layout/limited_time_item_style_one_0".equals(tag)) {
            return new LimitedTimeItemStyleOneBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for limited_time_item_style_one is invalid. Received: " + tag);
        }
        case  LAYOUT_LIMITEDTIMELAYOUT: {
          if("layout/limited_time_layout_0".equals(tag)) {
            return new LimitedTimeLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for limited_time_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LIMITEDTIMELISTITEM: {
          if("layout/limited_time_list_item_0".equals(tag)) {
            return new LimitedTimeListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for limited_time_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONLAYOUT: {
          if("layout/notification_layout_0".equals(tag)) {
            // notification_layout is the last layout in this switch that is wrapped in an array.
            // Like the others, it also has a case in the View[] overload.
            return new NotificationLayoutBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for notification_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PADSINGLEPRODUCTLAYOUT: {
          if("layout/pad_single_product_layout_0".equals(tag)) {
            // pad_single_product_layout is bound by RecyclerBinding2, whose name does not follow
            // the layout name.
            return new RecyclerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for pad_single_product_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PADSLIDESHOWLAYOUT: {
          if("layout/pad_slide_show_layout_0".equals(tag)) {
            // pad_slide_show_layout is bound by RecyclerViewBinding, another pairing that exists
            // only in this case.
            return new RecyclerViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pad_slide_show_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_REGULARACTIVITYLAYOUT: {
          if("layout/regular_activity_layout_0".equals(tag)) {
            // regular_activity_layout is bound by RegularActivityLayoutBinding, the binding
            // RegularActivityView inflates.
            return new RegularActivityLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for regular_activity_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_REGULARACTIVITYLISTONECARDITEM: {
          if("layout/regular_activity_list_one_card_item_0".equals(tag)) {
            return new RegularActivityListOneCardItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for regular_activity_list_one_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REGULARACTIVITYLISTPADCARDITEM: {
          if("layout/regular_activity_list_pad_card_item_0".equals(tag)) {
            return new RegularActivityListPadCardItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for regular_activity_list_pad_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REGULARACTIVITYLISTTWOCARDITEM: {
          if("layout/regular_activity_list_two_card_item_0".equals(tag)) {
            // regular_activity_list_two_card_item is bound by TwoCardBinding.
            return new TwoCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for regular_activity_list_two_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SINGLEIMGELAYOUT: {
          if("layout/single_imge_layout_0".equals(tag)) {
            return new SingleImgeLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for single_imge_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SINGLEPRODUCTLAYOUT: {
          if("layout/single_product_layout_0".equals(tag)) {
            return new SingleProductLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for single_product_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TRADEINSTORELAYOUT: {
          if("layout/trade_in_store_layout_0".equals(tag)) {
            // Last of the 50 cases. After it, the switch has covered every constant that layoutIds
            // can return.
            return new TradeInStoreLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for trade_in_store_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from layoutIds. Every known constant either returns a
    // binding or throws inside its case.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag, without touching the map.
    if (tag == null) {
      return 0;
    }
    // Both folder variants of a layout resolve to one id: layout-sw650dp/lantern_item_0 and
    // layout/lantern_item_0 both give R.layout.lantern_item. An unknown tag gets null from the
    // map, and the conditional turns it into 0 instead of unboxing it, which would throw
    // NullPointerException.
    Integer tmpVal = LayoutTagMap.layoutTags.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns the property name for BR ids 0 to 9. Any other id gives null, since SparseArray.get
    // returns null for a missing key.
    String tmpVal = BrIdNames.brNames.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Any further views in the array reach the binding
      // constructor without a tag check.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only eight layouts have a case here. Any other layout of this module, such as
      // advantage_item, passes the layoutIds check, matches no case, and returns null, whereas the
      // single-view method would bind it.
      switch(localizedLayoutId) {
        case  LAYOUT_COMMENTLAYOUT: {
          if("layout/comment_layout_0".equals(tag)) {
            return new CommentLayoutBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for comment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMNAVIGATIONTABITEM: {
          if("layout/custom_navigation_tab_item_0".equals(tag)) {
            return new CustomNavigationTabItemBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for custom_navigation_tab_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FEATUREDPRODUCTSITEM: {
          if("layout/featured_products_item_0".equals(tag)) {
            return new FeaturedProductsBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for featured_products_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GOODSSHELFLAYOUT: {
          if("layout/goods_shelf_layout_0".equals(tag)) {
            return new GoodsShelfLayoutBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for goods_shelf_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERLAYOUT: {
          if("layout/header_layout_0".equals(tag)) {
            return new HeaderLayoutBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for header_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRADEINTYPEAUTOPRICE: {
          if("layout/item_trade_in_type_auto_price_0".equals(tag)) {
            // TradeInCardBindingBase is built from a single View here as well, so only views[0] is
            // handed over and any further views in the array go unused.
            return new TradeInCardBindingBase(component, views[0]);
          }
          throw new IllegalArgumentException("The tag for item_trade_in_type_auto_price is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONLAYOUT: {
          if("layout/notification_layout_0".equals(tag)) {
            return new NotificationLayoutBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for notification_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_REGULARACTIVITYLAYOUT: {
          if("layout/regular_activity_layout_0".equals(tag)) {
            // As with item_trade_in_type_auto_price, only views[0] goes to
            // RegularActivityLayoutBinding. This matches the single-view path for the same layout.
            return new RegularActivityLayoutBinding(component, views[0]);
          }
          throw new IllegalArgumentException("The tag for regular_activity_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached for a layout id missing from layoutIds, or for a known layout that has no case in
    // this switch.
    return null;
  }

  /**
   * Holder for BR id names. As a nested class it is initialized only on first use, so the table is
   * filled when convertBrIdToString first runs; getDataBinder never touches it.
   */
  private static class BrIdNames {
    /**
     * The capacity of 10 matches the ten ids from 0 to 9 put below. Each id maps to exactly one
     * name, and the ids are dense from 0 upward.
     */
    static final SparseArray<String> brNames = new SparseArray<String>(10);

    static {
      brNames.put(0, "_all");
      brNames.put(1, "ImageSize");
      brNames.put(2, "click");
      brNames.put(3, "clickListener");
      brNames.put(4, "data");
      brNames.put(5, "entity");
      brNames.put(6, "loginView");
      brNames.put(7, "singleProductView");
      brNames.put(8, "view");
      brNames.put(9, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-layout table. It is initialized only when getLayoutId first reaches a
   * non-null tag, so inflating bindings through getDataBinder alone never builds it.
   */
  private static class LayoutTagMap {
    /**
     * Holds 55 entries: one default tag for each of the 50 layouts, plus a layout-sw650dp tag for
     * the five layouts that have a wide-screen variant. A tag added here should also be accepted
     * by the matching case in getDataBinder, or views with that tag will resolve to a layout and
     * then be rejected there.
     */
    static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(55);

    static {
      layoutTags.put("layout/address_input_layout_0", R.layout.address_input_layout);
      layoutTags.put("layout/advantage_item_0", R.layout.advantage_item);
      layoutTags.put("layout/advantage_layout_0", R.layout.advantage_layout);
      layoutTags.put("layout/carousel_activity_item_0", R.layout.carousel_activity_item);
      layoutTags.put("layout/carousel_layout_0", R.layout.carousel_layout);
      layoutTags.put("layout/carousel_news_item_0", R.layout.carousel_news_item);
      layoutTags.put("layout/comment_layout_0", R.layout.comment_layout);
      layoutTags.put("layout/comment_list_item_0", R.layout.comment_list_item);
      layoutTags.put("layout/count_down_time_view_0", R.layout.count_down_time_view);
      layoutTags.put("layout/coupon_dialog_content_layout_0", R.layout.coupon_dialog_content_layout);
      layoutTags.put("layout/custom_navigation_tab_item_0", R.layout.custom_navigation_tab_item);
      layoutTags.put("layout/dialog_content_layout_0", R.layout.dialog_content_layout);
      layoutTags.put("layout/dialog_country_picker_0", R.layout.dialog_country_picker);
      layoutTags.put("layout/featured_products_item_0", R.layout.featured_products_item);
      // Both tags of featured_products_main_card map to one layout id. getDataBinder later uses
      // the same two tag strings to choose between FeaturedProductsBinding2 and
      // FeaturedProductsMainCardBinding.
      layoutTags.put("layout-sw650dp/featured_products_main_card_0", R.layout.featured_products_main_card);
      layoutTags.put("layout/featured_products_main_card_0", R.layout.featured_products_main_card);
      layoutTags.put("layout/featured_products_ranking_hor_card_0", R.layout.featured_products_ranking_hor_card);
      layoutTags.put("layout-sw650dp/featured_products_ranking_hor_card_0", R.layout.featured_products_ranking_hor_card);
      layoutTags.put("layout/featured_products_ranking_vertical_card_0", R.layout.featured_products_ranking_vertical_card);
      layoutTags.put("layout-sw650dp/featured_products_ranking_vertical_card_0", R.layout.featured_products_ranking_vertical_card);
      layoutTags.put("layout/goods_shelf_layout_0", R.layout.goods_shelf_layout);
      layoutTags.put("layout/goods_shelf_list_item_0", R.layout.goods_shelf_list_item);
      // The second goods_shelf_list_item tag, so a wide-screen view reports the same layout id as
      // the default one.
      layoutTags.put("layout-sw650dp/goods_shelf_list_item_0", R.layout.goods_shelf_list_item);
      layoutTags.put("layout/header_layout_0", R.layout.header_layout);
      layoutTags.put("layout/item_accessory_product_0", R.layout.item_accessory_product);
      layoutTags.put("layout/item_country_picker_option_test_0", R.layout.item_country_picker_option_test);
      layoutTags.put("layout/item_country_text_view_0", R.layout.item_country_text_view);
      layoutTags.put("layout/item_coupon_style_0", R.layout.item_coupon_style);
      layoutTags.put("layout/item_coupon_style_single_0", R.layout.item_coupon_style_single);
      layoutTags.put("layout/item_full_image_0", R.layout.item_full_image);
      layoutTags.put("layout/item_multi_coupon_0", R.layout.item_multi_coupon);
      layoutTags.put("layout/item_newbie_0", R.layout.item_newbie);
      layoutTags.put("layout/item_pad_coupon_0", R.layout.item_pad_coupon);
      layoutTags.put("layout/item_pad_coupon_style_0", R.layout.item_pad_coupon_style);
      layoutTags.put("layout/item_pad_full_image_0", R.layout.item_pad_full_image);
      layoutTags.put("layout/item_pad_single_product_layout_0", R.layout.item_pad_single_product_layout);
      layoutTags.put("layout/item_store_login_0", R.layout.item_store_login);
      layoutTags.put("layout/item_trade_in_type_auto_price_0", R.layout.item_trade_in_type_auto_price);
      layoutTags.put("layout/item_trade_in_type_notice_0", R.layout.item_trade_in_type_notice);
      // The sw650dp and default lantern_item tags are both listed, mirroring the two checks in the
      // LAYOUT_LANTERNITEM case.
      layoutTags.put("layout-sw650dp/lantern_item_0", R.layout.lantern_item);
      layoutTags.put("layout/lantern_item_0", R.layout.lantern_item);
      layoutTags.put("layout/latern_layout_0", R.layout.latern_layout);
      layoutTags.put("layout/limited_time_item_style_one_0", R.layout.limited_time_item_style_one);
      layoutTags.put("layout/limited_time_layout_0", R.layout.limited_time_layout);
      layoutTags.put("layout/limited_time_list_item_0", R.layout.limited_time_list_item);
      layoutTags.put("layout/notification_layout_0", R.layout.notification_layout);
      layoutTags.put("layout/pad_single_product_layout_0", R.layout.pad_single_product_layout);
      layoutTags.put("layout/pad_slide_show_layout_0", R.layout.pad_slide_show_layout);
      layoutTags.put("layout/regular_activity_layout_0", R.layout.regular_activity_layout);
      layoutTags.put("layout/regular_activity_list_one_card_item_0", R.layout.regular_activity_list_one_card_item);
      layoutTags.put("layout/regular_activity_list_pad_card_item_0", R.layout.regular_activity_list_pad_card_item);
      layoutTags.put("layout/regular_activity_list_two_card_item_0", R.layout.regular_activity_list_two_card_item);
      layoutTags.put("layout/single_imge_layout_0", R.layout.single_imge_layout);
      layoutTags.put("layout/single_product_layout_0", R.layout.single_product_layout);
      // Last entry. Every key in this map is a tag accepted by some case of the single-view
      // getDataBinder.
      layoutTags.put("layout/trade_in_store_layout_0", R.layout.trade_in_store_layout);
    }
  }
}
