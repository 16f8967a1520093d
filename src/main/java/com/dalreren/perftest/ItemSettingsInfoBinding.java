// Written by hand in the form of the data-binding compiler's binding classes.
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/item_settings_info, a row of the publisher's settings list (SettingsAdapter): the
 * SettingsInfoBinding that SettingsViewHolder sets; the row shows its title, and a tap hands the row
 * (viewModel) to the handler (item).
 */
public class ItemSettingsInfoBinding extends SettingsInfoBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.oplus.community.publisher.R.id.icon, 1);
        sViewsWithIds.put(com.oplus.community.publisher.R.id.title, 2);
    }
    private long mDirtyFlags = -1L;

    public ItemSettingsInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ItemSettingsInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.viewModel == variableId) {
            setViewModel((SettingsDisplayInfo) variable);
        } else if (BR.item == variableId) {
            setItem((SettingsItemHandler) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable SettingsDisplayInfo viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable SettingsItemHandler item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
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
        if ((dirtyFlags & 0x5L) != 0) {
            this.title.setText(viewModel != null ? viewModel.getTitle() : null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // the click reads the row and the handler when it happens
            getRoot().setOnClickListener(v -> {
                if (item != null) item.handleSettingsItem(viewModel);
            });
        }
    }
}
