package com.dalreren.perftest;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.ixlalor.mall.sdk.address.PinCodeInputView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * Base binding of layout/view_input_pincode, the pin code field of the address screens: the progress
 * shown while a pin code is looked up, the divider, the input, the check frame and its label; the
 * variable is the PinCodeInputView that owns the layout.
 */
public abstract class PinCodeInputViewBinding extends ViewDataBinding {
    @NonNull
    public final CircularProgressBar progressView;
    @NonNull
    public final View divider;
    @NonNull
    public final TextInputEditText etInput;
    @NonNull
    public final FrameLayout checkFrame;
    @NonNull
    public final AppCompatTextView tvCheck;

    @Nullable
    protected PinCodeInputView pinCodeInputView;

    protected PinCodeInputViewBinding(Object bindingComponent, View root, int localFieldCount,
            CircularProgressBar progressView, View divider, TextInputEditText etInput, FrameLayout checkFrame,
            AppCompatTextView tvCheck) {
        super(bindingComponent, root, localFieldCount);
        this.progressView = progressView;
        this.divider = divider;
        this.etInput = etInput;
        this.checkFrame = checkFrame;
        this.tvCheck = tvCheck;
    }

    public abstract void setPinCodeInputView(@Nullable PinCodeInputView pinCodeInputView);

    @Nullable
    public PinCodeInputView getPinCodeInputView() {
        return pinCodeInputView;
    }
}
