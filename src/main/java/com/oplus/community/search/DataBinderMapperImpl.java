/*
 * Maps the search module's data-binding layouts to their binding classes. getDataBinder turns a
 * layout resource id into a small index through layoutIndexes, checks the root view's tag against
 * the one tag that layout accepts, and builds the matching binding. getLayoutId works in reverse,
 * from a tag string to a layout id, through InnerLayoutIdLookup. convertBrIdToString names binding
 * variable ids from BrIdLookup, and collectDependencies returns four further mappers. All three
 * tables are static and are filled once in static initializers.
 */
package com.oplus.community.search;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalreren.perftest.ActivitySearchBindingImpl;
import com.dalreren.perftest.CircleArticleItemBinding2;
import com.dalreren.perftest.CircleInfoBinding;
import com.dalreren.perftest.FragmentSearchBindingImpl;
import com.dalreren.perftest.FragmentTrendingBindingImpl;
import com.dalreren.perftest.ItemArticleResultBindingImpl;
import com.dalreren.perftest.ItemChipGroupBindingImpl;
import com.dalreren.perftest.ItemGroupTitleBindingImpl;
import com.dalreren.perftest.ItemHeaderInterestedBindingImpl;
import com.dalreren.perftest.ItemMomentResultBindingImpl;
import com.dalreren.perftest.SearchTabsBinding2;
import com.dalreren.perftest.SortFilterBinding;
import com.dalreren.perftest.TrendingItemBinding;
import com.dalreren.perftest.UserInfoBinding2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Data Binding


