/*
 * Holds the views of a search layout and a bindable SearchViewModel for generated subclasses to
 * fill. The six view fields are final and set once from the constructor, so they keep the same
 * instances for the binding's lifetime.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.topic.ui.viewmodels.SearchViewModel;

public abstract class SearchBinding extends ViewDataBinding {

    @Bindable
    protected SearchViewModel viewModel;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final FrameLayout searchContainer;
    @NonNull
    public final LinearLayout resultsLayout;
    @NonNull
    public final ImageButton clearButton;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final TextView hintText;

    protected SearchBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView cancelText
            , FrameLayout searchContainer
            , LinearLayout resultsLayout
            , ImageButton clearButton
            , EditText searchInput
            , TextView hintText

    ) {
        // The superclass receives the component, root and observed-field count before the views
        // are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelText = cancelText;
        this.searchContainer = searchContainer;
        this.resultsLayout = resultsLayout;
        this.clearButton = clearButton;
        this.searchInput = searchInput;
        this.hintText = hintText;
    }

}
