/*
 * Abstract data-binding holder that exposes the views of a country picker layout as public final
 * fields: a button, the picker, a flag container, left and right layouts, a circular progress bar
 * and a title text. Subclasses pass the concrete views in, and the binding component, root view
 * and int go up to ViewDataBinding.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.ixlalor.store.base.home.component.countrypick.CountryPickerView;

public abstract class CountryPickerLayoutBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton button;

    @NonNull
    public final CountryPickerView countryPicker;

    @NonNull
    public final FrameLayout flagContainer;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final LinearLayout rightLayout;

    @NonNull
    public final CircularProgressBar progressBar;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Field assignment follows argument order, so the two LinearLayouts become leftLayout then
     * rightLayout; swapping those arguments would silently swap the sides.
     */
    protected CountryPickerLayoutBinding(Object obj, View view, int i, MaterialButton materialButton, CountryPickerView countryPickerView, FrameLayout frameLayout, LinearLayout linearLayout, LinearLayout linearLayout2, CircularProgressBar circularProgressBar, AppCompatTextView appCompatTextView) {
        super(obj, view, i);
        this.button = materialButton;
        this.countryPicker = countryPickerView;
        this.flagContainer = frameLayout;
        this.leftLayout = linearLayout;
        this.rightLayout = linearLayout2;
        this.progressBar = circularProgressBar;
        this.titleText = appCompatTextView;
    }
}
