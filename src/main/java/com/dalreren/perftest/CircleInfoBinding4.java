// Written by hand in the form of the data-binding compiler's binding classes.
package com.dalreren.perftest;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding of layout layout_my_circle_following_circle_layout (a joined circle's cell of the
 * my-circles page's row: avatar, name, verified mark, member count): its views and the variables
 * circleItem, circleIndex and plazaCallback.
 */
public abstract class CircleInfoBinding4 extends ViewDataBinding {
  @NonNull
  public final TextView verifiedView;

  @NonNull
  public final ImageFilterView avatarView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView nameView;

  @Bindable
  protected CircleItemUiModel mCircleItem;

  @Bindable
  protected Integer mCircleIndex;

  @Bindable
  protected CirclePlazaNavigator mPlazaCallback;

  protected CircleInfoBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      TextView verifiedView, ImageFilterView avatarView, TextView countView, TextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.verifiedView = verifiedView;
    this.avatarView = avatarView;
    this.countView = countView;
    this.nameView = nameView;
  }

  public abstract void setCircleItem(@Nullable CircleItemUiModel circleItem);

  public abstract void setCircleIndex(@Nullable Integer circleIndex);

  public abstract void setPlazaCallback(@Nullable CirclePlazaNavigator plazaCallback);
}
