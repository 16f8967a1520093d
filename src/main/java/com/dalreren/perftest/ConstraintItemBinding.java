/*
 * Abstract binding base for an item laid out in a ConstraintLayout with an icon and a title. It
 * stores the three views passed by a subclass and declares two bindable variables, item data and
 * view state.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class  ConstraintItemBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @Bindable
  protected RichTextEditorBinder mItemData;

  @Bindable
  protected BaseArticleItem mViewState;

  protected ConstraintItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView iconView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.titleView = titleView;
  }
}
