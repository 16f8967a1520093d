// Written in the form of the data-binding compiler's binding classes (views with an id, the layout's variables).
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixlalor.mall.sdk.address.ConfirmAddressDialog;
import com.ixlalor.mall.sdk.address.PinCodeInputView;

/**
 * Binding of layout dialog_confirm_address: the pin-code view that ConfirmAddressDialog reads and the
 * layout's variable, the dialog, whose handlers the buttons call ({@link ConfirmAddressBinding}).
 */
public abstract class ConfirmAddressBaseBinding extends ViewDataBinding {
  @NonNull
  public final PinCodeInputView pinCodeView;

  @Bindable
  protected ConfirmAddressDialog dialog;

  protected ConfirmAddressBaseBinding(Object bindingComponent, View root, int localFieldCount,
      PinCodeInputView pinCodeView) {
    super(bindingComponent, root, localFieldCount);
    this.pinCodeView = pinCodeView;
  }

  public abstract void setDialog(@Nullable ConfirmAddressDialog dialog);

  @Nullable
  public ConfirmAddressDialog getDialog() {
    return dialog;
  }

  @NonNull
  public static ConfirmAddressBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return bind(inflater.inflate(com.ixlalor.store.sdk.R.layout.dialog_confirm_address, root, attachToRoot));
  }

  @NonNull
  public static ConfirmAddressBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmAddressBaseBinding bind(@NonNull View view) {
    return new ConfirmAddressBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
