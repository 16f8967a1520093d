// Written by hand in the form of the data-binding compiler's binding classes.
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of layout/layout_circle_joined_item, in the form the data-binding compiler generates: the my-circles page's
 * row, whose variable bean (a CircleItem2) hands its circles to the row's CircleAdapter (one cell for each joined circle
 * and the cell of all joined circles).
 */
public class LayoutCircleJoinedItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final RecyclerView circlesView;
    @Nullable
    protected HomeItemType<?> mBean;
    private long mDirtyFlags = -1L;

    public LayoutCircleJoinedItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutCircleJoinedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.circlesView = (RecyclerView) bindings[1];
        this.circlesView.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR5.bean == variableId) {
            setBean((HomeItemType<?>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBean(@Nullable HomeItemType<?> Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR5.bean);
        super.requestRebind();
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
        HomeItemType<?> bean = mBean;
        java.util.List<CircleItemUiModel> beanDataCircleList = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (bean != null && bean.getData() instanceof CircleList) {
                beanDataCircleList = ((CircleList) bean.getData()).getCircleList();
            }
            RecyclerView.Adapter<?> circlesAdapter = this.circlesView.getAdapter();
            if (!(circlesAdapter instanceof CircleAdapter)) {
                circlesAdapter = new CircleAdapter();
                this.circlesView.setAdapter(circlesAdapter);
            }
            ((CircleAdapter) circlesAdapter).setCircles(beanDataCircleList);
        }
    }

    @NonNull
    public static LayoutCircleJoinedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutCircleJoinedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutCircleJoinedItemBinding>inflateInternal(inflater, com.oplus.community.common.ui.R.layout.layout_circle_joined_item, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutCircleJoinedItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCircleJoinedItemBinding bind(@NonNull View view) {
        return (LayoutCircleJoinedItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.oplus.community.common.ui.R.layout.layout_circle_joined_item);
    }
}
