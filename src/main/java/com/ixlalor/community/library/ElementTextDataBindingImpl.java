/*
 * Binds a TextElement to one TextView that is also the layout root, setting the text to the
 * element's title and the line count to the element's type. Setting the element marks bit 0x1 and
 * schedules a rebind, and executeBindings applies both values together. With no observable fields,
 * later changes inside the same element reach the view only after setElement or invalidateAll runs
 * again.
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

import com.ixlalor.community.library.feedback.entity.elements.TextElement;

public class ElementTextDataBindingImpl extends ElementTextDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    /**
     * Bit 0x1 means the element was replaced and 0x2 means a full rebind. The constructor's
     * invalidateAll turns -1 into 0x2, which the 0x3 mask covers.
     */
    private long mDirtyFlags = -1L;

    public ElementTextDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one slot is needed: the root, which is the TextView itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ElementTextDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing is ever registered and onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (TextView) bindings[0]
        );
        this.textView.setTag(null);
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
        boolean variableSet = true;
        if (BR.element == variableId) {
            setElement((TextElement) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setElement(@Nullable TextElement Element) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextElement element = this.element;
        String elementTitle = null;
        // With a null element, type stays 0 and title stays null, so setLines and setMinLines both
        // receive 0 and the text is set to null.
        int elementType = 0;
        if ((dirtyFlags & 0x3L) != 0) {

                if (element != null) {
                    // read element.type
                    elementType = element.getType();
                    // read element.title
                    elementTitle = element.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The type serves as a line count. For a type of 3, setLines sizes the view to exactly
            // three lines, and setMinLines repeats the same minimum.
            this.textView.setLines(elementType);
            this.textView.setMinLines(elementType);
            TextViewBindingAdapter.setText(this.textView, elementTitle);
        }
    }
}