public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps layout ids to the indexes 1 to 14. SparseIntArray.get returns 0 for a missing key, so 0
     * means "not a layout of this module", and that is why numbering starts at 1.
     */
    private static final SparseIntArray layoutIndexes = new SparseIntArray(14);

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for any id outside 0 to 32, since SparseArray.get gives null for missing
        // keys. BrIdLookup's table is only built when this method first touches it.
        return BrIdLookup.brIdNames.get(localId);
    }

    static {
        // Each index must have a matching case in getDataBinder, and each layout also needs its
        // tag in InnerLayoutIdLookup. Adding a layout means changing all three places.
        layoutIndexes.put(R.layout.activity_search, 1);
        layoutIndexes.put(R.layout.fragment_search, 2);
        layoutIndexes.put(R.layout.fragment_search_host, 3);
        layoutIndexes.put(R.layout.fragment_trending, 4);
        layoutIndexes.put(R.layout.item_article_result, 5);
        layoutIndexes.put(R.layout.item_chip_group, 6);
        layoutIndexes.put(R.layout.item_circle_result, 7);
        layoutIndexes.put(R.layout.item_group_title, 8);
        layoutIndexes.put(R.layout.item_header_interested, 9);
        layoutIndexes.put(R.layout.item_moment_result, 10);
        layoutIndexes.put(R.layout.item_moment_result2, 11);
        layoutIndexes.put(R.layout.item_recent_event, 12);
        layoutIndexes.put(R.layout.item_user_result, 13);
        layoutIndexes.put(R.layout.layout_result_filter, 14);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.fragment_trending gives 4, while a layout id from another module
        // gives 0, skips the block and returns null.
        int localizedLayoutId = layoutIndexes.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root has no tag cannot be matched to a binding, so this throws
            // rather than returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only its "_0" tag. Any other tag on a known layout throws
            // IllegalArgumentException and is never passed on to another mapper.
            switch (localizedLayoutId) {
                case 1: {
                    // Calling equals on the literal lets a tag of any type, including a
                    // non-String, be compared without a cast.
                    if ("layout/activity_search_0".equals(tag)) {
                        return new ActivitySearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/fragment_search_0".equals(tag)) {
                        return new FragmentSearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/fragment_search_host_0".equals(tag)) {
                        // Layout names and binding class names do not always match:
                        // fragment_search_host builds SearchTabsBinding2, and cases 7, 11, 12, 13
                        // and 14 also use differently named classes.
                        return new SearchTabsBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_search_host is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/fragment_trending_0".equals(tag)) {
                        return new FragmentTrendingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_trending is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/item_article_result_0".equals(tag)) {
                        return new ItemArticleResultBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_article_result is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/item_chip_group_0".equals(tag)) {
                        return new ItemChipGroupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_chip_group is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/item_circle_result_0".equals(tag)) {
                        return new CircleInfoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_circle_result is invalid. Received: " + tag);
                }
                case 8: {
                    if ("layout/item_group_title_0".equals(tag)) {
                        return new ItemGroupTitleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_group_title is invalid. Received: " + tag);
                }
                case 9: {
                    if ("layout/item_header_interested_0".equals(tag)) {
                        return new ItemHeaderInterestedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_header_interested is invalid. Received: " + tag);
                }
                case 10: {
                    if ("layout/item_moment_result_0".equals(tag)) {
                        return new ItemMomentResultBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_moment_result is invalid. Received: " + tag);
                }
                case 11: {
                    if ("layout/item_moment_result2_0".equals(tag)) {
                        return new CircleArticleItemBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_moment_result2 is invalid. Received: " + tag);
                }
                case 12: {
                    if ("layout/item_recent_event_0".equals(tag)) {
                        return new TrendingItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_recent_event is invalid. Received: " + tag);
                }
                case 13: {
                    if ("layout/item_user_result_0".equals(tag)) {
                        return new UserInfoBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_user_result is invalid. Received: " + tag);
                }
                case 14: {
                    if ("layout/layout_result_filter_0".equals(tag)) {
                        return new SortFilterBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_result_filter is invalid. Received: " + tag);
                }
            }
        }
        // Null tells the caller that this mapper does not own the layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null at once, before views[0] is read.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIndexes.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first root's tag is checked. No case builds a binding from several roots,
            // so once a tag is present this method still returns null.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Both a null tag and an unknown tag give 0, so 0 is the single "unknown" answer.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.layoutIdsByTag.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 4 matches the four mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.oplus.community.common.DataBinderMapperImpl());
        result.add(new com.oplus.community.common.ui.DataBinderMapperImpl());
        result.add(new com.oplus.community.search.history.DataBinderMapperImpl());
        return result;
    }

    private static class BrIdLookup {
        /**
         * Holds 33 names for the ids 0 to 32, loaded only when convertBrIdToString first runs.
         */
        static final SparseArray<String> brIdNames = new SparseArray<String>(33);

        static {
            // Id 0 is the catch-all name "_all". The rest run in ASCII order, for example
            // "searchViewModel" comes before "searchables" because uppercase letters sort first.
            brIdNames.put(0, "_all");
            brIdNames.put(1, "album");
            brIdNames.put(2, "applyHighlight");
            brIdNames.put(3, "button");
            brIdNames.put(4, "data");
            brIdNames.put(5, "dateFormats");
            brIdNames.put(6, "event");
            brIdNames.put(7, "galleryViewModel");
            brIdNames.put(8, "handler");
            brIdNames.put(9, "immersionHandler");
            brIdNames.put(10, "item");
            brIdNames.put(11, "loadState");
            brIdNames.put(12, "media");
            brIdNames.put(13, "mediaSelectionTracker");
            brIdNames.put(14, "noticeInfo");
            brIdNames.put(15, "onRetry");
            brIdNames.put(16, "originalImageSupport");
            brIdNames.put(17, "owner");
            brIdNames.put(18, "position");
            brIdNames.put(19, "searchViewModel");
            brIdNames.put(20, "searchables");
            brIdNames.put(21, "selected");
            brIdNames.put(22, "showCircleEntrance");
            brIdNames.put(23, "sortParam");
            brIdNames.put(24, "sortType");
            brIdNames.put(25, "state");
            brIdNames.put(26, "states");
            brIdNames.put(27, "timeParam");
            brIdNames.put(28, "title");
            brIdNames.put(29, "topic");
            brIdNames.put(30, "trendingViewModel");
            brIdNames.put(31, "viewHolder");
            brIdNames.put(32, "viewModel");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * Its keys are the same tag strings getDataBinder accepts, one per layout in
         * layoutIndexes, so getLayoutId and getDataBinder agree.
         */
        static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(14);

        static {
            // For example, getLayoutId("layout/fragment_trending_0") returns
            // R.layout.fragment_trending, which layoutIndexes then maps to 4.
            layoutIdsByTag.put("layout/activity_search_0", R.layout.activity_search);
            layoutIdsByTag.put("layout/fragment_search_0", R.layout.fragment_search);
            layoutIdsByTag.put("layout/fragment_search_host_0", R.layout.fragment_search_host);
            layoutIdsByTag.put("layout/fragment_trending_0", R.layout.fragment_trending);
            layoutIdsByTag.put("layout/item_article_result_0", R.layout.item_article_result);
            layoutIdsByTag.put("layout/item_chip_group_0", R.layout.item_chip_group);
            layoutIdsByTag.put("layout/item_circle_result_0", R.layout.item_circle_result);
            layoutIdsByTag.put("layout/item_group_title_0", R.layout.item_group_title);
            layoutIdsByTag.put("layout/item_header_interested_0", R.layout.item_header_interested);
            layoutIdsByTag.put("layout/item_moment_result_0", R.layout.item_moment_result);
            layoutIdsByTag.put("layout/item_moment_result2_0", R.layout.item_moment_result2);
            layoutIdsByTag.put("layout/item_recent_event_0", R.layout.item_recent_event);
            layoutIdsByTag.put("layout/item_user_result_0", R.layout.item_user_result);
            layoutIdsByTag.put("layout/layout_result_filter_0", R.layout.layout_result_filter);
        }
    }
}
