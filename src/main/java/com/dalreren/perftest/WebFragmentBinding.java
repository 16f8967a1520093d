/*
 * Holds the views of a web page screen and a bindable WebFragment for generated subclasses. The
 * eleven view fields are final and filled once from the constructor. setWebFragment is left to
 * subclasses, and getWebFragment returns whatever they stored, which is null until then.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.mall.webview.fragment.WebFragment;

public abstract class WebFragmentBinding extends ViewDataBinding {

    @Bindable
    protected WebFragment webFragment;
    @NonNull
    public final FrameLayout backContainer;
    @NonNull
    public final AppCompatImageView backIcon;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout toolbarContainer;
    @NonNull
    public final AppCompatImageView shareIcon;
    @NonNull
    public final AppCompatImageView moreIcon;
    @NonNull
    public final AppCompatImageView closeIcon;
    @NonNull
    public final FrameLayout webContainer;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final FrameLayout frameContainer;

    /**
     * Parameters come in a different order from the field declarations; because several share a
     * type, a caller that swapped two FrameLayouts or image views would still compile but bind the
     * wrong views.
     */
    protected WebFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout frameContainer
            , FrameLayout backContainer
            , AppCompatImageView backIcon
            , AppCompatImageView shareIcon
            , AppCompatImageView moreIcon
            , AppCompatImageView closeIcon
            , FrameLayout toolbarContainer
            , ConstraintLayout rootLayout
            , AppCompatTextView titleText
            , AppCompatTextView subtitleText
            , FrameLayout webContainer

    ) {
        // The superclass gets the component, root and observed-field count before any view is
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.backContainer = backContainer;
        this.backIcon = backIcon;
        this.shareIcon = shareIcon;
        this.moreIcon = moreIcon;
        this.closeIcon = closeIcon;
        this.toolbarContainer = toolbarContainer;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.webContainer = webContainer;
    }

    public abstract void setWebFragment(@Nullable WebFragment webFragment);

    @Nullable
    public WebFragment getWebFragment() {
        // Returns null until a subclass has stored a fragment.
        return webFragment;
    }

}
