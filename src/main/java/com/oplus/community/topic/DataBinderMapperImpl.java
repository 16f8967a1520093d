/*
 * Data binding mapper for this package's eleven binding layouts: it turns a layout resource id and
 * a root view into the matching binding object. getDataBinder maps the resource id to a local
 * constant through layoutIds, checks the root view's tag against the expected "layout/<name>_0"
 * string and constructs the binding, throwing when the tag is missing or different. getLayoutId
 * runs the reverse path from tag to resource id, convertBrIdToString names binding variable ids,
 * and collectDependencies lists four further mappers. Adding a layout takes a new constant, a
 * layoutIds entry, a switch case and a tag entry, all kept in step.
 */
package com.oplus.community.topic;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalreren.perftest.ActivityTopicListBindingImpl;
import com.dalreren.perftest.FragmentSearchTopicBindingImpl;
import com.dalreren.perftest.FragmentSearchTopicHistoryBindingImpl;
import com.dalreren.perftest.FragmentSearchTopicRecommendBindingImpl;
import com.dalreren.perftest.FragmentSearchTopicResultBindingImpl;
import com.dalreren.perftest.FragmentTopicCategoryBindingImpl;
import com.dalreren.perftest.ItemSearchTopicBindingImpl;
import com.dalreren.perftest.TopicItemBindingImpl;
import com.dalreren.perftest.TopicDetailBinding2;
import com.dalreren.perftest.TopicDetailHeaderBindingImpl;
import com.dalreren.perftest.TopicHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local constants run from 1 to 11 and none is 0. SparseIntArray.get returns 0 for unknown
   * ids, and getDataBinder treats anything not above 0 as not its layout.
   */
  private static final int LAYOUT_ACTIVITYTOPICDETAIL = 1;

  private static final int LAYOUT_ACTIVITYTOPICLIST = 2;

  private static final int LAYOUT_FRAGMENTSEARCHTOPIC = 3;

  private static final int LAYOUT_FRAGMENTSEARCHTOPICHISTORY = 4;

  private static final int LAYOUT_FRAGMENTSEARCHTOPICRECOMMEND = 5;

  private static final int LAYOUT_FRAGMENTSEARCHTOPICRESULT = 6;

  private static final int LAYOUT_FRAGMENTTOPICCATEGORY = 7;

  private static final int LAYOUT_ITEMSEARCHTOPIC = 8;

  private static final int LAYOUT_ITEMTOPIC = 9;

  private static final int LAYOUT_TOPICDETAILHEADER = 10;

  private static final int LAYOUT_TOPICLISTHEADER = 11;

  /**
   * Keys are layout resource ids and values are the constants above; capacity 11 matches the
   * entries put in the static block.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(11);

  static {
    // The static block runs at class initialization, so the table is full before any getDataBinder
    // call.
    layoutIds.put(R.layout.activity_topic_detail, LAYOUT_ACTIVITYTOPICDETAIL);
    layoutIds.put(R.layout.activity_topic_list, LAYOUT_ACTIVITYTOPICLIST);
    layoutIds.put(R.layout.fragment_search_topic, LAYOUT_FRAGMENTSEARCHTOPIC);
    layoutIds.put(R.layout.fragment_search_topic_history, LAYOUT_FRAGMENTSEARCHTOPICHISTORY);
    layoutIds.put(R.layout.fragment_search_topic_recommend, LAYOUT_FRAGMENTSEARCHTOPICRECOMMEND);
    layoutIds.put(R.layout.fragment_search_topic_result, LAYOUT_FRAGMENTSEARCHTOPICRESULT);
    layoutIds.put(R.layout.fragment_topic_category, LAYOUT_FRAGMENTTOPICCATEGORY);
    layoutIds.put(R.layout.item_search_topic, LAYOUT_ITEMSEARCHTOPIC);
    layoutIds.put(R.layout.item_topic, LAYOUT_ITEMTOPIC);
    layoutIds.put(R.layout.topic_detail_header, LAYOUT_TOPICDETAILHEADER);
    layoutIds.put(R.layout.topic_list_header, LAYOUT_TOPICLISTHEADER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.oplus.community.common.DataBinderMapperImpl());
    result.add(new com.oplus.community.common.ui.DataBinderMapperImpl());
    result.add(new com.oplus.community.search.history.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for ids without an entry: 27 gives "topic", 32 gives null. The same number
    // names different variables in the store export mapper's table; for example, 1 is
    // "actionHandler" here.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.item_topic maps to 9 and reaches the LAYOUT_ITEMTOPIC case. An id not put
    // in layoutIds gives 0 and returns null without reading the tag.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only a positive local id marks the layout as this mapper's own. The tag check runs after
    // that test, so ids from other modules never need a tag here.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every constant from 1 to 11 has a case, and each case either returns or throws, so a known
      // layout id never falls through to return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYTOPICDETAIL: {
          // The tag must equal the string exactly. "layout/activity_topic_detail" without the _0
          // suffix, or a tag that is not a String, throws IllegalArgumentException naming the tag
          // received.
          if ("layout/activity_topic_detail_0".equals(tag)) {
            return new TopicDetailBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topic_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOPICLIST: {
          if ("layout/activity_topic_list_0".equals(tag)) {
            return new ActivityTopicListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topic_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHTOPIC: {
          if ("layout/fragment_search_topic_0".equals(tag)) {
            return new FragmentSearchTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHTOPICHISTORY: {
          if ("layout/fragment_search_topic_history_0".equals(tag)) {
            return new FragmentSearchTopicHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_topic_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHTOPICRECOMMEND: {
          if ("layout/fragment_search_topic_recommend_0".equals(tag)) {
            return new FragmentSearchTopicRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_topic_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHTOPICRESULT: {
          if ("layout/fragment_search_topic_result_0".equals(tag)) {
            return new FragmentSearchTopicResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_topic_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOPICCATEGORY: {
          if ("layout/fragment_topic_category_0".equals(tag)) {
            return new FragmentTopicCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_topic_category is invalid. Received: " + tag);
        }
        // item_search_topic builds ModelTopicBinding, written with its full class name because it
        // is not imported.
        case  LAYOUT_ITEMSEARCHTOPIC: {
          if ("layout/item_search_topic_0".equals(tag)) {
            return new com.dalreren.perftest.ModelTopicBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTOPIC: {
          if ("layout/item_topic_0".equals(tag)) {
            return new TopicItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPICDETAILHEADER: {
          if ("layout/topic_detail_header_0".equals(tag)) {
            return new TopicDetailHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for topic_detail_header is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPICLISTHEADER: {
          if ("layout/topic_list_header_0".equals(tag)) {
            return new TopicHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for topic_list_header is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIds has no entry for the id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No cases: a known layout id with a tagged first view still returns null, while an untagged
      // first view throws above.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is consulted.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/item_topic_0" gives R.layout.item_topic. An unknown tag gives null, which
    // the check turns into 0 before unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }


  private static class InnerLayoutIdLookup {
    /**
     * Tags match the strings compared in getDataBinder; capacity 11 matches the eleven entries.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/activity_topic_detail_0", R.layout.activity_topic_detail);
      sKeys.put("layout/activity_topic_list_0", R.layout.activity_topic_list);
      sKeys.put("layout/fragment_search_topic_0", R.layout.fragment_search_topic);
      sKeys.put("layout/fragment_search_topic_history_0", R.layout.fragment_search_topic_history);
      sKeys.put("layout/fragment_search_topic_recommend_0", R.layout.fragment_search_topic_recommend);
      sKeys.put("layout/fragment_search_topic_result_0", R.layout.fragment_search_topic_result);
      sKeys.put("layout/fragment_topic_category_0", R.layout.fragment_topic_category);
      sKeys.put("layout/item_search_topic_0", R.layout.item_search_topic);
      sKeys.put("layout/item_topic_0", R.layout.item_topic);
      sKeys.put("layout/topic_detail_header_0", R.layout.topic_detail_header);
      sKeys.put("layout/topic_list_header_0", R.layout.topic_list_header);
    }
  }
  private static class InnerBrLookup {
    /**
     * Thirty-two entries with keys 0 to 31, where 0 names "_all".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(32);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "actionHandler");
      sKeys.put(2, "album");
      sKeys.put(3, "applyHighlight");
      sKeys.put(4, "coverCallback");
      sKeys.put(5, "coverUrl");
      sKeys.put(6, "data");
      sKeys.put(7, "dateFormats");
      sKeys.put(8, "galleryViewModel");
      sKeys.put(9, "handler");
      sKeys.put(10, "history");
      sKeys.put(11, "immersionHandler");
      sKeys.put(12, "item");
      sKeys.put(13, "listener");
      sKeys.put(14, "loadState");
      sKeys.put(15, "media");
      sKeys.put(16, "mediaSelectionTracker");
      sKeys.put(17, "noticeInfo");
      sKeys.put(18, "onRetry");
      sKeys.put(19, "originalImageSupport");
      sKeys.put(20, "owner");
      sKeys.put(21, "position");
      sKeys.put(22, "selected");
      sKeys.put(23, "showCircleEntrance");
      sKeys.put(24, "sortType");
      sKeys.put(25, "state");
      sKeys.put(26, "states");
      sKeys.put(27, "topic");
      sKeys.put(28, "topicCentreConfig");
      sKeys.put(29, "topicItem");
      sKeys.put(30, "viewHolder");
      sKeys.put(31, "viewModel");
    }
  }
}
