/*
 * Maps the publisher module's layout resources and binding-variable ids to their binding classes
 * and names for the data binding runtime. A static SparseIntArray turns each R.layout id into a
 * small local code. getDataBinder switches on that code, checks the root view's tag against the
 * one string expected for that layout, and then builds the matching binding. getLayoutId goes the
 * other way, from that tag string back to the R.layout id, through InnerLayoutIdLookup, and
 * convertBrIdToString reads variable names from InnerBrLookup. The tables are filled once in
 * static initializers and no method writes to them afterwards, while collectDependencies names
 * five further mappers so ids outside this module can also be resolved.
 */
package com.ixlalor.community.publisher;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import publisherbinding.ActivityPublishArticleBinding;
import publisherbinding.AdapterItemArticleChooseCircleBinding;
import publisherbinding.AdapterItemArticleContentBinding;
import publisherbinding.AdapterItemArticleImageBinding;
import publisherbinding.AdapterItemArticlePollAddBinding;
import publisherbinding.AdapterItemArticlePollOptionBinding;
import publisherbinding.AdapterItemArticlePollTimerBinding;
import publisherbinding.AdapterItemArticlePollToolBinding;
import publisherbinding.AdapterItemArticleTitleBinding;
import publisherbinding.AdapterItemArticleVideoBinding;
import publisherbinding.AdapterItemArticleYoutubeBinding;
import publisherbinding.DialogBottomSheetInsertVideoUrlLayoutBinding;
import publisherbinding.DialogSelectedCircleBinding;
import publisherbinding.DialogSelectedCircleTabBinding;
import publisherbinding.FragmentMomentEditorBinding;
import publisherbinding.FragmentPollEditorBinding;
import publisherbinding.FragmentPublishArticleBinding;
import publisherbinding.FragmentRichTextEditorBinding;
import publisherbinding.ItemCircleInfoBinding;
import publisherbinding.ItemFlairInfoBinding;
import publisherbinding.ItemImagePickerBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes 1 through 21, one per layout; they must stay positive and distinct, because
   * getDataBinder reads 0 as "not a layout of this module" and switches on the exact value.
   */
  private static final int LAYOUT_ACTIVITYPUBLISHARTICLE = 1;

  private static final int LAYOUT_ADAPTERITEMARTICLECHOOSECIRCLE = 2;

  private static final int LAYOUT_ADAPTERITEMARTICLECONTENT = 3;

  private static final int LAYOUT_ADAPTERITEMARTICLEIMAGE = 4;

  private static final int LAYOUT_ADAPTERITEMARTICLEPOLLADD = 5;

  private static final int LAYOUT_ADAPTERITEMARTICLEPOLLOPTION = 6;

  private static final int LAYOUT_ADAPTERITEMARTICLEPOLLTIMER = 7;

  private static final int LAYOUT_ADAPTERITEMARTICLEPOLLTOOL = 8;

  private static final int LAYOUT_ADAPTERITEMARTICLETITLE = 9;

  private static final int LAYOUT_ADAPTERITEMARTICLEVIDEO = 10;

  private static final int LAYOUT_ADAPTERITEMARTICLEYOUTUBE = 11;

  private static final int LAYOUT_DIALOGBOTTOMSHEETINSERTVIDEOURLLAYOUT = 12;

  private static final int LAYOUT_DIALOGSELECTEDCIRCLE = 13;

  private static final int LAYOUT_DIALOGSELECTEDCIRCLETAB = 14;

  private static final int LAYOUT_FRAGMENTMOMENTEDITOR = 15;

  private static final int LAYOUT_FRAGMENTPOLLEDITOR = 16;

  private static final int LAYOUT_FRAGMENTPUBLISHARTICLE = 17;

  private static final int LAYOUT_FRAGMENTRICHTEXTEDITOR = 18;

  private static final int LAYOUT_ITEMCIRCLEINFO = 19;

  private static final int LAYOUT_ITEMFLAIRINFO = 20;

  private static final int LAYOUT_ITEMIMAGEPICKER = 21;

  /**
   * Keys are R.layout ids and values are the local codes; SparseIntArray.get returns 0 for a
   * missing key, which is how layouts from other modules are told apart, and the capacity of 21
   * matches the 21 entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Each put here must pair with a case in getDataBinder and a tag entry in InnerLayoutIdLookup;
    // a layout added only here would pass the positive check, match no case and come back as null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_publish_article, LAYOUT_ACTIVITYPUBLISHARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_item_article_choose_circle, LAYOUT_ADAPTERITEMARTICLECHOOSECIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_item_article_content, LAYOUT_ADAPTERITEMARTICLECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_item_article_image, LAYOUT_ADAPTERITEMARTICLEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_item_article_poll_add, LAYOUT_ADAPTERITEMARTICLEPOLLADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_item_article_poll_option, LAYOUT_ADAPTERITEMARTICLEPOLLOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_item_article_poll_timer, LAYOUT_ADAPTERITEMARTICLEPOLLTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_item_article_poll_tool, LAYOUT_ADAPTERITEMARTICLEPOLLTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_item_article_title, LAYOUT_ADAPTERITEMARTICLETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_item_article_video, LAYOUT_ADAPTERITEMARTICLEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_item_article_youtube, LAYOUT_ADAPTERITEMARTICLEYOUTUBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_sheet_insert_video_url_layout, LAYOUT_DIALOGBOTTOMSHEETINSERTVIDEOURLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_selected_circle, LAYOUT_DIALOGSELECTEDCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_selected_circle_tab, LAYOUT_DIALOGSELECTEDCIRCLETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_moment_editor, LAYOUT_FRAGMENTMOMENTEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_poll_editor, LAYOUT_FRAGMENTPOLLEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_publish_article, LAYOUT_FRAGMENTPUBLISHARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rich_text_editor, LAYOUT_FRAGMENTRICHTEXTEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_circle_info, LAYOUT_ITEMCIRCLEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_flair_info, LAYOUT_ITEMFLAIRINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_picker, LAYOUT_ITEMIMAGEPICKER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 equals the number of mappers added, and a new list is built on every call,
    // so a caller can keep or change it without touching this mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.ixlalor.community.common.DataBinderMapperImpl());
    result.add(new com.ixlalor.community.common.ui.DataBinderMapperImpl());
    result.add(new com.oplus.microfiche.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: R.layout.item_image_picker gives 21, the view's tag must then be
    // "layout/item_image_picker_0", and an ItemImagePickerBinding over that view is returned; an
    // id from another module gives 0, skips the whole block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag is the only check that the view really comes from the expected layout,
      // so a view with no tag fails here with a RuntimeException before any binding is built.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPUBLISHARTICLE: {
          // Calling equals on the literal means a tag that is not a String does not throw here;
          // any tag that differs, even only in case, falls to the IllegalArgumentException below,
          // whose message carries the received value.
          if("layout/activity_publish_article_0".equals(tag)) {
            return new ActivityPublishArticleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_publish_article is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERITEMARTICLECHOOSECIRCLE: {
          if("layout/adapter_item_article_choose_circle_0".equals(tag)) {
            return new AdapterItemArticleChooseCircleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_item_article_choose_circle is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERITEMARTICLECONTENT: {
          if("layout/adapter_item_article_content_0".equals(tag)) {
            return new AdapterItemArticleContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_item_article_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERITEMARTICLEIMAGE: {
          if("layout/adapter_item_article_image_0".equals(tag)) {
            return new AdapterItemArticleImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_item_article_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERITEMARTICLEPOLLADD: {
          if("layout/adapter_item_article_poll_add_0".equals(tag)) {
            return new AdapterItemArticlePollAddBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_item_article_poll_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERITEMARTICLEPOLLOPTION: {
          if("layout/adapter_item_article_poll_option_0".equals(tag)) {
            return new AdapterItemArticlePollOptionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_item_article_poll_option is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERITEMARTICLEPOLLTIMER: {
          if("layout/adapter_item_article_poll_timer_0".equals(tag)) {
            return new AdapterItemArticlePollTimerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_item_article_poll_timer is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERITEMARTICLEPOLLTOOL: {
          if("layout/adapter_item_article_poll_tool_0".equals(tag)) {
            return new AdapterItemArticlePollToolBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_item_article_poll_tool is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERITEMARTICLETITLE: {
          if("layout/adapter_item_article_title_0".equals(tag)) {
            return new AdapterItemArticleTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_item_article_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERITEMARTICLEVIDEO: {
          if("layout/adapter_item_article_video_0".equals(tag)) {
            return new AdapterItemArticleVideoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_item_article_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERITEMARTICLEYOUTUBE: {
          if("layout/adapter_item_article_youtube_0".equals(tag)) {
            return new AdapterItemArticleYoutubeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_item_article_youtube is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOTTOMSHEETINSERTVIDEOURLLAYOUT: {
          if("layout/dialog_bottom_sheet_insert_video_url_layout_0".equals(tag)) {
            return new DialogBottomSheetInsertVideoUrlLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom_sheet_insert_video_url_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTEDCIRCLE: {
          if("layout/dialog_selected_circle_0".equals(tag)) {
            return new DialogSelectedCircleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_selected_circle is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTEDCIRCLETAB: {
          if("layout/dialog_selected_circle_tab_0".equals(tag)) {
            return new DialogSelectedCircleTabBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_selected_circle_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOMENTEDITOR: {
          if("layout/fragment_moment_editor_0".equals(tag)) {
            return new FragmentMomentEditorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_moment_editor is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOLLEDITOR: {
          if("layout/fragment_poll_editor_0".equals(tag)) {
            return new FragmentPollEditorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_poll_editor is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUBLISHARTICLE: {
          if("layout/fragment_publish_article_0".equals(tag)) {
            return new FragmentPublishArticleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_publish_article is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRICHTEXTEDITOR: {
          if("layout/fragment_rich_text_editor_0".equals(tag)) {
            return new FragmentRichTextEditorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rich_text_editor is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCIRCLEINFO: {
          if("layout/item_circle_info_0".equals(tag)) {
            return new ItemCircleInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_circle_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFLAIRINFO: {
          if("layout/item_flair_info_0".equals(tag)) {
            return new ItemFlairInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_flair_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGEPICKER: {
          if("layout/item_image_picker_0".equals(tag)) {
            return new ItemImagePickerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_image_picker is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not one of this module's layouts, since every case above ends
    // in a return or a throw.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the same value the layout lookup in getDataBinder
    // treats as absent.
    if(tag == null) {
      return 0;
    }
    // Example: "layout/fragment_poll_editor_0" gives R.layout.fragment_poll_editor, the resource
    // id, not the local code 16 that getDataBinder switches on.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a layout of this module only the first view's tag is checked, and a missing tag throws;
    // no layout here is built from an array of views, so every path that does not throw returns
    // null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id with no entry, and that null is passed straight back;
    // for example 28 gives "viewModel" and 29 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Binding-variable ids 0 to 28 with their names in alphabetical order, starting with "_all" at
   * 0; the ids belong to this table alone, so "data" is 4 here but 3 in the search module's table.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 29 equals the number of entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(29);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "album");
      sKeys.put(2, "applyHighlight");
      sKeys.put(3, "callback");
      sKeys.put(4, "data");
      sKeys.put(5, "galleryViewModel");
      sKeys.put(6, "gif");
      sKeys.put(7, "handler");
      sKeys.put(8, "immersionHandler");
      sKeys.put(9, "isAdd");
      sKeys.put(10, "item");
      sKeys.put(11, "loadState");
      sKeys.put(12, "media");
      sKeys.put(13, "mediaSelectionTracker");
      sKeys.put(14, "now");
      sKeys.put(15, "onRetry");
      sKeys.put(16, "originalImageSupport");
      sKeys.put(17, "owner");
      sKeys.put(18, "position");
      sKeys.put(19, "postCount");
      sKeys.put(20, "selected");
      sKeys.put(21, "showCircleEntrance");
      sKeys.put(22, "state");
      sKeys.put(23, "states");
      sKeys.put(24, "uiModel");
      sKeys.put(25, "userInfo");
      sKeys.put(26, "userMedals");
      sKeys.put(27, "viewHolder");
      sKeys.put(28, "viewModel");
    }
  }

  /**
   * Holds the inverse of the tag checks in getDataBinder: each key is the exact string one case
   * compares against and each value its R.layout id, so getDataBinder called with the id from
   * getLayoutId(tag) reaches the case that accepts that same tag. As a nested class it is
   * initialized the first time getLayoutId reads its map, not when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      sKeys.put("layout/activity_publish_article_0", R.layout.activity_publish_article);
      sKeys.put("layout/adapter_item_article_choose_circle_0", R.layout.adapter_item_article_choose_circle);
      sKeys.put("layout/adapter_item_article_content_0", R.layout.adapter_item_article_content);
      sKeys.put("layout/adapter_item_article_image_0", R.layout.adapter_item_article_image);
      sKeys.put("layout/adapter_item_article_poll_add_0", R.layout.adapter_item_article_poll_add);
      sKeys.put("layout/adapter_item_article_poll_option_0", R.layout.adapter_item_article_poll_option);
      sKeys.put("layout/adapter_item_article_poll_timer_0", R.layout.adapter_item_article_poll_timer);
      sKeys.put("layout/adapter_item_article_poll_tool_0", R.layout.adapter_item_article_poll_tool);
      sKeys.put("layout/adapter_item_article_title_0", R.layout.adapter_item_article_title);
      sKeys.put("layout/adapter_item_article_video_0", R.layout.adapter_item_article_video);
      sKeys.put("layout/adapter_item_article_youtube_0", R.layout.adapter_item_article_youtube);
      sKeys.put("layout/dialog_bottom_sheet_insert_video_url_layout_0", R.layout.dialog_bottom_sheet_insert_video_url_layout);
      sKeys.put("layout/dialog_selected_circle_0", R.layout.dialog_selected_circle);
      sKeys.put("layout/dialog_selected_circle_tab_0", R.layout.dialog_selected_circle_tab);
      sKeys.put("layout/fragment_moment_editor_0", R.layout.fragment_moment_editor);
      sKeys.put("layout/fragment_poll_editor_0", R.layout.fragment_poll_editor);
      sKeys.put("layout/fragment_publish_article_0", R.layout.fragment_publish_article);
      sKeys.put("layout/fragment_rich_text_editor_0", R.layout.fragment_rich_text_editor);
      sKeys.put("layout/item_circle_info_0", R.layout.item_circle_info);
      sKeys.put("layout/item_flair_info_0", R.layout.item_flair_info);
      sKeys.put("layout/item_image_picker_0", R.layout.item_image_picker);
    }
  }
}
