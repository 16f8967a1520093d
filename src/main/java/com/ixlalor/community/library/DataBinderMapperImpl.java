/*
 * Picks the binding class to build for a given layout id and root view. A layout id is first
 * turned into a local number from 1 to 28 through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag
 * is then checked against the expected "layout/<name>_0" string, and the matching binding
 * implementation is constructed. getLayoutId works the other way, from tag string to layout id,
 * through InnerLayoutIdLookup, and convertBrIdToString turns a numeric variable id into its name
 * through InnerBrLookup. The tag strings in the switch and in InnerLayoutIdLookup must stay
 * identical. A layout added here needs a constant, an INTERNAL_LAYOUT_ID_LOOKUP entry, a switch
 * case and an InnerLayoutIdLookup entry.
 */
package com.ixlalor.community.library;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.community.library.databinding.AddressSelectorBindingImpl;
import com.ixlalor.community.library.databinding.FragmentFeedbackDetailBindingImpl;
import com.ixlalor.community.library.databinding.FragmentSelectAddressBindingImpl;
import com.ixlalor.community.library.databinding.FragmentSelectAppBindingImpl;
import com.ixlalor.community.library.databinding.ItemCountryBindingImpl;
import com.ixlalor.community.library.databinding.ItemFeedbackAttachmentAddBindingImpl;
import com.ixlalor.community.library.databinding.ItemFeedbackAttachmentDisplayBindingImpl;
import com.ixlalor.community.library.databinding.ItemFeedbackCameraBindingImpl;
import com.ixlalor.community.library.databinding.ItemFeedbackComTipsBindingImpl;
import com.ixlalor.community.library.databinding.ItemSelectAddressBindingImpl;
import com.ixlalor.community.library.databinding.ItemSelectAppBindingImpl;
import com.ixlalor.community.library.databinding.PopupWindowChooseCountryBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing
   * key. getDataBinder treats 0 as "not a layout of this mapper", so a constant of 0 could never
   * be reached.
   */
  private static final int LAYOUT_ADDRESSSELECTOR = 1;

  private static final int LAYOUT_FRAGMENTFEEDBACKDETAIL = 2;

  private static final int LAYOUT_FRAGMENTSELECTADDRESS = 3;

  private static final int LAYOUT_FRAGMENTSELECTAPP = 4;

  private static final int LAYOUT_ITEMCOUNTRY = 5;

  private static final int LAYOUT_ITEMFEEDBACKADDRESS = 6;

  private static final int LAYOUT_ITEMFEEDBACKAPPSELECTOR = 7;

  private static final int LAYOUT_ITEMFEEDBACKATTACHMENT = 8;

  private static final int LAYOUT_ITEMFEEDBACKATTACHMENTADD = 9;

  private static final int LAYOUT_ITEMFEEDBACKATTACHMENTDISPLAY = 10;

  private static final int LAYOUT_ITEMFEEDBACKCAMERA = 11;

  private static final int LAYOUT_ITEMFEEDBACKCHECKBOX = 12;

  private static final int LAYOUT_ITEMFEEDBACKCOMTIPS = 13;

  private static final int LAYOUT_ITEMFEEDBACKCONTACT = 14;

  private static final int LAYOUT_ITEMFEEDBACKFILLPROMPT = 15;

  private static final int LAYOUT_ITEMFEEDBACKINPUTTEXT = 16;

  private static final int LAYOUT_ITEMFEEDBACKPRIVACYPOLICY = 17;

  private static final int LAYOUT_ITEMFEEDBACKRADIO = 18;

  private static final int LAYOUT_ITEMFEEDBACKSELECT = 19;

  private static final int LAYOUT_ITEMFEEDBACKSUBMIT = 20;

  private static final int LAYOUT_ITEMFEEDBACKTEXT = 21;

  private static final int LAYOUT_ITEMFEEDBACKTIME = 22;

  private static final int LAYOUT_ITEMFEEDBACKTITLE = 23;

  private static final int LAYOUT_ITEMFEEDBACKTYPE = 24;

  private static final int LAYOUT_ITEMSELECTADDRESS = 25;

  private static final int LAYOUT_ITEMSELECTAPP = 26;

  private static final int LAYOUT_ITEMSPLITLINE = 27;

  private static final int LAYOUT_POPUPWINDOWCHOOSECOUNTRY = 28;

  /**
   * Maps each R.layout value listed below to its local number. The initial capacity of 28 equals
   * the number of entries, one per constant above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    // Filled once in the static initializer, before any getDataBinder call can run. Each layout
    // appears once, so no later put overwrites an earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_selector, LAYOUT_ADDRESSSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback_detail, LAYOUT_FRAGMENTFEEDBACKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_address, LAYOUT_FRAGMENTSELECTADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_app, LAYOUT_FRAGMENTSELECTAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_country, LAYOUT_ITEMCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_address, LAYOUT_ITEMFEEDBACKADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_app_selector, LAYOUT_ITEMFEEDBACKAPPSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_attachment, LAYOUT_ITEMFEEDBACKATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_attachment_add, LAYOUT_ITEMFEEDBACKATTACHMENTADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_attachment_display, LAYOUT_ITEMFEEDBACKATTACHMENTDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_camera, LAYOUT_ITEMFEEDBACKCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_checkbox, LAYOUT_ITEMFEEDBACKCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_com_tips, LAYOUT_ITEMFEEDBACKCOMTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_contact, LAYOUT_ITEMFEEDBACKCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_fill_prompt, LAYOUT_ITEMFEEDBACKFILLPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_input_text, LAYOUT_ITEMFEEDBACKINPUTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_privacy_policy, LAYOUT_ITEMFEEDBACKPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_radio, LAYOUT_ITEMFEEDBACKRADIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_select, LAYOUT_ITEMFEEDBACKSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_submit, LAYOUT_ITEMFEEDBACKSUBMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_text, LAYOUT_ITEMFEEDBACKTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_time, LAYOUT_ITEMFEEDBACKTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_title, LAYOUT_ITEMFEEDBACKTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_type, LAYOUT_ITEMFEEDBACKTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_address, LAYOUT_ITEMSELECTADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_app, LAYOUT_ITEMSELECTAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_split_line, LAYOUT_ITEMSPLITLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_window_choose_country, LAYOUT_POPUPWINDOWCHOOSECOUNTRY);
  }

  /**
   * Builds the binding for a single root view. An unknown layout id returns null without the view
   * being looked at. A known id with a null tag raises RuntimeException, and a known id with any
   * other wrong tag raises IllegalArgumentException naming that tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_feedback_address yields 6 (LAYOUT_ITEMFEEDBACKADDRESS). The
    // view's tag must then equal "layout/item_feedback_address_0", and an
    // ElementAddressDataBindingImpl is returned. An id missing from the table yields 0 and falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag is reported as RuntimeException, distinct from the IllegalArgumentException
      // used when a tag is present but wrong, so an untagged view can be told apart from a
      // mismatched one.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // address_selector is built from a one-element View array because its binding constructor
        // is called with View[]. The multi-view overload below passes the caller's array straight
        // to the same class.
        case  LAYOUT_ADDRESSSELECTOR: {
          // Compares with equals on the string literal, so a tag that is not a String, or a String
          // that differs in any character, takes the throw path.
          if ("layout/address_selector_0".equals(tag)) {
            return new AddressSelectorBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for address_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBACKDETAIL: {
          if ("layout/fragment_feedback_detail_0".equals(tag)) {
            return new FragmentFeedbackDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTADDRESS: {
          if ("layout/fragment_select_address_0".equals(tag)) {
            return new FragmentSelectAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_address is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTAPP: {
          if ("layout/fragment_select_app_0".equals(tag)) {
            return new FragmentSelectAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUNTRY: {
          if ("layout/item_country_0".equals(tag)) {
            return new ItemCountryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_country is invalid. Received: " + tag);
        }
        // Several item_feedback_* layouts are served by Element*DataBindingImpl classes rather
        // than ItemFeedback* ones. The tag string follows the layout name, not the class name.
        case  LAYOUT_ITEMFEEDBACKADDRESS: {
          if ("layout/item_feedback_address_0".equals(tag)) {
            return new ElementAddressDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDBACKAPPSELECTOR: {
          if ("layout/item_feedback_app_selector_0".equals(tag)) {
            return new ElementAppSelectorDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_app_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDBACKATTACHMENT: {
          if ("layout/item_feedback_attachment_0".equals(tag)) {
            return new ElementAttachmentDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_attachment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDBACKATTACHMENTADD: {
          if ("layout/item_feedback_attachment_add_0".equals(tag)) {
            return new ItemFeedbackAttachmentAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_attachment_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDBACKATTACHMENTDISPLAY: {
          if ("layout/item_feedback_attachment_display_0".equals(tag)) {
            return new ItemFeedbackAttachmentDisplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_attachment_display is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDBACKCAMERA: {
          if ("layout/item_feedback_camera_0".equals(tag)) {
            return new ItemFeedbackCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDBACKCHECKBOX: {
          if ("layout/item_feedback_checkbox_0".equals(tag)) {
            return new ElementCheckboxDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_checkbox is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDBACKCOMTIPS: {
          if ("layout/item_feedback_com_tips_0".equals(tag)) {
            return new ItemFeedbackComTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_com_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDBACKCONTACT: {
          if ("layout/item_feedback_contact_0".equals(tag)) {
            return new ElementContactDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDBACKFILLPROMPT: {
          if ("layout/item_feedback_fill_prompt_0".equals(tag)) {
            return new ElementFillPromptDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_fill_prompt is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDBACKINPUTTEXT: {
          if ("layout/item_feedback_input_text_0".equals(tag)) {
            return new ElementInputTextDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_input_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDBACKPRIVACYPOLICY: {
          if ("layout/item_feedback_privacy_policy_0".equals(tag)) {
            return new ElementPrivacyPolicyDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_privacy_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDBACKRADIO: {
          if ("layout/item_feedback_radio_0".equals(tag)) {
            return new ElementRadioDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_radio is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDBACKSELECT: {
          if ("layout/item_feedback_select_0".equals(tag)) {
            return new ElementSelectDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDBACKSUBMIT: {
          if ("layout/item_feedback_submit_0".equals(tag)) {
            return new ElementSubmitDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_submit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDBACKTEXT: {
          if ("layout/item_feedback_text_0".equals(tag)) {
            return new ElementTextDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDBACKTIME: {
          if ("layout/item_feedback_time_0".equals(tag)) {
            return new ElementTimeDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDBACKTITLE: {
          if ("layout/item_feedback_title_0".equals(tag)) {
            return new ElementTitleDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDBACKTYPE: {
          if ("layout/item_feedback_type_0".equals(tag)) {
            return new ElementFeedbackTypeDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTADDRESS: {
          if ("layout/item_select_address_0".equals(tag)) {
            return new ItemSelectAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTAPP: {
          if ("layout/item_select_app_0".equals(tag)) {
            return new ItemSelectAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPLITLINE: {
          if ("layout/item_split_line_0".equals(tag)) {
            return new ElementSplitLineDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_split_line is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPWINDOWCHOOSECOUNTRY: {
          if ("layout/popup_window_choose_country_0".equals(tag)) {
            return new PopupWindowChooseCountryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_window_choose_country is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. Every known id either
    // returns a binding or throws inside the switch.
    return null;
  }

  /**
   * Builds a binding from several root views. A null or empty array returns null before any
   * lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // The lookup runs only after the array is known to be non-empty, and the views[0] read below
    // relies on that check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are handed to the
      // binding unchecked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only address_selector is handled here. Any other known layout id leaves the switch and
      // returns null, so for those layouts only the single-view overload produces a binding.
      switch(localizedLayoutId) {
        case  LAYOUT_ADDRESSSELECTOR: {
          if ("layout/address_selector_0".equals(tag)) {
            return new AddressSelectorBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for address_selector is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * The inverse of the tag check in getDataBinder: it turns a tag such as "layout/item_country_0"
   * into R.layout.item_country. A null tag or a tag absent from InnerLayoutIdLookup returns 0, the
   * same "unknown" value getDataBinder gets from INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first use of InnerLayoutIdLookup runs its static initializer. The map is therefore built
    // on the first call here, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for a numeric variable id; for example, 9 gives "handler". Ids outside
   * 0 to 11 are absent from the SparseArray, which then returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists one further mapper. A new list and a new mapper instance are created on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because the simple name DataBinderMapperImpl would refer
    // to this class itself.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table. Like InnerLayoutIdLookup, it is built on first access, which comes
   * from convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Keys are the contiguous numbers 0 to 11, with 0 holding "_all"; the capacity of 12 matches
     * the entry count.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "addAttachment");
      sKeys.put(2, "address");
      sKeys.put(3, "appInfo");
      sKeys.put(4, "attachmentElement");
      sKeys.put(5, "config");
      sKeys.put(6, "displayAttachment");
      sKeys.put(7, "element");
      sKeys.put(8, "fillPromptElement");
      sKeys.put(9, "handler");
      sKeys.put(10, "radioElement");
      sKeys.put(11, "timeElement");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys must match, character for character, the tag literals compared in getDataBinder, so
     * that a tag accepted there maps back to the same layout id here.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      sKeys.put("layout/address_selector_0", R.layout.address_selector);
      sKeys.put("layout/fragment_feedback_detail_0", R.layout.fragment_feedback_detail);
      sKeys.put("layout/fragment_select_address_0", R.layout.fragment_select_address);
      sKeys.put("layout/fragment_select_app_0", R.layout.fragment_select_app);
      sKeys.put("layout/item_country_0", R.layout.item_country);
      sKeys.put("layout/item_feedback_address_0", R.layout.item_feedback_address);
      sKeys.put("layout/item_feedback_app_selector_0", R.layout.item_feedback_app_selector);
      sKeys.put("layout/item_feedback_attachment_0", R.layout.item_feedback_attachment);
      sKeys.put("layout/item_feedback_attachment_add_0", R.layout.item_feedback_attachment_add);
      sKeys.put("layout/item_feedback_attachment_display_0", R.layout.item_feedback_attachment_display);
      sKeys.put("layout/item_feedback_camera_0", R.layout.item_feedback_camera);
      sKeys.put("layout/item_feedback_checkbox_0", R.layout.item_feedback_checkbox);
      sKeys.put("layout/item_feedback_com_tips_0", R.layout.item_feedback_com_tips);
      sKeys.put("layout/item_feedback_contact_0", R.layout.item_feedback_contact);
      sKeys.put("layout/item_feedback_fill_prompt_0", R.layout.item_feedback_fill_prompt);
      sKeys.put("layout/item_feedback_input_text_0", R.layout.item_feedback_input_text);
      sKeys.put("layout/item_feedback_privacy_policy_0", R.layout.item_feedback_privacy_policy);
      sKeys.put("layout/item_feedback_radio_0", R.layout.item_feedback_radio);
      sKeys.put("layout/item_feedback_select_0", R.layout.item_feedback_select);
      sKeys.put("layout/item_feedback_submit_0", R.layout.item_feedback_submit);
      sKeys.put("layout/item_feedback_text_0", R.layout.item_feedback_text);
      sKeys.put("layout/item_feedback_time_0", R.layout.item_feedback_time);
      sKeys.put("layout/item_feedback_title_0", R.layout.item_feedback_title);
      sKeys.put("layout/item_feedback_type_0", R.layout.item_feedback_type);
      sKeys.put("layout/item_select_address_0", R.layout.item_select_address);
      sKeys.put("layout/item_select_app_0", R.layout.item_select_app);
      sKeys.put("layout/item_split_line_0", R.layout.item_split_line);
      sKeys.put("layout/popup_window_choose_country_0", R.layout.popup_window_choose_country);
    }
  }
}
