/*
 * Abstract binding for the submit row. It exposes three image views, the submit and back buttons,
 * two linear layouts and the title and text views as public fields. It also holds the submit
 * element and handler variables; setSubmitElement is abstract so callers can set the element
 * through this type.
 */
package com.ixlalor.community.library;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.community.library.feedback.entity.elements.SubmitElement;
import com.ixlalor.community.library.feedback.fragment.FeedbackElementHandler;
import com.ixlalor.lib.widget.button.OPButton;

public abstract class ElementSubmitDataBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final OPButton submitButton;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final LinearLayout layout2;
    /**
     * Marked Bindable, so a setter can announce changes to it through notifyPropertyChanged with
     * its BR id.
     */
    @Bindable
    protected SubmitElement submitElement;
    @Bindable
    protected FeedbackElementHandler handler;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView textView;


    protected ElementSubmitDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , ImageView imageView2
        , ImageView imageView3
        , OPButton submitButton
        , ImageButton backButton
        , LinearLayout layout
        , LinearLayout layout2
        , TextView titleView
        , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.submitButton = submitButton;
        this.backButton = backButton;
        this.layout = layout;
        this.layout2 = layout2;
        this.titleView = titleView;
        this.textView = textView;
    }

    /**
     * Returns the handler stored by the concrete binding, or null before one is set.
     */
    @Nullable
    public FeedbackElementHandler getHandler() { return handler; }
    public abstract void setSubmitElement(@Nullable SubmitElement submit);

}
