/*
 * Maps this module's single layout to its generated binding class for data binding, and offers
 * three other mappers through collectDependencies. getDataBinder turns the resource ID into a
 * local number through layoutIds, checks the root view's tag, and only then builds a
 * VersionUpdateBinding. getLayoutId goes from tag back to resource ID, and convertBrIdToString
 * reads a fixed table of 25 binding variable names. Every table is static and is filled once, when
 * its class is loaded.
 */
package com.oplus.community.appupgrade;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalreren.perftest.VersionUpdateBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Only fragment_app_upgrade_pannel is mapped, to 1; every other ID reads back as 0.
     */
    private static final SparseIntArray layoutIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(1);
        layoutIds = sparseIntArray;
        sparseIntArray.put(R.layout.fragment_app_upgrade_pannel, 1);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.oplus.community.common.DataBinderMapperImpl());
        result.add(new com.oplus.community.common.ui.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.fragment_app_upgrade_pannel yields 1 and goes on to the tag check,
        // while an unmapped ID yields 0 and returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A tag is required because the binding is chosen by matching its exact string.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else if (localizedLayoutId != 1) {
                return null;
            } else {
                // An exact match is needed; any other tag raises IllegalArgumentException with the
                // received tag in the message.
                if ("layout/fragment_app_upgrade_pannel_0".equals(tag)) {
                    return new VersionUpdateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_app_upgrade_pannel is invalid. Received: " + tag);
            }
        } else {
            return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Throws only for the known layout when the first view has no tag; otherwise returns null
        // without building a binding.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null or unknown tag returns 0, the same marker layoutIds uses for an absent layout.
        if (tag == null || (tmpVal = LayoutIdLookup.layoutIdsByTag.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for any number outside 0 to 24.
        return BrIdLookup.brIds.get(localId);
    }

    private static class LayoutIdLookup {
        static final HashMap<String, Integer> layoutIdsByTag = new HashMap<>(1);

        static {
            layoutIdsByTag.put("layout/fragment_app_upgrade_pannel_0", Integer.valueOf(R.layout.fragment_app_upgrade_pannel));
        }
    }

    private static class BrIdLookup {
        static final SparseArray<String> brIds = new SparseArray<>(25);

        static {
            brIds.put(0, "_all");
            brIds.put(1, "album");
            brIds.put(2, "applyHighlight");
            brIds.put(3, "data");
            brIds.put(4, "dateFormats");
            brIds.put(5, "galleryViewModel");
            brIds.put(6, "handler");
            brIds.put(7, "immersionHandler");
            brIds.put(8, "item");
            brIds.put(9, "loadState");
            brIds.put(10, "media");
            brIds.put(11, "mediaSelectionTracker");
            brIds.put(12, "noticeInfo");
            brIds.put(13, "onRetry");
            brIds.put(14, "originalImageSupport");
            brIds.put(15, "owner");
            brIds.put(16, "position");
            brIds.put(17, "selected");
            brIds.put(18, "showCircleEntrance");
            brIds.put(19, "sortType");
            brIds.put(20, "state");
            brIds.put(21, "states");
            brIds.put(22, "topic");
            brIds.put(23, "viewHolder");
            brIds.put(24, "viewModel");
        }
    }
}
