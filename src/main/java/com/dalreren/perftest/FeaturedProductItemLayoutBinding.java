package com.dalreren.perftest;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.store.base.home.component.featuredproduct.FeaturedProductsViewModel;

/**
 * Base binding of layout featured_products_ranking_vertical_card (its implementation is FeaturedProductItemBinding2): the product's
 * image, name and price, the ranking badge, and the layout's variable, the card's view model.
 */
public abstract class FeaturedProductItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView productImageView;
    @NonNull
    public final AppCompatTextView productNameView;
    @NonNull
    public final AppCompatTextView priceTextView;
    @NonNull
    public final ImageView rankingLogoView;

    @Nullable
    protected FeaturedProductsViewModel mViewModel;

    protected FeaturedProductItemLayoutBinding(Object bindingComponent, View root, int localFieldCount, ImageView productImageView,
            AppCompatTextView productNameView, AppCompatTextView priceTextView, ImageView rankingLogoView) {
        super(bindingComponent, root, localFieldCount);
        this.productImageView = productImageView;
        this.productNameView = productNameView;
        this.priceTextView = priceTextView;
        this.rankingLogoView = rankingLogoView;
    }

    public abstract void setViewModel(@Nullable FeaturedProductsViewModel viewModel);

    @Nullable
    public FeaturedProductsViewModel getViewModel() {
        return mViewModel;
    }
}
