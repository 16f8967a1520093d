/*
 * Translates between Android layout resource ids, the tags that data binding places on each
 * layout's root view, and this module's generated binding classes. A static SparseIntArray turns a
 * resource id into a dense local number from 1 to 80. getDataBinder switches on that number,
 * checks the root view's tag against the one string expected for that layout, and constructs the
 * matching binding. getLayoutId goes the other way, from tag string to resource id, through a
 * HashMap that is built on first use, while convertBrIdToString names binding variable ids through
 * a SparseArray. collectDependencies hands the data binding runtime six other modules' mappers, so
 * layouts not listed here can still be bound.
 */
package com.ixlalor.community.circle;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.ActivityCircleAllListBinding;
import com.dalreren.perftest.ActivityCircleJoinedAllListBinding;
import databinding.AddLinkActivityBinding;
import com.dalreren.perftest.AddLinkFragmentBinding;
import databinding.ArticleItemExtendInfoBinding;
import com.dalreren.perftest.ArticleItemHeaderBinding;
import databinding.ArticleItemImageBinding;
import databinding.ArticleItemQuoteAuthorBinding;
import com.dalreren.perftest.ArticleItemSquareNineBinding;
import databinding.ArticleItemTextBinding;
import databinding.ArticleItemTitleBinding;
import databinding.ArticleItemVideoNormalBinding;
import databinding.ArticleItemVideoYoutubeBinding;
import databinding.CircleAllListItemBinding;
import databinding.CircleArticleActivityBinding;
import databinding.CircleCommentDetailActivityBinding;
import databinding.CircleDisplayCategoryListItemBinding;
import databinding.CircleDisplayContentListItemBinding;
import databinding.CirclePlazaActivityBinding;
import com.dalreren.perftest.CirclePlazaFragmentBinding;
import databinding.CirclePlazaHeaderBinding;
import databinding.CircleRequestItemBinding;
import databinding.CreateCircleActivityBinding;
import databinding.CreateCircleFragmentBinding;
import databinding.CircleItemTabBinding;
import com.dalreren.perftest.CircleJoinedAllListItemBinding;
import com.dalreren.perftest.DialogCommentQuoteBinding;
import com.dalreren.perftest.DialogJoinCircleLayoutBinding;
import databinding.DialogRecommendCircleBinding;
import databinding.EditCircleActivityBinding;
import databinding.EditCircleFragmentBinding;
import databinding.FragmentAllCircleMainBinding;
import databinding.FragmentCircleDisplayListBinding;
import databinding.FragmentCircleFeedsBinding;
import databinding.FragmentCircleHomeBinding;
import com.dalreren.perftest.FragmentCircleJoinedAllListBinding;
import com.dalreren.perftest.FragmentCircleListBinding;
import databinding.FragmentCircleMineBinding;
import databinding.FragmentCircleRequestDetailBinding;
import databinding.FragmentCircleRequestListBinding;
import databinding.FragmentCircleSubContentBinding;
import databinding.FragmentCommentDetailBinding;
import com.dalreren.perftest.FragmentDiscoverBinding;
import databinding.FragmentExploreBinding;
import databinding.FragmentFollowedEventBinding;
import databinding.FragmentFollowedEventListBinding;
import databinding.FragmentNavHostCircleBinding;
import databinding.FragmentNavHostDiscoverBinding;
import databinding.FragmentNavHostHomeBinding;
import databinding.LayoutArticleCircleEntranceBinding;
import databinding.LayoutCommentAttachmentImageBinding;
import databinding.LayoutCommentDetailDividerBinding;
import databinding.LayoutCommentDetailFooterBinding;
import databinding.LayoutCommentDetailHeaderBinding;
import databinding.LayoutCommentDetailItemImageBinding;
import com.dalreren.perftest.LayoutCommentDetailItemTextBinding;
import databinding.LayoutCommentDetailItemVideoNormalBinding;
import databinding.LayoutCommentDetailItemVideoYoutubeBinding;
import databinding.LayoutCommentDetialReplyItemBinding;
import databinding.LayoutCommentItemBinding;
import databinding.LayoutCommentsHeadlineBinding;
import databinding.LayoutCommonPageEndBinding;
import com.dalreren.perftest.LayoutItemCircleRecommendBinding;
import databinding.LayoutManagerLabelBinding;
import databinding.LayoutMemberSeparatorBinding;
import databinding.LayoutQuoteGroupBinding;
import databinding.LayoutReplyItemBinding;
import databinding.LayoutToAllRepliesBinding;
import databinding.ManageMembersActivityBinding;
import databinding.FragmentArticleBinding;
import databinding.CircleRequestActivityBinding;

