/*
 * Binds an ItemModel to a badge row of three views: a FrameLayout, an ImageView and an
 * AppCompatTextView. Pending work is tracked in mDirtyFlags, where 0x1 marks a model change and
 * 0x2 marks a full invalidate. setModel or setVariable sets 0x1 and requests a rebind.
 * executeBindings then reads the badge data from the model and pushes width and style, image URL,
 * title and title style to the views. It applies the font only when 0x2 is set.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixlalor.store.font.OnePlusFont;

public class ItemBadgeBinding extends ModelBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    @NonNull
    private final FrameLayout frameLayout;

    @NonNull
    private final ImageView imageView;

    private long mDirtyFlags;

    @NonNull
    private final AppCompatTextView titleView;

    public ItemBadgeBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // mapBindings collects 3 views from root, matching the three bindings entries that the
        // private constructor reads by index.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, includedLayouts, viewsWithIds));
    }

    @Override
    public void setModel(@Nullable ItemModel Model) {
        this.model = Model;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String titleStr, locationUrlStr;
        int styleType;
        TextBadge Badge;
        int maxWidth;
        int titleStyle;
        long dirtyFlags;
        // Flags are copied and cleared under the same lock as setModel, so a model set on another
        // thread during binding leaves a fresh bit for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemModel Model = this.model;
        // The 0x3 mask makes either bit rebind the model views: flags 0x1 gives 0x1 and flags 0x2
        // gives 0x2, both nonzero.
        long modelDirtyFlags = 0x3L & dirtyFlags;
        if (modelDirtyFlags != 0) {
            // A null model or null badge still binds the views, using zeros and nulls instead of
            // being skipped.
            if (Model != null) {
                titleStyle = Model.getTitleStyle();
                styleType = Model.getStyleType();
                Badge = Model.getBadge();
                maxWidth = Model.getMaxWidth();
            } else {
                titleStyle = 0;
                maxWidth = 0;
                styleType = 0;
                Badge = null;
            }
            if (Badge != null) {
                titleStr = Badge.getTitle();
                locationUrlStr = Badge.getImageUrl();
            } else {
                titleStr = null;
                locationUrlStr = null;
            }
        } else {
            titleStr = null;
            locationUrlStr = null;
            styleType = 0;
            maxWidth = 0;
            titleStyle = 0;
        }
        if (modelDirtyFlags != 0L) {
            BadgeLayoutBindings.bindLayout(frameLayout, maxWidth, styleType);
            ImageBindingAdaptersKt.bindUrlToImageView(imageView, locationUrlStr, null, null, null);
            TextViewBindingAdapter.setText(titleView, titleStr);
            TitleBindings.applyStyle(titleView, titleStyle);
        }
        if ((dirtyFlags & 0x2L) != 0L) {
            FontBindings.setFont(titleView, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped, but 0x2 alone still passes the
            // 0x3 mask and rebinds everything.
            this.mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int field, @Nullable Object variable) {
        if (BR2.model == field) {
            setModel((ItemModel) variable);
            return true;
        }
        return false;
    }

    private ItemBadgeBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.mDirtyFlags = -1L;
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleView = (AppCompatTextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        // Replaces the -1 set above with 0x2, so the first executeBindings binds both the model
        // views and the font.
        invalidateAll();
    }
}
