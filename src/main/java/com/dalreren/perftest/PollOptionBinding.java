package com.dalreren.perftest;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.common.ui.widget.SquareNineView;
import com.oplus.community.model.entity.PollOption;

/**
 * Binding of layout/poll_option_layout (one option of a poll on the article page), written by hand
 * in the form of the data-binding compiler's abstract binding classes: the views the layout binds
 * as public final fields, the variables as bindable fields; PollOptionItemBinding creates it.
 */
public abstract class PollOptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView percentText;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final SquareNineView attachmentView;

  @NonNull
  public final TextView ratioText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView radioIcon;

  @NonNull
  public final Group progressGroup;

  @NonNull
  public final TextView optionText;

  @Bindable
  protected ArticleItemBase viewModel;

  @Bindable
  protected AiAssistViewModel callback;

  @Bindable
  protected PollOption pollOption;

  @Bindable
  protected PollState status;

  protected PollOptionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView percentText,
      Barrier barrier, SquareNineView attachmentView, TextView ratioText, ProgressBar progressBar,
      ImageView radioIcon, Group progressGroup, TextView optionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.percentText = percentText;
    this.barrier = barrier;
    this.attachmentView = attachmentView;
    this.ratioText = ratioText;
    this.progressBar = progressBar;
    this.radioIcon = radioIcon;
    this.progressGroup = progressGroup;
    this.optionText = optionText;
  }

  public abstract void setViewModel(@Nullable ArticleItemBase viewModel);

  public abstract void setCallback(@Nullable AiAssistViewModel callback);

  public abstract void setPollOption(@Nullable PollOption pollOption);

  public abstract void setStatus(@Nullable PollState status);
}
