/*
 * Binds a layout that holds a symbol view and a YouTube player view, and accepts a presenter and
 * an article item. The setters only store their values and request no rebind, and executeBindings
 * only clears dirtyFlags, so no view is updated from these variables. The constructor's
 * invalidateAll still schedules one pass, which empties the pending bits.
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
import com.oplus.community.common.ui.widget.LiSymbolView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class VideoItemBinding extends BaseVideoItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 and 2 hold the two id-only views and slot 0 holds the root, which gives the 3-slot
     * array used below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.liSymbol, 1);
        sViewsWithIds.put(R.id.video_view, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public VideoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * The superclass receives the symbol and player views; only the root is kept here and has its
     * tag cleared.
     */
    private VideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LiSymbolView) bindings[1], (YouTubePlayerView) bindings[2]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Field values
    private long dirtyFlags = -1;
    /**
     * Only stores the item: dirtyFlags is not changed and no rebind is scheduled.
     */
    public void setArticle(@Nullable ArticleItemBase item) {
        this.item = item;
    }
    /**
     * Only stores the presenter: dirtyFlags is not changed and no rebind is scheduled.
     */
    public void setPresenter(@Nullable AiAssistViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The presenter id is checked before the article id. Unknown ids return false, and a known id
     * given an object of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR4.presenter == variableId) {
            setPresenter((AiAssistViewModel) variable);
        }
        else if (BR4.article == variableId) {
            setArticle((ArticleItemBase) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
