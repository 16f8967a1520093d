/*
 * Declares an abstract data binding base with four bindable fields: poll state, an AI assist view
 * model, an article item and an ICU NumberFormat. Subclasses set and read them.
 */
package com.dalreren.perftest;

import android.icu.text.NumberFormat;
import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileDataBinding extends ViewDataBinding {
  @Bindable
  protected PollState pollState;

  @Bindable
  protected AiAssistViewModel aiAssistViewModel;

  @Bindable
  protected ArticleItemBase articleItem;

  @Bindable
  protected NumberFormat numberFormat;

  protected ProfileDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }  
}
