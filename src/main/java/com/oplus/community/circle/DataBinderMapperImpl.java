/*
 * Maps this module's inflated layouts to the data-binding classes that wrap them, and answers the
 * reverse and name lookups that a data-binding mapper is asked for. A layout resource id is first
 * turned into a dense local number from 1 to 96 through INTERNAL_LAYOUT_ID_LOOKUP. That number
 * picks one of two switch methods, and the matching case checks the root view's tag string before
 * it constructs the binding on that view. getLayoutId runs the other way, from tag string to
 * resource id, through a map that is built lazily, and convertBrIdToString turns a bindable
 * variable id into its name. collectDependencies returns new instances of nine other mappers from
 * the androidx library and sibling packages.
 */
package com.oplus.community.circle;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalreren.perftest.AddLinkFragmentBinding2;
import com.dalreren.perftest.AiAssistContainerBinding;
import com.dalreren.perftest.ActivityCircleAllListBinding;
import com.dalreren.perftest.ActivityCircleJoinedAllListBinding;
import com.dalreren.perftest.ArticleFooterBinding;
import com.dalreren.perftest.ArticleItemAdvertisingBinding;
import com.dalreren.perftest.ArticleItemCircleEntranceBinding;
import com.dalreren.perftest.ArticleItemDividerBinding;
import com.dalreren.perftest.ArticleItemFeatureLabelBinding;
import com.dalreren.perftest.ArticleItemHasHiddenContentBinding;
import com.dalreren.perftest.ArticleItemHeaderBinding;
import com.dalreren.perftest.ArticleItemImageBinding;
import com.dalreren.perftest.ArticleItemQuoteAuthorBinding;
import com.dalreren.perftest.ArticleItemSquareNineBinding;
import com.dalreren.perftest.ArticleItemTitleBinding;
import com.dalreren.perftest.ArticleItemVideoNormalBinding;
import com.dalreren.perftest.ArticleTopicBinding;
import com.dalreren.perftest.CircleActionBinding;
import com.dalreren.perftest.CircleAllListItemBinding;
import com.dalreren.perftest.CircleArticleActivityBinding;
import com.dalreren.perftest.CircleCommentDetailActivityBinding;
import com.dalreren.perftest.CircleDisplayContentListItemBinding;
import com.dalreren.perftest.CircleInfoBinding2;
import com.dalreren.perftest.CircleItemTabBinding;
import com.dalreren.perftest.CircleJoinedAllListItemBinding;
import com.dalreren.perftest.CirclePlazaActivityBinding;
import com.dalreren.perftest.CirclePlazaBindingImpl;
import com.dalreren.perftest.CirclePlazaHeaderBinding;
import com.dalreren.perftest.CircleRequestActivityBinding;
import com.dalreren.perftest.CircleSortBinding;
import com.dalreren.perftest.CircleSortListBinding;
import com.dalreren.perftest.CommentBottomSheetBinding;
import com.dalreren.perftest.CommentItemBinding2;
import com.dalreren.perftest.CommentItemBindingImpl;
import com.dalreren.perftest.CommentSortBinding;
import com.dalreren.perftest.CreateCircleActivityBinding;
import com.dalreren.perftest.DialogCommentAiAssistSourcesBinding;
import com.dalreren.perftest.DialogCommentQuoteBinding;
import com.dalreren.perftest.DialogJoinCircleLayoutBinding2;
import com.dalreren.perftest.DialogReadingTaskCompleteBinding;
import com.dalreren.perftest.EditBinding;
import com.dalreren.perftest.EditCircleActivityBinding;
import com.dalreren.perftest.FragmentAllCircleMainBinding;
import com.dalreren.perftest.FragmentArticleBinding;
import com.dalreren.perftest.FragmentCircleHomeBinding;
import com.dalreren.perftest.FragmentCircleJoinedAllListBinding;
import com.dalreren.perftest.FragmentCircleListBinding;
import com.dalreren.perftest.FragmentCircleRequestListBinding;
import com.dalreren.perftest.FragmentCircleSubContentBinding;
import com.dalreren.perftest.FragmentCommentDetailBinding;
import com.dalreren.perftest.FragmentDiscoverBinding;
import com.dalreren.perftest.FragmentFollowedEventListBinding;
import com.dalreren.perftest.FragmentMentionUserPanelBinding;
import com.dalreren.perftest.FragmentNavHostDiscoverBinding;
import com.dalreren.perftest.FragmentNavHostHomeBinding;
import com.dalreren.perftest.FrameBinding;
import com.dalreren.perftest.IntroEditBindingImpl;
import com.dalreren.perftest.ItemBindingImpl;
import com.dalreren.perftest.LayoutAiAssistAvatarItemBinding;
import com.dalreren.perftest.LayoutAiAssistItemBinding;
import com.dalreren.perftest.LayoutAiAssistReferenceItemBinding;
import com.dalreren.perftest.LayoutCommentAttachmentImageBinding;
import com.dalreren.perftest.LayoutCommentDetailDividerBinding;
import com.dalreren.perftest.LayoutCommentDetailHeaderBinding;
import com.dalreren.perftest.LayoutCommentDetailItemImageBinding;
import com.dalreren.perftest.LayoutCommentDetailItemTextBinding;
import com.dalreren.perftest.LayoutCommentDetailItemVideoNormalBinding;
import com.dalreren.perftest.LayoutCommentDetailItemVideoYoutubeBinding;
import com.dalreren.perftest.LayoutCommentItemBinding;
import com.dalreren.perftest.LayoutItemCircleRecommendBinding;
import com.dalreren.perftest.LayoutMemberEverymanBinding;
import com.dalreren.perftest.LayoutMemberManagerBinding;
import com.dalreren.perftest.LayoutMemberSeparatorBinding;
import com.dalreren.perftest.LayoutReadingTaskProgressBinding;
import com.dalreren.perftest.LayoutReplyItemBinding;
import com.dalreren.perftest.LayoutThreadsSpecialErrorStateBinding;
import com.dalreren.perftest.LayoutToAllRepliesBinding;
import com.dalreren.perftest.MainTabsBinding;
import com.dalreren.perftest.ManageMembersActivityBinding;
import com.dalreren.perftest.PollOptionDialogContentBinding;
import com.dalreren.perftest.PollOptionHeaderBinding;
import com.dalreren.perftest.PollOptionItemBinding;
import com.dalreren.perftest.QuoteItemBindingImpl;
import com.dalreren.perftest.ReviewNotApprovalBinding;
import com.dalreren.perftest.SearchBarBinding;
import com.dalreren.perftest.SelectCircleBinding;
import com.dalreren.perftest.SingleViewBinding;
import com.dalreren.perftest.TextBindingImpl;
import com.dalreren.perftest.TextResBinding;
import com.dalreren.perftest.ToolbarListBinding;
import com.dalreren.perftest.UserInfoBinding3;
import com.dalreren.perftest.VideoAttachmentBinding;
import com.dalreren.perftest.VideoItemBinding;
import com.dalreren.perftest.VideoPlayerBinding;
import com.dalreren.perftest.VoteCountBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static and filled once in static initializers, so each
 * instance gives the same answers, and after class initialization the lookups only read those
 * tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder reads 0 as "not one of this module's layouts", so a constant set to 0
   * would make its layout unreachable even with a case and a put in place.
   */
  private static final int LAYOUT_ACTIVITYAIASSISTAVATARLIST = 1;

  private static final int LAYOUT_ACTIVITYCIRCLEALLLIST = 2;

  private static final int LAYOUT_ACTIVITYCIRCLEJOINEDALLLIST = 3;

  private static final int LAYOUT_ADDLINKFRAGMENT = 4;

  private static final int LAYOUT_ARTICLEITEMADVERTISING = 5;

  private static final int LAYOUT_ARTICLEITEMCIRCLEENTRANCE = 6;

  private static final int LAYOUT_ARTICLEITEMDIVIDER = 7;

  /**
   * Number 8 belongs to article_item_extend_info, whose case below builds a binding class named
   * differently from the layout. Search by layout name, not by class name, when tracing it.
   */
  private static final int LAYOUT_ARTICLEITEMEXTENDINFO = 8;

  private static final int LAYOUT_ARTICLEITEMFEATURELABEL = 9;

  private static final int LAYOUT_ARTICLEITEMHASHIDDENCONTENT = 10;

  private static final int LAYOUT_ARTICLEITEMHEADER = 11;

  private static final int LAYOUT_ARTICLEITEMIMAGE = 12;

  private static final int LAYOUT_ARTICLEITEMQUOTEAUTHOR = 13;

  private static final int LAYOUT_ARTICLEITEMSQUARENINE = 14;

  private static final int LAYOUT_ARTICLEITEMTEXT = 15;

  private static final int LAYOUT_ARTICLEITEMTITLE = 16;

  private static final int LAYOUT_ARTICLEITEMTOPICLABELS = 17;

  private static final int LAYOUT_ARTICLEITEMVIDEONORMAL = 18;

  private static final int LAYOUT_ARTICLEITEMVIDEONORMALFULL = 19;

  private static final int LAYOUT_ARTICLEITEMVIDEOYOUTUBE = 20;

  private static final int LAYOUT_ARTICLEITEMVIDEOYOUTUBEFULL = 21;

  private static final int LAYOUT_CIRCLEALLLISTITEM = 22;

  private static final int LAYOUT_CIRCLEARTICLEACTIVITY = 23;

  private static final int LAYOUT_CIRCLECOMMENTDETAILACTIVITY = 24;

  private static final int LAYOUT_CIRCLEDISPLAYCONTENTLISTITEM = 25;

  private static final int LAYOUT_CIRCLEITEMTAB = 26;

  private static final int LAYOUT_CIRCLEJOINEDALLLISTITEM = 27;

  private static final int LAYOUT_CIRCLEPLAZAACTIVITY = 28;

  /**
   * Local number 29, circle_plaza_fragment, sits in the first switch method; (29 - 1) / 50 = 0.
   */
  private static final int LAYOUT_CIRCLEPLAZAFRAGMENT = 29;

  private static final int LAYOUT_CIRCLEPLAZAHEADER = 30;

  private static final int LAYOUT_CIRCLEREQUESTACTIVITY = 31;

  private static final int LAYOUT_CIRCLEREQUESTITEM = 32;

  private static final int LAYOUT_COMMENTBOTTOMSHEET = 33;

  private static final int LAYOUT_CREATECIRCLEACTIVITY = 34;

  private static final int LAYOUT_CREATECIRCLEFRAGMENT = 35;

  private static final int LAYOUT_DIALOGCOMMENTAIASSISTSOURCES = 36;

  private static final int LAYOUT_DIALOGCOMMENTQUOTE = 37;

  private static final int LAYOUT_DIALOGJOINCIRCLELAYOUT = 38;

  private static final int LAYOUT_DIALOGREADINGTASKCOMPLETE = 39;

  private static final int LAYOUT_DIALOGRECOMMENDCIRCLE = 40;

  private static final int LAYOUT_EDITCIRCLEACTIVITY = 41;

  private static final int LAYOUT_EDITCIRCLEFRAGMENT = 42;

  private static final int LAYOUT_FRAGMENTAIASSISTAVATARLIST = 43;

  private static final int LAYOUT_FRAGMENTALLCIRCLEMAIN = 44;

  private static final int LAYOUT_FRAGMENTARTICLE = 45;

  private static final int LAYOUT_FRAGMENTCIRCLEHOME = 46;

  private static final int LAYOUT_FRAGMENTCIRCLEJOINEDALLLIST = 47;

  private static final int LAYOUT_FRAGMENTCIRCLELIST = 48;

  private static final int LAYOUT_FRAGMENTCIRCLEREQUESTDETAIL = 49;

  /**
   * Value 50 is the last number that goes to getDataBinderFirstGroup, since (50 - 1) / 50 = 0.
   * This constant and every one from 1 up to here must have its case in that method, or the lookup
   * finds the layout and still returns null.
   */
  private static final int LAYOUT_FRAGMENTCIRCLEREQUESTLIST = 50;

  /**
   * Value 51 is the first number routed to getDataBinderSecondGroup, since (51 - 1) / 50 = 1. Any
   * constant from 51 to 100 needs its case there, and the dispatcher has no branch for a
   * methodIndex of 2.
   */
  private static final int LAYOUT_FRAGMENTCIRCLESUBCONTENT = 51;

  private static final int LAYOUT_FRAGMENTCIRCLES = 52;

  private static final int LAYOUT_FRAGMENTCOMMENTDETAIL = 53;

  private static final int LAYOUT_FRAGMENTDISCOVER = 54;

  private static final int LAYOUT_FRAGMENTEXPLORE = 55;

  private static final int LAYOUT_FRAGMENTFOLLOWEDEVENT = 56;

  private static final int LAYOUT_FRAGMENTFOLLOWEDEVENTLIST = 57;

  private static final int LAYOUT_FRAGMENTMENTIONUSER = 58;

  private static final int LAYOUT_FRAGMENTMENTIONUSERPANEL = 59;

  private static final int LAYOUT_FRAGMENTNAVHOSTDISCOVER = 60;

  private static final int LAYOUT_FRAGMENTNAVHOSTHOME = 61;

  private static final int LAYOUT_LAYOUTAIASSISTAVATARITEM = 62;

  private static final int LAYOUT_LAYOUTAIASSISTITEM = 63;

  private static final int LAYOUT_LAYOUTAIASSISTREFERENCEITEM = 64;

  private static final int LAYOUT_LAYOUTCOMMENTATTACHMENTIMAGE = 65;

  private static final int LAYOUT_LAYOUTCOMMENTDETAILAIASSISTITEM = 66;

  private static final int LAYOUT_LAYOUTCOMMENTDETAILDIVIDER = 67;

  private static final int LAYOUT_LAYOUTCOMMENTDETAILFOOTER = 68;

  private static final int LAYOUT_LAYOUTCOMMENTDETAILHEADER = 69;

  private static final int LAYOUT_LAYOUTCOMMENTDETAILITEMIMAGE = 70;

  private static final int LAYOUT_LAYOUTCOMMENTDETAILITEMTEXT = 71;

  private static final int LAYOUT_LAYOUTCOMMENTDETAILITEMVIDEONORMAL = 72;

  private static final int LAYOUT_LAYOUTCOMMENTDETAILITEMVIDEOYOUTUBE = 73;

  private static final int LAYOUT_LAYOUTCOMMENTDETAILREPLYAIASSISTITEM = 74;

  private static final int LAYOUT_LAYOUTCOMMENTDETAILREPLYITEM = 75;

  private static final int LAYOUT_LAYOUTCOMMENTITEM = 76;

  private static final int LAYOUT_LAYOUTCOMMENTSHEADLINE = 77;

  private static final int LAYOUT_LAYOUTITEMCIRCLERECOMMEND = 78;

  private static final int LAYOUT_LAYOUTMANAGERLABEL = 79;

  private static final int LAYOUT_LAYOUTMEMBEREVERYMAN = 80;

  private static final int LAYOUT_LAYOUTMEMBERMANAGER = 81;

  private static final int LAYOUT_LAYOUTMEMBERSEPARATOR = 82;

  private static final int LAYOUT_LAYOUTMENTIONITEM = 83;

  private static final int LAYOUT_LAYOUTQUOTEGROUP = 84;

  private static final int LAYOUT_LAYOUTREADINGTASKPROGRESS = 85;

  private static final int LAYOUT_LAYOUTREPLYITEM = 86;

  private static final int LAYOUT_LAYOUTTHREADSREVIEWNOTAPPROVALSTATE = 87;

  private static final int LAYOUT_LAYOUTTHREADSSPECIALERRORSTATE = 88;

  private static final int LAYOUT_LAYOUTTOALLREPLIES = 89;

  private static final int LAYOUT_MANAGEMEMBERSACTIVITY = 90;

  private static final int LAYOUT_POLLFOOTERINFOLAYOUT = 91;

  private static final int LAYOUT_POLLHEADERSPACELAYOUT = 92;

  private static final int LAYOUT_POLLOPTIONDIALOGCONTENT = 93;

  private static final int LAYOUT_POLLOPTIONFOOTER = 94;

  private static final int LAYOUT_POLLOPTIONHEADER = 95;

  /**
   * Value 96 is the highest local number and equals the count of puts in INTERNAL_LAYOUT_ID_LOOKUP
   * and InnerLayoutIdLookup. A new layout would take 97, which (97 - 1) / 50 = 1 still sends to
   * the second method. It needs a constant, a put here, a case and a map key.
   */
  private static final int LAYOUT_POLLOPTIONLAYOUT = 96;

  /**
   * Keyed by R.layout resource id and valued by the local numbers above. Resource ids are
   * arbitrary ints, so they are folded into the dense range 1 to 96 for the switch statements. The
   * initial capacity of 96 equals the number of puts in the static block, so the backing arrays
   * are sized once.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(96);

  static {
    // Each put pairs one layout resource with its local number. A layout left out here makes
    // getDataBinder return null for it even if a case exists. SparseIntArray.put replaces an
    // existing key, so two puts for the same resource id would keep only the later number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai_assist_avatar_list, LAYOUT_ACTIVITYAIASSISTAVATARLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_circle_all_list, LAYOUT_ACTIVITYCIRCLEALLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_circle_joined_all_list, LAYOUT_ACTIVITYCIRCLEJOINEDALLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_link_fragment, LAYOUT_ADDLINKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_item_advertising, LAYOUT_ARTICLEITEMADVERTISING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_item_circle_entrance, LAYOUT_ARTICLEITEMCIRCLEENTRANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_item_divider, LAYOUT_ARTICLEITEMDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_item_extend_info, LAYOUT_ARTICLEITEMEXTENDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_item_feature_label, LAYOUT_ARTICLEITEMFEATURELABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_item_has_hidden_content, LAYOUT_ARTICLEITEMHASHIDDENCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_item_header, LAYOUT_ARTICLEITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_item_image, LAYOUT_ARTICLEITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_item_quote_author, LAYOUT_ARTICLEITEMQUOTEAUTHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_item_square_nine, LAYOUT_ARTICLEITEMSQUARENINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_item_text, LAYOUT_ARTICLEITEMTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_item_title, LAYOUT_ARTICLEITEMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_item_topic_labels, LAYOUT_ARTICLEITEMTOPICLABELS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_item_video_normal, LAYOUT_ARTICLEITEMVIDEONORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_item_video_normal_full, LAYOUT_ARTICLEITEMVIDEONORMALFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_item_video_youtube, LAYOUT_ARTICLEITEMVIDEOYOUTUBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_item_video_youtube_full, LAYOUT_ARTICLEITEMVIDEOYOUTUBEFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_all_list_item, LAYOUT_CIRCLEALLLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_article_activity, LAYOUT_CIRCLEARTICLEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_comment_detail_activity, LAYOUT_CIRCLECOMMENTDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_display_content_list_item, LAYOUT_CIRCLEDISPLAYCONTENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_item_tab, LAYOUT_CIRCLEITEMTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_joined_all_list_item, LAYOUT_CIRCLEJOINEDALLLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_plaza_activity, LAYOUT_CIRCLEPLAZAACTIVITY);
    // circle_plaza_fragment maps to 29, whose case builds CirclePlazaBindingImpl rather than a
    // class named after the layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_plaza_fragment, LAYOUT_CIRCLEPLAZAFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_plaza_header, LAYOUT_CIRCLEPLAZAHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_request_activity, LAYOUT_CIRCLEREQUESTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_request_item, LAYOUT_CIRCLEREQUESTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_bottom_sheet, LAYOUT_COMMENTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_circle_activity, LAYOUT_CREATECIRCLEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_circle_fragment, LAYOUT_CREATECIRCLEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_comment_ai_assist_sources, LAYOUT_DIALOGCOMMENTAIASSISTSOURCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_comment_quote, LAYOUT_DIALOGCOMMENTQUOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_join_circle_layout, LAYOUT_DIALOGJOINCIRCLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reading_task_complete, LAYOUT_DIALOGREADINGTASKCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recommend_circle, LAYOUT_DIALOGRECOMMENDCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_circle_activity, LAYOUT_EDITCIRCLEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_circle_fragment, LAYOUT_EDITCIRCLEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ai_assist_avatar_list, LAYOUT_FRAGMENTAIASSISTAVATARLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_circle_main, LAYOUT_FRAGMENTALLCIRCLEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_article, LAYOUT_FRAGMENTARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_home, LAYOUT_FRAGMENTCIRCLEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_joined_all_list, LAYOUT_FRAGMENTCIRCLEJOINEDALLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_list, LAYOUT_FRAGMENTCIRCLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_request_detail, LAYOUT_FRAGMENTCIRCLEREQUESTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_request_list, LAYOUT_FRAGMENTCIRCLEREQUESTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_sub_content, LAYOUT_FRAGMENTCIRCLESUBCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circles, LAYOUT_FRAGMENTCIRCLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comment_detail, LAYOUT_FRAGMENTCOMMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discover, LAYOUT_FRAGMENTDISCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_explore, LAYOUT_FRAGMENTEXPLORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_followed_event, LAYOUT_FRAGMENTFOLLOWEDEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_followed_event_list, LAYOUT_FRAGMENTFOLLOWEDEVENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mention_user, LAYOUT_FRAGMENTMENTIONUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mention_user_panel, LAYOUT_FRAGMENTMENTIONUSERPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nav_host_discover, LAYOUT_FRAGMENTNAVHOSTDISCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nav_host_home, LAYOUT_FRAGMENTNAVHOSTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ai_assist_avatar_item, LAYOUT_LAYOUTAIASSISTAVATARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ai_assist_item, LAYOUT_LAYOUTAIASSISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ai_assist_reference_item, LAYOUT_LAYOUTAIASSISTREFERENCEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comment_attachment_image, LAYOUT_LAYOUTCOMMENTATTACHMENTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comment_detail_ai_assist_item, LAYOUT_LAYOUTCOMMENTDETAILAIASSISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comment_detail_divider, LAYOUT_LAYOUTCOMMENTDETAILDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comment_detail_footer, LAYOUT_LAYOUTCOMMENTDETAILFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comment_detail_header, LAYOUT_LAYOUTCOMMENTDETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comment_detail_item_image, LAYOUT_LAYOUTCOMMENTDETAILITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comment_detail_item_text, LAYOUT_LAYOUTCOMMENTDETAILITEMTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comment_detail_item_video_normal, LAYOUT_LAYOUTCOMMENTDETAILITEMVIDEONORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comment_detail_item_video_youtube, LAYOUT_LAYOUTCOMMENTDETAILITEMVIDEOYOUTUBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comment_detail_reply_ai_assist_item, LAYOUT_LAYOUTCOMMENTDETAILREPLYAIASSISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comment_detail_reply_item, LAYOUT_LAYOUTCOMMENTDETAILREPLYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comment_item, LAYOUT_LAYOUTCOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comments_headline, LAYOUT_LAYOUTCOMMENTSHEADLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_circle_recommend, LAYOUT_LAYOUTITEMCIRCLERECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_manager_label, LAYOUT_LAYOUTMANAGERLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_member_everyman, LAYOUT_LAYOUTMEMBEREVERYMAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_member_manager, LAYOUT_LAYOUTMEMBERMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_member_separator, LAYOUT_LAYOUTMEMBERSEPARATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mention_item, LAYOUT_LAYOUTMENTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_quote_group, LAYOUT_LAYOUTQUOTEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_reading_task_progress, LAYOUT_LAYOUTREADINGTASKPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_reply_item, LAYOUT_LAYOUTREPLYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_threads_review_not_approval_state, LAYOUT_LAYOUTTHREADSREVIEWNOTAPPROVALSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_threads_special_error_state, LAYOUT_LAYOUTTHREADSSPECIALERRORSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_to_all_replies, LAYOUT_LAYOUTTOALLREPLIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manage_members_activity, LAYOUT_MANAGEMEMBERSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poll_footer_info_layout, LAYOUT_POLLFOOTERINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poll_header_space_layout, LAYOUT_POLLHEADERSPACELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poll_option_dialog_content, LAYOUT_POLLOPTIONDIALOGCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poll_option_footer, LAYOUT_POLLOPTIONFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poll_option_header, LAYOUT_POLLOPTIONHEADER);
    // Last of the 96 puts. After this block, INTERNAL_LAYOUT_ID_LOOKUP is only read, by
    // getDataBinder and by the array overload.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poll_option_layout, LAYOUT_POLLOPTIONLAYOUT);
  }

  /**
   * Handles local numbers 1 to 50. Each case compares the view's tag with the one string its
   * layout is expected to carry. On a match it constructs that layout's binding on the given view,
   * passing the component through unchanged; otherwise it throws IllegalArgumentException naming
   * the layout and the tag it received. tag is never null on entry because getDataBinder rejects a
   * null tag first, and the literal-first equals would return false for null in any case.
   */
  private final ViewDataBinding getDataBinderFirstGroup(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
      // The case labels are the private constants above, so each local number can appear only
      // once, since the compiler rejects a duplicate label. The order of the cases has no effect
      // on which one runs.
      switch(localizedLayoutId) { 
        case  LAYOUT_ACTIVITYAIASSISTAVATARLIST: {
          // The expected tag is the layout name written as "layout/" + name + "_0". The same
          // strings are the keys of InnerLayoutIdLookup, so renaming a layout means editing this
          // check, its error text and the map key together.
          if ("layout/activity_ai_assist_avatar_list_0".equals(tag)) {
            // activity_ai_assist_avatar_list is wrapped by FrameBinding, not by a class named
            // after the layout. The method returns only ViewDataBinding, so this line alone
            // decides the concrete type.
            return new FrameBinding(component, view);
          }
          // Reached when the view was looked up under this layout's id but carries another tag,
          // such as a view passed in with the wrong layout id. The message appends the received
          // tag with string concatenation, so its text shows exactly what the view held.
          throw new IllegalArgumentException("The tag for activity_ai_assist_avatar_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCIRCLEALLLIST: {
          if ("layout/activity_circle_all_list_0".equals(tag)) {
            return new ActivityCircleAllListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_circle_all_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCIRCLEJOINEDALLLIST: {
          if ("layout/activity_circle_joined_all_list_0".equals(tag)) {
            return new ActivityCircleJoinedAllListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_circle_joined_all_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDLINKFRAGMENT: {
          if ("layout/add_link_fragment_0".equals(tag)) {
            // add_link_fragment gets AddLinkFragmentBinding2. The trailing digit is part of the
            // class name as written.
            return new AddLinkFragmentBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for add_link_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLEITEMADVERTISING: {
          if ("layout/article_item_advertising_0".equals(tag)) {
            return new ArticleItemAdvertisingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for article_item_advertising is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLEITEMCIRCLEENTRANCE: {
          if ("layout/article_item_circle_entrance_0".equals(tag)) {
            return new ArticleItemCircleEntranceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for article_item_circle_entrance is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLEITEMDIVIDER: {
          if ("layout/article_item_divider_0".equals(tag)) {
            return new ArticleItemDividerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for article_item_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLEITEMEXTENDINFO: {
          if ("layout/article_item_extend_info_0".equals(tag)) {
            // article_item_extend_info is wrapped by ArticleFooterBinding. The layout name and the
            // class name differ, which matters when looking for the binding that this layout
            // produces.
            return new ArticleFooterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for article_item_extend_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLEITEMFEATURELABEL: {
          if ("layout/article_item_feature_label_0".equals(tag)) {
            return new ArticleItemFeatureLabelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for article_item_feature_label is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLEITEMHASHIDDENCONTENT: {
          if ("layout/article_item_has_hidden_content_0".equals(tag)) {
            return new ArticleItemHasHiddenContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for article_item_has_hidden_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLEITEMHEADER: {
          if ("layout/article_item_header_0".equals(tag)) {
            return new ArticleItemHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for article_item_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLEITEMIMAGE: {
          if ("layout/article_item_image_0".equals(tag)) {
            return new ArticleItemImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for article_item_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLEITEMQUOTEAUTHOR: {
          if ("layout/article_item_quote_author_0".equals(tag)) {
            return new ArticleItemQuoteAuthorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for article_item_quote_author is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLEITEMSQUARENINE: {
          if ("layout/article_item_square_nine_0".equals(tag)) {
            return new ArticleItemSquareNineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for article_item_square_nine is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLEITEMTEXT: {
          if ("layout/article_item_text_0".equals(tag)) {
            // article_item_text is wrapped by TextBindingImpl, a name that does not follow the
            // layout's.
            return new TextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for article_item_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLEITEMTITLE: {
          if ("layout/article_item_title_0".equals(tag)) {
            return new ArticleItemTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for article_item_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLEITEMTOPICLABELS: {
          if ("layout/article_item_topic_labels_0".equals(tag)) {
            // article_item_topic_labels is wrapped by ArticleTopicBinding.
            return new ArticleTopicBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for article_item_topic_labels is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLEITEMVIDEONORMAL: {
          if ("layout/article_item_video_normal_0".equals(tag)) {
            return new ArticleItemVideoNormalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for article_item_video_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLEITEMVIDEONORMALFULL: {
          if ("layout/article_item_video_normal_full_0".equals(tag)) {
            // Each of the four article video layouts gets its own class:
            // article_item_video_normal_full gets VideoAttachmentBinding here, while
            // article_item_video_normal above keeps a class named after its layout.
            return new VideoAttachmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for article_item_video_normal_full is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLEITEMVIDEOYOUTUBE: {
          if ("layout/article_item_video_youtube_0".equals(tag)) {
            // article_item_video_youtube is wrapped by VideoPlayerBinding, a type separate from
            // the one its full-size variant below receives.
            return new VideoPlayerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for article_item_video_youtube is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLEITEMVIDEOYOUTUBEFULL: {
          if ("layout/article_item_video_youtube_full_0".equals(tag)) {
            // article_item_video_youtube_full is wrapped by VideoItemBinding. None of the four
            // video cases shares a class with another, so a cast made for one video layout does
            // not fit the others.
            return new VideoItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for article_item_video_youtube_full is invalid. Received: " + tag);
        }
        case  LAYOUT_CIRCLEALLLISTITEM: {
          if ("layout/circle_all_list_item_0".equals(tag)) {
            return new CircleAllListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for circle_all_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CIRCLEARTICLEACTIVITY: {
          if ("layout/circle_article_activity_0".equals(tag)) {
            return new CircleArticleActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for circle_article_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CIRCLECOMMENTDETAILACTIVITY: {
          if ("layout/circle_comment_detail_activity_0".equals(tag)) {
            return new CircleCommentDetailActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for circle_comment_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CIRCLEDISPLAYCONTENTLISTITEM: {
          if ("layout/circle_display_content_list_item_0".equals(tag)) {
            return new CircleDisplayContentListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for circle_display_content_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CIRCLEITEMTAB: {
          if ("layout/circle_item_tab_0".equals(tag)) {
            return new CircleItemTabBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for circle_item_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_CIRCLEJOINEDALLLISTITEM: {
          if ("layout/circle_joined_all_list_item_0".equals(tag)) {
            return new CircleJoinedAllListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for circle_joined_all_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CIRCLEPLAZAACTIVITY: {
          if ("layout/circle_plaza_activity_0".equals(tag)) {
            return new CirclePlazaActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for circle_plaza_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CIRCLEPLAZAFRAGMENT: {
          if ("layout/circle_plaza_fragment_0".equals(tag)) {
            // circle_plaza_fragment is wrapped by CirclePlazaBindingImpl, while
            // circle_plaza_activity just above gets CirclePlazaActivityBinding. The two are
            // separate types.
            return new CirclePlazaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for circle_plaza_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CIRCLEPLAZAHEADER: {
          if ("layout/circle_plaza_header_0".equals(tag)) {
            return new CirclePlazaHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for circle_plaza_header is invalid. Received: " + tag);
        }
        case  LAYOUT_CIRCLEREQUESTACTIVITY: {
          if ("layout/circle_request_activity_0".equals(tag)) {
            return new CircleRequestActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for circle_request_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CIRCLEREQUESTITEM: {
          if ("layout/circle_request_item_0".equals(tag)) {
            // circle_request_item is wrapped by CircleInfoBinding2, a name unrelated to the
            // layout's.
            return new CircleInfoBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for circle_request_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTBOTTOMSHEET: {
          if ("layout/comment_bottom_sheet_0".equals(tag)) {
            return new CommentBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATECIRCLEACTIVITY: {
          if ("layout/create_circle_activity_0".equals(tag)) {
            return new CreateCircleActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for create_circle_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATECIRCLEFRAGMENT: {
          if ("layout/create_circle_fragment_0".equals(tag)) {
            // create_circle_fragment is wrapped by EditBinding, while edit_circle_fragment further
            // down gets IntroEditBindingImpl. The create and edit fragments therefore do not share
            // a binding type.
            return new EditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for create_circle_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMENTAIASSISTSOURCES: {
          if ("layout/dialog_comment_ai_assist_sources_0".equals(tag)) {
            return new DialogCommentAiAssistSourcesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_comment_ai_assist_sources is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMENTQUOTE: {
          if ("layout/dialog_comment_quote_0".equals(tag)) {
            return new DialogCommentQuoteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_comment_quote is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGJOINCIRCLELAYOUT: {
          if ("layout/dialog_join_circle_layout_0".equals(tag)) {
            return new DialogJoinCircleLayoutBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_join_circle_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREADINGTASKCOMPLETE: {
          if ("layout/dialog_reading_task_complete_0".equals(tag)) {
            return new DialogReadingTaskCompleteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_reading_task_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRECOMMENDCIRCLE: {
          if ("layout/dialog_recommend_circle_0".equals(tag)) {
            // dialog_recommend_circle is wrapped by SelectCircleBinding.
            return new SelectCircleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_recommend_circle is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITCIRCLEACTIVITY: {
          if ("layout/edit_circle_activity_0".equals(tag)) {
            return new EditCircleActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_circle_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITCIRCLEFRAGMENT: {
          if ("layout/edit_circle_fragment_0".equals(tag)) {
            // edit_circle_fragment is wrapped by IntroEditBindingImpl, which is distinct from the
            // EditBinding built for create_circle_fragment.
            return new IntroEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_circle_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAIASSISTAVATARLIST: {
          if ("layout/fragment_ai_assist_avatar_list_0".equals(tag)) {
            // fragment_ai_assist_avatar_list is wrapped by ToolbarListBinding, while the activity
            // layout of a similar name at number 1 gets FrameBinding.
            return new ToolbarListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ai_assist_avatar_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALLCIRCLEMAIN: {
          if ("layout/fragment_all_circle_main_0".equals(tag)) {
            return new FragmentAllCircleMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_circle_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARTICLE: {
          if ("layout/fragment_article_0".equals(tag)) {
            return new FragmentArticleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_article is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCIRCLEHOME: {
          if ("layout/fragment_circle_home_0".equals(tag)) {
            return new FragmentCircleHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_circle_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCIRCLEJOINEDALLLIST: {
          if ("layout/fragment_circle_joined_all_list_0".equals(tag)) {
            return new FragmentCircleJoinedAllListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_circle_joined_all_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCIRCLELIST: {
          if ("layout/fragment_circle_list_0".equals(tag)) {
            return new FragmentCircleListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_circle_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCIRCLEREQUESTDETAIL: {
          if ("layout/fragment_circle_request_detail_0".equals(tag)) {
            // fragment_circle_request_detail is wrapped by CircleActionBinding.
            return new CircleActionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_circle_request_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCIRCLEREQUESTLIST: {
          if ("layout/fragment_circle_request_list_0".equals(tag)) {
            // Number 50, the last case of this method. The next local number, 51, is handled only
            // in getDataBinderSecondGroup.
            return new FragmentCircleRequestListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_circle_request_list is invalid. Received: " + tag);
        }
      }
    // Reached only for a local number with no case in this method. Each case returns or throws, so
    // no case falls through into the next one.
    return null;
  }

  /**
   * Handles local numbers 51 to 96 with the same contract as getDataBinderFirstGroup: on a tag
   * match it constructs the binding; if the tag is wrong it throws IllegalArgumentException; if
   * the number has no case it returns null. The dispatcher only calls it when (localizedLayoutId -
   * 1) / 50 equals 1.
   */
  private final ViewDataBinding getDataBinderSecondGroup(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
      switch(localizedLayoutId) { 
        // First case here is local number 51. A number from 1 to 50 passed to this method would
        // find no case and return null.
        case  LAYOUT_FRAGMENTCIRCLESUBCONTENT: {
          if ("layout/fragment_circle_sub_content_0".equals(tag)) {
            return new FragmentCircleSubContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_circle_sub_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCIRCLES: {
          if ("layout/fragment_circles_0".equals(tag)) {
            // fragment_circles is wrapped by CircleSortListBinding, while fragment_explore below
            // gets CircleSortBinding. The names are close, but they are two types.
            return new CircleSortListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_circles is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMENTDETAIL: {
          if ("layout/fragment_comment_detail_0".equals(tag)) {
            return new FragmentCommentDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISCOVER: {
          if ("layout/fragment_discover_0".equals(tag)) {
            return new FragmentDiscoverBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_discover is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXPLORE: {
          if ("layout/fragment_explore_0".equals(tag)) {
            // fragment_explore is wrapped by CircleSortBinding.
            return new CircleSortBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_explore is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLLOWEDEVENT: {
          if ("layout/fragment_followed_event_0".equals(tag)) {
            // fragment_followed_event is wrapped by MainTabsBinding, and
            // fragment_followed_event_list just after keeps a class named after its layout.
            return new MainTabsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_followed_event is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLLOWEDEVENTLIST: {
          if ("layout/fragment_followed_event_list_0".equals(tag)) {
            return new FragmentFollowedEventListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_followed_event_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENTIONUSER: {
          if ("layout/fragment_mention_user_0".equals(tag)) {
            // fragment_mention_user is wrapped by SearchBarBinding, while
            // fragment_mention_user_panel below gets its own class named after the layout.
            return new SearchBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mention_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENTIONUSERPANEL: {
          if ("layout/fragment_mention_user_panel_0".equals(tag)) {
            return new FragmentMentionUserPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mention_user_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNAVHOSTDISCOVER: {
          if ("layout/fragment_nav_host_discover_0".equals(tag)) {
            return new FragmentNavHostDiscoverBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nav_host_discover is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNAVHOSTHOME: {
          if ("layout/fragment_nav_host_home_0".equals(tag)) {
            return new FragmentNavHostHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nav_host_home is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAIASSISTAVATARITEM: {
          if ("layout/layout_ai_assist_avatar_item_0".equals(tag)) {
            return new LayoutAiAssistAvatarItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ai_assist_avatar_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAIASSISTITEM: {
          if ("layout/layout_ai_assist_item_0".equals(tag)) {
            return new LayoutAiAssistItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ai_assist_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAIASSISTREFERENCEITEM: {
          if ("layout/layout_ai_assist_reference_item_0".equals(tag)) {
            return new LayoutAiAssistReferenceItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ai_assist_reference_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMENTATTACHMENTIMAGE: {
          if ("layout/layout_comment_attachment_image_0".equals(tag)) {
            // layout_comment_attachment_image keeps a class named after the layout.
            return new LayoutCommentAttachmentImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_comment_attachment_image is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMENTDETAILAIASSISTITEM: {
          if ("layout/layout_comment_detail_ai_assist_item_0".equals(tag)) {
            // the same frame around the AI-assistant's card as the reply's row below
            return new AiAssistContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_comment_detail_ai_assist_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMENTDETAILDIVIDER: {
          if ("layout/layout_comment_detail_divider_0".equals(tag)) {
            return new LayoutCommentDetailDividerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_comment_detail_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMENTDETAILFOOTER: {
          if ("layout/layout_comment_detail_footer_0".equals(tag)) {
            // layout_comment_detail_footer is wrapped by CommentItemBinding2, while
            // layout_comment_detail_reply_item further down gets CommentItemBindingImpl. The
            // shared prefix does not make them one type, so neither can stand in for the other in
            // a cast.
            return new CommentItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_comment_detail_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMENTDETAILHEADER: {
          if ("layout/layout_comment_detail_header_0".equals(tag)) {
            return new LayoutCommentDetailHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_comment_detail_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMENTDETAILITEMIMAGE: {
          if ("layout/layout_comment_detail_item_image_0".equals(tag)) {
            return new LayoutCommentDetailItemImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_comment_detail_item_image is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMENTDETAILITEMTEXT: {
          if ("layout/layout_comment_detail_item_text_0".equals(tag)) {
            return new LayoutCommentDetailItemTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_comment_detail_item_text is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMENTDETAILITEMVIDEONORMAL: {
          if ("layout/layout_comment_detail_item_video_normal_0".equals(tag)) {
            return new LayoutCommentDetailItemVideoNormalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_comment_detail_item_video_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMENTDETAILITEMVIDEOYOUTUBE: {
          if ("layout/layout_comment_detail_item_video_youtube_0".equals(tag)) {
            // Comment-detail video layouts each get a class named after their own layout, unlike
            // the article video layouts in the first method.
            return new LayoutCommentDetailItemVideoYoutubeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_comment_detail_item_video_youtube is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMENTDETAILREPLYAIASSISTITEM: {
          if ("layout/layout_comment_detail_reply_ai_assist_item_0".equals(tag)) {
            return new AiAssistContainerBinding(component, view);
          }
          // A view tagged for layout_comment_detail_ai_assist_item fails here, even though both
          // AI-assist layouts build the same class, because each case accepts only its own
          // layout's tag.
          throw new IllegalArgumentException("The tag for layout_comment_detail_reply_ai_assist_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMENTDETAILREPLYITEM: {
          if ("layout/layout_comment_detail_reply_item_0".equals(tag)) {
            // layout_comment_detail_reply_item is wrapped by CommentItemBindingImpl.
            return new CommentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_comment_detail_reply_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMENTITEM: {
          if ("layout/layout_comment_item_0".equals(tag)) {
            return new LayoutCommentItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_comment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMENTSHEADLINE: {
          if ("layout/layout_comments_headline_0".equals(tag)) {
            // layout_comments_headline is wrapped by CommentSortBinding.
            return new CommentSortBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_comments_headline is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMCIRCLERECOMMEND: {
          if ("layout/layout_item_circle_recommend_0".equals(tag)) {
            return new LayoutItemCircleRecommendBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_circle_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMANAGERLABEL: {
          if ("layout/layout_manager_label_0".equals(tag)) {
            // layout_manager_label is wrapped by TextResBinding.
            return new TextResBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_manager_label is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMEMBEREVERYMAN: {
          if ("layout/layout_member_everyman_0".equals(tag)) {
            return new LayoutMemberEverymanBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_member_everyman is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMEMBERMANAGER: {
          if ("layout/layout_member_manager_0".equals(tag)) {
            return new LayoutMemberManagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_member_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMEMBERSEPARATOR: {
          if ("layout/layout_member_separator_0".equals(tag)) {
            return new LayoutMemberSeparatorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_member_separator is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMENTIONITEM: {
          if ("layout/layout_mention_item_0".equals(tag)) {
            // layout_mention_item is wrapped by UserInfoBinding3. The digit is part of the class
            // name as written.
            return new UserInfoBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mention_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTQUOTEGROUP: {
          if ("layout/layout_quote_group_0".equals(tag)) {
            // layout_quote_group is wrapped by QuoteItemBindingImpl.
            return new QuoteItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_quote_group is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREADINGTASKPROGRESS: {
          if ("layout/layout_reading_task_progress_0".equals(tag)) {
            return new LayoutReadingTaskProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_reading_task_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREPLYITEM: {
          if ("layout/layout_reply_item_0".equals(tag)) {
            return new LayoutReplyItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_reply_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTHREADSREVIEWNOTAPPROVALSTATE: {
          if ("layout/layout_threads_review_not_approval_state_0".equals(tag)) {
            // layout_threads_review_not_approval_state is wrapped by ReviewNotApprovalBinding,
            // while the special error state layout that follows keeps a class named after its
            // layout.
            return new ReviewNotApprovalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_threads_review_not_approval_state is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTHREADSSPECIALERRORSTATE: {
          if ("layout/layout_threads_special_error_state_0".equals(tag)) {
            return new LayoutThreadsSpecialErrorStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_threads_special_error_state is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOALLREPLIES: {
          if ("layout/layout_to_all_replies_0".equals(tag)) {
            return new LayoutToAllRepliesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_to_all_replies is invalid. Received: " + tag);
        }
        case  LAYOUT_MANAGEMEMBERSACTIVITY: {
          if ("layout/manage_members_activity_0".equals(tag)) {
            return new ManageMembersActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for manage_members_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_POLLFOOTERINFOLAYOUT: {
          if ("layout/poll_footer_info_layout_0".equals(tag)) {
            // poll_footer_info_layout is wrapped by VoteCountBindingImpl.
            return new VoteCountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poll_footer_info_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POLLHEADERSPACELAYOUT: {
          if ("layout/poll_header_space_layout_0".equals(tag)) {
            // poll_header_space_layout is wrapped by ItemBindingImpl.
            return new ItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poll_header_space_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POLLOPTIONDIALOGCONTENT: {
          if ("layout/poll_option_dialog_content_0".equals(tag)) {
            return new PollOptionDialogContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for poll_option_dialog_content is invalid. Received: " + tag);
        }
        case  LAYOUT_POLLOPTIONFOOTER: {
          if ("layout/poll_option_footer_0".equals(tag)) {
            // poll_option_footer is wrapped by SingleViewBinding, while poll_option_header and
            // poll_option_layout get classes with Poll in their names.
            return new SingleViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for poll_option_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_POLLOPTIONHEADER: {
          if ("layout/poll_option_header_0".equals(tag)) {
            return new PollOptionHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for poll_option_header is invalid. Received: " + tag);
        }
        case  LAYOUT_POLLOPTIONLAYOUT: {
          if ("layout/poll_option_layout_0".equals(tag)) {
            // Number 96, the last case; poll_option_layout is wrapped by PollOptionItemBinding.
            return new PollOptionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for poll_option_layout is invalid. Received: " + tag);
        }
      }
    // Reached only for a local number with no case in this method.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a resource id never put into the table, such as a layout
    // belonging to another module. Because 0 fails the > 0 test, the method returns null without
    // reading the view's tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be local, so views from layouts outside this
      // table are never required to carry a tag by this method.
      final Object tag = view.getTag();
      if(tag == null) {
        // An untagged root cannot be compared with any expected string. It is rejected with
        // RuntimeException before dispatch, which keeps it apart from the IllegalArgumentException
        // that the switch methods throw for a wrong tag.
        throw new RuntimeException("view must have a tag");
      }
      // Layout ids are split into groups of 50, each handled by its own method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Example: local number 37 gives (37 - 1) / 50 = 0 and goes to the first method, and 72
      // gives 71 / 50 = 1 and goes to the second. Integer division puts the boundary between 50
      // and 51.
      if(methodIndex == 0) {
        return getDataBinderFirstGroup(component, view, localizedLayoutId, tag);
      }
      if(methodIndex == 1) {
        return getDataBinderSecondGroup(component, view, localizedLayoutId, tag);
      }
    }
    // A null result here covers an id missing from the table. It also covers a methodIndex other
    // than 0 or 1, which the current range 1 to 96 cannot produce.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gets null before any lookup, so views[0] below is read only when at
    // least one element exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected. For a layout in this module's table, an untagged
      // first view raises RuntimeException with the same message as the single-view overload, and
      // an id missing from the table skips the check.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, which is the same "not found" value an unknown tag produces
    // below.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that nested class's static initializer,
    // so the 96-entry map is built on the first getLayoutId call and not when this mapper loads.
    // The JVM runs that initializer once, even when several threads reach it together. Example:
    // "layout/poll_option_layout_0" returns R.layout.poll_option_layout.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check; unboxing a missing value directly would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 64, so an unknown id yields null rather
    // than an exception. For example, 27 gives "item" and 64 gives "viewModel". The first use
    // loads InnerBrLookup and fills its table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 9 matches the nine adds below. A new list and new mapper instances are
    // created on every call, so any reuse of the result is up to the caller.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    // The androidx data-binding base adapters mapper comes first, followed by the mappers of eight
    // other packages, each referenced by its fully qualified name because every one shares this
    // class's simple name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.oplus.community.account.DataBinderMapperImpl());
    result.add(new com.oplus.community.common.DataBinderMapperImpl());
    result.add(new com.oplus.community.common.ui.DataBinderMapperImpl());
    result.add(new com.oplus.community.publisher.DataBinderMapperImpl());
    result.add(new com.oplus.community.sticker.DataBinderMapperImpl());
    result.add(new com.oplus.community.topic.DataBinderMapperImpl());
    result.add(new com.oplus.microfiche.DataBinderMapperImpl());
    result.add(new com.oplus.richtext.editor.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the id-to-name table that convertBrIdToString reads. As a nested static class, it
   * is initialized on first use of sKeys, not when DataBinderMapperImpl itself initializes.
   */
  private static class InnerBrLookup {
    /**
     * 65 entries cover ids 0 to 64 with no gaps, so the capacity of 65 needs no growth. The keys
     * are put in ascending order, which places each new key at the end of SparseArray's sorted key
     * array.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(65);

    static {
      // Id 0 is registered as "_all". The remaining names follow their ids in sorted order, from
      // "actionHandler" at 1 to "viewModel" at 64, so adding a variable in the middle would shift
      // the ids of every later name.
      sKeys.put(0, "_all");
      sKeys.put(1, "actionHandler");
      sKeys.put(2, "advertising");
      sKeys.put(3, "aiAssist");
      sKeys.put(4, "album");
      sKeys.put(5, "applyHighlight");
      sKeys.put(6, "attachmentUiModel");
      sKeys.put(7, "bottomMargin");
      sKeys.put(8, "callback");
      sKeys.put(9, "callbackManager");
      sKeys.put(10, "circle");
      sKeys.put(11, "circleId");
      sKeys.put(12, "circleInfo");
      sKeys.put(13, "circleName");
      sKeys.put(14, "comment");
      sKeys.put(15, "commentHandler");
      sKeys.put(16, "commentSet");
      sKeys.put(17, "coverCallback");
      sKeys.put(18, "coverUrl");
      sKeys.put(19, "data");
      sKeys.put(20, "dateFormats");
      sKeys.put(21, "deleted");
      sKeys.put(22, "galleryViewModel");
      sKeys.put(23, "handler");
      sKeys.put(24, "history");
      sKeys.put(25, "immersionHandler");
      sKeys.put(26, "isAdd");
      sKeys.put(27, "item");
      sKeys.put(28, "label");
      sKeys.put(29, "listener");
      sKeys.put(30, "loadState");
      sKeys.put(31, "matchScreen");
      sKeys.put(32, "media");
      sKeys.put(33, "mediaSelectionTracker");
      sKeys.put(34, "noticeInfo");
      sKeys.put(35, "numberFormat");
      sKeys.put(36, "onRetry");
      sKeys.put(37, "originalImageSupport");
      sKeys.put(38, "owner");
      sKeys.put(39, "paletteCallBack");
      sKeys.put(40, "paletteRect");
      sKeys.put(41, "pollOption");
      sKeys.put(42, "pollState");
      sKeys.put(43, "position");
      sKeys.put(44, "quotable");
      sKeys.put(45, "quoteHandler");
      sKeys.put(46, "reply");
      sKeys.put(47, "reviewNotApprovalState");
      sKeys.put(48, "selected");
      sKeys.put(49, "settingsDisplayInfo");
      sKeys.put(50, "showAllButton");
      sKeys.put(51, "showCircleEntrance");
      sKeys.put(52, "sortType");
      sKeys.put(53, "sourceInfo");
      sKeys.put(54, "specialErrorState");
      sKeys.put(55, "state");
      sKeys.put(56, "states");
      sKeys.put(57, "sticker");
      sKeys.put(58, "toolCallback");
      sKeys.put(59, "topic");
      sKeys.put(60, "topicCentreConfig");
      sKeys.put(61, "topicItem");
      sKeys.put(62, "userInfo");
      sKeys.put(63, "viewHolder");
      sKeys.put(64, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-resource-id map that getLayoutId reads. It is the inverse of the tag
   * checks in the two switch methods and is keyed by the same "layout/..._0" strings.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The 96 keys match the 96 local layout constants. The requested capacity of 96 rounds up to a
     * table of 128 slots, and with the default load factor of 0.75 its threshold is 128 × 0.75 =
     * 96. All 96 puts therefore fit without a resize; a 97th key would trigger one.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(96);

    static {
      // Each key must equal, character for character, the string that the matching switch case
      // compares against. If the two differ, getLayoutId misses a tag that getDataBinder accepts,
      // or the reverse.
      sKeys.put("layout/activity_ai_assist_avatar_list_0", R.layout.activity_ai_assist_avatar_list);
      sKeys.put("layout/activity_circle_all_list_0", R.layout.activity_circle_all_list);
      sKeys.put("layout/activity_circle_joined_all_list_0", R.layout.activity_circle_joined_all_list);
      sKeys.put("layout/add_link_fragment_0", R.layout.add_link_fragment);
      sKeys.put("layout/article_item_advertising_0", R.layout.article_item_advertising);
      sKeys.put("layout/article_item_circle_entrance_0", R.layout.article_item_circle_entrance);
      sKeys.put("layout/article_item_divider_0", R.layout.article_item_divider);
      sKeys.put("layout/article_item_extend_info_0", R.layout.article_item_extend_info);
      sKeys.put("layout/article_item_feature_label_0", R.layout.article_item_feature_label);
      sKeys.put("layout/article_item_has_hidden_content_0", R.layout.article_item_has_hidden_content);
      sKeys.put("layout/article_item_header_0", R.layout.article_item_header);
      sKeys.put("layout/article_item_image_0", R.layout.article_item_image);
      sKeys.put("layout/article_item_quote_author_0", R.layout.article_item_quote_author);
      sKeys.put("layout/article_item_square_nine_0", R.layout.article_item_square_nine);
      sKeys.put("layout/article_item_text_0", R.layout.article_item_text);
      sKeys.put("layout/article_item_title_0", R.layout.article_item_title);
      sKeys.put("layout/article_item_topic_labels_0", R.layout.article_item_topic_labels);
      sKeys.put("layout/article_item_video_normal_0", R.layout.article_item_video_normal);
      sKeys.put("layout/article_item_video_normal_full_0", R.layout.article_item_video_normal_full);
      sKeys.put("layout/article_item_video_youtube_0", R.layout.article_item_video_youtube);
      sKeys.put("layout/article_item_video_youtube_full_0", R.layout.article_item_video_youtube_full);
      sKeys.put("layout/circle_all_list_item_0", R.layout.circle_all_list_item);
      sKeys.put("layout/circle_article_activity_0", R.layout.circle_article_activity);
      sKeys.put("layout/circle_comment_detail_activity_0", R.layout.circle_comment_detail_activity);
      sKeys.put("layout/circle_display_content_list_item_0", R.layout.circle_display_content_list_item);
      sKeys.put("layout/circle_item_tab_0", R.layout.circle_item_tab);
      sKeys.put("layout/circle_joined_all_list_item_0", R.layout.circle_joined_all_list_item);
      sKeys.put("layout/circle_plaza_activity_0", R.layout.circle_plaza_activity);
      sKeys.put("layout/circle_plaza_fragment_0", R.layout.circle_plaza_fragment);
      sKeys.put("layout/circle_plaza_header_0", R.layout.circle_plaza_header);
      sKeys.put("layout/circle_request_activity_0", R.layout.circle_request_activity);
      sKeys.put("layout/circle_request_item_0", R.layout.circle_request_item);
      sKeys.put("layout/comment_bottom_sheet_0", R.layout.comment_bottom_sheet);
      sKeys.put("layout/create_circle_activity_0", R.layout.create_circle_activity);
      sKeys.put("layout/create_circle_fragment_0", R.layout.create_circle_fragment);
      sKeys.put("layout/dialog_comment_ai_assist_sources_0", R.layout.dialog_comment_ai_assist_sources);
      sKeys.put("layout/dialog_comment_quote_0", R.layout.dialog_comment_quote);
      sKeys.put("layout/dialog_join_circle_layout_0", R.layout.dialog_join_circle_layout);
      sKeys.put("layout/dialog_reading_task_complete_0", R.layout.dialog_reading_task_complete);
      sKeys.put("layout/dialog_recommend_circle_0", R.layout.dialog_recommend_circle);
      sKeys.put("layout/edit_circle_activity_0", R.layout.edit_circle_activity);
      sKeys.put("layout/edit_circle_fragment_0", R.layout.edit_circle_fragment);
      sKeys.put("layout/fragment_ai_assist_avatar_list_0", R.layout.fragment_ai_assist_avatar_list);
      sKeys.put("layout/fragment_all_circle_main_0", R.layout.fragment_all_circle_main);
      sKeys.put("layout/fragment_article_0", R.layout.fragment_article);
      sKeys.put("layout/fragment_circle_home_0", R.layout.fragment_circle_home);
      sKeys.put("layout/fragment_circle_joined_all_list_0", R.layout.fragment_circle_joined_all_list);
      sKeys.put("layout/fragment_circle_list_0", R.layout.fragment_circle_list);
      sKeys.put("layout/fragment_circle_request_detail_0", R.layout.fragment_circle_request_detail);
      sKeys.put("layout/fragment_circle_request_list_0", R.layout.fragment_circle_request_list);
      sKeys.put("layout/fragment_circle_sub_content_0", R.layout.fragment_circle_sub_content);
      sKeys.put("layout/fragment_circles_0", R.layout.fragment_circles);
      sKeys.put("layout/fragment_comment_detail_0", R.layout.fragment_comment_detail);
      sKeys.put("layout/fragment_discover_0", R.layout.fragment_discover);
      sKeys.put("layout/fragment_explore_0", R.layout.fragment_explore);
      sKeys.put("layout/fragment_followed_event_0", R.layout.fragment_followed_event);
      sKeys.put("layout/fragment_followed_event_list_0", R.layout.fragment_followed_event_list);
      sKeys.put("layout/fragment_mention_user_0", R.layout.fragment_mention_user);
      sKeys.put("layout/fragment_mention_user_panel_0", R.layout.fragment_mention_user_panel);
      sKeys.put("layout/fragment_nav_host_discover_0", R.layout.fragment_nav_host_discover);
      sKeys.put("layout/fragment_nav_host_home_0", R.layout.fragment_nav_host_home);
      sKeys.put("layout/layout_ai_assist_avatar_item_0", R.layout.layout_ai_assist_avatar_item);
      sKeys.put("layout/layout_ai_assist_item_0", R.layout.layout_ai_assist_item);
      sKeys.put("layout/layout_ai_assist_reference_item_0", R.layout.layout_ai_assist_reference_item);
      sKeys.put("layout/layout_comment_attachment_image_0", R.layout.layout_comment_attachment_image);
      // Both AI-assist comment-detail layouts have their own key here, even though the switch
      // builds one class for both, because the map goes from tag to layout, not to a class.
      sKeys.put("layout/layout_comment_detail_ai_assist_item_0", R.layout.layout_comment_detail_ai_assist_item);
      sKeys.put("layout/layout_comment_detail_divider_0", R.layout.layout_comment_detail_divider);
      sKeys.put("layout/layout_comment_detail_footer_0", R.layout.layout_comment_detail_footer);
      sKeys.put("layout/layout_comment_detail_header_0", R.layout.layout_comment_detail_header);
      sKeys.put("layout/layout_comment_detail_item_image_0", R.layout.layout_comment_detail_item_image);
      sKeys.put("layout/layout_comment_detail_item_text_0", R.layout.layout_comment_detail_item_text);
      sKeys.put("layout/layout_comment_detail_item_video_normal_0", R.layout.layout_comment_detail_item_video_normal);
      sKeys.put("layout/layout_comment_detail_item_video_youtube_0", R.layout.layout_comment_detail_item_video_youtube);
      sKeys.put("layout/layout_comment_detail_reply_ai_assist_item_0", R.layout.layout_comment_detail_reply_ai_assist_item);
      sKeys.put("layout/layout_comment_detail_reply_item_0", R.layout.layout_comment_detail_reply_item);
      sKeys.put("layout/layout_comment_item_0", R.layout.layout_comment_item);
      sKeys.put("layout/layout_comments_headline_0", R.layout.layout_comments_headline);
      sKeys.put("layout/layout_item_circle_recommend_0", R.layout.layout_item_circle_recommend);
      sKeys.put("layout/layout_manager_label_0", R.layout.layout_manager_label);
      sKeys.put("layout/layout_member_everyman_0", R.layout.layout_member_everyman);
      sKeys.put("layout/layout_member_manager_0", R.layout.layout_member_manager);
      sKeys.put("layout/layout_member_separator_0", R.layout.layout_member_separator);
      sKeys.put("layout/layout_mention_item_0", R.layout.layout_mention_item);
      sKeys.put("layout/layout_quote_group_0", R.layout.layout_quote_group);
      sKeys.put("layout/layout_reading_task_progress_0", R.layout.layout_reading_task_progress);
      sKeys.put("layout/layout_reply_item_0", R.layout.layout_reply_item);
      sKeys.put("layout/layout_threads_review_not_approval_state_0", R.layout.layout_threads_review_not_approval_state);
      sKeys.put("layout/layout_threads_special_error_state_0", R.layout.layout_threads_special_error_state);
      sKeys.put("layout/layout_to_all_replies_0", R.layout.layout_to_all_replies);
      sKeys.put("layout/manage_members_activity_0", R.layout.manage_members_activity);
      sKeys.put("layout/poll_footer_info_layout_0", R.layout.poll_footer_info_layout);
      sKeys.put("layout/poll_header_space_layout_0", R.layout.poll_header_space_layout);
      sKeys.put("layout/poll_option_dialog_content_0", R.layout.poll_option_dialog_content);
      sKeys.put("layout/poll_option_footer_0", R.layout.poll_option_footer);
      sKeys.put("layout/poll_option_header_0", R.layout.poll_option_header);
      // Last of the 96 entries. This map and INTERNAL_LAYOUT_ID_LOOKUP list the same layouts, one
      // keyed by tag string and the other by resource id.
      sKeys.put("layout/poll_option_layout_0", R.layout.poll_option_layout);
    }
  }
}
