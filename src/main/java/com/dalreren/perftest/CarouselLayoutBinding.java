/*
 * Binds a carousel entity onto a layout made of a banner, a constraint layout, a root frame and a
 * background image view. Setting the entity or invalidating sets bits in a dirty mask and requests
 * a rebind. executeBindings then pushes the entity's height, margins and background URL into the
 * views through binding adapters. Every access to the mask holds the binding's own lock.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.store.base.home.component.carousel.CarouselEntity;
import com.youth.banner.Banner;

public class CarouselLayoutBinding extends CarouselBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    private final AppCompatImageView imageView;

    /**
     * Starts with all bits set, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows it. Bit 0x1 marks a new entity and 0x2 marks a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public CarouselLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's four bound views into an array, whose slots 0 to 3 are then cast
        // to the frame, the image, the constraint layout and the banner.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CarouselLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Banner) bindings[3]
                , (ConstraintLayout) bindings[2]
        );
        // The tags that marked these views for lookup are cleared once each view is held in a
        // field.
        this.banner.setTag(null);
        this.rootLayout.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.imageView = (AppCompatImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 bit is replaced; both bits fall under the
            // 0x3 mask, so either one triggers a full rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.carouselEntity == variableId) {
            setCarouselEntity((CarouselEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCarouselEntity(@Nullable CarouselEntity carouselEntity) {
        this.mCarouselEntity = carouselEntity;
        synchronized (this) {
            // The OR keeps a pending invalidation; for example, flags of 0x2 become 0x3 and one
            // rebind covers both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.carouselEntity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter called during binding sets fresh bits
            // and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String carouselEntityBgImgUrl = null;
        int carouselEntityHeight = 0;
        int carouselEntityMarginBottom = 0;
        int carouselEntityTopMargin = 0;

        CarouselEntity carouselEntity = this.mCarouselEntity;

        // With a null entity the defaults stay, so no URL and zero height and margins are still
        // bound below.
        if ((dirtyFlags & 0x3L) != 0) {
                if (carouselEntity != null) {
                    // read carouselEntity.bgImgUrl
                    carouselEntityBgImgUrl = carouselEntity.getBgImgUrl();
                    // read carouselEntity.topMargin
                    carouselEntityTopMargin = carouselEntity.getTopMargin();
                    // read carouselEntity.height
                    carouselEntityHeight = carouselEntity.getHeight();
                    // read carouselEntity.marginBottom
                    carouselEntityMarginBottom = carouselEntity.getMarginBottom();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewVisibilityAdapter.bindSize(this.banner, null, carouselEntityHeight);
            ViewVisibilityAdapter.bindMargins(this.rootLayout, carouselEntityTopMargin, null, 
                carouselEntityTopMargin, carouselEntityMarginBottom);
            ImageBindingAdaptersKt.bindUrlToImageView(this.imageView, carouselEntityBgImgUrl, null, null, null);
        }
    }
}
