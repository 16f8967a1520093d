package com.dalreren.perftest;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;

/**
 * The views of layout/layout_quote_group, written by hand in the form of the data-binding compiler's abstract binding
 * classes, on QuoteBinding (the type that the comment input and the comment rows include): the quoted author's
 * avatar and name, the quote, its remove button and the translating mark; the variables beyond QuoteBinding's are
 * the dialog handler and showAuthor. QuoteItemBindingImpl is its Impl.
 */
public abstract class QuoteItemBinding extends QuoteBinding {
  @NonNull
  public final ImageFilterView avatarView;

  @NonNull
  public final TextView translatingView;

  @NonNull
  public final TextView quoteTextView;

  @NonNull
  public final ImageButton removeButton;

  @NonNull
  public final TextView nameView;

  @Bindable
  protected QuoteDialogHandler dialogHandler;

  @Bindable
  protected boolean showAuthor;

  protected QuoteItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageFilterView avatarView,
      TextView translatingView, TextView quoteTextView, ImageButton removeButton, TextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.translatingView = translatingView;
    this.quoteTextView = quoteTextView;
    this.removeButton = removeButton;
    this.nameView = nameView;
  }

  public abstract void setDialogHandler(@Nullable QuoteDialogHandler dialogHandler);

  public abstract void setShowAuthor(boolean showAuthor);
}
