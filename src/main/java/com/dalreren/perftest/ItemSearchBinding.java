/*
 * Abstract data-binding base for a search item layout, exposing each of its views as a public
 * non-null final field: text views for titles and labels, a back button, a logo, three
 * COUIEditText inputs, two radio buttons and three spacers. Two bindable values, a CoverHandler
 * view model and an ObservableCircleInfo search bean, are left to subclasses, which implement the
 * abstract setters. The views are fixed once constructed; only the bindable values can change
 * afterwards.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.edittext.COUIEditText;

public abstract class ItemSearchBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final ImageFilterView logoView;
    @NonNull
    public final COUIEditText firstInput;
    @NonNull
    public final COUIEditText secondInput;
    @NonNull
    public final COUIEditText thirdInput;
    @NonNull
    public final Space firstSpacer;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final TextView thirdLabel;
    @NonNull
    public final TextView fourthLabel;
    @NonNull
    public final TextView fifthLabel;
    @NonNull
    public final Space secondSpacer;
    @NonNull
    public final TextView sixthLabel;
    @NonNull
    public final RadioButton firstRadio;
    @NonNull
    public final RadioButton secondRadio;
    @NonNull
    public final Space thirdSpacer;
    @NonNull
    public final TextView footerLabel;

    /**
     * Protected so that the subclass implementing setViewModel can store it; searchBean is kept
     * the same way for setSearchBean.
     */
    @Bindable
    protected CoverHandler viewModel;

    @Bindable
    protected ObservableCircleInfo searchBean;

    /**
     * Hands the binding component, root view and local field count to ViewDataBinding, then
     * assigns the nineteen views in parameter order. Many parameters share a type, so a subclass
     * passing two TextViews or spacers in swapped order would compile and silently attach them to
     * the wrong fields.
     */
    protected ItemSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, ImageButton backButton, TextView subtitleView, ImageFilterView logoView, COUIEditText firstInput, COUIEditText secondInput, COUIEditText thirdInput, Space firstSpacer, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel, TextView fifthLabel, Space secondSpacer, TextView sixthLabel, RadioButton firstRadio, RadioButton secondRadio, Space thirdSpacer, TextView footerLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.backButton = backButton;
        this.subtitleView = subtitleView;
        this.logoView = logoView;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.firstSpacer = firstSpacer;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.secondSpacer = secondSpacer;
        this.sixthLabel = sixthLabel;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.thirdSpacer = thirdSpacer;
        this.footerLabel = footerLabel;
    }

    public abstract void setViewModel(@Nullable CoverHandler viewModel);

    public abstract void setSearchBean(@Nullable ObservableCircleInfo searchBean);

}
