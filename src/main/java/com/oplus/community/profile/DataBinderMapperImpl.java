/*
 * Resolves Android data-binding requests for this module's layouts: it turns a root view's tag
 * string into a layout resource ID, and a layout resource ID plus its tagged view or views into
 * the matching binding object. Two static tables drive the lookups. LayoutIdMap.layoutTags maps
 * tag strings to R.layout IDs for getLayoutId. layoutIds maps each R.layout ID to a local number
 * from 1 to 49, and both getDataBinder overloads switch on that number. Each switch case confirms
 * the view's tag before it builds the binding. collectDependencies names the other modules'
 * mappers, and convertBrIdToString turns binding property indexes back into names.
 */
package com.oplus.community.profile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalreren.perftest.AboutActivityBinding;
import com.dalreren.perftest.AccountSettingsActivityBinding;
import com.dalreren.perftest.ActivityDraftsBinding;
import com.dalreren.perftest.ActivityLanguageListBinding;
import com.dalreren.perftest.ActivityOfficialGroupBinding;
import com.dalreren.perftest.ActivityOfficialGroupDetailBinding;
import com.dalreren.perftest.BlackListBindingImpl;
import com.dalreren.perftest.BlackListItemBinding;
import com.dalreren.perftest.ConfirmDialogBinding;
import com.dalreren.perftest.ContentListBinding;
import com.dalreren.perftest.DraftsListBinding;
import com.dalreren.perftest.EditProfileActivityBinding;
import com.dalreren.perftest.FollowersActivityBinding;
import com.dalreren.perftest.FollowersFragmentBinding;
import com.dalreren.perftest.FollowersItemBinding;
import com.dalreren.perftest.FollowingActivityBinding;
import com.dalreren.perftest.FollowingFragmentBinding;
import com.dalreren.perftest.FollowingItemBinding;
import com.dalreren.perftest.FragmentEditProfileBinding;
import com.dalreren.perftest.FragmentLanguageListBinding;
import com.dalreren.perftest.FragmentNavHostProfileBinding;
import com.dalreren.perftest.ItemMessageBlockUserBinding;
import com.dalreren.perftest.ItemProfileBannerBinding;
import com.dalreren.perftest.ItemServiceIconBinding;
import com.dalreren.perftest.ItemServiceIconBinding2;
import com.dalreren.perftest.ItemSiteSelectionBinding;
import com.dalreren.perftest.LanguageItemBinding;
import com.dalreren.perftest.LayoutDraftContentBinding;
import com.dalreren.perftest.LayoutUserCommentListBinding;
import com.dalreren.perftest.MessageSettingsActivityBinding;
import com.dalreren.perftest.MessageSettingsFragmentBinding;
import com.dalreren.perftest.NotificationSettingsActivityBinding;
import com.dalreren.perftest.OfficialGroupDetailHeaderBinding;
import com.dalreren.perftest.OfficialGroupDetailItemBinding;
import com.dalreren.perftest.OfficialGroupQrBinding;
import com.dalreren.perftest.LayoutUserHeaderItemBinding;
import com.dalreren.perftest.FragmentProfileBinding;
import com.dalreren.perftest.LayoutHomeProfileHeaderItemBinding;
import com.dalreren.perftest.ProfileToolbarBinding;
import com.dalreren.perftest.RecyclerviewBinding;
import com.dalreren.perftest.ServiceListBinding;
import com.dalreren.perftest.SettingsAboutBinding;
import com.dalreren.perftest.SiteSelectionItemBindingImpl;
import com.dalreren.perftest.TabPagerBinding;
import com.dalreren.perftest.LayoutDraftHeaderBinding;
import com.dalreren.perftest.ToolbarContainerBinding;
import com.dalreren.perftest.ToolbarContainerBinding2;
import com.dalreren.perftest.ToolbarContainerBinding3;
import com.dalreren.perftest.UserProfileActivityBinding;
import com.dalreren.perftest.UserProfileToolbarBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** DataBinderMapperImpl extends a util class that maps layout IDs to layouts available in the specified module. */
public class DataBinderMapperImpl extends DataBinderMapper
{
    /**
     * Maps an R.layout ID to a local number from 1 to 49, which the getDataBinder switches use as
     * case labels. SparseIntArray.get returns 0 for an absent key, and no stored value is 0, so a
     * result of 0 means the layout does not belong to this mapper. A layout added here needs a new
     * number, a matching case in getDataBinder, and its tag string in LayoutIdMap, or lookups for
     * it fail.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(49);

    /**
     * Holds the tag-to-layout table in its own nested class, so the table is filled by its static
     * block only when getLayoutId first reads it, not when DataBinderMapperImpl is loaded.
     */
    private static class LayoutIdMap {
        /**
         * Keys are the exact strings expected as root-view tags, with a resource-folder prefix and
         * an "_0" suffix. Values are R.layout IDs. There are 50 entries for 49 layouts, because
         * layout_user_header_item appears under two folder prefixes.
         */
        static final HashMap<String, Integer> layoutTags = new HashMap<>(50);

