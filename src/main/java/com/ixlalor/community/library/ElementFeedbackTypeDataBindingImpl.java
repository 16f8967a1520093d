/*
 * Binds a FeedbackTypeElement to a layout holding a title TextView and a NiceSpinner. setElement,
 * or a change in the element's selected-value observable, sets a dirty bit and requests a rebind.
 * executeBindings then writes the title into both the TextView and the spinner hint, and hides the
 * TextView while no value is selected. The handler variable is stored for callers but takes no
 * part in the view updates.
 */
package com.ixlalor.community.library;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixlalor.community.library.feedback.fragment.FeedbackElementHandler;

public class ElementFeedbackTypeDataBindingImpl extends ElementFeedbackTypeDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id-only views, every slot of the bindings array comes from binding tags.
        // mapBindings is asked for 3 slots, 0 to 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    public ElementFeedbackTypeDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ElementFeedbackTypeDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the observable returned by getSelectedValue, registered as id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (com.ixlalor.community.library.feedback.widget.spinner.NiceSpinner) bindings[2]
            );
        this.mTextView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mSpinner.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 is the selected-value observable, 0x4 the element and 0x8
                // invalidateAll. Setting 0x8 alone makes every section run, since both masks 0xd
                // and 0xc contain it.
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
        // BR.j goes to setHandler and BR.h to setElement. Any other id returns false.
        if (BR.j == variableId) {
            setHandler((FeedbackElementHandler) variable);
        }
        else if (BR.h == variableId) {
            setElement((com.ixlalor.community.library.feedback.entity.elements.FeedbackTypeElement) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setElement(@Nullable com.ixlalor.community.library.feedback.entity.elements.FeedbackTypeElement Element) {
        this.mElement = Element;
        synchronized(this) {
            // 0x4 is in both masks, so a new element re-reads the title and re-registers the
            // selected-value observable.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.h);
        super.requestRebind();
    }
        /**
         * Only stores the handler: it sets no dirty bit and requests no rebind, and
         * executeBindings never reads it.
         */
        public void setHandler(@Nullable com.ixlalor.community.library.feedback.fragment.FeedbackElementHandler Handler) {
            this.mHandler = Handler;
        }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onField0Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 re-runs the 0xd section, which covers the TextView's visibility, but not the title
     * section 0xc.
     */
    private boolean onField0Changed(androidx.databinding.ObservableField<java.lang.String> ElementTypeNameField, int fieldId) {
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
        // Takes and clears the flags under the lock, so changes arriving during the update are
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field element
        com.ixlalor.community.library.feedback.entity.elements.FeedbackTypeElement element = mElement;
        // field TextUtils.isEmpty(element.typeNameField.get()) ? View.INVISIBLE : View.VISIBLE
        int TextUtilsIsEmptyElementTypeNameFieldGetViewINVISIBLEViewVISIBLE = 0;
        // field TextUtils.isEmpty(element.typeNameField.get())
        boolean TextUtilsIsEmptyElementTypeNameFieldGet = false;
        // field element.typeNameField.get()
        java.lang.String elementTypeNameFieldGet = null;
        // field element.typeNameField
        androidx.databinding.ObservableField<java.lang.String> elementTypeNameField = null;
        // field element.title
        java.lang.String elementTitle = null;

        if (((dirtyFlags & 0xdL) != 0)) {


            if (((dirtyFlags & 0xdL) != 0)) {

                    // read element.typeNameField
                    elementTypeNameField = (element != null) ? element.getSelectedValue() : (androidx.databinding.ObservableField<java.lang.String>)null;
                    // Registers on the current selected-value observable, replacing any previous
                    // one. A null element passes null and unregisters.
                    updateRegistration(0, elementTypeNameField);
                    // read element.typeNameField.get()
                    elementTypeNameFieldGet = (elementTypeNameField != null) ? elementTypeNameField.get() : null;
                    // read TextUtils.isEmpty(element.typeNameField.get())
                    TextUtilsIsEmptyElementTypeNameFieldGet = android.text.TextUtils.isEmpty(elementTypeNameFieldGet);
                if((dirtyFlags & 0xdL) != 0) {
                    if(TextUtilsIsEmptyElementTypeNameFieldGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // TextUtils.isEmpty is true for both null and "". Example: a selected value of ""
                // makes the TextView INVISIBLE. Unlike GONE, INVISIBLE keeps the view's space in
                // the layout.
                if(TextUtilsIsEmptyElementTypeNameFieldGet) {
                    TextUtilsIsEmptyElementTypeNameFieldGetViewINVISIBLEViewVISIBLE = android.view.View.INVISIBLE;
                }
                else {
                    TextUtilsIsEmptyElementTypeNameFieldGetViewINVISIBLEViewVISIBLE = android.view.View.VISIBLE;
                }
            }
            // title is a plain getter, read only on setElement or invalidateAll.
            if (((dirtyFlags & 0xcL) != 0)) {

                    // read element.title
                    elementTitle = (element != null) ? element.getTitle() : null;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTextView, elementTitle);
            // The same title doubles as the spinner's hint.
            this.mSpinner.setHint(elementTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mTextView.setVisibility(TextUtilsIsEmptyElementTypeNameFieldGetViewINVISIBLEViewVISIBLE);
        }
    }
}
