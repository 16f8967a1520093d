/*
 * Binds a card layout that holds one text view, and on each pending rebind gives that text a fixed
 * regular sans font. The card and text view are taken from the inflated root. A single dirty bit,
 * set by invalidateAll and cleared under the instance lock in executeBindings, decides whether the
 * font is applied; no variables or observable fields are tracked.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.store.font.OnePlusFont;

public class CardTextBinding extends AbstractTextViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds = null;

    @NonNull
    private final androidx.cardview.widget.CardView cardView;

    /**
     * Starts at -1, with every bit set, so bindings count as pending even before the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public CardTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for a two-slot array, which the private constructor unpacks: slot 0 is the card and
        // slot 1 is the text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIds));
    }

    private CardTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatTextView) bindings[1]);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.textView.setTag(null);

        setRootTag(root);
        // Runs after setRootTag so that the first rebind applies the font.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed together under the lock, so an invalidateAll that lands
        // during the rebind is not wiped out and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is set only by invalidateAll, so the font is reapplied only after a full
        // invalidation.
        if((dirtyFlags & 0x1L) != 0) {
            FontBindings.setFont(this.textView, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
        }
    }
}
