/*
 * Binds the submit section of a feedback form to a SubmitElement. It keeps the submit button's
 * enabled state and label, and the back button's visibility, in step with the element, and routes
 * clicks from four views to element methods. Setters and observable callbacks OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose inputs changed. The element's progressVisible and
 * attachmentInfo observables are registered as local fields 0 and 1 during each pass, so their
 * changes come back in through onFieldChange.
 */
package com.ixlalor.community.library;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixlalor.community.library.feedback.entity.elements.SubmitElement;
import com.ixlalor.community.library.feedback.fragment.FeedbackElementHandler;
import com.ixlalor.community.library.generated.callback.OnClickListener;
import com.ixlalor.lib.widget.button.OPButton;

public class ElementSubmitDataBindingImpl extends ElementSubmitDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 0 to 4 of the ten-slot array that mapBindings fills hold the root and four tagged
        // views. These ids place the untagged views in slots 5 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photo_info, 5);
        sViewsWithIds.put(R.id.action_photo, 6);
        sViewsWithIds.put(R.id.tv_photo_info, 7);
        sViewsWithIds.put(R.id.log_info, 8);
        sViewsWithIds.put(R.id.tv_log_info, 9);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Bit meanings: 0x1 means progressVisible changed, 0x2 means attachmentInfo changed, 0x8 means
     * the element was replaced and 0x10 means a full rebind. 0x20 and 0x40 are only ever set on
     * the local copy inside executeBindings. The -1 start value is replaced by 0x10 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ElementSubmitDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans the inflated layout into ten view slots, which the private constructor below casts
        // and hands to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ElementSubmitDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable fields, matching ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
                , (ImageView) bindings[6]
                , (OPButton) bindings[4]
                , (ImageButton) bindings[3]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
        );
        // Clears the binding tags that mapBindings used to locate these views.
        this.imageView.setTag(null);
        this.imageView2.setTag(null);
        this.submitButton.setTag(null);
        this.backButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 4);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        // Schedules the first binding pass with only 0x10 set, which is enough to run every block
        // in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR is enough, because 0x10 is part of every mask tested in
            // executeBindings (0x1b, 0x19, 0x1a, 0x18 and 0x10).
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flags, and again
            // after any element change or observable notification.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than handler and element, telling the caller the variable
        // was not accepted here.
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((FeedbackElementHandler) variable);
        } else if (BR.element == variableId) {
            setSubmitElement((SubmitElement) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSubmitElement(@Nullable SubmitElement Element) {
        this.submitElement = Element;
        synchronized (this) {
            // 0x8 is in the 0x19, 0x1a and 0x18 masks, so a new element causes progressVisible,
            // attachmentInfo and description all to be re-read on the next pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.element);
        super.requestRebind();
    }

    public void setHandler(@Nullable FeedbackElementHandler Handler) {
        // Only stores the handler: no dirty bit is set, no rebind is requested and executeBindings
        // never reads it.
        this.handler = Handler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class the change matters, after which it schedules a
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeElementProgressVisible((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeElementAttachmentInfo((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeElementProgressVisible(ObservableBoolean ElementProgressVisible, int fieldId) {
        // Only a whole-object notification (BR._all) marks the flag. A notification with any other
        // field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeElementAttachmentInfo(ObservableField<String> ElementAttachmentInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means that changes arriving during
            // the pass set fresh bits and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean ElementProgressVisible = null;
        String ElementAttachmentInfoGet = null;
        SubmitElement Element = submitElement;
        String elementDescription = null;
        boolean elementDescriptionIsEmpty = false;
        int elementDescriptionIsEmptyViewGONEViewVISIBLE = 0;
        ObservableField<String> ElementAttachmentInfo = null;
        boolean ElementProgressVisibleGet = false;

        // 0x1b is the union of 0x19 and 0x1a, so this outer check only skips both inner blocks
        // together.
        if ((dirtyFlags & 0x1bL) != 0) {



            // Example: a progressVisible change alone leaves the flags at 0x1. That passes 0x19
            // but not 0x1a, so only the enabled state is refreshed and attachmentInfo is not
            // re-read.
            if ((dirtyFlags & 0x19L) != 0) {

                if (Element != null) {
                    // read Element.progressVisible
                    ElementProgressVisible = Element.getProgressVisible();
                }
                // Registering here, even with null, moves the observer to whatever observable the
                // current element holds, so a replaced element's old observable stops triggering
                // rebinds.
                updateRegistration(0, ElementProgressVisible);

                if (ElementProgressVisible != null) {
                    // read Element.progressVisible.get()
                    ElementProgressVisibleGet = ElementProgressVisible.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (Element != null) {
                    // read Element.attachmentInfo
                    ElementAttachmentInfo = Element.getAttachmentInfo();
                }
                updateRegistration(1, ElementAttachmentInfo);

                if (ElementAttachmentInfo != null) {
                    // read Element.attachmentInfo.get()
                    ElementAttachmentInfoGet = ElementAttachmentInfo.get();
                }
            }
        }
        // The description has no observable, so it is re-read only when the element is replaced or
        // on a full rebind. Changing it on the same element leaves the view unchanged until one of
        // those happens.
        if ((dirtyFlags & 0x18L) != 0) {

            if (Element != null) {
                // read Element.description
                elementDescription = Element.getDescription();
            }


            // read TextUtils.isEmpty(Element.description)
            elementDescriptionIsEmpty = TextUtils.isEmpty(elementDescription);
            if ((dirtyFlags & 0x18L) != 0) {
                if (elementDescriptionIsEmpty) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }


            // read TextUtils.isEmpty(Element.description) ? View.GONE : View.VISIBLE
            elementDescriptionIsEmptyViewGONEViewVISIBLE = ((elementDescriptionIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // Only a full rebind attaches the click listeners. Because clicks read submitElement when
        // they happen, the same listeners keep working after the element is replaced.
        if ((dirtyFlags & 0x10L) != 0) {

            this.imageView.setOnClickListener(mCallback2);
            this.imageView2.setOnClickListener(mCallback1);
            this.submitButton.setOnClickListener(mCallback4);
            this.backButton.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The button is disabled exactly while progressVisible is true, and enabled when the
            // element or its field is null.
            this.submitButton.setEnabled(!ElementProgressVisibleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The attachment info becomes the submit button's label. The adapter receives null
            // when the element or its field is null.
            TextViewBindingAdapter.setText(this.submitButton, ElementAttachmentInfoGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // A null or empty description hides backButton completely (GONE) rather than keeping its
            // space.
            this.backButton.setVisibility(elementDescriptionIsEmptyViewGONEViewVISIBLE);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // Element != null
        boolean ElementJavaLangObjectNull = false;
        // Element
        SubmitElement Element = submitElement;


        // The element was read once above, so the null check and the call in each case use the
        // same instance even if setSubmitElement runs meanwhile.
        switch (sourceId) {
            // Source ids follow the constructor wiring: 1 imageView2, 2 imageView, 3 backButton, 4
            // submitButton. A click does nothing while no element is set.
            case 1: {
                ElementJavaLangObjectNull = (Element) != (null);
                if (ElementJavaLangObjectNull) {


                    Element.clearPhotoAttachment();
                }
                break;
            }
            case 2: {
                ElementJavaLangObjectNull = (Element) != (null);
                if (ElementJavaLangObjectNull) {


                    Element.clearLogAttachment();
                }
                break;
            }
            case 3: {
                ElementJavaLangObjectNull = (Element) != (null);
                if (ElementJavaLangObjectNull) {


                    Element.submit();
                }
                break;
            }
            case 4: {
                ElementJavaLangObjectNull = (Element) != (null);
                if (ElementJavaLangObjectNull) {


                    Element.onStop();
                }
                break;
            }
        }
    }
}
