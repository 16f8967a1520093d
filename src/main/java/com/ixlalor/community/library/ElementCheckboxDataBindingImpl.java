/*
 * Shows a checkbox element as a checkbox and a label: the checked state comes from the element's
 * observable boolean and the label text from its title. Setting the element, or a change to the
 * watched boolean, sets a dirty bit and schedules a rebind. executeBindings takes the bits and
 * updates the checkbox, the label or both. Values only flow from the element to the views; this
 * class registers nothing that writes a tap on the checkbox back into the element.
 */
package com.ixlalor.community.library;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.community.library.feedback.entity.elements.CheckboxElement;
import com.ixlalor.community.library.feedback.fragment.FeedbackElementHandler;

public class ElementCheckboxDataBindingImpl extends ElementCheckboxDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public ElementCheckboxDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ElementCheckboxDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field, slot 0, for the checked boolean. The bindings array
        // holds the root at 0, the checkbox at 1 and the label at 2.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.checkBox.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 matches both masks (0xd and 0xc), so it forces the checkbox and the label to
                // refresh.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((FeedbackElementHandler) variable);
        }
        else if (BR.element == variableId) {
            setElement((CheckboxElement) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setElement(@Nullable CheckboxElement Element) {
        this.mElement = Element;
        synchronized(this) {
            // Bit 0x4 lies in both masks, so a new element refreshes both the checked state and
            // the label.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.element);
        super.requestRebind();
    }
    public void setHandler(@Nullable FeedbackElementHandler Handler) {
        // Sets no dirty bit, since neither view reads the handler.
        this.mHandler = Handler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChecked((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChecked(androidx.databinding.ObservableBoolean Checked, int fieldId) {
        // Only a whole-object notification sets bit 0x1. That bit refreshes the checkbox (mask
        // 0xd) but not the label (mask 0xc).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean elementCheckedGet = false;
        java.lang.String elementLabel = null;
        com.ixlalor.community.library.feedback.entity.elements.CheckboxElement element = mElement;
        androidx.databinding.ObservableBoolean elementChecked = null;

        // Bits: 0x1 means the checked value changed, 0x4 the element was set and 0x8 a full
        // refresh. Example: toggling element.checked sets only 0x1, so this block and the
        // setChecked call run while the 0xc label steps are skipped.
        if ((dirtyFlags & 0xdL) != 0) {

                if (element != null) {
                    // read element.checked
                    elementChecked = element.getChecked();
                }
                // Points slot 0 at the current element's boolean so its later changes reach
                // onChangeChecked.
                updateRegistration(0, elementChecked);

                // With no element or no boolean, elementCheckedGet stays false and the checkbox is
                // set unchecked.
                if (elementChecked != null) {
                    // read element.checked.get()
                    elementCheckedGet = elementChecked.get();
                }
                if ((dirtyFlags & 0xcL) != 0) {

                        if (element != null) {
                            // read element.label
                            elementLabel = element.getTitle();
                        }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, elementCheckedGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, elementLabel);
        }
    }
}
