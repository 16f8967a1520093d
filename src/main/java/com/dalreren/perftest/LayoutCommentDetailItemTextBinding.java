/*
 * Binds one comment row: content text, a quote label and an included quote group. The
 * AiAssistViewModel supplies the lifecycle owner and a CommentDTO whose draft state swaps the
 * visibility of text and label. The ArticleItemBase supplies the spanned text and the quote data
 * for the included binding. executeBindings clears the dirty bits, updates only the views their
 * masks select, and then flushes the included binding.
 */
package com.dalreren.perftest;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.oplus.community.circle.R;
import com.oplus.community.common.ui.widget.EmoticonSpanTextView;
import com.oplus.community.model.entity.CommentDTO;

public class LayoutCommentDetailItemTextBinding extends BaseCommentItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mRootView;

    public LayoutCommentDetailItemTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, the two tagged text views at 1 and 2, and the included quote
        // group at 3, as set up in INCLUDES.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private LayoutCommentDetailItemTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (EmoticonSpanTextView) bindings[1], (AppCompatTextView) bindings[2], (QuoteBinding) bindings[3]);
        this.mDirtyFlags = -1L;
        this.contentText.setTag(null);
        this.quoteLabel.setTag(null);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.setContainedBinding(this.quoteBinding);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included quote group also counts, so a binding with clean flags of
        // its own can still report pending bindings.
        if (this.quoteBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 lies in both masks 10 and 12 used by executeBindings, so every view is
            // refreshed. The quote group is invalidated separately.
            this.mDirtyFlags = 8L;
        }

        this.quoteBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        } else {
            return this.onChangeQuoteGroup((QuoteBinding) object, fieldId);
        }
    }

    private boolean onChangeQuoteGroup(QuoteBinding quoteGroup, int fieldId) {
        // Only a change to all of the quote group's properties marks bit 1. Any other field id is
        // reported as unhandled. Bit 1 is in neither mask, so such a change reaches only the final
        // executeBindingsOn.
        if (fieldId == BR4._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.quoteBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each setter accepts two variable ids, so a layout bound with either handler or
        // actionHandler, or either bean or itemBean, reaches the same field.
        if (BR4.actionHandler == variableId || BR4.handler == variableId) {
            this.setArticleViewModel((AiAssistViewModel) variable);
        } else if (BR4.itemBean == variableId || BR4.bean == variableId) {
            this.setCommentViewModel((ArticleItemBase) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setCommentViewModel(@Nullable ArticleItemBase commentViewModel) {
        this.commentViewModel = commentViewModel;
        synchronized(this) {
            // Bit 4 falls in mask 12, so only the text and quote data are rebound, not the
            // visibilities.
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(BR4.itemBean);
        super.requestRebind();
    }

    public void setArticleViewModel(@Nullable AiAssistViewModel articleViewModel) {
        this.articleViewModel = articleViewModel;
        synchronized(this) {
            // Bit 2 falls in mask 10, so only the visibilities and the quote group's owner are
            // recomputed.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR4.actionHandler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        AiAssistViewModel handler = this.articleViewModel;
        int commentDeletedVisible = 0;
        boolean commentDeleted = false;
        ArticleItemBase viewModel = this.commentViewModel;
        PostDetail quoteData = null;
        int nonDeletedVisible = 0;
        LifecycleOwner lifecycleOwner = null;
        Spanned spannedContent = null;
        long handlerFlags = dirtyFlags & 10L;
        BaseDraftItem item;
        if (handlerFlags != 0L) {
            item = null;
            CommentDTO model = null;
            if (handler != null) {
                lifecycleOwner = handler.getLifecycleOwner();
                model = handler.getComment();
            }

            if (model != null) {
                // A draft comment is treated as deleted here. With no handler or no comment,
                // commentDeleted stays false.
                commentDeleted = model.isDraft();
            }

            if (handlerFlags != 0L) {
                if (commentDeleted) {
                    dirtyFlags |= 160L;
                } else {
                    dirtyFlags |= 80L;
                }
            }

            // 0 is View.VISIBLE and 8 is View.GONE. A draft hides the content text and shows the
            // quote label; anything else shows the text and hides the label.
            if (commentDeleted) {
                commentDeletedVisible = 8;
            } else {
                commentDeletedVisible = 0;
            }

            if (commentDeleted) {
                nonDeletedVisible = 0;
            } else {
                nonDeletedVisible = 8;
            }
        } else {
            item = null;
        }

        // Mask 12 is bits 4 and 8. A null model or item leaves both the text and the quote data
        // null.
        if ((dirtyFlags & 12L) != 0L) {
            if (viewModel != null) {
                spannedContent = viewModel.getSpannedContent();
                item = viewModel.getItem();
            } else {
                item = null;
            }

            if (item != null) {
                quoteData = item.getQuote();
            } else {
                quoteData = null;
            }
        }

        if ((dirtyFlags & 12L) != 0L) {
            TextViewBindingAdapter.setText(this.contentText, spannedContent);
            this.quoteBinding.setViewModel(quoteData);
        }

        if ((dirtyFlags & 10L) != 0L) {
            this.contentText.setVisibility(commentDeletedVisible);
            this.quoteLabel.setVisibility(nonDeletedVisible);
            // The included quote group (the comment input's) has no draft or row-handler variable:
            // a deleted comment's quote only loses its owner-driven state through setOwner.
            this.quoteBinding.setOwner(lifecycleOwner);
        }

        // Runs after this binding's own updates, so the quote group binds the data and owner just
        // handed to it within the same pass.
        ViewDataBinding.executeBindingsOn(this.quoteBinding);
    }

    static {
        // The root at slot 0 includes layout_quote_group, whose binding lands in slot 3. No views
        // are looked up by id alone.
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        INCLUDES.setIncludes(0, new String[]{"layout_quote_group"}, new int[]{3}, new int[]{R.layout.layout_quote_group});
        VIEWS_WITH_IDS = null;
    }
}
