/*
 * Holds the views of a contact element layout, namely a title, a checkbox, a ConstraintLayout
 * container and four EditText inputs, along with the bindable ContactElement. It defines no setter
 * and no update logic of its own, so which element values reach which input is decided by a
 * subclass that fills these views.
 */
package com.ixlalor.community.library;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.community.library.feedback.entity.elements.ContactElement;

public abstract class ElementContactDataBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.CheckBox checkBox;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layout;
    @NonNull
    public final android.widget.EditText firstEditText;
    @NonNull
    public final android.widget.EditText secondEditText;
    @NonNull
    public final android.widget.EditText thirdEditText;
    @NonNull
    public final android.widget.EditText fourthEditText;
    @NonNull
    public final android.widget.TextView title;
    // variables
    @Bindable
    protected ContactElement mElement;

    /**
     * Stores the views the subclass found in public final fields; _localFieldCount is how many
     * observable fields the subclass may watch.
     */
    protected ElementContactDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox checkBox
        , androidx.constraintlayout.widget.ConstraintLayout layout
        , android.widget.EditText firstEditText
        , android.widget.EditText secondEditText
        , android.widget.EditText thirdEditText
        , android.widget.EditText fourthEditText
        , android.widget.RelativeLayout viewGroup
        , android.widget.TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.layout = layout;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.thirdEditText = thirdEditText;
        this.fourthEditText = fourthEditText;
        this.title = title;
    }
}
