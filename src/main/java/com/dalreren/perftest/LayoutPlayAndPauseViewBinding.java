package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/layout_play_and_pause_view, in the form the data-binding compiler generates: slot 0 the
 * play icon, slot 1 the pause icon; state 0 (paused) shows the play icon, any other state the pause icon.
 */
public class LayoutPlayAndPauseViewBinding extends PlayAndPauseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public LayoutPlayAndPauseViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutPlayAndPauseViewBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 1, (ImageView) bindings[0], (ImageView) bindings[1]);
        this.iconPlay.setTag(null);
        this.iconPause.setTag(null);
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPlayState(@Nullable ObservableInt playState) {
        updateRegistration(0, playState);
        this.mPlayState = playState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableInt playState = mPlayState;
        if ((dirtyFlags & 0x3L) != 0) {
            boolean paused = playState == null || playState.get() == 0;
            this.iconPlay.setVisibility(paused ? View.VISIBLE : View.GONE);
            this.iconPause.setVisibility(paused ? View.GONE : View.VISIBLE);
        }
    }
}
