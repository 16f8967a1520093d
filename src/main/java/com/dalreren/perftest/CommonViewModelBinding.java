/*
 * Abstract data-binding base for a layout with a report reason input, a character count, a limit
 * tip and a submit button; subclasses bind a CommonViewModel kept in mViewModel.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.button.COUIButton;
import com.oplus.community.data.viewmodel.CommonViewModel;

public abstract class CommonViewModelBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText reportReason;

    @NonNull
    public final TextView countText;

    @NonNull
    public final COUIButton submitButton;

    @NonNull
    public final TextView limitTips;

    @Bindable
    protected CommonViewModel mViewModel;

    /**
     * The views arrive as limitTips, reportReason, countText, submitButton, which is not the field
     * order, so subclasses must pass them in this order.
     */
    protected CommonViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView limitTips, AppCompatEditText reportReason, TextView countText, COUIButton submitButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.limitTips = limitTips;
        this.reportReason = reportReason;
        this.countText = countText;
        this.submitButton = submitButton;
    }

    public abstract void setViewModel(@Nullable CommonViewModel viewModel);
}
