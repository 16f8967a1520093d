/*
 * Turns a layout id and an inflated root view into the generated binding class for this module's
 * four layouts. getDataBinder maps the platform layout id to a local case number, checks the root
 * view's tag against the expected tag string, and builds the binding. If either the tag or the
 * layout does not match, it throws or returns null. Other modules' mappers are listed by
 * collectDependencies so lookups can fall through to them. Two nested lookup tables convert tags
 * to layout ids and binding-variable ids to names.
 */
package com.oplus.reward;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalreren.perftest.AdapterItemExtendBindingImpl;
import com.dalreren.perftest.AdapterItemRecordBindingImpl;
import com.dalreren.perftest.ActivityCheckInPermissionsBindingImpl;
import com.dalreren.perftest.DialogCheckInBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the layouts of this module to their generated bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps each layout id to a local case number from 1 to 4; SparseIntArray.get yields 0 for an
   * unknown id, which is why 0 is never used as a case.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(4);

  static {
    layoutIds.put(R.layout.activity_check_in_permissions, 1);
    layoutIds.put(R.layout.adapter_item_extend, 2);
    layoutIds.put(R.layout.adapter_item_record, 3);
    layoutIds.put(R.layout.dialog_check_in, 4);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The three mappers returned here handle layouts and variables declared outside this module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.oplus.community.common.DataBinderMapperImpl());
    result.add(new com.oplus.community.common.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.dialog_check_in maps to 4, and a root tagged
    // "layout/dialog_check_in_0" yields a DialogCheckInBindingImpl.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag cannot be matched to a binding, so this is
        // treated as an error rather than returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_check_in_permissions_0".equals(tag)) {
            return new ActivityCheckInPermissionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_in_permissions is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/adapter_item_extend_0".equals(tag)) {
            return new AdapterItemExtendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_item_extend is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/adapter_item_record_0".equals(tag)) {
            return new AdapterItemRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_item_record is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/dialog_check_in_0".equals(tag)) {
            return new DialogCheckInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_check_in is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the id is not one of this module's layouts, leaving the lookup to the
    // dependency mappers.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup is attempted.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a tagged first view still ends at the null
      // return below.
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
    // Unknown tags fall back to 0, the same value that getDataBinder treats as "not in this
    // module".
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Binding-variable ids 0 to 25, keyed to their names in alphabetical order after "_all" at 0.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(26);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "album");
      sKeys.put(2, "applyHighlight");
      sKeys.put(3, "data");
      sKeys.put(4, "dateFormats");
      sKeys.put(5, "extendInfo");
      sKeys.put(6, "galleryViewModel");
      sKeys.put(7, "handler");
      sKeys.put(8, "immersionHandler");
      sKeys.put(9, "item");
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
      sKeys.put(23, "topic");
      sKeys.put(24, "viewHolder");
      sKeys.put(25, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The reverse of layoutIds on the tag side: each expected root-view tag maps to its layout id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_check_in_permissions_0", R.layout.activity_check_in_permissions);
      sKeys.put("layout/adapter_item_extend_0", R.layout.adapter_item_extend);
      sKeys.put("layout/adapter_item_record_0", R.layout.adapter_item_record);
      sKeys.put("layout/dialog_check_in_0", R.layout.dialog_check_in);
    }
  }
}
