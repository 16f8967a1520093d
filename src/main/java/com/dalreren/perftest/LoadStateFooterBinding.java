/*
 * Binds a paging load-state view model to a footer made of a progress container, an error
 * container and a retry button. It sets the visibility of the error container and the retry button
 * by the view model's runtime type. Setting the view model sets bit 0x1 and invalidateAll sets
 * 0x2; executeBindings acts when either bit is present. The flags are copied and cleared under
 * synchronized(this) before any view is touched. The progress indicator is located through
 * sViewsWithIds rather than a binding tag.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.common.ui.R;

public class LoadStateFooterBinding extends CommonLoadStateBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the progress bar's id to binding slot 3, so mapBindings places it at bindings[3];
        // slots 0 to 2 come from tagged views.
        sViewsWithIds.put(R.id.progressBar, 3);
    }
    @NonNull
    private final android.widget.FrameLayout mProgressContainer;
    @NonNull
    private final android.widget.LinearLayout mErrorContainer;

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LoadStateFooterBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // Four slots: 0 is the progress FrameLayout, 1 the error LinearLayout, 2 the retry Button
        // and 3 the progress indicator.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }
    private LoadStateFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[3]
            , (android.widget.Button) bindings[2]
        );
        this.mProgressContainer = (android.widget.FrameLayout) bindings[0];
        // Clears the tags data binding used to find these views.
        this.mProgressContainer.setTag(null);
        this.mErrorContainer = (android.widget.LinearLayout) bindings[1];
        this.mErrorContainer.setTag(null);
        this.retryButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any dirty bit remains; executeBindings resets the bits to
        // zero.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts only CommonBR.viewModel; any other id returns false and leaves state unchanged.
        // A value of another type throws ClassCastException from the cast.
        boolean variableSet = true;
        if (CommonBR.viewModel == variableId) {
            setViewModel((androidx.paging.b) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable androidx.paging.b ViewModel) {
        this.viewModel = ViewModel;
        // Bit 0x1 marks a new view model; the rebind request schedules executeBindings.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(CommonBR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.paging.b viewModel = this.viewModel;
        int viewModelErrorContainerAndroidVisibilityVISIBLEViewGONE = 0;
        int viewModelRetryButtonAndroidVisibilityVISIBLERetryButtView = 0;
        boolean viewModelErrorBoolean1 = false;
        boolean viewModelErrorBoolean1RetryButtViewModelErrorBoolean1RetryButtViewMod = false;

        // Visibility is decided by instanceof alone. For a b_2 instance the error container is
        // VISIBLE, for an a_2 instance the retry button is VISIBLE, and otherwise each is GONE. A
        // null view model fails both checks, so both views become GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            // read viewModel instanceof androidx.paging.b$b_2
            viewModelErrorBoolean1 = viewModel instanceof androidx.paging.b.b_2;
            // read viewModel instanceof androidx.paging.b$a_2
            viewModelErrorBoolean1RetryButtViewModelErrorBoolean1RetryButtViewMod = (viewModel) instanceof androidx.paging.b.a_2;
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelErrorBoolean1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelErrorBoolean1RetryButtViewModelErrorBoolean1RetryButtViewMod) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read viewModel instanceof androidx.paging.b$b_2 ? View.VISIBLE : View.GONE
                viewModelErrorContainerAndroidVisibilityVISIBLEViewGONE = ((viewModelErrorBoolean1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel instanceof androidx.paging.b$a_2 ? View.VISIBLE : View.GONE
                viewModelRetryButtonAndroidVisibilityVISIBLERetryButtView = ((viewModelErrorBoolean1RetryButtViewModelErrorBoolean1RetryButtViewMod) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Only the error container and the retry button are updated; the progress container and
        // the indicator are not changed here.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mErrorContainer.setVisibility(viewModelErrorContainerAndroidVisibilityVISIBLEViewGONE);
            this.retryButton.setVisibility(viewModelRetryButtonAndroidVisibilityVISIBLERetryButtView);
        }
    }
}
