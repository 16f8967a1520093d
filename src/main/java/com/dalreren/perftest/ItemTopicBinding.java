// Written by hand in the form of the data-binding compiler's binding classes.
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.oplus.community.common.entity.TopicItem;

/**
 * Binding of layout item_topic, in the form the data-binding compiler generates: one topic of the topic center list, with the variables topic and handler.
 */
public abstract class ItemTopicBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView topicTitle;

  @NonNull
  public final android.widget.TextView topicIntroduce;

  @NonNull
  public final android.widget.TextView topicJoin;

  @Nullable
  protected TopicItem mTopic;

  @Nullable
  protected ThreadsViewModel mHandler;

  protected ItemTopicBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView topicTitle, android.widget.TextView topicIntroduce, android.widget.TextView topicJoin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topicTitle = topicTitle;
    this.topicIntroduce = topicIntroduce;
    this.topicJoin = topicJoin;
  }

  public abstract void setTopic(@Nullable TopicItem topic);

  @Nullable
  public TopicItem getTopic() {
    return mTopic;
  }

  public abstract void setHandler(@Nullable ThreadsViewModel handler);

  @Nullable
  public ThreadsViewModel getHandler() {
    return mHandler;
  }

  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTopicBinding>inflateInternal(inflater, com.oplus.community.topic.R.layout.item_topic, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemTopicBinding>inflateInternal(inflater, com.oplus.community.topic.R.layout.item_topic, null, false, component);
  }

  public static ItemTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTopicBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTopicBinding)bind(component, view, com.oplus.community.topic.R.layout.item_topic);
  }
}
