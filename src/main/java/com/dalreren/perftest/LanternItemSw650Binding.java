package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout-sw650dp/lantern_item, the tablet variant: it holds the same views and variables as
 * the phone layout, so it binds them as LanternItemBinding does (the code that inflates the layout
 * casts it to the phone layout's binding type).
 */
public class LanternItemSw650Binding extends LanternItemBinding {

    public LanternItemSw650Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
