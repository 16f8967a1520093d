/*
 * Concrete data binding for a layout with a LiSymbolView and a divider under a constraint-layout
 * root. The constructor maps the root's views into a three-slot array, hands slots 1 and 2 to the
 * parent and keeps slot 0 as the root. It then marks the binding dirty and requests a rebind.
 * State is a single dirty-flag word guarded by the object's lock. executeBindings only clears that
 * word, and the setters store values without touching it.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.publisher.R;

public class LiSymbolViewBinding extends LiSymbolBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids 1 and 2 are the array slots mapBindings fills for these views. Slot 0 holds the
        // root, as the constructor's cast of bindings[0] shows.
        sViewsWithIds.put(R.id.liSymbol, 1);
        sViewsWithIds.put(R.id.v_divider, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LiSymbolViewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LiSymbolViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.oplus.community.common.ui.widget.LiSymbolView) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x4 makes hasPendingBindings report true until executeBindings resets
                // the word to zero.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value)  {
        boolean variableSet = true;
        // Variable ids are matched against generated constants. An unknown id returns false, so
        // the caller knows nothing was set. A value of the wrong type makes the cast throw
        // ClassCastException.
        if (PublisherBR.editorState == variableId) {
            setViewModel((RichTextEditorBinder) value);
        }
        else if (PublisherBR.callback == variableId) {
            setProfile((BaseArticleItem) value);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable RichTextEditorBinder ViewModel) {
        this.itemData = ViewModel;
    }
    public void setProfile(@Nullable BaseArticleItem Profile) {
        this.itemState = Profile;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