        static {
            layoutTags.put("layout/about_activity_0", R.layout.about_activity);
            layoutTags.put("layout/about_fragment_0", R.layout.about_fragment);
            layoutTags.put("layout/account_settings_activity_0", R.layout.account_settings_activity);
            layoutTags.put("layout/activity_drafts_0", R.layout.activity_drafts);
            layoutTags.put("layout/activity_language_list_0", R.layout.activity_language_list);
            layoutTags.put("layout/activity_official_group_0", R.layout.activity_official_group);
            layoutTags.put("layout/activity_official_group_detail_0", R.layout.activity_official_group_detail);
            layoutTags.put("layout/activity_open_source_0", R.layout.activity_open_source);
            layoutTags.put("layout/activity_site_list_0", R.layout.activity_site_list);
            layoutTags.put("layout/black_list_activity_0", R.layout.black_list_activity);
            layoutTags.put("layout/black_list_fragment_0", R.layout.black_list_fragment);
            layoutTags.put("layout/black_list_item_0", R.layout.black_list_item);
            layoutTags.put("layout/dialog_edit_profile_layout_0", R.layout.dialog_edit_profile_layout);
            layoutTags.put("layout/edit_profile_activity_0", R.layout.edit_profile_activity);
            layoutTags.put("layout/followers_activity_0", R.layout.followers_activity);
            layoutTags.put("layout/followers_fragment_0", R.layout.followers_fragment);
            layoutTags.put("layout/followers_item_0", R.layout.followers_item);
            layoutTags.put("layout/following_activity_0", R.layout.following_activity);
            layoutTags.put("layout/following_fragment_0", R.layout.following_fragment);
            layoutTags.put("layout/following_item_0", R.layout.following_item);
            layoutTags.put("layout/fragment_drafts_0", R.layout.fragment_drafts);
            layoutTags.put("layout/fragment_edit_profile_0", R.layout.fragment_edit_profile);
            layoutTags.put("layout/fragment_language_list_0", R.layout.fragment_language_list);
            layoutTags.put("layout/fragment_nav_host_profile_0", R.layout.fragment_nav_host_profile);
            layoutTags.put("layout/fragment_official_group_0", R.layout.fragment_official_group);
            layoutTags.put("layout/fragment_official_group_detail_0", R.layout.fragment_official_group_detail);
            layoutTags.put("layout/fragment_official_group_sub_content_0", R.layout.fragment_official_group_sub_content);
            layoutTags.put("layout/fragment_profile_0", R.layout.fragment_profile);
            layoutTags.put("layout/fragment_site_list_0", R.layout.fragment_site_list);
            layoutTags.put("layout/item_message_block_user_0", R.layout.item_message_block_user);
            layoutTags.put("layout/item_profile_banner_0", R.layout.item_profile_banner);
            layoutTags.put("layout/item_service_icon_0", R.layout.item_service_icon);
            layoutTags.put("layout/item_service_page_0", R.layout.item_service_page);
            layoutTags.put("layout/item_site_selection_0", R.layout.item_site_selection);
            layoutTags.put("layout/language_item_0", R.layout.language_item);
            layoutTags.put("layout/layout_article_list_0", R.layout.layout_article_list);
            layoutTags.put("layout/layout_draft_content_0", R.layout.layout_draft_content);
            layoutTags.put("layout/layout_draft_header_0", R.layout.layout_draft_header);
            layoutTags.put("layout/layout_home_profile_header_item_0", R.layout.layout_home_profile_header_item);
            layoutTags.put("layout/layout_user_comment_list_0", R.layout.layout_user_comment_list);
            // The "layout-sw600dp" folder is the standard Android qualifier for screens whose
            // smallest width is at least 600dp. This key and the plain "layout" key on the next
            // line both resolve to R.layout.layout_user_header_item, so getLayoutId gives the same
            // ID whichever of the two tags the view carries.
            layoutTags.put("layout-sw600dp/layout_user_header_item_0", R.layout.layout_user_header_item);
            layoutTags.put("layout/layout_user_header_item_0", R.layout.layout_user_header_item);
            layoutTags.put("layout/message_settings_activity_0", R.layout.message_settings_activity);
            layoutTags.put("layout/message_settings_fragment_0", R.layout.message_settings_fragment);
            layoutTags.put("layout/notification_settings_activity_0", R.layout.notification_settings_activity);
            layoutTags.put("layout/official_group_detail_header_0", R.layout.official_group_detail_header);
            layoutTags.put("layout/official_group_detail_item_0", R.layout.official_group_detail_item);
            layoutTags.put("layout/settings_activity_0", R.layout.settings_activity);
            layoutTags.put("layout/user_id_activity_0", R.layout.user_id_activity);
            layoutTags.put("layout/user_profile_activity_0", R.layout.user_profile_activity);
        }
    }

