/*
 * Maps this module's data-bound layouts to their binding classes for the data binding library. A
 * layout resource id is first turned into a small internal number (1 to 18) through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then switches on that number, checks the root view's
 * tag against the expected "layout/<name>_0" string and builds the matching binding. getLayoutId
 * runs the reverse path, from tag string back to resource id, and convertBrIdToString turns a
 * bindable-property id into its name. collectDependencies returns the mappers of other modules,
 * and all tables are static and filled once in static initialisers.
 */
package com.ixlalor.community.social;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.ActivityChatBindingImpl;
import databinding.ActivityCommunityMessageBindingImpl;
import databinding.FragmentChatBindingImpl;
import databinding.FragmentCommunityMessageBindingImpl;
import databinding.FragmentMessageBindingImpl;
import databinding.FragmentNavHostSocialBindingImpl;
import databinding.FragmentSocialBindingImpl;
import databinding.FragmentSystemMessageBindingImpl;
import databinding.LayoutItemChatNormalMineBindingImpl;
import databinding.LayoutItemChatNormalOtherBindingImpl;
import databinding.LayoutItemConversationBindingImpl;
import databinding.LayoutItemEmptyBindingImpl;
import databinding.LayoutItemFollewMessageContentBindingImpl;
import databinding.LayoutItemHeaderBindingImpl;
import databinding.LayoutItemMessageContentBindingImpl;
import databinding.LayoutItemSimapleLikedMessageContentBindingImpl;
import databinding.LayoutItemSimpleMessageContentBindingImpl;
import databinding.LayoutItemSystemMessageBindingImpl;

