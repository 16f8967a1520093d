/*
 * Maps this module's two layout resources to their generated binding classes for data binding, and
 * offers three other mappers through collectDependencies. getDataBinder first turns a layout
 * resource ID into a small local number through layoutIds, then matches the root view's tag
 * against the expected tag string, and only then builds a binding. getLayoutId goes the other way,
 * from tag back to resource ID. convertBrIdToString reads a fixed table of binding variable names
 * keyed by number. The lookup tables are static and are filled once, when each class is loaded.
 */
package com.oplus.community.account;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalreren.perftest.ButtonTitleBinding;
import com.dalreren.perftest.LoginOrRegisterBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource ID to a local number (1 or 2); an ID not put here reads back as 0
     * from SparseIntArray.get, and getDataBinder treats 0 as not handled here.
     */
    private static final SparseIntArray layoutIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(2);
        layoutIds = sparseIntArray;
        sparseIntArray.put(R.layout.item_login_or_register, 1);
        layoutIds.put(R.layout.login_or_register_fragment, 2);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 3 matches the three mappers added below, which are returned alongside this one.
        ArrayList<DataBinderMapper> result = new ArrayList<>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.oplus.community.common.DataBinderMapperImpl());
        result.add(new com.oplus.community.common.ui.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.login_or_register_fragment gives 2, while any other ID gives 0,
        // skips the switch and reaches return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1:
                    // The tag must equal this exact string; a view with any other tag fails with
                    // IllegalArgumentException instead of getting the wrong binding class.
                    if ("layout/item_login_or_register_0".equals(tag)) {
                        return new ButtonTitleBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_login_or_register is invalid. Received: " + tag);
                case 2:
                    if ("layout/login_or_register_fragment_0".equals(tag)) {
                        return new LoginOrRegisterBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_or_register_fragment is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Throws only for a known layout whose first view has no tag; every other case returns
        // null without building a binding.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null or unknown tag gives 0, the same value layoutIds reports for an absent layout.
        if (tag == null || (tmpVal = LayoutIdLookup.layoutIdsByTag.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any number outside 0 to 24.
        return BrIdLookup.brIds.get(localId);
    }

    /**
     * Being a nested class, its map is built when the class is first used by getLayoutId, not when
     * the mapper loads.
     */
    private static class LayoutIdLookup {
        static final HashMap<String, Integer> layoutIdsByTag = new HashMap<>(2);

        static {
            layoutIdsByTag.put("layout/item_login_or_register_0", Integer.valueOf(R.layout.item_login_or_register));
            layoutIdsByTag.put("layout/login_or_register_fragment_0", Integer.valueOf(R.layout.login_or_register_fragment));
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
