// Written by hand in the form of the data-binding compiler's binding classes.
package com.dalreren.perftest;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.oplus.community.common.entity.CircleInfoDTO;

/**
 * Base of the binding of layout item_circle_result (one circle among the search results: avatar, name,
 * introduction): the views with an id and the variables circleInfo and position.
 */
public abstract class CircleInfoBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageFilterView avatarImage;

  @NonNull
  public final TextView introductionText;

  @NonNull
  public final TextView nameText;

  @Bindable
  protected CircleInfoDTO circleInfo;

  @Bindable
  protected Integer position;

  protected CircleInfoBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView avatarImage, TextView introductionText, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.introductionText = introductionText;
    this.nameText = nameText;
  }

  public abstract void setCircleInfo(@Nullable CircleInfoDTO circleInfo);

  @Nullable
  public CircleInfoDTO getCircleInfo() {
    return circleInfo;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return position;
  }
}
