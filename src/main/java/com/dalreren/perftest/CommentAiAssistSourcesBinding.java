package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.community.circle.R;

/**
 * This class is an automatic generated android-databinding class
 * which will be used to bind the layout file with an Activity or a Fragment
 * it include all parameters for the layout so that it
 * can be easily used in the source code.
 *
 * you need to inflate this class's instance by it's static inflate method.
 * with layout inflater.
 */
public abstract class CommentAiAssistSourcesBinding extends ViewDataBinding {
  /**
   * Four views from the sources dialog layout; subclasses supply them once the views are mapped.
   */
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final LinearLayout llAiAssistContainer;
  @NonNull
  public final RecyclerView sourceList;
  @NonNull
  public final TextView titleView;

  protected CommentAiAssistSourcesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, LinearLayout llAiAssistContainer, RecyclerView sourceList, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.llAiAssistContainer = llAiAssistContainer;
    this.sourceList = sourceList;
    this.titleView = titleView;
  }

  /**
   * Uses the default binding component. Pass root with attachToRoot false to get its layout params
   * without adding the view.
   */
  @NonNull
  public static CommentAiAssistSourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that still pass an explicit component; the other overload forwards here.
   */
  @Deprecated
  @NonNull
  public static CommentAiAssistSourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the dialog_comment_ai_assist_sources layout and returns the binding generated for
    // it.
    return ViewDataBinding.<CommentAiAssistSourcesBinding>inflateInternal(inflater, R.layout.dialog_comment_ai_assist_sources, root, attachToRoot, component);
  }

}
