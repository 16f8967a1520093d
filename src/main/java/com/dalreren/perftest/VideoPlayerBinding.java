/*
 * Data binding for a layout whose view with id video_view is a YouTubePlayerView, handed to the
 * BaseVideoBinding constructor. The video item and player setters only store their values; they
 * neither set dirty bits nor request a rebind. executeBindings writes no view and only clears the
 * flags. So hasPendingBindings is true only between invalidateAll and the next bind.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.circle.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class VideoPlayerBinding extends BaseVideoBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot 1 of the bindings array holds the player view; slot 0 is the root.
        viewIdMap.put(R.id.video_view, 1);
    }

    public VideoPlayerBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // Two slots: the root and the player view.
        this(component, view, VideoPlayerBinding.mapBindings(component, view, 2, VideoPlayerBinding.includedLayouts, VideoPlayerBinding.viewIdMap));
    }

    public void setVideoItem(@Nullable ArticleItemBase videoItem) {
        this.videoItem = videoItem;
    }

    public void setPlayer(@Nullable AiAssistViewModel player) {
        this.player = player;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags == 0) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 4 is the only bit this class ever sets; any nonzero value makes hasPendingBindings
            // return true.
            this.dirtyFlags = 4;
        }

        this.requestRebind();
    }

    private VideoPlayerBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The player view is cast from slot 1 and passed to the superclass before the root is
        // read.
        super(component, view, 0, (YouTubePlayerView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // True only for the player and videoItem ids; any other id is ignored and reported as
        // unhandled.
        boolean handled = false;
        if(CircleBR.player == variableId) {
            this.setPlayer(((AiAssistViewModel)variable));
            handled = true;
        }
        else if(CircleBR.videoItem == variableId) {
            this.setVideoItem(((ArticleItemBase)variable));
            handled = true;
        }

        return handled;
    }
}
