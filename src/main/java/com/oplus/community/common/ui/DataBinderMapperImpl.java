/*
 * Turns an inflated Android view into its generated data binding object and answers the name
 * lookups the data binding runtime asks of this module. layoutIds first turns an R.layout resource
 * id into a dense local id from 1 to 73. getDataBinder then splits that local id into pages of
 * fifty and hands it to bindingForFirstLayouts or bindingForRemainingLayouts. There a switch
 * checks the root view's tag string before it constructs the binding. The View[] overload serves
 * only the three layouts whose bindings take a view array, while getLayoutId and
 * convertBrIdToString read the lazily built LayoutIdMap and BrIdMap tables.
 */
package com.oplus.community.common.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalreren.perftest.LayoutListEmptyViewBinding;
import com.dalreren.perftest.LayoutAdapterEmptyViewBinding;
import com.dalreren.perftest.CircleItemImagesBinding;
import com.dalreren.perftest.DialogLogoutForRegisterUsBinding;
import com.dalreren.perftest.CircleArticleThreadBindingImpl;
import com.dalreren.perftest.LayoutCustomButtonBinding;
import com.dalreren.perftest.LayoutExploreItemTabHorizontalBinding;
import com.dalreren.perftest.LayoutListEmptyViewCircleBinding;
import com.dalreren.perftest.LayoutThreadMomentItemBinding;
import com.dalreren.perftest.LayoutCustomMediaNameItemBinding;
import com.dalreren.perftest.LayoutExploreItemTabVerticalBinding;
import com.dalreren.perftest.ReportSubmitBinding;
import com.dalreren.perftest.LayoutDeleteArticleItemBinding;
import com.dalreren.perftest.LayoutExploreKocBinding;
import com.dalreren.perftest.LayoutGlobalNoticeItemBindingImpl;
import com.dalreren.perftest.LayoutExploreTopicInfoBinding;
import com.dalreren.perftest.PromptRetryBinding;
import com.dalreren.perftest.LayoutUserCommentItemBinding;
import com.dalreren.perftest.LayoutExploreTrendingTopicBinding;
import com.dalreren.perftest.FragmentCommonReportTypesBinding;
import com.dalreren.perftest.ArticleItemBinding;
import com.dalreren.perftest.LayoutListEmptyBinding;
import com.dalreren.perftest.LayoutCommonCircleThreadMomentContentBinding;
import com.dalreren.perftest.LayoutEditorTopicSelectorBinding;
import com.dalreren.perftest.GlobalNoticeBindingImpl;
import com.dalreren.perftest.StatementUseDialogBinding;
import com.dalreren.perftest.LayoutCommonCircleThreadMomentImagesBinding;
import com.dalreren.perftest.LayoutEmptyCirclesViewBinding;
import com.dalreren.perftest.LayoutEmptyViewBinding;
import com.dalreren.perftest.LayoutExploreItemBannerBinding;
import com.dalreren.perftest.LayoutExploreItemPopularBinding;
import com.dalreren.perftest.LayoutExploreItemSmallBannerBinding;
import com.dalreren.perftest.LayoutExploreItemTabDividerBinding;
import com.dalreren.perftest.BannerBinding;
import com.dalreren.perftest.LayoutHomeSmallBannerItemBinding;
import com.dalreren.perftest.LayoutHomeTabListItemBinding;
import com.dalreren.perftest.LayoutListFailedBinding;
import com.dalreren.perftest.LayoutListFooterLoadEndBinding;
import com.dalreren.perftest.LayoutListFooterLoadMoreBinding;
import com.dalreren.perftest.LayoutListLoadingBinding;
import com.dalreren.perftest.LayoutListNoNetworkBinding;
import com.dalreren.perftest.LayoutListNullBinding;
import com.dalreren.perftest.CircleCardBinding;
import com.dalreren.perftest.LayoutPlayAndPauseViewBinding;
import com.dalreren.perftest.LayoutSortDialogBinding;
import com.dalreren.perftest.CircleArticleBinding5;
import com.dalreren.perftest.LayoutCircleJoinedItemBinding;
import com.dalreren.perftest.ArticleLikeBindingImpl;
import com.dalreren.perftest.CircleTabsBinding;
import com.dalreren.perftest.CircleArticleThreadBinding;
import com.dalreren.perftest.LayoutCommonCircleThreadArticleContentBinding;
import com.dalreren.perftest.LayoutCommonCircleThreadCommentAndLikeBinding;
import com.dalreren.perftest.LayoutCommonCircleThreadMomentImagesMoreBinding;
import com.dalreren.perftest.ArticleAttachmentsBinding;
import com.dalreren.perftest.LayoutCommonCircleThreadMomentImagesTwoBinding;
import com.dalreren.perftest.LayoutCommonCircleThreadMomentImagesTwoSw600dpBinding;
import com.dalreren.perftest.CircleArticleItemBinding4;
import com.dalreren.perftest.LayoutCommonLoadStateBinding;
import com.dalreren.perftest.LoadingStateBinding;
import com.dalreren.perftest.LoadingViewBinding;
import com.dalreren.perftest.YoutubePlayerBinding;
import com.dalreren.perftest.JoinedCircleItemBinding;
import com.dalreren.perftest.VolumeBinding;
import com.dalreren.perftest.PublisherItemSelectBinding;
import com.dalreren.perftest.CircleItemTitleAndContentBinding;
import com.dalreren.perftest.CircleListItemHeaderBinding;
import com.dalreren.perftest.CircleMixWithImageBinding;
import com.dalreren.perftest.CircleSortItemSelectBinding;
import com.dalreren.perftest.CommonReportTypeItemBinding;
import com.dalreren.perftest.ContainerGlobalNoticesBindingImpl;
import com.dalreren.perftest.ActivityTransferLoginBinding;
import com.dalreren.perftest.VideoArticleBinding;
import com.dalreren.perftest.ThreadsSortItemBinding;
import com.dalreren.perftest.LayoutListFooterLoadNoNetworkBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state is static and is written once in static initializers. After that, every method here
 * only reads the tables, so instances carry no fields of their own and any instance answers the
 * same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run upward from 1 without gaps. getDataBinder computes the page as (id - 1) / 50, so
   * ids 1 to 50 must have a case in bindingForFirstLayouts and ids 51 to 100 in
   * bindingForRemainingLayouts. A new layout takes the next free number, one put in layoutIds, one
   * case in the switch for its page, and its tag in LayoutIdMap.
   */
  private static final int LAYOUT_ACTIVITYTRANSFERLOGIN = 1;

  private static final int LAYOUT_CIRCLEHOMEITEMHEADER = 2;

  private static final int LAYOUT_CIRCLEITEMCOMMENTANDLIKE = 3;

  private static final int LAYOUT_CIRCLEITEMIMAGES = 4;

  private static final int LAYOUT_CIRCLEITEMTITLEANDCONTENT = 5;

  private static final int LAYOUT_CIRCLELISTITEMHEADER = 6;

  private static final int LAYOUT_CIRCLEMIXWITHIMAGE = 7;

  private static final int LAYOUT_CIRCLESORTITEMSELECT = 8;

  private static final int LAYOUT_COMMONREPORTTYPEITEM = 9;

  private static final int LAYOUT_CONTAINERGLOBALNOTICES = 10;

  private static final int LAYOUT_DIALOGLOGOUTFORREGISTERUS = 11;

  private static final int LAYOUT_DIALOGSTATEMENTUSE = 12;

  private static final int LAYOUT_FRAGMENTCOMMONREPORTSUBMIT = 13;

  private static final int LAYOUT_FRAGMENTCOMMONREPORTTYPES = 14;

  private static final int LAYOUT_LAYOUTADAPTEREMPTYVIEW = 15;

  private static final int LAYOUT_LAYOUTCIRCLEJOINEDITEM = 16;

  private static final int LAYOUT_LAYOUTCIRCLESORTLABELITEM = 17;

  private static final int LAYOUT_LAYOUTCIRCLETHREADARTICLEITEM = 18;

  private static final int LAYOUT_LAYOUTCIRCLETHREADMOMENTITEM = 19;

  private static final int LAYOUT_LAYOUTCIRCLETHREADMOMENTITEMWITHYOUTUBE = 20;

  private static final int LAYOUT_LAYOUTCOMMONCIRCLETHREADARTICLECONTENT = 21;

  private static final int LAYOUT_LAYOUTCOMMONCIRCLETHREADCOMMENTANDLIKE = 22;

  private static final int LAYOUT_LAYOUTCOMMONCIRCLETHREADHEADER = 23;

  private static final int LAYOUT_LAYOUTCOMMONCIRCLETHREADMOMENTCONTENT = 24;

  private static final int LAYOUT_LAYOUTCOMMONCIRCLETHREADMOMENTIMAGES = 25;

  private static final int LAYOUT_LAYOUTCOMMONCIRCLETHREADMOMENTIMAGESMORE = 26;

  private static final int LAYOUT_LAYOUTCOMMONCIRCLETHREADMOMENTIMAGESTWO = 27;

  private static final int LAYOUT_LAYOUTCOMMONCIRCLETHREADSTATE = 28;

  private static final int LAYOUT_LAYOUTCOMMONLOADSTATE = 29;

  private static final int LAYOUT_LAYOUTCUSTOMBUTTON = 30;

  private static final int LAYOUT_LAYOUTCUSTOMMEDIANAMEITEM = 31;

  private static final int LAYOUT_LAYOUTDELETEARTICLEITEM = 32;

  private static final int LAYOUT_LAYOUTEDITORTOPICSELECTOR = 33;

  private static final int LAYOUT_LAYOUTEMPTYCIRCLESVIEW = 34;

  private static final int LAYOUT_LAYOUTEMPTYVIEW = 35;

  private static final int LAYOUT_LAYOUTEXPLOREITEMBANNER = 36;

  private static final int LAYOUT_LAYOUTEXPLOREITEMPOPULAR = 37;

  private static final int LAYOUT_LAYOUTEXPLOREITEMSMALLBANNER = 38;

  private static final int LAYOUT_LAYOUTEXPLOREITEMTABDIVIDER = 39;

  private static final int LAYOUT_LAYOUTEXPLOREITEMTABHORIZONTAL = 40;

  private static final int LAYOUT_LAYOUTEXPLOREITEMTABVERTICAL = 41;

  private static final int LAYOUT_LAYOUTEXPLOREKOC = 42;

  private static final int LAYOUT_LAYOUTEXPLORETOPICINFO = 43;

  private static final int LAYOUT_LAYOUTEXPLORETRENDINGTOPIC = 44;

  private static final int LAYOUT_LAYOUTGLOBALNOTICE = 45;

  private static final int LAYOUT_LAYOUTGLOBALNOTICEITEM = 46;

  private static final int LAYOUT_LAYOUTHOMEBANNERITEM = 47;

  private static final int LAYOUT_LAYOUTHOMESMALLBANNERITEM = 48;

  private static final int LAYOUT_LAYOUTHOMETABLISTITEM = 49;

  /**
   * Last id of page 0, since (50 - 1) / 50 = 0; its case is the final one in
   * bindingForFirstLayouts.
   */
  private static final int LAYOUT_LAYOUTLISTEMPTY = 50;

  /**
   * First id of page 1, since (51 - 1) / 50 = 1; from here on the cases live in
   * bindingForRemainingLayouts.
   */
  private static final int LAYOUT_LAYOUTLISTEMPTYVIEW = 51;

  private static final int LAYOUT_LAYOUTLISTEMPTYVIEWCIRCLE = 52;

  private static final int LAYOUT_LAYOUTLISTFAILED = 53;

  private static final int LAYOUT_LAYOUTLISTFOOTERLOADEND = 54;

  private static final int LAYOUT_LAYOUTLISTFOOTERLOADFAIL = 55;

  private static final int LAYOUT_LAYOUTLISTFOOTERLOADMORE = 56;

  private static final int LAYOUT_LAYOUTLISTFOOTERLOADNONETWORK = 57;

  private static final int LAYOUT_LAYOUTLISTFOOTERLOADING = 58;

  private static final int LAYOUT_LAYOUTLISTLOADING = 59;

  private static final int LAYOUT_LAYOUTLISTNONETWORK = 60;

  private static final int LAYOUT_LAYOUTLISTNULL = 61;

  private static final int LAYOUT_LAYOUTMYCIRCLEFOLLOWINGCIRCLELAYOUT = 62;

  /**
   * One of three local ids, with 65 and 71, whose binding constructor takes a View array. The
   * View[] overload of getDataBinder compares against this constant by name.
   */
  private static final int LAYOUT_LAYOUTPLAYANDPAUSEVIEW = 63;

  private static final int LAYOUT_LAYOUTSORTDIALOG = 64;

  /**
   * Second of the three array-built layouts; the View[] overload of getDataBinder builds
   * LoadingStateBinding for it.
   */
  private static final int LAYOUT_LAYOUTSTATELAYOUT = 65;

  private static final int LAYOUT_LAYOUTTABPAGE = 66;

  private static final int LAYOUT_LAYOUTUSERCOMMENTITEM = 67;

  private static final int LAYOUT_LAYOUTVIDEOITEM = 68;

  private static final int LAYOUT_LAYOUTVIDEOITEMYOUTUBE = 69;

  private static final int LAYOUT_LAYOUTVIEWMYJOINEDCIRCLELAYOUT = 70;

  /**
   * Third of the array-built layouts; in the View[] overload it is the only id that reaches the
   * final else branch.
   */
  private static final int LAYOUT_LAYOUTVOLUMEVIEW = 71;

  /**
   * 72 lands on page 1, since (72 - 1) / 50 = 1.
   */
  private static final int LAYOUT_PUBLISHERITEMSELECT = 72;

  /** A page of the picture viewer (GalleryActivity's ImageAdapter), as the older copy of this lookup maps it. */
  private static final int LAYOUT_LAYOUTGALLERYIMAGE = 73;

  /**
   * Keyed by R.layout resource id and valued by the local ids above. SparseIntArray.get returns 0
   * for a key that was never put, and local ids start at 1. So 0 stands for a layout this mapper
   * does not know, and both getDataBinder overloads return null on it. The 73 is only the initial
   * capacity; it equals the number of put calls below.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(73);

  static {
    // Each resource id put here needs a case with the same local id in the switch for its page.
    // Without one, getDataBinder lands on that switch's default and returns null for a layout it
    // claims to know.
    layoutIds.put(R.layout.activity_transfer_login, LAYOUT_ACTIVITYTRANSFERLOGIN);
    layoutIds.put(R.layout.circle_home_item_header, LAYOUT_CIRCLEHOMEITEMHEADER);
    layoutIds.put(R.layout.circle_item_comment_and_like, LAYOUT_CIRCLEITEMCOMMENTANDLIKE);
    layoutIds.put(R.layout.circle_item_images, LAYOUT_CIRCLEITEMIMAGES);
    layoutIds.put(R.layout.circle_item_title_and_content, LAYOUT_CIRCLEITEMTITLEANDCONTENT);
    layoutIds.put(R.layout.circle_list_item_header, LAYOUT_CIRCLELISTITEMHEADER);
    layoutIds.put(R.layout.circle_mix_with_image, LAYOUT_CIRCLEMIXWITHIMAGE);
    layoutIds.put(R.layout.circle_sort_item_select, LAYOUT_CIRCLESORTITEMSELECT);
    layoutIds.put(R.layout.common_report_type_item, LAYOUT_COMMONREPORTTYPEITEM);
    layoutIds.put(R.layout.container_global_notices, LAYOUT_CONTAINERGLOBALNOTICES);
    layoutIds.put(R.layout.dialog_logout_for_register_us, LAYOUT_DIALOGLOGOUTFORREGISTERUS);
    layoutIds.put(R.layout.dialog_statement_use, LAYOUT_DIALOGSTATEMENTUSE);
    layoutIds.put(R.layout.fragment_common_report_submit, LAYOUT_FRAGMENTCOMMONREPORTSUBMIT);
    layoutIds.put(R.layout.fragment_common_report_types, LAYOUT_FRAGMENTCOMMONREPORTTYPES);
    layoutIds.put(R.layout.layout_adapter_empty_view, LAYOUT_LAYOUTADAPTEREMPTYVIEW);
    layoutIds.put(R.layout.layout_circle_joined_item, LAYOUT_LAYOUTCIRCLEJOINEDITEM);
    layoutIds.put(R.layout.layout_circle_sort_label_item, LAYOUT_LAYOUTCIRCLESORTLABELITEM);
    layoutIds.put(R.layout.layout_circle_thread_article_item, LAYOUT_LAYOUTCIRCLETHREADARTICLEITEM);
    layoutIds.put(R.layout.layout_circle_thread_moment_item, LAYOUT_LAYOUTCIRCLETHREADMOMENTITEM);
    layoutIds.put(R.layout.layout_circle_thread_moment_item_with_youtube, LAYOUT_LAYOUTCIRCLETHREADMOMENTITEMWITHYOUTUBE);
    layoutIds.put(R.layout.layout_common_circle_thread_article_content, LAYOUT_LAYOUTCOMMONCIRCLETHREADARTICLECONTENT);
    layoutIds.put(R.layout.layout_common_circle_thread_comment_and_like, LAYOUT_LAYOUTCOMMONCIRCLETHREADCOMMENTANDLIKE);
    layoutIds.put(R.layout.layout_common_circle_thread_header, LAYOUT_LAYOUTCOMMONCIRCLETHREADHEADER);
    layoutIds.put(R.layout.layout_common_circle_thread_moment_content, LAYOUT_LAYOUTCOMMONCIRCLETHREADMOMENTCONTENT);
    layoutIds.put(R.layout.layout_common_circle_thread_moment_images, LAYOUT_LAYOUTCOMMONCIRCLETHREADMOMENTIMAGES);
    // images_more and images_two each get one entry here even though two tags exist for each. The
    // resource id cannot tell the default folder from the sw600dp folder; the view's tag makes
    // that choice later, in cases 26 and 27.
    layoutIds.put(R.layout.layout_common_circle_thread_moment_images_more, LAYOUT_LAYOUTCOMMONCIRCLETHREADMOMENTIMAGESMORE);
    layoutIds.put(R.layout.layout_common_circle_thread_moment_images_two, LAYOUT_LAYOUTCOMMONCIRCLETHREADMOMENTIMAGESTWO);
    layoutIds.put(R.layout.layout_common_circle_thread_state, LAYOUT_LAYOUTCOMMONCIRCLETHREADSTATE);
    layoutIds.put(R.layout.layout_common_load_state, LAYOUT_LAYOUTCOMMONLOADSTATE);
    layoutIds.put(R.layout.layout_custom_button, LAYOUT_LAYOUTCUSTOMBUTTON);
    layoutIds.put(R.layout.layout_custom_media_name_item, LAYOUT_LAYOUTCUSTOMMEDIANAMEITEM);
    layoutIds.put(R.layout.layout_delete_article_item, LAYOUT_LAYOUTDELETEARTICLEITEM);
    layoutIds.put(R.layout.layout_editor_topic_selector, LAYOUT_LAYOUTEDITORTOPICSELECTOR);
    layoutIds.put(R.layout.layout_empty_circles_view, LAYOUT_LAYOUTEMPTYCIRCLESVIEW);
    layoutIds.put(R.layout.layout_empty_view, LAYOUT_LAYOUTEMPTYVIEW);
    layoutIds.put(R.layout.layout_explore_item_banner, LAYOUT_LAYOUTEXPLOREITEMBANNER);
    layoutIds.put(R.layout.layout_explore_item_popular, LAYOUT_LAYOUTEXPLOREITEMPOPULAR);
    layoutIds.put(R.layout.layout_explore_item_small_banner, LAYOUT_LAYOUTEXPLOREITEMSMALLBANNER);
    layoutIds.put(R.layout.layout_explore_item_tab_divider, LAYOUT_LAYOUTEXPLOREITEMTABDIVIDER);
    layoutIds.put(R.layout.layout_explore_item_tab_horizontal, LAYOUT_LAYOUTEXPLOREITEMTABHORIZONTAL);
    layoutIds.put(R.layout.layout_explore_item_tab_vertical, LAYOUT_LAYOUTEXPLOREITEMTABVERTICAL);
    layoutIds.put(R.layout.layout_explore_koc, LAYOUT_LAYOUTEXPLOREKOC);
    layoutIds.put(R.layout.layout_explore_topic_info, LAYOUT_LAYOUTEXPLORETOPICINFO);
    layoutIds.put(R.layout.layout_explore_trending_topic, LAYOUT_LAYOUTEXPLORETRENDINGTOPIC);
    layoutIds.put(R.layout.layout_global_notice, LAYOUT_LAYOUTGLOBALNOTICE);
    layoutIds.put(R.layout.layout_global_notice_item, LAYOUT_LAYOUTGLOBALNOTICEITEM);
    layoutIds.put(R.layout.layout_home_banner_item, LAYOUT_LAYOUTHOMEBANNERITEM);
    layoutIds.put(R.layout.layout_home_small_banner_item, LAYOUT_LAYOUTHOMESMALLBANNERITEM);
    layoutIds.put(R.layout.layout_home_tab_list_item, LAYOUT_LAYOUTHOMETABLISTITEM);
    layoutIds.put(R.layout.layout_list_empty, LAYOUT_LAYOUTLISTEMPTY);
    layoutIds.put(R.layout.layout_list_empty_view, LAYOUT_LAYOUTLISTEMPTYVIEW);
    layoutIds.put(R.layout.layout_list_empty_view_circle, LAYOUT_LAYOUTLISTEMPTYVIEWCIRCLE);
    layoutIds.put(R.layout.layout_list_failed, LAYOUT_LAYOUTLISTFAILED);
    layoutIds.put(R.layout.layout_list_footer_load_end, LAYOUT_LAYOUTLISTFOOTERLOADEND);
    layoutIds.put(R.layout.layout_list_footer_load_fail, LAYOUT_LAYOUTLISTFOOTERLOADFAIL);
    layoutIds.put(R.layout.layout_list_footer_load_more, LAYOUT_LAYOUTLISTFOOTERLOADMORE);
    layoutIds.put(R.layout.layout_list_footer_load_no_network, LAYOUT_LAYOUTLISTFOOTERLOADNONETWORK);
    layoutIds.put(R.layout.layout_list_footer_loading, LAYOUT_LAYOUTLISTFOOTERLOADING);
    layoutIds.put(R.layout.layout_list_loading, LAYOUT_LAYOUTLISTLOADING);
    layoutIds.put(R.layout.layout_list_no_network, LAYOUT_LAYOUTLISTNONETWORK);
    layoutIds.put(R.layout.layout_list_null, LAYOUT_LAYOUTLISTNULL);
    layoutIds.put(R.layout.layout_my_circle_following_circle_layout, LAYOUT_LAYOUTMYCIRCLEFOLLOWINGCIRCLELAYOUT);
    layoutIds.put(R.layout.layout_play_and_pause_view, LAYOUT_LAYOUTPLAYANDPAUSEVIEW);
    layoutIds.put(R.layout.layout_sort_dialog, LAYOUT_LAYOUTSORTDIALOG);
    layoutIds.put(R.layout.layout_state_layout, LAYOUT_LAYOUTSTATELAYOUT);
    layoutIds.put(R.layout.layout_tab_page, LAYOUT_LAYOUTTABPAGE);
    layoutIds.put(R.layout.layout_user_comment_item, LAYOUT_LAYOUTUSERCOMMENTITEM);
    layoutIds.put(R.layout.layout_video_item, LAYOUT_LAYOUTVIDEOITEM);
    layoutIds.put(R.layout.layout_video_item_youtube, LAYOUT_LAYOUTVIDEOITEMYOUTUBE);
    layoutIds.put(R.layout.layout_view_my_joined_circle_layout, LAYOUT_LAYOUTVIEWMYJOINEDCIRCLELAYOUT);
    layoutIds.put(R.layout.layout_volume_view, LAYOUT_LAYOUTVOLUMEVIEW);
    layoutIds.put(R.layout.publisher_item_select, LAYOUT_PUBLISHERITEMSELECT);
    // Local id 73 falls on page 1, since (73 - 1) / 50 = 1, so its case sits in
    // bindingForRemainingLayouts and not in the first switch.
    layoutIds.put(R.layout.layout_gallery_image, LAYOUT_LAYOUTGALLERYIMAGE);
  }

  // Bindings for the localized layout ids 1..50
  private final ViewDataBinding bindingForFirstLayouts(DataBindingComponent dataBindingComponent, View view, int localizedLayoutId, Object obj) {
    // Each case compares obj with the exact tag expected on the root of that layout, in the form
    // layout/<name>_0. A match constructs the binding from the component and the root view. Any
    // other value throws IllegalArgumentException that names the layout and quotes the value
    // received. Because equals is called on the string literal, a non-String tag simply fails the
    // match rather than raising a cast error. obj is never null on this path, since getDataBinder
    // throws before calling here with a null tag.
    switch (localizedLayoutId) {
      // Example: a view inflated from activity_transfer_login has local id 1, and page (1 - 1) /
      // 50 = 0 brings it here. Its tag must equal layout/activity_transfer_login_0. A view
      // carrying layout/circle_item_images_0 under this id does not move on to case 4; it throws
      // just below.
      case 1:
        if ("layout/activity_transfer_login_0".equals(obj)) {
          return new ActivityTransferLoginBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_transfer_login is invalid. Received: " + obj);
      // The binding class constructed need not share the layout's name: circle_home_item_header
      // yields CircleArticleBinding5. The pairing is fixed only by this case, so a change to
      // either side has to be made here.
      case 2:
        if ("layout/circle_home_item_header_0".equals(obj)) {
          return new CircleArticleBinding5(dataBindingComponent, view);
        }
        // The message holds both the expected layout name and the tag actually found. A view
        // inflated from one layout but looked up under another layout's id shows both in the stack
        // trace.
        throw new IllegalArgumentException("The tag for circle_home_item_header is invalid. Received: " + obj);
      case 3:
        if ("layout/circle_item_comment_and_like_0".equals(obj)) {
          return new ArticleLikeBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for circle_item_comment_and_like is invalid. Received: " + obj);
      case 4:
        if ("layout/circle_item_images_0".equals(obj)) {
          return new CircleItemImagesBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for circle_item_images is invalid. Received: " + obj);
      case 5:
        if ("layout/circle_item_title_and_content_0".equals(obj)) {
          return new CircleItemTitleAndContentBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for circle_item_title_and_content is invalid. Received: " + obj);
      case 6:
        if ("layout/circle_list_item_header_0".equals(obj)) {
          return new CircleListItemHeaderBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for circle_list_item_header is invalid. Received: " + obj);
      case 7:
        if ("layout/circle_mix_with_image_0".equals(obj)) {
          return new CircleMixWithImageBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for circle_mix_with_image is invalid. Received: " + obj);
      case 8:
        if ("layout/circle_sort_item_select_0".equals(obj)) {
          return new CircleSortItemSelectBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for circle_sort_item_select is invalid. Received: " + obj);
      case 9:
        if ("layout/common_report_type_item_0".equals(obj)) {
          return new CommonReportTypeItemBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for common_report_type_item is invalid. Received: " + obj);
      case 10:
        if ("layout/container_global_notices_0".equals(obj)) {
          return new ContainerGlobalNoticesBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for container_global_notices is invalid. Received: " + obj);
      case 11:
        if ("layout/dialog_logout_for_register_us_0".equals(obj)) {
          return new DialogLogoutForRegisterUsBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_logout_for_register_us is invalid. Received: " + obj);
      case 12:
        if ("layout/dialog_statement_use_0".equals(obj)) {
          return new StatementUseDialogBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_statement_use is invalid. Received: " + obj);
      case 13:
        if ("layout/fragment_common_report_submit_0".equals(obj)) {
          return new ReportSubmitBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_report_submit is invalid. Received: " + obj);
      case 14:
        if ("layout/fragment_common_report_types_0".equals(obj)) {
          return new FragmentCommonReportTypesBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_report_types is invalid. Received: " + obj);
      case 15:
        if ("layout/layout_adapter_empty_view_0".equals(obj)) {
          return new LayoutAdapterEmptyViewBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_adapter_empty_view is invalid. Received: " + obj);
      case 16:
        if ("layout/layout_circle_joined_item_0".equals(obj)) {
          return new LayoutCircleJoinedItemBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_circle_joined_item is invalid. Received: " + obj);
      case 17:
        if ("layout/layout_circle_sort_label_item_0".equals(obj)) {
          // Another case whose class name differs from the layout, here
          // layout_circle_sort_label_item to ThreadsSortItemBinding; callers receive it typed only
          // as ViewDataBinding.
          return new ThreadsSortItemBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_circle_sort_label_item is invalid. Received: " + obj);
      case 18:
        if ("layout/layout_circle_thread_article_item_0".equals(obj)) {
          return new CircleArticleThreadBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_circle_thread_article_item is invalid. Received: " + obj);
      case 19:
        if ("layout/layout_circle_thread_moment_item_0".equals(obj)) {
          return new LayoutThreadMomentItemBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_circle_thread_moment_item is invalid. Received: " + obj);
      case 20:
        if ("layout/layout_circle_thread_moment_item_with_youtube_0".equals(obj)) {
          return new CircleArticleThreadBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_circle_thread_moment_item_with_youtube is invalid. Received: " + obj);
      case 21:
        if ("layout/layout_common_circle_thread_article_content_0".equals(obj)) {
          return new LayoutCommonCircleThreadArticleContentBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_common_circle_thread_article_content is invalid. Received: " + obj);
      case 22:
        if ("layout/layout_common_circle_thread_comment_and_like_0".equals(obj)) {
          return new LayoutCommonCircleThreadCommentAndLikeBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_common_circle_thread_comment_and_like is invalid. Received: " + obj);
      case 23:
        if ("layout/layout_common_circle_thread_header_0".equals(obj)) {
          return new ArticleItemBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_common_circle_thread_header is invalid. Received: " + obj);
      case 24:
        if ("layout/layout_common_circle_thread_moment_content_0".equals(obj)) {
          return new LayoutCommonCircleThreadMomentContentBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_common_circle_thread_moment_content is invalid. Received: " + obj);
      case 25:
        if ("layout/layout_common_circle_thread_moment_images_0".equals(obj)) {
          return new LayoutCommonCircleThreadMomentImagesBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_common_circle_thread_moment_images is invalid. Received: " + obj);
      // This layout has two accepted tags. The layout/ tag comes from the default folder, and the
      // layout-sw600dp/ tag from the variant Android picks when the smallest screen width is at
      // least 600dp. Both share one R.layout id and therefore one local id. The tag alone decides
      // between LayoutCommonCircleThreadMomentImagesMoreBinding and ArticleAttachmentsBinding, so
      // code receiving the result should not assume one class.
      case 26:
        if ("layout/layout_common_circle_thread_moment_images_more_0".equals(obj)) {
          return new LayoutCommonCircleThreadMomentImagesMoreBinding(dataBindingComponent, view);
        }
        // Reached only when the tag is not the default-folder string; a tag matching neither form
        // falls to the throw below.
        if ("layout-sw600dp/layout_common_circle_thread_moment_images_more_0".equals(obj)) {
          return new ArticleAttachmentsBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_common_circle_thread_moment_images_more is invalid. Received: " + obj);
      // Same two-folder split as case 26, but the sw600dp tag is tested first. The order does not
      // change the result, because at most one of the two strings can equal the tag.
      case 27:
        if ("layout-sw600dp/layout_common_circle_thread_moment_images_two_0".equals(obj)) {
          return new LayoutCommonCircleThreadMomentImagesTwoSw600dpBinding(dataBindingComponent, view);
        }
        if ("layout/layout_common_circle_thread_moment_images_two_0".equals(obj)) {
          return new LayoutCommonCircleThreadMomentImagesTwoBinding(dataBindingComponent, view);
        }
        // A tag from either folder of another layout, or any other value, ends here; the message
        // names only the base layout name, not the folder.
        throw new IllegalArgumentException("The tag for layout_common_circle_thread_moment_images_two is invalid. Received: " + obj);
      case 28:
        if ("layout/layout_common_circle_thread_state_0".equals(obj)) {
          return new CircleArticleItemBinding4(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_common_circle_thread_state is invalid. Received: " + obj);
      case 29:
        if ("layout/layout_common_load_state_0".equals(obj)) {
          return new LayoutCommonLoadStateBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_common_load_state is invalid. Received: " + obj);
      case 30:
        if ("layout/layout_custom_button_0".equals(obj)) {
          return new LayoutCustomButtonBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_custom_button is invalid. Received: " + obj);
      case 31:
        if ("layout/layout_custom_media_name_item_0".equals(obj)) {
          return new LayoutCustomMediaNameItemBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_custom_media_name_item is invalid. Received: " + obj);
      case 32:
        if ("layout/layout_delete_article_item_0".equals(obj)) {
          return new LayoutDeleteArticleItemBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_delete_article_item is invalid. Received: " + obj);
      case 33:
        if ("layout/layout_editor_topic_selector_0".equals(obj)) {
          return new LayoutEditorTopicSelectorBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_editor_topic_selector is invalid. Received: " + obj);
      case 34:
        if ("layout/layout_empty_circles_view_0".equals(obj)) {
          return new LayoutEmptyCirclesViewBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_empty_circles_view is invalid. Received: " + obj);
      case 35:
        if ("layout/layout_empty_view_0".equals(obj)) {
          return new LayoutEmptyViewBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_empty_view is invalid. Received: " + obj);
      case 36:
        if ("layout/layout_explore_item_banner_0".equals(obj)) {
          return new LayoutExploreItemBannerBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_explore_item_banner is invalid. Received: " + obj);
      case 37:
        if ("layout/layout_explore_item_popular_0".equals(obj)) {
          return new LayoutExploreItemPopularBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_explore_item_popular is invalid. Received: " + obj);
      case 38:
        if ("layout/layout_explore_item_small_banner_0".equals(obj)) {
          return new LayoutExploreItemSmallBannerBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_explore_item_small_banner is invalid. Received: " + obj);
      case 39:
        if ("layout/layout_explore_item_tab_divider_0".equals(obj)) {
          return new LayoutExploreItemTabDividerBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_explore_item_tab_divider is invalid. Received: " + obj);
      case 40:
        if ("layout/layout_explore_item_tab_horizontal_0".equals(obj)) {
          return new LayoutExploreItemTabHorizontalBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_explore_item_tab_horizontal is invalid. Received: " + obj);
      case 41:
        if ("layout/layout_explore_item_tab_vertical_0".equals(obj)) {
          return new LayoutExploreItemTabVerticalBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_explore_item_tab_vertical is invalid. Received: " + obj);
      case 42:
        if ("layout/layout_explore_koc_0".equals(obj)) {
          return new LayoutExploreKocBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_explore_koc is invalid. Received: " + obj);
      case 43:
        if ("layout/layout_explore_topic_info_0".equals(obj)) {
          return new LayoutExploreTopicInfoBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_explore_topic_info is invalid. Received: " + obj);
      case 44:
        if ("layout/layout_explore_trending_topic_0".equals(obj)) {
          return new LayoutExploreTrendingTopicBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_explore_trending_topic is invalid. Received: " + obj);
      case 45:
        if ("layout/layout_global_notice_0".equals(obj)) {
          return new GlobalNoticeBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_global_notice is invalid. Received: " + obj);
      case 46:
        if ("layout/layout_global_notice_item_0".equals(obj)) {
          return new LayoutGlobalNoticeItemBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_global_notice_item is invalid. Received: " + obj);
      case 47:
        if ("layout/layout_home_banner_item_0".equals(obj)) {
          return new BannerBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_banner_item is invalid. Received: " + obj);
      case 48:
        if ("layout/layout_home_small_banner_item_0".equals(obj)) {
          return new LayoutHomeSmallBannerItemBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_small_banner_item is invalid. Received: " + obj);
      case 49:
        if ("layout/layout_home_tab_list_item_0".equals(obj)) {
          return new LayoutHomeTabListItemBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_tab_list_item is invalid. Received: " + obj);
      // Last case of this switch; id 51 would give page 1 and go to the other method, so ids above
      // 50 do not belong here.
      case 50:
        if ("layout/layout_list_empty_0".equals(obj)) {
          return new LayoutListEmptyBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_empty is invalid. Received: " + obj);
      // getDataBinder only passes ids 1 to 50 here, and each of them has a case above, so this
      // null is not reached through that caller.
      default:
        return null;
    }
  }

  // Bindings for the localized layout ids 51..72
  private final ViewDataBinding bindingForRemainingLayouts(DataBindingComponent dataBindingComponent, View view, int localizedLayoutId, Object obj) {
    // Works like bindingForFirstLayouts: each case accepts one exact tag string, builds its
    // binding on a match and throws IllegalArgumentException with the received value otherwise.
    switch (localizedLayoutId) {
      // Example: local id 51 gives page (51 - 1) / 50 = 1 and is the lowest id served by this
      // switch.
      case 51:
        if ("layout/layout_list_empty_view_0".equals(obj)) {
          return new LayoutListEmptyViewBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_empty_view is invalid. Received: " + obj);
      case 52:
        if ("layout/layout_list_empty_view_circle_0".equals(obj)) {
          return new LayoutListEmptyViewCircleBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_empty_view_circle is invalid. Received: " + obj);
      case 53:
        if ("layout/layout_list_failed_0".equals(obj)) {
          return new LayoutListFailedBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_failed is invalid. Received: " + obj);
      case 54:
        if ("layout/layout_list_footer_load_end_0".equals(obj)) {
          return new LayoutListFooterLoadEndBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_footer_load_end is invalid. Received: " + obj);
      case 55:
        if ("layout/layout_list_footer_load_fail_0".equals(obj)) {
          // The footer shown for a failed load is bound through PromptRetryBinding; the class name
          // is the only link from this layout to that type.
          return new PromptRetryBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_footer_load_fail is invalid. Received: " + obj);
      case 56:
        if ("layout/layout_list_footer_load_more_0".equals(obj)) {
          return new LayoutListFooterLoadMoreBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_footer_load_more is invalid. Received: " + obj);
      case 57:
        if ("layout/layout_list_footer_load_no_network_0".equals(obj)) {
          return new LayoutListFooterLoadNoNetworkBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_footer_load_no_network is invalid. Received: " + obj);
      case 58:
        if ("layout/layout_list_footer_loading_0".equals(obj)) {
          return new LoadingViewBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_footer_loading is invalid. Received: " + obj);
      case 59:
        if ("layout/layout_list_loading_0".equals(obj)) {
          return new LayoutListLoadingBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_loading is invalid. Received: " + obj);
      case 60:
        if ("layout/layout_list_no_network_0".equals(obj)) {
          return new LayoutListNoNetworkBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_no_network is invalid. Received: " + obj);
      case 61:
        if ("layout/layout_list_null_0".equals(obj)) {
          return new LayoutListNullBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_null is invalid. Received: " + obj);
      case 62:
        if ("layout/layout_my_circle_following_circle_layout_0".equals(obj)) {
          return new CircleCardBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_my_circle_following_circle_layout is invalid. Received: " + obj);
      // This binding's constructor takes a View array, so the single root is wrapped in a
      // one-element array. The View[] overload of getDataBinder builds the same class from the
      // caller's own array instead.
      case 63:
        if ("layout/layout_play_and_pause_view_0".equals(obj)) {
          // The array holds exactly the root passed in; with this overload the binding never sees
          // more than one view.
          return new LayoutPlayAndPauseViewBinding(dataBindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_play_and_pause_view is invalid. Received: " + obj);
      case 64:
        if ("layout/layout_sort_dialog_0".equals(obj)) {
          return new com.dalreren.perftest.RecyclerViewBinding3(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_sort_dialog is invalid. Received: " + obj);
      // Wrapped into a one-element array for the same reason as case 63; LoadingStateBinding takes
      // a View array.
      case 65:
        if ("layout/layout_state_layout_0".equals(obj)) {
          return new LoadingStateBinding(dataBindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_state_layout is invalid. Received: " + obj);
      case 66:
        if ("layout/layout_tab_page_0".equals(obj)) {
          return new CircleTabsBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_tab_page is invalid. Received: " + obj);
      case 67:
        if ("layout/layout_user_comment_item_0".equals(obj)) {
          return new LayoutUserCommentItemBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_user_comment_item is invalid. Received: " + obj);
      case 68:
        if ("layout/layout_video_item_0".equals(obj)) {
          return new VideoArticleBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_video_item is invalid. Received: " + obj);
      case 69:
        if ("layout/layout_video_item_youtube_0".equals(obj)) {
          return new YoutubePlayerBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_video_item_youtube is invalid. Received: " + obj);
      case 70:
        if ("layout/layout_view_my_joined_circle_layout_0".equals(obj)) {
          return new JoinedCircleItemBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_view_my_joined_circle_layout is invalid. Received: " + obj);
      // Third array-taking binding, wrapped the same way as cases 63 and 65.
      case 71:
        if ("layout/layout_volume_view_0".equals(obj)) {
          return new VolumeBinding(dataBindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_volume_view is invalid. Received: " + obj);
      case 72:
        if ("layout/publisher_item_select_0".equals(obj)) {
          return new PublisherItemSelectBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for publisher_item_select is invalid. Received: " + obj);
      // Routed here because (73 - 1) / 50 = 1; the tag must equal layout/layout_gallery_image_0 or
      // the call throws below.
      case 73:
        if ("layout/layout_gallery_image_0".equals(obj)) {
          // The gallery binding is named with its full package path rather than through the import
          // list; it still lives in the same package as the imported bindings.
          return new com.dalreren.perftest.LayoutGalleryImageBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_gallery_image is invalid. Received: " + obj);
      // Ids outside 51..73 return null. getDataBinder sends all of page 1, 51..100, here, so ids
      // 74..100 would also land on this null.
      default:
        return null;
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list with three new mapper instances on every call; the 3 is the initial
    // capacity. The data binding runtime merges the mappers returned here with this one, so
    // layouts and BR ids of those modules resolve too. The second entry is the mapper in package
    // com.oplus.community.common, a different class from this one in
    // com.oplus.community.common.ui.
    ArrayList<DataBinderMapper> arrayList = new ArrayList<>(3);
    arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    arrayList.add(new com.oplus.community.common.DataBinderMapperImpl());
    arrayList.add(new com.oplus.microfiche.DataBinderMapperImpl());
    return arrayList;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Maps a BR id back to its property name. Ids 0 to 24 are filled in BrIdMap, and any other id
    // gives null, as SparseArray.get does for an absent key. The first call here is what runs
    // BrIdMap's static initializer.
    return BrIdMap.names.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
    // Translates the resource id into the local id; 0 means the layout is not listed in layoutIds,
    // and that case skips straight to the null at the end.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag is read only once the layout is known, so a view with no tag under an unknown
      // layout id returns null rather than throwing.
      Object tag = view.getTag();
      if (tag != null) {
        // Integer division pages the ids by fifty. Ids 1 to 50 give 0, and 51 to 100 give 1.
        // Example: id 63 gives 62 / 50 = 1 and goes to bindingForRemainingLayouts, while id 50
        // gives 49 / 50 = 0. A page of 2 or more matches neither branch and falls through to the
        // null below; ids up to 73 never produce one.
        int page = (localizedLayoutId - 1) / 50;
        if (page == 0) {
          return bindingForFirstLayouts(dataBindingComponent, view, localizedLayoutId, tag);
        }
        if (page == 1) {
          return bindingForRemainingLayouts(dataBindingComponent, view, localizedLayoutId, tag);
        }
      } else {
        // A known layout whose root carries no tag cannot be matched against any case, so this
        // fails at once instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String str) {
    Integer num;
    // Reverse of the tag checks: turns a tag string into its R.layout id. A null string and an
    // unknown tag both return 0. The assignment inside the condition means the HashMap is read
    // only once. The first call here runs LayoutIdMap's static initializer.
    if (str == null || (num = LayoutIdMap.layoutIds.get(str)) == null) {
      // Android never hands out 0 as a resource id, so 0 is an unambiguous not-found result.
      return 0;
    }
    // num was checked non-null on the line above, so the unboxing here cannot throw.
    return num.intValue();
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
    // A null or empty array has no first view to take a tag from, so null is returned before any
    // table is read.
    if (views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload; an id absent from layoutIds yields 0 and
    // returns null here.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId <= 0) {
      return null;
    }
    // Only views[0] has its tag checked; the whole array is then handed to the binding
    // constructor.
    Object tag = views[0].getTag();
    if (tag != null) {
      // Only local ids 63, 65 and 71 get array-built bindings, the same three that the single-view
      // path wraps in one-element arrays. Example: local id 65 with tag
      // layout/layout_state_layout_0 returns a LoadingStateBinding over all the given views. A
      // different tag under that id throws IllegalArgumentException.
      if (localizedLayoutId == LAYOUT_LAYOUTPLAYANDPAUSEVIEW) {
        if ("layout/layout_play_and_pause_view_0".equals(tag)) {
          return new LayoutPlayAndPauseViewBinding(dataBindingComponent, views);
        }
        throw new IllegalArgumentException("The tag for layout_play_and_pause_view is invalid. Received: " + tag);
      } else if (localizedLayoutId == LAYOUT_LAYOUTSTATELAYOUT) {
        if ("layout/layout_state_layout_0".equals(tag)) {
          return new LoadingStateBinding(dataBindingComponent, views);
        }
        throw new IllegalArgumentException("The tag for layout_state_layout is invalid. Received: " + tag);
      } else if (localizedLayoutId != LAYOUT_LAYOUTVOLUMEVIEW) {
        return null;
      } else {
        // Only the volume layout, local id 71, reaches this branch; its tag must match exactly or
        // the call throws below.
        if ("layout/layout_volume_view_0".equals(tag)) {
          return new VolumeBinding(dataBindingComponent, views);
        }
        throw new IllegalArgumentException("The tag for layout_volume_view is invalid. Received: " + tag);
      }
    } else {
      // As in the single-view path, a known layout whose first view has no tag is treated as an
      // error rather than a miss.
      throw new RuntimeException("view must have a tag");
    }
  }

  /**
   * Holder class: Java runs its static block the first time names is touched, which here happens
   * only in convertBrIdToString. The table is therefore built lazily and once. The JVM's
   * class-initialisation lock means concurrent first calls still see one complete build.
   */
  private static class BrIdMap {
    /**
     * Indexed by BR id and filled with the 25 entries 0 to 24 below; the 25 is only an initial
     * capacity.
     */
    static final SparseArray<String> names = new SparseArray<>(25);

    static {
      // Id 0, _all, is the id data binding reserves for a change to every property at once. The
      // names that follow run in alphabetical order with ids counting up by one, and each entry
      // must keep matching the BR id it stands for.
      names.put(0, "_all");
      names.put(1, "album");
      names.put(2, "applyHighlight");
      names.put(3, "data");
      names.put(4, "dateFormats");
      names.put(5, "galleryViewModel");
      names.put(6, "handler");
      names.put(7, "immersionHandler");
      names.put(8, "item");
      names.put(9, "loadState");
      names.put(10, "media");
      names.put(11, "mediaSelectionTracker");
      names.put(12, "noticeInfo");
      names.put(13, "onRetry");
      names.put(14, "originalImageSupport");
      names.put(15, "owner");
      names.put(16, "position");
      names.put(17, "selected");
      names.put(18, "showCircleEntrance");
      names.put(19, "sortType");
      names.put(20, "state");
      names.put(21, "states");
      names.put(22, "topic");
      names.put(23, "viewHolder");
      names.put(24, "viewModel");
    }
  }

  /**
   * Same lazy holder pattern as BrIdMap, here keyed by tag string and first touched from
   * getLayoutId.
   */
  private static class LayoutIdMap {
    /**
     * Holds 75 entries, two more than the 73 layouts, because images_more and images_two each have
     * a layout/ and a layout-sw600dp/ tag. 74 is only an initial capacity, and the HashMap grows
     * as needed.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<>(74);

    static {
      // Each key is the tag found on a layout's root, in the form folder/name_0, and each value is
      // the R.layout id. Every key is also a string tested in one of the two switch methods, so a
      // new layout needs an entry in both places.
      layoutIds.put("layout/activity_transfer_login_0", Integer.valueOf(R.layout.activity_transfer_login));
      layoutIds.put("layout/circle_home_item_header_0", Integer.valueOf(R.layout.circle_home_item_header));
      layoutIds.put("layout/circle_item_comment_and_like_0", Integer.valueOf(R.layout.circle_item_comment_and_like));
      layoutIds.put("layout/circle_item_images_0", Integer.valueOf(R.layout.circle_item_images));
      layoutIds.put("layout/circle_item_title_and_content_0", Integer.valueOf(R.layout.circle_item_title_and_content));
      layoutIds.put("layout/circle_list_item_header_0", Integer.valueOf(R.layout.circle_list_item_header));
      layoutIds.put("layout/circle_mix_with_image_0", Integer.valueOf(R.layout.circle_mix_with_image));
      layoutIds.put("layout/circle_sort_item_select_0", Integer.valueOf(R.layout.circle_sort_item_select));
      layoutIds.put("layout/common_report_type_item_0", Integer.valueOf(R.layout.common_report_type_item));
      layoutIds.put("layout/container_global_notices_0", Integer.valueOf(R.layout.container_global_notices));
      layoutIds.put("layout/dialog_logout_for_register_us_0", Integer.valueOf(R.layout.dialog_logout_for_register_us));
      layoutIds.put("layout/dialog_statement_use_0", Integer.valueOf(R.layout.dialog_statement_use));
      layoutIds.put("layout/fragment_common_report_submit_0", Integer.valueOf(R.layout.fragment_common_report_submit));
      layoutIds.put("layout/fragment_common_report_types_0", Integer.valueOf(R.layout.fragment_common_report_types));
      layoutIds.put("layout/layout_adapter_empty_view_0", Integer.valueOf(R.layout.layout_adapter_empty_view));
      layoutIds.put("layout/layout_circle_joined_item_0", Integer.valueOf(R.layout.layout_circle_joined_item));
      layoutIds.put("layout/layout_circle_sort_label_item_0", Integer.valueOf(R.layout.layout_circle_sort_label_item));
      layoutIds.put("layout/layout_circle_thread_article_item_0", Integer.valueOf(R.layout.layout_circle_thread_article_item));
      layoutIds.put("layout/layout_circle_thread_moment_item_0", Integer.valueOf(R.layout.layout_circle_thread_moment_item));
      layoutIds.put("layout/layout_circle_thread_moment_item_with_youtube_0", Integer.valueOf(R.layout.layout_circle_thread_moment_item_with_youtube));
      layoutIds.put("layout/layout_common_circle_thread_article_content_0", Integer.valueOf(R.layout.layout_common_circle_thread_article_content));
      layoutIds.put("layout/layout_common_circle_thread_comment_and_like_0", Integer.valueOf(R.layout.layout_common_circle_thread_comment_and_like));
      layoutIds.put("layout/layout_common_circle_thread_header_0", Integer.valueOf(R.layout.layout_common_circle_thread_header));
      layoutIds.put("layout/layout_common_circle_thread_moment_content_0", Integer.valueOf(R.layout.layout_common_circle_thread_moment_content));
      layoutIds.put("layout/layout_common_circle_thread_moment_images_0", Integer.valueOf(R.layout.layout_common_circle_thread_moment_images));
      layoutIds.put("layout/layout_common_circle_thread_moment_images_more_0", Integer.valueOf(R.layout.layout_common_circle_thread_moment_images_more));
      // This key and the one above map to the same resource id. The sw600dp and default tags only
      // lead to different binding classes inside the switch of bindingForFirstLayouts.
      layoutIds.put("layout-sw600dp/layout_common_circle_thread_moment_images_more_0", Integer.valueOf(R.layout.layout_common_circle_thread_moment_images_more));
      // Same two-tag pattern for images_two, listed sw600dp first as in case 27; the HashMap does
      // not care about order.
      layoutIds.put("layout-sw600dp/layout_common_circle_thread_moment_images_two_0", Integer.valueOf(R.layout.layout_common_circle_thread_moment_images_two));
      layoutIds.put("layout/layout_common_circle_thread_moment_images_two_0", Integer.valueOf(R.layout.layout_common_circle_thread_moment_images_two));
      layoutIds.put("layout/layout_common_circle_thread_state_0", Integer.valueOf(R.layout.layout_common_circle_thread_state));
      layoutIds.put("layout/layout_common_load_state_0", Integer.valueOf(R.layout.layout_common_load_state));
      layoutIds.put("layout/layout_custom_button_0", Integer.valueOf(R.layout.layout_custom_button));
      layoutIds.put("layout/layout_custom_media_name_item_0", Integer.valueOf(R.layout.layout_custom_media_name_item));
      layoutIds.put("layout/layout_delete_article_item_0", Integer.valueOf(R.layout.layout_delete_article_item));
      layoutIds.put("layout/layout_editor_topic_selector_0", Integer.valueOf(R.layout.layout_editor_topic_selector));
      layoutIds.put("layout/layout_empty_circles_view_0", Integer.valueOf(R.layout.layout_empty_circles_view));
      layoutIds.put("layout/layout_empty_view_0", Integer.valueOf(R.layout.layout_empty_view));
      layoutIds.put("layout/layout_explore_item_banner_0", Integer.valueOf(R.layout.layout_explore_item_banner));
      layoutIds.put("layout/layout_explore_item_popular_0", Integer.valueOf(R.layout.layout_explore_item_popular));
      layoutIds.put("layout/layout_explore_item_small_banner_0", Integer.valueOf(R.layout.layout_explore_item_small_banner));
      layoutIds.put("layout/layout_explore_item_tab_divider_0", Integer.valueOf(R.layout.layout_explore_item_tab_divider));
      layoutIds.put("layout/layout_explore_item_tab_horizontal_0", Integer.valueOf(R.layout.layout_explore_item_tab_horizontal));
      layoutIds.put("layout/layout_explore_item_tab_vertical_0", Integer.valueOf(R.layout.layout_explore_item_tab_vertical));
      layoutIds.put("layout/layout_explore_koc_0", Integer.valueOf(R.layout.layout_explore_koc));
      layoutIds.put("layout/layout_explore_topic_info_0", Integer.valueOf(R.layout.layout_explore_topic_info));
      layoutIds.put("layout/layout_explore_trending_topic_0", Integer.valueOf(R.layout.layout_explore_trending_topic));
      layoutIds.put("layout/layout_global_notice_0", Integer.valueOf(R.layout.layout_global_notice));
      layoutIds.put("layout/layout_global_notice_item_0", Integer.valueOf(R.layout.layout_global_notice_item));
      layoutIds.put("layout/layout_home_banner_item_0", Integer.valueOf(R.layout.layout_home_banner_item));
      layoutIds.put("layout/layout_home_small_banner_item_0", Integer.valueOf(R.layout.layout_home_small_banner_item));
      layoutIds.put("layout/layout_home_tab_list_item_0", Integer.valueOf(R.layout.layout_home_tab_list_item));
      layoutIds.put("layout/layout_list_empty_0", Integer.valueOf(R.layout.layout_list_empty));
      layoutIds.put("layout/layout_list_empty_view_0", Integer.valueOf(R.layout.layout_list_empty_view));
      layoutIds.put("layout/layout_list_empty_view_circle_0", Integer.valueOf(R.layout.layout_list_empty_view_circle));
      layoutIds.put("layout/layout_list_failed_0", Integer.valueOf(R.layout.layout_list_failed));
      layoutIds.put("layout/layout_list_footer_load_end_0", Integer.valueOf(R.layout.layout_list_footer_load_end));
      layoutIds.put("layout/layout_list_footer_load_fail_0", Integer.valueOf(R.layout.layout_list_footer_load_fail));
      layoutIds.put("layout/layout_list_footer_load_more_0", Integer.valueOf(R.layout.layout_list_footer_load_more));
      layoutIds.put("layout/layout_list_footer_load_no_network_0", Integer.valueOf(R.layout.layout_list_footer_load_no_network));
      layoutIds.put("layout/layout_list_footer_loading_0", Integer.valueOf(R.layout.layout_list_footer_loading));
      layoutIds.put("layout/layout_list_loading_0", Integer.valueOf(R.layout.layout_list_loading));
      layoutIds.put("layout/layout_list_no_network_0", Integer.valueOf(R.layout.layout_list_no_network));
      layoutIds.put("layout/layout_list_null_0", Integer.valueOf(R.layout.layout_list_null));
      layoutIds.put("layout/layout_my_circle_following_circle_layout_0", Integer.valueOf(R.layout.layout_my_circle_following_circle_layout));
      layoutIds.put("layout/layout_play_and_pause_view_0", Integer.valueOf(R.layout.layout_play_and_pause_view));
      layoutIds.put("layout/layout_sort_dialog_0", Integer.valueOf(R.layout.layout_sort_dialog));
      layoutIds.put("layout/layout_state_layout_0", Integer.valueOf(R.layout.layout_state_layout));
      layoutIds.put("layout/layout_tab_page_0", Integer.valueOf(R.layout.layout_tab_page));
      layoutIds.put("layout/layout_user_comment_item_0", Integer.valueOf(R.layout.layout_user_comment_item));
      layoutIds.put("layout/layout_video_item_0", Integer.valueOf(R.layout.layout_video_item));
      layoutIds.put("layout/layout_video_item_youtube_0", Integer.valueOf(R.layout.layout_video_item_youtube));
      layoutIds.put("layout/layout_view_my_joined_circle_layout_0", Integer.valueOf(R.layout.layout_view_my_joined_circle_layout));
      layoutIds.put("layout/layout_volume_view_0", Integer.valueOf(R.layout.layout_volume_view));
      layoutIds.put("layout/publisher_item_select_0", Integer.valueOf(R.layout.publisher_item_select));
      // Last entry, for local id 73. Like every other, its resource id also has to be a key in the
      // outer layoutIds for getDataBinder to reach its case.
      layoutIds.put("layout/layout_gallery_image_0", Integer.valueOf(R.layout.layout_gallery_image));
    }
  }
}
