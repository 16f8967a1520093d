package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding that the home component's mapper creates for layout carousel_activity_item: CarouselActivityItemBinding's
 * views and variables, bound as CarouselActivityItemBinding binds them, so the carousel's activity slide
 * (CarouselAdapter2), which inflates the layout, takes it as its CarouselActivityItemBinding.
 */
public class CarouselActivityItemBinding2 extends CarouselActivityItemBinding {

    public CarouselActivityItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
