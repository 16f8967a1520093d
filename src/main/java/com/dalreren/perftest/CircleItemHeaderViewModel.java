// Written by hand in the form of the data-binding compiler's binding classes (with tools/gen-bindings.py's template).
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.oplus.community.model.entity.CircleArticle;

/**
 * Binding of layout circle_item_comment_and_like, in the form the data-binding compiler generates: the views with an id,
 * and the variables listener, article and showActions.
 */
public abstract class CircleItemHeaderViewModel extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView buttonComment;

  @NonNull
  public final ImageButton likeButton;

  @NonNull
  public final TextView circleNameText;

  @NonNull
  public final TextView replyCountText;

  @NonNull
  public final Group regularGroup;

  @NonNull
  public final Group typeFourGroup;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final TextView totalVotesText;

  @NonNull
  public final TextView shareUrlText;

  @Bindable
  protected ThreadsViewModel listener;

  @Bindable
  protected CircleArticle article;

  @Bindable
  protected boolean showActions;

  protected CircleItemHeaderViewModel(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrier, ImageView buttonComment, ImageButton likeButton, TextView circleNameText, TextView replyCountText, Group regularGroup, Group typeFourGroup, TextView likeCountText, TextView totalVotesText, TextView shareUrlText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.buttonComment = buttonComment;
    this.likeButton = likeButton;
    this.circleNameText = circleNameText;
    this.replyCountText = replyCountText;
    this.regularGroup = regularGroup;
    this.typeFourGroup = typeFourGroup;
    this.likeCountText = likeCountText;
    this.totalVotesText = totalVotesText;
    this.shareUrlText = shareUrlText;
  }

  public abstract void setListener(@Nullable ThreadsViewModel listener);

  public abstract void setArticle(@Nullable CircleArticle article);

  public abstract void setShowActions(boolean showActions);

  @NonNull
  public static CircleItemHeaderViewModel inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CircleItemHeaderViewModel inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CircleItemHeaderViewModel>inflateInternal(inflater, com.oplus.community.common.ui.R.layout.circle_item_comment_and_like, root, attachToRoot, component);
  }

  @NonNull
  public static CircleItemHeaderViewModel inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CircleItemHeaderViewModel inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CircleItemHeaderViewModel>inflateInternal(inflater, com.oplus.community.common.ui.R.layout.circle_item_comment_and_like, null, false, component);
  }

  public static CircleItemHeaderViewModel bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CircleItemHeaderViewModel bind(@NonNull View view, @Nullable Object component) {
    return (CircleItemHeaderViewModel)bind(component, view, com.oplus.community.common.ui.R.layout.circle_item_comment_and_like);
  }
}
