/*
 * Binds a state view in which an int state picks which of three views is visible, and sends clicks
 * from two views to the retry listener. Setters record dirty bits under the object lock and
 * request a rebind; executeBindings takes and clears the bits and applies only the affected work.
 * The bits are 0x1 retry listener, 0x2 state and 0x4 full rebind. No observable fields are
 * registered, so onFieldChange never marks anything.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.common.ui.R;

public class LoadingStateBindingImpl extends LoadingViewBinding2 implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps the loading_view and textView ids to binding slots 4 and 5 of the six slots that
     * mapBindings fills.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.loading_view, 4);
        VIEW_IDS.put(R.id.textView, 5);
    }

    @NonNull
    private final LinearLayout contentLayout;
    @Nullable
    private final android.view.View.OnClickListener firstClickListener;
    @Nullable
    private final android.view.View.OnClickListener secondClickListener;

    private long dirtyFlags = -1L;

    public LoadingStateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }

    private LoadingStateBindingImpl(DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // Local field count 0, so nothing is observed. Slots 1, 2, 0, 4 and 5 go to the base
        // class; slot 3, the LinearLayout, is kept here as contentLayout.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.FrameLayout) bindings[0]
                , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[4]
                , (android.widget.TextView) bindings[5]
        );
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.loadingFrame.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[3];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 mark which view was clicked; both cases in _internalCallbackOnClick
        // call the same retry listener.
        this.firstClickListener = new BindingClickListener(this, 1);
        this.secondClickListener = new BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        switch (sourceId) {
            case 1: {
                // The listener is read at click time, so a listener set after binding takes effect
                // without a rebind.
                View.OnClickListener retryListener = this.retryListener;
                CommunityExtensionsKt.dispatchClick(view, retryListener);
                return;
            }
            case 2: {
                View.OnClickListener retryListener = this.retryListener;
                CommunityExtensionsKt.dispatchClick(view, retryListener);
                return;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits with 0x4, which both masks in executeBindings include, so
            // every view is set again.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLoadingState(int LoadingState) {
        this.mLoadingState = LoadingState;
        synchronized (this) {
            // Bit 0x2 is in mask 0x6, so a new state recomputes all three visibilities but leaves
            // the click listeners alone.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR5.loadingState);
        super.requestRebind();
    }

    @Override
    public void setRetryListener(@Nullable android.view.View.OnClickListener RetryListener) {
        this.retryListener = RetryListener;
        synchronized (this) {
            // Bit 0x1 is in no mask, so setting the listener redraws nothing; clicks read the
            // field directly.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR5.retryListener);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than the two handled here returns false.
        boolean variableSet = true;
        if (BR5.retryListener == variableId) {
            setRetryListener((android.view.View.OnClickListener) variable);
        } else if (BR5.loadingState == variableId) {
            // Casting an Object to int unboxes an Integer: a null value throws
            // NullPointerException and a non-Integer value throws ClassCastException.
            setLoadingState((int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags under the lock keeps any bit that a setter sets during
            // binding for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int loadingState = this.mLoadingState;
        int loadingViewVISIBLELoadingStateLOADINGViewGONELoadingStateLOADING = 0;
        int errorViewVISIBLELoadingStateFAILEDViewGONELoadingStateFAILED = 0;
        int emptyViewVISIBLELoadingStateIDLEViewGONELoadingStateIDLE = 0;
        boolean loadingStateLOADING = false;
        boolean loadingStateFAILED = false;
        boolean loadingStateIDLE = false;

        // Example: state 2 makes only the FAILED test true, so firstButton and secondButton go
        // GONE and contentLayout goes VISIBLE; a value such as 3 matches no test and hides all
        // three.
        if ((dirtyFlags & 0x6L) != 0) {
            // state 1 shows the first button, 2 the content layout, 0 the second button
            loadingStateLOADING = (loadingState) == (1);
            loadingStateFAILED = (loadingState) == (2);
            loadingStateIDLE = (loadingState) == (0);
            if ((dirtyFlags & 0x6L) != 0) {
                if (loadingStateLOADING) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (loadingStateFAILED) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (loadingStateIDLE) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            loadingViewVISIBLELoadingStateLOADINGViewGONELoadingStateLOADING = ((loadingStateLOADING) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            errorViewVISIBLELoadingStateFAILEDViewGONELoadingStateFAILED = ((loadingStateFAILED) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            emptyViewVISIBLELoadingStateIDLEViewGONELoadingStateIDLE = ((loadingStateIDLE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The two listener objects never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.firstButton.setOnClickListener(this.firstClickListener);
            this.secondButton.setOnClickListener(this.secondClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.firstButton.setVisibility(loadingViewVISIBLELoadingStateLOADINGViewGONELoadingStateLOADING);
            this.secondButton.setVisibility(emptyViewVISIBLELoadingStateIDLEViewGONELoadingStateIDLE);
            this.contentLayout.setVisibility(errorViewVISIBLELoadingStateFAILEDViewGONELoadingStateFAILED);
        }
    }
}
