/*
 * Fills an attachment element layout: the label shows the element's observable hint text and the
 * list receives the element's observable attachment list. Setting the element, or a change in
 * either observable, sets a bit in mDirtyFlags and schedules a rebind. executeBindings then takes
 * the bits and refreshes only the affected view. The hint and the attachment list are watched
 * through local slots 0 and 1, so edits to them update the views without the element being set
 * again.
 */
package com.ixlalor.community.library;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.community.library.feedback.entity.elements.AttachmentElement;
import com.ixlalor.community.library.feedback.fragment.FeedbackElementHandler;

public class ElementAttachmentDataBindingImpl extends ElementAttachmentDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public ElementAttachmentDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ElementAttachmentDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observed local fields: slot 0 for the hint text and slot 1 for the
        // attachment list. The bindings array holds the root at 0, the label at 1 and the list at
        // 2.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.attachmentList.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone matches every executeBindings mask (0x1b, 0x19 and 0x1a), so it
                // stands for a full refresh.
                mDirtyFlags = 0x10L;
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
        else if (BR.attachmentElement == variableId) {
            setElement((AttachmentElement) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setElement(@Nullable AttachmentElement Element) {
        this.mElement = Element;
        synchronized(this) {
            // Bit 0x8 lies in all three masks, so a new element re-reads both the hint and the
            // attachment list.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.attachmentElement);
        super.requestRebind();
    }
    public void setHandler(@Nullable FeedbackElementHandler Handler) {
        // Sets no dirty bit and requests no rebind, since no view here reads the handler.
        this.mHandler = Handler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the hint field and slot 1 the attachment list, matching the
                // updateRegistration calls in executeBindings.
                return onChangeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeAttachments((androidx.databinding.ObservableArrayList<com.ixlalor.community.library.feedback.entity.elements.IAttachment>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeText(androidx.databinding.ObservableField<java.lang.String> Text, int fieldId) {
        // Only a whole-object notification (BR._all) marks the label stale, through bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAttachments(androidx.databinding.ObservableArrayList<com.ixlalor.community.library.feedback.entity.elements.IAttachment> Attachments, int fieldId) {
        // Likewise, only BR._all marks the list stale, through bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        java.lang.String elementTextGet = null;
        com.ixlalor.community.library.feedback.entity.elements.AttachmentElement element = mElement;
        androidx.databinding.ObservableArrayList<com.ixlalor.community.library.feedback.entity.elements.IAttachment> elementAttachments = null;
        androidx.databinding.ObservableField<java.lang.String> elementText = null;

        // Bits: 0x1 means the hint changed, 0x2 the attachments changed, 0x8 the element was set
        // and 0x10 a full refresh. Example: adding an attachment sets 0x2, so 0x1b and 0x1a match
        // but 0x19 does not. The list is then re-read and pushed while the label is left alone.
        if ((dirtyFlags & 0x1bL) != 0) {

                if ((dirtyFlags & 0x19L) != 0) {

                        if (element != null) {
                            // read element.text
                            elementText = element.getHint();
                        }
                        // Points slot 0 at the current hint field so its later changes reach
                        // onChangeText.
                        updateRegistration(0, elementText);

                        if (elementText != null) {
                            // read element.text.get()
                            elementTextGet = elementText.get();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (element != null) {
                            // read element.attachments
                            elementAttachments = element.getAttachments();
                        }
                        // Points slot 1 at the current attachment list so its changes reach
                        // onChangeAttachments.
                        updateRegistration(1, elementAttachments);
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // A null element leaves elementAttachments null, and that null is passed on as it is.
            com.ixlalor.community.library.util.AttachmentUtilKtKt.setAttachments(this.attachmentList, elementAttachments);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, elementTextGet);
        }
    }
}