    static {
        // Local numbers run from 1 to 49 in the order the layouts are added here, and each number
        // matches a case label in getDataBinder. For example, R.layout.about_activity maps to 1,
        // so case 1 handles it, and R.layout.user_profile_activity maps to 49.
        layoutIds.put(R.layout.about_activity, 1);
        layoutIds.put(R.layout.about_fragment, 2);
        layoutIds.put(R.layout.account_settings_activity, 3);
        layoutIds.put(R.layout.activity_drafts, 4);
        layoutIds.put(R.layout.activity_language_list, 5);
        layoutIds.put(R.layout.activity_official_group, 6);
        layoutIds.put(R.layout.activity_official_group_detail, 7);
        layoutIds.put(R.layout.activity_open_source, 8);
        layoutIds.put(R.layout.activity_site_list, 9);
        layoutIds.put(R.layout.black_list_activity, 10);
        layoutIds.put(R.layout.black_list_fragment, 11);
        layoutIds.put(R.layout.black_list_item, 12);
        layoutIds.put(R.layout.dialog_edit_profile_layout, 13);
        layoutIds.put(R.layout.edit_profile_activity, 14);
        layoutIds.put(R.layout.followers_activity, 15);
        layoutIds.put(R.layout.followers_fragment, 16);
        layoutIds.put(R.layout.followers_item, 17);
        layoutIds.put(R.layout.following_activity, 18);
        layoutIds.put(R.layout.following_fragment, 19);
        layoutIds.put(R.layout.following_item, 20);
        layoutIds.put(R.layout.fragment_drafts, 21);
        layoutIds.put(R.layout.fragment_edit_profile, 22);
        layoutIds.put(R.layout.fragment_language_list, 23);
        layoutIds.put(R.layout.fragment_nav_host_profile, 24);
        layoutIds.put(R.layout.fragment_official_group, 25);
        layoutIds.put(R.layout.fragment_official_group_detail, 26);
        layoutIds.put(R.layout.fragment_official_group_sub_content, 27);
        layoutIds.put(R.layout.fragment_profile, 28);
        layoutIds.put(R.layout.fragment_site_list, 29);
        layoutIds.put(R.layout.item_message_block_user, 30);
        layoutIds.put(R.layout.item_profile_banner, 31);
        layoutIds.put(R.layout.item_service_icon, 32);
        layoutIds.put(R.layout.item_service_page, 33);
        layoutIds.put(R.layout.item_site_selection, 34);
        layoutIds.put(R.layout.language_item, 35);
        layoutIds.put(R.layout.layout_article_list, 36);
        layoutIds.put(R.layout.layout_draft_content, 37);
        layoutIds.put(R.layout.layout_draft_header, 38);
        layoutIds.put(R.layout.layout_home_profile_header_item, 39);
        layoutIds.put(R.layout.layout_user_comment_list, 40);
        // This one number stands for both folder variants of the header-item layout. Case 41 in
        // getDataBinder therefore has to accept either tag string.
        layoutIds.put(R.layout.layout_user_header_item, 41);
        layoutIds.put(R.layout.message_settings_activity, 42);
        layoutIds.put(R.layout.message_settings_fragment, 43);
        layoutIds.put(R.layout.notification_settings_activity, 44);
        layoutIds.put(R.layout.official_group_detail_header, 45);
        layoutIds.put(R.layout.official_group_detail_item, 46);
        layoutIds.put(R.layout.settings_activity, 47);
        layoutIds.put(R.layout.user_id_activity, 48);
        layoutIds.put(R.layout.user_profile_activity, 49);
    }

