/*
 * Binds a banner layout whose root container, ViewPager2 and page indicator occupy binding slots
 * 0, 1 and 2. It holds two variables: a ThreadsViewModel under the BR5.handler id and a
 * BannerHolder under BR5.indicatorModel. Each setter stores its variable, sets its own dirty bit
 * (0x1 or 0x2), notifies the change and requests a rebind; invalidateAll sets 0x4. executeBindings
 * takes and clears all bits under the lock and hands both variables to
 * BindingAdapters2.bindBannerData.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.oplus.community.common.ui.R;

public class BannerBinding extends ExploreBannerBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the pager and indicator view ids to binding slots 1 and 2; slot 0 is the root
        // container.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vp_banner, 1);
        sViewsWithIds.put(R.id.banner_indicator, 2);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll immediately replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public BannerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.garberex.appcompat.indicator.COUIPageIndicator) bindings[2]
            , (com.oplus.community.common.ui.widget.ExploreBannerFrameLayout) bindings[0]
            , (ViewPager2) bindings[1]
            );
        // initialize components
        this.bannerContainer.setTag(null);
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
        // Unknown ids return false; a variable of the wrong type throws ClassCastException from
        // the cast.
        if (BR5.handler == variableId) {
            setBannerModel((ThreadsViewModel) variable);
        }
        else if (BR5.indicatorModel == variableId) {
            setIndicatorModel((BannerHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIndicatorModel(@Nullable BannerHolder IndicatorModel) {
        this.mIndicatorModel = IndicatorModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR5.indicatorModel);
        super.requestRebind();
    }
    public void setBannerModel(@Nullable ThreadsViewModel BannerModel) {
        this.mHandler = BannerModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR5.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the same lock the setters use, so a change made during
        // binding sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThreadsViewModel bannerModel = this.mHandler;
        BannerHolder indicatorModel = this.mIndicatorModel;
        // 0x7 covers both variables and invalidateAll, so any change rebinds the whole banner with
        // both models, either of which may be null.
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters2.bindBannerData(this.bannerContainer, indicatorModel, bannerModel);
        }
    }

}
