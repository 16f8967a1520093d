/*
 * Resolves data binding classes for this module's two layouts, in both directions. getDataBinder
 * turns a layout resource id into a small local constant through a sparse table, then checks the
 * root view's tag string before building the matching binding. getLayoutId goes the other way,
 * from tag string to layout id. convertBrIdToString names numeric binding variable ids.
 * collectDependencies lists twelve other mappers. All lookup tables are static and filled once,
 * when their class loads.
 */
package com.ixlalor.community;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.ActivityMainBinding;
import databinding.FragmentMainBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_FRAGMENTMAIN = 2;

  /**
   * SparseIntArray.get returns 0 for a missing key, and the local constants start at 1. So 0 means
   * the layout does not belong here: an unregistered id yields 0, fails the check below and ends
   * in null.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlalor.community.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlalor.community.R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag is an error and throws, rather than falling through
      // to null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // The tag must match this exact string, including the _0 suffix. Any other tag on a
          // known layout throws, and the message shows the tag that was received.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
      }
    }
    // A null return only means this mapper has no binding for the layout id.
    return null;
  }

  /**
   * Only the first view's tag is checked. Every input that passes the check gets null, and no
   * binding is built here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0. The conditional below is needed because unboxing
    // the null that the map returns for a missing key would throw.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the twelve mappers added below. Each call builds new instances rather
    // than reusing them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.ixlalor.community.circle.DataBinderMapperImpl());
    result.add(new com.ixlalor.community.common.DataBinderMapperImpl());
    result.add(new com.ixlalor.community.common.ui.DataBinderMapperImpl());
    result.add(new com.ixlalor.community.jsbridge.DataBinderMapperImpl());
    result.add(new com.ixlalor.community.profile.DataBinderMapperImpl());
    result.add(new com.ixlalor.community.publisher.DataBinderMapperImpl());
    result.add(new com.ixlalor.community.search.DataBinderMapperImpl());
    result.add(new com.ixlalor.community.social.DataBinderMapperImpl());
    result.add(new com.oplus.microfiche.DataBinderMapperImpl());
    result.add(new com.oplus.reward.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Holds ids 0 to 62, one entry per binding variable name. Id 0 is _all.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(63);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "addTopMargin");
      sKeys.put(2, "album");
      sKeys.put(3, "applyHighlight");
      sKeys.put(4, "article");
      sKeys.put(5, "attachmentUiModel");
      sKeys.put(6, "bottomMargin");
      sKeys.put(7, "callback");
      sKeys.put(8, "checkInfo");
      sKeys.put(9, "circleId");
      sKeys.put(10, "circleInfo");
      sKeys.put(11, "circleName");
      sKeys.put(12, "comment");
      sKeys.put(13, "commentHandler");
      sKeys.put(14, "commentSet");
      sKeys.put(15, "commentViewModel");
      sKeys.put(16, "config");
      sKeys.put(17, "data");
      sKeys.put(18, "deleted");
      sKeys.put(19, "follower");
      sKeys.put(20, "following");
      sKeys.put(21, "galleryViewModel");
      sKeys.put(22, "gif");
      sKeys.put(23, "handler");
      sKeys.put(24, "history");
      sKeys.put(25, "imageHandler");
      sKeys.put(26, "immersionHandler");
      sKeys.put(27, "isAdd");
      sKeys.put(28, "item");
      sKeys.put(29, "listener");
      sKeys.put(30, "loadState");
      sKeys.put(31, "matchScreen");
      sKeys.put(32, "media");
      sKeys.put(33, "mediaSelectionTracker");
      sKeys.put(34, "now");
      sKeys.put(35, "numberFormat");
      sKeys.put(36, "onRetry");
      sKeys.put(37, "originalImageSupport");
      sKeys.put(38, "owner");
      sKeys.put(39, "paletteCallBack");
      sKeys.put(40, "paletteRect");
      sKeys.put(41, "pollOption");
      sKeys.put(42, "pollState");
      sKeys.put(43, "position");
      sKeys.put(44, "postCount");
      sKeys.put(45, "quotable");
      sKeys.put(46, "quoteHandler");
      sKeys.put(47, "reply");
      sKeys.put(48, "searchViewModel");
      sKeys.put(49, "selected");
      sKeys.put(50, "showAllButton");
      sKeys.put(51, "showCircleEntrance");
      sKeys.put(52, "state");
      sKeys.put(53, "states");
      sKeys.put(54, "tipsId");
      sKeys.put(55, "trendingViewModel");
      sKeys.put(56, "trends");
      sKeys.put(57, "uiModel");
      sKeys.put(58, "user");
      sKeys.put(59, "userInfo");
      sKeys.put(60, "userMedals");
      sKeys.put(61, "viewHolder");
      sKeys.put(62, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      // These keys must stay equal to the tag strings checked in getDataBinder; changing one side
      // alone would make the two lookups disagree.
      sKeys.put("layout/activity_main_0", com.ixlalor.community.R.layout.activity_main);
      sKeys.put("layout/fragment_main_0", com.ixlalor.community.R.layout.fragment_main);
    }
  }
}
