/*
 * Binds an AddressElement and a FeedbackElementHandler to the address item. Setters and observed
 * ObservableField changes set bits in mDirtyFlags and request a rebind. executeBindings later
 * copies and clears those bits and updates only the views whose inputs changed. Typing in
 * addressEditText flows back through addressEditTextandroidTextAttrChanged into
 * element.getDetailText(). A tap on selectView reaches _internalCallbackOnClick, which forwards
 * element.getMaxLines() to the handler. The text watcher and click listener are attached only
 * during a full invalidation, which the constructor triggers.
 */
package com.ixlalor.community.library;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixlalor.community.library.feedback.entity.elements.AddressElement;
import com.ixlalor.community.library.feedback.fragment.FeedbackElementHandler;
import com.ixlalor.community.library.generated.callback.OnClickListener;
import net.ixlalor.forums.ui.widget.ScrollEditText;

public class ElementAddressDataBindingImpl extends ElementAddressDataBinding implements com.ixlalor.community.library.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final LinearLayout mboundView0;
  @Nullable
  private final View.OnClickListener mCallback5;

  /**
   * The two-way path from the edit text to the model: on each text change, the current text is
   * read as a String and stored in element.getDetailText(). If element or its detailText field is
   * null, the text is dropped without error. The opposite direction is the 0x1a block of
   * executeBindings.
   */
  private InverseBindingListener addressEditTextandroidTextAttrChanged = new InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of element.detailText.get()
          //         is element.detailText.set((java.lang.String) value)
          java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(addressEditText);
          ObservableField<java.lang.String> elementDetailText = null;
          boolean elementJavaLangObjectNull = false;
          AddressElement element = ElementAddressDataBindingImpl.this.element;

          elementJavaLangObjectNull = (element) != (null);
          if (elementJavaLangObjectNull) {

              elementDetailText = element.getDetailText();

              boolean elementDetailTextJavaLangObjectNull = false;

              elementDetailTextJavaLangObjectNull = (elementDetailText) != (null);
              if (elementDetailTextJavaLangObjectNull) {

                  elementDetailText.set(((java.lang.String) (callbackArg_0)));
              }
          }
      }
  };
  /**
   * Dirty bits are 0x1 inputText field changed, 0x2 detailText field changed, 0x4 handler set, 0x8
   * element set and 0x10 full invalidation. The initial -1 has every bit set until the
   * constructor's invalidateAll replaces it with 0x10.
   */
  private long mDirtyFlags = -1L;

  public ElementAddressDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings is asked for 6 slots. Index 0 is the root LinearLayout; 1 is titleView, 2
    // selectView, 3 hintView, 4 addressEditText and 5 descriptionView, in the order the private
    // constructor casts them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ElementAddressDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 2 matches the two ObservableField slots registered in
    // executeBindings: 0 for inputText and 1 for detailText.
    super(bindingComponent, root, 2
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        , (ScrollEditText) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[2]
        );
    this.titleView.setTag(null);
    this.hintView.setTag(null);
    this.addressEditText.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.descriptionView.setTag(null);
    this.selectView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback5 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. 0x10 alone is enough because every mask in executeBindings
        // (0x18, 0x19, 0x1a, 0x10) includes it, so all views refresh and the listeners are
        // attached.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.handler == variableId) {
      setHandler((com.ixlalor.community.library.feedback.fragment.FeedbackElementHandler) variable);
    }
    else if (BR.element == variableId) {
      setElement((com.ixlalor.community.library.feedback.entity.elements.AddressElement) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setElement(@Nullable AddressElement Element) {
    this.element = Element;
    synchronized(this) {
        // 0x8 falls in the 0x18, 0x19 and 0x1a masks, so a new element refreshes every text, hint
        // and visibility and re-registers both observed fields.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.element);
    super.requestRebind();
  }

  public void setHandler(@Nullable FeedbackElementHandler Handler) {
    this.handler = Handler;
    synchronized(this) {
        // The handler bit 0x4 is in none of the masks in executeBindings: 0x4 & 0x1b is 0 and 0x4
        // & 0x10 is 0. Setting only the handler therefore updates no view, and the new handler is
        // picked up when a click reads this.handler.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.handler);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTextField0((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeTextField1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTextField0(androidx.databinding.ObservableField<java.lang.String> TextField, int fieldId) {
    // Only a whole-object notice (the _all id) marks bit 0x1 and returns true; notices with any
    // other field id are ignored. A change that does mark it reruns only the 0x19 block, which
    // updates titleView visibility and selectView text.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTextField1(androidx.databinding.ObservableField<java.lang.String> TextField, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared under the lock. A setter that runs during this pass then sets
    // fresh bits and schedules another pass instead of having them wiped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String elementTitle = null;
    int elementMinLines = 0;
    java.lang.String elementInputTextGet = null;
    int titleViewVisibility = 0;
    androidx.databinding.ObservableField<java.lang.String> elementDetailText = null;
    AddressElement element = this.element;
    boolean elementInputTypeGreaterThanZero = false;
    java.lang.String elementDetailTextGet = null;
    java.lang.String elementDescription = null;
    java.lang.String elementTitle2 = null;
    androidx.databinding.ObservableField<java.lang.String> elementInputText = null;
    int ElementAddressEditTextGONEElementTitle2EMPTYVISIBLE = 0;
    int elementInputType = 0;
    int elementInputTypeOrMaxValue = 0;

    if ((dirtyFlags & 0x1bL) != 0) {
        if ((dirtyFlags & 0x18L) != 0) {

            // With a null element every value keeps its default: null texts, 0 lines, an inputType
            // of 0 that becomes Integer.MAX_VALUE below, and an empty title2 that hides
            // addressEditText.
            if (element != null) {
                elementTitle2 = element.getTitle2();
                elementInputType = element.getInputType();
                elementDescription = element.getDescription();
                elementMinLines = element.getMinLines();
                elementTitle = element.getTitle();
            }

            boolean elementTitle2Empty = TextUtils.isEmpty(elementTitle2);
            // A positive inputType is used as the maximum length, otherwise Integer.MAX_VALUE. For
            // example, inputType 200 gives setMaxLength 200, while 0 or -1 gives
            // Integer.MAX_VALUE.
            elementInputTypeGreaterThanZero = (elementInputType) > (0);
            if((dirtyFlags & 0x18L) != 0) {
                if(elementTitle2Empty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(elementInputTypeGreaterThanZero) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // (element.inputType > 0) ? (element.inputType) : (Integer.MAX_VALUE)
            elementInputTypeOrMaxValue = ((elementInputTypeGreaterThanZero) ? (elementInputType) : (java.lang.Integer.MAX_VALUE));
            // (TextUtils.isEmpty(element.title2)) ? (View.GONE) : (View.VISIBLE)
            ElementAddressEditTextGONEElementTitle2EMPTYVISIBLE = ((elementTitle2Empty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            if (element != null) {
                elementInputText = element.getInputText();
            }
            // Registers inputText as local field 0, or clears the registration when it is null, so
            // later changes arrive in onFieldChange with id 0. Re-running on a new element
            // replaces the observer on the previous element's field.
            updateRegistration(0, elementInputText);

            if (elementInputText != null) {
                elementInputTextGet = elementInputText.get();
            }

            // An empty or null inputText makes titleView INVISIBLE, which keeps its space, rather
            // than GONE. A non-empty value shows titleView and is also written into selectView.
            boolean elementInputTextEmpty = TextUtils.isEmpty(elementInputTextGet);
            if((dirtyFlags & 0x19L) != 0) {
                if(elementInputTextEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

            // (TextUtils.isEmpty(element.inputText.get())) ? (View.INVISIBLE) : (View.VISIBLE)
            titleViewVisibility = ((elementInputTextEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            if (element != null) {
                elementDetailText = element.getDetailText();
            }
            // Registers detailText as local field 1. Its value is written into addressEditText in
            // the 0x1a block below, the opposite direction of
            // addressEditTextandroidTextAttrChanged.
            updateRegistration(1, elementDetailText);

            if (elementDetailText != null) {
                elementDetailTextGet = elementDetailText.get();
            }
        }
    }
    if ((dirtyFlags & 0x18L) != 0) {
        TextViewBindingAdapter.setText(this.titleView, elementTitle);
        TextViewBindingAdapter.setText(this.hintView, elementTitle2);
        this.addressEditText.setHint(elementTitle2);
        this.addressEditText.setLines(elementMinLines);
        TextViewBindingAdapter.setMaxLength(this.addressEditText, elementInputTypeOrMaxValue);
        this.addressEditText.setVisibility(ElementAddressEditTextGONEElementTitle2EMPTYVISIBLE);
        TextViewBindingAdapter.setText(this.descriptionView, elementDescription);
        this.selectView.setHint(elementTitle);
    }
    if ((dirtyFlags & 0x19L) != 0) {
        this.titleView.setVisibility(titleViewVisibility);
        TextViewBindingAdapter.setText(this.selectView, elementInputTextGet);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        TextViewBindingAdapter.setText(this.addressEditText, elementDetailTextGet);
    }
    // Runs only on full invalidation (bit 0x10), so the text watcher and click listener are
    // attached after construction or invalidateAll, not on each element change.
    if ((dirtyFlags & 0x10L) != 0) {
        TextViewBindingAdapter.setTextWatcher(this.addressEditText, null, null, null, addressEditTextandroidTextAttrChanged);
        this.selectView.setOnClickListener(mCallback5);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
    boolean handlerJavaLangObjectNull = false;
    boolean elementJavaLangObjectNull = false;
    AddressElement element = this.element;
    FeedbackElementHandler handler = this.handler;

    handlerJavaLangObjectNull = (handler) != (null);
    elementJavaLangObjectNull = (element) != (null);
    // Nothing happens if the handler or the element is missing at tap time; otherwise the handler
    // receives element.getMaxLines().
    if ((handlerJavaLangObjectNull) && (elementJavaLangObjectNull)) {

        handler.setAddressLevel(element.getMaxLines());
    }
  }
}
