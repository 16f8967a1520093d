package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Binding of layout/layout_home_profile_header_item (the profile header: the included name and
 * action lines, the banner group and the service pager), in the form the data-binding compiler
 * generates: the included layout bound at slot 1, the views with an id mapped by id, no variables.
 */
public class LayoutHomeProfileHeaderItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"layout_user_header_item"},
            new int[] {1},
            new int[] {com.oplus.community.profile.R.layout.layout_user_header_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.oplus.community.profile.R.id.banner_group, 2);
        sViewsWithIds.put(com.oplus.community.profile.R.id.banner_view_pager, 3);
        sViewsWithIds.put(com.oplus.community.profile.R.id.service_view_pager, 4);
    }
    @NonNull
    public final LayoutUserHeaderItemBinding actionLayout;
    @NonNull
    public final FrameLayout bannerGroup;
    @NonNull
    public final BannerViewPager bannerViewPager;
    @NonNull
    public final ViewPager2 serviceViewPager;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public LayoutHomeProfileHeaderItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutHomeProfileHeaderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.actionLayout = (LayoutUserHeaderItemBinding) bindings[1];
        setContainedBinding(this.actionLayout);
        this.bannerGroup = (FrameLayout) bindings[2];
        this.bannerViewPager = (BannerViewPager) bindings[3];
        this.serviceViewPager = (ViewPager2) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        actionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return actionLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        actionLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(actionLayout);
    }

    @NonNull
    public static LayoutHomeProfileHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<LayoutHomeProfileHeaderItemBinding>inflateInternal(inflater,
                com.oplus.community.profile.R.layout.layout_home_profile_header_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutHomeProfileHeaderItemBinding bind(@NonNull View view) {
        return (LayoutHomeProfileHeaderItemBinding) bind(DataBindingUtil.getDefaultComponent(), view,
                com.oplus.community.profile.R.layout.layout_home_profile_header_item);
    }
}
