package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding that the home component's mapper creates for layout notification_layout (handed its root views, of
 * which the layout has one): NotificationBinding's views and variables, bound as NotificationBinding binds them, so
 * NotificationView, which inflates the layout, takes it as its NotificationBinding.
 */
public class NotificationLayoutBinding extends NotificationBinding {

    public NotificationLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        super(bindingComponent, root[0]);
    }
}
