package com.dalreren.perftest;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of the layout address_input_layout.
 */
public abstract class AddressInputBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputEditText inputView;

  @Bindable
  protected AddressInputEntity mEntity;

  protected AddressInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout inputLayout,
      TextInputEditText inputView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputLayout = inputLayout;
    this.inputView = inputView;
  }

  public abstract void setEntity(@Nullable AddressInputEntity entity);

  @Nullable
  public AddressInputEntity getEntity() {
    return mEntity;
  }
}
