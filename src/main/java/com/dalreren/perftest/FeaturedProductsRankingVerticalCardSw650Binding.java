package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout-sw650dp/featured_products_ranking_vertical_card, the tablet variant: it holds the
 * same views and variables as the phone layout, so it binds them as FeaturedProductItemBinding2 does
 * (the code that inflates the layout casts it to the phone layout's binding type).
 */
public class FeaturedProductsRankingVerticalCardSw650Binding extends FeaturedProductItemBinding2 {

    public FeaturedProductsRankingVerticalCardSw650Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
