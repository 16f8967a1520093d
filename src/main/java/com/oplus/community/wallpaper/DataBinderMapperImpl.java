/*
 * Lets the data binding library create binding objects for this module's layouts and turn its ids
 * into names. getDataBinder maps a layout id to a case number through layoutIdToBindingIndex. It
 * then checks the root view's tag against the one tag string that case accepts and constructs the
 * matching binding class. getLayoutId does the reverse lookup from such a tag string to a layout
 * id, and convertBrIdToString maps binding-variable ids to names. collectDependencies returns four
 * other mappers, and the two nested lookup classes are loaded only when first used.
 */
package com.oplus.community.wallpaper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalreren.perftest.ActivityWallpaperDesignBinding;
import com.dalreren.perftest.ActivityWallpaperResultBinding;
import com.dalreren.perftest.FragmentWallpaperResultBinding;
import com.dalreren.perftest.FrameLayoutBinding2;
import com.dalreren.perftest.HomeBottomSheetContentBinding;
import com.dalreren.perftest.SamplePhotoItemBinding;
import com.dalreren.perftest.WallpaperFragmentBinding;
import com.dalreren.perftest.WallpaperWatermarkBinding;
import com.dalreren.perftest.WatermarkBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Each key is a layout id and each value the case number 1 to 9 for getDataBinder's switch. 0
     * is left unused because SparseIntArray.get returns 0 for a missing key.
     */
    private static final SparseIntArray layoutIdToBindingIndex;

    static {
        // Initial capacity 9 fits the nine entries, so the array does not need to grow.
        layoutIdToBindingIndex = new SparseIntArray(9);
        layoutIdToBindingIndex.put(R.layout.activity_wallpaper_design, 1);
        layoutIdToBindingIndex.put(R.layout.activity_wallpaper_home, 2);
        layoutIdToBindingIndex.put(R.layout.activity_wallpaper_result, 3);
        layoutIdToBindingIndex.put(R.layout.fragment_wallpaper_design, 4);
        layoutIdToBindingIndex.put(R.layout.fragment_wallpaper_home, 5);
        layoutIdToBindingIndex.put(R.layout.fragment_wallpaper_result, 6);
        layoutIdToBindingIndex.put(R.layout.home_bottom_sheet_content, 7);
        layoutIdToBindingIndex.put(R.layout.item_watermark, 8);
        layoutIdToBindingIndex.put(R.layout.sample_photo_item, 9);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Each call builds a new list of new mappers; capacity 4 matches the entries added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.oplus.community.common.DataBinderMapperImpl());
        result.add(new com.oplus.community.common.ui.DataBinderMapperImpl());
        result.add(new com.oplus.microfiche.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: the item_watermark layout id gives 8, while an id with no entry gives 0, skips
        // the block and ends in return null.
        int localizedLayoutId = layoutIdToBindingIndex.get(layoutId);
        // Case numbers start at 1, so a positive value means the layout belongs to this mapper.
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A null tag throws RuntimeException. A tag that differs from the case's expected
            // string throws IllegalArgumentException below, and only a match returns a binding.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares with equals on a string literal, so a tag of another type fails
            // the match instead of causing a cast error.
            switch (localizedLayoutId) {
                case 1: {
                    if ("layout/activity_wallpaper_design_0".equals(tag)) {
                        return new ActivityWallpaperDesignBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_wallpaper_design is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/activity_wallpaper_home_0".equals(tag)) {
                        // The binding class for activity_wallpaper_home is FrameLayoutBinding2;
                        // several cases here use class names that differ from the layout name.
                        return new FrameLayoutBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_wallpaper_home is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/activity_wallpaper_result_0".equals(tag)) {
                        return new ActivityWallpaperResultBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_wallpaper_result is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/fragment_wallpaper_design_0".equals(tag)) {
                        // fragment_wallpaper_design is bound by WallpaperWatermarkBinding.
                        return new WallpaperWatermarkBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_wallpaper_design is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/fragment_wallpaper_home_0".equals(tag)) {
                        return new WallpaperFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_wallpaper_home is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/fragment_wallpaper_result_0".equals(tag)) {
                        return new FragmentWallpaperResultBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_wallpaper_result is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/home_bottom_sheet_content_0".equals(tag)) {
                        return new HomeBottomSheetContentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for home_bottom_sheet_content is invalid. Received: " + tag);
                }
                case 8: {
                    if ("layout/item_watermark_0".equals(tag)) {
                        // item_watermark, case 8, is bound by WatermarkBinding.
                        return new WatermarkBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_watermark is invalid. Received: " + tag);
                }
                case 9: {
                    if ("layout/sample_photo_item_0".equals(tag)) {
                        return new SamplePhotoItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for sample_photo_item is invalid. Received: " + tag);
                }
            }
        }
        // Null tells the caller that this mapper has no binding for the layout id.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // Builds nothing for multi-root layouts. It throws only when the id is known and the first
        // view lacks a tag, and otherwise returns null, including for a null or empty array.
        if (view != null && view.length != 0 && layoutIdToBindingIndex.get(layoutId) > 0 && view[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same result as an unknown tag.
        if (tag == null) {
            return 0;
        }
        // Example: "layout/item_watermark_0" yields the item_watermark layout id, and any string
        // outside the nine keys yields 0.
        Integer ret = DataBinderMapperImpl.LayoutIdLookup.layoutNameToId.get(tag);
        return (ret != null) ? ret : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for any id outside 0 to 29, since SparseArray.get gives null for a missing
        // key.
        return DataBinderMapperImpl.BrIdLookup.brIdToName.get(localId);
    }

    /**
     * As a nested holder, Java's class-initialization rules build brIdToName only on the first
     * convertBrIdToString call. Id 0 is the data binding "_all" entry, and ids 1 to 29 are
     * variable names in alphabetical order.
     */
    private static class BrIdLookup {
        static final SparseArray<String> brIdToName;

        static {
            (brIdToName = new SparseArray<String>(30)).put(0, "_all");
            BrIdLookup.brIdToName.put(1, "album");
            BrIdLookup.brIdToName.put(2, "applyHighlight");
            BrIdLookup.brIdToName.put(3, "data");
            BrIdLookup.brIdToName.put(4, "dateFormats");
            BrIdLookup.brIdToName.put(5, "galleryViewModel");
            BrIdLookup.brIdToName.put(6, "handler");
            BrIdLookup.brIdToName.put(7, "immersionHandler");
            BrIdLookup.brIdToName.put(8, "item");
            BrIdLookup.brIdToName.put(9, "loadState");
            BrIdLookup.brIdToName.put(10, "media");
            BrIdLookup.brIdToName.put(11, "mediaSelectionTracker");
            BrIdLookup.brIdToName.put(12, "noticeInfo");
            BrIdLookup.brIdToName.put(13, "onRetry");
            BrIdLookup.brIdToName.put(14, "originalImageSupport");
            BrIdLookup.brIdToName.put(15, "owner");
            BrIdLookup.brIdToName.put(16, "position");
            BrIdLookup.brIdToName.put(17, "selected");
            BrIdLookup.brIdToName.put(18, "showCircleEntrance");
            BrIdLookup.brIdToName.put(19, "sortType");
            BrIdLookup.brIdToName.put(20, "state");
            BrIdLookup.brIdToName.put(21, "states");
            BrIdLookup.brIdToName.put(22, "topic");
            BrIdLookup.brIdToName.put(23, "viewHolder");
            BrIdLookup.brIdToName.put(24, "viewModel");
            BrIdLookup.brIdToName.put(25, "wallpaper");
            BrIdLookup.brIdToName.put(26, "wallpaperCallback");
            BrIdLookup.brIdToName.put(27, "wallpaperEvent");
            BrIdLookup.brIdToName.put(28, "wallpaperResult");
            BrIdLookup.brIdToName.put(29, "watermark");
        }
    }

    /**
     * Loaded on the first getLayoutId call; each key is one of the nine tag strings getDataBinder
     * accepts, mapped to its layout id.
     */
    private static class LayoutIdLookup {
        static final HashMap<String, Integer> layoutNameToId;

        static {
            (layoutNameToId = new HashMap<String, Integer>(9)).put("layout/activity_wallpaper_design_0", R.layout.activity_wallpaper_design);
            LayoutIdLookup.layoutNameToId.put("layout/activity_wallpaper_home_0", R.layout.activity_wallpaper_home);
            LayoutIdLookup.layoutNameToId.put("layout/activity_wallpaper_result_0", R.layout.activity_wallpaper_result);
            LayoutIdLookup.layoutNameToId.put("layout/fragment_wallpaper_design_0", R.layout.fragment_wallpaper_design);
            LayoutIdLookup.layoutNameToId.put("layout/fragment_wallpaper_home_0", R.layout.fragment_wallpaper_home);
            LayoutIdLookup.layoutNameToId.put("layout/fragment_wallpaper_result_0", R.layout.fragment_wallpaper_result);
            LayoutIdLookup.layoutNameToId.put("layout/home_bottom_sheet_content_0", R.layout.home_bottom_sheet_content);
            LayoutIdLookup.layoutNameToId.put("layout/item_watermark_0", R.layout.item_watermark);
            LayoutIdLookup.layoutNameToId.put("layout/sample_photo_item_0", R.layout.sample_photo_item);
        }
    }
}
