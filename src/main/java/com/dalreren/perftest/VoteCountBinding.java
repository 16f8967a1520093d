package com.dalreren.perftest;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import android.icu.text.NumberFormat;

/**
 * Binding of layout/poll_footer_info_layout, written by hand in the form of the data-binding compiler's abstract binding
 * classes: the views the layout binds as public final fields, the variables as bindable fields; VoteCountBindingImpl
 * creates it.
 */
public abstract class VoteCountBinding extends ViewDataBinding {
  @Bindable
  protected ArticleItemBase sortViewModel;

  @Bindable
  protected AiAssistViewModel threadBean;

  @Bindable
  protected NumberFormat numberFormat;

  @Bindable
  protected PollState pollState;

  protected VoteCountBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSortViewModel(@Nullable ArticleItemBase sortViewModel);

  @Nullable
  public ArticleItemBase getSortViewModel() {
    return sortViewModel;
  }

  public abstract void setThreadBean(@Nullable AiAssistViewModel threadBean);

  @Nullable
  public AiAssistViewModel getThreadBean() {
    return threadBean;
  }

  public abstract void setNumberFormat(@Nullable NumberFormat numberFormat);

  @Nullable
  public NumberFormat getNumberFormat() {
    return numberFormat;
  }

  public abstract void setVoteData(@Nullable PollState pollState);

  @Nullable
  public PollState getPollState() {
    return pollState;
  }
}
