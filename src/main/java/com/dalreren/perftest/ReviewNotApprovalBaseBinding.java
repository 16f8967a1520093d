package com.dalreren.perftest;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding of layout/layout_threads_review_not_approval_state, written by hand in the form of the data-binding compiler's abstract binding
 * classes: the views the layout binds as public final fields, the variables as bindable fields; ReviewNotApprovalBinding
 * creates it.
 */
public abstract class ReviewNotApprovalBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivReviewNotApprovalFlag;

  @NonNull
  public final TextView urlText;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected AiAssistViewModel viewModel;

  @Bindable
  protected ThreadsReviewNotApprovalState item;

  protected ReviewNotApprovalBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivReviewNotApprovalFlag, TextView urlText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivReviewNotApprovalFlag = ivReviewNotApprovalFlag;
    this.urlText = urlText;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable AiAssistViewModel viewModel);

  @Nullable
  public AiAssistViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setItem(@Nullable ThreadsReviewNotApprovalState item);

  @Nullable
  public ThreadsReviewNotApprovalState getItem() {
    return item;
  }
}
