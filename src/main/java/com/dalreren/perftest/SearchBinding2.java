/*
 * Declares a binding that exposes a chip group view and holds two bindable inputs, a
 * SearchViewModel and a list of ClickEvent topics. A subclass supplies the setters for both.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.chip.COUIChipGroup;
import com.oplus.community.topic.ui.viewmodels.SearchViewModel;

import java.util.List;

public abstract class SearchBinding2 extends ViewDataBinding {
    @Bindable
    protected SearchViewModel viewModel;
    @Bindable
    protected List<ClickEvent> topics;
    @NonNull
    public final COUIChipGroup chipGroup;

    protected SearchBinding2(Object _bindingComponent, View _root, int _localFieldCount, COUIChipGroup chipGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chipGroup = chipGroup;
    }

    public abstract void setViewModel(@Nullable SearchViewModel searchViewModel);

    /**
     * The null-accepting setter lets callers clear the topic list.
     */
    public abstract void setTopics(@Nullable List<ClickEvent> topics);
}
