package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding that the home component's mapper creates for layout trade_in_store_layout: StoreTradeInBinding's views
 * and variable, bound as StoreTradeInBinding binds them, so StoreTradeInView, which inflates the layout, takes it as
 * its StoreTradeInBinding.
 */
public class TradeInStoreLayoutBinding extends StoreTradeInBinding {

    public TradeInStoreLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
