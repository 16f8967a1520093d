package com.dalreren.perftest;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.store.base.home.component.featuredproduct.FeaturedProductsViewModel;

/**
 * Base binding of layout featured_products_ranking_hor_card (its implementation is FeaturedProductsRankingHorCardBinding): the product's
 * image, name and price, the ranking badge, and the layout's variable, the card's view model.
 */
public abstract class RankingCardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView productImage;
    @NonNull
    public final AppCompatTextView productName;
    @NonNull
    public final AppCompatTextView productPrice;
    @NonNull
    public final ImageView rankImage;

    @Nullable
    protected FeaturedProductsViewModel mViewModel;

    protected RankingCardBinding(Object bindingComponent, View root, int localFieldCount, ImageView productImage,
            AppCompatTextView productName, AppCompatTextView productPrice, ImageView rankImage) {
        super(bindingComponent, root, localFieldCount);
        this.productImage = productImage;
        this.productName = productName;
        this.productPrice = productPrice;
        this.rankImage = rankImage;
    }

    public abstract void setViewModel(@Nullable FeaturedProductsViewModel viewModel);

    @Nullable
    public FeaturedProductsViewModel getViewModel() {
        return mViewModel;
    }
}
