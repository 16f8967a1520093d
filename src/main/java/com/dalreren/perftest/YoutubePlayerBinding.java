/*
 * Binds a layout whose root ConstraintLayout holds a YouTubePlayerView, serving as the concrete
 * binding behind VideoItemYoutubeBinding. The constructor maps the layout's views into a two-slot
 * array, hands the player view to the superclass and marks the binding dirty. setVariable routes
 * the view model, lifecycle owner and article to their setters. The setters only store their
 * values, and executeBindings only clears the dirty flags, so no variable is written into a view
 * here.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.oplus.community.common.ui.R;
import com.oplus.community.model.entity.CircleArticle;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class YoutubePlayerBinding extends VideoItemYoutubeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Pending-change bits, guarded by this object's monitor in every shown method except the
     * constructor.
     */
    private long dirtyFlags;

    @NonNull
    private final ConstraintLayout rootLayout;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A nonzero value makes hasPendingBindings report true; the rebind request then lets
            // the framework run executeBindings.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observable field is registered and there is
        // no change to handle.
        return false;
    }

    @Override
    public void setArticle(@Nullable CircleArticle circleArticle) {
        this.article = circleArticle;
    }

    @Override
    public void setViewLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public void setViewModel(@Nullable ThreadsViewModel threadsViewModel) {
        this.viewModel = threadsViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object obj) {
        if (BR5.viewModel == variableId) {
            setViewModel((ThreadsViewModel) obj);
            return true;
        }
        if (BR5.lifecycleOwner == variableId) {
            setViewLifecycleOwner((LifecycleOwner) obj);
            return true;
        }
        // An unknown variable id returns false, telling the caller that this binding does not hold
        // that variable.
        if (BR5.article != variableId) {
            return false;
        }
        setArticle((CircleArticle) obj);
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        // Slot 1 of the bindings array receives the view with this id; slot 0 is the root.
        sparseIntArray.put(R.id.youtube_player_view, 1);
    }

    public YoutubePlayerBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings scans the view tree into an array of 2 entries, using VIEWS_WITH_IDS to
        // place the player view.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 2, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    private YoutubePlayerBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (YouTubePlayerView) bindings[1]);
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        // Clears the root layout's tag, then tags the root view with this binding.
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
