/*
 * Declares the typed binding for the component_loading_ht layout. It exposes the progress bar and
 * the message text view, and holds the LoadingPageVModel that drives them. DataBinderMapperImpl
 * builds ComponentLoadingHtBindingImpl for this layout. That subclass implements setData and
 * schedules rebinding.
 */
package com.heytap.store.base.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.shield.R;
import com.heytap.store.base.core.vm.LoadingPageVModel;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public abstract class ComponentLoadingHtBinding extends ViewDataBinding {
  @NonNull
  public final CircularProgressBar pb;

  @NonNull
  public final AppCompatTextView tvMessageHint;

  @Bindable
  protected LoadingPageVModel mData;

  /**
   * The view fields are final and set once here from the views the subclass found in the inflated
   * layout. _localFieldCount is the number of observable slots the subclass tracks.
   */
  protected ComponentLoadingHtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressBar pb, AppCompatTextView tvMessageHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pb = pb;
    this.tvMessageHint = tvMessageHint;
  }

  public abstract void setData(@Nullable LoadingPageVModel data);

  @Nullable
  public LoadingPageVModel getData() {
    return mData;
  }

  @NonNull
  public static ComponentLoadingHtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component argument pass the default DataBindingComponent to the
    // deprecated forms, which do the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ComponentLoadingHtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ComponentLoadingHtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentLoadingHtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentLoadingHtBinding>inflateInternal(inflater, R.layout.component_loading_ht, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ComponentLoadingHtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ComponentLoadingHtBinding>inflateInternal(inflater, R.layout.component_loading_ht, null, false, component);
  }

  @Deprecated
  public static ComponentLoadingHtBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from component_loading_ht with its generated root tag;
    // with another tag, the mapper throws before a wrong type could come back.
    return (ComponentLoadingHtBinding)bind(component, view, R.layout.component_loading_ht);
  }
}
