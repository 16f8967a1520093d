package com.dalreren.perftest;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.oplus.community.common.entity.TopicItem;
import com.oplus.community.publisher.viewmodel.PublishArticleViewModel;

/**
 * Binding of layout/item_topic_list_recommend (a recommended topic of the publisher), written by hand in the form
 * of the data-binding compiler's abstract binding classes: no view but the root is bound, the variables are
 * bindable fields; TopicItemBinding is its Impl.
 */
public abstract class TopicItemBindingBase extends ViewDataBinding {
  @Bindable
  protected TopicItem topic;

  @Bindable
  protected PublishArticleViewModel viewModel;

  protected TopicItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTopic(@Nullable TopicItem topic);

  public abstract void setViewModel(@Nullable PublishArticleViewModel viewModel);
}
