/*
 * Maps the browser package's two layouts to their binding classes and names the mappers of the
 * packages it depends on. A layout resource id becomes local index 1 or 2 through
 * INTERNAL_LAYOUT_ID_LOOKUP. Then the root view's tag must equal the expected tag string before
 * ActivityBrowserBindingImpl or FragmentWebBrowserOpBindingImpl is built. getLayoutId resolves a
 * tag string back to a resource id, and convertBrIdToString reads a 25-entry name table. All
 * lookups are static and filled once, on first use.
 */
package com.oplus.community.jsbridge;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.jsbridge.databinding.ActivityBrowserBindingImpl;
import com.oplus.community.jsbridge.databinding.FragmentWebBrowserOpBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Starts at 1 because a missing key in SparseIntArray reads as 0, and the checks below treat 0
   * as "not handled here".
   */
  private static final int LAYOUT_ACTIVITYBROWSER = 1;

  private static final int LAYOUT_FRAGMENTWEBBROWSEROP = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_browser, LAYOUT_ACTIVITYBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_browser_op, LAYOUT_FRAGMENTWEBBROWSEROP);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns four mappers: base adapters, account, common and common.ui. The capacity of 4
    // matches that count exactly.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.oplus.community.account.DataBinderMapperImpl());
    result.add(new com.oplus.community.common.DataBinderMapperImpl());
    result.add(new com.oplus.community.common.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 24 give a name; any other id gives null, as SparseArray does for a missing key.
    String localizedName = InnerBrLookup.sKeys.get(localId);
    return localizedName;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: R.layout.fragment_web_browser_op gives 2 and selects the second case. An id from
    // another package gives 0 and ends in return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with an untagged root view throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBROWSER: {
          // The tag is compared as a string; a tag such as a different layout's string throws
          // IllegalArgumentException quoting it.
          if ("layout/activity_browser_0".equals(tag)) {
            return new ActivityBrowserBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_browser is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBBROWSEROP: {
          if ("layout/fragment_web_browser_op_0".equals(tag)) {
            return new FragmentWebBrowserOpBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_browser_op is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same as a tag with no entry.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // An empty or null array returns null before views[0] is touched.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. This overload returns null for both layouts,
      // throwing only when that tag is missing.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * It is loaded only when convertBrIdToString first runs; the capacity of 25 matches the 25
   * entries put below.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(25);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "album");
      sKeys.put(2, "applyHighlight");
      sKeys.put(3, "data");
      sKeys.put(4, "dateFormats");
      sKeys.put(5, "galleryViewModel");
      sKeys.put(6, "handler");
      sKeys.put(7, "immersionHandler");
      sKeys.put(8, "item");
      sKeys.put(9, "loadState");
      sKeys.put(10, "media");
      sKeys.put(11, "mediaSelectionTracker");
      sKeys.put(12, "noticeInfo");
      sKeys.put(13, "onRetry");
      sKeys.put(14, "originalImageSupport");
      sKeys.put(15, "owner");
      sKeys.put(16, "position");
      sKeys.put(17, "selected");
      sKeys.put(18, "showCircleEntrance");
      sKeys.put(19, "sortType");
      sKeys.put(20, "state");
      sKeys.put(21, "states");
      sKeys.put(22, "topic");
      sKeys.put(23, "viewHolder");
      sKeys.put(24, "viewModel");
    }
  }

  /**
   * Keys must stay identical to the tag strings compared in getDataBinder, or a valid view would
   * be rejected.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_browser_0", R.layout.activity_browser);
      sKeys.put("layout/fragment_web_browser_op_0", R.layout.fragment_web_browser_op);
    }
  }
}
