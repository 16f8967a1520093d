/*
 * Binds a PIN-code input layout to a PinCodeInputView model. The text field shows and edits the
 * model's pinCodeStr, a text view follows showWarning, the container background follows bgColor,
 * and a click on the check frame calls submit. Setting the model, or a change in any of the three
 * observables, sets a bit in mDirtyFlags and requests a rebind. executeBindings then re-reads and
 * re-registers only what those bits cover. Edits in the text field flow back through
 * changeListener, which writes the new text into pinCodeStr.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixlalor.store.sdk.R;

public class PinCodeInputViewBindingImpl extends PinCodeInputViewBinding implements ClickHandler2.Callback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 6 to 8 are found by id and slots 0 to 5 by their tags, nine slots in all as passed
        // to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.fl_check, 7);
        sViewsWithIds.put(R.id.circularProgressBar, 8);
    }

    /**
     * Click listener that forwards to _internalCallbackOnClick with source id 1. It is installed
     * on the check frame during the full bind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Bits: 0x1 pinCodeStr changed, 0x2 showWarning changed, 0x4 bgColor changed, 0x8 model
     * replaced, 0x10 full bind. Starting at -1 keeps a bind pending until invalidateAll narrows it
     * to 0x10.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView visibilityText;
    @NonNull
    private final android.widget.LinearLayout linearRoot;

    @NonNull
    private final android.widget.TextView pinCodeText;

    public PinCodeInputViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives during the bind
        // sets fresh bits and causes another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.String pinCodeInputViewPinCodeStr = null;
        com.ixlalor.mall.sdk.address.PinCodeInputView pinCodeInputViewJavaLangObjectNullPinCodeInputViewVm = this.pinCodeInputView;
        boolean pinCodeInputViewShowWarningGet = false;
        androidx.databinding.ObservableBoolean pinCodeInputViewShowWarning = null;
        androidx.databinding.ObservableField<java.lang.String> pinCodeInputViewPinCodeStr1 = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> pinCodeInputViewBgColor = null;
        android.graphics.drawable.Drawable pinCodeInputViewBgColorGet = null;

        // 0x1f covers every bit, so the model is read only when something is pending.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10 | 0x8 | 0x1, so the text is re-read on a full bind, a new model or a
            // pinCodeStr change. For example, flags of 0x2 alone skip this block and leave the
            // text as it is.
            if ((dirtyFlags & 0x19L) != 0) {

                if (pinCodeInputViewJavaLangObjectNullPinCodeInputViewVm != null) {
                    // read pinCodeInputViewVm.pinCodeStr
                    pinCodeInputViewPinCodeStr1 = pinCodeInputViewJavaLangObjectNullPinCodeInputViewVm.getPinCodeStr();
                }
                // Registers the observable as local field 0, so its changes reach onFieldChange
                // with id 0. Passing null after the model is cleared drops the earlier
                // registration.
                updateRegistration(0, pinCodeInputViewPinCodeStr1);


                if (pinCodeInputViewPinCodeStr1 != null) {
                    // read pinCodeInputViewVm.pinCodeStr.get()
                    pinCodeInputViewPinCodeStr = pinCodeInputViewPinCodeStr1.get();
                }
            }
            // 0x1a is 0x10 | 0x8 | 0x2, the bits that affect the warning. A null model or field
            // leaves the value false.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (pinCodeInputViewJavaLangObjectNullPinCodeInputViewVm != null) {
                    // read pinCodeInputViewVm.showWarning
                    pinCodeInputViewShowWarning = pinCodeInputViewJavaLangObjectNullPinCodeInputViewVm.getShowWarning();
                }
                updateRegistration(1, pinCodeInputViewShowWarning);


                if (pinCodeInputViewShowWarning != null) {
                    // read pinCodeInputViewVm.showWarning.get()
                    pinCodeInputViewShowWarningGet = pinCodeInputViewShowWarning.get();
                }
            }
            // 0x1c is 0x10 | 0x8 | 0x4; with no model or no field, the drawable passed on is null.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (pinCodeInputViewJavaLangObjectNullPinCodeInputViewVm != null) {
                    // read pinCodeInputViewVm.bgColor
                    pinCodeInputViewBgColor = pinCodeInputViewJavaLangObjectNullPinCodeInputViewVm.getBgColor();
                }
                updateRegistration(2, pinCodeInputViewBgColor);


                if (pinCodeInputViewBgColor != null) {
                    // read pinCodeInputViewVm.bgColor.get()
                    pinCodeInputViewBgColorGet = pinCodeInputViewBgColor.get();
                }
            }
        }
        // Fonts, the text watcher and the click listener do not depend on the model, so they are
        // set only on a full bind and not on every change.
        if ((dirtyFlags & 0x10L) != 0) {
            FontBindings.applyFont(this.etInput, com.ixlalor.store.font.OnePlusFont.SANS_TEXT_LIGHT_300);
            // The three plain callbacks are null and only the inverse listener is passed, so each
            // edit calls changeListener.onChange.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, changeListener);
            FontBindings.applyFont(this.pinCodeText, com.ixlalor.store.font.OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
            FontBindings.applyFont(this.visibilityText, com.ixlalor.store.font.OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
            this.checkFrame.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.etInput, pinCodeInputViewPinCodeStr);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            ViewVisibilityAdapter.bindBackgroundDrawable(this.constraintRoot, pinCodeInputViewBgColorGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            ViewVisibilityAdapter.bindVisibleOrInvisible(this.visibilityText, pinCodeInputViewShowWarningGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateRegistration: 0 is pinCodeStr, 1 is
        // showWarning and 2 is bgColor. Any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangePinCodeInputViewPinCodeStr(object, fieldId);
            case 1:
                return onChangePinCodeInputViewShowWarning(object, fieldId);
            case 2:
                return onChangePinCodeInputViewBgColor(object, fieldId);
        }
        return false;
    }

    private boolean onChangePinCodeInputViewPinCodeStr(Object object, int fieldId) {
        // Only BR3._all is acted on. Returning true makes the base class schedule a rebind
        // covering the bit set here.
        if (fieldId == BR3._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePinCodeInputViewShowWarning(Object object, int fieldId) {
        if (fieldId == BR3._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePinCodeInputViewBgColor(Object object, int fieldId) {
        if (fieldId == BR3._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean value = true;
        // Unknown ids return false so the caller knows the variable was not taken. A value of the
        // wrong type throws ClassCastException.
        if (BR3.pinCodeInputView == variableId) {
            setPinCodeInputView((com.ixlalor.mall.sdk.address.PinCodeInputView) variable);
        } else {
            value = false;
        }
        return value;
    }

    @Override
    public void setPinCodeInputView(@Nullable com.ixlalor.mall.sdk.address.PinCodeInputView PinCodeInputView) {
        this.pinCodeInputView = PinCodeInputView;
        synchronized (this) {
            // Bit 0x8 makes the next bind re-read all three observables from the new model and
            // move the registrations to it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR3.pinCodeInputView);
        super.requestRebind();
    }

    private PinCodeInputViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots used with updateRegistration.
        super(bindingComponent, root, 3
                , (com.mikhaellopez.circularprogressbar.CircularProgressBar) bindings[8]
                , (android.view.View) bindings[6]
                , (com.google.android.material.textfield.TextInputEditText) bindings[3]
                , (android.widget.FrameLayout) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
        this.etInput.setTag(null);
        this.linearRoot = (android.widget.LinearLayout) bindings[0];
        this.linearRoot.setTag(null);
        this.pinCodeText = (android.widget.TextView) bindings[1];
        this.pinCodeText.setTag(null);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.constraintRoot.setTag(null);
        this.visibilityText = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.visibilityText.setTag(null);
        this.checkFrame.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler2(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // pinCodeInputView
        com.ixlalor.mall.sdk.address.PinCodeInputView pinCodeInputViewJavaLangObjectNullPinCodeInputViewVm = pinCodeInputView;
        // pinCodeInputView != null
        boolean pinCodeInputViewJavaLangObjectNull = false;



        // With no model the click does nothing; otherwise submit is called on the model read at
        // the start of the method.
        pinCodeInputViewJavaLangObjectNull = (pinCodeInputViewJavaLangObjectNullPinCodeInputViewVm) != (null);
        if (pinCodeInputViewJavaLangObjectNull) {



            pinCodeInputViewJavaLangObjectNullPinCodeInputViewVm.submit();
        }
    }
    /**
     * Inverse of the etInput text binding: each edit reads the field's text and stores it in
     * pinCodeStr. When pinCodeStr is registered, that store flags bit 0x1 through onFieldChange.
     */
    private androidx.databinding.InverseBindingListener changeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of pinCodeInputView.pinCodeStr
            //         is pinCodeInputView.pinCodeStr.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInput);
            // localize variables for thread safety
            // pinCodeInputView
            com.ixlalor.mall.sdk.address.PinCodeInputView pinCodeInputViewJavaLangObjectNullPinCodeInputViewVm = pinCodeInputView;
            // pinCodeInputView != null
            boolean pinCodeInputViewJavaLangObjectNull = false;
            // pinCodeInputView.pinCodeStr != null
            boolean pinCodeInputViewPinCodeStrJavaLangObjectNull = false;
            // pinCodeInputView.pinCodeStr
            androidx.databinding.ObservableField<java.lang.String> pinCodeInputViewPinCodeStr1 = null;



            pinCodeInputViewJavaLangObjectNull = (pinCodeInputViewJavaLangObjectNullPinCodeInputViewVm) != (null);
            if (pinCodeInputViewJavaLangObjectNull) {



                // read pinCodeInputView.pinCodeStr
                pinCodeInputViewPinCodeStr1 = pinCodeInputViewJavaLangObjectNullPinCodeInputViewVm.getPinCodeStr();

                // read pinCodeInputView.pinCodeStr != null
                pinCodeInputViewPinCodeStrJavaLangObjectNull = (pinCodeInputViewPinCodeStr1) != (null);
                // If either the model or pinCodeStr is null, the typed text is not stored
                // anywhere.
                if (pinCodeInputViewPinCodeStrJavaLangObjectNull) {


                    pinCodeInputViewPinCodeStr1.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
}
