/*
 * Answers data-binding lookups for this module from three static tables, and lists one further
 * mapper it depends on. The layout-tag and layout-name tables are empty and the BR-name table
 * holds only id 0. As a result, every binder lookup here returns null, every layout-name lookup
 * returns 0, and only id 0 converts to a name.
 */
package com.ixlalor.community.common;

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
     * Empty; SparseIntArray.get gives 0 for a missing key, which both getDataBinder overloads
     * treat as unhandled.
     */
    private static final SparseIntArray tagLayouts = new SparseIntArray(0);
    
    @Override
    public List<DataBinderMapper> collectDependencies() {
        final ArrayList<DataBinderMapper> list = new ArrayList<DataBinderMapper>(1);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }
    
    /**
     * Only a layout with a positive tagLayouts value reaches the tag check; there, a tagless view
     * throws while a tagged view still yields null.
     */
    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent dataBindingComponent, final View view, final int n) {
        if (DataBinderMapperImpl.tagLayouts.get(n) <= 0) {
            return null;
        }
        if (view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
    
    @Override
    public int getLayoutId(final String s) {
        if (s == null) {
            return 0;
        }
        final Integer n = LayoutIdMap.layoutIds.get(s);
        if (n != null) {
            return (int)n;
        }
        return 0;
    }
    
    /**
     * Null or empty arrays return null before tagLayouts is read; otherwise only the first view's
     * tag is checked, as in the single-view overload.
     */
    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent dataBindingComponent, final View[] array, final int n) {
        if (array != null) {
            if (array.length == 0) {
                return null;
            }
            if (DataBinderMapperImpl.tagLayouts.get(n) <= 0) {
                return null;
            }
            if (array[0].getTag() != null) {
                return null;
            }
            throw new RuntimeException("view must have a tag");
        }
        else {
            return null;
        }
    }
    
    /**
     * Only id 0 maps to "_all"; any other id, e.g. 5, gives null from SparseArray.get.
     */
    @Override
    public String convertBrIdToString(final int i) {
        return BrIdMap.brNames.get(i);
    }
    
    private static class BrIdMap
    {
        static final SparseArray<String> brNames = new SparseArray<String>(1);
        
        static {
            brNames.put(0, "_all");
        }
    }
    
    private static class LayoutIdMap
    {
        static final HashMap<String, Integer> layoutIds;
        
        static {
            layoutIds = new HashMap<String, Integer>(0);
        }
    }
}
