// Written by hand in the form of the data-binding compiler's binding classes (with tools/gen-bindings.py's template).
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.ixlalor.mall.store.api.response.AccessoryFilterOptionResponse;

/**
 * Binding of layout/item_accessory_filter_option, in the form the data-binding compiler generates: the option's
 * container (the row AccessoryFilterAdapter listens on) and its name, and the variable option (the row shows its
 * name, and is selected while the option is).
 */
public class ItemAccessoryFilterOptionBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixlalor.mall.store.R.id.option_text, 1);
    }
    @NonNull
    public final FrameLayout optionContainer;
    @NonNull
    public final AppCompatTextView optionText;
    @Nullable
    private AccessoryFilterOptionResponse mOption;
    private long mDirtyFlags = -1L;

    public ItemAccessoryFilterOptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemAccessoryFilterOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.optionContainer = (FrameLayout) bindings[0];
        this.optionContainer.setTag(null);
        this.optionText = (AppCompatTextView) bindings[1];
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

    public void setOption(@Nullable AccessoryFilterOptionResponse option) {
        this.mOption = option;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Nullable
    public AccessoryFilterOptionResponse getOption() {
        return mOption;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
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
        AccessoryFilterOptionResponse option = mOption;
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.optionText, option == null ? null : option.getOptName());
            this.optionContainer.setSelected(option != null && option.isSelected());
        }
    }

    @NonNull
    public static ItemAccessoryFilterOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAccessoryFilterOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemAccessoryFilterOptionBinding>inflateInternal(inflater, com.ixlalor.mall.store.R.layout.item_accessory_filter_option, root, attachToRoot, component);
    }

    @NonNull
    public static ItemAccessoryFilterOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAccessoryFilterOptionBinding bind(@NonNull View view) {
        return (ItemAccessoryFilterOptionBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.ixlalor.mall.store.R.layout.item_accessory_filter_option);
    }
}
