/*
 * Abstract binding for the search result filter layout: a divider, two icons, a container, two
 * linear groups and two text views, plus two bindable view model slots. Generated subclasses
 * implement the two setters. The inflate pair creates the binding detached from any parent.
 */
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.search.R;

public abstract class ResultFilterBinding extends ViewDataBinding {
    @NonNull
    public final View filterDivider;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final ConstraintLayout filterContainer;

    @NonNull
    public final LinearLayout filterGroupOne;

    @NonNull
    public final LinearLayout filterGroupTwo;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView resultCountText;

    /**
     * Both bindable slots have the ResultFilterViewModel type; state and options arrive through
     * separate setters and may be the same object or different ones.
     */
    @Bindable
    protected ResultFilterViewModel resultFilterState;

    @Bindable
    protected ResultFilterViewModel resultFilterOptions;

    /**
     * Stores the views located by the subclass in the order given, so the argument order must
     * match the generated subclass's call.
     */
    protected ResultFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, View filterDivider, ImageView clearIcon, ImageView arrowIcon,
                                  ConstraintLayout filterContainer, LinearLayout filterGroupOne, LinearLayout filterGroupTwo, TextView titleText, TextView resultCountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterDivider = filterDivider;
        this.clearIcon = clearIcon;
        this.arrowIcon = arrowIcon;
        this.filterContainer = filterContainer;
        this.filterGroupOne = filterGroupOne;
        this.filterGroupTwo = filterGroupTwo;
        this.titleText = titleText;
        this.resultCountText = resultCountText;
    }

    @NonNull
    public static ResultFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default DataBindingComponent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ResultFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null and attachToParent is false, so the caller must add the returned root
        // view to a container itself.
        return (ResultFilterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_result_filter, null, false, component);
    }


    /**
     * Implemented by the generated subclass; null is accepted.
     */
    public abstract void setResultFilterState(@Nullable ResultFilterViewModel resultFilterViewModel);

    public abstract void setResultFilterOptions(@Nullable ResultFilterViewModel resultFilterViewModel);

}
