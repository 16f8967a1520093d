// Written in the form of the data-binding compiler's binding classes (views with an id, the layout's variables).
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixlalor.store.base.home.component.singleproduct.SingleProductEntity;
import com.ixlalor.store.base.home.component.widget.UnderlineTextView;

/**
 * Binding of layout item_pad_single_product_layout, a tablet's product row (SingleProductAdapter): the
 * entity's picture (its tablet picture when it has one), title, description, price, original price and
 * discount; the points badge is the adapter's.
 */
public class ItemPadSingleProductLayoutBinding extends SingleProductItemBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.price, 1);
        sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.originalPrice, 2);
        sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.price_tag_ly, 3);
        sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.discount_des, 4);
        sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.product_img, 5);
        sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.product_title, 6);
        sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.product_des, 7);
        sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.pointsDeduction, 8);
    }

    private long mDirtyFlags = -1L;

    public ItemPadSingleProductLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ItemPadSingleProductLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (UnderlineTextView) bindings[1], (AppCompatTextView) bindings[2],
                (LinearLayout) bindings[3], (AppCompatTextView) bindings[4], (ImageView) bindings[5],
                (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[8]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setEntity(@Nullable SingleProductEntity entity) {
        this.entity = entity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.entity == variableId) {
            setEntity((SingleProductEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SingleProductEntity entity = this.entity;
        if ((dirtyFlags & 0x1L) != 0 && entity != null) {
            String pad = entity.getPadProductPicUrl();
            ImageBindingAdaptersKt.loadImage(this.coverImage, pad == null || pad.isEmpty() ? entity.getProductPicUrl() : pad, null, null);
            this.titleText.setText(entity.getProductTitle());
            this.subtitleText.setText(entity.getProductDes());
            this.priceText.setText(entity.getPrice());
            this.originalPriceText.setText(entity.getOriginalPrice());
            this.tagText.setText(entity.getDiscountDes());
        }
    }

    @NonNull
    public static ItemPadSingleProductLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return bind(inflater.inflate(com.ixlalor.store.base.home.component.R.layout.item_pad_single_product_layout, root, attachToRoot));
    }

    @NonNull
    public static ItemPadSingleProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPadSingleProductLayoutBinding bind(@NonNull View view) {
        return new ItemPadSingleProductLayoutBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
