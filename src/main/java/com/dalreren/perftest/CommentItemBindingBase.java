package com.dalreren.perftest;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Binding of layout/layout_comment_detail_footer (the foot of a comment's detail: time, likes, model and the
 * comment's marks), written by hand in the form of the data-binding compiler's abstract binding classes: the views
 * the layout binds as public final fields, the variables as bindable fields; CommentItemBinding2 is its Impl.
 */
public abstract class CommentItemBindingBase extends ViewDataBinding {
  @NonNull
  public final FlexboxLayout flOtherInfo;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView modelView;

  @NonNull
  public final TextView featuredTipsView;

  @NonNull
  public final TextView mergedTipsView;

  @NonNull
  public final TextView flagView;

  @NonNull
  public final TextView originalArticleView;

  @Bindable
  protected ArticleItemBase commentItem;

  @Bindable
  protected AiAssistViewModel presenter;

  @Bindable
  protected DateFormats relativeTimeFormatter;

  protected CommentItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, FlexboxLayout flOtherInfo,
      TextView countView, TextView timeView, TextView modelView, TextView featuredTipsView, TextView mergedTipsView,
      TextView flagView, TextView originalArticleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flOtherInfo = flOtherInfo;
    this.countView = countView;
    this.timeView = timeView;
    this.modelView = modelView;
    this.featuredTipsView = featuredTipsView;
    this.mergedTipsView = mergedTipsView;
    this.flagView = flagView;
    this.originalArticleView = originalArticleView;
  }

  public abstract void setCommentItem(@Nullable ArticleItemBase commentItem);

  public abstract void setPresenter(@Nullable AiAssistViewModel presenter);

  public abstract void setRelativeTimeFormatter(@Nullable DateFormats relativeTimeFormatter);
}
