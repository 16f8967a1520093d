/*
 * Binds a PrivacyPolicyElement and a FeedbackElementHandler to the privacy row, keeping the
 * CheckBox two-way with the element's agreed ObservableBoolean. Setters and the observable
 * callback OR bits into mDirtyFlags and request a rebind. executeBindings takes and clears those
 * bits under the lock. It sets the checked state when the agreement or the element changed, and
 * rebuilds the policy text through setPrivacyPolicyText when the element or the handler changed.
 * mCheckedChangedListener writes the box state back into the element and is attached only on a
 * full refresh.
 */
package com.ixlalor.community.library;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.community.library.feedback.entity.elements.PrivacyPolicyElement;
import com.ixlalor.community.library.feedback.fragment.FeedbackElementHandler;

public class ElementPrivacyPolicyDataBindingImpl extends ElementPrivacyPolicyDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Collects 3 tagged views. Index 0 is the root ConstraintLayout, which this class keeps in
     * rootLayout because the base class has no field for it.
     */
    public ElementPrivacyPolicyDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ElementPrivacyPolicyDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot: the agreed ObservableBoolean registered as slot 0.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.checkBox.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 alone runs every block in executeBindings, because each mask tested there
            // includes it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        // Only slot 0, the agreed ObservableBoolean, is registered; any other slot returns false.
        switch (localFieldId) {
        case 0 :
            return onCheckedFieldChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onCheckedFieldChanged(androidx.databinding.ObservableBoolean CheckedField, int fieldId) {
        switch (fieldId) {
            // ObservableBoolean.set sends a whole-object change, which marks bit 0x1 so only the
            // checkbox state is refreshed.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The element arrives under BR.element and is routed to setPrivacyPolicyElement.
        if (BR.handler == variableId) {
            setHandler((FeedbackElementHandler) variable);
        }
        else if (BR.element == variableId) {
            setPrivacyPolicyElement((PrivacyPolicyElement) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPrivacyPolicyElement(@Nullable PrivacyPolicyElement Element) {
        this.element = Element;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.element);
        super.requestRebind();
    }
    public void setHandler(@Nullable FeedbackElementHandler Handler) {
        this.handler = Handler;
        // The handler is one of the inputs to the policy text, so bit 0x2 makes the next pass
        // rebuild that text.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so changes made during the pass are
            // kept for the next one.
            mDirtyFlags = 0;
        }
        com.ixlalor.community.library.feedback.fragment.FeedbackElementHandler handler = this.handler;
        boolean holderElementCheckedGet = false;
        androidx.databinding.ObservableBoolean elementChecked = null;
        java.lang.String elementContent = null;
        java.lang.String elementFirstLinkText = null;
        java.lang.String elementSecondLinkText = null;
        java.lang.String elementFirstLinkUrl = null;
        java.lang.String elementSecondLinkUrl = null;
        java.lang.String elementFirstLinkTitle = null;
        java.lang.String elementSecondLinkTitle = null;
        com.ixlalor.community.library.feedback.entity.elements.PrivacyPolicyElement element = this.element;

        // 0xf is every bit: agreement 0x1, handler 0x2, element 0x4 and full refresh 0x8.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd covers agreement, element and full refresh. With no element or no agreed field,
            // the box is unchecked.
            if ((dirtyFlags & 0xdL) != 0) {
                if (element != null) {
                    elementChecked = element.getAgreed();
                }
                // Re-registering slot 0 follows the current agreed field, so a replaced element's
                // field no longer triggers rebinds.
                com.ixlalor.community.library.ElementPrivacyPolicyDataBindingImpl.this.updateRegistration(0, elementChecked);
                if (elementChecked != null) {
                    holderElementCheckedGet = elementChecked.get();
                }
            }

            // 0xe covers handler, element and full refresh, the inputs of the policy text.
            if ((dirtyFlags & 0xeL) != 0) {

                if (element != null) {
                    elementSecondLinkTitle = element.getSecondLinkTitle();
                    elementFirstLinkUrl = element.getFirstLinkUrl();
                    elementSecondLinkUrl = element.getSecondLinkUrl();
                    elementSecondLinkText = element.getSecondLinkText();
                    elementContent = element.getContent();
                    elementFirstLinkTitle = element.getFirstLinkTitle();
                    elementFirstLinkText = element.getFirstLinkText();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, holderElementCheckedGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener is attached only on a full refresh, so it is not added again on later
            // passes.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox,
                    (android.widget.CompoundButton.OnCheckedChangeListener)null,
                mCheckedChangedListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The content, the two link texts, the two URLs, the two titles and the handler go to
            // setPrivacyPolicyText together. With a null element all seven strings are null.
            com.ixlalor.community.library.util.AttachmentUtilKtKt.setPrivacyPolicyText(this.textView, elementContent, elementFirstLinkText, elementSecondLinkText, handler, elementFirstLinkUrl, elementSecondLinkUrl, elementFirstLinkTitle, elementSecondLinkTitle);
        }
    }
    /**
     * The bits are 0x1 for the agreed field, 0x2 for the handler, 0x4 for the element and 0x8 for
     * a full refresh. The constructor's invalidateAll replaces the all-ones start value with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Copies the checkbox state into the element's agreed field, and skips the write when the
     * element or that field is null. The set then raises bit 0x1 through slot 0.
     */
    private androidx.databinding.InverseBindingListener mCheckedChangedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of element.checked
            //         is element.checked.set((boolean) callbackArg_0)
            boolean callbackArg_0 = checkBox.isChecked();
            com.ixlalor.community.library.feedback.entity.elements.PrivacyPolicyElement element = ElementPrivacyPolicyDataBindingImpl.this.element;
            androidx.databinding.ObservableBoolean elementChecked = null;
            boolean elementJavaLangObjectNull = false;
            boolean elementCheckedJavaLangObjectNull = false;

            elementJavaLangObjectNull = (element) != (null);
            if (elementJavaLangObjectNull) {

                elementChecked = element.getAgreed();

                elementCheckedJavaLangObjectNull = (elementChecked) != (null);
                if (elementCheckedJavaLangObjectNull) {

                    elementChecked.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };

}
