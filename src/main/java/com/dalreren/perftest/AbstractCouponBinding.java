/*
 * Abstract data-binding base for a coupon layout: it exposes the image view, ConstraintLayout
 * container, title text and date text as final public fields and holds a bindable NewbieEntity.
 * The constructor hands the binding component, root view and observed-field count to
 * ViewDataBinding before storing the four views, so each is fixed for the life of the binding.
 * Subclasses implement setViewData to store and apply the entity, and getViewData returns the last
 * stored value, or null before one is set.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding base class holding an image, a container and two text views.
 */
public abstract class AbstractCouponBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;

    @Bindable
    protected NewbieEntity viewData;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView dateText;

    protected AbstractCouponBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
                                    AppCompatImageView imageView, ConstraintLayout container, AppCompatTextView titleText,
                                    AppCompatTextView dateText) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.container = container;
        this.titleText = titleText;
        this.dateText = dateText;
    }

    /**
     * Sets the bound data.
     *
     * @param viewData the backing viewData instance
     */
    public abstract void setViewData(@Nullable NewbieEntity viewData);

    @Nullable
    public NewbieEntity getViewData() {
        return viewData;
    }
}
