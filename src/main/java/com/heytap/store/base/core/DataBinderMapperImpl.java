/*
 * Turns layout ids and view tags into generated binding objects for this module, and names three
 * other mappers to consult as well. A layout id is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local constant. Only component_loading_ht is known, and its root
 * view must carry the exact tag "layout/component_loading_ht_0". Unknown layouts give null rather
 * than an error.
 */
package com.heytap.store.base.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.base.core.databinding.ComponentLoadingHtBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_COMPONENTLOADINGHT = 1;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local constants start at 1 and a result
   * of 0 means the layout is not one of this module's.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_loading_ht, LAYOUT_COMPONENTLOADINGHT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.heytap.store.base.widget.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COMPONENTLOADINGHT: {
          // The tag must match exactly; any other non-null tag is rejected with an
          // IllegalArgumentException instead of being bound.
          if ("layout/component_loading_ht_0".equals(tag)) {
            return new ComponentLoadingHtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_loading_ht is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This reverses the tag check in getDataBinder: "layout/component_loading_ht_0" gives
    // R.layout.component_loading_ht, and any other tag, or null, gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns null for any id other than 0 and 24, because InnerBrLookup registers only those two.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so after the tag check every call falls through to null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/component_loading_ht_0", R.layout.component_loading_ht);
    }
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // These ids follow the numbering in BR, where BR.data is 24.
      sKeys.put(0, "_all");
      sKeys.put(24, "data");
    }
  }
}
