/*
 * Binds an app-selector element to a layout that has a title label and an app-name text view, and
 * forwards taps on the app-name view to the handler's selectApp. Setters and observable changes
 * only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those
 * bits, re-reads the element, and updates only the views those bits affect. The element's
 * selected-app ObservableField is watched through local slot 0, so picking an app refreshes the
 * views without the element being set again.
 */
package com.ixlalor.community.library;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.community.library.feedback.entity.AppInfo;
import com.ixlalor.community.library.feedback.entity.elements.AppSelectorElement;
import com.ixlalor.community.library.feedback.fragment.FeedbackElementHandler;
import com.ixlalor.community.library.generated.callback.OnClickListener;

public class ElementAppSelectorDataBindingImpl extends ElementAppSelectorDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // OnClickListener Callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback0;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ElementAppSelectorDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's three views into an array that the private constructor
        // unpacks by the casts: index 0 is the root LinearLayout, 1 the title view and 2 the
        // app-name view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ElementAppSelectorDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only slot 0, the selected-app field, is
        // used.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.titleView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.appNameView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback0 = new OnClickListener(this, 1);
        // The 0x8 bit set here is the only bit that attaches mCallback0 to the app-name view, so
        // the first bind both fills the text and wires the click.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone matches every mask in executeBindings
                // (0xd, 0xc and 0x8) and so stands for all inputs. It also replaces the -1 start
                // value, which kept hasPendingBindings true while the object was being built.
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
        // Unknown variable ids return false so the caller can tell that the variable is not part
        // of this layout. A value of the wrong type throws ClassCastException at the cast.
        if (BR.handler == variableId) {
            setHandler((FeedbackElementHandler) variable);
        }
        else if (BR.element == variableId) {
            setElement((AppSelectorElement) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setElement(@Nullable AppSelectorElement Element) {
        this.appSelectorElement = Element;
        synchronized(this) {
            // Bit 0x4 lies in both the 0xd and 0xc masks, so a new element re-reads the selected
            // app, the title and the hint.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.element);
        super.requestRebind();
    }
    public void setHandler(@Nullable FeedbackElementHandler Handler) {
        this.handler = Handler;
        synchronized(this) {
            // Bit 0x2 lies in none of the executeBindings masks, so a new handler changes no view;
            // it is only read when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the selected-app field registered in executeBindings. No other slot
                // exists here, so any other id reports no change.
                return onChangeAppInfo((androidx.databinding.ObservableField<AppInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppInfo(androidx.databinding.ObservableField<AppInfo> AppInfo, int fieldId) {
        // Only a whole-object notification (BR._all) counts. Bit 0x1 then re-runs the selected-app
        // steps (mask 0xd) but not the title steps (mask 0xc).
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
        // Taking and clearing the flags under the lock means a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppSelectorElement element = appSelectorElement;
        java.lang.String elementLabel = null;
        androidx.databinding.ObservableField<AppInfo> elementAppInfo = null;
        AppInfo elementAppInfoGet = null;
        boolean hasAppInfo = false;
        int nameVisibility = 0;
        int labelVisibility = 0;
        java.lang.String elementAppInfoGetName = null;

        // Bits: 0x1 means the selected app changed, 0x2 the handler was set, 0x4 the element was
        // set and 0x8 a full invalidate. Bits 0x10 to 0x80 exist only in the local copy and record
        // which branch each condition took. For example, picking a new app sets only 0x1: this
        // block runs, the 0xc blocks are skipped, and the title text and hint stay as they were.
        if ((dirtyFlags & 0xdL) != 0) {

                if (element != null) {
                    // read element.appInfo
                    elementAppInfo = element.getSelectedApp();
                }
                // Moves the slot-0 listener to the current selected-app field, so a new element's
                // field is watched in place of the old one.
                updateRegistration(0, elementAppInfo);

                if (elementAppInfo != null) {
                    // read element.appInfo.get()
                    elementAppInfoGet = elementAppInfo.get();
                }

                if (elementAppInfoGet != null) {
                    // read element.appInfo.get().name
                    elementAppInfoGetName = elementAppInfoGet.getAppName();
                }

                // read element.appInfo.get() != null
                hasAppInfo = (elementAppInfoGet) != (null);
            // Adds 0x80 when an app is selected and 0x40 when none is; only 0x80 leads on to
            // testing the name for emptiness.
            if((dirtyFlags & 0xdL) != 0) {
                if(hasAppInfo) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (element != null) {
                    // read element.title
                    elementLabel = element.getTitle();
                }
            }
        }
        // Example: with an app selected whose name is empty, nameEmpty is true and nameVisibility
        // becomes INVISIBLE. With no app selected this block is skipped and nameVisibility stays 0
        // (VISIBLE), but the label takes INVISIBLE through the hasAppInfo test.
        if ((dirtyFlags & 0x80L) != 0) {
                boolean nameEmpty = android.text.TextUtils.isEmpty(elementAppInfoGetName);
            if((dirtyFlags & 0x80L) != 0) {
                if(nameEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                nameVisibility = nameEmpty ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0xdL) != 0) {
                // the label is only shown once an app with a name is selected
                labelVisibility = hasAppInfo ? nameVisibility : android.view.View.INVISIBLE;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, elementLabel);
            // The title also serves as the app-name view's hint, which shows while that view has
            // no text.
            this.appNameView.setHint(elementLabel);
        }
        if ((dirtyFlags & 0xdL) != 0) {

                this.titleView.setVisibility(labelVisibility);
                // With no app selected the name is null, so the view is left without text and the
                // title hint shows.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appNameView, elementAppInfoGetName);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full invalidate, since mCallback0 is final and never changes.
            this.appNameView.setOnClickListener(mCallback0);
        }
    }

    /**
     * Reads handler once into a local, so a concurrent setHandler cannot null it between the
     * check and the call; a click with no handler does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        FeedbackElementHandler handler = this.handler;

        // sourceId is not checked, because this binding creates only one callback (id 1).
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {

            handler.selectApp();
        }
    }
}
