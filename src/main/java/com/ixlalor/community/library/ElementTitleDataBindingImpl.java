/*
 * Binds a TitleElement to a single TextView that is the layout root, showing the element's title.
 * setElement marks bit 0x1 and schedules a rebind, and executeBindings then sets the text. With no
 * observable fields, a title change inside the same element appears only after setElement or
 * invalidateAll runs again.
 */
package com.ixlalor.community.library;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixlalor.community.library.feedback.entity.elements.TitleElement;

public class ElementTitleDataBindingImpl extends ElementTitleDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    /**
     * Bit 0x1 means the element was replaced and 0x2 means a full rebind. The constructor's
     * invalidateAll replaces -1 with 0x2, which the 0x3 mask covers.
     */
    private long mDirtyFlags = -1L;

    public ElementTitleDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot only: the root, which is titleText itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ElementTitleDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[0]
        );
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than element, so other variables are reported as not
        // accepted.
        boolean variableSet = true;
        if (BR.element == variableId) {
            setElement((TitleElement) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setElement(@Nullable TitleElement Element) {
        this.element = Element;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.element);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock lets a setElement call made during the pass
        // set a fresh bit for another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TitleElement Element = this.element;
        String ElementTitle = null;
        if ((dirtyFlags & 0x3L) != 0) {

                // A null element leaves the title null, and that null is what the adapter puts
                // into titleText.
                if (Element != null) {
                    // read Element.title
                    ElementTitle = Element.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, ElementTitle);
        }
    }
}
