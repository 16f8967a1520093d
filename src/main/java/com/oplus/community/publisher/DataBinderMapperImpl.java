/*
 * Resolves data-binding objects for the publisher module's layouts, and translates between numeric
 * ids and names for the binding library. Three static tables drive it. layoutIds maps each
 * R.layout id to a local number from 1 to 38. LayoutTagIdMap maps a root-view tag string back to
 * its R.layout id. BrIdNameMap maps binding variable ids to their names. getDataBinder turns a
 * layout id into its local number, checks the root view's tag against that layout's
 * "layout/<name>_0" string, and then constructs the binding class for it. getLayoutId and
 * convertBrIdToString are plain lookups, and collectDependencies hands the library six further
 * mappers.
 */
package com.oplus.community.publisher;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalreren.perftest.LiSymbolViewBinding;
import com.dalreren.perftest.ActivityPublishArticleBinding;
import com.dalreren.perftest.AdapterItemArticleHiddenSeparatorBinding;
import com.dalreren.perftest.AttachmentImageItemBinding;
import com.dalreren.perftest.AdapterItemArticleMultiImageBinding;
import com.dalreren.perftest.AdapterItemArticlePollOptionBinding;
import com.dalreren.perftest.AdapterItemArticlePollTimerBinding;
import com.dalreren.perftest.AdapterItemArticleTitleBinding;
import com.dalreren.perftest.AttachmentItemBinding;
import com.dalreren.perftest.AddPollOptionBinding;
import com.dalreren.perftest.ArticleEditorBinding2;
import com.dalreren.perftest.AttachmentItemBinding3;
import com.dalreren.perftest.ClickableFrameBinding;
import com.dalreren.perftest.CircleSelectSearchBinding;
import com.dalreren.perftest.CirclePickerBinding;
import com.dalreren.perftest.DeleteItemBinding;
import com.dalreren.perftest.DialogSelectedCircleBinding;
import com.dalreren.perftest.PlaceholderDialogBinding;
import com.dalreren.perftest.DialogSelectedPollTimeBinding;
import com.dalreren.perftest.FeatureItemBindingImpl;
import com.dalreren.perftest.FragmentCommonPostBinding;
import com.dalreren.perftest.FragmentSettingsAdvanceListBinding;
import com.dalreren.perftest.SettingsContainerBindingImpl;
import com.dalreren.perftest.FragmentSettingsSwitchAiBinding;
import com.dalreren.perftest.FragmentThreadsCoverBinding;
import com.dalreren.perftest.ItemCircleInfoBinding;
import com.dalreren.perftest.FlairSelectionBinding;
import com.dalreren.perftest.ItemImagePickerBinding;
import com.dalreren.perftest.ItemSettingsInfoBinding;
import com.dalreren.perftest.TopicItemBinding;
import com.dalreren.perftest.TopicItemBinding3;
import com.dalreren.perftest.EditorInsertBarBinding;
import com.dalreren.perftest.LayoutThreadsCoverBinding;
import com.dalreren.perftest.LayoutThreadsNoCoverBinding;
import com.dalreren.perftest.PublisherPanelBinding;
import com.dalreren.perftest.TabPagerLayoutBinding;
import com.dalreren.perftest.FragmentCircleFlairListBinding;
import com.dalreren.perftest.FragmentCircleInfoListBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout handled here appears in three places that must agree: a local number in layoutIds, a
 * case in the single-view getDataBinder switch with its tag string, and a tag entry in
 * LayoutTagIdMap. Adding or removing a layout means editing all three places. If they disagree,
 * lookups for that layout return 0 or null, or throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by R.layout id, with values from 1 to 38. SparseIntArray.get returns 0 for a missing
     * key, so callers treat any value above 0 as one of this class's layouts. The static block
     * below fills it once, when the class is initialised.
     */
    private static final SparseIntArray layoutIds;

    /**
     * Nested holder class, so the name table is only built when convertBrIdToString first touches
     * it. Java initialises a nested class on first use, not together with the outer class.
     */
    private static class BrIdNameMap {
        /**
         * The index is the binding variable id and the value is its name. Ids run from 0 to 32
         * with no gaps, and after id 0 the names are in alphabetical order.
         */
        static final SparseArray<String> brNames;

        static {
            // Capacity 33 equals the number of entries put below, so the array does not need to
            // grow while it is filled.
            SparseArray<String> sparseArray = new SparseArray<>(33);
            brNames = sparseArray;
            // Id 0 names "_all", the id the binding library uses to signal that every property
            // changed at once, rather than a variable of its own.
            sparseArray.put(0, "_all");
            sparseArray.put(1, "album");
            sparseArray.put(2, "applyHighlight");
            sparseArray.put(3, "callback");
            sparseArray.put(4, "callbackManager");
            sparseArray.put(5, "circle");
            sparseArray.put(6, "data");
            sparseArray.put(7, "dateFormats");
            sparseArray.put(8, "galleryViewModel");
            sparseArray.put(9, "handler");
            sparseArray.put(10, "immersionHandler");
            sparseArray.put(11, "isAdd");
            sparseArray.put(12, "item");
            sparseArray.put(13, "label");
            sparseArray.put(14, "loadState");
            sparseArray.put(15, "media");
            sparseArray.put(16, "mediaSelectionTracker");
            sparseArray.put(17, "noticeInfo");
            sparseArray.put(18, "onRetry");
            sparseArray.put(19, "originalImageSupport");
            sparseArray.put(20, "owner");
            sparseArray.put(21, "position");
            sparseArray.put(22, "selected");
            sparseArray.put(23, "settingsDisplayInfo");
            sparseArray.put(24, "showCircleEntrance");
            sparseArray.put(25, "sortType");
            sparseArray.put(26, "state");
            sparseArray.put(27, "states");
            sparseArray.put(28, "sticker");
            sparseArray.put(29, "toolCallback");
            sparseArray.put(30, "topic");
            sparseArray.put(31, "viewHolder");
            sparseArray.put(32, "viewModel");
        }
    }

    static {
        // Capacity 38 matches the 38 layouts put below. Local numbers follow the alphabetical
        // order of layout names and must equal the case labels in getDataBinder. For example,
        // activity_publish_article gets 1 and is therefore handled by case 1.
        SparseIntArray sparseIntArray = new SparseIntArray(38);
        layoutIds = sparseIntArray;
        // R.layout values are resource ids rather than small consecutive numbers, which is why a
        // sparse array is used instead of indexing a plain array.
        sparseIntArray.put(R.layout.activity_publish_article, 1);
        sparseIntArray.put(R.layout.adapter_item_article_choose_circle, 2);
        sparseIntArray.put(R.layout.adapter_item_article_content, 3);
        sparseIntArray.put(R.layout.adapter_item_article_divider, 4);
        sparseIntArray.put(R.layout.adapter_item_article_hidden_separator, 5);
        sparseIntArray.put(R.layout.adapter_item_article_image, 6);
        sparseIntArray.put(R.layout.adapter_item_article_multi_image, 7);
        sparseIntArray.put(R.layout.adapter_item_article_poll_add, 8);
        sparseIntArray.put(R.layout.adapter_item_article_poll_option, 9);
        sparseIntArray.put(R.layout.adapter_item_article_poll_timer, 10);
        sparseIntArray.put(R.layout.adapter_item_article_title, 11);
        sparseIntArray.put(R.layout.adapter_item_article_video, 12);
        sparseIntArray.put(R.layout.adapter_item_article_youtube, 13);
        sparseIntArray.put(R.layout.adapter_item_feature_extend, 14);
        sparseIntArray.put(R.layout.adapter_item_image_cover, 15);
        sparseIntArray.put(R.layout.adapter_item_image_select_cover, 16);
        sparseIntArray.put(R.layout.dialog_delete_image, 17);
        sparseIntArray.put(R.layout.dialog_selected_circle, 18);
        sparseIntArray.put(R.layout.dialog_selected_circle_tab, 19);
        sparseIntArray.put(R.layout.dialog_selected_poll_time, 20);
        sparseIntArray.put(R.layout.fragment_circle_category_list, 21);
        sparseIntArray.put(R.layout.fragment_circle_flair_list, 22);
        sparseIntArray.put(R.layout.fragment_circle_info_list, 23);
        sparseIntArray.put(R.layout.fragment_circle_select_list, 24);
        sparseIntArray.put(R.layout.fragment_common_post, 25);
        sparseIntArray.put(R.layout.fragment_settings_advance_list, 26);
        sparseIntArray.put(R.layout.fragment_settings_advance_panel, 27);
        sparseIntArray.put(R.layout.fragment_settings_switch_ai, 28);
        sparseIntArray.put(R.layout.fragment_threads_cover, 29);
        sparseIntArray.put(R.layout.item_circle_info, 30);
        sparseIntArray.put(R.layout.item_flair_info, 31);
        sparseIntArray.put(R.layout.item_image_picker, 32);
        sparseIntArray.put(R.layout.item_settings_info, 33);
        sparseIntArray.put(R.layout.item_topic_list_recommend, 34);
        sparseIntArray.put(R.layout.item_topic_list_selected, 35);
        sparseIntArray.put(R.layout.layout_editor_float, 36);
        sparseIntArray.put(R.layout.layout_threads_cover, 37);
        // 38 is the highest case the switch handles, so a new layout would take 39 and need a
        // matching case.
        sparseIntArray.put(R.layout.layout_threads_no_cover, 38);
    }

    /**
     * Returns a new list of six mappers on each call: one from the androidx base adapters library
     * and five from other app packages. The binding library can consult these for layouts and
     * variable ids that this mapper's own tables do not contain.
     */
    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 6 equals the number of mappers added below.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(6);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.oplus.community.common.DataBinderMapperImpl());
        arrayList.add(new com.oplus.community.common.ui.DataBinderMapperImpl());
        arrayList.add(new com.oplus.community.sticker.DataBinderMapperImpl());
        arrayList.add(new com.oplus.microfiche.DataBinderMapperImpl());
        arrayList.add(new com.oplus.richtext.editor.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Looks up a binding variable id in BrIdNameMap. An id outside 0 to 32 has no entry, and
     * SparseArray.get then returns null instead of throwing. For example, 12 gives "item" and 32
     * gives "viewModel".
     */
    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        return BrIdNameMap.brNames.get(localId);
    }

    /**
     * Holder for the tag-to-layout map. Like BrIdNameMap, it is initialised lazily, on the first
     * getLayoutId call.
     */
    private static class LayoutTagIdMap {
        /**
         * The key is the tag a layout's root view carries: "layout/", then the layout name, then
         * "_0". The value is the R.layout id. This is the reverse direction from layoutIds, which
         * maps an R.layout id to a local number.
         */
        static final HashMap<String, Integer> layoutTagIds;

        static {
            // HashMap rounds the requested 38 up to a table of 64 slots, with a resize threshold
            // of 48. The 38 entries stay below that threshold, so the map never resizes while it
            // is filled.
            HashMap<String, Integer> hashMap = new HashMap<>(38);
            layoutTagIds = hashMap;
            // Each string here must match the string tested in the matching getDataBinder case
            // exactly. Otherwise getLayoutId would map a tag that getDataBinder rejects, or the
            // other way round.
            hashMap.put("layout/activity_publish_article_0", Integer.valueOf(R.layout.activity_publish_article));
            hashMap.put("layout/adapter_item_article_choose_circle_0", Integer.valueOf(R.layout.adapter_item_article_choose_circle));
            hashMap.put("layout/adapter_item_article_content_0", Integer.valueOf(R.layout.adapter_item_article_content));
            hashMap.put("layout/adapter_item_article_divider_0", Integer.valueOf(R.layout.adapter_item_article_divider));
            hashMap.put("layout/adapter_item_article_hidden_separator_0", Integer.valueOf(R.layout.adapter_item_article_hidden_separator));
            hashMap.put("layout/adapter_item_article_image_0", Integer.valueOf(R.layout.adapter_item_article_image));
            hashMap.put("layout/adapter_item_article_multi_image_0", Integer.valueOf(R.layout.adapter_item_article_multi_image));
            hashMap.put("layout/adapter_item_article_poll_add_0", Integer.valueOf(R.layout.adapter_item_article_poll_add));
            hashMap.put("layout/adapter_item_article_poll_option_0", Integer.valueOf(R.layout.adapter_item_article_poll_option));
            hashMap.put("layout/adapter_item_article_poll_timer_0", Integer.valueOf(R.layout.adapter_item_article_poll_timer));
            hashMap.put("layout/adapter_item_article_title_0", Integer.valueOf(R.layout.adapter_item_article_title));
            hashMap.put("layout/adapter_item_article_video_0", Integer.valueOf(R.layout.adapter_item_article_video));
            hashMap.put("layout/adapter_item_article_youtube_0", Integer.valueOf(R.layout.adapter_item_article_youtube));
            hashMap.put("layout/adapter_item_feature_extend_0", Integer.valueOf(R.layout.adapter_item_feature_extend));
            hashMap.put("layout/adapter_item_image_cover_0", Integer.valueOf(R.layout.adapter_item_image_cover));
            hashMap.put("layout/adapter_item_image_select_cover_0", Integer.valueOf(R.layout.adapter_item_image_select_cover));
            hashMap.put("layout/dialog_delete_image_0", Integer.valueOf(R.layout.dialog_delete_image));
            hashMap.put("layout/dialog_selected_circle_0", Integer.valueOf(R.layout.dialog_selected_circle));
            hashMap.put("layout/dialog_selected_circle_tab_0", Integer.valueOf(R.layout.dialog_selected_circle_tab));
            hashMap.put("layout/dialog_selected_poll_time_0", Integer.valueOf(R.layout.dialog_selected_poll_time));
            hashMap.put("layout/fragment_circle_category_list_0", Integer.valueOf(R.layout.fragment_circle_category_list));
            hashMap.put("layout/fragment_circle_flair_list_0", Integer.valueOf(R.layout.fragment_circle_flair_list));
            hashMap.put("layout/fragment_circle_info_list_0", Integer.valueOf(R.layout.fragment_circle_info_list));
            hashMap.put("layout/fragment_circle_select_list_0", Integer.valueOf(R.layout.fragment_circle_select_list));
            hashMap.put("layout/fragment_common_post_0", Integer.valueOf(R.layout.fragment_common_post));
            hashMap.put("layout/fragment_settings_advance_list_0", Integer.valueOf(R.layout.fragment_settings_advance_list));
            hashMap.put("layout/fragment_settings_advance_panel_0", Integer.valueOf(R.layout.fragment_settings_advance_panel));
            hashMap.put("layout/fragment_settings_switch_ai_0", Integer.valueOf(R.layout.fragment_settings_switch_ai));
            hashMap.put("layout/fragment_threads_cover_0", Integer.valueOf(R.layout.fragment_threads_cover));
            hashMap.put("layout/item_circle_info_0", Integer.valueOf(R.layout.item_circle_info));
            hashMap.put("layout/item_flair_info_0", Integer.valueOf(R.layout.item_flair_info));
            hashMap.put("layout/item_image_picker_0", Integer.valueOf(R.layout.item_image_picker));
            hashMap.put("layout/item_settings_info_0", Integer.valueOf(R.layout.item_settings_info));
            hashMap.put("layout/item_topic_list_recommend_0", Integer.valueOf(R.layout.item_topic_list_recommend));
            hashMap.put("layout/item_topic_list_selected_0", Integer.valueOf(R.layout.item_topic_list_selected));
            hashMap.put("layout/layout_editor_float_0", Integer.valueOf(R.layout.layout_editor_float));
            hashMap.put("layout/layout_threads_cover_0", Integer.valueOf(R.layout.layout_threads_cover));
            hashMap.put("layout/layout_threads_no_cover_0", Integer.valueOf(R.layout.layout_threads_no_cover));
        }
    }

    /**
     * Builds the binding object for a single inflated root view. A layout id unknown to layoutIds
     * yields 0, and the method returns null. A known id requires a non-null tag equal to that
     * layout's tag string, or the method throws. Example:
     * R.layout.adapter_item_article_poll_option gives 9, and case 9 checks for
     * "layout/adapter_item_article_poll_option_0" and returns an
     * AdapterItemArticlePollOptionBinding.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // This is 0 when layoutId is not one of the 38 layouts listed in layoutIds.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is only read after the layout is known to be one of this class's layouts, so
            // views of other layouts are never inspected.
            Object tag = view.getTag();
            // A known layout whose root view has no tag raises an error rather than returning
            // null. That keeps this case distinct from the null returned for an unknown layout.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case calls equals on the string literal, so a tag that is not a String fails
            // the comparison and reaches that case's throw instead of causing a cast error. Each
            // exception message carries the received tag.
            switch (localizedLayoutId) {
                case 1:
                    if ("layout/activity_publish_article_0".equals(tag)) {
                        return new ActivityPublishArticleBinding(component, view);
                    }
                    // Reached when a tag is present but differs, for example
                    // "layout/activity_publish_article_1". The message names the expected layout
                    // and the tag that was found.
                    throw new IllegalArgumentException("The tag for activity_publish_article is invalid. Received: " + tag);
                case 2:
                    if ("layout/adapter_item_article_choose_circle_0".equals(tag)) {
                        return new CirclePickerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_article_choose_circle is invalid. Received: " + tag);
                case 3:
                    if ("layout/adapter_item_article_content_0".equals(tag)) {
                        return new ArticleEditorBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_article_content is invalid. Received: " + tag);
                case 4:
                    if ("layout/adapter_item_article_divider_0".equals(tag)) {
                        return new LiSymbolViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_article_divider is invalid. Received: " + tag);
                case 5:
                    if ("layout/adapter_item_article_hidden_separator_0".equals(tag)) {
                        return new AdapterItemArticleHiddenSeparatorBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_article_hidden_separator is invalid. Received: " + tag);
                case 6:
                    if ("layout/adapter_item_article_image_0".equals(tag)) {
                        return new AttachmentImageItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_article_image is invalid. Received: " + tag);
                case 7:
                    if ("layout/adapter_item_article_multi_image_0".equals(tag)) {
                        return new AdapterItemArticleMultiImageBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_article_multi_image is invalid. Received: " + tag);
                case 8:
                    if ("layout/adapter_item_article_poll_add_0".equals(tag)) {
                        return new AddPollOptionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_article_poll_add is invalid. Received: " + tag);
                case 9:
                    if ("layout/adapter_item_article_poll_option_0".equals(tag)) {
                        return new AdapterItemArticlePollOptionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_article_poll_option is invalid. Received: " + tag);
                case 10:
                    if ("layout/adapter_item_article_poll_timer_0".equals(tag)) {
                        return new AdapterItemArticlePollTimerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_article_poll_timer is invalid. Received: " + tag);
                case 11:
                    if ("layout/adapter_item_article_title_0".equals(tag)) {
                        return new AdapterItemArticleTitleBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_article_title is invalid. Received: " + tag);
                case 12:
                    if ("layout/adapter_item_article_video_0".equals(tag)) {
                        return new AttachmentItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_article_video is invalid. Received: " + tag);
                // Binding class names do not always follow the layout name; here
                // adapter_item_article_youtube yields PublisherPanelBinding. The case list, not
                // the class name, shows which binding each layout produces.
                case 13:
                    if ("layout/adapter_item_article_youtube_0".equals(tag)) {
                        return new PublisherPanelBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_article_youtube is invalid. Received: " + tag);
                case 14:
                    if ("layout/adapter_item_feature_extend_0".equals(tag)) {
                        return new FeatureItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_feature_extend is invalid. Received: " + tag);
                case 15:
                    if ("layout/adapter_item_image_cover_0".equals(tag)) {
                        return new AttachmentItemBinding3(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_image_cover is invalid. Received: " + tag);
                case 16:
                    if ("layout/adapter_item_image_select_cover_0".equals(tag)) {
                        return new ClickableFrameBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_image_select_cover is invalid. Received: " + tag);
                case 17:
                    if ("layout/dialog_delete_image_0".equals(tag)) {
                        return new DeleteItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_delete_image is invalid. Received: " + tag);
                case 18:
                    if ("layout/dialog_selected_circle_0".equals(tag)) {
                        return new DialogSelectedCircleBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_selected_circle is invalid. Received: " + tag);
                case 19:
                    if ("layout/dialog_selected_circle_tab_0".equals(tag)) {
                        return new PlaceholderDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_selected_circle_tab is invalid. Received: " + tag);
                case 20:
                    if ("layout/dialog_selected_poll_time_0".equals(tag)) {
                        return new DialogSelectedPollTimeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_selected_poll_time is invalid. Received: " + tag);
                case 21:
                    if ("layout/fragment_circle_category_list_0".equals(tag)) {
                        return new TabPagerLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_circle_category_list is invalid. Received: " + tag);
                case 22:
                    if ("layout/fragment_circle_flair_list_0".equals(tag)) {
                        return new FragmentCircleFlairListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_circle_flair_list is invalid. Received: " + tag);
                case 23:
                    if ("layout/fragment_circle_info_list_0".equals(tag)) {
                        return new FragmentCircleInfoListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_circle_info_list is invalid. Received: " + tag);
                case 24:
                    if ("layout/fragment_circle_select_list_0".equals(tag)) {
                        return new CircleSelectSearchBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_circle_select_list is invalid. Received: " + tag);
                case 25:
                    if ("layout/fragment_common_post_0".equals(tag)) {
                        return new FragmentCommonPostBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_common_post is invalid. Received: " + tag);
                case 26:
                    if ("layout/fragment_settings_advance_list_0".equals(tag)) {
                        return new FragmentSettingsAdvanceListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_settings_advance_list is invalid. Received: " + tag);
                case 27:
                    if ("layout/fragment_settings_advance_panel_0".equals(tag)) {
                        return new SettingsContainerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_settings_advance_panel is invalid. Received: " + tag);
                case 28:
                    if ("layout/fragment_settings_switch_ai_0".equals(tag)) {
                        return new FragmentSettingsSwitchAiBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_settings_switch_ai is invalid. Received: " + tag);
                case 29:
                    if ("layout/fragment_threads_cover_0".equals(tag)) {
                        return new FragmentThreadsCoverBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_threads_cover is invalid. Received: " + tag);
                case 30:
                    if ("layout/item_circle_info_0".equals(tag)) {
                        return new ItemCircleInfoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_circle_info is invalid. Received: " + tag);
                case 31:
                    if ("layout/item_flair_info_0".equals(tag)) {
                        return new FlairSelectionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_flair_info is invalid. Received: " + tag);
                case 32:
                    if ("layout/item_image_picker_0".equals(tag)) {
                        return new ItemImagePickerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_image_picker is invalid. Received: " + tag);
                case 33:
                    if ("layout/item_settings_info_0".equals(tag)) {
                        return new ItemSettingsInfoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_settings_info is invalid. Received: " + tag);
                case 34:
                    if ("layout/item_topic_list_recommend_0".equals(tag)) {
                        return new TopicItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_topic_list_recommend is invalid. Received: " + tag);
                case 35:
                    if ("layout/item_topic_list_selected_0".equals(tag)) {
                        return new TopicItemBinding3(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_topic_list_selected is invalid. Received: " + tag);
                case 36:
                    if ("layout/layout_editor_float_0".equals(tag)) {
                        return new EditorInsertBarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_editor_float is invalid. Received: " + tag);
                case 37:
                    if ("layout/layout_threads_cover_0".equals(tag)) {
                        return new LayoutThreadsCoverBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_threads_cover is invalid. Received: " + tag);
                // Case 38 matches the highest local number in layoutIds, and each number from 1 to
                // 38 has exactly one case.
                case 38:
                    if ("layout/layout_threads_no_cover_0".equals(tag)) {
                        return new LayoutThreadsNoCoverBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_threads_no_cover is invalid. Received: " + tag);
                // Reached only for a positive local number that has no case. With the current
                // tables, every number from 1 to 38 has a case.
                default:
                    return null;
            }
        }
        // Unknown layout id: no tag is read and no binding is built.
        return null;
    }

    /**
     * Maps a root-view tag back to its R.layout id. A null tag returns 0 before the map is
     * touched, and an unknown tag also returns 0 because HashMap.get gives null. Example:
     * "layout/item_image_picker_0" returns R.layout.item_image_picker, while "item_image_picker",
     * without the prefix and suffix, returns 0.
     */
    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // The assignment inside the condition runs only when tag is non-null, because || skips its
        // right side once the left side is true.
        if (tag == null || (tmpVal = LayoutTagIdMap.layoutTagIds.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    /**
     * Variant for a layout whose root consists of several views. This method never builds a
     * binding. It returns null when the array is null or empty, when the layout is not in
     * layoutIds, or when the first view carries a tag.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The checks run left to right, so views[0] is read only after the array is known to be
        // non-empty and the layout is known to be one of this class's.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        // Reached only for a known layout whose first view has no tag, matching the tag
        // requirement of the single-view getDataBinder.
        throw new RuntimeException("view must have a tag");
    }
}
