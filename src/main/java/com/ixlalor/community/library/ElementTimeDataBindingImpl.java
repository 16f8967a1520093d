/*
 * Binds a TimeElement to a row with a tappable time input, a hint and a label, using two-way
 * binding between the input's text and the element's displayText observable. Element changes and
 * displayText notifications set bits in mDirtyFlags. executeBindings then reads the element,
 * re-registers displayText as local field 0, and pushes text, hint and visibility to the views.
 * When the input's text changes, an inverse listener writes it back into displayText. A click on
 * the input asks the element to open its date picker.
 */
package com.ixlalor.community.library;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixlalor.community.library.feedback.entity.elements.TimeElement;
import com.ixlalor.community.library.feedback.fragment.FeedbackElementHandler;
import com.ixlalor.community.library.generated.callback.OnClickListener;

public class ElementTimeDataBindingImpl extends ElementTimeDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * This is the inverse half of the two-way binding: it copies the input's current text into
     * element.displayText. That set notifies field 0, which marks bit 0x1 and rebinds. The
     * adapter's setText then skips text equal to what is already shown, ending the round trip.
     */
    private InverseBindingListener timeInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of element.displayText
            // Element != null
            boolean ElementJavaLangObjectNull = false;
            // Element
            TimeElement Element = element;
            // Element.displayText != null
            boolean ElementDisplayTextJavaLangObjectNull = false;
            // Element.displayText
            ObservableField<String> ElementDisplayText = null;
            // value reads
            // read the text of timeInput
            String timeInputText = TextViewBindingAdapter.getTextString(timeInput);



            // read Element != null
            ElementJavaLangObjectNull = (Element) != (null);
            // With no element, or an element without displayText, the typed text is dropped and
            // nothing is stored.
            if (ElementJavaLangObjectNull) {

                // read Element.displayText
                ElementDisplayText = Element.getDisplayText();
                // read Element.displayText != null
                ElementDisplayTextJavaLangObjectNull = (ElementDisplayText) != (null);
                if (ElementDisplayTextJavaLangObjectNull) {

                    ElementDisplayText.set(((String) (timeInputText)));
                }
            }
        }
    };
    /**
     * Bit meanings: 0x1 means displayText changed, 0x4 means the element was replaced and 0x8
     * means a full rebind. 0x10 and 0x20 appear only on the local copy in executeBindings. The
     * constructor's invalidateAll replaces -1 with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ElementTimeDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: slot 0 is the root LinearLayout, then 1 is the label, 2 the hint and 3 the
        // input, as cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ElementTimeDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timeInput.setTag(null);
        this.timeHintView.setTag(null);
        this.timeLabelView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in every mask tested in executeBindings (0xd, 0xc and 0x8), so the other bits
            // are not needed.
            mDirtyFlags = 0x8L;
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
        if (BR.handler == variableId) {
            setHandler((FeedbackElementHandler) variable);
        }
        else if (BR.timeElement == variableId) {
            // The id matched here is timeElement, not element, and it is the same id setElement
            // notifies.
            setElement((TimeElement) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setElement(@Nullable TimeElement Element) {
        this.element = Element;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.timeElement);
        super.requestRebind();
    }

    public void setHandler(@Nullable FeedbackElementHandler Handler) {
        // Stores the handler without setting a dirty bit or requesting a rebind; executeBindings
        // does not read it.
        this.handler = Handler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeElementDisplayText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeElementDisplayText(ObservableField<String> ElementDisplayText, int fieldId) {
        // Only BR._all marks the flag, and returning true makes the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TimeElement element = this.element;
        String elementDisplayTextGet = null;
        String elementDescription = null;
        String elementTimeValue = null;
        ObservableField<String> ElementDisplayText = null;
        int elementDisplayTextGetIsEmptyViewINVISIBLEViewVISIBLE = 0;
        boolean elementDisplayTextGetIsEmpty = false;

        // Example: typing sets displayText, leaving the flags at 0x1. That passes 0xd but not 0xc,
        // so only the input text and hint visibility are refreshed, while the label and
        // description stay as they were.
        if ((dirtyFlags & 0xdL) != 0) {



            if ((dirtyFlags & 0xcL) != 0) {

                if (element != null) {
                    // read element.timeValue
                    elementTimeValue = element.getTimeValue();
                    // read element.description
                    elementDescription = element.getDescription();
                }
            }

            // displayText is re-read and re-registered on every pass that gets this far. After
            // setElement the observer follows the new element's field, and with a null element it
            // is removed.
            if (element != null) {
                // read element.displayText
                ElementDisplayText = element.getDisplayText();
            }
            updateRegistration(0, ElementDisplayText);

            if (ElementDisplayText != null) {
                // read element.displayText.get()
                elementDisplayTextGet = ElementDisplayText.get();
            }


            // read TextUtils.isEmpty(element.displayText.get())
            elementDisplayTextGetIsEmpty = TextUtils.isEmpty(elementDisplayTextGet);
            if ((dirtyFlags & 0xdL) != 0) {
                if (elementDisplayTextGetIsEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // read TextUtils.isEmpty(element.displayText.get()) ? View.INVISIBLE : View.VISIBLE
            elementDisplayTextGetIsEmptyViewINVISIBLEViewVISIBLE = ((elementDisplayTextGetIsEmpty) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        // The description feeds both the input's own hint and the separate hint view, and
        // timeValue feeds the label. None of these are observable, so they refresh only on
        // setElement or a full rebind.
        if ((dirtyFlags & 0xcL) != 0) {

            this.timeInput.setHint(elementDescription);
            TextViewBindingAdapter.setText(this.timeHintView, elementDescription);
            TextViewBindingAdapter.setText(this.timeLabelView, elementTimeValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The click listener and text watcher are hooked up only on the constructor's full
            // rebind. The watcher's last argument is the inverse listener above, so every text
            // change is written back.
            this.timeInput.setOnClickListener(mCallback1);
            TextViewBindingAdapter.setTextWatcher(this.timeInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, timeInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.timeInput, elementDisplayTextGet);
            // While the input is empty, the description appears only as its hint and timeHintView
            // is INVISIBLE but still takes up its space. Once text is present, the text covers the
            // hint and timeHintView shows the description instead.
            this.timeHintView.setVisibility(elementDisplayTextGetIsEmptyViewINVISIBLEViewVISIBLE);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // Element
        TimeElement Element = element;
        // Element != null
        boolean ElementJavaLangObjectNull = false;



        // The element was read once above, so the check and the call use the same instance. With a
        // single listener, sourceId never needs to be inspected.
        ElementJavaLangObjectNull = (Element) != (null);
        if (ElementJavaLangObjectNull) {


            Element.openDatePicker();
        }
    }
}
