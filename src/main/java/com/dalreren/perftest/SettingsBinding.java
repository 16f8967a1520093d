/*
 * Abstract data-binding base holding one non-null headerView of type AiAssistItemViewModel and
 * three protected bindable beans. It declares no setters or getters for these beans, so only
 * subclasses can read or assign them.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBinding extends ViewDataBinding {

    @Bindable
    protected AiAssistViewModel thirdBean;

    @Bindable
    protected AiAssistDataModel secondBean;

    @Bindable
    protected CommentItemViewModel firstBean;

    @NonNull
    public final AiAssistItemViewModel headerView;

    protected SettingsBinding(
        Object _bindingComponent, View _root, int _localFieldCount, AiAssistItemViewModel headerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.headerView = headerView;
    }


}
