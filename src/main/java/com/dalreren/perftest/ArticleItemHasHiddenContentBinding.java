/*
 * Binds a card that shows a fixed HTML-formatted resource string in a TextView and sends taps on
 * the card to the bound AiAssistViewModel's showCommentPanel. The setter records a dirty bit under
 * the object lock and requests a rebind. executeBindings takes and clears the bits, and applies
 * the text and click listener only when bit 0x2, which invalidateAll sets, is present. The click
 * callback reads viewModel when the tap happens, so a newly set view model takes effect without
 * any view update.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ArticleItemHasHiddenContentBinding extends CommentHiddenBindingBase implements BindingClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final android.util.SparseIntArray includedViewIds = null;
    /**
     * Created once in the constructor with source id 1; the callback ignores the id because this
     * binding has a single click source.
     */
    @Nullable
    private final android.view.View.OnClickListener commentClickListener;
    // views
    @NonNull
    private final com.garberex.appcompat.cardview.COUICardView cardView;

    public ArticleItemHasHiddenContentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 2 tagged views from the layout: index 0 becomes the card and index 1 the text view,
        // as the private constructor expects.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, includedViewIds));
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // local
        AiAssistViewModel eventHandler = viewModel;
        // event
        if (eventHandler != null) {
            eventHandler.showCommentPanel();
        }
    }
    /**
     * Starts at -1 (all bits set), but the constructor's invalidateAll replaces it with 0x2 before
     * any binding runs.
     */
    private long dirtyFlags = -1;

    public void setCommentPanel(@Nullable AiAssistViewModel _viewModel) {
        this.viewModel = _viewModel;
        synchronized(this) {
            // Bit 0x1 marks the view model; executeBindings has no step for it, because the click
            // callback reads the field directly.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR4.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a setter that runs during binding
        // marks bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Flag 0 is Html.FROM_HTML_MODE_LEGACY, so the markup in the string resource becomes
            // styled spans.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, android.text.Html.fromHtml(this.textView.getResources().getString(com.oplus.community.resources.R.string.nova_community_comment_to_view_hidden_content), 0));
            this.cardView.setOnClickListener(commentClickListener);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits, including the initial -1, are replaced
                // by the single full-rebind bit.
                dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never cause a rebind.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only the viewModel id is accepted; any other id returns false, which tells the
            // caller the variable does not belong to this layout.
            if (BR4.viewModel == variableId) {
                setCommentPanel((AiAssistViewModel) variable);
            }
            else {
                variableSet = false;
            }
    return variableSet;
    }

    private ArticleItemHasHiddenContentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag that mapBindings used to locate this view.
        this.textView.setTag(null);
        this.cardView = (com.garberex.appcompat.cardview.COUICardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        // listeners
        commentClickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

}
