// Written by hand in the form of the data-binding compiler's binding classes.
package com.dalreren.perftest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding of layout layout_view_my_joined_circle_layout (the cell at the end of the my-circles
 * page's row that opens the list of all joined circles): the views with an id and the variables viewModel,
 * position and circleData.
 */
public abstract class JoinedCircleItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView ifvViewCircles;

  @NonNull
  public final ImageView tvArrow;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvUserName;

  @Bindable
  protected CirclePlazaNavigator mViewModel;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected CircleItemUiModel mCircleData;

  protected JoinedCircleItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView ifvViewCircles, ImageView tvArrow, TextView tvLabel, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ifvViewCircles = ifvViewCircles;
    this.tvArrow = tvArrow;
    this.tvLabel = tvLabel;
    this.tvUserName = tvUserName;
  }

  public abstract void setViewModel(@Nullable CirclePlazaNavigator viewModel);

  public abstract void setPosition(@Nullable Integer position);

  public abstract void setCircleData(@Nullable CircleItemUiModel circleData);
}