    /**
     * Lists the binding mappers of the other modules this one depends on, so lookups for layouts
     * this mapper does not own can be handled by them.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 7 matches the seven mappers added below. Each call builds a new list and
        // new mapper instances.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
        // This entry is the data-binding library's own base-adapters mapper. The remaining six
        // belong to other modules of the program.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.oplus.community.account.DataBinderMapperImpl());
        result.add(new com.oplus.community.appupgrade.DataBinderMapperImpl());
        result.add(new com.oplus.community.common.DataBinderMapperImpl());
        result.add(new com.oplus.community.common.ui.DataBinderMapperImpl());
        result.add(new com.oplus.community.publisher.DataBinderMapperImpl());
        result.add(new com.oplus.microfiche.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a layout inflated as a single root view. It looks up the local number
     * for layoutId, checks that the root view's tag is the expected string for that number, and
     * constructs the binding class paired with it. It returns null for layouts this mapper does
     * not own, throws RuntimeException when the view has no tag, and throws
     * IllegalArgumentException when the tag does not match.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layout missing from layoutIds yields 0 here, the SparseIntArray default for absent
        // keys.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Every stored number from 1 to 49 has a case below, and each case either returns or
        // throws. So the final return null is reached only when layoutId is unknown to this
        // mapper.
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout is known to be ours, so a view from another
            // module's layout is never required to carry a tag here.
            final Object tag = view.getTag();
            // An untagged root view is an error only for layouts this mapper owns. An unknown
            // layout with an untagged view still returns null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The binding class in each case need not share the layout's name. For example,
            // about_fragment builds SettingsAboutBinding and settings_activity builds
            // ToolbarContainerBinding, so the pairing must be read from the case itself.
            switch(localizedLayoutId) {
                // For example, layoutId R.layout.about_activity gives local number 1. A root view
                // tagged "layout/about_activity_0" then gets an AboutActivityBinding, and any
                // other tag, such as "layout/about_fragment_0", throws with that tag in the
                // message.
                case  1: {
                    if ("layout/about_activity_0".equals(tag)) {
                        return new AboutActivityBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for about_activity is invalid. Received: " + tag);
                }
                // The tag text is compared with String.equals against an Object. A tag that is not
                // a String, even one whose text looks right, fails the check and throws.
                case  2: {
                    if ("layout/about_fragment_0".equals(tag)) {
                        return new SettingsAboutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for about_fragment is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/account_settings_activity_0".equals(tag)) {
                        return new AccountSettingsActivityBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for account_settings_activity is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/activity_drafts_0".equals(tag)) {
                        return new ActivityDraftsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_drafts is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/activity_language_list_0".equals(tag)) {
                        return new ActivityLanguageListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_language_list is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/activity_official_group_0".equals(tag)) {
                        return new ActivityOfficialGroupBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_official_group is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/activity_official_group_detail_0".equals(tag)) {
                        return new ActivityOfficialGroupDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_official_group_detail is invalid. Received: " + tag);
                }
                // activity_open_source is bound with ProfileToolbarBinding. The tag is still
                // checked against the layout's own name, not the class name.
                case  8: {
                    if ("layout/activity_open_source_0".equals(tag)) {
                        return new ProfileToolbarBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_open_source is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/activity_site_list_0".equals(tag)) {
                        return new ToolbarContainerBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_site_list is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/black_list_activity_0".equals(tag)) {
                        return new ToolbarContainerBinding3(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for black_list_activity is invalid. Received: " + tag);
                }
                // Besides the usual ...Binding classes, this case builds BlackListBindingImpl
                // directly. Case 29 does the same with SiteSelectionItemBindingImpl.
                case  11: {
                    if ("layout/black_list_fragment_0".equals(tag)) {
                        return new BlackListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for black_list_fragment is invalid. Received: " + tag);
                }
                case  12: {
                    if ("layout/black_list_item_0".equals(tag)) {
                        return new BlackListItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for black_list_item is invalid. Received: " + tag);
                }
                case  13: {
                    if ("layout/dialog_edit_profile_layout_0".equals(tag)) {
                        return new ConfirmDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_edit_profile_layout is invalid. Received: " + tag);
                }
                case  14: {
                    if ("layout/edit_profile_activity_0".equals(tag)) {
                        return new EditProfileActivityBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for edit_profile_activity is invalid. Received: " + tag);
                }
                case  15: {
                    if ("layout/followers_activity_0".equals(tag)) {
                        return new FollowersActivityBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for followers_activity is invalid. Received: " + tag);
                }
                case  16: {
                    if ("layout/followers_fragment_0".equals(tag)) {
                        return new FollowersFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for followers_fragment is invalid. Received: " + tag);
                }
                case  17: {
                    if ("layout/followers_item_0".equals(tag)) {
                        return new FollowersItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for followers_item is invalid. Received: " + tag);
                }
                case  18: {
                    if ("layout/following_activity_0".equals(tag)) {
                        return new FollowingActivityBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for following_activity is invalid. Received: " + tag);
                }
                case  19: {
                    if ("layout/following_fragment_0".equals(tag)) {
                        return new FollowingFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for following_fragment is invalid. Received: " + tag);
                }
                case  20: {
                    if ("layout/following_item_0".equals(tag)) {
                        return new FollowingItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for following_item is invalid. Received: " + tag);
                }
                case  21: {
                    if ("layout/fragment_drafts_0".equals(tag)) {
                        return new DraftsListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_drafts is invalid. Received: " + tag);
                }
                case  22: {
                    if ("layout/fragment_edit_profile_0".equals(tag)) {
                        return new FragmentEditProfileBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
                }
                case  23: {
                    if ("layout/fragment_language_list_0".equals(tag)) {
                        return new FragmentLanguageListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_language_list is invalid. Received: " + tag);
                }
                case  24: {
                    if ("layout/fragment_nav_host_profile_0".equals(tag)) {
                        return new FragmentNavHostProfileBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_nav_host_profile is invalid. Received: " + tag);
                }
                case  25: {
                    if ("layout/fragment_official_group_0".equals(tag)) {
                        return new TabPagerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_official_group is invalid. Received: " + tag);
                }
                case  26: {
                    if ("layout/fragment_official_group_detail_0".equals(tag)) {
                        return new OfficialGroupQrBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_official_group_detail is invalid. Received: " + tag);
                }
                case  27: {
                    if ("layout/fragment_official_group_sub_content_0".equals(tag)) {
                        return new ContentListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_official_group_sub_content is invalid. Received: " + tag);
                }
                case  28: {
                    if ("layout/fragment_profile_0".equals(tag)) {
                        return new FragmentProfileBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
                }
                case  29: {
                    if ("layout/fragment_site_list_0".equals(tag)) {
                        return new SiteSelectionItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_site_list is invalid. Received: " + tag);
                }
                case  30: {
                    if ("layout/item_message_block_user_0".equals(tag)) {
                        return new ItemMessageBlockUserBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_message_block_user is invalid. Received: " + tag);
                }
                case  31: {
                    if ("layout/item_profile_banner_0".equals(tag)) {
                        return new ItemProfileBannerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_profile_banner is invalid. Received: " + tag);
                }
                case  32: {
                    if ("layout/item_service_icon_0".equals(tag)) {
                        return new ItemServiceIconBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_service_icon is invalid. Received: " + tag);
                }
                case  33: {
                    if ("layout/item_service_page_0".equals(tag)) {
                        return new ServiceListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_service_page is invalid. Received: " + tag);
                }
                case  34: {
                    if ("layout/item_site_selection_0".equals(tag)) {
                        return new ItemSiteSelectionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_site_selection is invalid. Received: " + tag);
                }
                case  35: {
                    if ("layout/language_item_0".equals(tag)) {
                        return new LanguageItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for language_item is invalid. Received: " + tag);
                }
                case  36: {
                    if ("layout/layout_article_list_0".equals(tag)) {
                        return new RecyclerviewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_article_list is invalid. Received: " + tag);
                }
                case  37: {
                    if ("layout/layout_draft_content_0".equals(tag)) {
                        return new LayoutDraftContentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_draft_content is invalid. Received: " + tag);
                }
                case  38: {
                    if ("layout/layout_draft_header_0".equals(tag)) {
                        return new LayoutDraftHeaderBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_draft_header is invalid. Received: " + tag);
                }
                case  39: {
                    if ("layout/layout_home_profile_header_item_0".equals(tag)) {
                        return new LayoutHomeProfileHeaderItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_home_profile_header_item is invalid. Received: " + tag);
                }
                case  40: {
                    if ("layout/layout_user_comment_list_0".equals(tag)) {
                        return new LayoutUserCommentListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_user_comment_list is invalid. Received: " + tag);
                }
                case  41: {
                    // A tablet qualifier has to be checked before the default one. Both tags map
                    // to the same layout ID 41 in layoutTags, so this tag string is the only thing
                    // that chooses the binding
                    // for the same R.layout.layout_user_header_item.
                    if ("layout-sw600dp/layout_user_header_item_0".equals(tag)) {
                        // A root view tagged with the sw600dp variant gets a
                        // LayoutUserHeaderItemBinding built from that view.
                        return new LayoutUserHeaderItemBinding(bindingComponent, view);
                    }
                    // The plain-folder tag builds the same class, so both variants share one
                    // binding type. A tag matching neither string falls through to the throw.
                    if ("layout/layout_user_header_item_0".equals(tag)) {
                        return new LayoutUserHeaderItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_user_header_item is invalid. Received: " + tag);
                }
                case  42: {
                    if ("layout/message_settings_activity_0".equals(tag)) {
                        return new MessageSettingsActivityBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for message_settings_activity is invalid. Received: " + tag);
                }
                case  43: {
                    if ("layout/message_settings_fragment_0".equals(tag)) {
                        return new MessageSettingsFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for message_settings_fragment is invalid. Received: " + tag);
                }
                case  44: {
                    if ("layout/notification_settings_activity_0".equals(tag)) {
                        return new NotificationSettingsActivityBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for notification_settings_activity is invalid. Received: " + tag);
                }
                case  45: {
                    if ("layout/official_group_detail_header_0".equals(tag)) {
                        return new OfficialGroupDetailHeaderBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for official_group_detail_header is invalid. Received: " + tag);
                }
                case  46: {
                    if ("layout/official_group_detail_item_0".equals(tag)) {
                        return new OfficialGroupDetailItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for official_group_detail_item is invalid. Received: " + tag);
                }
                case  47: {
                    if ("layout/settings_activity_0".equals(tag)) {
                        return new ToolbarContainerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for settings_activity is invalid. Received: " + tag);
                }
                case  48: {
                    if ("layout/user_id_activity_0".equals(tag)) {
                        return new UserProfileToolbarBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for user_id_activity is invalid. Received: " + tag);
                }
                case  49: {
                    if ("layout/user_profile_activity_0".equals(tag)) {
                        return new UserProfileActivityBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for user_profile_activity is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutId is not in layoutIds, because every known number returns or
        // throws above.
        return null;
    }

    /**
     * Builds a binding for a layout whose inflation produced several root views, such as a layout
     * rooted at a merge element. Only item_service_icon, local number 32, is handled, and it gets
     * ItemServiceIconBinding2 rather than the single-view ItemServiceIconBinding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below is always safe
        // to read.
        if(views == null || views.length == 0) {
            return null;
        }
        // Uses the same layoutIds table as the single-view overload, so the local numbers in both
        // switches must agree.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked. The tags of the other views in the array are
            // not examined here.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Only case 32 exists. Any other known local number, such as 1 for about_activity,
            // falls out of the switch and returns null instead of throwing.
            switch(localizedLayoutId) {
                // For example, R.layout.item_service_icon maps to 32. If views[0] is tagged
                // "layout/item_service_icon_0", the binding is built from the whole array, and any
                // other tag throws IllegalArgumentException.
                case  32: {
                    if ("layout/item_service_icon_0".equals(tag)) {
                        return new ItemServiceIconBinding2(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for item_service_icon is invalid. Received: " + tag);
                }
            }
        }
        // Reached for unknown layouts and for known layouts that have no multi-view binding,
        // meaning every local number except 32.
        return null;
    }

    /**
     * Turns a root view's tag string into its R.layout ID, returning 0 when the tag is null or not
     * in this module's table.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 before the map is touched. This avoids a HashMap lookup with a null
        // key, which would simply find no entry.
        if (tag == null) {
            return 0;
        }
        // The first read of LayoutIdMap here triggers its static initializer and fills layoutTags.
        Integer tmpVal = LayoutIdMap.layoutTags.get(tag);
        // 0 stands for "not found". For example, "layout/about_activity_0" yields
        // R.layout.about_activity, while "layout/about_activity_1" yields 0 because only exact
        // keys match.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns the property name for a binding property index, or null when the index is not in the
     * table.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an absent key, so an index of 42 or above, or a
        // negative index, gives null. For example, 41 gives "viewModel" and 0 gives "_all".
        String tmpVal = BrIdNames.brIdNames.get(localId);
        return tmpVal;
    }

    /**
     * Nested like LayoutIdMap, so the name table is filled only when convertBrIdToString first
     * runs.
     */
    private static class BrIdNames {
        /**
         * Holds 42 entries with contiguous indexes from 0 to 41, matching the capacity passed
         * here.
         */
        static final SparseArray<String> brIdNames = new SparseArray<>(42);

