/*
 * Maps two layouts to their data binding classes and turns data binding variable ids into names. A
 * layout id is first turned into a local code through INTERNAL_LAYOUT_ID_LOOKUP. The root view's
 * tag is then checked against the exact expected string, and only a match yields a binding object.
 * getLayoutId runs the other way, from tag to layout id, and collectDependencies hands back the
 * mappers of other modules. Every table is filled once in a static initializer, and the methods
 * here only read them.
 */
package com.oplus.community.orbit;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalreren.perftest.ActivityMainBinding;
import com.dalreren.perftest.MainNavBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can only
   * mean that this mapper does not handle the layout.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_FRAGMENTMAIN = 2;

  /**
   * The capacity of 2 matches the two entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 18 equals the number of mappers added below, so the list never has to grow.
    // Each call builds new mapper instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(18);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.oplus.community.account.DataBinderMapperImpl());
    result.add(new com.oplus.community.appupgrade.DataBinderMapperImpl());
    result.add(new com.oplus.community.circle.DataBinderMapperImpl());
    result.add(new com.oplus.community.common.DataBinderMapperImpl());
    result.add(new com.oplus.community.common.ui.DataBinderMapperImpl());
    result.add(new com.oplus.community.jsbridge.DataBinderMapperImpl());
    result.add(new com.oplus.community.profile.DataBinderMapperImpl());
    result.add(new com.oplus.community.publisher.DataBinderMapperImpl());
    result.add(new com.oplus.community.screens.DataBinderMapperImpl());
    result.add(new com.oplus.community.search.DataBinderMapperImpl());
    result.add(new com.oplus.community.social.DataBinderMapperImpl());
    result.add(new com.oplus.community.sticker.DataBinderMapperImpl());
    result.add(new com.oplus.community.store.export.DataBinderMapperImpl());
    result.add(new com.oplus.community.topic.DataBinderMapperImpl());
    result.add(new com.oplus.community.wallpaper.DataBinderMapperImpl());
    result.add(new com.oplus.microfiche.DataBinderMapperImpl());
    result.add(new com.oplus.reward.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an unknown layoutId SparseIntArray gives 0, and the method goes straight to the null
    // return. For example, R.layout.fragment_main gives 2, which selects the fragment_main case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a variant, so it fails loudly
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // Only this exact tag string is accepted. Any other tag on a known layout is an error,
          // not a null result.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            // fragment_main binds through MainNavBinding, whose name does not follow the layout
            // name.
            return new MainNavBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the same value used for "absent" in the layout
    // lookup.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/activity_main_0" gives R.layout.activity_main. The null check comes
    // before unboxing, so a missing key cannot cause a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 97, so an unknown id yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard must come before views[0] is read, or an empty array would throw
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a tagged first view still ends at null.
      // The only way this method throws is a missing tag.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  private static class InnerBrLookup {
    /**
     * The capacity of 98 covers keys 0 through 97, each put once. SparseArray keeps its keys
     * sorted, so the order of the puts does not matter, which is why key 1 can come before key 0.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(98);

    static {
      sKeys.put(1, "ImageSize");
      sKeys.put(0, "_all");
      sKeys.put(2, "actionHandler");
      sKeys.put(3, "advertising");
      sKeys.put(4, "aiAssist");
      sKeys.put(5, "album");
      sKeys.put(6, "applyHighlight");
      sKeys.put(7, "attachmentUiModel");
      sKeys.put(8, "bottomMargin");
      sKeys.put(9, "button");
      sKeys.put(10, "callback");
      sKeys.put(11, "callbackManager");
      sKeys.put(12, "circle");
      sKeys.put(13, "circleId");
      sKeys.put(14, "circleInfo");
      sKeys.put(15, "circleName");
      sKeys.put(16, "click");
      sKeys.put(17, "clickListener");
      sKeys.put(18, "comment");
      sKeys.put(19, "commentHandler");
      sKeys.put(20, "commentSet");
      sKeys.put(21, "config");
      sKeys.put(22, "coverCallback");
      sKeys.put(23, "coverUrl");
      sKeys.put(24, "data");
      sKeys.put(25, "dateFormats");
      sKeys.put(26, "deleted");
      sKeys.put(27, "dialog");
      sKeys.put(28, "entity");
      sKeys.put(29, "event");
      sKeys.put(30, "extendInfo");
      sKeys.put(31, "follower");
      sKeys.put(32, "following");
      sKeys.put(33, "galleryViewModel");
      sKeys.put(34, "handler");
      sKeys.put(35, "history");
      sKeys.put(36, "immersionHandler");
      sKeys.put(37, "isAdd");
      sKeys.put(38, "item");
      sKeys.put(39, "label");
      sKeys.put(40, "list");
      sKeys.put(41, "listener");
      sKeys.put(42, "loadState");
      sKeys.put(43, "loginView");
      sKeys.put(44, "matchScreen");
      sKeys.put(45, "media");
      sKeys.put(46, "mediaSelectionTracker");
      sKeys.put(47, "noticeInfo");
      sKeys.put(48, "now");
      sKeys.put(49, "numberFormat");
      sKeys.put(50, "onRetry");
      sKeys.put(51, "originalImageSupport");
      sKeys.put(52, "owner");
      sKeys.put(53, "paletteCallBack");
      sKeys.put(54, "paletteRect");
      sKeys.put(55, "pollOption");
      sKeys.put(56, "pollState");
      sKeys.put(57, "position");
      sKeys.put(58, "postCount");
      sKeys.put(59, "quotable");
      sKeys.put(60, "quoteHandler");
      sKeys.put(61, "reply");
      sKeys.put(62, "reviewNotApprovalState");
      sKeys.put(63, "searchViewModel");
      sKeys.put(64, "searchables");
      sKeys.put(65, "selected");
      sKeys.put(66, "settingsDisplayInfo");
      sKeys.put(67, "showAllButton");
      sKeys.put(68, "showCircleEntrance");
      sKeys.put(69, "singleProductView");
      sKeys.put(70, "sortParam");
      sKeys.put(71, "sortType");
      sKeys.put(72, "sourceInfo");
      sKeys.put(73, "specialErrorState");
      sKeys.put(74, "state");
      sKeys.put(75, "states");
      sKeys.put(76, "sticker");
      sKeys.put(77, "timeParam");
      sKeys.put(78, "tipsId");
      sKeys.put(79, "title");
      sKeys.put(80, "titleWidth");
      sKeys.put(81, "toolCallback");
      sKeys.put(82, "topic");
      sKeys.put(83, "topicCentreConfig");
      sKeys.put(84, "topicItem");
      sKeys.put(85, "trendingViewModel");
      sKeys.put(86, "uiModel");
      sKeys.put(87, "user");
      sKeys.put(88, "userInfo");
      sKeys.put(89, "userMedals");
      sKeys.put(90, "view");
      sKeys.put(91, "viewHolder");
      sKeys.put(92, "viewModel");
      sKeys.put(93, "wallpaper");
      sKeys.put(94, "wallpaperCallback");
      sKeys.put(95, "wallpaperEvent");
      sKeys.put(96, "wallpaperResult");
      sKeys.put(97, "watermark");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Each entry maps a root tag to its layout resource id. These tag strings must be identical to
     * the ones checked in getDataBinder, or a layout found here would be rejected there.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
    }
  }
}
