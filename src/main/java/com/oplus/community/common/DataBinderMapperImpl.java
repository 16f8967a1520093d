/*
 * Maps this package's two data-binding layouts to their binding classes. getDataBinder turns a
 * layout resource id into a local index through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root
 * view's tag against the expected tag string before building a UserDeactivatedBinding or
 * PermissionHintBinding. getLayoutId runs the other way, from tag string to resource id, and
 * convertBrIdToString knows only id 0. All tables are filled once in static initialisers and only
 * read afterwards.
 */
package com.oplus.community.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalreren.perftest.PermissionHintBinding;
import com.dalreren.perftest.UserDeactivatedBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "not a layout of this package".
   */
  private static final int LAYOUT_DIALOGUSERDEACTIVATED = 1;

  private static final int LAYOUT_LAYOUTPERMISSIONHINTVIEW = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_user_deactivated, LAYOUT_DIALOGUSERDEACTIVATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_permission_hint_view, LAYOUT_LAYOUTPERMISSIONHINTVIEW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Only the base adapters mapper is listed as a dependency of this package.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The table has one entry, so id 0 returns "_all" and every other id returns null.
    String localizedName = InnerBrLookup.sKeys.get(localId);
    return localizedName;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For R.layout.dialog_user_deactivated this gives 1. For any layout id not in the table it
    // gives 0, and the method skips to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is an error, not a silent miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGUSERDEACTIVATED: {
          // The tag must match exactly; a matching layout id with any other tag throws
          // IllegalArgumentException that shows the received tag.
          if ("layout/dialog_user_deactivated_0".equals(tag)) {
            return new UserDeactivatedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_user_deactivated is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPERMISSIONHINTVIEW: {
          if ("layout/layout_permission_hint_view_0".equals(tag)) {
            return new PermissionHintBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_permission_hint_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty arrays return null before views[0] could be read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; even with a tag present, this overload returns null
      // for both layouts.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * As a nested class, it is initialised only on the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Keys must equal the tag strings tested in getDataBinder; change both together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/dialog_user_deactivated_0", R.layout.dialog_user_deactivated);
      sKeys.put("layout/layout_permission_hint_view_0", R.layout.layout_permission_hint_view);
    }
  }
}
