package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * layout/layout_explore_item_banner, one page of the explore page's banner pager (the Impl of
 * {@link ImageFilterBinding}, which BannerPagerAdapter inflates it as): the root image shows the banner's
 * picture, and a tap hands the banner and its position to stateHolder. The page's values are set through
 * the setters only, so setVariable takes none by id.
 */
public class LayoutExploreItemBannerBinding extends ImageFilterBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @Nullable
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public LayoutExploreItemBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutExploreItemBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageFilterView) bindings[0]
            );
        this.imageFilter.setTag(null);
        setRootTag(root);
        mCallback1 = new BindingClickListener(this, 1);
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
        return false;
    }

    public void setUserInfo(@Nullable CircleBanner UserInfo) {
        this.userInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public void setStateHolder(@Nullable ExploreItemHandler StateHolder) {
        this.stateHolder = StateHolder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }
    public void setCount(@Nullable Integer Count) {
        this.count = Count;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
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
        CircleBanner userInfo = this.userInfo;
        String userInfoPicture = null;

        if ((dirtyFlags & 0x9L) != 0) {
                if (userInfo != null) {
                    // read userInfo.picture
                    userInfoPicture = userInfo.getPicture();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            BindingAdapters2.bindImageUrl(this.imageFilter, userInfoPicture, null, null);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.imageFilter.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // stateHolder.handleBanner(userInfo, count)
        ExploreItemHandler stateHolder = this.stateHolder;
        CircleBanner userInfo = this.userInfo;
        Integer count = this.count;
        if (stateHolder != null && userInfo != null) {
            stateHolder.handleBanner(userInfo, androidx.databinding.ViewDataBinding.safeUnbox(count));
        }
    }
}
