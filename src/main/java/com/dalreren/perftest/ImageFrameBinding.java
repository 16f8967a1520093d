package com.dalreren.perftest;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/adapter_item_image_select_cover (the cover picker's selectable image), written by hand in the
 * form of the data-binding compiler's abstract binding classes: no view but the root is bound, the variables are
 * bindable fields; ClickableFrameBinding is its Impl.
 */
public abstract class ImageFrameBinding extends ViewDataBinding {
  @Bindable
  protected ImageItem itemModel;

  @Bindable
  protected ImageClickHandler clickHandler;

  protected ImageFrameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItemModel(@Nullable ImageItem itemModel);

  public abstract void setClickHandler(@Nullable ImageClickHandler clickHandler);
}
