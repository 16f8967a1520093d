/*
 * Maps the sticker module's data-binding layouts to their binding classes. A layout resource ID is
 * first turned into a small index through layoutResourceToBindingId; getDataBinder then checks the
 * root view's tag against the expected "layout/<name>_0" string before constructing the matching
 * binding. getLayoutId goes the other way, from tag to resource ID. BR field IDs are turned back
 * into names, and collectDependencies lists the mappers of the modules this one builds on so their
 * layouts resolve too.
 */
package com.oplus.community.sticker;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalreren.perftest.EmojiItemBinding;
import com.dalreren.perftest.StickerPreviewBinding2;
import com.dalreren.perftest.StickerGridBindingImpl;
import com.dalreren.perftest.StickerGridLabelBinding;
import com.dalreren.perftest.StickerItemBinding;
import com.dalreren.perftest.StickerPanelBinding;
import com.dalreren.perftest.TextValueBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Layout resource ID to an index from 1 to 7 used by the switch in getDataBinder;
     * SparseIntArray.get returns 0 for an unknown ID, so 0 means the layout is not handled here.
     */
    private static final SparseIntArray layoutResourceToBindingId = new SparseIntArray(7);

    /**
     * Nested holder, so the name table is filled only when convertBrIdToString first touches this
     * class.
     */
    private static class BrIdNames {
        /**
         * Key is the BR field ID and value its property name; ID 0, "_all", is the data binding ID
         * that stands for every property at once.
         */
        static final SparseArray<String> brIdNames = new SparseArray<>(27);

        static {
            brIdNames.put(0, "_all");
            brIdNames.put(1, "album");
            brIdNames.put(2, "applyHighlight");
            brIdNames.put(3, "data");
            brIdNames.put(4, "dateFormats");
            brIdNames.put(5, "galleryViewModel");
            brIdNames.put(6, "handler");
            brIdNames.put(7, "immersionHandler");
            brIdNames.put(8, "item");
            brIdNames.put(9, "label");
            brIdNames.put(10, "loadState");
            brIdNames.put(11, "media");
            brIdNames.put(12, "mediaSelectionTracker");
            brIdNames.put(13, "noticeInfo");
            brIdNames.put(14, "onRetry");
            brIdNames.put(15, "originalImageSupport");
            brIdNames.put(16, "owner");
            brIdNames.put(17, "position");
            brIdNames.put(18, "selected");
            brIdNames.put(19, "showCircleEntrance");
            brIdNames.put(20, "sortType");
            brIdNames.put(21, "state");
            brIdNames.put(22, "states");
            brIdNames.put(23, "sticker");
            brIdNames.put(24, "topic");
            brIdNames.put(25, "viewHolder");
            brIdNames.put(26, "viewModel");
        }
    }

    private static class LayoutTagHolder {
        /**
         * Tag string to layout resource ID; every tag has the "_0" suffix that getDataBinder also
         * requires on a root view.
         */
        static final HashMap<String, Integer> layoutTagToId = new HashMap<>(7);

        static {
            layoutTagToId.put("layout/emoji_grid_label_0", Integer.valueOf(R.layout.emoji_grid_label));
            layoutTagToId.put("layout/emoji_item_0", Integer.valueOf(R.layout.emoji_item));
            layoutTagToId.put("layout/layout_sticker_preview_0", Integer.valueOf(R.layout.layout_sticker_preview));
            layoutTagToId.put("layout/sticker_grid_0", Integer.valueOf(R.layout.sticker_grid));
            layoutTagToId.put("layout/sticker_grid_label_0", Integer.valueOf(R.layout.sticker_grid_label));
            layoutTagToId.put("layout/sticker_item_0", Integer.valueOf(R.layout.sticker_item));
            layoutTagToId.put("layout/sticker_panel_0", Integer.valueOf(R.layout.sticker_panel));
        }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(3);
        // These mappers are handed back so layouts and BR IDs from the base adapters and the two
        // common modules are resolved as well as this module's own.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.oplus.community.common.DataBinderMapperImpl());
        arrayList.add(new com.oplus.community.common.ui.DataBinderMapperImpl());
        return arrayList;
    }

    static {
        layoutResourceToBindingId.put(R.layout.emoji_grid_label, 1);
        layoutResourceToBindingId.put(R.layout.emoji_item, 2);
        layoutResourceToBindingId.put(R.layout.layout_sticker_preview, 3);
        layoutResourceToBindingId.put(R.layout.sticker_grid, 4);
        layoutResourceToBindingId.put(R.layout.sticker_grid_label, 5);
        layoutResourceToBindingId.put(R.layout.sticker_item, 6);
        layoutResourceToBindingId.put(R.layout.sticker_panel, 7);
    }

    @Override
    public String convertBrIdToString(int i) {
        // Returns null for any ID outside 0 to 26, since SparseArray.get has no entry for it.
        return BrIdNames.brIdNames.get(i);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // An unknown layout gives 0, skips the block below and ends in the null return.
        int bindingId = layoutResourceToBindingId.get(i);
        if (bindingId > 0) {
            Object tag = view.getTag();
            // A data-bound root carries its layout tag; a view without one cannot be matched to
            // any binding.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only its own layout's tag: R.layout.emoji_item gives index 2 and
            // needs "layout/emoji_item_0", while any other tag throws with the tag it received.
            switch (bindingId) {
                case 1:
                    if ("layout/emoji_grid_label_0".equals(tag)) {
                        return new TextValueBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for emoji_grid_label is invalid. Received: " + tag);
                case 2:
                    if ("layout/emoji_item_0".equals(tag)) {
                        return new EmojiItemBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for emoji_item is invalid. Received: " + tag);
                case 3:
                    if ("layout/layout_sticker_preview_0".equals(tag)) {
                        return new StickerPreviewBinding2(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_sticker_preview is invalid. Received: " + tag);
                case 4:
                    if ("layout/sticker_grid_0".equals(tag)) {
                        return new StickerGridBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sticker_grid is invalid. Received: " + tag);
                case 5:
                    if ("layout/sticker_grid_label_0".equals(tag)) {
                        return new StickerGridLabelBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sticker_grid_label is invalid. Received: " + tag);
                case 6:
                    if ("layout/sticker_item_0".equals(tag)) {
                        return new StickerItemBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sticker_item is invalid. Received: " + tag);
                case 7:
                    if ("layout/sticker_panel_0".equals(tag)) {
                        // The panel binding takes an array of roots, so the single view is wrapped
                        // in a one-element array.
                        return new StickerPanelBinding(dataBindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for sticker_panel is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String str) {
        Integer num;
        // A null tag and a tag missing from the table both give 0; for example
        // "layout/sticker_item_0" returns R.layout.sticker_item.
        if (str == null || (num = LayoutTagHolder.layoutTagToId.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // A null or empty array of roots returns null before any lookup.
        if (viewArr == null || viewArr.length == 0) {
            return null;
        }
        int bindingId = layoutResourceToBindingId.get(i);
        if (bindingId <= 0) {
            return null;
        }
        // Only the first root's tag is read; it identifies the layout for the whole array.
        Object tag = viewArr[0].getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Only sticker_panel, index 7, is built from several roots here; the other six layouts
        // return null from this overload.
        if (bindingId == 7) {
            if (!"layout/sticker_panel_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for sticker_panel is invalid. Received: " + tag);
            }
            return new StickerPanelBinding(dataBindingComponent, viewArr);
        }
        return null;
    }
}
