/*
 * Abstract data binding for the albums bottom sheet layout, exposing its RecyclerView and title
 * TextView as final fields. Both static inflate overloads end in ViewDataBinding.inflateInternal
 * with R.layout.albums_bottom_sheet; the three-argument form only adds the default binding
 * component.
 */
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.microfiche.R;

public abstract class AlbumsBottomSheetBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleView;

    protected AlbumsBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    @NonNull
    public static AlbumsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component so callers that have none can still
        // inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AlbumsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument fixes the returned binding type; attachToRoot decides whether
        // the inflated view is added to root.
        return ViewDataBinding.<AlbumsBottomSheetBinding>inflateInternal(inflater, R.layout.albums_bottom_sheet, root, attachToRoot, component);
    }
}
