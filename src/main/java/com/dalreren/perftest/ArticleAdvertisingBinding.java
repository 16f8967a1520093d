/*
 * Data-binding class for the article_item_advertising layout: it holds @NonNull references to six
 * views of that layout and two bindable variables, an ArticleItem and an AdvertiserInfo. Instances
 * come from inflate, which picks the default binding component and goes through
 * inflateWithComponent to ViewDataBinding.inflateInternal. Because the class is abstract, a
 * concrete subclass implements the two setters.
 */
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.circle.R;

public abstract class ArticleAdvertisingBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView labelText;
    /**
     * Bindable variables the layout's expressions can read. They are protected so the subclass
     * implementing setItem and setAdvertiser can store what it is given, and either value may be
     * null.
     */
    @Bindable
    protected ArticleItem item;
    @Bindable
    protected AdvertiserInfo advertiser;

    /**
     * The parameter order (title, close, subtitle, root layout, image, label) differs from the
     * field order, so a subclass must pass the views in exactly this sequence. localFieldCount
     * goes to ViewDataBinding unchanged.
     */
    protected ArticleAdvertisingBinding(Object bindingComponent, View root, int localFieldCount,
                                        TextView titleText, ImageButton closeButton,
                                        TextView subtitleText, ConstraintLayout rootLayout,
                                        ImageView imageView, TextView labelText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.subtitleText = subtitleText;
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.labelText = labelText;
    }

    @NonNull
    public static ArticleAdvertisingBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes DataBindingUtil's current default component, which is null unless one was
        // registered.
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ArticleAdvertisingBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent,
                                                                  boolean attachToParent,
                                                                  @Nullable Object bindingComponent) {
        // inflateInternal is generic, so its result takes this class as its type. If the layout
        // were bound to another binding class, the assignment would fail with a ClassCastException
        // at run time.
        return ViewDataBinding.inflateInternal(inflater, R.layout.article_item_advertising, parent, attachToParent, bindingComponent);
    }

    public abstract void setItem(@Nullable ArticleItem item);

    public abstract void setAdvertiser(@Nullable AdvertiserInfo advertiser);
}
