/*
 * Maps data-binding layout tags and binding ids for this module and lists four other mappers
 * through collectDependencies. Its layout and tag tables are empty, so getLayoutId returns 0 and
 * both getDataBinder overloads return null for every layout. Only convertBrIdToString returns
 * names, from the two-entry BrIdNames table.
 */
package com.heytap.user;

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
   * Created with no entries, so get(layoutId) yields the default 0 for any layout id.
   */
  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.heytap.store.base.core.DataBinderMapperImpl());
    result.add(new com.heytap.store.base.widget.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // id is 0 for every layoutId, so the tag check and switch are skipped and control reaches
    // return null.
    int id  = tagRequiredIds.get(layoutId);
    if(id > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      } else {
          switch(layoutId) {
          }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // A null or empty array returns null before view[0] is read, which would otherwise throw.
    if(view == null || view.length == 0) {
        return null;
    }
    if(tagRequiredIds.get(layoutId) > 0) {
      if (view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      } else {
        switch(layoutId) {
        }
      }

    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map; any other tag also yields 0 because layoutIds
    // is empty.
    return (tag == null)? 0 : LayoutIdMap.layoutIds.getOrDefault(tag, 0);
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 and 1 have names; for example 1 gives "data", and any other id gives null.
    return BrIdNames.brIdToName.get(localId, null);
  }

  private static class LayoutIdMap {

    static final HashMap<String, Integer> layoutIds;

    static {
      layoutIds = new HashMap<String, Integer>(0);
    }
  }

  private static class BrIdNames {
    static final SparseArray<String> brIdToName = new SparseArray<String>(2);

    static {
        brIdToName.put(0, "_all");
        brIdToName.put(1, "data");
    }
  }
}