/**
 * Keeps no per-instance state; every answer comes from the static tables, so any number of
 * instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Internal layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key,
     * so 0 stays free to mean that a layout is not one of this module's. Each constant must stay
     * unique and match exactly one case in getDataBinder.
     */
    private static final int LAYOUT_ACTIVITYCHAT = 1;

    private static final int LAYOUT_ACTIVITYCOMMUNITYMESSAGE = 2;

    private static final int LAYOUT_FRAGMENTCHAT = 3;

    private static final int LAYOUT_FRAGMENTCOMMUNITYMESSAGE = 4;

    private static final int LAYOUT_FRAGMENTMESSAGE = 5;

    private static final int LAYOUT_FRAGMENTNAVHOSTSOCIAL = 6;

    private static final int LAYOUT_FRAGMENTSOCIAL = 7;

    private static final int LAYOUT_FRAGMENTSYSTEMMESSAGE = 8;

    private static final int LAYOUT_LAYOUTITEMCHATNORMALMINE = 9;

    private static final int LAYOUT_LAYOUTITEMCHATNORMALOTHER = 10;

    private static final int LAYOUT_LAYOUTITEMCONVERSATION = 11;

    private static final int LAYOUT_LAYOUTITEMEMPTY = 12;

    private static final int LAYOUT_LAYOUTITEMFOLEWMESSAGECONTENT = 13;

    private static final int LAYOUT_LAYOUTITEMHEADER = 14;

    private static final int LAYOUT_LAYOUTITEMMESSAGECONTENT = 15;

    private static final int LAYOUT_LAYOUTITEMSIMAPLELIKEDMESSAGECONTENT = 16;

    private static final int LAYOUT_LAYOUTITEMSIMPLEMESSAGECONTENT = 17;

    private static final int LAYOUT_LAYOUTITEMSYSTEMMESSAGE = 18;

    /**
     * Keyed by R.layout resource id and valued by the internal numbers above; capacity 18 matches
     * the eighteen entries put below. A layout added to this module needs an entry here, a
     * constant, a switch case and a tag entry in InnerLayoutIdLookup, or getDataBinder returns
     * null for it.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

    static {
        // Resource ids are large, scattered integers rather than small indexes, which is why a
        // sparse map is used instead of indexing an array.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_community_message, LAYOUT_ACTIVITYCOMMUNITYMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat, LAYOUT_FRAGMENTCHAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_community_message, LAYOUT_FRAGMENTCOMMUNITYMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nav_host_social, LAYOUT_FRAGMENTNAVHOSTSOCIAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_social, LAYOUT_FRAGMENTSOCIAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_system_message, LAYOUT_FRAGMENTSYSTEMMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_chat_normal_mine, LAYOUT_LAYOUTITEMCHATNORMALMINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_chat_normal_other, LAYOUT_LAYOUTITEMCHATNORMALOTHER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_conversation, LAYOUT_LAYOUTITEMCONVERSATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_empty, LAYOUT_LAYOUTITEMEMPTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_follew_message_content, LAYOUT_LAYOUTITEMFOLEWMESSAGECONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_header, LAYOUT_LAYOUTITEMHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_message_content, LAYOUT_LAYOUTITEMMESSAGECONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_simaple_liked_message_content, LAYOUT_LAYOUTITEMSIMAPLELIKEDMESSAGECONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_simple_message_content, LAYOUT_LAYOUTITEMSIMPLEMESSAGECONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_system_message, LAYOUT_LAYOUTITEMSYSTEMMESSAGE);
    }

    /**
     * Builds the binding for a single-root layout. Example: R.layout.fragment_chat maps to 3, the
     * root view's tag must equal "layout/fragment_chat_0", and a FragmentChatBindingImpl is
     * returned; any other tag throws IllegalArgumentException naming fragment_chat and the
     * received tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int localizedLayoutId) {
        // An unknown id gives 0 from the sparse array, which skips the whole block and reaches the
        // final null return.
        int layoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(localizedLayoutId);
        if (layoutId > 0) {
            // The root tag confirms that the inflated view really is the expected layout before a
            // binding class is built on it.
            Object tag = view.getTag();
            // The missing-tag check runs only for known layouts, so an unknown layout with no tag
            // still returns null instead of throwing.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case either returns a new binding or throws, so no case falls through into the
            // next one.
            switch(layoutId) {
                case  LAYOUT_ACTIVITYCHAT: {
                    // equals is called on the string literal, so a tag that is not a String fails
                    // the match and reaches the throw instead of causing a cast error.
                    if ("layout/activity_chat_0".equals(tag)) {
                        return new ActivityChatBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCOMMUNITYMESSAGE: {
                    if ("layout/activity_community_message_0".equals(tag)) {
                        return new ActivityCommunityMessageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_community_message is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCHAT: {
                    if ("layout/fragment_chat_0".equals(tag)) {
                        return new FragmentChatBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCOMMUNITYMESSAGE: {
                    if ("layout/fragment_community_message_0".equals(tag)) {
                        return new FragmentCommunityMessageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_community_message is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMESSAGE: {
                    if ("layout/fragment_message_0".equals(tag)) {
                        return new FragmentMessageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTNAVHOSTSOCIAL: {
                    if ("layout/fragment_nav_host_social_0".equals(tag)) {
                        return new FragmentNavHostSocialBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_nav_host_social is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSOCIAL: {
                    if ("layout/fragment_social_0".equals(tag)) {
                        return new FragmentSocialBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_social is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSYSTEMMESSAGE: {
                    if ("layout/fragment_system_message_0".equals(tag)) {
                        return new FragmentSystemMessageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_system_message is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTITEMCHATNORMALMINE: {
                    if ("layout/layout_item_chat_normal_mine_0".equals(tag)) {
                        return new LayoutItemChatNormalMineBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_chat_normal_mine is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTITEMCHATNORMALOTHER: {
                    if ("layout/layout_item_chat_normal_other_0".equals(tag)) {
                        return new LayoutItemChatNormalOtherBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_chat_normal_other is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTITEMCONVERSATION: {
                    if ("layout/layout_item_conversation_0".equals(tag)) {
                        return new LayoutItemConversationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_conversation is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTITEMEMPTY: {
                    if ("layout/layout_item_empty_0".equals(tag)) {
                        return new LayoutItemEmptyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_empty is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTITEMFOLEWMESSAGECONTENT: {
                    if ("layout/layout_item_follew_message_content_0".equals(tag)) {
                        return new LayoutItemFollewMessageContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_follew_message_content is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTITEMHEADER: {
                    if ("layout/layout_item_header_0".equals(tag)) {
                        return new LayoutItemHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_header is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTITEMMESSAGECONTENT: {
                    if ("layout/layout_item_message_content_0".equals(tag)) {
                        return new LayoutItemMessageContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_message_content is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTITEMSIMAPLELIKEDMESSAGECONTENT: {
                    if ("layout/layout_item_simaple_liked_message_content_0".equals(tag)) {
                        return new LayoutItemSimapleLikedMessageContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_simaple_liked_message_content is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTITEMSIMPLEMESSAGECONTENT: {
                    if ("layout/layout_item_simple_message_content_0".equals(tag)) {
                        return new LayoutItemSimpleMessageContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_simple_message_content is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTITEMSYSTEMMESSAGE: {
                    if ("layout/layout_item_system_message_0".equals(tag)) {
                        return new LayoutItemSystemMessageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_system_message is invalid. Received: " + tag);
                }
            }
        }
        // Null tells the caller that this mapper does not own the layout.
        return null;
    }

    /**
     * Reverse lookup from a root tag to its resource id, for example "layout/fragment_social_0" to
     * R.layout.fragment_social.
     */
    @Override
    public int getLayoutId(String tag) {
        // Null and unmatched tags both return 0, the same "unknown" value that the internal lookup
        // table uses.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // HashMap.get returns null for a missing key, so the null check is what keeps the unboxing
        // from throwing NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Multi-root variant. None of this module's layouts has a case here, so a known layout whose
     * first view is tagged and an unknown layout both end in null. Only a known layout whose first
     * view lacks a tag throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Guarding a null or empty array first means views[0] below is always readable.
        if (views == null || views.length == 0) {
            return null;
        }
        // Reads the same resource-id table as the single-view method; a result of 0 skips the tag
        // check entirely.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Turns a bindable-property id into its name, for example 7 into "item"; ids outside 0 to 25
     * return null from the SparseArray.
     */
    @Override
    public String convertBrIdToString(int localizedId) {
        String tmpVal = InnerBrLookup.sKeys.get(localizedId);
        return tmpVal;
    }

    /**
     * Returns the mappers of the other modules this one depends on, so their layouts and property
     * ids can be resolved alongside this module's. Capacity 4 matches the four entries, and a
     * fresh list is built on each call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.ixlalor.community.common.DataBinderMapperImpl());
        result.add(new com.ixlalor.community.common.ui.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder for the property-name table; as a nested static class, its initialiser runs on first
     * use of sKeys, not when the outer class loads.
     */
    private static class InnerBrLookup {

        /**
         * Capacity 26 matches the ids 0 to 25 put below.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(26);

        static {
            // Id 0 is "_all", the entry for refreshing every property at once; the remaining ids
            // follow the names in alphabetical order.
            sKeys.put(0, "_all");
            sKeys.put(1, "album");
            sKeys.put(2, "applyHighlight");
            sKeys.put(3, "data");
            sKeys.put(4, "galleryViewModel");
            sKeys.put(5, "handler");
            sKeys.put(6, "immersionHandler");
            sKeys.put(7, "item");
            sKeys.put(8, "loadState");
            sKeys.put(9, "media");
            sKeys.put(10, "mediaSelectionTracker");
            sKeys.put(11, "now");
            sKeys.put(12, "onRetry");
            sKeys.put(13, "originalImageSupport");
            sKeys.put(14, "owner");
            sKeys.put(15, "position");
            sKeys.put(16, "postCount");
            sKeys.put(17, "selected");
            sKeys.put(18, "showCircleEntrance");
            sKeys.put(19, "state");
            sKeys.put(20, "states");
            sKeys.put(21, "uiModel");
            sKeys.put(22, "userInfo");
            sKeys.put(23, "userMedals");
            sKeys.put(24, "viewHolder");
            sKeys.put(25, "viewModel");
        }
    }

    /**
     * Tag-to-resource map read only by getLayoutId. Its keys are the same strings that
     * getDataBinder compares against, so a rename must be made in both places or the two paths
     * disagree.
     */
    private static class InnerLayoutIdLookup {

        /**
         * Capacity 18 matches both the eighteen entries below and the size of
         * INTERNAL_LAYOUT_ID_LOOKUP.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

        static {
            // Each key is "layout/" plus the layout name plus "_0", the exact form that
            // getDataBinder expects on a root view.
            sKeys.put("layout/activity_chat_0", R.layout.activity_chat);
            sKeys.put("layout/activity_community_message_0", R.layout.activity_community_message);
            sKeys.put("layout/fragment_chat_0", R.layout.fragment_chat);
            sKeys.put("layout/fragment_community_message_0", R.layout.fragment_community_message);
            sKeys.put("layout/fragment_message_0", R.layout.fragment_message);
            sKeys.put("layout/fragment_nav_host_social_0", R.layout.fragment_nav_host_social);
            sKeys.put("layout/fragment_social_0", R.layout.fragment_social);
            sKeys.put("layout/fragment_system_message_0", R.layout.fragment_system_message);
            sKeys.put("layout/layout_item_chat_normal_mine_0", R.layout.layout_item_chat_normal_mine);
            sKeys.put("layout/layout_item_chat_normal_other_0", R.layout.layout_item_chat_normal_other);
            sKeys.put("layout/layout_item_conversation_0", R.layout.layout_item_conversation);
            sKeys.put("layout/layout_item_empty_0", R.layout.layout_item_empty);
            sKeys.put("layout/layout_item_follew_message_content_0", R.layout.layout_item_follew_message_content);
            sKeys.put("layout/layout_item_header_0", R.layout.layout_item_header);
            sKeys.put("layout/layout_item_message_content_0", R.layout.layout_item_message_content);
            sKeys.put("layout/layout_item_simaple_liked_message_content_0", R.layout.layout_item_simaple_liked_message_content);
            sKeys.put("layout/layout_item_simple_message_content_0", R.layout.layout_item_simple_message_content);
            sKeys.put("layout/layout_item_system_message_0", R.layout.layout_item_system_message);
        }
    }
}
