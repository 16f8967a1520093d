package com.dalreren.perftest;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import com.ixlalor.store.base.home.component.storelogin.StoreLoginView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of the layout item_store_login.
 */
public abstract class StoreLoginBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton loginButton;

  @Bindable
  protected StoreLoginView loginView;

  @Bindable
  protected LoginButtonState viewModel;

  protected StoreLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton loginButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
  }

  public abstract void setLoginView(@Nullable StoreLoginView loginView);

  @Nullable
  public StoreLoginView getLoginView() {
    return loginView;
  }

  public abstract void setViewModel(@Nullable LoginButtonState viewModel);

  @Nullable
  public LoginButtonState getViewModel() {
    return viewModel;
  }
}
