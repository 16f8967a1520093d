/*
 * Declares the data binding for the camera entry in a list, with one bindable variable,
 * cameraItem, which is a no-argument Kotlin function. The static inflate methods build it from the
 * list_item_camera layout, and the three-argument form delegates to the four-argument one with the
 * default binding component.
 */
package com.dalreren.perftest;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.microfiche.R;

public abstract class CameraItemBinding extends ViewDataBinding {

    @Bindable
    protected Function0<Unit> cameraItem;

    protected CameraItemBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    public abstract void setCameraItem(@Nullable Function0<Unit> zeroArgFunction);

    @NonNull
    public static CameraItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CameraItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and creates its binding; the cast assumes that the
        // layout's binding class extends CameraItemBinding.
        return (CameraItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.list_item_camera, viewGroup, attachToParent, bindingComponent);
    }
}
