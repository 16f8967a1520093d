/*
 * Binds a LoadingPageVModel to the loading layout: its three observable fields set the root
 * background, the message text and the text color. setData, invalidateAll and the field-change
 * callbacks record changes as bits in mDirtyFlags under a lock. executeBindings then takes and
 * clears those bits, re-reads only the marked parts, re-registers listeners on the current fields
 * and pushes the values into the views.
 */
package com.heytap.store.base.core.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.heytap.store.base.core.BR;
import com.heytap.shield.R;
import com.heytap.store.base.core.vm.LoadingPageVModel;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public class ComponentLoadingHtBindingImpl extends ComponentLoadingHtBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the progress bar is looked up by id, landing in slot 2 of the three-slot array the
    // constructor unpacks; slots 0 and 1 hold the root and the message view.
    sViewsWithIds.put(R.id.pb, 2);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts as -1 (every bit set), but the constructor's invalidateAll then replaces it with 0x10;
   * the bit meanings are listed at the end of the class.
   */
  private long mDirtyFlags = -1;

  public ComponentLoadingHtBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ComponentLoadingHtBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // This 3 is the count of observable slots, 0 to 2, used by updateRegistration; the 3 given to
    // mapBindings counts views.
    super(bindingComponent, root, 3
        , (CircularProgressBar) bindings[2]
        , (AppCompatTextView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvMessageHint.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x10 instead of OR-ing drops pending bits, which loses nothing because 0x10
        // lies in all three masks (0x19, 0x1a, 0x1c), so the next pass refreshes every view.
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
    if (BR.data == variableId) {
      setData((LoadingPageVModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable LoadingPageVModel Data) {
    this.mData = Data;
    synchronized(this) {
      // Bit 0x8 alone refreshes all three views, since each mask checked in executeBindings
      // contains it.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration: 0 for loadingText, 1 for
    // loadingTextColor and 2 for loadingBackgroundColor; other slots are ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeDataLoadingText((ObservableField) object, fieldId);
      case 1 :
        return onChangeDataLoadingTextColor((ObservableField) object, fieldId);
      case 2 :
        return onChangeDataLoadingBackgroundColor((ObservableField) object, fieldId);
    }
    return false;
  }

  private boolean onChangeDataLoadingText(ObservableField<String> DataLoadingText, int fieldId) {
    // Returning true tells the base class that a rebind is needed; for any other field id, no bit
    // is set.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeDataLoadingTextColor(ObservableField<Integer> DataLoadingTextColor, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeDataLoadingBackgroundColor(ObservableField<ColorDrawable> DataLoadingBackgroundColor, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the flags in one locked step means a change that arrives during
      // binding sets fresh bits for another pass instead of being lost.
      mDirtyFlags = 0;
    }
    String loadingText = null;
    LoadingPageVModel data = mData;
    ObservableField<Integer> data_LoadingTextColor = null;
    ColorDrawable dataLoadingBackgroundColor = null;
    int dataLoadingTextColor1 = 0;
    ObservableField<ColorDrawable> data_LoadingBackgroundColor = null;
    ObservableField<String> data_LoadingText = null;

    if ((dirtyFlags & 0x1fL) != 0) {


      // Example: a text change sets 0x1, and 0x1 & 0x19 is non-zero, so this block runs, while the
      // color blocks (0x1a and 0x1c) do not.
      if ((dirtyFlags & 0x19L) != 0) {

        if (data != null) {
          // read data.loadingText
          data_LoadingText = data.getLoadingText();
        }
        // This runs even when data is null, so slot 0 either moves to the current field or is
        // cleared, and an old model's field stops triggering rebinds.
        updateRegistration(0, data_LoadingText);


        if (data_LoadingText != null) {
          // read data.loadingText.get()
          loadingText = data_LoadingText.get();
        }
      }
      if ((dirtyFlags & 0x1aL) != 0) {


        if (data != null) {
          // read data.loadingTextColor
          data_LoadingTextColor = data.getLoadingTextColor();
        }
        updateRegistration(1, data_LoadingTextColor);


        // read ViewDataBinding.safeUnbox(data.loadingTextColor.get())
        dataLoadingTextColor1 = ViewDataBinding.safeUnbox(data_LoadingTextColor != null ? data_LoadingTextColor.get() : null);
      }
      if ((dirtyFlags & 0x1cL) != 0) {


        if (data != null) {
          // read data.loadingBackgroundColor
          data_LoadingBackgroundColor = data.getLoadingBackgroundColor();
        }
        updateRegistration(2, data_LoadingBackgroundColor);


        // read data.loadingBackgroundColor.get()
        dataLoadingBackgroundColor = data_LoadingBackgroundColor != null ? data_LoadingBackgroundColor.get() : null;
      }
    }
    // A null background, caused by a missing model or field, is passed on as is and clears the
    // root's background.
    if ((dirtyFlags & 0x1cL) != 0) {
      ViewBindingAdapter.setBackground(mboundView0, dataLoadingBackgroundColor);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      TextViewBindingAdapter.setText(tvMessageHint, loadingText);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      tvMessageHint.setTextColor(dataLoadingTextColor1);
    }
  }

  /* flag mapping
      flag 0 (0x1L): data.loadingText
      flag 1 (0x2L): data.loadingTextColor
      flag 2 (0x4L): data.loadingBackgroundColor
      flag 3 (0x8L): data
      flag 4 (0x10L): null
      flag mapping end*/
}
