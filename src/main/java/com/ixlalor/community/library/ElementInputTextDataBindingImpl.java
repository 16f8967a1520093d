/*
 * Binds an InputTextElement to a form row made of a title TextView, a ScrollEditText and a counter
 * TextView, and keeps the typed text two-way. Setters and observable-field callbacks record what
 * changed as bits in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the instance lock and refreshes only the views whose bits are set. The
 * element's counter field sits in observable slot 0 and its input-text field in slot 1. Edits flow
 * back into the input-text field through mTextChangedListener, which is attached only on a full
 * refresh.
 */
package com.ixlalor.community.library;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.community.library.feedback.entity.elements.InputTextElement;
import com.ixlalor.community.library.feedback.fragment.FeedbackElementHandler;

public class ElementInputTextDataBindingImpl extends ElementInputTextDataBinding  {

    /**
     * The layout has no included layouts and no views looked up by id, so every bound view is
     * found through the binding tags the layout carries.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * mapBindings walks the inflated root and collects the 4 tagged views into an array; the
     * private constructor casts each index to its view.
     */
    public ElementInputTextDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ElementInputTextDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: the counter field uses slot 0 and the
        // input-text field uses slot 1, both registered in executeBindings. In the array, index 0
        // is the root layout, 2 the edit text, 3 the counter and 1 the title.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (net.ixlalor.forums.ui.widget.ScrollEditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags that mapBindings used to find the views frees those tags, and
        // setRootTag then ties the root view back to this binding.
        this.mRootLayout.setTag(null);
        this.mEditText.setTag(null);
        this.mTvCounter.setTag(null);
        this.mTvTitle.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first pass fills every view and attaches the text
        // watcher.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the full-refresh bit left by the constructor, means a bind pass
        // is still owed.
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs the flags, because 0x10 alone is enough: every mask
            // tested in executeBindings includes it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Slot 0 is the element's counter
        // field and slot 1 its input-text field; any other slot is ignored and returns false.
        switch (localFieldId) {
        case 0 :
            return onTextFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        case 1 :
            return onEditTextFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onTextFieldChanged(androidx.databinding.ObservableField<java.lang.String> TextField, int fieldId) {
        switch (fieldId) {
            // ObservableField.set reports a whole-object change (BR._all), which marks bit 0x1.
            // Only the counter text is then re-read on the next pass.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onEditTextFieldChanged(androidx.databinding.ObservableField<java.lang.String> EditTextField, int fieldId) {
        switch (fieldId) {
            // Bit 0x2 refills the edit text from the input-text field. When the change came from
            // typing, TextViewBindingAdapter.setText finds the text equal to what is already shown
            // and leaves the view as it is.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this binding does not handle, so the caller can tell the variable
        // was not taken.
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((FeedbackElementHandler) variable);
        }
        else if (BR.element == variableId) {
            setElement((InputTextElement) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 refreshes everything derived from the element: hint, title, limits, counter and
     * text. notifyPropertyChanged tells observers of this binding that the element changed.
     */
    public void setElement(@Nullable InputTextElement Element) {
        this.mElement = Element;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.element);
        super.requestRebind();
    }
    /**
     * This only stores the handler. No bit is set, no rebind is requested, and executeBindings
     * never reads it.
     */
    public void setHandler(@Nullable FeedbackElementHandler Handler) {
        this.mHandler = Handler;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags inside the lock means a change that arrives during this
        // pass sets fresh bits and gets its own pass, instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int elementMinLines = 0;
        int counterVisibility = 0;
        boolean hasMaxLength = false;
        java.lang.String elementEditText = null;
        androidx.databinding.ObservableField<java.lang.String> elementCounterField = null;
        java.lang.String elementCounterText = null;
        androidx.databinding.ObservableField<java.lang.String> elementEditTextField = null;
        java.lang.String elementTitle = null;
        int elementMaxLength = 0;
        int editTextMaxLength = 0;
        com.ixlalor.community.library.feedback.entity.elements.InputTextElement element = mElement;
        int elementMaxLines = 0;

        // 0x1b is the union of the bits that need element data: counter (0x1), input text (0x2),
        // element (0x8) and full refresh (0x10).
        if ((dirtyFlags & 0x1bL) != 0) {

            if ((dirtyFlags & 0x18L) != 0) {
                // With a null element the defaults stay in place: the title is null, min and max
                // lines are 0, and the max length of 0 hides the counter.
                if (element != null) {
                    elementMinLines = element.getMinLines();
                    elementMaxLength = element.getMaxLength();
                    elementMaxLines = element.getMaxLines();
                    elementTitle = element.getTitle();
                }
                // For example, a max length of 200 gives a counter visibility of 0 (View.VISIBLE)
                // and an input limit of 200. A max length of 0 or less gives 8 (View.GONE) and an
                // effectively unlimited input.
                if(elementMaxLength > 0){
                    hasMaxLength = true;
                } else {
                    hasMaxLength = false;
                }
                // The 0x20 to 0x100 bits only record in the local copy which branch was taken;
                // nothing below reads them.
                if((dirtyFlags & 0x18L) != 0) {
                    if(hasMaxLength) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
                if(hasMaxLength) {
                        counterVisibility = 0;
                }
                else {
                        counterVisibility = 8;
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (element != null) {
                    elementCounterField = element.getCounter();
                }
                // Re-registering slot 0 moves the listener from any earlier counter field to the
                // current one, or drops it when the field is null, so an old field no longer
                // triggers rebinds.
                com.ixlalor.community.library.ElementInputTextDataBindingImpl.this.updateRegistration(0, elementCounterField);
                if (elementCounterField != null) {
                    elementCounterText = elementCounterField.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (element != null) {
                    elementEditTextField = element.getInputText();
                }
                // Slot 1 is handled the same way for the input-text field, which is also the field
                // the inverse listener writes to.
                com.ixlalor.community.library.ElementInputTextDataBindingImpl.this.updateRegistration(1, elementEditTextField);
                if (elementEditTextField != null) {
                    elementEditText = elementEditTextField.get();
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // without a positive max length the input is not limited
            editTextMaxLength = hasMaxLength ? elementMaxLength : Integer.MAX_VALUE;
            // The element title fills both the edit-text hint and the title view below.
            this.mEditText.setHint(elementTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.mEditText, editTextMaxLength);
            this.mEditText.setMaxLines(elementMaxLines);
            this.mEditText.setMinLines(elementMinLines);
            this.mTvCounter.setVisibility(counterVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTvTitle, elementTitle);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mEditText, elementEditText);
        }
        // The watcher is attached only on a full refresh, so an element or field change does not
        // add a second listener to the edit text.
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null,
                    (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null,
                    (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null,
                mTextChangedListener);
        }
        // The counter text is taken as-is from the element's counter field; this class does not
        // compute it from the input length.
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTvCounter, elementCounterText);
        }
    }
    /**
     * The field starts with all bits set, but the constructor's invalidateAll runs after this
     * initializer and replaces the value with 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Runs after each text change in the edit text and copies the current text into the element's
     * input-text field. Nothing is written when the element or that field is null. The set then
     * raises bit 0x2 through slot 1.
     */
    private androidx.databinding.InverseBindingListener mTextChangedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of element.text
            //         is element.text.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mEditText);
            com.ixlalor.community.library.feedback.entity.elements.InputTextElement element = mElement;
            androidx.databinding.ObservableField<java.lang.String> elementText = null;
            boolean elementJavaLangObjectNull = false;
            boolean elementTextJavaLangObjectNull = false;

            elementJavaLangObjectNull = (element) != (null);
            if (elementJavaLangObjectNull) {

                elementText = element.getInputText();

                elementTextJavaLangObjectNull = (elementText) != (null);
                if (elementTextJavaLangObjectNull) {

                    elementText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

}
