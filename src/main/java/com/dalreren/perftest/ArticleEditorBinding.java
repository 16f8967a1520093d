/*
 * Abstract data-binding base for an article editor layout. It holds the bound rich-text editor
 * view and two bindable variables, the editor state item and the editor model binder, for
 * subclasses to fill.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oplus.richtext.editor.view.ArticleRichEditText;

public abstract class ArticleEditorBinding extends ViewDataBinding {
  @NonNull
  public final ArticleRichEditText editText;

  @Bindable
  protected BaseArticleItem mEditorState;

  @Bindable
  protected RichTextEditorBinder mEditorModel;

  protected ArticleEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ArticleRichEditText editText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
  }
}
