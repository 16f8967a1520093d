package com.oplus.community.social;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalreren.perftest.FragmentChatBindingImpl;
import com.dalreren.perftest.LayoutItemChatImgMineBindingImpl;
import com.dalreren.perftest.MessageContentBinding;
import com.dalreren.perftest.UserInfoItemBinding;
import com.dalreren.perftest.FragmentCommunityMessageBindingImpl;
import com.dalreren.perftest.MessageItemBinding;
import com.dalreren.perftest.LayoutItemConversationBindingImpl;
import com.dalreren.perftest.SingleTextBindingImpl;
import com.dalreren.perftest.MessageTabsBinding;
import com.dalreren.perftest.LayoutItemFollewMessageContentBindingImpl;
import com.dalreren.perftest.FragmentSocialBindingImpl;
import com.dalreren.perftest.ActivityChatBindingImpl;
import com.dalreren.perftest.LayoutItemHeaderBindingImpl;
import com.dalreren.perftest.MessageItemBinding3;
import com.dalreren.perftest.LayoutItemSystemMessageBindingImpl;
import com.dalreren.perftest.NestedNavHostBinding;
import com.dalreren.perftest.RefreshListBinding;
import com.dalreren.perftest.ActivityCommunityMessageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data binding mapper for the social module: turns a layout resource id plus its inflated root
 * view into the matching generated binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local layout keys run 1..18; 0 is reserved because SparseIntArray returns 0 for a missing
     * key, which the "> 0" checks treat as "not ours".
     */
    private static final int LAYOUT_ACTIVITYCHAT = 1;

    private static final int LAYOUT_ACTIVITYCOMMUNITYMESSAGE = 2;

    private static final int LAYOUT_FRAGMENTCHAT = 3;

    private static final int LAYOUT_FRAGMENTCOMMUNITYMESSAGE = 4;

    private static final int LAYOUT_FRAGMENTMESSAGE = 5;

    private static final int LAYOUT_FRAGMENTNAVHOSTSOCIAL = 6;

    private static final int LAYOUT_FRAGMENTSOCIAL = 7;

    private static final int LAYOUT_FRAGMENTSYSTEMMESSAGE = 8;

    private static final int LAYOUT_LAYOUTITEMCHATIMGMINE = 9;

    private static final int LAYOUT_LAYOUTITEMCHATIMGOTHER = 10;

    private static final int LAYOUT_LAYOUTITEMCHATNORMALMINE = 11;

    private static final int LAYOUT_LAYOUTITEMCHATNORMALOTHER = 12;

    private static final int LAYOUT_LAYOUTITEMCONVERSATION = 13;

    private static final int LAYOUT_LAYOUTITEMEMPTY = 14;

    private static final int LAYOUT_LAYOUTITEMFOLEWMESSAGECONTENT = 15;

    private static final int LAYOUT_LAYOUTITEMHEADER = 16;

    private static final int LAYOUT_LAYOUTITEMMESSAGECONTENT = 17;

    private static final int LAYOUT_LAYOUTITEMSYSTEMMESSAGE = 18;

    /**
     * Maps resource ids from R$layout to the local keys above; capacity 18 matches the 18 entries
     * put in the static block.
     */
    private static final SparseIntArray bindingIds = new SparseIntArray(18);

    static {
        // Each layout registered here also needs a case in getDataBinder and a tag entry in
        // InnerLayoutIdLookup; missing one makes lookups return null or 0.
        bindingIds.put(R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
        bindingIds.put(R.layout.activity_community_message, LAYOUT_ACTIVITYCOMMUNITYMESSAGE);
        bindingIds.put(R.layout.fragment_chat, LAYOUT_FRAGMENTCHAT);
        bindingIds.put(R.layout.fragment_community_message, LAYOUT_FRAGMENTCOMMUNITYMESSAGE);
        bindingIds.put(R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
        bindingIds.put(R.layout.fragment_nav_host_social, LAYOUT_FRAGMENTNAVHOSTSOCIAL);
        bindingIds.put(R.layout.fragment_social, LAYOUT_FRAGMENTSOCIAL);
        bindingIds.put(R.layout.fragment_system_message, LAYOUT_FRAGMENTSYSTEMMESSAGE);
        bindingIds.put(R.layout.layout_item_chat_img_mine, LAYOUT_LAYOUTITEMCHATIMGMINE);
        bindingIds.put(R.layout.layout_item_chat_img_other, LAYOUT_LAYOUTITEMCHATIMGOTHER);
        bindingIds.put(R.layout.layout_item_chat_normal_mine, LAYOUT_LAYOUTITEMCHATNORMALMINE);
        bindingIds.put(R.layout.layout_item_chat_normal_other, LAYOUT_LAYOUTITEMCHATNORMALOTHER);
        bindingIds.put(R.layout.layout_item_conversation, LAYOUT_LAYOUTITEMCONVERSATION);
        bindingIds.put(R.layout.layout_item_empty, LAYOUT_LAYOUTITEMEMPTY);
        bindingIds.put(R.layout.layout_item_follew_message_content, LAYOUT_LAYOUTITEMFOLEWMESSAGECONTENT);
        bindingIds.put(R.layout.layout_item_header, LAYOUT_LAYOUTITEMHEADER);
        bindingIds.put(R.layout.layout_item_message_content, LAYOUT_LAYOUTITEMMESSAGECONTENT);
        bindingIds.put(R.layout.layout_item_system_message, LAYOUT_LAYOUTITEMSYSTEMMESSAGE);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 5 matches the mappers added; they cover layouts and binding ids defined in the
        // modules this one depends on.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.oplus.community.common.DataBinderMapperImpl());
        result.add(new com.oplus.community.common.ui.DataBinderMapperImpl());
        result.add(new com.oplus.community.sticker.DataBinderMapperImpl());
        result.add(new com.oplus.microfiche.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
        int layoutId) {
        // 0 here means the layout belongs to another module; the method then returns null so a
        // dependency mapper can be tried.
        int localizedLayoutId = bindingIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // Layouts registered above are binding layouts, so their root must carry the generated
            // tag; a null tag means the view was not inflated from that layout.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the "_0" tag of its own layout; any other tag throws, which
            // catches a view passed with the wrong layout id.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYCHAT: {
                    if ("layout/activity_chat_0".equals(tag)) {
                        return new ActivityChatBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCOMMUNITYMESSAGE: {
                    if ("layout/activity_community_message_0".equals(tag)) {
                        return new ActivityCommunityMessageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_community_message is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCHAT: {
                    if ("layout/fragment_chat_0".equals(tag)) {
                        return new FragmentChatBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCOMMUNITYMESSAGE: {
                    if ("layout/fragment_community_message_0".equals(tag)) {
                        return new FragmentCommunityMessageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_community_message is invalid. Received: " + tag);
                }
                // Binding class names need not follow the layout name: fragment_message is bound
                // by MessageTabsBinding, so check the constructed class before renaming either.
                case  LAYOUT_FRAGMENTMESSAGE: {
                    if ("layout/fragment_message_0".equals(tag)) {
                        return new MessageTabsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTNAVHOSTSOCIAL: {
                    if ("layout/fragment_nav_host_social_0".equals(tag)) {
                        return new NestedNavHostBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_nav_host_social is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSOCIAL: {
                    if ("layout/fragment_social_0".equals(tag)) {
                        return new FragmentSocialBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_social is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSYSTEMMESSAGE: {
                    if ("layout/fragment_system_message_0".equals(tag)) {
                        return new RefreshListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_system_message is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTITEMCHATIMGMINE: {
                    if ("layout/layout_item_chat_img_mine_0".equals(tag)) {
                        return new LayoutItemChatImgMineBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_chat_img_mine is invalid. Received: " + tag);
                }
                // layout_item_chat_img_other is bound by MessageContentBinding, not a class named
                // after the layout.
                case  LAYOUT_LAYOUTITEMCHATIMGOTHER: {
                    if ("layout/layout_item_chat_img_other_0".equals(tag)) {
                        return new MessageContentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_chat_img_other is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTITEMCHATNORMALMINE: {
                    if ("layout/layout_item_chat_normal_mine_0".equals(tag)) {
                        return new UserInfoItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_chat_normal_mine is invalid. Received: " + tag);
                }
                // layout_item_chat_normal_other is bound by MessageItemBinding, and its "mine"
                // counterpart by UserInfoItemBinding.
                case  LAYOUT_LAYOUTITEMCHATNORMALOTHER: {
                    if ("layout/layout_item_chat_normal_other_0".equals(tag)) {
                        return new MessageItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_chat_normal_other is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTITEMCONVERSATION: {
                    if ("layout/layout_item_conversation_0".equals(tag)) {
                        return new LayoutItemConversationBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_conversation is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTITEMEMPTY: {
                    if ("layout/layout_item_empty_0".equals(tag)) {
                        return new SingleTextBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_empty is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTITEMFOLEWMESSAGECONTENT: {
                    if ("layout/layout_item_follew_message_content_0".equals(tag)) {
                        return new LayoutItemFollewMessageContentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_follew_message_content is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTITEMHEADER: {
                    if ("layout/layout_item_header_0".equals(tag)) {
                        return new LayoutItemHeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_header is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTITEMMESSAGECONTENT: {
                    if ("layout/layout_item_message_content_0".equals(tag)) {
                        return new MessageItemBinding3(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_message_content is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTITEMSYSTEMMESSAGE: {
                    if ("layout/layout_item_system_message_0".equals(tag)) {
                        return new LayoutItemSystemMessageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_system_message is invalid. Received: " + tag);
                }
            }
        }
        // Also reached when the switch has no case for a positive key, which would silently yield
        // null.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
        int layoutId) {
        // Empty or null arrays are reported as unhandled instead of indexing views[0].
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = bindingIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // No multi-root layouts are registered, so matched ids still end in null here.
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null tag maps to 0, the same value as an unknown tag.
        if (tag == null) {
            return 0;
        }
        // Inverse of the tag checks in getDataBinder: "layout/<name>_0" maps back to the resource
        // id, e.g. "layout/activity_chat_0" to R.layout.activity_chat.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for ids outside 0..28.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    private static class InnerBrLookup {
        /**
         * Ids 0..28 are dense and alphabetical after "_all"; adding a name shifts later ids, e.g.
         * "label" at 9 moves "loadState" to 10 compared with the search history module.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(29);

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
            sKeys.put(9, "label");
            sKeys.put(10, "loadState");
            sKeys.put(11, "media");
            sKeys.put(12, "mediaSelectionTracker");
            sKeys.put(13, "noticeInfo");
            sKeys.put(14, "now");
            sKeys.put(15, "onRetry");
            sKeys.put(16, "originalImageSupport");
            sKeys.put(17, "owner");
            sKeys.put(18, "position");
            sKeys.put(19, "selected");
            sKeys.put(20, "showCircleEntrance");
            sKeys.put(21, "sortType");
            sKeys.put(22, "state");
            sKeys.put(23, "states");
            sKeys.put(24, "sticker");
            sKeys.put(25, "topic");
            sKeys.put(26, "uiModel");
            sKeys.put(27, "viewHolder");
            sKeys.put(28, "viewModel");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * Capacity 18 matches the tags registered; each tag string must equal the one checked in
         * getDataBinder.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

        static {
            sKeys.put("layout/activity_chat_0", R.layout.activity_chat);
            sKeys.put("layout/activity_community_message_0", R.layout.activity_community_message);
            sKeys.put("layout/fragment_chat_0", R.layout.fragment_chat);
            sKeys.put("layout/fragment_community_message_0", R.layout.fragment_community_message);
            sKeys.put("layout/fragment_message_0", R.layout.fragment_message);
            sKeys.put("layout/fragment_nav_host_social_0", R.layout.fragment_nav_host_social);
            sKeys.put("layout/fragment_social_0", R.layout.fragment_social);
            sKeys.put("layout/fragment_system_message_0", R.layout.fragment_system_message);
            sKeys.put("layout/layout_item_chat_img_mine_0", R.layout.layout_item_chat_img_mine);
            sKeys.put("layout/layout_item_chat_img_other_0", R.layout.layout_item_chat_img_other);
            sKeys.put("layout/layout_item_chat_normal_mine_0", R.layout.layout_item_chat_normal_mine);
            sKeys.put("layout/layout_item_chat_normal_other_0", R.layout.layout_item_chat_normal_other);
            sKeys.put("layout/layout_item_conversation_0", R.layout.layout_item_conversation);
            sKeys.put("layout/layout_item_empty_0", R.layout.layout_item_empty);
            sKeys.put("layout/layout_item_follew_message_content_0", R.layout.layout_item_follew_message_content);
            sKeys.put("layout/layout_item_header_0", R.layout.layout_item_header);
            sKeys.put("layout/layout_item_message_content_0", R.layout.layout_item_message_content);
            sKeys.put("layout/layout_item_system_message_0", R.layout.layout_item_system_message);
        }
    }
}