/**
 * Has no instance fields: every lookup reads static tables that are filled only in static
 * initializers and never written afterwards in this class, so separate instances behave
 * identically and construction costs nothing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1 and rise by one, without gaps, up to 80. getDataBinder treats 0, the
   * value SparseIntArray.get returns for an absent key, as meaning the layout is not handled here.
   * Giving a layout the number 0 would make it unreachable, and reusing a number would send two
   * layouts into one switch case.
   */
  private static final int LAYOUT_ACTIVITYCIRCLEALLLIST = 1;

  private static final int LAYOUT_ACTIVITYCIRCLEJOINEDALLLIST = 2;

  private static final int LAYOUT_ADDLINKACTIVITY = 3;

  private static final int LAYOUT_ADDLINKFRAGMENT = 4;

  /**
   * Constants 5 to 13 cover the article item layouts. All constants follow the alphabetical order
   * of the layout file names, and so do the puts, the switch cases and the tag map entries below,
   * which makes a missing entry easy to spot when the four lists are read side by side.
   */
  private static final int LAYOUT_ARTICLEITEMEXTENDINFO = 5;

  private static final int LAYOUT_ARTICLEITEMHEADER = 6;

  private static final int LAYOUT_ARTICLEITEMIMAGE = 7;

  private static final int LAYOUT_ARTICLEITEMQUOTEAUTHOR = 8;

  private static final int LAYOUT_ARTICLEITEMSQUARENINE = 9;

  private static final int LAYOUT_ARTICLEITEMTEXT = 10;

  private static final int LAYOUT_ARTICLEITEMTITLE = 11;

  private static final int LAYOUT_ARTICLEITEMVIDEONORMAL = 12;

  private static final int LAYOUT_ARTICLEITEMVIDEOYOUTUBE = 13;

  private static final int LAYOUT_ARTICLEMOMENTLAYOUT = 14;

  private static final int LAYOUT_CIRCLEALLLISTITEM = 15;

  private static final int LAYOUT_CIRCLEARTICLEACTIVITY = 16;

  private static final int LAYOUT_CIRCLECOMMENTDETAILACTIVITY = 17;

  private static final int LAYOUT_CIRCLEDISPLAYCATEGORYLISTITEM = 18;

  private static final int LAYOUT_CIRCLEDISPLAYCONTENTLISTITEM = 19;

  private static final int LAYOUT_CIRCLEITEMTAB = 20;

  private static final int LAYOUT_CIRCLEJOINEDALLLISTITEM = 21;

  private static final int LAYOUT_CIRCLEPLAZAACTIVITY = 22;

  private static final int LAYOUT_CIRCLEPLAZAFRAGMENT = 23;

  private static final int LAYOUT_CIRCLEPLAZAHEADER = 24;

  private static final int LAYOUT_CIRCLEREQUESTACTIVITY = 25;

  private static final int LAYOUT_CIRCLEREQUESTITEM = 26;

  private static final int LAYOUT_COMMENTBOTTOMSHEET = 27;

  private static final int LAYOUT_CREATECIRCLEACTIVITY = 28;

  private static final int LAYOUT_CREATECIRCLEFRAGMENT = 29;

  private static final int LAYOUT_DIALOGCOMMENTQUOTE = 30;

  private static final int LAYOUT_DIALOGJOINCIRCLELAYOUT = 31;

  private static final int LAYOUT_DIALOGRECOMMENDCIRCLE = 32;

  private static final int LAYOUT_EDITCIRCLEACTIVITY = 33;

  private static final int LAYOUT_EDITCIRCLEFRAGMENT = 34;

  private static final int LAYOUT_FRAGMENTALLCIRCLEMAIN = 35;

  private static final int LAYOUT_FRAGMENTARTICLE = 36;

  private static final int LAYOUT_FRAGMENTCIRCLEDISPLAYLIST = 37;

  private static final int LAYOUT_FRAGMENTCIRCLEFEEDS = 38;

  private static final int LAYOUT_FRAGMENTCIRCLEHOME = 39;

  private static final int LAYOUT_FRAGMENTCIRCLEJOINEDALLLIST = 40;

  private static final int LAYOUT_FRAGMENTCIRCLELIST = 41;

  private static final int LAYOUT_FRAGMENTCIRCLEMINE = 42;

  private static final int LAYOUT_FRAGMENTCIRCLEREQUESTDETAIL = 43;

  private static final int LAYOUT_FRAGMENTCIRCLEREQUESTLIST = 44;

  private static final int LAYOUT_FRAGMENTCIRCLESUBCONTENT = 45;

  private static final int LAYOUT_FRAGMENTCOMMENTDETAIL = 46;

  private static final int LAYOUT_FRAGMENTDISCOVER = 47;

  private static final int LAYOUT_FRAGMENTEXPLORE = 48;

  private static final int LAYOUT_FRAGMENTFOLLOWEDEVENT = 49;

  private static final int LAYOUT_FRAGMENTFOLLOWEDEVENTLIST = 50;

  private static final int LAYOUT_FRAGMENTNAVHOSTCIRCLE = 51;

  private static final int LAYOUT_FRAGMENTNAVHOSTDISCOVER = 52;

  private static final int LAYOUT_FRAGMENTNAVHOSTHOME = 53;

  /**
   * Layouts whose file names start with layout_ take numbers 54 to 75. Their constant names repeat
   * that prefix after LAYOUT_, which is why names such as LAYOUT_LAYOUTCOMMENTITEM carry it twice.
   */
  private static final int LAYOUT_LAYOUTARTICLECIRCLEENTRANCE = 54;

  private static final int LAYOUT_LAYOUTCOMMENTATTACHMENTIMAGE = 55;

  private static final int LAYOUT_LAYOUTCOMMENTDETAILDIVIDER = 56;

  private static final int LAYOUT_LAYOUTCOMMENTDETAILFOOTER = 57;

  private static final int LAYOUT_LAYOUTCOMMENTDETAILHEADER = 58;

  private static final int LAYOUT_LAYOUTCOMMENTDETAILITEMIMAGE = 59;

  private static final int LAYOUT_LAYOUTCOMMENTDETAILITEMTEXT = 60;

  private static final int LAYOUT_LAYOUTCOMMENTDETAILITEMVIDEONORMAL = 61;

  private static final int LAYOUT_LAYOUTCOMMENTDETAILITEMVIDEOYOUTUBE = 62;

  private static final int LAYOUT_LAYOUTCOMMENTDETIALREPLYITEM = 63;

  private static final int LAYOUT_LAYOUTCOMMENTITEM = 64;

  private static final int LAYOUT_LAYOUTCOMMENTSHEADLINE = 65;

  private static final int LAYOUT_LAYOUTCOMMONPAGEEND = 66;

  private static final int LAYOUT_LAYOUTITEMCIRCLERECOMMEND = 67;

  private static final int LAYOUT_LAYOUTMANAGERLABEL = 68;

  private static final int LAYOUT_LAYOUTMEMBEREVERYMAN = 69;

  private static final int LAYOUT_LAYOUTMEMBERMANAGER = 70;

  private static final int LAYOUT_LAYOUTMEMBERSEPARATOR = 71;

  private static final int LAYOUT_LAYOUTMENTIONITEM = 72;

  private static final int LAYOUT_LAYOUTQUOTEGROUP = 73;

  private static final int LAYOUT_LAYOUTREPLYITEM = 74;

  private static final int LAYOUT_LAYOUTTOALLREPLIES = 75;

  private static final int LAYOUT_MANAGEMEMBERSACTIVITY = 76;

  /**
   * The four poll layouts take the final numbers, 77 to 80, because their file names sort last.
   */
  private static final int LAYOUT_POLLFOOTERINFOLAYOUT = 77;

  private static final int LAYOUT_POLLHEADERSPACELAYOUT = 78;

  private static final int LAYOUT_POLLOPTIONDIALOGCONTENT = 79;

  /**
   * The highest number, 80, equals the layout count and the initial capacity given to both layout
   * tables. A new layout would take 81; those capacities are starting sizes, so the tables grow
   * rather than reject the extra entry.
   */
  private static final int LAYOUT_POLLOPTIONLAYOUT = 80;

  /**
   * Maps R.layout resource ids, which are large generated ints, to the dense local numbers above,
   * so the switch in getDataBinder can use small constant case labels. SparseIntArray stores ints
   * without boxing. Its get returns 0 for any id not put here, and getDataBinder and the array
   * overload both rely on that default. A repeated key would silently replace the earlier number.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(80);

  static {
    // Example: a view inflated from activity_circle_all_list arrives with layoutId equal to
    // R.layout.activity_circle_all_list; this put makes the lookup yield 1, which selects the
    // LAYOUT_ACTIVITYCIRCLEALLLIST case. The static block runs once, when the class initializes,
    // before any method can read the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_circle_all_list, LAYOUT_ACTIVITYCIRCLEALLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_circle_joined_all_list, LAYOUT_ACTIVITYCIRCLEJOINEDALLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_link_activity, LAYOUT_ADDLINKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_link_fragment, LAYOUT_ADDLINKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_item_extend_info, LAYOUT_ARTICLEITEMEXTENDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_item_header, LAYOUT_ARTICLEITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_item_image, LAYOUT_ARTICLEITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_item_quote_author, LAYOUT_ARTICLEITEMQUOTEAUTHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_item_square_nine, LAYOUT_ARTICLEITEMSQUARENINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_item_text, LAYOUT_ARTICLEITEMTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_item_title, LAYOUT_ARTICLEITEMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_item_video_normal, LAYOUT_ARTICLEITEMVIDEONORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_item_video_youtube, LAYOUT_ARTICLEITEMVIDEOYOUTUBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_moment_layout, LAYOUT_ARTICLEMOMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_all_list_item, LAYOUT_CIRCLEALLLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_article_activity, LAYOUT_CIRCLEARTICLEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_comment_detail_activity, LAYOUT_CIRCLECOMMENTDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_display_category_list_item, LAYOUT_CIRCLEDISPLAYCATEGORYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_display_content_list_item, LAYOUT_CIRCLEDISPLAYCONTENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_item_tab, LAYOUT_CIRCLEITEMTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_joined_all_list_item, LAYOUT_CIRCLEJOINEDALLLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_plaza_activity, LAYOUT_CIRCLEPLAZAACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_plaza_fragment, LAYOUT_CIRCLEPLAZAFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_plaza_header, LAYOUT_CIRCLEPLAZAHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_request_activity, LAYOUT_CIRCLEREQUESTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_request_item, LAYOUT_CIRCLEREQUESTITEM);
    // Number 27 is reached only through this entry. If a put is removed, its switch case becomes
    // dead even though the binding class still exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_bottom_sheet, LAYOUT_COMMENTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_circle_activity, LAYOUT_CREATECIRCLEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_circle_fragment, LAYOUT_CREATECIRCLEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_comment_quote, LAYOUT_DIALOGCOMMENTQUOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_join_circle_layout, LAYOUT_DIALOGJOINCIRCLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recommend_circle, LAYOUT_DIALOGRECOMMENDCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_circle_activity, LAYOUT_EDITCIRCLEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_circle_fragment, LAYOUT_EDITCIRCLEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_circle_main, LAYOUT_FRAGMENTALLCIRCLEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_article, LAYOUT_FRAGMENTARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_display_list, LAYOUT_FRAGMENTCIRCLEDISPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_feeds, LAYOUT_FRAGMENTCIRCLEFEEDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_home, LAYOUT_FRAGMENTCIRCLEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_joined_all_list, LAYOUT_FRAGMENTCIRCLEJOINEDALLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_list, LAYOUT_FRAGMENTCIRCLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_mine, LAYOUT_FRAGMENTCIRCLEMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_request_detail, LAYOUT_FRAGMENTCIRCLEREQUESTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_request_list, LAYOUT_FRAGMENTCIRCLEREQUESTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_sub_content, LAYOUT_FRAGMENTCIRCLESUBCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comment_detail, LAYOUT_FRAGMENTCOMMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discover, LAYOUT_FRAGMENTDISCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_explore, LAYOUT_FRAGMENTEXPLORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_followed_event, LAYOUT_FRAGMENTFOLLOWEDEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_followed_event_list, LAYOUT_FRAGMENTFOLLOWEDEVENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nav_host_circle, LAYOUT_FRAGMENTNAVHOSTCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nav_host_discover, LAYOUT_FRAGMENTNAVHOSTDISCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nav_host_home, LAYOUT_FRAGMENTNAVHOSTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_article_circle_entrance, LAYOUT_LAYOUTARTICLECIRCLEENTRANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comment_attachment_image, LAYOUT_LAYOUTCOMMENTATTACHMENTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comment_detail_divider, LAYOUT_LAYOUTCOMMENTDETAILDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comment_detail_footer, LAYOUT_LAYOUTCOMMENTDETAILFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comment_detail_header, LAYOUT_LAYOUTCOMMENTDETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comment_detail_item_image, LAYOUT_LAYOUTCOMMENTDETAILITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comment_detail_item_text, LAYOUT_LAYOUTCOMMENTDETAILITEMTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comment_detail_item_video_normal, LAYOUT_LAYOUTCOMMENTDETAILITEMVIDEONORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comment_detail_item_video_youtube, LAYOUT_LAYOUTCOMMENTDETAILITEMVIDEOYOUTUBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comment_detial_reply_item, LAYOUT_LAYOUTCOMMENTDETIALREPLYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comment_item, LAYOUT_LAYOUTCOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comments_headline, LAYOUT_LAYOUTCOMMENTSHEADLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_page_end, LAYOUT_LAYOUTCOMMONPAGEEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_circle_recommend, LAYOUT_LAYOUTITEMCIRCLERECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_manager_label, LAYOUT_LAYOUTMANAGERLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_member_everyman, LAYOUT_LAYOUTMEMBEREVERYMAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_member_manager, LAYOUT_LAYOUTMEMBERMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_member_separator, LAYOUT_LAYOUTMEMBERSEPARATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mention_item, LAYOUT_LAYOUTMENTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_quote_group, LAYOUT_LAYOUTQUOTEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_reply_item, LAYOUT_LAYOUTREPLYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_to_all_replies, LAYOUT_LAYOUTTOALLREPLIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manage_members_activity, LAYOUT_MANAGEMEMBERSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poll_footer_info_layout, LAYOUT_POLLFOOTERINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poll_header_space_layout, LAYOUT_POLLHEADERSPACELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poll_option_dialog_content, LAYOUT_POLLOPTIONDIALOGCONTENT);
    // Last of the 80 puts. A layout bound through this mapper needs an entry here, or
    // getDataBinder returns null for it even when a matching switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poll_option_layout, LAYOUT_POLLOPTIONLAYOUT);
  }

  /**
   * Builds the binding for a single root view. It first turns layoutId into a local number and
   * returns null when that number is 0. It then requires a non-null tag on the view, and finally
   * compares the tag to the exact string expected for that layout before calling the binding
   * constructor. A caller gets a new binding, null for a layout not listed here, or an exception
   * when a listed layout's view lacks the expected tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For an id from another module's R class, get returns 0, so the tag is never read and the
    // switch is skipped.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers were stored, so this test separates the 80 handled layouts from all
    // others. No put stores a negative value, so none can appear here.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by whichever case runs, so the view is queried a single
      // time, whatever layout matches.
      final Object tag = view.getTag();
      // The tag is checked before the switch so that a missing tag produces one generic message,
      // instead of each case reporting "invalid" with a received value of null.
      if(tag == null) {
        // Thrown only after the layout id was recognised, so an untagged view passed with a
        // foreign layout id still gets null rather than this exception.
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns or throws, so no case needs a break, and control never falls
      // through into the next layout's case. The lookup can yield only numbers 1 to 80, and each
      // of those 80 numbers has its own case below.
      switch(localizedLayoutId) {
        // Case bodies are wrapped in braces so each is its own scope. All share one shape: match
        // the tag, construct the binding, otherwise throw.
        case  LAYOUT_ACTIVITYCIRCLEALLLIST: {
          // The expected string is on the left of equals, so a tag of another type, such as an
          // Integer, simply fails the comparison instead of throwing. Example: a root tagged
          // layout/activity_circle_all_list_0 passes and gets an ActivityCircleAllListBinding; a
          // root tagged layout/add_link_activity_0 under this layout id does not.
          if("layout/activity_circle_all_list_0".equals(tag)) {
            // The binding constructor receives the same component and view the caller passed in;
            // this method keeps no reference to the result, so each call builds a new binding.
            return new ActivityCircleAllListBinding(bindingComponent, view);
          }
          // Reached when the layout id and the tag disagree, for example a view inflated from one
          // layout but looked up with another layout's id. The message includes the received tag,
          // which shows which layout the view really came from.
          throw new IllegalArgumentException("The tag for activity_circle_all_list is invalid. Received: " + tag);
        }
        // Number 2. Its tag differs from case 1's only by the word joined, and equals compares
        // whole strings, so the two cases never accept each other's views.
        case  LAYOUT_ACTIVITYCIRCLEJOINEDALLLIST: {
          if("layout/activity_circle_joined_all_list_0".equals(tag)) {
            return new ActivityCircleJoinedAllListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_circle_joined_all_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDLINKACTIVITY: {
          if("layout/add_link_activity_0".equals(tag)) {
            return new AddLinkActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for add_link_activity is invalid. Received: " + tag);
        }
        // Numbers 3 and 4 separate add_link_activity from add_link_fragment. Each case accepts
        // only its own tag, so passing the fragment layout's id with the activity layout's view
        // throws here.
        case  LAYOUT_ADDLINKFRAGMENT: {
          if("layout/add_link_fragment_0".equals(tag)) {
            return new AddLinkFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for add_link_fragment is invalid. Received: " + tag);
        }
        // The article item cases, numbers 5 to 13, follow the same tag-then-construct pattern.
        // Each accepted tag ends in _0 and equals the single key stored for that layout in
        // InnerLayoutIdLookup, so a tag accepted here also resolves back to the same resource id
        // through getLayoutId.
        case  LAYOUT_ARTICLEITEMEXTENDINFO: {
          if("layout/article_item_extend_info_0".equals(tag)) {
            return new ArticleItemExtendInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for article_item_extend_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLEITEMHEADER: {
          if("layout/article_item_header_0".equals(tag)) {
            return new ArticleItemHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for article_item_header is invalid. Received: " + tag);
        }
        // Local number 7. A view carrying the article_item_image tag but passed with
        // article_item_text's id lands in case 10 and throws there, not here: the layout id
        // chooses the case, and the tag only confirms it.
        case  LAYOUT_ARTICLEITEMIMAGE: {
          if("layout/article_item_image_0".equals(tag)) {
            return new ArticleItemImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for article_item_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLEITEMQUOTEAUTHOR: {
          if("layout/article_item_quote_author_0".equals(tag)) {
            return new ArticleItemQuoteAuthorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for article_item_quote_author is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLEITEMSQUARENINE: {
          if("layout/article_item_square_nine_0".equals(tag)) {
            return new ArticleItemSquareNineBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for article_item_square_nine is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLEITEMTEXT: {
          if("layout/article_item_text_0".equals(tag)) {
            return new ArticleItemTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for article_item_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLEITEMTITLE: {
          if("layout/article_item_title_0".equals(tag)) {
            return new ArticleItemTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for article_item_title is invalid. Received: " + tag);
        }
        // The two video item layouts, numbers 12 and 13, have distinct tags, so a view from one
        // cannot be given the other's binding class.
        case  LAYOUT_ARTICLEITEMVIDEONORMAL: {
          if("layout/article_item_video_normal_0".equals(tag)) {
            return new ArticleItemVideoNormalBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for article_item_video_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLEITEMVIDEOYOUTUBE: {
          if("layout/article_item_video_youtube_0".equals(tag)) {
            return new ArticleItemVideoYoutubeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for article_item_video_youtube is invalid. Received: " + tag);
        }
        // Number 14 is the only article layout outside the article_item_ group; its number follows
        // from article_moment sorting after article_item.
        case  LAYOUT_ARTICLEMOMENTLAYOUT: {
          if("layout/article_moment_layout_0".equals(tag)) {
            return new ArticleMomentLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for article_moment_layout is invalid. Received: " + tag);
        }
        // Local number 15 lands here. A view inflated from circle_joined_all_list_item is rejected
        // even though the names share words, because the whole tag string must match.
        case  LAYOUT_CIRCLEALLLISTITEM: {
          if("layout/circle_all_list_item_0".equals(tag)) {
            return new CircleAllListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for circle_all_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CIRCLEARTICLEACTIVITY: {
          if("layout/circle_article_activity_0".equals(tag)) {
            return new CircleArticleActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for circle_article_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CIRCLECOMMENTDETAILACTIVITY: {
          if("layout/circle_comment_detail_activity_0".equals(tag)) {
            return new CircleCommentDetailActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for circle_comment_detail_activity is invalid. Received: " + tag);
        }
        // Numbers 18 and 19 sit side by side, and the two tags differ in one word, category versus
        // content. Swapping the two layout ids would make both cases throw rather than build the
        // wrong binding.
        case  LAYOUT_CIRCLEDISPLAYCATEGORYLISTITEM: {
          if("layout/circle_display_category_list_item_0".equals(tag)) {
            return new CircleDisplayCategoryListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for circle_display_category_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CIRCLEDISPLAYCONTENTLISTITEM: {
          if("layout/circle_display_content_list_item_0".equals(tag)) {
            return new CircleDisplayContentListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for circle_display_content_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CIRCLEITEMTAB: {
          if("layout/circle_item_tab_0".equals(tag)) {
            return new CircleItemTabBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for circle_item_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_CIRCLEJOINEDALLLISTITEM: {
          if("layout/circle_joined_all_list_item_0".equals(tag)) {
            return new CircleJoinedAllListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for circle_joined_all_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CIRCLEPLAZAACTIVITY: {
          if("layout/circle_plaza_activity_0".equals(tag)) {
            return new CirclePlazaActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for circle_plaza_activity is invalid. Received: " + tag);
        }
        // Related layouts circle_plaza_activity, circle_plaza_fragment and circle_plaza_header get
        // separate numbers, 22, 23 and 24, and separate binding classes; none of them accepts
        // another's tag.
        case  LAYOUT_CIRCLEPLAZAFRAGMENT: {
          if("layout/circle_plaza_fragment_0".equals(tag)) {
            return new CirclePlazaFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for circle_plaza_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CIRCLEPLAZAHEADER: {
          if("layout/circle_plaza_header_0".equals(tag)) {
            return new CirclePlazaHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for circle_plaza_header is invalid. Received: " + tag);
        }
        // Number 25. This constant sits between circle_plaza_header and circle_request_item
        // because numbering follows the file names alphabetically, not the order of the import
        // list above.
        case  LAYOUT_CIRCLEREQUESTACTIVITY: {
          if("layout/circle_request_activity_0".equals(tag)) {
            return new CircleRequestActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for circle_request_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CIRCLEREQUESTITEM: {
          if("layout/circle_request_item_0".equals(tag)) {
            return new CircleRequestItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for circle_request_item is invalid. Received: " + tag);
        }
        // Number 27. As in every case, a mismatched tag raises IllegalArgumentException, while an
        // absent tag was already turned into RuntimeException before the switch.
        case  LAYOUT_COMMENTBOTTOMSHEET: {
          if("layout/comment_bottom_sheet_0".equals(tag)) {
            return new CommentBottomSheetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comment_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATECIRCLEACTIVITY: {
          if("layout/create_circle_activity_0".equals(tag)) {
            return new CreateCircleActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for create_circle_activity is invalid. Received: " + tag);
        }
        // Numbers 28 and 29 pair create_circle_activity with create_circle_fragment. The
        // edit_circle pair, 33 and 34, repeats the same activity-then-fragment order.
        case  LAYOUT_CREATECIRCLEFRAGMENT: {
          if("layout/create_circle_fragment_0".equals(tag)) {
            return new CreateCircleFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for create_circle_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMENTQUOTE: {
          if("layout/dialog_comment_quote_0".equals(tag)) {
            return new DialogCommentQuoteBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_comment_quote is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGJOINCIRCLELAYOUT: {
          if("layout/dialog_join_circle_layout_0".equals(tag)) {
            return new DialogJoinCircleLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_join_circle_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRECOMMENDCIRCLE: {
          if("layout/dialog_recommend_circle_0".equals(tag)) {
            return new DialogRecommendCircleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_recommend_circle is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITCIRCLEACTIVITY: {
          if("layout/edit_circle_activity_0".equals(tag)) {
            return new EditCircleActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for edit_circle_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITCIRCLEFRAGMENT: {
          if("layout/edit_circle_fragment_0".equals(tag)) {
            return new EditCircleFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for edit_circle_fragment is invalid. Received: " + tag);
        }
        // The fragment_ layouts take numbers 35 to 53, the largest group handled by this switch.
        case  LAYOUT_FRAGMENTALLCIRCLEMAIN: {
          if("layout/fragment_all_circle_main_0".equals(tag)) {
            return new FragmentAllCircleMainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_circle_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARTICLE: {
          if("layout/fragment_article_0".equals(tag)) {
            return new FragmentArticleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_article is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCIRCLEDISPLAYLIST: {
          if("layout/fragment_circle_display_list_0".equals(tag)) {
            return new FragmentCircleDisplayListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_circle_display_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCIRCLEFEEDS: {
          if("layout/fragment_circle_feeds_0".equals(tag)) {
            return new FragmentCircleFeedsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_circle_feeds is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCIRCLEHOME: {
          if("layout/fragment_circle_home_0".equals(tag)) {
            return new FragmentCircleHomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_circle_home is invalid. Received: " + tag);
        }
        // Number 40. Three layouts share the words circle joined all list, with local numbers 2,
        // 21 and 40, and each has its own tag and binding class.
        case  LAYOUT_FRAGMENTCIRCLEJOINEDALLLIST: {
          if("layout/fragment_circle_joined_all_list_0".equals(tag)) {
            return new FragmentCircleJoinedAllListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_circle_joined_all_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCIRCLELIST: {
          if("layout/fragment_circle_list_0".equals(tag)) {
            return new FragmentCircleListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_circle_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCIRCLEMINE: {
          if("layout/fragment_circle_mine_0".equals(tag)) {
            return new FragmentCircleMineBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_circle_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCIRCLEREQUESTDETAIL: {
          if("layout/fragment_circle_request_detail_0".equals(tag)) {
            return new FragmentCircleRequestDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_circle_request_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCIRCLEREQUESTLIST: {
          if("layout/fragment_circle_request_list_0".equals(tag)) {
            return new FragmentCircleRequestListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_circle_request_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCIRCLESUBCONTENT: {
          if("layout/fragment_circle_sub_content_0".equals(tag)) {
            return new FragmentCircleSubContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_circle_sub_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMENTDETAIL: {
          if("layout/fragment_comment_detail_0".equals(tag)) {
            return new FragmentCommentDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISCOVER: {
          if("layout/fragment_discover_0".equals(tag)) {
            return new FragmentDiscoverBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_discover is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXPLORE: {
          if("layout/fragment_explore_0".equals(tag)) {
            return new FragmentExploreBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_explore is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLLOWEDEVENT: {
          if("layout/fragment_followed_event_0".equals(tag)) {
            return new FragmentFollowedEventBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_followed_event is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLLOWEDEVENTLIST: {
          if("layout/fragment_followed_event_list_0".equals(tag)) {
            return new FragmentFollowedEventListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_followed_event_list is invalid. Received: " + tag);
        }
        // Numbers 51, 52 and 53 are the three fragment_nav_host layouts; each tag names its own
        // suffix, circle, discover or home.
        case  LAYOUT_FRAGMENTNAVHOSTCIRCLE: {
          if("layout/fragment_nav_host_circle_0".equals(tag)) {
            return new FragmentNavHostCircleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nav_host_circle is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNAVHOSTDISCOVER: {
          if("layout/fragment_nav_host_discover_0".equals(tag)) {
            return new FragmentNavHostDiscoverBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nav_host_discover is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNAVHOSTHOME: {
          if("layout/fragment_nav_host_home_0".equals(tag)) {
            return new FragmentNavHostHomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nav_host_home is invalid. Received: " + tag);
        }
        // Number 54 opens the layout_ group, which runs to 75.
        case  LAYOUT_LAYOUTARTICLECIRCLEENTRANCE: {
          if("layout/layout_article_circle_entrance_0".equals(tag)) {
            return new LayoutArticleCircleEntranceBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_article_circle_entrance is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMENTATTACHMENTIMAGE: {
          if("layout/layout_comment_attachment_image_0".equals(tag)) {
            return new LayoutCommentAttachmentImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_comment_attachment_image is invalid. Received: " + tag);
        }
        // Numbers 56 to 62 are the layout_comment_detail layouts, each with its own binding class,
        // even those such as divider, footer and header.
        case  LAYOUT_LAYOUTCOMMENTDETAILDIVIDER: {
          if("layout/layout_comment_detail_divider_0".equals(tag)) {
            return new LayoutCommentDetailDividerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_comment_detail_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMENTDETAILFOOTER: {
          if("layout/layout_comment_detail_footer_0".equals(tag)) {
            return new LayoutCommentDetailFooterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_comment_detail_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMENTDETAILHEADER: {
          if("layout/layout_comment_detail_header_0".equals(tag)) {
            return new LayoutCommentDetailHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_comment_detail_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMENTDETAILITEMIMAGE: {
          if("layout/layout_comment_detail_item_image_0".equals(tag)) {
            return new LayoutCommentDetailItemImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_comment_detail_item_image is invalid. Received: " + tag);
        }
        // Number 60. As with the other cases, the binding is built only when the tag is exactly
        // layout/layout_comment_detail_item_text_0; any other string, including one with a
        // different trailing index, throws.
        case  LAYOUT_LAYOUTCOMMENTDETAILITEMTEXT: {
          if("layout/layout_comment_detail_item_text_0".equals(tag)) {
            return new LayoutCommentDetailItemTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_comment_detail_item_text is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMENTDETAILITEMVIDEONORMAL: {
          if("layout/layout_comment_detail_item_video_normal_0".equals(tag)) {
            return new LayoutCommentDetailItemVideoNormalBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_comment_detail_item_video_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMENTDETAILITEMVIDEOYOUTUBE: {
          if("layout/layout_comment_detail_item_video_youtube_0".equals(tag)) {
            return new LayoutCommentDetailItemVideoYoutubeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_comment_detail_item_video_youtube is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMENTDETIALREPLYITEM: {
          if("layout/layout_comment_detial_reply_item_0".equals(tag)) {
            return new LayoutCommentDetialReplyItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_comment_detial_reply_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMENTITEM: {
          if("layout/layout_comment_item_0".equals(tag)) {
            return new LayoutCommentItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_comment_item is invalid. Received: " + tag);
        }
        // Number 65. layout_comments_headline differs from layout_comment_item only by the letter
        // s after comment. Whole-string comparison keeps the two cases apart.
        case  LAYOUT_LAYOUTCOMMENTSHEADLINE: {
          if("layout/layout_comments_headline_0".equals(tag)) {
            return new LayoutCommentsHeadlineBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_comments_headline is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMONPAGEEND: {
          if("layout/layout_common_page_end_0".equals(tag)) {
            return new LayoutCommonPageEndBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_page_end is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMCIRCLERECOMMEND: {
          if("layout/layout_item_circle_recommend_0".equals(tag)) {
            return new LayoutItemCircleRecommendBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_circle_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMANAGERLABEL: {
          if("layout/layout_manager_label_0".equals(tag)) {
            return new LayoutManagerLabelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_manager_label is invalid. Received: " + tag);
        }
        // Numbers 69 to 71 are the layout_member layouts; each compares against its own tag.
        case  LAYOUT_LAYOUTMEMBEREVERYMAN: {
          if("layout/layout_member_everyman_0".equals(tag)) {
            return new LayoutMemberEverymanBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_member_everyman is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMEMBERMANAGER: {
          if("layout/layout_member_manager_0".equals(tag)) {
            return new LayoutMemberManagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_member_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMEMBERSEPARATOR: {
          if("layout/layout_member_separator_0".equals(tag)) {
            return new LayoutMemberSeparatorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_member_separator is invalid. Received: " + tag);
        }
        // Number 72. Even for layouts with one root, the tag carries the _0 suffix; the case
        // accepts nothing else.
        case  LAYOUT_LAYOUTMENTIONITEM: {
          if("layout/layout_mention_item_0".equals(tag)) {
            return new LayoutMentionItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_mention_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTQUOTEGROUP: {
          if("layout/layout_quote_group_0".equals(tag)) {
            return new LayoutQuoteGroupBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_quote_group is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREPLYITEM: {
          if("layout/layout_reply_item_0".equals(tag)) {
            return new LayoutReplyItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_reply_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOALLREPLIES: {
          if("layout/layout_to_all_replies_0".equals(tag)) {
            return new LayoutToAllRepliesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_to_all_replies is invalid. Received: " + tag);
        }
        // Number 76, the only manage_ layout, sorts between layout_to_all_replies and the poll
        // layouts, which fixes its position.
        case  LAYOUT_MANAGEMEMBERSACTIVITY: {
          if("layout/manage_members_activity_0".equals(tag)) {
            return new ManageMembersActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for manage_members_activity is invalid. Received: " + tag);
        }
        // The poll cases, 77 to 80, close the switch. A view tagged with a poll layout but passed
        // a non-poll id reaches another case and throws there.
        case  LAYOUT_POLLFOOTERINFOLAYOUT: {
          if("layout/poll_footer_info_layout_0".equals(tag)) {
            return new PollFooterInfoLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for poll_footer_info_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POLLHEADERSPACELAYOUT: {
          if("layout/poll_header_space_layout_0".equals(tag)) {
            return new PollHeaderSpaceLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for poll_header_space_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POLLOPTIONDIALOGCONTENT: {
          if("layout/poll_option_dialog_content_0".equals(tag)) {
            return new PollOptionDialogContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for poll_option_dialog_content is invalid. Received: " + tag);
        }
        // Last case, number 80. Any new layout needs its own case added after this one with the
        // next number, matching its put and its tag entry.
        case  LAYOUT_POLLOPTIONLAYOUT: {
          if("layout/poll_option_layout_0".equals(tag)) {
            return new PollOptionLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for poll_option_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, meaning the layout id is not one of this module's 80
    // layouts. Returning null rather than throwing tells the data binding runtime that this mapper
    // does not handle the id, so another mapper, such as those from collectDependencies, can be
    // asked.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Check for a valid array of views
    if(views == null || views.length == 0) {
      return null;
    }
    // Check if layoutId is valid
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
      return null;
    }
    Object tag = views[0].getTag();
    if(tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its R.layout id. A null tag and a tag not in
   * the table both give 0, so callers must treat 0 as unknown rather than as a resource id.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked first so a null tag returns 0 without loading InnerLayoutIdLookup.
    if(tag == null) {
      return 0;
    }
    // Touching InnerLayoutIdLookup here first loads that nested class and runs its static block,
    // so the 80-entry map is built on the first getLayoutId call, not when the mapper is created.
    // Example: layout/fragment_explore_0 yields R.layout.fragment_explore, while
    // layout/fragment_explore_1 yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map holds boxed Integers, and this null check avoids unboxing a missing entry, which
    // would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal.intValue();
  }

  /**
   * Turns a binding variable id into its name. Ids 0 to 51 resolve, for example 22 to item and 51
   * to viewModel. Any other id, including a negative one, gets null from SparseArray.get, and that
   * null is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As in getLayoutId, the first call loads InnerBrLookup and runs its static block.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of other modules whose layouts may be bound in the same app. Each call
   * builds a new list with new mapper instances; how they are combined and queried is left to the
   * data binding runtime.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six adds below, so the list never resizes; adding a dependency only
    // makes it grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // The data binding library's own base adapters mapper is included alongside the project and
    // third-party modules.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    // The project's common, common.ui and publisher modules each contribute a mapper of the same
    // generated kind as this one.
    result.add(new com.ixlalor.community.common.DataBinderMapperImpl());
    result.add(new com.ixlalor.community.common.ui.DataBinderMapperImpl());
    result.add(new com.ixlalor.community.publisher.DataBinderMapperImpl());
    result.add(new com.oplus.microfiche.DataBinderMapperImpl());
    return result;
  }

  /**
   * Index-to-name table for binding variable ids. As a private nested class with only a static
   * field, it is loaded on first use by convertBrIdToString, so a process that never asks for a
   * name never builds it.
   */
  private static class InnerBrLookup {
    /**
     * Initial capacity 52 equals the 52 entries put below, ids 0 to 51.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(52);

    static {
      // Id 0 is _all, the name the data binding library gives to the id that means every property
      // changed. The names after it are in alphabetical order, each id one above the last.
      sKeys.put(0, "_all");
      sKeys.put(1, "album");
      sKeys.put(2, "applyHighlight");
      sKeys.put(3, "article");
      sKeys.put(4, "attachmentUiModel");
      sKeys.put(5, "bottomMargin");
      sKeys.put(6, "callback");
      sKeys.put(7, "circleId");
      sKeys.put(8, "circleInfo");
      sKeys.put(9, "circleName");
      sKeys.put(10, "comment");
      sKeys.put(11, "commentHandler");
      sKeys.put(12, "commentSet");
      sKeys.put(13, "commentViewModel");
      sKeys.put(14, "data");
      sKeys.put(15, "deleted");
      sKeys.put(16, "galleryViewModel");
      sKeys.put(17, "gif");
      sKeys.put(18, "handler");
      sKeys.put(19, "imageHandler");
      sKeys.put(20, "immersionHandler");
      sKeys.put(21, "isAdd");
      // Example: convertBrIdToString(22) returns item from this entry.
      sKeys.put(22, "item");
      sKeys.put(23, "listener");
      sKeys.put(24, "loadState");
      sKeys.put(25, "matchScreen");
      sKeys.put(26, "media");
      sKeys.put(27, "mediaSelectionTracker");
      sKeys.put(28, "now");
      sKeys.put(29, "numberFormat");
      sKeys.put(30, "onRetry");
      sKeys.put(31, "originalImageSupport");
      sKeys.put(32, "owner");
      sKeys.put(33, "paletteCallBack");
      sKeys.put(34, "paletteRect");
      sKeys.put(35, "pollOption");
      sKeys.put(36, "pollState");
      sKeys.put(37, "position");
      sKeys.put(38, "postCount");
      sKeys.put(39, "quotable");
      sKeys.put(40, "quoteHandler");
      sKeys.put(41, "reply");
      sKeys.put(42, "selected");
      sKeys.put(43, "showAllButton");
      sKeys.put(44, "showCircleEntrance");
      // state at 45 and states at 46 are separate variables with separate ids; a lookup never
      // confuses them, since SparseArray matches the exact int.
      sKeys.put(45, "state");
      sKeys.put(46, "states");
      sKeys.put(47, "uiModel");
      sKeys.put(48, "userInfo");
      sKeys.put(49, "userMedals");
      sKeys.put(50, "viewHolder");
      // Highest id, 51; convertBrIdToString(52) returns null.
      sKeys.put(51, "viewModel");
    }
  }

  /**
   * Tag-to-resource-id table used by getLayoutId. It holds the same 80 layouts, in the same order,
   * as INTERNAL_LAYOUT_ID_LOOKUP, but is keyed by the root tag string. Like InnerBrLookup, it is
   * built only when first read.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 80 up to 128 buckets, whose resize threshold of 96
     * at the default load factor exceeds the 80 entries, so filling it causes no rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(80);

    static {
      // The key layout/activity_circle_all_list_0 is the same string that case 1 of getDataBinder
      // accepts, so a tag that getDataBinder binds maps back to R.layout.activity_circle_all_list
      // here. Keys and case strings must change together.
      sKeys.put("layout/activity_circle_all_list_0", R.layout.activity_circle_all_list);
      sKeys.put("layout/activity_circle_joined_all_list_0", R.layout.activity_circle_joined_all_list);
      sKeys.put("layout/add_link_activity_0", R.layout.add_link_activity);
      sKeys.put("layout/add_link_fragment_0", R.layout.add_link_fragment);
      sKeys.put("layout/article_item_extend_info_0", R.layout.article_item_extend_info);
      sKeys.put("layout/article_item_header_0", R.layout.article_item_header);
      sKeys.put("layout/article_item_image_0", R.layout.article_item_image);
      sKeys.put("layout/article_item_quote_author_0", R.layout.article_item_quote_author);
      sKeys.put("layout/article_item_square_nine_0", R.layout.article_item_square_nine);
      sKeys.put("layout/article_item_text_0", R.layout.article_item_text);
      sKeys.put("layout/article_item_title_0", R.layout.article_item_title);
      sKeys.put("layout/article_item_video_normal_0", R.layout.article_item_video_normal);
      sKeys.put("layout/article_item_video_youtube_0", R.layout.article_item_video_youtube);
      sKeys.put("layout/article_moment_layout_0", R.layout.article_moment_layout);
      sKeys.put("layout/circle_all_list_item_0", R.layout.circle_all_list_item);
      sKeys.put("layout/circle_article_activity_0", R.layout.circle_article_activity);
      sKeys.put("layout/circle_comment_detail_activity_0", R.layout.circle_comment_detail_activity);
      sKeys.put("layout/circle_display_category_list_item_0", R.layout.circle_display_category_list_item);
      sKeys.put("layout/circle_display_content_list_item_0", R.layout.circle_display_content_list_item);
      sKeys.put("layout/circle_item_tab_0", R.layout.circle_item_tab);
      sKeys.put("layout/circle_joined_all_list_item_0", R.layout.circle_joined_all_list_item);
      sKeys.put("layout/circle_plaza_activity_0", R.layout.circle_plaza_activity);
      sKeys.put("layout/circle_plaza_fragment_0", R.layout.circle_plaza_fragment);
      sKeys.put("layout/circle_plaza_header_0", R.layout.circle_plaza_header);
      sKeys.put("layout/circle_request_activity_0", R.layout.circle_request_activity);
      sKeys.put("layout/circle_request_item_0", R.layout.circle_request_item);
      // Example: getLayoutId("layout/comment_bottom_sheet_0") returns
      // R.layout.comment_bottom_sheet through this entry, the id that INTERNAL_LAYOUT_ID_LOOKUP
      // turns into 27.
      sKeys.put("layout/comment_bottom_sheet_0", R.layout.comment_bottom_sheet);
      sKeys.put("layout/create_circle_activity_0", R.layout.create_circle_activity);
      sKeys.put("layout/create_circle_fragment_0", R.layout.create_circle_fragment);
      sKeys.put("layout/dialog_comment_quote_0", R.layout.dialog_comment_quote);
      sKeys.put("layout/dialog_join_circle_layout_0", R.layout.dialog_join_circle_layout);
      sKeys.put("layout/dialog_recommend_circle_0", R.layout.dialog_recommend_circle);
      sKeys.put("layout/edit_circle_activity_0", R.layout.edit_circle_activity);
      sKeys.put("layout/edit_circle_fragment_0", R.layout.edit_circle_fragment);
      sKeys.put("layout/fragment_all_circle_main_0", R.layout.fragment_all_circle_main);
      sKeys.put("layout/fragment_article_0", R.layout.fragment_article);
      sKeys.put("layout/fragment_circle_display_list_0", R.layout.fragment_circle_display_list);
      sKeys.put("layout/fragment_circle_feeds_0", R.layout.fragment_circle_feeds);
      sKeys.put("layout/fragment_circle_home_0", R.layout.fragment_circle_home);
      sKeys.put("layout/fragment_circle_joined_all_list_0", R.layout.fragment_circle_joined_all_list);
      sKeys.put("layout/fragment_circle_list_0", R.layout.fragment_circle_list);
      sKeys.put("layout/fragment_circle_mine_0", R.layout.fragment_circle_mine);
      sKeys.put("layout/fragment_circle_request_detail_0", R.layout.fragment_circle_request_detail);
      sKeys.put("layout/fragment_circle_request_list_0", R.layout.fragment_circle_request_list);
      sKeys.put("layout/fragment_circle_sub_content_0", R.layout.fragment_circle_sub_content);
      sKeys.put("layout/fragment_comment_detail_0", R.layout.fragment_comment_detail);
      sKeys.put("layout/fragment_discover_0", R.layout.fragment_discover);
      sKeys.put("layout/fragment_explore_0", R.layout.fragment_explore);
      sKeys.put("layout/fragment_followed_event_0", R.layout.fragment_followed_event);
      sKeys.put("layout/fragment_followed_event_list_0", R.layout.fragment_followed_event_list);
      sKeys.put("layout/fragment_nav_host_circle_0", R.layout.fragment_nav_host_circle);
      sKeys.put("layout/fragment_nav_host_discover_0", R.layout.fragment_nav_host_discover);
      sKeys.put("layout/fragment_nav_host_home_0", R.layout.fragment_nav_host_home);
      sKeys.put("layout/layout_article_circle_entrance_0", R.layout.layout_article_circle_entrance);
      sKeys.put("layout/layout_comment_attachment_image_0", R.layout.layout_comment_attachment_image);
      sKeys.put("layout/layout_comment_detail_divider_0", R.layout.layout_comment_detail_divider);
      sKeys.put("layout/layout_comment_detail_footer_0", R.layout.layout_comment_detail_footer);
      sKeys.put("layout/layout_comment_detail_header_0", R.layout.layout_comment_detail_header);
      sKeys.put("layout/layout_comment_detail_item_image_0", R.layout.layout_comment_detail_item_image);
      sKeys.put("layout/layout_comment_detail_item_text_0", R.layout.layout_comment_detail_item_text);
      sKeys.put("layout/layout_comment_detail_item_video_normal_0", R.layout.layout_comment_detail_item_video_normal);
      sKeys.put("layout/layout_comment_detail_item_video_youtube_0", R.layout.layout_comment_detail_item_video_youtube);
      // The key reuses the layout file name exactly as spelled, since the tag getDataBinder checks
      // is built from that same name.
      sKeys.put("layout/layout_comment_detial_reply_item_0", R.layout.layout_comment_detial_reply_item);
      sKeys.put("layout/layout_comment_item_0", R.layout.layout_comment_item);
      sKeys.put("layout/layout_comments_headline_0", R.layout.layout_comments_headline);
      sKeys.put("layout/layout_common_page_end_0", R.layout.layout_common_page_end);
      sKeys.put("layout/layout_item_circle_recommend_0", R.layout.layout_item_circle_recommend);
      sKeys.put("layout/layout_manager_label_0", R.layout.layout_manager_label);
      sKeys.put("layout/layout_member_everyman_0", R.layout.layout_member_everyman);
      sKeys.put("layout/layout_member_manager_0", R.layout.layout_member_manager);
      sKeys.put("layout/layout_member_separator_0", R.layout.layout_member_separator);
      sKeys.put("layout/layout_mention_item_0", R.layout.layout_mention_item);
      sKeys.put("layout/layout_quote_group_0", R.layout.layout_quote_group);
      sKeys.put("layout/layout_reply_item_0", R.layout.layout_reply_item);
      sKeys.put("layout/layout_to_all_replies_0", R.layout.layout_to_all_replies);
      sKeys.put("layout/manage_members_activity_0", R.layout.manage_members_activity);
      sKeys.put("layout/poll_footer_info_layout_0", R.layout.poll_footer_info_layout);
      sKeys.put("layout/poll_header_space_layout_0", R.layout.poll_header_space_layout);
      sKeys.put("layout/poll_option_dialog_content_0", R.layout.poll_option_dialog_content);
      // Last of the 80 entries. A duplicate key would silently replace the earlier value, so each
      // tag must be unique.
      sKeys.put("layout/poll_option_layout_0", R.layout.poll_option_layout);
    }
  }
}
