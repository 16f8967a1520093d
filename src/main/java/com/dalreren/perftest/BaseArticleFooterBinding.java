package com.dalreren.perftest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Binding of layout/article_item_extend_info (an article's footer: times, views, model, comments, favourites, the
 * author's edit entry and the translating flag), written by hand in the form of the data-binding compiler's abstract
 * binding classes: the views the layout binds as public final fields, the variables as bindable fields;
 * ArticleFooterBinding is its Impl, ArticleFooterViewHolder its user.
 */
public abstract class BaseArticleFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView commentCountView;

  @NonNull
  public final TextView createTimeView;

  @NonNull
  public final FlexboxLayout flTime;

  @NonNull
  public final ImageView ivCommentCount;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView favoriteIconView;

  @NonNull
  public final ImageView ivViewCount;

  @NonNull
  public final LinearLayout publisherLayout;

  @NonNull
  public final LinearLayout flagLayout;

  @NonNull
  public final TextView statView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView editTimeView;

  @NonNull
  public final TextView favoriteCountView;

  @NonNull
  public final TextView tvTranslatingFlag;

  @NonNull
  public final TextView summaryView;

  @Bindable
  protected ArticleItemBase item;

  @Bindable
  protected AiAssistViewModel presenter;

  protected BaseArticleFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView commentCountView, TextView createTimeView, FlexboxLayout flTime, ImageView ivCommentCount,
      ImageView ivEdit, ImageView favoriteIconView, ImageView ivViewCount, LinearLayout publisherLayout,
      LinearLayout flagLayout, TextView statView, TextView labelView, TextView tvEdit, TextView editTimeView,
      TextView favoriteCountView, TextView tvTranslatingFlag, TextView summaryView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentCountView = commentCountView;
    this.createTimeView = createTimeView;
    this.flTime = flTime;
    this.ivCommentCount = ivCommentCount;
    this.ivEdit = ivEdit;
    this.favoriteIconView = favoriteIconView;
    this.ivViewCount = ivViewCount;
    this.publisherLayout = publisherLayout;
    this.flagLayout = flagLayout;
    this.statView = statView;
    this.labelView = labelView;
    this.tvEdit = tvEdit;
    this.editTimeView = editTimeView;
    this.favoriteCountView = favoriteCountView;
    this.tvTranslatingFlag = tvTranslatingFlag;
    this.summaryView = summaryView;
  }

  public abstract void setArticle(@Nullable ArticleItemBase article);

  public abstract void setPresenter(@Nullable AiAssistViewModel presenter);
}
