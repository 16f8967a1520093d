/*
 * Abstract binding base for a layout holding a ProductView. The view passed in by subclasses is
 * kept in a public final field.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.store.base.home.component.product.ProductView;

public abstract class ProductViewBinding extends ViewDataBinding {
    @NonNull
    public final ProductView productView;
    protected ProductViewBinding(Object component, View view, int index, ProductView productView) {
        super(component, view, index);
        this.productView = productView;
    }
}
