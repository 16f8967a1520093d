/*
 * Binds an account item layout to an ItemModel2 view model and routes taps on its button to the
 * model's action handler. A BindingClickListener with id 1 calls back into
 * _internalCallbackOnClick, which reads the current model at tap time; executeBindings only
 * attaches that listener, on the first pass after invalidateAll. Dirty bit 1 marks a new view
 * model and bit 2 a full invalidation, both read and cleared under this object's lock.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.button.COUIButton;
import com.oplus.community.account.R;

public class ButtonTitleBinding extends AbstractItemBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray sparseIds;

    /**
     * Created once in the constructor and attached to the button by executeBindings; swapping the
     * view model needs no new listener because the callback reads itemModel at tap time.
     */
    @Nullable
    private final View.OnClickListener clickListener;
    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIds = sparseIntArray;
        sparseIntArray.put(R.id.illustration, 2);
        sparseIntArray.put(R.id.title, 3);
    }

    public ButtonTitleBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, includedLayouts, sparseIds));
    }

    @Override // com.dalreren.perftest.BindingClickListener.ClickCallback
    public final void _internalCallbackOnClick(int i, View view) {
        AccountActionHandler actionHandler;
        ItemModel2 itemModel2 = this.itemModel;
        // Does nothing when no view model is set or it has no action handler, so a tap before
        // setViewModel is ignored.
        if (itemModel2 == null || (actionHandler = itemModel2.getActionHandler()) == null) {
            return;
        }
        actionHandler.handleLogOrRegister();
    }

    public void setViewModel(@Nullable ItemModel2 itemModel2) {
        this.itemModel = itemModel2;
        synchronized (this) {
            // Bit 1 only schedules a pass; executeBindings does not act on it, since the click
            // path already picks up the new model.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(AccountBR.viewModel);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 2 is set only by invalidateAll, so the listener is attached on the first pass and
        // again after any later full invalidation.
        if ((flags & 2) != 0) {
            this.actionButton.setOnClickListener(this.clickListener);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        if (AccountBR.viewModel != i) {
            return false;
        }
        // A value of another type makes this cast throw ClassCastException; null is accepted and
        // clears the model.
        setViewModel((ItemModel2) obj);
        return true;
    }

    private ButtonTitleBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (COUIButton) bindings[1], (ConstraintLayout) bindings[0], (ImageView) bindings[2], (TextView) bindings[3]);
        this.dirtyFlags = -1L;
        this.actionButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Created before invalidateAll so the listener exists when the first binding pass attaches
        // it.
        this.clickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }
}
