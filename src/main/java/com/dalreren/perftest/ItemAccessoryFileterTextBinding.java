/*
 * Binds one nullable String onto a single text view. setText or setVariable records the change as
 * a bit in dirtyFlags and asks for a rebind. executeBindings later takes and clears the flags
 * under the lock and pushes the text only when a relevant bit is set.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemAccessoryFileterTextBinding extends AccessoryFilterTextBindingBase {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final AppCompatTextView textView;
    /**
     * Bit 1 marks a text change and bit 2 a full invalidation; the initial -1 is replaced by 2 as
     * soon as the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public ItemAccessoryFileterTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is told the layout has one bound view, so the array holds only the text
        // view, at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemAccessoryFileterTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        textView = (AppCompatTextView) bindings[0];
        textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setText(@Nullable String text) {
        this.text = text;
        synchronized(this) {
            dirtyFlags = dirtyFlags | 1L;
        }

        notifyPropertyChanged(TextItemBR.text);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlag = 0L;
        synchronized (this) {
            // The flags are copied and zeroed inside the lock, so a setText that runs during
            // binding sets a fresh bit that the next pass will see rather than being wiped.
            dirtyFlag = dirtyFlags;
            dirtyFlags = 0L;
        }
        String text = this.text;
        // Mask 3 covers both bits. After setText the flags are 1, and 1 & 3 = 1, so the text is
        // set; after invalidateAll they are 2, and the text is set as well.
        if ((dirtyFlag & 3) != 0) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (TextItemBR.text == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
