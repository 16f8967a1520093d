/*
 * Binds a loading-list layout that holds a circular progress indicator and a title text; the
 * static methods inflate R.layout.layout_list_loading and return its binding.
 */
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.oplus.community.common.ui.R;

public abstract class ProgressBinding extends ViewDataBinding {
   @NonNull
   public final CircularProgressIndicator progressIndicator;
   @NonNull
   public final TextView titleText;

   protected ProgressBinding(Object bindingComponent, View root, int localFieldCount, CircularProgressIndicator progressIndicator, TextView titleText) {
      super(bindingComponent, root, localFieldCount);
      this.progressIndicator = progressIndicator;
      this.titleText = titleText;
   }

   @NonNull
   public static ProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Uses DataBindingUtil's default component, so callers need not supply one.
      return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static ProgressBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
      // inflateInternal's result is cast to ProgressBinding, and attachToParent decides whether
      // the inflated root is added to parent.
      return (ProgressBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_list_loading, parent, attachToParent, component);
   }
}
