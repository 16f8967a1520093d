/*
 * Declares an abstract data binding that exposes a header view and a recycler view fixed at
 * construction. It also holds a bindable featured-products entity that subclasses assign through
 * the abstract setter and callers read back through the getter.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlalor.store.base.home.component.featuredproduct.FeaturedProductsEntity;
import com.ixlalor.store.base.home.component.header.HeaderView;

public abstract class FeaturedProductsBaseBinding extends ViewDataBinding {
    @NonNull
    public final HeaderView header;
    @NonNull
    public final RecyclerView recyclerView;
    @Bindable
    protected FeaturedProductsEntity mFeaturedProducts;
    protected FeaturedProductsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          HeaderView header, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.recyclerView = recyclerView;
    }
    public abstract void setFeaturedProducts(@Nullable FeaturedProductsEntity featuredProducts);

    @Nullable
    public FeaturedProductsEntity getFeaturedProducts() {
        // Returns null until a subclass setter has stored an entity, and after that whatever value
        // it last stored.
        return mFeaturedProducts;
    }
}
