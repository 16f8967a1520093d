/*
 * Binds a NewbieEntity to a coupon card layout through a bit mask of pending work. setViewData
 * raises bit 0x1, invalidateAll sets 0x2, and each of them requests a rebind. executeBindings
 * takes and clears the mask under the instance lock. When either bit is set, it copies entity
 * strings into two image views and three text views. It applies fonts only when 0x2 is set, which
 * the constructor's invalidateAll call ensures for the first pass.
 */
package com.dalreren.perftest;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixlalor.store.base.home.component.R;
import com.ixlalor.store.base.home.component.widget.UnderlineTextView;
import com.ixlalor.store.font.OnePlusFont;

public class CouponCardBinding extends AbstractCouponBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The root id maps to slot 6 of the bindings array, which the constructor casts to
        // ConstraintLayout for the superclass.
        viewIdMap.put(R.id.root, 6);
    }

    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    private final AppCompatImageView imageView2;
    @NonNull
    private final UnderlineTextView underlineText;
    private long dirtyFlags;

    public CouponCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array; the constructor reads slots 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts,
                viewIdMap));
    }

    private CouponCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[2], (ConstraintLayout) bindings[6],
                (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3]);
        // invalidateAll at the end of the constructor replaces this value, so the first pass runs
        // with 0x2, which still passes the 0x3 data check.
        this.dirtyFlags = -1;
        this.imageView.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.imageView2 = (AppCompatImageView) bindings[1];
        this.imageView2.setTag(null);
        this.underlineText = (UnderlineTextView) bindings[5];
        this.underlineText.setTag(null);
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewData(@Nullable NewbieEntity viewData) {
        this.viewData = viewData;
        // The flag is set under the same lock that executeBindings uses to read and clear it, so
        // an update made during a pass leaves 0x1 for the next pass.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.viewData);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and reset in one locked step; the rest of the pass works on the local
        // copy without holding the lock.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String dirtyFlagsViewDataTitle = null;
        String dirtyFlagsViewDataBgImgUrl = null;
        String dirtyFlagsViewDataBtnName = null;
        String dirtyFlagsViewDataDes = null;
        String dirtyFlagsViewDataBackgroundUrl = null;
        boolean viewDataBtnNameIsEmpty = false;

        // field name: viewData
        NewbieEntity viewData = this.viewData;
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null entity every string stays null, so each bound view is given null values.
            if (viewData != null) {
                // read viewData.title
                dirtyFlagsViewDataTitle = viewData.getTitle();
                // read viewData.bgImgUrl
                dirtyFlagsViewDataBgImgUrl = viewData.getBgImgUrl();
                // read viewData.btnName
                dirtyFlagsViewDataBtnName = viewData.getBtnName();
                // read viewData.des
                dirtyFlagsViewDataDes = viewData.getDes();
                // read viewData.backgroundUrl
                dirtyFlagsViewDataBackgroundUrl = viewData.getBackgroundUrl();
            }
            // read !TextUtils.isEmpty(viewData.btnName)
            viewDataBtnNameIsEmpty = !TextUtils.isEmpty(dirtyFlagsViewDataBtnName);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingAdaptersKt.bindUrlToImageView(this.imageView, dirtyFlagsViewDataBackgroundUrl,
                    Converters.convertColorToDrawable(getColorFromResource(this.imageView,
                            R.color.color_imaeg_placeholder)),
                    Converters.convertColorToDrawable(getColorFromResource(this.imageView, R.color.color_imaeg_placeholder)),
                    null);
            ImageBindingAdaptersKt.bindUrlToImageView(this.imageView2, dirtyFlagsViewDataBgImgUrl,
                    null, null, null);
            // The flag passed here is true when btnName is non-empty, despite its name.
            ViewVisibilityAdapter.bindVisibleOrGone(this.underlineText, viewDataBtnNameIsEmpty);
            TextViewBindingAdapter.setText(this.underlineText, dirtyFlagsViewDataBtnName);
            // The fields cross over here: titleText receives des and dateText receives title.
            TextViewBindingAdapter.setText(this.titleText, dirtyFlagsViewDataDes);
            TextViewBindingAdapter.setText(this.dateText, dirtyFlagsViewDataTitle);
        }
        // The fonts depend on no data, so they are applied only on full invalidation and not after
        // setViewData alone.
        if ((dirtyFlags & 0x2L) != 0) {
            FontBindings.applyFont(this.underlineText, OnePlusFont.SANS_TEXT_MEDIUM_500);
            FontBindings.applyFont(this.titleText, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
            FontBindings.applyFont(this.dateText, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 is dropped; the data still rebinds
            // because 0x2 also passes the 0x3 check.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero local fields, so there is no field id to react to and
        // every change is reported as not handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewData id is accepted; for that id, a value of another type fails the cast
        // with ClassCastException, and any other id returns false.
        if (BR2.viewData == variableId) {
            setViewData((NewbieEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
