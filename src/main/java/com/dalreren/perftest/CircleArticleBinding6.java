/*
 * Abstract data-binding base for an article item: subclasses pass the header, content and footer
 * sub-layout objects into the constructor, and the four @Bindable fields hold the variables the
 * binding reads when it refreshes the views.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.model.entity.CircleArticle;

public abstract class CircleArticleBinding6 extends ViewDataBinding {

  /**
   * Protected and unset here, so each bindable field starts null, or false for showFullText, until
   * a subclass assigns it.
   */
  @Bindable
  protected DateFormats userInfo;
  @Bindable
  protected ThreadsViewModel viewModel;
  @Bindable
  protected CircleArticle article;
  @Bindable
  protected boolean showFullText;
  @NonNull
  public final CircleItemHeaderViewModel headerLayout;
  @NonNull
  public final CircleItemContentViewModel contentLayout;
  @NonNull
  public final CircleItemCommentViewModel footerLayout;

  protected CircleArticleBinding6(
    Object _bindingComponent, View _root, int _localFieldCount,
    CircleItemHeaderViewModel headerLayout,
    CircleItemContentViewModel contentLayout,
    CircleItemCommentViewModel footerLayout
  ) {
    // Root view, binding component and local field count go to ViewDataBinding unchanged; the
    // three sub-layouts are stored afterwards and stay fixed.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
  }

}
