/*
 * Maps the search module's layout resources and binding-variable ids to binding classes and names
 * for the data binding runtime. getDataBinder turns an R.layout id into a local code, requires the
 * root view's tag to equal that layout's expected string, and then builds the binding. getLayoutId
 * reverses the tag to the R.layout id, and convertBrIdToString returns variable names, each from a
 * static table filled once. collectDependencies adds four other mappers for ids this module does
 * not own.
 */
package com.ixlalor.community.search;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import searchbinding.ActivitySearchBinding;
import searchbinding.FragmentSearchBinding;
import searchbinding.FragmentSearchHostBinding;
import searchbinding.FragmentTrendingBinding;
import searchbinding.ItemArticleResultBinding;
import searchbinding.ItemCircleResultBinding;
import searchbinding.ItemMomentResult2Binding;
import searchbinding.ItemMomentResultBinding;
import searchbinding.ItemUserResultBinding;
import searchbinding.LayoutResultFilterBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes 1 through 10; 0 is left free because a missing key in the lookup below reads as 0.
   */
  private static final int LAYOUT_ACTIVITYSEARCH = 1;

  private static final int LAYOUT_FRAGMENTSEARCH = 2;

  private static final int LAYOUT_FRAGMENTSEARCHHOST = 3;

  private static final int LAYOUT_FRAGMENTTRENDING = 4;

  private static final int LAYOUT_ITEMARTICLERESULT = 5;

  private static final int LAYOUT_ITEMCIRCLERESULT = 6;

  private static final int LAYOUT_ITEMMOMENTRESULT = 7;

  private static final int LAYOUT_ITEMMOMENTRESULT2 = 8;

  private static final int LAYOUT_ITEMUSERRESULT = 9;

  private static final int LAYOUT_LAYOUTRESULTFILTER = 10;

  /**
   * Keys are R.layout ids and values the local codes; the capacity of 10 matches the entries put
   * below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    // Every layout put here needs a case in getDataBinder and a tag in InnerLayoutIdLookup,
    // otherwise it resolves to null or to 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_host, LAYOUT_FRAGMENTSEARCHHOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trending, LAYOUT_FRAGMENTTRENDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article_result, LAYOUT_ITEMARTICLERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_circle_result, LAYOUT_ITEMCIRCLERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_moment_result, LAYOUT_ITEMMOMENTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_moment_result2, LAYOUT_ITEMMOMENTRESULT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_result, LAYOUT_ITEMUSERRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_result_filter, LAYOUT_LAYOUTRESULTFILTER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Four mappers, one fewer than the publisher module lists; a fresh list is built on every
    // call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.ixlalor.community.common.DataBinderMapperImpl());
    result.add(new com.ixlalor.community.common.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: R.layout.item_moment_result2 gives 8 and then needs the tag
    // "layout/item_moment_result2_0"; a view tagged "layout/item_moment_result_0" passed with that
    // id is rejected by the IllegalArgumentException rather than bound as the other layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A root view with no tag cannot be matched to a layout, so it fails with a RuntimeException
      // before any case runs.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSEARCH: {
          // equals is called on the literal, so a tag of any type is compared without throwing; a
          // mismatch falls to the exception with the received tag in its message.
          if("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHHOST: {
          if("layout/fragment_search_host_0".equals(tag)) {
            return new FragmentSearchHostBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_host is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRENDING: {
          if("layout/fragment_trending_0".equals(tag)) {
            return new FragmentTrendingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trending is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARTICLERESULT: {
          if("layout/item_article_result_0".equals(tag)) {
            return new ItemArticleResultBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_article_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCIRCLERESULT: {
          if("layout/item_circle_result_0".equals(tag)) {
            return new ItemCircleResultBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_circle_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOMENTRESULT: {
          if("layout/item_moment_result_0".equals(tag)) {
            return new ItemMomentResultBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_moment_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOMENTRESULT2: {
          if("layout/item_moment_result2_0".equals(tag)) {
            return new ItemMomentResult2Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_moment_result2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERRESULT: {
          if("layout/item_user_result_0".equals(tag)) {
            return new ItemUserResultBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_user_result is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRESULTFILTER: {
          if("layout/layout_result_filter_0".equals(tag)) {
            return new LayoutResultFilterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_result_filter is invalid. Received: " + tag);
        }
      }
    }
    // Only ids not in INTERNAL_LAYOUT_ID_LOOKUP get here, since each case returns or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both map to 0, the value used for "no layout".
    if(tag == null) {
      return 0;
    }
    // Example: "layout/fragment_trending_0" gives R.layout.fragment_trending, not the local code
    // 4.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Empty or null input returns early, which keeps views[0] below in range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked, and a missing one throws; no layout here is built from
    // several views, so every path that does not throw ends in null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids with no entry return null; for example 29 gives "viewModel" and 30 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Ids 0 to 29 in alphabetical order of name, with "searchViewModel", "trendingViewModel",
   * "history" and "trends" among them; the numbering belongs to this table alone, so "viewModel"
   * is 29 here but 28 in the publisher table.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(30);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "album");
      sKeys.put(2, "applyHighlight");
      sKeys.put(3, "data");
      sKeys.put(4, "galleryViewModel");
      sKeys.put(5, "handler");
      sKeys.put(6, "history");
      sKeys.put(7, "immersionHandler");
      sKeys.put(8, "item");
      sKeys.put(9, "loadState");
      sKeys.put(10, "media");
      sKeys.put(11, "mediaSelectionTracker");
      sKeys.put(12, "now");
      sKeys.put(13, "onRetry");
      sKeys.put(14, "originalImageSupport");
      sKeys.put(15, "owner");
      sKeys.put(16, "position");
      sKeys.put(17, "postCount");
      sKeys.put(18, "searchViewModel");
      sKeys.put(19, "selected");
      sKeys.put(20, "showCircleEntrance");
      sKeys.put(21, "state");
      sKeys.put(22, "states");
      sKeys.put(23, "trendingViewModel");
      sKeys.put(24, "trends");
      sKeys.put(25, "uiModel");
      sKeys.put(26, "userInfo");
      sKeys.put(27, "userMedals");
      sKeys.put(28, "viewHolder");
      sKeys.put(29, "viewModel");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder: each key is the exact tag one case accepts and
   * each value is its R.layout id, and the map is filled the first time getLayoutId touches this
   * class.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_search_host_0", R.layout.fragment_search_host);
      sKeys.put("layout/fragment_trending_0", R.layout.fragment_trending);
      sKeys.put("layout/item_article_result_0", R.layout.item_article_result);
      sKeys.put("layout/item_circle_result_0", R.layout.item_circle_result);
      sKeys.put("layout/item_moment_result_0", R.layout.item_moment_result);
      sKeys.put("layout/item_moment_result2_0", R.layout.item_moment_result2);
      sKeys.put("layout/item_user_result_0", R.layout.item_user_result);
      sKeys.put("layout/layout_result_filter_0", R.layout.layout_result_filter);
    }
  }
}
