// Written by hand in the form of the data-binding compiler's binding classes.
package com.dalreren.perftest;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.oplus.community.common.ui.widget.SquareNineView;
import com.oplus.community.model.entity.CircleArticle;

/**
 * Base of the binding of layout-sw600dp/layout_common_circle_thread_moment_images_more (a moment's images on
 * large screens: one image in the nine-grid, or up to three in a row with the count of the hidden ones):
 * the views with an id and the variables article, articlePosition and actionHandler.
 */
public abstract class ArticleAttachmentsBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView firstAttachment;

  @NonNull
  public final ImageView secondAttachment;

  @NonNull
  public final ImageView thirdAttachment;

  @NonNull
  public final ConstraintLayout extraImageContainer;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final FrameLayout largerImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final SquareNineView squareNineView;

  @Bindable
  protected CircleArticle article;

  @Bindable
  protected Integer articlePosition;

  @Bindable
  protected ThreadsViewModel actionHandler;

  protected ArticleAttachmentsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstAttachment, ImageView secondAttachment, ImageView thirdAttachment,
      ConstraintLayout extraImageContainer, ImageView firstImage, FrameLayout largerImage, ImageView thirdImage,
      ImageView secondImage, SquareNineView squareNineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstAttachment = firstAttachment;
    this.secondAttachment = secondAttachment;
    this.thirdAttachment = thirdAttachment;
    this.extraImageContainer = extraImageContainer;
    this.firstImage = firstImage;
    this.largerImage = largerImage;
    this.thirdImage = thirdImage;
    this.secondImage = secondImage;
    this.squareNineView = squareNineView;
  }

  public abstract void setArticle(@Nullable CircleArticle article);

  @Nullable
  public CircleArticle getArticle() {
    return article;
  }

  public abstract void setArticlePosition(@Nullable Integer articlePosition);

  @Nullable
  public Integer getArticlePosition() {
    return articlePosition;
  }

  public abstract void setActionHandler(@Nullable ThreadsViewModel actionHandler);

  @Nullable
  public ThreadsViewModel getActionHandler() {
    return actionHandler;
  }
}
