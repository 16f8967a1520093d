/*
 * Abstract data-binding base for a topic header layout, holding its TopicTextView and two bindable
 * variables (a topic item model and a header view model), with the view supplied by a concrete
 * subclass through the constructor.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.common.ui.widget.TopicTextView;

public abstract class TopicHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TopicTextView topicText;

  @Bindable
  protected ArticleItemBase topicModel;

  @Bindable
  protected AiAssistViewModel headerModel;

  protected TopicHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopicTextView topicText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topicText = topicText;
  }
}
