/*
 * Binds a joined-circles row whose root layout, when clicked, calls jumpToMyJoinCirclePage on the
 * current CirclePlazaNavigator. The four child views are only located by id and handed to the base
 * class; no value is bound to them. The click listener is installed during the first bind and
 * reads the navigator at click time, so a later navigator needs no view update.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class JoinedCircleItemBinding extends JoinedCircleItemBaseBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Fixed slots 1 to 4 for the child views; slot 0 is the root.
        sViewsWithIds.put(com.oplus.community.common.ui.R.id.ifv_view_circles, 1);
        sViewsWithIds.put(com.oplus.community.common.ui.R.id.tv_arrow, 2);
        sViewsWithIds.put(com.oplus.community.common.ui.R.id.tv_label, 3);
        sViewsWithIds.put(com.oplus.community.common.ui.R.id.tv_user_name, 4);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Created once in the constructor with source id 1 and this binding as its ClickCallback,
     * whose _internalCallbackOnClick handles the click.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    public JoinedCircleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private JoinedCircleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable slots, so onFieldChange has nothing to track.
        super(bindingComponent, root, 0
            , (ImageFilterView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        // Must follow creating mCallback1, since the first bind installs that listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit executeBindings tests.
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
        if (BR5.handler == variableId) {
            // The handler id maps to setViewModel, so the navigator lands in mViewModel.
            setViewModel((CirclePlazaNavigator) variable);
        }
        else if (BR5.position == variableId) {
            setPosition((Integer) variable);
        }
        else if (BR5.item == variableId) {
            setCircleData((CircleItemUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stored only, with no dirty bit or rebind, since executeBindings never reads the circle data
     * or the position.
     */
    public void setCircleData(@Nullable CircleItemUiModel CircleData) {
        this.mCircleData = CircleData;
    }
    public void setViewModel(@Nullable CirclePlazaNavigator ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 requests a rebind, but executeBindings acts only on 0x8, so no view changes;
            // clicks read the new navigator directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR5.handler);
        super.requestRebind();
    }
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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

        // Set once per full invalidation; rebinds from setViewModel skip it.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        CirclePlazaNavigator viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // A null navigator makes the click do nothing; sourceId is not checked since there is one
        // callback.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.jumpToMyJoinCirclePage();
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
