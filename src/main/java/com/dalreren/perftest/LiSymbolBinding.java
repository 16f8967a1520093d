/*
 * Abstract binding base that holds the symbol view and divider passed in by a subclass, plus
 * bindable item data and item state fields; it has no binding logic of its own.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.common.ui.widget.LiSymbolView;

public abstract class LiSymbolBinding extends ViewDataBinding {
  /**
   * The symbol view
   */
  @NonNull
  public final LiSymbolView symbolView;

  @NonNull
  public final View divider;

  /**
   * The item data
   */
  @Bindable
  protected RichTextEditorBinder itemData;

  /**
   * The state of current item
   */
  @Bindable
  protected BaseArticleItem itemState;

  /**
   * Passes the local field count straight to ViewDataBinding.
   */
  protected LiSymbolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LiSymbolView symbolView, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.symbolView = symbolView;
    this.divider = divider;
  }
}
