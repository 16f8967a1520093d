/*
 * Binds a view model (state) and a SpecialErrorInfo (errorInfo) onto a layout of an icon, two text
 * views and a root LinearLayout. Setters store the value, set its bit in mDirtyFlags under the
 * lock and request a rebind. executeBindings later snapshots and clears the bits and updates only
 * the views whose inputs changed. Bit 1 is state, 2 is errorInfo, and 4, set by invalidateAll,
 * forces every view.
 */
package com.dalreren.perftest;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.oplus.community.common.net.error.SpecialErrorInfo;

public class LayoutThreadsSpecialErrorStateBinding extends SpecialErrorBinding implements BindingClickListener.ClickCallback {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final View.OnClickListener mCallback1;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 4.
     */
    private long mDirtyFlags = -1L;

    public LayoutThreadsSpecialErrorStateBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * sourceId is not read; with no view model the click does nothing, and a null errorInfo is
     * passed on.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        final AiAssistViewModel vm = this.state;
        final SpecialErrorInfo vSpecialErrorInfo = this.errorInfo;
        // localize variables for thread safety
        if (vm != null) {
            vm.jumpToPageForSpecialError(vSpecialErrorInfo);
        }

    }

    @Override
    public void setState(@Nullable AiAssistViewModel state) {
        this.state = state;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Notifies property listeners first, then schedules executeBindings, which recomputes
        // visibility since bit 1 falls in mask 7.
        this.notifyPropertyChanged(BR4.state);
        super.requestRebind();
    }

    @Override
    public void setErrorInfo(@Nullable SpecialErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR4.errorInfo);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter running during this pass re-marks its
            // bit and causes another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        final AiAssistViewModel vm = this.state;
        final SpecialErrorInfo vSpecialErrorInfo = this.errorInfo;
        String vSpecialErrorInfoDetail = null;
        boolean hasSpecialErrorState = false;
        String vSpecialErrorInfoTitle = null;
        Uri vSpecialErrorInfoIconUri = null;
        String targetText = null;

        int targetVisibility = 0;

        // Mask 7 covers visibility, which depends on both variables. Mask 6 gates reading
        // errorInfo: after setState alone (flags 1) the getters are skipped and the texts and icon
        // are left as they are.
        if ((dirtyFlags & 7L) != 0L) {
            if ((dirtyFlags & 6L) != 0L) {
                if (vSpecialErrorInfo != null) {
                    vSpecialErrorInfoDetail = vSpecialErrorInfo.getDetail();
                    vSpecialErrorInfoTitle = vSpecialErrorInfo.getTitle();
                    vSpecialErrorInfoIconUri = vSpecialErrorInfo.getIconUri();
                }
            }

            if (vm != null) {
                hasSpecialErrorState = vm.hasDisplaySpecialErrorState(vSpecialErrorInfo);
            }

            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= hasSpecialErrorState ? 16L : 8L;
            }
            targetText = vSpecialErrorInfoDetail;
            // Visible only when the view model reports the info should be shown; a null view model
            // keeps the default false, so GONE.
            targetVisibility = hasSpecialErrorState ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 6L) != 0L) {
            BindingAdapters2.bindImageUri(this.iconView, vSpecialErrorInfoIconUri, null, null);
            TextViewBindingAdapter.setText(this.titleView, vSpecialErrorInfoTitle);
            TextViewBindingAdapter.setText(this.detailView, targetText);
        }
        if ((dirtyFlags & 7L) != 0L) {
            this.rootLayout.setVisibility(targetVisibility);
        }
        // Bit 4 is only set by invalidateAll, so the listener is attached at construction and on
        // full invalidation, not on variable changes.
        if ((dirtyFlags & 4L) != 0L) {
            this.titleView.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (a local field count of 0 is passed up), so field
        // changes never trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false; a value of the wrong type throws ClassCastException from the
        // cast.
        if (BR4.state == variableId) {
            this.setState((AiAssistViewModel) variable);
            return true;
        } else if (BR4.errorInfo == variableId) {
            this.setErrorInfo((SpecialErrorInfo) variable);
            return true;
        }
        return false;
    }

    private LayoutThreadsSpecialErrorStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings fills 4 slots: 0 is the root LinearLayout, 1 the ImageView, 2 and 3
        // TextViews, passed up in the order 1, 3, 2.
        super(bindingComponent, root, 0, (ImageView)bindings[1], (TextView)bindings[3], (TextView)bindings[2]);
        this.iconView.setTag(null);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.detailView.setTag(null);
        this.setRootTag(root);

        this.mCallback1 = new BindingClickListener(this, 1);
        this.invalidateAll();
    }
}
