/*
 * Abstract data-binding base holding a circular progress bar and a text view for a progress
 * layout, both passed in through a subclass constructor.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public abstract class ProgressBinding2 extends ViewDataBinding {
    @NonNull
    public final CircularProgressBar progressBar;

    @NonNull
    public final AppCompatTextView tvPaySendProgress;

    protected ProgressBinding2(Object bindingComponent, View root, int localFieldCount,
            CircularProgressBar progressBar, AppCompatTextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        // The constructor's textView argument is stored as tvPaySendProgress.
        this.tvPaySendProgress = textView;
    }
}
