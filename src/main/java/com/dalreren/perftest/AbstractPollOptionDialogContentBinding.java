package com.dalreren.perftest;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.oplus.community.model.entity.PollOption;

/**
 * Binding of layout/poll_option_dialog_content, written by hand in the form of the data-binding compiler's abstract binding
 * classes: the views the layout binds as public final fields, the variables as bindable fields; PollOptionDialogContentBinding
 * creates it.
 */
public abstract class AbstractPollOptionDialogContentBinding extends ViewDataBinding {
  @Bindable
  protected CommentActionHandler handler;

  @Bindable
  protected PollOption pollOption;

  @Bindable
  protected PollState attachment;

  protected AbstractPollOptionDialogContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setHandler(@Nullable CommentActionHandler handler);

  @Nullable
  public CommentActionHandler getHandler() {
    return handler;
  }

  public abstract void setPollOption(@Nullable PollOption pollOption);

  @Nullable
  public PollOption getPollOption() {
    return pollOption;
  }

  public abstract void setAttachment(@Nullable PollState attachment);

  @Nullable
  public PollState getAttachment() {
    return attachment;
  }
}
