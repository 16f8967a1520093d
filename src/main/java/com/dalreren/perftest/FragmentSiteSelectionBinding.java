package com.dalreren.perftest;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.button.COUIButton;
import com.oplus.community.common.ui.widget.StateLayout;

/**
 * Binding of layout fragment_site_selection, in the form the data-binding compiler generates: the
 * views with an id, no variables. FragmentSiteSelectionBindingImpl fills it.
 */
public abstract class FragmentSiteSelectionBinding extends ViewDataBinding {
  @NonNull
  public final COUIButton confirmButton;

  @NonNull
  public final LinearLayout siteGlobal;

  @NonNull
  public final LinearLayout siteLocal;

  @NonNull
  public final StateLayout stateLayout;

  protected FragmentSiteSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      COUIButton confirmButton, LinearLayout siteGlobal, LinearLayout siteLocal, StateLayout stateLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.siteGlobal = siteGlobal;
    this.siteLocal = siteLocal;
    this.stateLayout = stateLayout;
  }
}
