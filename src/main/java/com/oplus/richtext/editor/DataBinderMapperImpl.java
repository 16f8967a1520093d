/*
 * Maps this module's single data binding layout to its binding class, and lists the dependency
 * mappers the framework can consult for layouts from other modules. A layout id is first
 * translated through INTERNAL_LAYOUT_ID_LOOKUP to a local constant, and then the root view's tag
 * is checked against an exact tag string before the binding is built. getLayoutId runs the other
 * way, from tag to layout id, and convertBrIdToString turns binding variable ids into names. Each
 * lookup table is filled once in a static initializer and is only read after that.
 */
package com.oplus.richtext.editor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalreren.perftest.ArticleRichEditorBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Must stay above zero, because getDataBinder treats a lookup result of 0 as an unknown layout.
   */
  private static final int LAYOUT_ARTICLERICHTOOLBARLAYOUT = 1;

  /**
   * SparseIntArray.get returns 0 for any key that was never put, so every layout except the
   * registered one falls through to a null result.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_rich_toolbar_layout, LAYOUT_ARTICLERICHTOOLBARLAYOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.oplus.community.common.DataBinderMapperImpl());
    result.add(new com.oplus.community.common.ui.DataBinderMapperImpl());
    result.add(new com.oplus.community.sticker.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag is an error here rather than a null result, unlike an unknown layout id.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ARTICLERICHTOOLBARLAYOUT: {
          // The tag must match exactly, including the _0 suffix. For example, a tag of
          // layout/article_rich_toolbar_layout_1 throws IllegalArgumentException instead of
          // building ArticleRichEditorBinding.
          if("layout/article_rich_toolbar_layout_0".equals(tag)) {
            return new ArticleRichEditorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for article_rich_toolbar_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id was not found in INTERNAL_LAYOUT_ID_LOOKUP, because the
    // registered case either returns or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unregistered tag, so callers cannot tell the two
    // cases apart.
    if (tag == null) {
      return 0;
    }
    // This reverses getDataBinder's tag check, going from the tag string back to the layout id.
    // The null check guards the unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return before any lookup, so views[0] below always exists.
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
    // Even when the first view of a registered layout carries a tag, this multi-view variant
    // builds no binding and returns null.
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 26 resolve to names, and any other id gives null from SparseArray.get.
    return BrIdLookup.sKeys.get(localId);
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are full tag strings including the _0 suffix, which is the same string getDataBinder
     * compares against.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<>(1);

    static {
      sKeys.put("layout/article_rich_toolbar_layout_0", R.layout.article_rich_toolbar_layout);
    }
  }

  private static class BrIdLookup {
    /**
     * A capacity of 27 equals the number of entries put below. Id 0 is mapped to _all.
     */
    static final SparseArray<String> sKeys = new SparseArray<>(27);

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
      sKeys.put(9, "label");
      sKeys.put(10, "loadState");
      sKeys.put(11, "media");
      sKeys.put(12, "mediaSelectionTracker");
      sKeys.put(13, "noticeInfo");
      sKeys.put(14, "onRetry");
      sKeys.put(15, "originalImageSupport");
      sKeys.put(16, "owner");
      sKeys.put(17, "position");
      sKeys.put(18, "selected");
      sKeys.put(19, "showCircleEntrance");
      sKeys.put(20, "sortType");
      sKeys.put(21, "state");
      sKeys.put(22, "states");
      sKeys.put(23, "sticker");
      sKeys.put(24, "topic");
      sKeys.put(25, "viewHolder");
      sKeys.put(26, "viewModel");
    }
  }
}
