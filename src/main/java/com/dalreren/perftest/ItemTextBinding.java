/*
 * Abstract data binding base that keeps a non-null titleView and two bindable variables, item and
 * state, for subclasses to fill; the constructor forwards component, root and field count to
 * ViewDataBinding.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * DataBinding 生成类，持有 item TextView 的引用
 */
public abstract class ItemTextBinding extends ViewDataBinding {
    @Bindable
    protected AiAssistModels.Item item;
    @Bindable
    protected AiAssistViewModel state;
    @NonNull
    public final TextView titleView;

    protected ItemTextBinding(Object component, View root, int localFieldCount, TextView titleView) {
        super(component, root, localFieldCount);
        this.titleView = titleView;
    }
}
