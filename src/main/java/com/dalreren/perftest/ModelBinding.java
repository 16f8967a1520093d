/*
 * Abstract data-binding base with one bindable ItemModel field and a getter for it; subclasses
 * pass their local field count through and must implement setModel.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ModelBinding extends ViewDataBinding {

    @Bindable
    protected ItemModel model;

    protected ModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public ItemModel getModel() {
        return model;
    }

    public abstract void setModel(@Nullable ItemModel model);
}
