/*
 * Abstract data-binding base for a layout showing an article's content text, holding two bindable
 * variables (an article and a view model) and the one TextView that a concrete subclass passes in
 * when it is constructed.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.model.entity.CircleArticle;

public abstract class CircleArticleBinding extends ViewDataBinding {
  @Bindable
  protected CircleArticle article;

  @Bindable
  protected ThreadsViewModel viewState;

  @NonNull
  public final TextView contentText;

  protected CircleArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
  }
}
