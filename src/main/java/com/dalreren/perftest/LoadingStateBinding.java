/*
 * Data binding for a loading-state layout that turns an integer loginState into visibilities for
 * six views. setLoginState stores the value, marks dirty bit 1 and requests a rebind.
 * executeBindings later takes and clears the dirty flags under the lock, derives VISIBLE (0) or
 * GONE (8) for each view from the state, and applies them. The constructor maps 14 views, keeps
 * three ScrollViews itself and calls invalidateAll so the first pass binds everything.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.oplus.community.common.ui.R;

public class LoadingStateBinding extends LoadingStateBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewIds;
    /**
     * Starts at -1 with all bits set, so a binding is pending before the first pass; bit 1 marks a
     * loginState change and bit 2 marks invalidateAll.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ScrollView contentScrollView;
    @NonNull
    private final ScrollView emptyScrollView;
    @NonNull
    private final ScrollView errorScrollView;

    public LoadingStateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 14, sIncludes, sViewIds));
    }

    @Override
    public void setLoginState(int loginState) {
        this.loginState = loginState;
        // The field is written outside the lock, and only the dirty bit is guarded; requestRebind
        // schedules executeBindings rather than running it here.
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.loginState);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setLoginState that arrives during binding
            // sets a fresh bit for the next pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        int state = this.loginState;
        // Nonzero only when loginState changed (1) or all was invalidated (2); otherwise every
        // local keeps its default and no view is touched.
        long flags = dirty & 3L;
        int isEmpty = 0;
        int isError = 0;
        int isLoginError = 0;
        boolean isContent = false;
        boolean isLogin = false;
        int isNetworkError = 0;
        int isLoading = 0;
        int isOtherError = 0;

        if (flags != 0L) {
            isContent = state == 0;
            boolean isOther = state == 6;
            isLogin = state == 5;
            boolean isEmptyState = state == 2;
            boolean isError2 = state == 1;

            if (flags != 0L) {
                // These higher bits record which branch each condition took; they lie outside the
                // 3 mask, so the later checks still depend only on bits 1 and 2.
                dirty |= isContent ? 33280L : 16640L;
            }
            if ((dirty & 3L) != 0L) {
                dirty |= isOther ? 128L : 64L;
            }
            if ((dirty & 3L) != 0L) {
                dirty |= isLogin ? 2048L : 1024L;
            }
            if ((dirty & 3L) != 0L) {
                dirty |= isEmptyState ? 8L : 4L;
            }
            if ((dirty & 3L) != 0L) {
                dirty |= isError2 ? 32L : 16L;
            }

            // Each value is 0 when its state matches and 8 otherwise; for state 2 only
            // isLoginError is 0, so emptyScrollView shows and contentScrollView is hidden.
            isEmpty = isContent ? 0 : 8;
            isError = isOther ? 0 : 8;
            isLoginError = isEmptyState ? 0 : 8;
            isNetworkError = isError2 ? 0 : 8;
            isOtherError = isLogin ? 0 : 8;
        }

        flags = dirty & 3L;
        int viewVis = 0;
        if (flags != 0L) {
            // The content scroll view is shown for state 0 and state 5.
            if (!isContent) {
                isContent = isLogin;
            }
            if (flags != 0L) {
                dirty |= isContent ? 8192L : 4096L;
            }
            // For state 5 both contentScrollView here and alternateStateText (via isOtherError)
            // end up visible.
            viewVis = isContent ? 0 : 8;
        }

        if ((dirty & 3L) != 0L) {
            // State 1 shows only statusText, state 6 only errorScrollView, and any state outside
            // 0, 1, 2, 5 and 6 hides all six views.
            this.statusText.setVisibility(isNetworkError);
            this.defaultStateText.setVisibility(isEmpty);
            this.contentScrollView.setVisibility(viewVis);
            this.emptyScrollView.setVisibility(isLoginError);
            this.errorScrollView.setVisibility(isError);
            this.alternateStateText.setVisibility(isOtherError);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any pending bits with 2, which still passes the 3
            // mask so every view is rebound.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.loginState == variableId) {
            // The cast unboxes, so a null variable throws NullPointerException and a non-Integer
            // throws ClassCastException.
            this.setLoginState((Integer) variable);
            return true;
        } else {
            return false;
        }
    }

    private LoadingStateBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot order must match sViewIds and the base constructor's parameters; slots 1, 4 and 5
        // are the ScrollViews this class keeps.
        super(bindingComponent, roots[0], 0, (TextView) bindings[0], (LinearLayout) bindings[6], (TextView) bindings[3], (CircularProgressIndicator) bindings[9], (LinearLayout) bindings[8], (TextView) bindings[12], (TextView) bindings[2], (TextView) bindings[7], (TextView) bindings[10], (TextView) bindings[13], (LinearLayout) bindings[11]);

        this.statusText.setTag(null);
        this.defaultStateText.setTag(null);
        this.contentScrollView = (ScrollView) bindings[1];
        this.contentScrollView.setTag(null);
        this.emptyScrollView = (ScrollView) bindings[4];
        this.emptyScrollView.setTag(null);
        this.errorScrollView = (ScrollView) bindings[5];
        this.errorScrollView.setTag(null);
        this.alternateStateText.setTag(null);
        this.setRootTag(roots);
        // Runs last, after every field is assigned, so the first executeBindings finds all views
        // set.
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        // Views located by id take slots 6 to 13 of the 14-entry bindings array.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.failed_layout, 6);
        sViewIds.put(R.id.retry_view, 7);
        sViewIds.put(R.id.loading_view, 8);
        sViewIds.put(R.id.loading_anim_view, 9);
        sViewIds.put(R.id.textView, 10);
        sViewIds.put(R.id.un_login_layout, 11);
        sViewIds.put(R.id.no_login_view, 12);
        sViewIds.put(R.id.tv_go_login, 13);
    }
}
