/*
 * Data binding mapper for a module with no binding layouts of its own. Its layout table and tag
 * map are empty, so both getDataBinder overloads return null and getLayoutId returns 0 for every
 * input. Its real work is listing the twenty mappers that collectDependencies returns, which the
 * data binding runtime also consults, and naming binding variable ids through convertBrIdToString.
 */
package com.oplus.community.store.export;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Empty, so get returns its default 0 for every layout id, and no lookup below reaches a switch.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 20 matches the twenty mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(20);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.heytap.store.base.core.DataBinderMapperImpl());
    result.add(new com.heytap.store.base.widget.DataBinderMapperImpl());
    result.add(new com.heytap.user.DataBinderMapperImpl());
    result.add(new com.ixlalor.app.service.DataBinderMapperImpl());
    result.add(new com.ixlalor.category.DataBinderMapperImpl());
    result.add(new com.ixlalor.discover.service.DataBinderMapperImpl());
    result.add(new com.ixlalor.mall.productdetail.service.DataBinderMapperImpl());
    result.add(new com.ixlalor.mall.store.DataBinderMapperImpl());
    result.add(new com.ixlalor.mall.webview.DataBinderMapperImpl());
    result.add(new com.ixlalor.mall.work.DataBinderMapperImpl());
    result.add(new com.ixlalor.message.DataBinderMapperImpl());
    result.add(new com.ixlalor.search.service.DataBinderMapperImpl());
    result.add(new com.ixlalor.store.DataBinderMapperImpl());
    result.add(new com.ixlalor.store.base.home.component.DataBinderMapperImpl());
    result.add(new com.ixlalor.store.sdk.DataBinderMapperImpl());
    result.add(new com.ixlalor.webview.service.DataBinderMapperImpl());
    result.add(new com.oplus.community.common.DataBinderMapperImpl());
    result.add(new com.oplus.community.common.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids without an entry: 6 gives "data", 33 gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from any module gives 0 here, which fails the > 0 test and falls through to
    // return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so a null or empty array returns null instead of throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The null check comes before unboxing, so a missing tag yields 0 rather than a
    // NullPointerException; with the empty map, every non-null tag yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }


  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

  }
  private static class InnerBrLookup {
    /**
     * Thirty-three entries with keys 0 to 32. Putting key 1 before key 0 does no harm, because
     * SparseArray keeps its keys sorted.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(33);

    static {
      sKeys.put(1, "ImageSize");
      sKeys.put(0, "_all");
      sKeys.put(2, "album");
      sKeys.put(3, "applyHighlight");
      sKeys.put(4, "click");
      sKeys.put(5, "clickListener");
      sKeys.put(6, "data");
      sKeys.put(7, "dateFormats");
      sKeys.put(8, "dialog");
      sKeys.put(9, "entity");
      sKeys.put(10, "galleryViewModel");
      sKeys.put(11, "handler");
      sKeys.put(12, "immersionHandler");
      sKeys.put(13, "item");
      sKeys.put(14, "loadState");
      sKeys.put(15, "loginView");
      sKeys.put(16, "media");
      sKeys.put(17, "mediaSelectionTracker");
      sKeys.put(18, "noticeInfo");
      sKeys.put(19, "onRetry");
      sKeys.put(20, "originalImageSupport");
      sKeys.put(21, "owner");
      sKeys.put(22, "position");
      sKeys.put(23, "selected");
      sKeys.put(24, "showCircleEntrance");
      sKeys.put(25, "singleProductView");
      sKeys.put(26, "sortType");
      sKeys.put(27, "state");
      sKeys.put(28, "states");
      sKeys.put(29, "topic");
      sKeys.put(30, "view");
      sKeys.put(31, "viewHolder");
      sKeys.put(32, "viewModel");
    }
  }
}
