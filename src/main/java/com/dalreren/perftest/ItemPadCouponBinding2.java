/*
 * Abstract binding base holding a RecyclerView and a title text view, both supplied once by the
 * subclass constructor. It also holds a bindable CouponData item, which subclasses store and bind
 * through setItem.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemPadCouponBinding2 extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView titleView;
    @Bindable
    protected CouponData item;

    protected ItemPadCouponBinding2(Object obj, View view, int i, RecyclerView recyclerView, AppCompatTextView appCompatTextView) {
        super(obj, view, i);
        this.recyclerView = recyclerView;
        this.titleView = appCompatTextView;
    }

    public abstract void setItem(@Nullable CouponData couponData);
}
