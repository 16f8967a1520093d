package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.circle.R;
import com.oplus.community.common.entity.CommentAiAssistReferenceDTO;

/**
 * Binding of layout/layout_ai_assist_reference_item, one source of an AI-assistant answer: its
 * title, summary and source name, bound from the {@code sourceInfo} variable.
 * {@link LayoutAiAssistReferenceItemBinding} maps the views.
 */
public abstract class ItemAiAssistReferenceBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSourceDescribe;
  @NonNull
  public final TextView tvSourceTitle;
  @NonNull
  public final TextView tvSourceUserName;

  @Nullable
  protected CommentAiAssistReferenceDTO mSourceInfo;
  @Nullable
  protected AiAssistViewModel mHandler;

  protected ItemAiAssistReferenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvSourceDescribe, TextView tvSourceTitle, TextView tvSourceUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSourceDescribe = tvSourceDescribe;
    this.tvSourceTitle = tvSourceTitle;
    this.tvSourceUserName = tvSourceUserName;
  }

  public abstract void setSourceInfo(@Nullable CommentAiAssistReferenceDTO sourceInfo);

  @Nullable
  public CommentAiAssistReferenceDTO getSourceInfo() {
    return mSourceInfo;
  }

  public abstract void setHandler(@Nullable AiAssistViewModel handler);

  @Nullable
  public AiAssistViewModel getHandler() {
    return mHandler;
  }

  @NonNull
  public static ItemAiAssistReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAiAssistReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAiAssistReferenceBinding>inflateInternal(inflater, R.layout.layout_ai_assist_reference_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAiAssistReferenceBinding bind(@NonNull View view) {
    return (ItemAiAssistReferenceBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_ai_assist_reference_item);
  }
}
