// Written in the form of the data-binding compiler's binding classes.
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.garberex.appcompat.button.COUIButton;
import com.oplus.community.profile.entity.OfficialGroupDetailDTO;

/**
 * Binding of layout/official_group_detail_item, in the form the data-binding compiler generates: a group's name
 * and description from the variable data, and its join button calling handler.joinToOfficialCommunity(data).
 */
public class OfficialGroupDetailItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.oplus.community.profile.R.id.tv_name, 1);
        sViewsWithIds.put(com.oplus.community.profile.R.id.description, 2);
        sViewsWithIds.put(com.oplus.community.profile.R.id.btn_join, 3);
    }
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView description;
    @NonNull
    public final COUIButton btnJoin;
    @Nullable
    private OfficialGroupDetailDTO mData;
    @Nullable
    private OfficialGroupCallback mHandler;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public OfficialGroupDetailItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OfficialGroupDetailItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvName = (TextView) bindings[1];
        this.description = (TextView) bindings[2];
        this.btnJoin = (COUIButton) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            this.mData = (OfficialGroupDetailDTO) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            super.requestRebind();
        } else if (BR.handler == variableId) {
            this.mHandler = (OfficialGroupCallback) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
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
        OfficialGroupDetailDTO data = mData;
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvName, data == null ? null : data.getName());
            TextViewBindingAdapter.setText(this.description, data == null ? null : data.getDescription());
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // android:onClick="@{() -> handler.joinToOfficialCommunity(data)}", read at click time
            this.btnJoin.setOnClickListener(v -> {
                OfficialGroupCallback handler = mHandler;
                if (handler != null) handler.joinToOfficialCommunity(mData);
            });
        }
    }

    @NonNull
    public static OfficialGroupDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OfficialGroupDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<OfficialGroupDetailItemBinding>inflateInternal(inflater, com.oplus.community.profile.R.layout.official_group_detail_item, root, attachToRoot, component);
    }

    @NonNull
    public static OfficialGroupDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OfficialGroupDetailItemBinding bind(@NonNull View view) {
        return (OfficialGroupDetailItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.oplus.community.profile.R.layout.official_group_detail_item);
    }
}
