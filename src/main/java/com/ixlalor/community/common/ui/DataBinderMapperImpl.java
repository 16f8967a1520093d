/*
 * Maps Android layout resource ids to the data binding classes that bind them, and maps binding
 * variable ids and layout tags back to names and ids. getDataBinder turns a resource id into an
 * internal number from 1 to 57 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root
 * view carries a tag and hands off to one of two dispatch methods, chosen by which block of fifty
 * the number falls in. The chosen method matches the exact tag string and builds the binding.
 * getLayoutId and convertBrIdToString answer reverse lookups from two holder classes, whose static
 * tables are filled once and only read afterwards.
 */
package com.ixlalor.community.common.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.ActivityImageGalleryBindingImpl;
import databinding.ActivityLargeAvatarBindingImpl;
import databinding.CircleHomeItemHeaderBindingImpl;
import databinding.CircleItemCommentAndLikeBindingImpl;
import databinding.CircleItemImagesBindingImpl;
import databinding.CircleItemTitleAndContentBindingImpl;
import databinding.CircleListItemHeaderBindingImpl;
import databinding.CircleMixWithImageBindingImpl;
import databinding.CircleSortItemSelectBindingImpl;
import databinding.CommonReportTypeItemBindingImpl;
import databinding.DialogBottomSheetEditTextLayoutBindingImpl;
import databinding.FragmentCommonReportSubmitBindingImpl;
import databinding.FragmentCommonReportTypesBindingImpl;
import databinding.LayoutAdapterEmptyViewBindingImpl;
import databinding.LayoutCircleJoinedItemBindingImpl;
import databinding.LayoutCirclePlazaSortLabelItemBindingImpl;
import databinding.LayoutCircleSortLabelItemBindingImpl;
import databinding.LayoutCircleThreadArticleItemBindingImpl;
import databinding.LayoutCircleThreadArticleTagPinItemBindingImpl;
import databinding.LayoutCircleThreadMomentItemBindingImpl;
import databinding.LayoutCircleThreadMomentSpecicalItemBindingImpl;
import databinding.LayoutCircleThreadMomentSpecicalTagPinItemBindingImpl;
import databinding.LayoutCircleThreadMomentTagPinItemBindingImpl;
import databinding.LayoutCommonCircleThreadArticleContentBindingImpl;
import databinding.LayoutCommonCircleThreadCommentAndLikeBindingImpl;
import databinding.LayoutCommonCircleThreadHeaderBindingImpl;
import databinding.LayoutCommonCircleThreadMomentContentBindingImpl;
import databinding.LayoutCommonCircleThreadMomentImagesBindingImpl;
import databinding.LayoutCommonCircleThreadMomentImagesSpecialBindingImpl;
import databinding.LayoutCommonLoadStateBindingImpl;
import databinding.LayoutCommonThreadCircleTagPinHeaderBindingImpl;
import databinding.LayoutDeleteArticleItemBindingImpl;
import databinding.LayoutEmptyCirclesViewBindingImpl;
import databinding.LayoutEmptyViewBindingImpl;
import databinding.LayoutExploreActiveRankBindingImpl;
import databinding.LayoutExploreItemBannerBindingImpl;
import databinding.LayoutExploreItemPopularBindingImpl;
import databinding.LayoutExploreItemSmallBannerBindingImpl;
import databinding.LayoutExploreTopCreatorBindingImpl;
import databinding.LayoutGalleryImageBindingImpl;
import databinding.LayoutHomeBannerItemBindingImpl;
import databinding.LayoutHomeProfileHeaderItemBindingImpl;
import databinding.LayoutHomeSmallBannerItemBindingImpl;
import databinding.LayoutListEmptyViewBindingImpl;
import databinding.LayoutListEmptyViewCircleBindingImpl;
import databinding.LayoutListLoadEndBindingImpl;
import databinding.LayoutListLoadFailBindingImpl;
import databinding.LayoutListLoadMoreBindingImpl;
import databinding.LayoutMyCircleFollowingCircleLayoutBindingImpl;
import databinding.LayoutPlayAndPauseViewBindingImpl;
import databinding.LayoutStateLayoutBindingImpl;
import databinding.LayoutTabPageBindingImpl;
import databinding.LayoutUserCommentItemBindingImpl;
import databinding.LayoutUserHeaderItemBindingImpl;
import databinding.LayoutViewMyJoinedCircleLayoutBindingImpl;
import databinding.LayoutVolumeViewBindingImpl;
import databinding.PublisherItemSelectBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no instance state, so any number of instances behave alike. Every answer comes from the
 * static tables and the fixed branch chains below, which must agree on the number given to each
 * layout. Calls that name a layout this mapper does not know return null or 0 rather than
 * throwing. They throw only when a known layout arrives with a missing or mismatched tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder reads 0 as "unknown layout". Numbers 1 to 50 form the first group: (1 - 1) / 50
   * and (50 - 1) / 50 both give 0, so they are all handled by internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYIMAGEGALLERY = 1;
  
  private static final int LAYOUT_ACTIVITYLARGEAVATAR = 2;
  
  private static final int LAYOUT_CIRCLEHOMEITEMHEADER = 3;
  
  private static final int LAYOUT_CIRCLEITEMCOMMENTANDLIKE = 4;
  
  private static final int LAYOUT_CIRCLEITEMIMAGES = 5;
  
  private static final int LAYOUT_CIRCLEITEMTITLEANDCONTENT = 6;
  
  private static final int LAYOUT_CIRCLELISTITEMHEADER = 7;
  
  private static final int LAYOUT_CIRCLEMIXWITHIMAGE = 8;
  
  private static final int LAYOUT_CIRCLESORTITEMSELECT = 9;
  
  private static final int LAYOUT_COMMONREPORTTYPEITEM = 10;
  
  private static final int LAYOUT_DIALOGBOTTOMSHEETEDITTEXTLAYOUT = 11;
  
  private static final int LAYOUT_FRAGMENTCOMMONREPORTSUBMIT = 12;
  
  private static final int LAYOUT_FRAGMENTCOMMONREPORTTYPES = 13;
  
  /**
   * From here on the layout file names themselves begin with "layout_", which is why these
   * constant names repeat the word. The value 14 still only has to match the number stored for
   * that resource in the lookup table and the branch that builds its binding.
   */
  private static final int LAYOUT_LAYOUTADAPTEREMPTYVIEW = 14;
  
  private static final int LAYOUT_LAYOUTCIRCLEJOINEDITEM = 15;
  
  private static final int LAYOUT_LAYOUTCIRCLEPLAZASORTLABELITEM = 16;
  
  private static final int LAYOUT_LAYOUTCIRCLESORTLABELITEM = 17;
  
  private static final int LAYOUT_LAYOUTCIRCLETHREADARTICLEITEM = 18;
  
  private static final int LAYOUT_LAYOUTCIRCLETHREADARTICLETAGPINITEM = 19;
  
  /**
   * The constant keeps the spelling of the layout file name, and the tag string checked for this
   * number is "layout/layout_circle_thread_moment_specical_item_0", spelled the same way. Renaming
   * one without the other would make the tag comparison fail.
   */
  private static final int LAYOUT_LAYOUTCIRCLETHREADMOMENTITEM = 20;
  
  private static final int LAYOUT_LAYOUTCIRCLETHREADMOMENTSPECICALITEM = 21;
  
  private static final int LAYOUT_LAYOUTCIRCLETHREADMOMENTSPECICALTAGPINITEM = 22;
  
  private static final int LAYOUT_LAYOUTCIRCLETHREADMOMENTTAGPINITEM = 23;
  
  private static final int LAYOUT_LAYOUTCOMMONCIRCLETHREADARTICLECONTENT = 24;
  
  private static final int LAYOUT_LAYOUTCOMMONCIRCLETHREADCOMMENTANDLIKE = 25;
  
  private static final int LAYOUT_LAYOUTCOMMONCIRCLETHREADHEADER = 26;
  
  private static final int LAYOUT_LAYOUTCOMMONCIRCLETHREADMOMENTCONTENT = 27;
  
  private static final int LAYOUT_LAYOUTCOMMONCIRCLETHREADMOMENTIMAGES = 28;
  
  private static final int LAYOUT_LAYOUTCOMMONCIRCLETHREADMOMENTIMAGESSPECIAL = 29;
  
  private static final int LAYOUT_LAYOUTCOMMONLOADSTATE = 30;
  
  private static final int LAYOUT_LAYOUTCOMMONTHREADCIRCLETAGPINHEADER = 31;
  
  private static final int LAYOUT_LAYOUTDELETEARTICLEITEM = 32;
  
  private static final int LAYOUT_LAYOUTEMPTYCIRCLESVIEW = 33;
  
  private static final int LAYOUT_LAYOUTEMPTYVIEW = 34;
  
  private static final int LAYOUT_LAYOUTEXPLOREACTIVERANK = 35;
  
  private static final int LAYOUT_LAYOUTEXPLOREITEMBANNER = 36;
  
  private static final int LAYOUT_LAYOUTEXPLOREITEMPOPULAR = 37;
  
  private static final int LAYOUT_LAYOUTEXPLOREITEMSMALLBANNER = 38;
  
  private static final int LAYOUT_LAYOUTEXPLORETOPCREATOR = 39;
  
  private static final int LAYOUT_LAYOUTGALLERYIMAGE = 40;
  
  private static final int LAYOUT_LAYOUTHOMEBANNERITEM = 41;
  
  private static final int LAYOUT_LAYOUTHOMEPROFILEHEADERITEM = 42;
  
  private static final int LAYOUT_LAYOUTHOMESMALLBANNERITEM = 43;
  
  private static final int LAYOUT_LAYOUTLISTEMPTYVIEW = 44;
  
  private static final int LAYOUT_LAYOUTLISTEMPTYVIEWCIRCLE = 45;
  
  private static final int LAYOUT_LAYOUTLISTLOADEND = 46;
  
  private static final int LAYOUT_LAYOUTLISTLOADFAIL = 47;
  
  private static final int LAYOUT_LAYOUTLISTLOADMORE = 48;
  
  private static final int LAYOUT_LAYOUTMYCIRCLEFOLLOWINGCIRCLELAYOUT = 49;
  
  /**
   * 50 is the highest number with a named constant and the last one handled by
   * internalGetViewDataBinding0. It is also one of only three layouts whose binding class is built
   * from an array of views, both in the single-view path and in the View[] overload of
   * getDataBinder. Numbers 51 to 57 have no constant and are compared as plain literals in
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_LAYOUTPLAYANDPAUSEVIEW = 50;
  
  /**
   * Keys are R.layout resource ids and values are the internal numbers 1 to 57. The capacity of 57
   * matches the number of entries put in the static block, so the array does not grow during
   * setup. The table is written only in the static initializer, and after that getDataBinder only
   * reads it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(57);
  
  static {
    // Each entry's number must equal both the matching LAYOUT_ constant and the branch that builds
    // that layout's binding. Here activity_image_gallery gets 1, the same as
    // LAYOUT_ACTIVITYIMAGEGALLERY, so the outermost test in internalGetViewDataBinding0 is the one
    // that fires. If the numbers drifted apart, a correctly tagged view would be checked against
    // another layout's tag and rejected with IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_gallery, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_large_avatar, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_home_item_header, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_item_comment_and_like, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_item_images, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_item_title_and_content, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_list_item_header, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_mix_with_image, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_sort_item_select, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_report_type_item, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_sheet_edit_text_layout, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_report_submit, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_report_types, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_adapter_empty_view, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_circle_joined_item, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_circle_plaza_sort_label_item, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_circle_sort_label_item, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_circle_thread_article_item, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_circle_thread_article_tag_pin_item, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_circle_thread_moment_item, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_circle_thread_moment_specical_item, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_circle_thread_moment_specical_tag_pin_item, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_circle_thread_moment_tag_pin_item, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_circle_thread_article_content, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_circle_thread_comment_and_like, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_circle_thread_header, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_circle_thread_moment_content, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_circle_thread_moment_images, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_circle_thread_moment_images_special, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_load_state, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_thread_circle_tag_pin_header, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_delete_article_item, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_circles_view, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_view, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_explore_active_rank, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_explore_item_banner, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_explore_item_popular, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_explore_item_small_banner, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_explore_top_creator, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gallery_image, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_banner_item, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_profile_header_item, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_small_banner_item, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_list_empty_view, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_list_empty_view_circle, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_list_load_end, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_list_load_fail, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_list_load_more, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_my_circle_following_circle_layout, 49);
    // 50 is the last number in the first group. getDataBinder computes (50 - 1) / 50 = 0 for it,
    // so this layout goes to internalGetViewDataBinding0, where the innermost test handles it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_play_and_pause_view, 50);
    // 51 starts the second group: (51 - 1) / 50 = 1, so getDataBinder routes it to
    // internalGetViewDataBinding1. That method compares against the literal 51 rather than a named
    // constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_state_layout, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tab_page, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_comment_item, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_header_item, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_view_my_joined_circle_layout, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_volume_view, 56);
    // 57 is the highest number and still lands in group 1, since (57 - 1) / 50 = 1. A layout
    // numbered 101 or above would compute group 2, for which getDataBinder has no dispatch method
    // and returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.publisher_item_select, 57);
  }
  
  /**
   * Finds the binding for internal numbers 1 to 50 through a chain of nested "not equal" tests.
   * Each test that fails to match descends one level. When a number matches, control skips that
   * level's body and lands on the block just after it, so the blocks below run in the reverse
   * order of the tests. Every block requires the tag to be exactly the String "layout/<layout
   * name>_0". A tag of another type fails String.equals and also throws. A number outside 1 to 50
   * falls through every test and returns null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int layoutId, Object tag) {
    // Stays null unless the layout 50 branch assigns it. It is returned unchanged when no test
    // matches, which is how an out-of-range number yields null.
    ViewDataBinding viewDataBinding = null;
    // This is the outermost test. For layoutId 1 its whole body is skipped, and execution reaches
    // the final block of the method, which checks the activity_image_gallery tag. A larger number
    // such as 3 enters here, then skips the third test's body and reaches the block that builds
    // CircleHomeItemHeaderBindingImpl.
    if (layoutId != LAYOUT_ACTIVITYIMAGEGALLERY) {
      if (layoutId != LAYOUT_ACTIVITYLARGEAVATAR) {
        if (layoutId != LAYOUT_CIRCLEHOMEITEMHEADER) {
          if (layoutId != LAYOUT_CIRCLEITEMCOMMENTANDLIKE) {
            if (layoutId != LAYOUT_CIRCLEITEMIMAGES) {
              if (layoutId != LAYOUT_CIRCLEITEMTITLEANDCONTENT) {
                if (layoutId != LAYOUT_CIRCLELISTITEMHEADER) {
                  if (layoutId != LAYOUT_CIRCLEMIXWITHIMAGE) {
                    if (layoutId != LAYOUT_CIRCLESORTITEMSELECT) {
                      if (layoutId != LAYOUT_COMMONREPORTTYPEITEM) {
                        if (layoutId != LAYOUT_DIALOGBOTTOMSHEETEDITTEXTLAYOUT) {
                          if (layoutId != LAYOUT_FRAGMENTCOMMONREPORTSUBMIT) {
                            if (layoutId != LAYOUT_FRAGMENTCOMMONREPORTTYPES) {
                              if (layoutId != LAYOUT_LAYOUTADAPTEREMPTYVIEW) {
                                if (layoutId != LAYOUT_LAYOUTCIRCLEJOINEDITEM) {
                                  if (layoutId != LAYOUT_LAYOUTCIRCLEPLAZASORTLABELITEM) {
                                    if (layoutId != LAYOUT_LAYOUTCIRCLESORTLABELITEM) {
                                      if (layoutId != LAYOUT_LAYOUTCIRCLETHREADARTICLEITEM) {
                                        if (layoutId != LAYOUT_LAYOUTCIRCLETHREADARTICLETAGPINITEM) {
                                          if (layoutId != LAYOUT_LAYOUTCIRCLETHREADMOMENTITEM) {
                                            if (layoutId != LAYOUT_LAYOUTCIRCLETHREADMOMENTSPECICALITEM) {
                                              if (layoutId != LAYOUT_LAYOUTCIRCLETHREADMOMENTSPECICALTAGPINITEM) {
                                                if (layoutId != LAYOUT_LAYOUTCIRCLETHREADMOMENTTAGPINITEM) {
                                                  if (layoutId != LAYOUT_LAYOUTCOMMONCIRCLETHREADARTICLECONTENT) {
                                                    if (layoutId != LAYOUT_LAYOUTCOMMONCIRCLETHREADCOMMENTANDLIKE) {
                                                      if (layoutId != LAYOUT_LAYOUTCOMMONCIRCLETHREADHEADER) {
                                                        if (layoutId != LAYOUT_LAYOUTCOMMONCIRCLETHREADMOMENTCONTENT) {
                                                          if (layoutId != LAYOUT_LAYOUTCOMMONCIRCLETHREADMOMENTIMAGES) {
                                                            if (layoutId != LAYOUT_LAYOUTCOMMONCIRCLETHREADMOMENTIMAGESSPECIAL) {
                                                              if (layoutId != LAYOUT_LAYOUTCOMMONLOADSTATE) {
                                                                if (layoutId != LAYOUT_LAYOUTCOMMONTHREADCIRCLETAGPINHEADER) {
                                                                  if (layoutId != LAYOUT_LAYOUTDELETEARTICLEITEM) {
                                                                    if (layoutId != LAYOUT_LAYOUTEMPTYCIRCLESVIEW) {
                                                                      if (layoutId != LAYOUT_LAYOUTEMPTYVIEW) {
                                                                        if (layoutId != LAYOUT_LAYOUTEXPLOREACTIVERANK) {
                                                                          if (layoutId != LAYOUT_LAYOUTEXPLOREITEMBANNER) {
                                                                            if (layoutId != LAYOUT_LAYOUTEXPLOREITEMPOPULAR) {
                                                                              if (layoutId != LAYOUT_LAYOUTEXPLOREITEMSMALLBANNER) {
                                                                                if (layoutId != LAYOUT_LAYOUTEXPLORETOPCREATOR) {
                                                                                  if (layoutId != LAYOUT_LAYOUTGALLERYIMAGE) {
                                                                                    if (layoutId != LAYOUT_LAYOUTHOMEBANNERITEM) {
                                                                                      if (layoutId != LAYOUT_LAYOUTHOMEPROFILEHEADERITEM) {
                                                                                        if (layoutId != LAYOUT_LAYOUTHOMESMALLBANNERITEM) {
                                                                                          if (layoutId != LAYOUT_LAYOUTLISTEMPTYVIEW) {
                                                                                            if (layoutId != LAYOUT_LAYOUTLISTEMPTYVIEWCIRCLE) {
                                                                                              if (layoutId != LAYOUT_LAYOUTLISTLOADEND) {
                                                                                                if (layoutId != LAYOUT_LAYOUTLISTLOADFAIL) {
                                                                                                  if (layoutId != LAYOUT_LAYOUTLISTLOADMORE) {
                                                                                                    if (layoutId != LAYOUT_LAYOUTMYCIRCLEFOLLOWINGCIRCLELAYOUT) {
                                                                                                      // This is the innermost test. Reaching it means the
                                                                                                      // number is none of 1 to 49. If it is not 50 either,
                                                                                                      // nothing in this group matches, and the still-null
                                                                                                      // viewDataBinding is returned.
                                                                                                      if (layoutId != LAYOUT_LAYOUTPLAYANDPAUSEVIEW)
                                                                                                        return viewDataBinding; 
                                                                                                      // Only the exact String
                                                                                                      // "layout/layout_play_and_pause_view_0" passes. A
                                                                                                      // null tag cannot get here, because getDataBinder
                                                                                                      // throws first. Any other value, such as the tag of
                                                                                                      // a different layout, throws
                                                                                                      // IllegalArgumentException, and the message includes
                                                                                                      // the received value.
                                                                                                      if (!"layout/layout_play_and_pause_view_0".equals(tag))
                                                                                                        throw new IllegalArgumentException("The tag for layout_play_and_pause_view is invalid. Received: " + tag); 
                                                                                                      // The single view is wrapped in a one-element array
                                                                                                      // because this binding class is built from View[].
                                                                                                      // The View[] overload of getDataBinder passes its
                                                                                                      // whole array to the same constructor. The result
                                                                                                      // goes through viewDataBinding only to be returned.
                                                                                                      viewDataBinding = new LayoutPlayAndPauseViewBindingImpl(component, new View[] { view });
                                                                                                      return viewDataBinding;
                                                                                                    } 
                                                                                                    // Runs when layoutId is 49. The test for 49 failed
                                                                                                    // to hold, so its body, which contains the test for
                                                                                                    // 50, was skipped. Like most layouts here, this one
                                                                                                    // is constructed from the single root view.
                                                                                                    if (!"layout/layout_my_circle_following_circle_layout_0".equals(tag))
                                                                                                      throw new IllegalArgumentException("The tag for layout_my_circle_following_circle_layout is invalid. Received: " + tag); 
                                                                                                    return new LayoutMyCircleFollowingCircleLayoutBindingImpl(component, view);
                                                                                                  } 
                                                                                                  if (!"layout/layout_list_load_more_0".equals(tag))
                                                                                                    throw new IllegalArgumentException("The tag for layout_list_load_more is invalid. Received: " + tag); 
                                                                                                  return new LayoutListLoadMoreBindingImpl(component, view);
                                                                                                } 
                                                                                                if (!"layout/layout_list_load_fail_0".equals(tag))
                                                                                                  throw new IllegalArgumentException("The tag for layout_list_load_fail is invalid. Received: " + tag); 
                                                                                                return new LayoutListLoadFailBindingImpl(component, view);
                                                                                              } 
                                                                                              if (!"layout/layout_list_load_end_0".equals(tag))
                                                                                                throw new IllegalArgumentException("The tag for layout_list_load_end is invalid. Received: " + tag); 
                                                                                              return new LayoutListLoadEndBindingImpl(component, view);
                                                                                            } 
                                                                                            if (!"layout/layout_list_empty_view_circle_0".equals(tag))
                                                                                              throw new IllegalArgumentException("The tag for layout_list_empty_view_circle is invalid. Received: " + tag); 
                                                                                            return new LayoutListEmptyViewCircleBindingImpl(component, view);
                                                                                          } 
                                                                                          // Tags are compared as whole strings, so similar
                                                                                          // names do not match each other. A view tagged
                                                                                          // "layout/layout_empty_view_0" that reaches number
                                                                                          // 44 is rejected, even though that tag belongs to
                                                                                          // layout 34. The same holds for
                                                                                          // "layout/layout_list_empty_view_circle_0", which
                                                                                          // belongs to 45.
                                                                                          if (!"layout/layout_list_empty_view_0".equals(tag))
                                                                                            throw new IllegalArgumentException("The tag for layout_list_empty_view is invalid. Received: " + tag); 
                                                                                          return new LayoutListEmptyViewBindingImpl(component, view);
                                                                                        } 
                                                                                        if (!"layout/layout_home_small_banner_item_0".equals(tag))
                                                                                          throw new IllegalArgumentException("The tag for layout_home_small_banner_item is invalid. Received: " + tag); 
                                                                                        return new LayoutHomeSmallBannerItemBindingImpl(component, view);
                                                                                      } 
                                                                                      if (!"layout/layout_home_profile_header_item_0".equals(tag))
                                                                                        throw new IllegalArgumentException("The tag for layout_home_profile_header_item is invalid. Received: " + tag); 
                                                                                      return new LayoutHomeProfileHeaderItemBindingImpl(component, view);
                                                                                    } 
                                                                                    if (!"layout/layout_home_banner_item_0".equals(tag))
                                                                                      throw new IllegalArgumentException("The tag for layout_home_banner_item is invalid. Received: " + tag); 
                                                                                    return new LayoutHomeBannerItemBindingImpl(component, view);
                                                                                  } 
                                                                                  if (!"layout/layout_gallery_image_0".equals(tag))
                                                                                    throw new IllegalArgumentException("The tag for layout_gallery_image is invalid. Received: " + tag); 
                                                                                  return new LayoutGalleryImageBindingImpl(component, view);
                                                                                } 
                                                                                if (!"layout/layout_explore_top_creator_0".equals(tag))
                                                                                  throw new IllegalArgumentException("The tag for layout_explore_top_creator is invalid. Received: " + tag); 
                                                                                return new LayoutExploreTopCreatorBindingImpl(component, view);
                                                                              } 
                                                                              if (!"layout/layout_explore_item_small_banner_0".equals(tag))
                                                                                throw new IllegalArgumentException("The tag for layout_explore_item_small_banner is invalid. Received: " + tag); 
                                                                              return new LayoutExploreItemSmallBannerBindingImpl(component, view);
                                                                            } 
                                                                            if (!"layout/layout_explore_item_popular_0".equals(tag))
                                                                              throw new IllegalArgumentException("The tag for layout_explore_item_popular is invalid. Received: " + tag); 
                                                                            return new LayoutExploreItemPopularBindingImpl(component, view);
                                                                          } 
                                                                          if (!"layout/layout_explore_item_banner_0".equals(tag))
                                                                            throw new IllegalArgumentException("The tag for layout_explore_item_banner is invalid. Received: " + tag); 
                                                                          return new LayoutExploreItemBannerBindingImpl(component, view);
                                                                        } 
                                                                        if (!"layout/layout_explore_active_rank_0".equals(tag))
                                                                          throw new IllegalArgumentException("The tag for layout_explore_active_rank is invalid. Received: " + tag); 
                                                                        return new LayoutExploreActiveRankBindingImpl(component, view);
                                                                      } 
                                                                      // Number 34 uses its own tag, distinct from the list
                                                                      // and adapter empty-view layouts at 44 and 14. Each
                                                                      // layout's tag string also appears as a key in
                                                                      // InnerLayoutIdLookup, and the two places must stay
                                                                      // identical for getLayoutId and getDataBinder to
                                                                      // agree.
                                                                      if (!"layout/layout_empty_view_0".equals(tag))
                                                                        throw new IllegalArgumentException("The tag for layout_empty_view is invalid. Received: " + tag); 
                                                                      return new LayoutEmptyViewBindingImpl(component, view);
                                                                    } 
                                                                    if (!"layout/layout_empty_circles_view_0".equals(tag))
                                                                      throw new IllegalArgumentException("The tag for layout_empty_circles_view is invalid. Received: " + tag); 
                                                                    return new LayoutEmptyCirclesViewBindingImpl(component, view);
                                                                  } 
                                                                  if (!"layout/layout_delete_article_item_0".equals(tag))
                                                                    throw new IllegalArgumentException("The tag for layout_delete_article_item is invalid. Received: " + tag); 
                                                                  return new LayoutDeleteArticleItemBindingImpl(component, view);
                                                                } 
                                                                if (!"layout/layout_common_thread_circle_tag_pin_header_0".equals(tag))
                                                                  throw new IllegalArgumentException("The tag for layout_common_thread_circle_tag_pin_header is invalid. Received: " + tag); 
                                                                return new LayoutCommonThreadCircleTagPinHeaderBindingImpl(component, view);
                                                              } 
                                                              if (!"layout/layout_common_load_state_0".equals(tag))
                                                                throw new IllegalArgumentException("The tag for layout_common_load_state is invalid. Received: " + tag); 
                                                              return new LayoutCommonLoadStateBindingImpl(component, view);
                                                            } 
                                                            if (!"layout/layout_common_circle_thread_moment_images_special_0".equals(tag))
                                                              throw new IllegalArgumentException("The tag for layout_common_circle_thread_moment_images_special is invalid. Received: " + tag); 
                                                            return new LayoutCommonCircleThreadMomentImagesSpecialBindingImpl(component, view);
                                                          } 
                                                          if (!"layout/layout_common_circle_thread_moment_images_0".equals(tag))
                                                            throw new IllegalArgumentException("The tag for layout_common_circle_thread_moment_images is invalid. Received: " + tag); 
                                                          return new LayoutCommonCircleThreadMomentImagesBindingImpl(component, view);
                                                        } 
                                                        if (!"layout/layout_common_circle_thread_moment_content_0".equals(tag))
                                                          throw new IllegalArgumentException("The tag for layout_common_circle_thread_moment_content is invalid. Received: " + tag); 
                                                        return new LayoutCommonCircleThreadMomentContentBindingImpl(component, view);
                                                      } 
                                                      if (!"layout/layout_common_circle_thread_header_0".equals(tag))
                                                        throw new IllegalArgumentException("The tag for layout_common_circle_thread_header is invalid. Received: " + tag); 
                                                      return new LayoutCommonCircleThreadHeaderBindingImpl(component, view);
                                                    } 
                                                    if (!"layout/layout_common_circle_thread_comment_and_like_0".equals(tag))
                                                      throw new IllegalArgumentException("The tag for layout_common_circle_thread_comment_and_like is invalid. Received: " + tag); 
                                                    return new LayoutCommonCircleThreadCommentAndLikeBindingImpl(component, view);
                                                  } 
                                                  if (!"layout/layout_common_circle_thread_article_content_0".equals(tag))
                                                    throw new IllegalArgumentException("The tag for layout_common_circle_thread_article_content is invalid. Received: " + tag); 
                                                  return new LayoutCommonCircleThreadArticleContentBindingImpl(component, view);
                                                } 
                                                if (!"layout/layout_circle_thread_moment_tag_pin_item_0".equals(tag))
                                                  throw new IllegalArgumentException("The tag for layout_circle_thread_moment_tag_pin_item is invalid. Received: " + tag); 
                                                return new LayoutCircleThreadMomentTagPinItemBindingImpl(component, view);
                                              } 
                                              if (!"layout/layout_circle_thread_moment_specical_tag_pin_item_0".equals(tag))
                                                throw new IllegalArgumentException("The tag for layout_circle_thread_moment_specical_tag_pin_item is invalid. Received: " + tag); 
                                              return new LayoutCircleThreadMomentSpecicalTagPinItemBindingImpl(component, view);
                                            } 
                                            if (!"layout/layout_circle_thread_moment_specical_item_0".equals(tag))
                                              throw new IllegalArgumentException("The tag for layout_circle_thread_moment_specical_item is invalid. Received: " + tag); 
                                            return new LayoutCircleThreadMomentSpecicalItemBindingImpl(component, view);
                                          } 
                                          if (!"layout/layout_circle_thread_moment_item_0".equals(tag))
                                            throw new IllegalArgumentException("The tag for layout_circle_thread_moment_item is invalid. Received: " + tag); 
                                          return new LayoutCircleThreadMomentItemBindingImpl(component, view);
                                        } 
                                        if (!"layout/layout_circle_thread_article_tag_pin_item_0".equals(tag))
                                          throw new IllegalArgumentException("The tag for layout_circle_thread_article_tag_pin_item is invalid. Received: " + tag); 
                                        return new LayoutCircleThreadArticleTagPinItemBindingImpl(component, view);
                                      } 
                                      if (!"layout/layout_circle_thread_article_item_0".equals(tag))
                                        throw new IllegalArgumentException("The tag for layout_circle_thread_article_item is invalid. Received: " + tag); 
                                      return new LayoutCircleThreadArticleItemBindingImpl(component, view);
                                    } 
                                    if (!"layout/layout_circle_sort_label_item_0".equals(tag))
                                      throw new IllegalArgumentException("The tag for layout_circle_sort_label_item is invalid. Received: " + tag); 
                                    return new LayoutCircleSortLabelItemBindingImpl(component, view);
                                  } 
                                  if (!"layout/layout_circle_plaza_sort_label_item_0".equals(tag))
                                    throw new IllegalArgumentException("The tag for layout_circle_plaza_sort_label_item is invalid. Received: " + tag); 
                                  return new LayoutCirclePlazaSortLabelItemBindingImpl(component, view);
                                } 
                                if (!"layout/layout_circle_joined_item_0".equals(tag))
                                  throw new IllegalArgumentException("The tag for layout_circle_joined_item is invalid. Received: " + tag); 
                                return new LayoutCircleJoinedItemBindingImpl(component, view);
                              } 
                              if (!"layout/layout_adapter_empty_view_0".equals(tag))
                                throw new IllegalArgumentException("The tag for layout_adapter_empty_view is invalid. Received: " + tag); 
                              return new LayoutAdapterEmptyViewBindingImpl(component, view);
                            } 
                            if (!"layout/fragment_common_report_types_0".equals(tag))
                              throw new IllegalArgumentException("The tag for fragment_common_report_types is invalid. Received: " + tag); 
                            return new FragmentCommonReportTypesBindingImpl(component, view);
                          } 
                          if (!"layout/fragment_common_report_submit_0".equals(tag))
                            throw new IllegalArgumentException("The tag for fragment_common_report_submit is invalid. Received: " + tag); 
                          return new FragmentCommonReportSubmitBindingImpl(component, view);
                        } 
                        if (!"layout/dialog_bottom_sheet_edit_text_layout_0".equals(tag))
                          throw new IllegalArgumentException("The tag for dialog_bottom_sheet_edit_text_layout is invalid. Received: " + tag); 
                        return new DialogBottomSheetEditTextLayoutBindingImpl(component, view);
                      } 
                      if (!"layout/common_report_type_item_0".equals(tag))
                        throw new IllegalArgumentException("The tag for common_report_type_item is invalid. Received: " + tag); 
                      return new CommonReportTypeItemBindingImpl(component, view);
                    } 
                    if (!"layout/circle_sort_item_select_0".equals(tag))
                      throw new IllegalArgumentException("The tag for circle_sort_item_select is invalid. Received: " + tag); 
                    return new CircleSortItemSelectBindingImpl(component, view);
                  } 
                  if (!"layout/circle_mix_with_image_0".equals(tag))
                    throw new IllegalArgumentException("The tag for circle_mix_with_image is invalid. Received: " + tag); 
                  return new CircleMixWithImageBindingImpl(component, view);
                } 
                if (!"layout/circle_list_item_header_0".equals(tag))
                  throw new IllegalArgumentException("The tag for circle_list_item_header is invalid. Received: " + tag); 
                return new CircleListItemHeaderBindingImpl(component, view);
              } 
              if (!"layout/circle_item_title_and_content_0".equals(tag))
                throw new IllegalArgumentException("The tag for circle_item_title_and_content is invalid. Received: " + tag); 
              return new CircleItemTitleAndContentBindingImpl(component, view);
            } 
            if (!"layout/circle_item_images_0".equals(tag))
              throw new IllegalArgumentException("The tag for circle_item_images is invalid. Received: " + tag); 
            return new CircleItemImagesBindingImpl(component, view);
          } 
          if (!"layout/circle_item_comment_and_like_0".equals(tag))
            throw new IllegalArgumentException("The tag for circle_item_comment_and_like is invalid. Received: " + tag); 
          return new CircleItemCommentAndLikeBindingImpl(component, view);
        } 
        if (!"layout/circle_home_item_header_0".equals(tag))
          throw new IllegalArgumentException("The tag for circle_home_item_header is invalid. Received: " + tag); 
        return new CircleHomeItemHeaderBindingImpl(component, view);
      } 
      if (!"layout/activity_large_avatar_0".equals(tag))
        throw new IllegalArgumentException("The tag for activity_large_avatar is invalid. Received: " + tag); 
      return new ActivityLargeAvatarBindingImpl(component, view);
    } 
    // Reached only for layoutId 1, because that is the single case where the outermost test is
    // false. Every larger number in range returns from some deeper block first.
    if (!"layout/activity_image_gallery_0".equals(tag))
      throw new IllegalArgumentException("The tag for activity_image_gallery is invalid. Received: " + tag); 
    // Ends the chain for number 1. Together with the null return at the innermost test, this means
    // the method either returns a binding, returns null for an unknown number, or throws on a bad
    // tag.
    return new ActivityImageGalleryBindingImpl(component, view);
  }
  
  /**
   * Finds the binding for internal numbers 51 to 57 with the same nested-test pattern as
   * internalGetViewDataBinding0, using literal numbers instead of constants. Numbers 51 and 56 are
   * built from a one-element view array; the rest use the single view. Any other number returns
   * the null held in viewDataBinding.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int layoutId, Object tag) {
    ViewDataBinding viewDataBinding = null;
    // For layoutId 51 the whole chain is skipped, and control reaches the last block, which builds
    // LayoutStateLayoutBindingImpl. The test order 51 to 57 must match the numbers stored for
    // layout_state_layout through publisher_item_select in INTERNAL_LAYOUT_ID_LOOKUP.
    if (layoutId != 51) {
      if (layoutId != 52) {
        if (layoutId != 53) {
          if (layoutId != 54) {
            if (layoutId != 55) {
              if (layoutId != 56) {
                // Reaching here means the number is none of 51 to 56. If it is also not 57 the
                // method returns null. getDataBinder only calls this method with numbers from 51
                // to 100, and the table holds none above 57.
                if (layoutId != 57)
                  return viewDataBinding; 
                if (!"layout/publisher_item_select_0".equals(tag))
                  throw new IllegalArgumentException("The tag for publisher_item_select is invalid. Received: " + tag); 
                return new PublisherItemSelectBindingImpl(component, view);
              } 
              if (!"layout/layout_volume_view_0".equals(tag))
                throw new IllegalArgumentException("The tag for layout_volume_view is invalid. Received: " + tag); 
              // The volume view binding is built from an array, like number 50, and is the third
              // layout the View[] overload of getDataBinder also accepts. Here the array holds
              // just the root view.
              viewDataBinding = new LayoutVolumeViewBindingImpl(component, new View[] { view });
              return viewDataBinding;
            } 
            if (!"layout/layout_view_my_joined_circle_layout_0".equals(tag))
              throw new IllegalArgumentException("The tag for layout_view_my_joined_circle_layout is invalid. Received: " + tag); 
            return new LayoutViewMyJoinedCircleLayoutBindingImpl(component, view);
          } 
          if (!"layout/layout_user_header_item_0".equals(tag))
            throw new IllegalArgumentException("The tag for layout_user_header_item is invalid. Received: " + tag); 
          return new LayoutUserHeaderItemBindingImpl(component, view);
        } 
        if (!"layout/layout_user_comment_item_0".equals(tag))
          throw new IllegalArgumentException("The tag for layout_user_comment_item is invalid. Received: " + tag); 
        return new LayoutUserCommentItemBindingImpl(component, view);
      } 
      if (!"layout/layout_tab_page_0".equals(tag))
        throw new IllegalArgumentException("The tag for layout_tab_page is invalid. Received: " + tag); 
      return new LayoutTabPageBindingImpl(component, view);
    } 
    if (!"layout/layout_state_layout_0".equals(tag))
      throw new IllegalArgumentException("The tag for layout_state_layout is invalid. Received: " + tag); 
    // Number 51 is wrapped in an array too. This is the state layout, the second of the three
    // array-built bindings, alongside numbers 50 and 56.
    return new LayoutStateLayoutBindingImpl(component, new View[] { view });
  }
  
  /**
   * Returns four other mappers from other packages, one of them the base adapters mapper from the
   * data binding library. A merging mapper in the library can consult these for layouts and
   * variable ids this class does not list. A fresh list and fresh mapper instances are created on
   * every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four add calls below, so the list does not resize.
    ArrayList<DataBinderMapper> arrayList = new ArrayList<DataBinderMapper>(4);
    arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    arrayList.add(new com.chad.library.DataBinderMapperImpl());
    arrayList.add(new com.ixlalor.community.common.DataBinderMapperImpl());
    arrayList.add(new com.oplus.microfiche.DataBinderMapperImpl());
    return arrayList;
  }
  
  /**
   * Turns a layout resource id and its inflated root view into a binding. First it maps the
   * resource id to an internal number; an unknown id gives 0 and the method returns null. A known
   * id needs a non-null tag on the root view, otherwise it throws RuntimeException. The number
   * then picks a dispatch method by group, and that method checks the tag's exact value and builds
   * the binding. The order matters: the tag null check must come before dispatch, because the
   * dispatch methods do not test for null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The parameter is reused to hold the internal number. SparseIntArray.get returns 0 when the
    // resource id is not in the table, so from here on 0 means "not one of this mapper's layouts".
    layoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (layoutId > 0) {
      // Only the root view's tag is read. Its presence is checked here; its exact string is
      // checked later, inside the dispatch method.
      Object tag = view.getTag();
      if (tag != null) {
        // layouts are handled in groups of 50
        int i = (layoutId - 1) / 50;
        // Worked values: number 1 gives (1 - 1) / 50 = 0, number 50 gives 49 / 50 = 0, number 51
        // gives 50 / 50 = 1, and number 57 gives 56 / 50 = 1. So group 0 goes to
        // internalGetViewDataBinding0 and group 1 to internalGetViewDataBinding1.
        if (i != 0) {
          // A group above 1 would need an internal number above 100. None exists in
          // INTERNAL_LAYOUT_ID_LOOKUP, and such a number would return null here.
          if (i != 1)
            return null; 
          return internalGetViewDataBinding1(component, view, layoutId, tag);
        } 
        return internalGetViewDataBinding0(component, view, layoutId, tag);
      } 
      // A known layout whose root view has no tag is treated as an error, not as an unknown
      // layout. This differs from the unknown-resource case, which returns null quietly.
      throw new RuntimeException("view must have a tag");
    } 
    return null;
  }
  
  /**
   * Maps a layout tag string back to its R.layout resource id, which is the value getDataBinder
   * takes. It returns 0 both for a null tag and for any string not in InnerLayoutIdLookup. The
   * match is exact: "layout/layout_tab_page_0" yields R.layout.layout_tab_page, while
   * "layout/layout_tab_page_1" or "layout_tab_page" yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    int i;
    // A null tag returns 0 before the holder table is touched, so this call does not trigger
    // InnerLayoutIdLookup's static initializer.
    if (tag == null)
      return 0; 
    // The first use of InnerLayoutIdLookup.sKeys runs its static initializer and fills the map
    // once. A missing key gives null, which the branch below turns into 0.
    Integer integer = DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.get(tag);
    if (integer != null) {
      i = integer.intValue();
    } else {
      i = 0;
    } 
    return i;
  }
  
  /**
   * Builds a binding for a layout whose root is supplied as an array of views. Only internal
   * numbers 50, 51 and 56 are handled, the same three built from arrays in the single-view path.
   * Every other known layout, and every unknown one, returns null. A null or empty array also
   * returns null, before any lookup or tag check.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views != null) {
      // Checked before views[0] is read, so an empty array returns null instead of throwing
      // ArrayIndexOutOfBoundsException.
      if (views.length == 0)
        return null; 
      // Same translation as the single-view overload: an unknown resource id becomes 0, fails the
      // test below, and ends in the null return.
      layoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if (layoutId > 0) {
        // Only the first view's tag is examined. The other views in the array are passed to the
        // binding constructor unchecked.
        Object tag = views[0].getTag();
        if (tag == null)
          throw new RuntimeException("view must have a tag");
        // Number 50 is the play and pause view. Its tag must be exactly
        // "layout/layout_play_and_pause_view_0", otherwise IllegalArgumentException is thrown. A
        // known number such as 1, with a valid tag, skips all three tests and returns null.
        if (layoutId == 50) {
          if ("layout/layout_play_and_pause_view_0".equals(tag))
            return new LayoutPlayAndPauseViewBindingImpl(component, views); 
          throw new IllegalArgumentException("The tag for layout_play_and_pause_view is invalid. Received: " + tag);
        } 
        // Number 51 is the state layout. It needs the exact "layout/layout_state_layout_0" tag,
        // the same string internalGetViewDataBinding1 checks for it.
        if (layoutId == 51) {
          if ("layout/layout_state_layout_0".equals(tag))
            return new LayoutStateLayoutBindingImpl(component, views); 
          throw new IllegalArgumentException("The tag for layout_state_layout is invalid. Received: " + tag);
        } 
        // Number 56 is the volume view, the last of the three array-built layouts. Numbers 52 to
        // 55 and 57 fall past this test to the null return.
        if (layoutId == 56) {
          if ("layout/layout_volume_view_0".equals(tag))
            return new LayoutVolumeViewBindingImpl(component, views); 
          throw new IllegalArgumentException("The tag for layout_volume_view is invalid. Received: " + tag);
        } 
      } 
    } 
    // Reached for a null or unknown array, an unknown resource id, or a known layout outside 50,
    // 51 and 56. No exception is raised in these cases.
    return null;
  }
  
  /**
   * Looks up the name of a binding variable id. SparseArray.get returns null for an id with no
   * entry, so ids 0 to 25 give names and anything else gives null. The first call runs
   * InnerBrLookup's static initializer.
   */
  @Override
  public String convertBrIdToString(int id) {
    return InnerBrLookup.sKeys.get(id);
  }
  
  /**
   * Holding the table in a nested class means Java fills it only when convertBrIdToString first
   * reads sKeys, not when DataBinderMapperImpl is loaded. The table is not written after that.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 26 equals the entries for ids 0 to 25 put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(26);
    
    static {
      // Id 0 is named "_all", kept apart from the ordinary variable names that follow. The named
      // entries from 1 up run in alphabetical order.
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
      // 25 is the highest id in this table. convertBrIdToString(26) or any higher id returns null.
      sKeys.put(25, "viewModel");
    }
  }
  
  /**
   * Holds the reverse of the tag checks in the dispatch methods: each key is a tag string and each
   * value is the R.layout id of that layout. Like InnerBrLookup, it is filled on first access,
   * which happens from getLayoutId with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 57 up to 64 buckets. With the default load factor
     * of 0.75 its resize threshold is 48, so it grows once while the 57 entries below are added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(57);
    
    static {
      // Keys follow the form "layout/<layout name>_0". They are the same literals the dispatch
      // methods compare against, so a renamed layout needs its key, its tag check and its
      // INTERNAL_LAYOUT_ID_LOOKUP entry changed together.
      sKeys.put("layout/activity_image_gallery_0", Integer.valueOf(R.layout.activity_image_gallery));
      sKeys.put("layout/activity_large_avatar_0", Integer.valueOf(R.layout.activity_large_avatar));
      sKeys.put("layout/circle_home_item_header_0", Integer.valueOf(R.layout.circle_home_item_header));
      sKeys.put("layout/circle_item_comment_and_like_0", Integer.valueOf(R.layout.circle_item_comment_and_like));
      sKeys.put("layout/circle_item_images_0", Integer.valueOf(R.layout.circle_item_images));
      sKeys.put("layout/circle_item_title_and_content_0", Integer.valueOf(R.layout.circle_item_title_and_content));
      sKeys.put("layout/circle_list_item_header_0", Integer.valueOf(R.layout.circle_list_item_header));
      sKeys.put("layout/circle_mix_with_image_0", Integer.valueOf(R.layout.circle_mix_with_image));
      sKeys.put("layout/circle_sort_item_select_0", Integer.valueOf(R.layout.circle_sort_item_select));
      sKeys.put("layout/common_report_type_item_0", Integer.valueOf(R.layout.common_report_type_item));
      sKeys.put("layout/dialog_bottom_sheet_edit_text_layout_0", Integer.valueOf(R.layout.dialog_bottom_sheet_edit_text_layout));
      sKeys.put("layout/fragment_common_report_submit_0", Integer.valueOf(R.layout.fragment_common_report_submit));
      sKeys.put("layout/fragment_common_report_types_0", Integer.valueOf(R.layout.fragment_common_report_types));
      sKeys.put("layout/layout_adapter_empty_view_0", Integer.valueOf(R.layout.layout_adapter_empty_view));
      sKeys.put("layout/layout_circle_joined_item_0", Integer.valueOf(R.layout.layout_circle_joined_item));
      sKeys.put("layout/layout_circle_plaza_sort_label_item_0", Integer.valueOf(R.layout.layout_circle_plaza_sort_label_item));
      sKeys.put("layout/layout_circle_sort_label_item_0", Integer.valueOf(R.layout.layout_circle_sort_label_item));
      sKeys.put("layout/layout_circle_thread_article_item_0", Integer.valueOf(R.layout.layout_circle_thread_article_item));
      sKeys.put("layout/layout_circle_thread_article_tag_pin_item_0", Integer.valueOf(R.layout.layout_circle_thread_article_tag_pin_item));
      sKeys.put("layout/layout_circle_thread_moment_item_0", Integer.valueOf(R.layout.layout_circle_thread_moment_item));
      sKeys.put("layout/layout_circle_thread_moment_specical_item_0", Integer.valueOf(R.layout.layout_circle_thread_moment_specical_item));
      sKeys.put("layout/layout_circle_thread_moment_specical_tag_pin_item_0", Integer.valueOf(R.layout.layout_circle_thread_moment_specical_tag_pin_item));
      sKeys.put("layout/layout_circle_thread_moment_tag_pin_item_0", Integer.valueOf(R.layout.layout_circle_thread_moment_tag_pin_item));
      sKeys.put("layout/layout_common_circle_thread_article_content_0", Integer.valueOf(R.layout.layout_common_circle_thread_article_content));
      sKeys.put("layout/layout_common_circle_thread_comment_and_like_0", Integer.valueOf(R.layout.layout_common_circle_thread_comment_and_like));
      sKeys.put("layout/layout_common_circle_thread_header_0", Integer.valueOf(R.layout.layout_common_circle_thread_header));
      sKeys.put("layout/layout_common_circle_thread_moment_content_0", Integer.valueOf(R.layout.layout_common_circle_thread_moment_content));
      sKeys.put("layout/layout_common_circle_thread_moment_images_0", Integer.valueOf(R.layout.layout_common_circle_thread_moment_images));
      sKeys.put("layout/layout_common_circle_thread_moment_images_special_0", Integer.valueOf(R.layout.layout_common_circle_thread_moment_images_special));
      sKeys.put("layout/layout_common_load_state_0", Integer.valueOf(R.layout.layout_common_load_state));
      sKeys.put("layout/layout_common_thread_circle_tag_pin_header_0", Integer.valueOf(R.layout.layout_common_thread_circle_tag_pin_header));
      sKeys.put("layout/layout_delete_article_item_0", Integer.valueOf(R.layout.layout_delete_article_item));
      sKeys.put("layout/layout_empty_circles_view_0", Integer.valueOf(R.layout.layout_empty_circles_view));
      sKeys.put("layout/layout_empty_view_0", Integer.valueOf(R.layout.layout_empty_view));
      sKeys.put("layout/layout_explore_active_rank_0", Integer.valueOf(R.layout.layout_explore_active_rank));
      sKeys.put("layout/layout_explore_item_banner_0", Integer.valueOf(R.layout.layout_explore_item_banner));
      sKeys.put("layout/layout_explore_item_popular_0", Integer.valueOf(R.layout.layout_explore_item_popular));
      sKeys.put("layout/layout_explore_item_small_banner_0", Integer.valueOf(R.layout.layout_explore_item_small_banner));
      sKeys.put("layout/layout_explore_top_creator_0", Integer.valueOf(R.layout.layout_explore_top_creator));
      sKeys.put("layout/layout_gallery_image_0", Integer.valueOf(R.layout.layout_gallery_image));
      sKeys.put("layout/layout_home_banner_item_0", Integer.valueOf(R.layout.layout_home_banner_item));
      sKeys.put("layout/layout_home_profile_header_item_0", Integer.valueOf(R.layout.layout_home_profile_header_item));
      sKeys.put("layout/layout_home_small_banner_item_0", Integer.valueOf(R.layout.layout_home_small_banner_item));
      sKeys.put("layout/layout_list_empty_view_0", Integer.valueOf(R.layout.layout_list_empty_view));
      sKeys.put("layout/layout_list_empty_view_circle_0", Integer.valueOf(R.layout.layout_list_empty_view_circle));
      sKeys.put("layout/layout_list_load_end_0", Integer.valueOf(R.layout.layout_list_load_end));
      sKeys.put("layout/layout_list_load_fail_0", Integer.valueOf(R.layout.layout_list_load_fail));
      sKeys.put("layout/layout_list_load_more_0", Integer.valueOf(R.layout.layout_list_load_more));
      sKeys.put("layout/layout_my_circle_following_circle_layout_0", Integer.valueOf(R.layout.layout_my_circle_following_circle_layout));
      // The play and pause view's tag sits here like any other. Its resource id is also accepted
      // by the View[] overload of getDataBinder, because internal number 50 is one of the three
      // array-built layouts.
      sKeys.put("layout/layout_play_and_pause_view_0", Integer.valueOf(R.layout.layout_play_and_pause_view));
      sKeys.put("layout/layout_state_layout_0", Integer.valueOf(R.layout.layout_state_layout));
      sKeys.put("layout/layout_tab_page_0", Integer.valueOf(R.layout.layout_tab_page));
      sKeys.put("layout/layout_user_comment_item_0", Integer.valueOf(R.layout.layout_user_comment_item));
      sKeys.put("layout/layout_user_header_item_0", Integer.valueOf(R.layout.layout_user_header_item));
      sKeys.put("layout/layout_view_my_joined_circle_layout_0", Integer.valueOf(R.layout.layout_view_my_joined_circle_layout));
      sKeys.put("layout/layout_volume_view_0", Integer.valueOf(R.layout.layout_volume_view));
      // This is the 57th and last entry, matching internal number 57 and the final test in
      // internalGetViewDataBinding1.
      sKeys.put("layout/publisher_item_select_0", Integer.valueOf(R.layout.publisher_item_select));
    }
  }
}
