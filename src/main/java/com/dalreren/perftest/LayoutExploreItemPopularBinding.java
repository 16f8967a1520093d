package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.garberex.appcompat.button.COUILoadingButton;

/**
 * Binding of layout/layout_explore_item_popular, in the form the data-binding compiler generates: slot 0 the root,
 * 1 the name, 2 the rank (tagged views), 3 the avatar, 4 the follow and 5 the unfollow button (by id). It shows the
 * user's name, avatar and rank; a tap on the row goes to the handler's handlePopular with the row's position.
 */
public class LayoutExploreItemPopularBinding extends PopularItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.oplus.community.common.ui.R.id.avatar, 3);
        sViewsWithIds.put(com.oplus.community.common.ui.R.id.loading_button, 4);
        sViewsWithIds.put(com.oplus.community.common.ui.R.id.button_unfollow, 5);
    }
    @NonNull
    private final ViewGroup mboundView0;
    private long mDirtyFlags = -1L;

    public LayoutExploreItemPopularBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutExploreItemPopularBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[3], (TextView) bindings[1], (TextView) bindings[2],
                (COUILoadingButton) bindings[4], (COUILoadingButton) bindings[5]);
        this.mboundView0 = (ViewGroup) bindings[0];
        this.mboundView0.setTag(null);
        this.nameView.setTag(null);
        this.rankView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR5.item == variableId) {
            setItem((ExplorePopularDTO) variable);
        } else if (BR5.handler == variableId) {
            setHandler((ExploreItemHandler) variable);
        } else if (BR5.position == variableId) {
            setPosition((Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(@Nullable ExplorePopularDTO item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable ExploreItemHandler handler) {
        this.mHandler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setPosition(int position) {
        this.mPosition = position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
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
        final ExplorePopularDTO item = mItem;
        final ExploreItemHandler handler = mHandler;
        final int position = mPosition;
        if ((dirtyFlags & 0x9L) != 0) {
            this.nameView.setText(item != null ? item.getNickname() : null);
            BindingAdapters2.bindAvatarUrl(this.avatar, item != null ? item.getAvatar() : null);
            BindingAdapters2.bindActiveRankSort(this.rankView, item);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            if (item == null || handler == null) {
                this.mboundView0.setOnClickListener(null);
            } else {
                this.mboundView0.setOnClickListener(v -> handler.handlePopular(item, position));
            }
        }
    }

    @NonNull
    public static LayoutExploreItemPopularBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<LayoutExploreItemPopularBinding>inflateInternal(inflater,
                com.oplus.community.common.ui.R.layout.layout_explore_item_popular, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutExploreItemPopularBinding bind(@NonNull View view) {
        return (LayoutExploreItemPopularBinding) bind(DataBindingUtil.getDefaultComponent(), view,
                com.oplus.community.common.ui.R.layout.layout_explore_item_popular);
    }
}
