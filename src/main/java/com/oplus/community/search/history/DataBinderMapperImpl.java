/*
 * Acts as the data binding mapper for the search history package, but its own tables register no
 * layouts and no tag strings. Both getDataBinder overloads therefore return null for any input,
 * and getLayoutId returns 0 for any tag. convertBrIdToString is the only method here that returns
 * stored data: it turns a binding variable id into its name. collectDependencies returns three
 * further mappers, the androidx base adapters mapper and two from the common packages.
 */
package com.oplus.community.search.history;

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
     * Nothing is ever put into this table. get(layoutId) therefore falls back to SparseIntArray's
     * default of 0, the > 0 test fails, and both overloads go straight to returning null.
     */
    private static final SparseIntArray bindingIds = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.oplus.community.common.DataBinderMapperImpl());
        result.add(new com.oplus.community.common.ui.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
        int layoutId) {
        int localizedLayoutId = bindingIds.get(layoutId);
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
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
        int layoutId) {
        // A null or empty array returns null before views[0] is read, since reading it would
        // otherwise throw.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = bindingIds.get(layoutId);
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
        // sKeys is never filled, so get yields null for every tag, and the ternary turns that into
        // 0 instead of unboxing null.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id it lacks, so any id outside 0 to 24 gives null.
        // Here 9 is "loadState", but the social mapper maps 9 to "label", so an id only has
        // meaning against the table that issued it.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    private static class InnerBrLookup {
        /**
         * Capacity 25 matches ids 0 through 24 below, which are contiguous and follow the names in
         * sorted order.
         */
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

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
    }
}
