/*
 * Resolves the store module's 29 layouts to their binding classes and back, and names the other
 * mappers whose bindings the binding runtime must also reach. getDataBinder turns a layout
 * resource id into a local number from 1 to 29 through INTERNAL_LAYOUT_ID_LOOKUP, demands that the
 * inflated view carry the one tag expected for that layout, and only then builds the binding.
 * getLayoutId walks the same link in reverse, from a tag of the form "layout/<resource name>_0" to
 * the resource id, through InnerLayoutIdLookup, while convertBrIdToString names binding-variable
 * ids through InnerBrLookup. All three tables are private to this file, filled once in static
 * initializers and only read afterwards. Adding a layout therefore means a new constant, a lookup
 * entry, a switch case and a tag entry that all agree.
 */
package com.ixlalor.mall.store;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalreren.perftest.FragmentStoreAccessoryBinding;
import com.dalreren.perftest.ModuleCommomActivityLayoutBinding;
import com.dalreren.perftest.ModulePadCouponLayoutBinding;
import com.dalreren.perftest.ItemAccessoryFileterTextBinding;
import com.dalreren.perftest.ModulePadFullImageLayoutBinding;
import com.dalreren.perftest.ItemAccessoryFilterOptionBinding;
import com.dalreren.perftest.ModulePadSingleImageLayoutBinding;
import com.dalreren.perftest.PadSingleProductBinding;
import com.dalreren.perftest.ModuleFullImageLayoutBinding;
import com.dalreren.perftest.ModulePadSlideshowImageLayoutBinding;
import com.dalreren.perftest.FeaturedProductsViewBinding;
import com.dalreren.perftest.ModuleProductImageLayoutBinding;
import com.dalreren.perftest.LimitedTimeViewBinding;
import com.dalreren.perftest.ModuleProductLayoutBinding;
import com.dalreren.perftest.WindowAccessoryFilterBinding;
import com.dalreren.perftest.LiveModuleBinding;
import com.dalreren.perftest.LanternViewBinding;
import com.dalreren.perftest.StoreCategoryFragmentLayoutBinding;
import com.dalreren.perftest.ModuleMultiCouponLayoutBinding;
import com.dalreren.perftest.CommentModuleBinding;
import com.dalreren.perftest.ModuleMultiProductImageLayoutBinding;
import com.dalreren.perftest.ModuleSingleImageLayoutBinding;
import com.dalreren.perftest.StoreFragmentLayoutBinding;
import com.dalreren.perftest.NewbieViewBinding;
import com.dalreren.perftest.CarouselViewBinding;
import com.dalreren.perftest.NotificationViewBindingImpl;
import com.dalreren.perftest.StoreTradeInViewBindingImpl;
import com.dalreren.perftest.AdvantageBinding;
import com.dalreren.perftest.ModuleTradeInNoticeLayoutBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 and run without gaps to 29, one per layout. 0 stays unused because
   * SparseIntArray.get returns 0 for a key it lacks, and getDataBinder reads 0 as not a layout of
   * this module.
   */
  private static final int LAYOUT_ITEMACCESSORYFILETERTEXT = 1;
  private static final int LAYOUT_ITEMACCESSORYFILTEROPTION = 2;
  private static final int LAYOUT_MODULECOMMOMACTIVITYLAYOUT = 3;
  private static final int LAYOUT_MODULEFULLIMAGELAYOUT = 4;
  /**
   * Bound by FeaturedProductsViewBinding rather than a class named after the layout, so find its
   * case by this constant, not by class name.
   */
  private static final int LAYOUT_MODULEHOTSALELAYOUT = 5;
  private static final int LAYOUT_MODULELIMITEDTIMEACTIVITYLAYOUT = 6;
  private static final int LAYOUT_MODULELIVELAYOUT = 7;
  private static final int LAYOUT_MODULEMULTICOUPONLAYOUT = 8;
  private static final int LAYOUT_MODULEMULTIPRODUCTIMAGELAYOUT = 9;
  private static final int LAYOUT_MODULENEWBIELAYOUT = 10;
  private static final int LAYOUT_MODULENOTICELAYOUT = 11;
  private static final int LAYOUT_MODULEOFFICIALADVANTAGELAYOUT = 12;
  private static final int LAYOUT_MODULEPADCOUPONLAYOUT = 13;
  private static final int LAYOUT_MODULEPADFULLIMAGELAYOUT = 14;
  private static final int LAYOUT_MODULEPADSINGLEIMAGELAYOUT = 15;
  private static final int LAYOUT_MODULEPADSINGLEPRODUCTLAYOUT = 16;
  /**
   * The pad slideshow layout keeps a binding named after it, while the phone slideshow layout at
   * 23 is bound by CarouselViewBinding.
   */
  private static final int LAYOUT_MODULEPADSLIDESHOWIMAGELAYOUT = 17;
  private static final int LAYOUT_MODULEPRODUCTIMAGELAYOUT = 18;
  private static final int LAYOUT_MODULEPRODUCTLAYOUT = 19;
  private static final int LAYOUT_MODULEPROMOTIONLAYOUT = 20;
  private static final int LAYOUT_MODULEREVIEWLAYOUT = 21;
  private static final int LAYOUT_MODULESINGLEIMAGELAYOUT = 22;
  private static final int LAYOUT_MODULESLIDESHOWIMAGELAYOUT = 23;
  private static final int LAYOUT_MODULETRADEINLAYOUT = 24;
  private static final int LAYOUT_MODULETRADEINNOTICELAYOUT = 25;
  private static final int LAYOUT_STOREACCESSORYFRAGMENTLAYOUT = 26;
  private static final int LAYOUT_STORECATEGORYFRAGMENTLAYOUT = 27;
  private static final int LAYOUT_STOREFRAGMENTLAYOUT = 28;
  /**
   * Highest number in use. A new layout would take 30, and the initial capacity of 29 given to
   * each lookup table would then be one short, which only costs a resize.
   */
  private static final int LAYOUT_WINDOWACCESSORYFILTER = 29;

  /**
   * Maps resource id to local number; it is filled once when the class loads, before any
   * getDataBinder call can read it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // Leaving a layout out of this block makes getDataBinder return null for it even if its switch
    // case and tag entry exist, since the switch is only reached through this table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlalor.mall.store.R.layout.item_accessory_fileter_text, LAYOUT_ITEMACCESSORYFILETERTEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlalor.mall.store.R.layout.item_accessory_filter_option, LAYOUT_ITEMACCESSORYFILTEROPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlalor.mall.store.R.layout.module_commom_activity_layout, LAYOUT_MODULECOMMOMACTIVITYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlalor.mall.store.R.layout.module_full_image_layout, LAYOUT_MODULEFULLIMAGELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlalor.mall.store.R.layout.module_hot_sale_layout, LAYOUT_MODULEHOTSALELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlalor.mall.store.R.layout.module_limited_time_activity_layout, LAYOUT_MODULELIMITEDTIMEACTIVITYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlalor.mall.store.R.layout.module_live_layout, LAYOUT_MODULELIVELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlalor.mall.store.R.layout.module_multi_coupon_layout, LAYOUT_MODULEMULTICOUPONLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlalor.mall.store.R.layout.module_multi_product_image_layout, LAYOUT_MODULEMULTIPRODUCTIMAGELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlalor.mall.store.R.layout.module_newbie_layout, LAYOUT_MODULENEWBIELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlalor.mall.store.R.layout.module_notice_layout, LAYOUT_MODULENOTICELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlalor.mall.store.R.layout.module_official_advantage_layout, LAYOUT_MODULEOFFICIALADVANTAGELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlalor.mall.store.R.layout.module_pad_coupon_layout, LAYOUT_MODULEPADCOUPONLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlalor.mall.store.R.layout.module_pad_full_image_layout, LAYOUT_MODULEPADFULLIMAGELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlalor.mall.store.R.layout.module_pad_single_image_layout, LAYOUT_MODULEPADSINGLEIMAGELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlalor.mall.store.R.layout.module_pad_single_product_layout, LAYOUT_MODULEPADSINGLEPRODUCTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlalor.mall.store.R.layout.module_pad_slideshow_image_layout, LAYOUT_MODULEPADSLIDESHOWIMAGELAYOUT);
        // The resource name carries a double underscore, and the tag strings in the switch and in
        // InnerLayoutIdLookup repeat it exactly; a rename must change all three.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlalor.mall.store.R.layout.module_product_image__layout, LAYOUT_MODULEPRODUCTIMAGELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlalor.mall.store.R.layout.module_product_layout, LAYOUT_MODULEPRODUCTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlalor.mall.store.R.layout.module_promotion_layout, LAYOUT_MODULEPROMOTIONLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlalor.mall.store.R.layout.module_review_layout, LAYOUT_MODULEREVIEWLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlalor.mall.store.R.layout.module_single_image_layout, LAYOUT_MODULESINGLEIMAGELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlalor.mall.store.R.layout.module_slideshow_image_layout, LAYOUT_MODULESLIDESHOWIMAGELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlalor.mall.store.R.layout.module_trade_in_layout, LAYOUT_MODULETRADEINLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlalor.mall.store.R.layout.module_trade_in_notice_layout, LAYOUT_MODULETRADEINNOTICELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlalor.mall.store.R.layout.store_accessory_fragment_layout, LAYOUT_STOREACCESSORYFRAGMENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlalor.mall.store.R.layout.store_category_fragment_layout, LAYOUT_STORECATEGORYFRAGMENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlalor.mall.store.R.layout.store_fragment_layout, LAYOUT_STOREFRAGMENTLAYOUT);
        // Last put; the block holds 29 entries, matching the table's capacity and the 29 switch
        // cases.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlalor.mall.store.R.layout.window_accessory_filter, LAYOUT_WINDOWACCESSORYFILTER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 13 matches the thirteen mappers added below, and each call builds fresh instances.
    // The app.service, category and productdetail.service mappers in this program bind no layouts
    // of their own. Several entries here, such as the baseAdapters mapper, also appear in those
    // mappers' dependency lists.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.heytap.store.base.core.DataBinderMapperImpl());
    result.add(new com.heytap.store.base.widget.DataBinderMapperImpl());
    result.add(new com.heytap.user.DataBinderMapperImpl());
    result.add(new com.ixlalor.app.service.DataBinderMapperImpl());
    result.add(new com.ixlalor.category.DataBinderMapperImpl());
    result.add(new com.ixlalor.mall.productdetail.service.DataBinderMapperImpl());
    result.add(new com.ixlalor.message.DataBinderMapperImpl());
    result.add(new com.ixlalor.search.service.DataBinderMapperImpl());
    result.add(new com.ixlalor.store.DataBinderMapperImpl());
    result.add(new com.ixlalor.store.base.home.component.DataBinderMapperImpl());
    result.add(new com.ixlalor.webview.service.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from the table gives 0 here and skips straight to the final null, which tells
    // the caller this mapper has no binding for that layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this module, so views of other
      // layouts are never asked for one.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag raises a plain RuntimeException, while a tag with the wrong value below
        // raises an IllegalArgumentException that names the layout.
        throw new RuntimeException("view must have a tag");
      }
      // There are 29 cases, one for each value the table can return, and each either returns a
      // binding or throws, so a known layout never gets null.
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMACCESSORYFILETERTEXT: {
          // equals is called on the string literal, so a tag of any type can be compared, and only
          // the exact String matches. Example: a view of item_accessory_fileter_text tagged
          // "layout/item_accessory_fileter_text_0" gets an ItemAccessoryFileterTextBinding built
          // on the given component and view.
          if ("layout/item_accessory_fileter_text_0".equals(tag)) {
            return new ItemAccessoryFileterTextBinding(component, view);
          }
          // Any other tag, including the tag of another layout, ends the call here with the
          // received tag in the message.
          throw new IllegalArgumentException("The tag for item_accessory_fileter_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACCESSORYFILTEROPTION: {
          if ("layout/item_accessory_filter_option_0".equals(tag)) {
            return new ItemAccessoryFilterOptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_accessory_filter_option is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULECOMMOMACTIVITYLAYOUT: {
          if ("layout/module_commom_activity_layout_0".equals(tag)) {
            return new ModuleCommomActivityLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for module_commom_activity_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEFULLIMAGELAYOUT: {
          if ("layout/module_full_image_layout_0".equals(tag)) {
            return new ModuleFullImageLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for module_full_image_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEHOTSALELAYOUT: {
          // Hot sale layout, bound by FeaturedProductsViewBinding; this case, not the class name,
          // ties the two together.
          if ("layout/module_hot_sale_layout_0".equals(tag)) {
            return new FeaturedProductsViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for module_hot_sale_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULELIMITEDTIMEACTIVITYLAYOUT: {
          // LimitedTimeViewBinding serves module_limited_time_activity_layout, while the tag still
          // uses the full resource name.
          if ("layout/module_limited_time_activity_layout_0".equals(tag)) {
            return new LimitedTimeViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for module_limited_time_activity_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULELIVELAYOUT: {
          // LiveModuleBinding is the binding for module_live_layout.
          if ("layout/module_live_layout_0".equals(tag)) {
            return new LiveModuleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for module_live_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEMULTICOUPONLAYOUT: {
          if ("layout/module_multi_coupon_layout_0".equals(tag)) {
            return new ModuleMultiCouponLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for module_multi_coupon_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEMULTIPRODUCTIMAGELAYOUT: {
          if ("layout/module_multi_product_image_layout_0".equals(tag)) {
            return new ModuleMultiProductImageLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for module_multi_product_image_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULENEWBIELAYOUT: {
          // module_newbie_layout is bound by NewbieViewBinding.
          if ("layout/module_newbie_layout_0".equals(tag)) {
            return new NewbieViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for module_newbie_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULENOTICELAYOUT: {
          // module_notice_layout builds NotificationViewBindingImpl, an Impl class, where most
          // cases here build a class ending in Binding.
          if ("layout/module_notice_layout_0".equals(tag)) {
            return new NotificationViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_notice_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEOFFICIALADVANTAGELAYOUT: {
          // AdvantageBinding serves module_official_advantage_layout.
          if ("layout/module_official_advantage_layout_0".equals(tag)) {
            return new AdvantageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for module_official_advantage_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEPADCOUPONLAYOUT: {
          if ("layout/module_pad_coupon_layout_0".equals(tag)) {
            return new ModulePadCouponLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for module_pad_coupon_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEPADFULLIMAGELAYOUT: {
          if ("layout/module_pad_full_image_layout_0".equals(tag)) {
            return new ModulePadFullImageLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for module_pad_full_image_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEPADSINGLEIMAGELAYOUT: {
          if ("layout/module_pad_single_image_layout_0".equals(tag)) {
            return new ModulePadSingleImageLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for module_pad_single_image_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEPADSINGLEPRODUCTLAYOUT: {
          // PadSingleProductBinding serves module_pad_single_product_layout.
          if ("layout/module_pad_single_product_layout_0".equals(tag)) {
            return new PadSingleProductBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for module_pad_single_product_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEPADSLIDESHOWIMAGELAYOUT: {
          if ("layout/module_pad_slideshow_image_layout_0".equals(tag)) {
            return new ModulePadSlideshowImageLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for module_pad_slideshow_image_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEPRODUCTIMAGELAYOUT: {
          // The tag keeps the double underscore of the resource name; a tag with a single
          // underscore does not match and throws.
          if ("layout/module_product_image__layout_0".equals(tag)) {
            return new ModuleProductImageLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for module_product_image__layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEPRODUCTLAYOUT: {
          if ("layout/module_product_layout_0".equals(tag)) {
            return new ModuleProductLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for module_product_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEPROMOTIONLAYOUT: {
          if ("layout/module_promotion_layout_0".equals(tag)) {
            // module_promotion_layout is bound by LanternViewBinding.
            return new LanternViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for module_promotion_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEREVIEWLAYOUT: {
          if ("layout/module_review_layout_0".equals(tag)) {
            // module_review_layout is bound by CommentModuleBinding.
            return new CommentModuleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for module_review_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULESINGLEIMAGELAYOUT: {
          if ("layout/module_single_image_layout_0".equals(tag)) {
            return new ModuleSingleImageLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for module_single_image_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULESLIDESHOWIMAGELAYOUT: {
          if ("layout/module_slideshow_image_layout_0".equals(tag)) {
            // The phone slideshow layout builds CarouselViewBinding, unlike the pad slideshow
            // case, whose binding is named after its layout.
            return new CarouselViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for module_slideshow_image_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULETRADEINLAYOUT: {
          if ("layout/module_trade_in_layout_0".equals(tag)) {
            // module_trade_in_layout builds StoreTradeInViewBindingImpl, the second Impl class in
            // this switch, while the trade-in notice layout below keeps a binding named after it.
            return new StoreTradeInViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_trade_in_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULETRADEINNOTICELAYOUT: {
          if ("layout/module_trade_in_notice_layout_0".equals(tag)) {
            return new ModuleTradeInNoticeLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for module_trade_in_notice_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_STOREACCESSORYFRAGMENTLAYOUT: {
          if ("layout/store_accessory_fragment_layout_0".equals(tag)) {
            // FragmentStoreAccessoryBinding is the binding for store_accessory_fragment_layout,
            // with the words in a different order.
            return new FragmentStoreAccessoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for store_accessory_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_STORECATEGORYFRAGMENTLAYOUT: {
          if ("layout/store_category_fragment_layout_0".equals(tag)) {
            return new StoreCategoryFragmentLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for store_category_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_STOREFRAGMENTLAYOUT: {
          if ("layout/store_fragment_layout_0".equals(tag)) {
            return new StoreFragmentLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for store_fragment_layout is invalid. Received: " + tag);
        }
        // Last case; a new layout's case belongs next to its constant, table entry and tag entry.
        case  LAYOUT_WINDOWACCESSORYFILTER: {
          if ("layout/window_accessory_filter_0".equals(tag)) {
            return new WindowAccessoryFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for window_accessory_filter is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from INTERNAL_LAYOUT_ID_LOOKUP, since every listed id returns or
    // throws inside the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is touched.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for a layout of this module.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout here is bound from a view array, so even a tagged view of a known layout gets
    // null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 without a map lookup.
    if (tag == null) {
      return 0;
    }
    // The result is the R.layout resource id, not the local number from 1 to 29. Example:
    // "layout/store_fragment_layout_0" gives R.layout.store_fragment_layout, and an unlisted tag
    // gives 0, with the ternary keeping a missing entry from being unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 9 have names, and 10, a negative id or any other gives null. Example: 9 gives
    // "viewModel".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Ten names, so the capacity is exact; after "_all" at 0 they follow character order, which
     * puts the capitalised "ImageSize" ahead of the lowercase names.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // Slot 0 is "_all" here as in the other mappers of this program, but "data" sits at 4 here
      // and at 1 in those mappers, so the same id names different variables per mapper.
      sKeys.put(0, "_all");
      sKeys.put(1, "ImageSize");
      sKeys.put(2, "click");
      sKeys.put(3, "clickListener");
      sKeys.put(4, "data");
      sKeys.put(5, "entity");
      sKeys.put(6, "loginView");
      sKeys.put(7, "singleProductView");
      sKeys.put(8, "view");
      sKeys.put(9, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Maps tag to resource id, the reverse of the switch, with one key per layout in
     * INTERNAL_LAYOUT_ID_LOOKUP, 29 in all, each the "layout/<resource name>_0" string the switch
     * expects.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

    static {
      // Keys must equal the tag literals in the switch character for character; a key spelled
      // differently makes getLayoutId return 0 for that tag.
      sKeys.put("layout/item_accessory_fileter_text_0", com.ixlalor.mall.store.R.layout.item_accessory_fileter_text);
      sKeys.put("layout/item_accessory_filter_option_0", com.ixlalor.mall.store.R.layout.item_accessory_filter_option);
      sKeys.put("layout/module_commom_activity_layout_0", com.ixlalor.mall.store.R.layout.module_commom_activity_layout);
      sKeys.put("layout/module_full_image_layout_0", com.ixlalor.mall.store.R.layout.module_full_image_layout);
      sKeys.put("layout/module_hot_sale_layout_0", com.ixlalor.mall.store.R.layout.module_hot_sale_layout);
      sKeys.put("layout/module_limited_time_activity_layout_0", com.ixlalor.mall.store.R.layout.module_limited_time_activity_layout);
      sKeys.put("layout/module_live_layout_0", com.ixlalor.mall.store.R.layout.module_live_layout);
      sKeys.put("layout/module_multi_coupon_layout_0", com.ixlalor.mall.store.R.layout.module_multi_coupon_layout);
      sKeys.put("layout/module_multi_product_image_layout_0", com.ixlalor.mall.store.R.layout.module_multi_product_image_layout);
      sKeys.put("layout/module_newbie_layout_0", com.ixlalor.mall.store.R.layout.module_newbie_layout);
      sKeys.put("layout/module_notice_layout_0", com.ixlalor.mall.store.R.layout.module_notice_layout);
      sKeys.put("layout/module_official_advantage_layout_0", com.ixlalor.mall.store.R.layout.module_official_advantage_layout);
      sKeys.put("layout/module_pad_coupon_layout_0", com.ixlalor.mall.store.R.layout.module_pad_coupon_layout);
      sKeys.put("layout/module_pad_full_image_layout_0", com.ixlalor.mall.store.R.layout.module_pad_full_image_layout);
      sKeys.put("layout/module_pad_single_image_layout_0", com.ixlalor.mall.store.R.layout.module_pad_single_image_layout);
      sKeys.put("layout/module_pad_single_product_layout_0", com.ixlalor.mall.store.R.layout.module_pad_single_product_layout);
      sKeys.put("layout/module_pad_slideshow_image_layout_0", com.ixlalor.mall.store.R.layout.module_pad_slideshow_image_layout);
      sKeys.put("layout/module_product_image__layout_0", com.ixlalor.mall.store.R.layout.module_product_image__layout);
      sKeys.put("layout/module_product_layout_0", com.ixlalor.mall.store.R.layout.module_product_layout);
      sKeys.put("layout/module_promotion_layout_0", com.ixlalor.mall.store.R.layout.module_promotion_layout);
      sKeys.put("layout/module_review_layout_0", com.ixlalor.mall.store.R.layout.module_review_layout);
      sKeys.put("layout/module_single_image_layout_0", com.ixlalor.mall.store.R.layout.module_single_image_layout);
      sKeys.put("layout/module_slideshow_image_layout_0", com.ixlalor.mall.store.R.layout.module_slideshow_image_layout);
      sKeys.put("layout/module_trade_in_layout_0", com.ixlalor.mall.store.R.layout.module_trade_in_layout);
      sKeys.put("layout/module_trade_in_notice_layout_0", com.ixlalor.mall.store.R.layout.module_trade_in_notice_layout);
      sKeys.put("layout/store_accessory_fragment_layout_0", com.ixlalor.mall.store.R.layout.store_accessory_fragment_layout);
      sKeys.put("layout/store_category_fragment_layout_0", com.ixlalor.mall.store.R.layout.store_category_fragment_layout);
      sKeys.put("layout/store_fragment_layout_0", com.ixlalor.mall.store.R.layout.store_fragment_layout);
      sKeys.put("layout/window_accessory_filter_0", com.ixlalor.mall.store.R.layout.window_accessory_filter);
    }
  }
}
