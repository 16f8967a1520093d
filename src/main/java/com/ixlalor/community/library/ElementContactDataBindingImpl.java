/*
 * Binds one ContactElement to a contact form layout of a checkbox, four EditTexts, a title
 * TextView and a ConstraintLayout, plus a RelativeLayout found by id. Setting the element, or a
 * change in one of its seven observables, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose masks overlap
 * them. Four text InverseBindingListeners and the checked listener copy user edits back into the
 * element's observables, which marks the matching bit again. Clicks on firstEditText and
 * secondEditText call showCountryPicker and showTimeQuantumDialog on the current element.
 */
package com.ixlalor.community.library;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Acts as the Listener for the click callback built in the constructor, which hands firstEditText
 * clicks to _internalCallbackOnClick with source id 1.
 */
public class ElementContactDataBindingImpl extends ElementContactDataBinding implements com.ixlalor.community.library.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here are located by resource id rather than by binding tag.
        // R.id.submit_phone_logs lands in slot 8 of the bindings array and has no expression bound
        // to it; it is only passed to the superclass as the RelativeLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.submit_phone_logs, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Created the first time executeBindings needs it and reused afterwards. Each rebind with a
     * non-null element only swaps the element it calls, so secondEditText keeps receiving the same
     * listener object.
     */
    private OnClickListenerImpl mOnClickListenerImpl;

    /**
     * Copies the checkbox state into element.pickerEnabled when the user toggles it. mElement is
     * read once into a local, and nothing is written if the element or its pickerEnabled is null.
     * Setting the ObservableBoolean reaches onFlag2Changed, which marks bit 0x4, so the next pass
     * re-applies the same checked state to checkBox.
     */
    private androidx.databinding.InverseBindingListener mCheckedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of element.pickerEnabled
            boolean callbackArg_0 = checkBox.isChecked();
            // localize variables for thread safety
            // element
            com.ixlalor.community.library.feedback.entity.elements.ContactElement element = mElement;
            // element != null
            boolean elementJavaLangObjectNull = false;
            // element.getPickerEnabled()
            androidx.databinding.ObservableBoolean elementPickerEnabled = null;
            // element.getPickerEnabled() != null
            boolean elementPickerEnabledJavaLangObjectNull = false;



            elementJavaLangObjectNull = (element) != (null);
            if (elementJavaLangObjectNull) {


                elementPickerEnabled = element.getPickerEnabled();

                elementPickerEnabledJavaLangObjectNull = (elementPickerEnabled) != (null);
                if (elementPickerEnabledJavaLangObjectNull) {




                    elementPickerEnabled.set((callbackArg_0));
                }
            }
        }
    };
    /**
     * Reads firstEditText and writes the text into element.countryCodeField, the same field that
     * mask 0x1c0 pushes one way into firstEditText. A null element or null field drops the edit
     * without error.
     */
    private androidx.databinding.InverseBindingListener mPhoneTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of element.countryCodeField
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstEditText);
            // localize variables for thread safety
            // element.getCountryCodeField()
            androidx.databinding.ObservableField<java.lang.String> elementCountryCodeField = null;
            // element != null
            boolean elementJavaLangObjectNull = false;
            // element
            com.ixlalor.community.library.feedback.entity.elements.ContactElement element = mElement;
            // element.getCountryCodeField() != null
            boolean elementCountryCodeFieldJavaLangObjectNull = false;



            elementJavaLangObjectNull = (element) != (null);
            if (elementJavaLangObjectNull) {


                elementCountryCodeField = element.getCountryCodeField();

                elementCountryCodeFieldJavaLangObjectNull = (elementCountryCodeField) != (null);
                if (elementCountryCodeFieldJavaLangObjectNull) {




                    elementCountryCodeField.set((((java.lang.String) (callbackArg_0))));
                }
            }
        }
    };
    /**
     * Reads secondEditText and writes the text into element.timeQuantumField, the field that mask
     * 0x1a0 pushes back into the same view. With a null element or field the edit is not stored.
     */
    private androidx.databinding.InverseBindingListener mEmailTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of element.timeQuantumField
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(secondEditText);
            // localize variables for thread safety
            // element.getTimeQuantumField()
            androidx.databinding.ObservableField<java.lang.String> elementTimeQuantumField = null;
            // element.getTimeQuantumField() != null
            boolean elementTimeQuantumFieldJavaLangObjectNull = false;
            // element
            com.ixlalor.community.library.feedback.entity.elements.ContactElement element = mElement;
            // element != null
            boolean elementJavaLangObjectNull = false;



            elementJavaLangObjectNull = (element) != (null);
            if (elementJavaLangObjectNull) {


                elementTimeQuantumField = element.getTimeQuantumField();

                elementTimeQuantumFieldJavaLangObjectNull = (elementTimeQuantumField) != (null);
                if (elementTimeQuantumFieldJavaLangObjectNull) {




                    elementTimeQuantumField.set((((java.lang.String) (callbackArg_0))));
                }
            }
        }
    };
    /**
     * Reads thirdEditText and writes the text into element.hintField, which mask 0x182 pushes back
     * into thirdEditText. A null element or field leaves the edit unstored.
     */
    private androidx.databinding.InverseBindingListener mNameTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of element.hintField
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(thirdEditText);
            // localize variables for thread safety
            // element
            com.ixlalor.community.library.feedback.entity.elements.ContactElement element = mElement;
            // element != null
            boolean elementJavaLangObjectNull = false;
            // element.getHintField()
            androidx.databinding.ObservableField<java.lang.String> elementHintField = null;
            // element.getHintField() != null
            boolean elementHintFieldJavaLangObjectNull = false;



            elementJavaLangObjectNull = (element) != (null);
            if (elementJavaLangObjectNull) {


                elementHintField = element.getHintField();

                elementHintFieldJavaLangObjectNull = (elementHintField) != (null);
                if (elementHintFieldJavaLangObjectNull) {




                    elementHintField.set((((java.lang.String) (callbackArg_0))));
                }
            }
        }
    };
    /**
     * Reads fourthEditText and writes the text into element.phoneField, which mask 0x181 pushes
     * back into fourthEditText. A null element or field leaves the edit unstored.
     */
    private androidx.databinding.InverseBindingListener mRemarkTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of element.phoneField
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(fourthEditText);
            // localize variables for thread safety
            // element
            com.ixlalor.community.library.feedback.entity.elements.ContactElement element = mElement;
            // element.getPhoneField()
            androidx.databinding.ObservableField<java.lang.String> elementPhoneField = null;
            // element != null
            boolean elementJavaLangObjectNull = false;
            // element.getPhoneField() != null
            boolean elementPhoneFieldJavaLangObjectNull = false;



            elementJavaLangObjectNull = (element) != (null);
            if (elementJavaLangObjectNull) {


                elementPhoneField = element.getPhoneField();

                elementPhoneFieldJavaLangObjectNull = (elementPhoneField) != (null);
                if (elementPhoneFieldJavaLangObjectNull) {




                    elementPhoneField.set((((java.lang.String) (callbackArg_0))));
                }
            }
        }
    };
    // View Listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // variables
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated view tree and fills an array of 9 slots, 0 through 8. The
     * private constructor then unpacks that array by index.
     */
    public ElementContactDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ElementContactDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 must equal the number of observable local fields handled in onFieldChange (ids 0..6). The
        // bindings indexes here must match the slots produced by the layout mapping.
        super(bindingComponent, root, 7
            , (android.widget.CheckBox) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag of each bound view once mapBindings has used it to find that view.
        this.checkBox.setTag(null);
        this.layout.setTag(null);
        this.firstEditText.setTag(null);
        this.secondEditText.setTag(null);
        this.thirdEditText.setTag(null);
        this.fourthEditText.setTag(null);
        // Slot 0 is the root LinearLayout. It has no public field and is kept only here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.ixlalor.community.library.generated.callback.OnClickListener(this, 1);
        // Must come after every field is set. It sets bit 0x100 and requests a rebind, so the
        // first executeBindings runs every section and attaches all listeners.
        invalidateAll();
    }

    /**
     * Sets only the 0x100 bit. Every mask used in executeBindings() includes 0x100, so this one bit makes every
     * section run.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        // Called after the lock is released, so the rebind request never runs while this object's
        // monitor is held.
        requestRebind();
    }

    /**
     * True while any dirty bit is still set. That is the span between a setElement, a field change
     * or invalidateAll and the next executeBindings, which zeroes mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.h is accepted, and it is routed to setElement. Any other id returns false, so the
     * caller learns this layout has no such variable. A value that is not a ContactElement fails
     * the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.h == variableId) {
            setElement((com.ixlalor.community.library.feedback.entity.elements.ContactElement) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null. Every read in executeBindings then falls back to null or false: the views get
     * no text or hints, the checkbox is unchecked, layout and secondEditText become GONE, and
     * updateRegistration drops the listeners on the old element's observables.
     */
    public void setElement(@Nullable com.ixlalor.community.library.feedback.entity.elements.ContactElement Element) {
        this.mElement = Element;
        synchronized(this) {
            // Bit 0x80 is part of every section mask (0x181 through 0x1c0). A new element
            // therefore re-reads every value and re-registers every observable.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.h);
        super.requestRebind();
    }

    /**
     * Dispatches by the local field id given to updateRegistration: 0 phoneField, 1 hintField, 2
     * pickerEnabled, 3 countryEnabled, 4 phoneEnabled, 5 timeQuantumField, 6 countryCodeField. Any
     * other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onField0Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onField1Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onFlag2Changed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onFlag3Changed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onFlag4Changed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onField5Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onField6Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 feeds mask 0x181, which re-reads phoneField and sets fourthEditText's text.
     */
    private boolean onField0Changed(androidx.databinding.ObservableField<java.lang.String> ElementPhoneField, int fieldId) {
        // Only a change to the whole observable value (BR._all) marks the field dirty. Any other
        // property id is ignored and reported as unhandled.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 feeds mask 0x182, which re-reads hintField and sets thirdEditText's text.
     */
    private boolean onField1Changed(androidx.databinding.ObservableField<java.lang.String> ElementHintField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds mask 0x184, which updates checkBox's checked state.
     */
    private boolean onFlag2Changed(androidx.databinding.ObservableBoolean ElementPickerEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 feeds mask 0x188, which recomputes the visibility of layout.
     */
    private boolean onFlag3Changed(androidx.databinding.ObservableBoolean ElementCountryEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 feeds mask 0x190, which recomputes the visibility of secondEditText.
     */
    private boolean onFlag4Changed(androidx.databinding.ObservableBoolean ElementPhoneEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 feeds mask 0x1a0, which sets secondEditText's text.
     */
    private boolean onField5Changed(androidx.databinding.ObservableField<java.lang.String> ElementTimeQuantumField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 feeds mask 0x1c0, which sets firstEditText's text.
     */
    private boolean onField6Changed(androidx.databinding.ObservableField<java.lang.String> ElementCountryCodeField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * In mDirtyFlags, bits 0x1 to 0x40 are the seven observables in local-field order, 0x80 is the
     * element variable and 0x100 is invalidateAll. Each section mask is one observable bit plus
     * 0x180. A section therefore runs when its own observable changed, when the element was
     * replaced, or on a full invalidate. All values are read in the upper block and written to
     * views in the lower block.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A change that arrives while views are
        // being updated sets fresh bits and is handled by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field element
        com.ixlalor.community.library.feedback.entity.elements.ContactElement element = mElement;
        // field element.phoneField
        androidx.databinding.ObservableField<java.lang.String> elementPhoneField = null;
        // field element.phoneField.get()
        java.lang.String elementPhoneFieldGet = null;
        // field element.hintField
        androidx.databinding.ObservableField<java.lang.String> elementHintField = null;
        // field element.hintField.get()
        java.lang.String elementHintFieldGet = null;
        // field element.getPickerEnabled()
        androidx.databinding.ObservableBoolean elementPickerEnabled = null;
        // field element.pickerEnabled.get()
        boolean elementPickerEnabledGet = false;
        // field element.description
        java.lang.String elementDescription = null;
        // field element.label
        java.lang.String elementLabel = null;
        // field element.errorText
        java.lang.String elementErrorText = null;
        // field element.hintText
        java.lang.String elementHintText = null;
        // field element::showTimeQuantumDialog
        com.ixlalor.community.library.ElementContactDataBindingImpl.OnClickListenerImpl mOnClickSelectCountryAndroidViewViewOnClickListener = null;
        // field element.getCountryEnabled()
        androidx.databinding.ObservableBoolean elementCountryEnabled = null;
        // field element.countryEnabled.get()
        boolean elementCountryEnabledGet = false;
        // field element.countryEnabled.get() ? View.VISIBLE : View.GONE
        int elementCountryEnabledGetViewVISIBLEViewGONE = 0;
        // field element.phoneEnabled
        androidx.databinding.ObservableBoolean elementPhoneEnabled = null;
        // field element.phoneEnabled.get()
        boolean elementPhoneEnabledGet = false;
        // field element.phoneEnabled.get() ? View.VISIBLE : View.GONE
        int elementPhoneEnabledJavaLangObjectNullViewVISIBLEViewGONE = 0;
        // field element.timeQuantumField
        androidx.databinding.ObservableField<java.lang.String> elementTimeQuantumField = null;
        // field element.timeQuantumField.get()
        java.lang.String elementTimeQuantumFieldGet = null;
        // field element.countryCodeField
        androidx.databinding.ObservableField<java.lang.String> elementCountryCodeField = null;
        // field element.countryCodeField.get()
        java.lang.String elementCountryCodeFieldGet = null;

        // 0x1ff is the union of bits 0x1 through 0x100, so all reads are skipped only when no bit
        // is set.
        if (((dirtyFlags & 0x1ffL) != 0)) {


            // Example: code calls phoneField.set(...), and onField0Changed sets 0x1. Because 0x1 &
            // 0x181 is non-zero, this block runs. Because 0x1 & 0x182 is zero, hintField is left
            // alone. Below, only fourthEditText's text is rewritten.
            if (((dirtyFlags & 0x181L) != 0)) {

                    // read element.phoneField
                    elementPhoneField = (element != null) ? element.getPhoneField() : (androidx.databinding.ObservableField<java.lang.String>)null;
                    // Moves the change listener for local field 0 onto the current phoneField.
                    // Passing null, as a null element does, removes it. This registration is what
                    // makes later set() calls reach onField0Changed.
                    updateRegistration(0, elementPhoneField);
                    // read element.phoneField.get()
                    elementPhoneFieldGet = (elementPhoneField != null) ? elementPhoneField.get() : null;
            }
            if (((dirtyFlags & 0x182L) != 0)) {

                    // read element.hintField
                    elementHintField = (element != null) ? element.getHintField() : (androidx.databinding.ObservableField<java.lang.String>)null;
                    updateRegistration(1, elementHintField);
                    // read element.hintField.get()
                    elementHintFieldGet = (elementHintField != null) ? elementHintField.get() : null;
            }
            if (((dirtyFlags & 0x184L) != 0)) {

                    // read element.getPickerEnabled()
                    elementPickerEnabled = (element != null) ? element.getPickerEnabled() : (androidx.databinding.ObservableBoolean)null;
                    updateRegistration(2, elementPickerEnabled);
                    // read element.pickerEnabled.get()
                    elementPickerEnabledGet = (elementPickerEnabled != null) ? elementPickerEnabled.get() : false;
            }
            // label, errorText, description and hintText are plain getters with no registration.
            // They refresh only on setElement or invalidateAll, never on their own change.
            if (((dirtyFlags & 0x180L) != 0)) {

                if (element != null) {
                    // read element.label
                    elementLabel = element.getLabel();
                    // read element.errorText
                    elementErrorText = element.getErrorText();
                    // read element.description
                    elementDescription = element.getDescription();
                    // read element.hintText
                    elementHintText = element.getHintText();
                    // read element::showTimeQuantumDialog
                    mOnClickSelectCountryAndroidViewViewOnClickListener = (((mOnClickListenerImpl == null) ? (mOnClickListenerImpl = new OnClickListenerImpl()) : mOnClickListenerImpl).setValue(element));
                }
            }
            if (((dirtyFlags & 0x188L) != 0)) {

                    // read element.getCountryEnabled()
                    elementCountryEnabled = (element != null) ? element.getCountryEnabled() : (androidx.databinding.ObservableBoolean)null;
                    updateRegistration(3, elementCountryEnabled);
                    // read element.countryEnabled.get()
                    elementCountryEnabledGet = (elementCountryEnabled != null) ? elementCountryEnabled.get() : false;
                if((dirtyFlags & 0x188L) != 0) {
                    if(elementCountryEnabledGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // GONE removes the view from the layout entirely. A false countryEnabled, or a
                // null element or field, therefore collapses the whole ConstraintLayout.
                if(elementCountryEnabledGet) {
                    elementCountryEnabledGetViewVISIBLEViewGONE = android.view.View.VISIBLE;
                }
                else {
                    elementCountryEnabledGetViewVISIBLEViewGONE = android.view.View.GONE;
                }
            }
            if (((dirtyFlags & 0x190L) != 0)) {

                    // read element.phoneEnabled
                    elementPhoneEnabled = (element != null) ? element.getPhoneEnabled() : (androidx.databinding.ObservableBoolean)null;
                    updateRegistration(4, elementPhoneEnabled);
                    // read element.phoneEnabled.get()
                    elementPhoneEnabledGet = (elementPhoneEnabled != null) ? elementPhoneEnabled.get() : false;
                if((dirtyFlags & 0x190L) != 0) {
                    if(elementPhoneEnabledGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // A null element or null phoneEnabled counts as false here, so secondEditText is
                // hidden with GONE.
                if(elementPhoneEnabledGet) {
                    elementPhoneEnabledJavaLangObjectNullViewVISIBLEViewGONE = android.view.View.VISIBLE;
                }
                else {
                    elementPhoneEnabledJavaLangObjectNullViewVISIBLEViewGONE = android.view.View.GONE;
                }
            }
            if (((dirtyFlags & 0x1a0L) != 0)) {

                    // read element.timeQuantumField
                    elementTimeQuantumField = (element != null) ? element.getTimeQuantumField() : (androidx.databinding.ObservableField<java.lang.String>)null;
                    updateRegistration(5, elementTimeQuantumField);
                    // read element.timeQuantumField.get()
                    elementTimeQuantumFieldGet = (elementTimeQuantumField != null) ? elementTimeQuantumField.get() : null;
            }
            if (((dirtyFlags & 0x1c0L) != 0)) {

                    // read element.countryCodeField
                    elementCountryCodeField = (element != null) ? element.getCountryCodeField() : (androidx.databinding.ObservableField<java.lang.String>)null;
                    updateRegistration(6, elementCountryCodeField);
                    // read element.countryCodeField.get()
                    elementCountryCodeFieldGet = (elementCountryCodeField != null) ? elementCountryCodeField.get() : null;
            }
        }

        // Sets the checked state one way only. User toggles come back through mCheckedListener
        // instead.
        if ((dirtyFlags & 0x184L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, elementPickerEnabledGet);
        }
        // Bit 0x100 is set only by invalidateAll, so listeners and text watchers are attached on
        // the first pass and not on ordinary value changes. The attached listener fields read
        // mElement at event time, so a new element needs no re-attachment.
        if ((dirtyFlags & 0x100L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, mCheckedListener);
            // mCallback1 forwards to _internalCallbackOnClick, which calls showCountryPicker on
            // whatever element is current when the click happens.
            this.firstEditText.setOnClickListener(this.mCallback1);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstEditText, null, null, null, mPhoneTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondEditText, null, null, null, mEmailTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.thirdEditText, null, null, null, mNameTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fourthEditText, null, null, null, mRemarkTextListener);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.layout.setVisibility(elementCountryEnabledGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // firstEditText shows countryCodeField, which mPhoneTextListener also writes, so this
            // view stays in sync in both directions.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstEditText, elementCountryCodeFieldGet);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            this.secondEditText.setHint(elementLabel);
            // The click opens showTimeQuantumDialog through OnClickListenerImpl. A null value here
            // leaves secondEditText with no click listener.
            this.secondEditText.setOnClickListener(mOnClickSelectCountryAndroidViewViewOnClickListener);
            this.thirdEditText.setHint(elementHintText);
            this.fourthEditText.setHint(elementErrorText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, elementDescription);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondEditText, elementTimeQuantumFieldGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // secondEditText's visibility and text come from different observables, phoneEnabled
            // and timeQuantumField, so each can update without re-running the other.
            this.secondEditText.setVisibility(elementPhoneEnabledJavaLangObjectNullViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdEditText, elementHintFieldGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthEditText, elementPhoneFieldGet);
        }
    }

    /**
     * sourceId is not checked because only one callback, id 1, is created. mElement is read once,
     * and nothing happens if it is null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // element != null
        boolean elementJavaLangObjectNull = false;
        // element
        com.ixlalor.community.library.feedback.entity.elements.ContactElement element = mElement;



        elementJavaLangObjectNull = (element) != (null);
        if (elementJavaLangObjectNull) {


            element.showCountryPicker();
        }
    }

    /**
     * Holds one element and forwards clicks, with the clicked view, to that element's
     * showTimeQuantumDialog.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.ixlalor.community.library.feedback.entity.elements.ContactElement mElement;
        public OnClickListenerImpl setValue(com.ixlalor.community.library.feedback.entity.elements.ContactElement value) {
            this.mElement = value;
            // Returning null for a null element lets the caller attach no listener at all, rather
            // than one whose onClick would dereference null.
            return mElement == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // mElement is whatever setValue last stored. executeBindings attaches this listener
            // only after a setValue with a non-null element.
            this.mElement.showTimeQuantumDialog(arg0);
        }
    }
}
