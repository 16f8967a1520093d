package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.oplus.community.common.ui.widget.RecommendedUsersLayout;

/**
 * Binding of layout/layout_explore_koc, in the form the data-binding compiler generates: slot 0 the root, a
 * RecommendedUsersLayout that finds its own tabs and lists. Its variables are the row (`bean`, a RankingBlock) and the
 * screen (`handler`), which go to the layout through the recommendedUsers adapter.
 */
public class LayoutExploreKocBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final RecommendedUsersLayout mboundView0;
    @Nullable
    private HomeItemType<?> mBean;
    @Nullable
    private ThreadsViewModel mHandler;
    private long mDirtyFlags = -1L;

    public LayoutExploreKocBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutExploreKocBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (RecommendedUsersLayout) bindings[0];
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
        if (BR5.bean == variableId) {
            setBean((HomeItemType<?>) variable);
        } else if (BR5.handler == variableId) {
            setHandler((ThreadsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setBean(@Nullable HomeItemType<?> bean) {
        this.mBean = bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setHandler(@Nullable ThreadsViewModel handler) {
        this.mHandler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        final HomeItemType<?> bean = mBean;
        final Object data = bean != null ? bean.getData() : null;
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters2.bindRecommendedUsers(this.mboundView0,
                    data instanceof RecommendedUsers ? (RecommendedUsers) data : null, mHandler);
        }
    }

    @NonNull
    public static LayoutExploreKocBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<LayoutExploreKocBinding>inflateInternal(inflater,
                com.oplus.community.common.ui.R.layout.layout_explore_koc, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutExploreKocBinding bind(@NonNull View view) {
        return (LayoutExploreKocBinding) bind(DataBindingUtil.getDefaultComponent(), view,
                com.oplus.community.common.ui.R.layout.layout_explore_koc);
    }
}