        static {
            // Index 0 is "_all". The other names are added in index order from 1 to 41 and are
            // alphabetical, so an index's name can be checked by its position in this list.
            brIdNames.put(0, "_all");
            brIdNames.put(1, "album");
            brIdNames.put(2, "applyHighlight");
            brIdNames.put(3, "callback");
            brIdNames.put(4, "callbackManager");
            brIdNames.put(5, "circle");
            brIdNames.put(6, "config");
            brIdNames.put(7, "data");
            brIdNames.put(8, "dateFormats");
            brIdNames.put(9, "follower");
            brIdNames.put(10, "following");
            brIdNames.put(11, "galleryViewModel");
            brIdNames.put(12, "handler");
            brIdNames.put(13, "immersionHandler");
            brIdNames.put(14, "isAdd");
            brIdNames.put(15, "item");
            brIdNames.put(16, "label");
            brIdNames.put(17, "list");
            brIdNames.put(18, "loadState");
            brIdNames.put(19, "media");
            brIdNames.put(20, "mediaSelectionTracker");
            brIdNames.put(21, "noticeInfo");
            brIdNames.put(22, "onRetry");
            brIdNames.put(23, "originalImageSupport");
            brIdNames.put(24, "owner");
            brIdNames.put(25, "position");
            brIdNames.put(26, "postCount");
            brIdNames.put(27, "selected");
            brIdNames.put(28, "settingsDisplayInfo");
            brIdNames.put(29, "showCircleEntrance");
            brIdNames.put(30, "sortType");
            brIdNames.put(31, "state");
            brIdNames.put(32, "states");
            brIdNames.put(33, "sticker");
            brIdNames.put(34, "tipsId");
            brIdNames.put(35, "titleWidth");
            brIdNames.put(36, "toolCallback");
            brIdNames.put(37, "topic");
            brIdNames.put(38, "user");
            brIdNames.put(39, "userMedals");
            brIdNames.put(40, "viewHolder");
            brIdNames.put(41, "viewModel");
        }
    }
}
