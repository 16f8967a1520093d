package com.dalreren.perftest;

import android.text.InputFilter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixlalor.store.base.home.component.R;

/**
 * Generated form: binds the views of the layout address_input_layout by their ids; it has no variables.
 */
public class AddressInputLayoutBinding extends AddressInputBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.input_layout, 1);
    sViewsWithIds.put(R.id.input_view, 2);
  }

  @NonNull
  private final FrameLayout mboundView0;

  private long mDirtyFlags = -1;

  public AddressInputLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private AddressInputLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextInputLayout) bindings[1]
        , (TextInputEditText) bindings[2]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variable instanceof AddressInputEntity) {
      setEntity((AddressInputEntity) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setEntity(@Nullable AddressInputEntity entity) {
    this.mEntity = entity;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AddressInputEntity entity = mEntity;
    if ((dirtyFlags & 0x3L) != 0 && entity != null) {
      // The field's look and its first text come from the entity.
      inputLayout.setHint(entity.getHint());
      inputLayout.setPadding(entity.getPaddingHorizontal(), entity.getPaddingTop(), entity.getPaddingHorizontal(), 0);
      inputView.setInputType(entity.getInputType());
      inputView.setImeOptions(entity.getImeOption());
      inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(entity.getMaxLength())});
      inputView.setFocusable(entity.getEditable());
      inputView.setFocusableInTouchMode(entity.getEditable());
      inputView.setText(entity.getInput());
      if (entity.getEndIcon() != null) {
        inputLayout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
        inputLayout.setEndIconDrawable(entity.getEndIcon());
      }
    }
  }
}
