/*
 * Maps this module's Android layout resource ids to their binding classes and back. A layout id is
 * first turned into a small local number; a switch then checks the root view's tag and builds the
 * matching binding. getLayoutId turns a tag string into a layout id, convertBrIdToString turns a
 * binding variable number into its name, and collectDependencies lists the mappers of other
 * modules for layouts not handled here. Every lookup table is filled once in a static initializer
 * and only read afterwards.
 */
package com.ixlalor.community.profile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.AboutActivityBinding;
import databinding.AboutFragmentBinding;
import databinding.ActivityOpenSourceBinding;
import databinding.ActivityOtherProfileBinding;
import databinding.ArticleReviewingListActivityBinding;
import databinding.EditProfileActivityBinding;
import databinding.FollowersActivityBinding;
import databinding.FollowersFragmentBinding;
import databinding.FollowersItemBinding;
import databinding.FollowingActivityBinding;
import databinding.FollowingFragmentBinding;
import com.dalreren.perftest.FollowingItemBinding;
import databinding.FragmentEditProfileBinding;
import databinding.FragmentNavHostProfileBinding;
import databinding.FragmentOtherProfileBinding;
import databinding.FragmentProfileBinding;
import databinding.LayoutArticleListBinding;
import databinding.LayoutUserCommentListBinding;
import databinding.NotificationSettingsActivityBinding;
import databinding.SettingsActivityBinding;
import databinding.UserIdActivityBinding;
import databinding.UserProfileActivityBinding;
import databinding.UserProfileFragmentBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers for the 23 layouts run from 1 to 23 without gaps; 0 stays unused because
   * SparseIntArray.get returns 0 for a missing key, which getDataBinder reads as a layout that is
   * not handled here. Adding a layout needs a new number here, an entry in
   * INTERNAL_LAYOUT_ID_LOOKUP, a switch case and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ABOUTACTIVITY = 1;

  private static final int LAYOUT_ABOUTFRAGMENT = 2;

  private static final int LAYOUT_ACTIVITYOPENSOURCE = 3;

  private static final int LAYOUT_ACTIVITYOTHERPROFILE = 4;

  private static final int LAYOUT_ARTICLEREVIEWINGLISTACTIVITY = 5;

  private static final int LAYOUT_EDITPROFILEACTIVITY = 6;

  private static final int LAYOUT_FOLLOWERSACTIVITY = 7;

  private static final int LAYOUT_FOLLOWERSFRAGMENT = 8;

  private static final int LAYOUT_FOLLOWERSITEM = 9;

  private static final int LAYOUT_FOLLOWINGACTIVITY = 10;

  private static final int LAYOUT_FOLLOWINGFRAGMENT = 11;

  private static final int LAYOUT_FOLLOWINGITEM = 12;

  private static final int LAYOUT_FRAGMENTEDITPROFILE = 13;

  private static final int LAYOUT_FRAGMENTNAVHOSTPROFILE = 14;

  private static final int LAYOUT_FRAGMENTOTHERPROFILE = 15;

  private static final int LAYOUT_FRAGMENTPROFILE = 16;

  private static final int LAYOUT_LAYOUTARTICLELIST = 17;

  private static final int LAYOUT_LAYOUTUSERCOMMENTLIST = 18;

  private static final int LAYOUT_NOTIFICATIONSETTINGSACTIVITY = 19;

  private static final int LAYOUT_SETTINGSACTIVITY = 20;

  private static final int LAYOUT_USERIDACTIVITY = 21;

  private static final int LAYOUT_USERPROFILEACTIVITY = 22;

  private static final int LAYOUT_USERPROFILEFRAGMENT = 23;

  /**
   * Keys are R.layout resource ids and values the local numbers above; the initial capacity of 23
   * matches the number of entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Runs once when the class is initialized, so the table is complete before any getDataBinder
    // call can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_activity, LAYOUT_ABOUTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_fragment, LAYOUT_ABOUTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_open_source, LAYOUT_ACTIVITYOPENSOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_other_profile, LAYOUT_ACTIVITYOTHERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_reviewing_list_activity, LAYOUT_ARTICLEREVIEWINGLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_profile_activity, LAYOUT_EDITPROFILEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.followers_activity, LAYOUT_FOLLOWERSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.followers_fragment, LAYOUT_FOLLOWERSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.followers_item, LAYOUT_FOLLOWERSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.following_activity, LAYOUT_FOLLOWINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.following_fragment, LAYOUT_FOLLOWINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.following_item, LAYOUT_FOLLOWINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_profile, LAYOUT_FRAGMENTEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nav_host_profile, LAYOUT_FRAGMENTNAVHOSTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_other_profile, LAYOUT_FRAGMENTOTHERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_article_list, LAYOUT_LAYOUTARTICLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_comment_list, LAYOUT_LAYOUTUSERCOMMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_settings_activity, LAYOUT_NOTIFICATIONSETTINGSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_activity, LAYOUT_SETTINGSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_id_activity, LAYOUT_USERIDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_profile_activity, LAYOUT_USERPROFILEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_profile_fragment, LAYOUT_USERPROFILEFRAGMENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a fresh list on every call, holding one new mapper per dependent module, six in all,
    // which is exactly the initial capacity.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.ixlalor.community.common.DataBinderMapperImpl());
    result.add(new com.ixlalor.community.common.ui.DataBinderMapperImpl());
    result.add(new com.ixlalor.community.publisher.DataBinderMapperImpl());
    result.add(new com.oplus.microfiche.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id not put in the static block yields 0, so the method skips the switch and
    // returns null without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag says which layout was inflated; a missing tag is an error here, not a
      // reason to return null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts one exact tag string and throws IllegalArgumentException naming the
      // layout and the received tag for anything else, including a tag that belongs to a different
      // layout of this mapper.
      switch(localizedLayoutId) {
        case  LAYOUT_ABOUTACTIVITY: {
          if("layout/about_activity_0".equals(tag)) {
            return new AboutActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for about_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ABOUTFRAGMENT: {
          if("layout/about_fragment_0".equals(tag)) {
            return new AboutFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for about_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOPENSOURCE: {
          if("layout/activity_open_source_0".equals(tag)) {
            return new ActivityOpenSourceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_open_source is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTHERPROFILE: {
          if("layout/activity_other_profile_0".equals(tag)) {
            return new ActivityOtherProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_other_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLEREVIEWINGLISTACTIVITY: {
          if("layout/article_reviewing_list_activity_0".equals(tag)) {
            return new ArticleReviewingListActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for article_reviewing_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITPROFILEACTIVITY: {
          if("layout/edit_profile_activity_0".equals(tag)) {
            return new EditProfileActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_profile_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FOLLOWERSACTIVITY: {
          if("layout/followers_activity_0".equals(tag)) {
            return new FollowersActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for followers_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FOLLOWERSFRAGMENT: {
          if("layout/followers_fragment_0".equals(tag)) {
            return new FollowersFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for followers_fragment is invalid. Received: " + tag);
        }
        // Example: R.layout.followers_item maps to 9, so this case runs; the tag
        // layout/followers_item_0 builds a FollowersItemBinding from the component and view, while
        // layout/followers_activity_0 would throw here.
        case  LAYOUT_FOLLOWERSITEM: {
          if("layout/followers_item_0".equals(tag)) {
            return new FollowersItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for followers_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FOLLOWINGACTIVITY: {
          if("layout/following_activity_0".equals(tag)) {
            return new FollowingActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for following_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FOLLOWINGFRAGMENT: {
          if("layout/following_fragment_0".equals(tag)) {
            return new FollowingFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for following_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FOLLOWINGITEM: {
          if("layout/following_item_0".equals(tag)) {
            return new FollowingItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for following_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITPROFILE: {
          if("layout/fragment_edit_profile_0".equals(tag)) {
            return new FragmentEditProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNAVHOSTPROFILE: {
          if("layout/fragment_nav_host_profile_0".equals(tag)) {
            return new FragmentNavHostProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nav_host_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTHERPROFILE: {
          if("layout/fragment_other_profile_0".equals(tag)) {
            return new FragmentOtherProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_other_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTARTICLELIST: {
          if("layout/layout_article_list_0".equals(tag)) {
            return new LayoutArticleListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_article_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUSERCOMMENTLIST: {
          if("layout/layout_user_comment_list_0".equals(tag)) {
            return new LayoutUserCommentListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_user_comment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONSETTINGSACTIVITY: {
          if("layout/notification_settings_activity_0".equals(tag)) {
            return new NotificationSettingsActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_settings_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSACTIVITY: {
          if("layout/settings_activity_0".equals(tag)) {
            return new SettingsActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_USERIDACTIVITY: {
          if("layout/user_id_activity_0".equals(tag)) {
            return new UserIdActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for user_id_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_USERPROFILEACTIVITY: {
          if("layout/user_profile_activity_0".equals(tag)) {
            return new UserProfileActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for user_profile_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_USERPROFILEFRAGMENT: {
          if("layout/user_profile_fragment_0".equals(tag)) {
            return new UserProfileFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for user_profile_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids this mapper does not know; the switch has a case for every local
    // number from 1 to 23, so a known id always returns a binding or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag short-circuits to 0, the same result an unknown tag gives.
    if (tag == null) {
      return 0;
    }
    // A tag missing from InnerLayoutIdLookup gives null from the map, which the next line turns
    // into 0 instead of unboxing it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no first view to inspect, so null is returned before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked: for a known layout it must be non-null, otherwise a
    // RuntimeException is thrown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path through this overload that does not throw ends here with null, for known and
    // unknown layouts alike.
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a number without an entry, so a negative number or any
    // number above 34 gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Nested holder class: its table is filled the first time sKeys is read through
   * convertBrIdToString, not when the outer mapper class is initialized.
   */
  private static class InnerBrLookup {
    /**
     * Holds 35 binding variable names keyed 0 to 34, with _all at 0 and the rest in alphabetical
     * order; the capacity matches the entry count.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(35);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "addTopMargin");
      sKeys.put(2, "album");
      sKeys.put(3, "applyHighlight");
      sKeys.put(4, "callback");
      sKeys.put(5, "config");
      sKeys.put(6, "data");
      sKeys.put(7, "follower");
      sKeys.put(8, "following");
      sKeys.put(9, "galleryViewModel");
      sKeys.put(10, "gif");
      sKeys.put(11, "handler");
      sKeys.put(12, "immersionHandler");
      sKeys.put(13, "isAdd");
      sKeys.put(14, "item");
      sKeys.put(15, "loadState");
      sKeys.put(16, "media");
      sKeys.put(17, "mediaSelectionTracker");
      sKeys.put(18, "now");
      sKeys.put(19, "onRetry");
      sKeys.put(20, "originalImageSupport");
      sKeys.put(21, "owner");
      sKeys.put(22, "position");
      sKeys.put(23, "postCount");
      sKeys.put(24, "selected");
      sKeys.put(25, "showCircleEntrance");
      sKeys.put(26, "state");
      sKeys.put(27, "states");
      sKeys.put(28, "tipsId");
      sKeys.put(29, "uiModel");
      sKeys.put(30, "user");
      sKeys.put(31, "userInfo");
      sKeys.put(32, "userMedals");
      sKeys.put(33, "viewHolder");
      sKeys.put(34, "viewModel");
    }
  }

  /**
   * Nested holder class: its map is filled the first time getLayoutId reads sKeys with a non-null
   * tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      // These tags are the exact strings the switch in getDataBinder compares against, so both
      // places must change together; each maps back to the resource id that is also a key of
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/about_activity_0", R.layout.about_activity);
      sKeys.put("layout/about_fragment_0", R.layout.about_fragment);
      sKeys.put("layout/activity_open_source_0", R.layout.activity_open_source);
      sKeys.put("layout/activity_other_profile_0", R.layout.activity_other_profile);
      sKeys.put("layout/article_reviewing_list_activity_0", R.layout.article_reviewing_list_activity);
      sKeys.put("layout/edit_profile_activity_0", R.layout.edit_profile_activity);
      sKeys.put("layout/followers_activity_0", R.layout.followers_activity);
      sKeys.put("layout/followers_fragment_0", R.layout.followers_fragment);
      sKeys.put("layout/followers_item_0", R.layout.followers_item);
      sKeys.put("layout/following_activity_0", R.layout.following_activity);
      sKeys.put("layout/following_fragment_0", R.layout.following_fragment);
      sKeys.put("layout/following_item_0", R.layout.following_item);
      sKeys.put("layout/fragment_edit_profile_0", R.layout.fragment_edit_profile);
      sKeys.put("layout/fragment_nav_host_profile_0", R.layout.fragment_nav_host_profile);
      sKeys.put("layout/fragment_other_profile_0", R.layout.fragment_other_profile);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/layout_article_list_0", R.layout.layout_article_list);
      sKeys.put("layout/layout_user_comment_list_0", R.layout.layout_user_comment_list);
      sKeys.put("layout/notification_settings_activity_0", R.layout.notification_settings_activity);
      sKeys.put("layout/settings_activity_0", R.layout.settings_activity);
      sKeys.put("layout/user_id_activity_0", R.layout.user_id_activity);
      sKeys.put("layout/user_profile_activity_0", R.layout.user_profile_activity);
      sKeys.put("layout/user_profile_fragment_0", R.layout.user_profile_fragment);
    }
  }
}
