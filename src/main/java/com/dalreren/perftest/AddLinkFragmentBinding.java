/*
 * Holds typed references to the views of the add_link_fragment layout, so callers reach them as
 * final fields instead of looking them up. Inflation goes through the static inflate methods. The
 * three-argument form supplies DataBindingUtil's default component and defers to the four-argument
 * form. That form asks ViewDataBinding.inflateInternal to inflate the layout and create its
 * binding, then casts the result to this type. The constructor only stores the views it is handed,
 * so whatever builds the binding must already have found each one.
 */
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.edittext.COUIEditText;
import com.garberex.appcompat.tablayout.COUITabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.oplus.community.circle.R;

public abstract class AddLinkFragmentBinding extends ViewDataBinding {

    @NonNull
    public final TextView linkHint;
    @NonNull
    public final ImageView linkIcon;
    @NonNull
    public final LinearLayout linkButtonContainer;
    @NonNull
    public final ViewFlipper linkFlipper;
    @NonNull
    public final COUIEditText linkDescInput;
    @NonNull
    public final TextInputLayout linkDescLayout;
    @NonNull
    public final TextInputLayout linkTitleLayout;
    @NonNull
    public final COUIEditText linkTitleInput;
    @NonNull
    public final COUITabLayout linkTabLayout;
    @NonNull
    public final COUIEditText linkUrlInput;
    @NonNull
    public final TextInputLayout linkUrlLayout;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Parameters arrive in a different order from the field declarations, with rootLayout and
     * linkIcon first and the description input and layout last. A subclass passing views by
     * position must follow this parameter order. The three COUIEditText parameters, and likewise
     * the three TextInputLayout parameters, could be swapped with no compile error.
     */
    protected AddLinkFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout _rootLayout, ImageView _linkIcon, COUITabLayout _linkTabLayout, TextView _linkHint, COUIEditText _linkUrlInput, TextInputLayout _linkUrlLayout, COUIEditText _linkTitleInput, TextInputLayout _linkTitleLayout, ViewFlipper _linkFlipper, LinearLayout _linkButtonContainer, COUIEditText _linkDescInput, TextInputLayout _linkDescLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = _rootLayout;
        this.linkIcon = _linkIcon;
        this.linkTabLayout = _linkTabLayout;
        this.linkHint = _linkHint;
        this.linkUrlInput = _linkUrlInput;
        this.linkUrlLayout = _linkUrlLayout;
        this.linkTitleInput = _linkTitleInput;
        this.linkTitleLayout = _linkTitleLayout;
        this.linkFlipper = _linkFlipper;
        this.linkButtonContainer = _linkButtonContainer;
        this.linkDescInput = _linkDescInput;
        this.linkDescLayout = _linkDescLayout;
    }

    @NonNull
    public static AddLinkFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AddLinkFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if inflateInternal returns a binding of another type
        // for this layout id.
        return (AddLinkFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.add_link_fragment, root, attachToRoot, bindingComponent);
    }
}
