/*
 * Abstract data-binding class for the comments headline layout, exposing a back button, a
 * container, title and count views, and a bindable comment view model. Callers get an instance
 * from inflate, which goes through inflateWithComponent to the library's inflateInternal with the
 * headline layout resource. A concrete subclass supplies setViewModel, while getViewModel just
 * returns the stored field.
 */
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.circle.R;

public abstract class CommentsHeadlineBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView titleView;

    protected CommentsHeadlineBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton backButton, ConstraintLayout container, TextView titleView, TextView countView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.container = container;
        this.titleView = titleView;
        // countView is declared further down the class, but because it is final Java still
        // requires it to be assigned here in the constructor.
        this.countView = countView;
    }

    @NonNull
    public final TextView countView;

    @Bindable
    protected com.oplus.community.circle.ui.viewmodel.ArticleCommentViewModel mViewModel;

    public abstract void setViewModel(@Nullable com.oplus.community.circle.ui.viewmodel.ArticleCommentViewModel viewModel);

    @Nullable
    public com.oplus.community.circle.ui.viewmodel.ArticleCommentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static CommentsHeadlineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns whatever component was registered with
        // DataBindingUtil.setDefaultComponent, or null if none was set.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommentsHeadlineBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // inflateInternal returns a plain ViewDataBinding, so this cast holds only when the layout
        // resource is bound to this class.
        return (CommentsHeadlineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_comments_headline, root, attachToRoot, dataBindingComponent);
    }
}
