/*
 * Exposes a RecyclerView from a binding layout and declares two @Bindable variables, a
 * RichTextEditorBinder state and a BaseArticleItem, for subclasses to set; the constructor
 * forwards its first three arguments to ViewDataBinding.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding3 extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected RichTextEditorBinder dataState;

  @Bindable
  protected BaseArticleItem dataItem;

  protected RecyclerBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
