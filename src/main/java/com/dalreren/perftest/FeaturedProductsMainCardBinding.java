/*
 * Binds a FeaturedProductsViewModel to a product card of six views: description, image, label,
 * name, price and the root layout. setViewModel stores the model, sets bit 1 of a dirty mask under
 * the object lock and requests a rebind, while invalidateAll sets bit 2. executeBindings takes and
 * clears the mask, applies fonts only for bit 2, and copies the model's texts, label color and
 * image and label URLs when either bit is set.
 */
package com.dalreren.perftest;

import android.util.Size;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixlalor.store.base.home.component.featuredproduct.FeaturedProductsViewModel;
import com.ixlalor.store.font.OnePlusFont;

public class FeaturedProductsMainCardBinding extends FeaturedProductBinding {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Pending-change bits, read and written only inside synchronized(this).
     */
    private long mDirtyFlags;
    /**
     * Root view taken from slot 0, which is the one slot not passed to the superclass constructor.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    public FeaturedProductsMainCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are mapped into the array that the private constructor casts slot by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(@Nullable FeaturedProductsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 is tested through mask 3 in executeBindings.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Copy, then clear under the lock, so a later setter call sets a fresh bit for the
            // next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        FeaturedProductsViewModel model = this.viewModel;

        String desc = null;
        String labelUrl = null;
        String nameStr = null;
        String priceStr = null;
        String imageUrl = null;
        int labelTxtColor = 0;
        String labelStr = null;

        // Mask 3 is the model bit 1 or the full-refresh bit 2; with a null model every value stays
        // null or 0, and the block below clears the texts and passes null URLs.
        if ((3L & dirtyFlags) != 0L && model != null) {
            desc = model.getProductDes();
            labelStr = model.getLabelText();
            labelUrl = model.getLabelBgUrl();
            nameStr = model.getProductName();
            priceStr = model.getPriceText();
            imageUrl = model.getProductPicUrl();
            labelTxtColor = model.getLabelTextColor();
        }

        // Fonts depend on no variable, so they are set only on a full refresh, as on the first
        // pass after construction.
        if ((2L & dirtyFlags) != 0L) {


            FontBindings.bindFont(descView, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);

            FontBindings.bindFont(labelView, OnePlusFont.SANS_TEXT_BOLD_700);

            FontBindings.bindFont(nameView, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
            FontBindings.bindFont(priceView, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);

        }

        if ((3L & dirtyFlags) != 0L) {


            TextViewBindingAdapter.setText(this.descView, desc);
            // Size.parseSize accepts "*" or "x" as the separator, so "180*0" gives width 180 and
            // height 0; it is parsed again on every pass.
            ImageBindingAdaptersKt.bindUrlToImageView(this.imageView, imageUrl, null, null, Size.parseSize("180*0"));
            // The label is styled first, then given labelStr, then passed to bindBackgroundUrl with
            // labelUrl; keep this order.
            com.heytap.store.base.core.widget.databinding.TextBindingAdapter.bindTextColorInt(this.labelView, labelTxtColor);
            TextViewBindingAdapter.setText(this.labelView, labelStr);
            ComponentsBindingAdaptersKt.bindBackgroundUrl(this.labelView, labelUrl);
            TextViewBindingAdapter.setText(this.nameView, nameStr);
            TextViewBindingAdapter.setText(this.priceView, priceStr);

        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs; bit 2 lies inside mask 3, so both blocks still run on
            // the next pass.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((FeaturedProductsViewModel) variable);
        } else {
            // Unknown variable ids are ignored and reported as not set.
            variableSet = false;
        }


        return variableSet;
    }

    private FeaturedProductsMainCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatTextView) bindings[4], (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[5]);
        // -1 marks everything dirty, and invalidateAll then replaces it with 2, which still covers
        // both blocks.
        this.mDirtyFlags = -1L;
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descView.setTag(null);
        this.imageView.setTag(null);
        this.labelView.setTag(null);
        this.nameView.setTag(null);
        this.priceView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
