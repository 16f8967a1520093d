package com.dalreren.perftest;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.garberex.appcompat.button.COUIButton;

/**
 * Binding of layout/dialog_reading_task_complete, written by hand in the form of the data-binding compiler's abstract binding
 * classes: the views the layout binds as public final fields, the variables as bindable fields; DialogReadingTaskCompleteBinding
 * creates it.
 */
public abstract class ViewBinding2 extends ViewDataBinding {
  @NonNull
  public final View anchor;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final COUIButton continueButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final ConstraintLayout dialogContent;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView progressBadge;

  @NonNull
  public final FrameLayout progressBadgeContainer;

  @NonNull
  public final ProgressBar progressContainer;

  @NonNull
  public final TextView title;

  protected ViewBinding2(Object _bindingComponent, View _root, int _localFieldCount, View anchor, ImageButton closeButton, COUIButton continueButton, TextView description, ConstraintLayout dialogContent, ImageView icon, TextView progressBadge, FrameLayout progressBadgeContainer, ProgressBar progressContainer, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchor = anchor;
    this.closeButton = closeButton;
    this.continueButton = continueButton;
    this.description = description;
    this.dialogContent = dialogContent;
    this.icon = icon;
    this.progressBadge = progressBadge;
    this.progressBadgeContainer = progressBadgeContainer;
    this.progressContainer = progressContainer;
    this.title = title;
  }
}
