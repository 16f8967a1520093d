package com.dalreren.perftest;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.button.COUILoadingButton;
import com.oplus.community.common.ui.widget.AvatarLayout;

/**
 * Binding of layout/article_item_header (the article page's author row), written by hand in the
 * form of the data-binding compiler's abstract binding classes: the views the layout binds as
 * public final fields (constructor in field-name order), the variables as bindable fields;
 * ArticleItemHeaderBinding creates it.
 */
public abstract class BaseArticleDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameView;

  @NonNull
  public final FrameLayout barrier;

  @NonNull
  public final COUILoadingButton btnFollow;

  @NonNull
  public final COUILoadingButton btnUnfollow;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ConstraintLayout clOnlyMe;

  @NonNull
  public final Flow flow;

  @NonNull
  public final ImageView medalView;

  @NonNull
  public final TextView tvOnlyMe;

  @NonNull
  public final TextView signatureView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final AvatarLayout avatarView;

  @Bindable
  protected ArticleItemBase articleViewModel;

  @Bindable
  protected CommentActionHandler authorViewModel;

  protected BaseArticleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameView, FrameLayout barrier, COUILoadingButton btnFollow, COUILoadingButton btnUnfollow,
      ConstraintLayout cl, ConstraintLayout clOnlyMe, Flow flow, ImageView medalView, TextView tvOnlyMe,
      TextView signatureView, TextView titleView, AvatarLayout avatarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameView = nameView;
    this.barrier = barrier;
    this.btnFollow = btnFollow;
    this.btnUnfollow = btnUnfollow;
    this.cl = cl;
    this.clOnlyMe = clOnlyMe;
    this.flow = flow;
    this.medalView = medalView;
    this.tvOnlyMe = tvOnlyMe;
    this.signatureView = signatureView;
    this.titleView = titleView;
    this.avatarView = avatarView;
  }

  public abstract void setArticleViewModel(@Nullable ArticleItemBase articleViewModel);

  public abstract void setAuthorViewModel(@Nullable CommentActionHandler authorViewModel);
}
