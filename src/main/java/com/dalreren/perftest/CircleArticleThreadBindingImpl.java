/*
 * Binds one circle-thread article row: a root ConstraintLayout with three included child bindings
 * for the header, the article content and the comment-and-like actions. Setters store a variable,
 * OR a bit into dirtyFlags and request a rebind. executeBindings later snapshots and clears those
 * bits and pushes only the changed variables into the children before running the children's own
 * bindings. Bit 0b10000000, set by invalidateAll, is part of every variable mask, so a full
 * invalidation re-pushes everything and also installs the root click listener.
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

public class CircleArticleThreadBindingImpl extends LayoutCircleThreadArticleItemBinding implements BindingClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray SPARSE_VIEW_IDS;

    static {
        // Four bound views in total: index 0 is the root, and the call below maps its included
        // layouts to slots 1, 2 and 3, which the constructor casts as header, content and actions.
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        INCLUDES.setIncludes(0,
                new String[]{"layout_common_circle_thread_header", "layout_common_circle_thread_article_content", "layout_common_circle_thread_comment_and_like"},
                new int[]{1, 2, 3},
                new int[]{R.layout.layout_common_circle_thread_header, R.layout.layout_common_circle_thread_article_content, R.layout.layout_common_circle_thread_comment_and_like});
        SPARSE_VIEW_IDS = null;
    }

    @NonNull
    private final ConstraintLayout constraintLayout;
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Pending-change bits: 0b1, 0b10 and 0b100 come from child changes, 0b1000 is presenter,
     * 0b10000 uiState, 0b100000 position, 0b1000000 article and 0b10000000 full invalidation.
     * Starting at -1, with all bits set, marks everything dirty until the first executeBindings.
     */
    private long dirtyFlags = -1;

    public CircleArticleThreadBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, INCLUDES, SPARSE_VIEW_IDS));
    }

    private CircleArticleThreadBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The 3 given to the superclass is the number of locally observed fields, matching the
        // three cases handled in onFieldChange.
        super(component, root, 3, (ThreadCommentAndLikeBinding) bindings[3], (ThreadHeaderBinding) bindings[1], (ThreadArticleContentBinding) bindings[2]);
        // Registering each child routes its rebind requests and field changes through this
        // binding.
        setContainedBinding(layoutActions);
        setContainedBinding(layoutHeader);
        setContainedBinding(layoutContent);
        constraintLayout = (ConstraintLayout) bindings[0];
        // Clears the tag left on the root layout by view mapping, and setRootTag then tags the
        // root with this binding.
        constraintLayout.setTag(null);
        setRootTag(root);
        // Source id 1 comes back as sourceId in _internalCallbackOnClick, which ignores it because
        // the row has a single click target.
        clickListener = new BindingClickListener(this, 1);
        // Forces the first pass to bind everything, including the click listener.
        invalidateAll();
    }

    /**
     * A change to a child (BR5._all) only records a bit and reports true. No mask in
     * executeBindings tests bits 0b1 to 0b100, so their effect is that hasPendingBindings stays
     * true until the next pass clears them.
     */
    private boolean onChangeHeaderViewModel(ThreadCommentAndLikeBinding binding, int fieldId) {
        if (fieldId == BR5._all) {
            synchronized (this) {
                dirtyFlags |= 0b10;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeArticleContentViewModel(ThreadHeaderBinding binding, int fieldId) {
        if (fieldId == BR5._all) {
            synchronized (this) {
                dirtyFlags |= 0b100;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCommentLikeViewModel(ThreadArticleContentBinding binding, int fieldId) {
        if (fieldId == BR5._all) {
            synchronized (this) {
                dirtyFlags |= 0b1;
            }
            return true;
        }
        return false;
    }


    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Fields are read once into locals so the call sees one consistent set of values. With no
        // presenter the click does nothing, while a null article or position is passed on as is.
        final ThreadsViewModel threadsPresenter = presenter;
        final Integer threadPosition = position;
        final CircleArticle threadArticle = article;
        if (threadsPresenter != null) {
            threadsPresenter.jumpToArticleDetailPage(threadArticle, threadPosition);
        }
    }

    @Override
    public void setUiState(@Nullable DateFormats uiState) {
        this.uiState = uiState;
        synchronized (this) {
            dirtyFlags |= 0b10000;
        }
        notifyPropertyChanged(BR5.uiState);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Snapshot and clear under the lock so that a setter running during this pass sets its bit
        // for the next pass instead of having it wiped.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        final ThreadsViewModel presenter = this.presenter;
        final DateFormats uiState = this.uiState;
        final Integer position = this.position;
        final CircleArticle article = this.article;
        // Each mask pairs a variable's bit with the full-invalidation bit. After only setPosition,
        // dirty is 0b100000, so positionDirtyFlags is 0b100000 and the other three masks give 0,
        // and only setPosition runs on the children.
        final long presenterDirtyFlags = dirty & 0b10001000;
        final long uiStateDirtyFlags = dirty & 0b10010000;
        final long positionDirtyFlags = dirty & 0b10100000;
        final long articleDirtyFlags = dirty & 0b11000000;
        if (articleDirtyFlags != 0) {
            layoutActions.setArticle(article);
            layoutHeader.setArticle(article);
            layoutContent.setArticle(article);
        }
        if (presenterDirtyFlags != 0) {
            layoutActions.setArticleNavigator(presenter);
            layoutHeader.setArticleNavigator(presenter);
            layoutContent.setArticleNavigator(presenter);
        }
        if (positionDirtyFlags != 0) {
            layoutActions.setPosition(position);
            layoutHeader.setPosition(position);
            layoutContent.setPosition(position);
        }
        if (uiStateDirtyFlags != 0) {
            // Only the header takes the date formats (uiState).
            layoutHeader.setState(uiState);
        }
        // The listener never changes, so it is attached only on a full invalidation.
        if ((dirty & 0b10000000) != 0) {
            this.constraintLayout.setOnClickListener(clickListener);
        }
        // Children run their own pending bindings after receiving the new values, even when no bit
        // was set here.
        ViewDataBinding.executeBindingsOn(layoutHeader);
        ViewDataBinding.executeBindingsOn(layoutContent);
        ViewDataBinding.executeBindingsOn(layoutActions);
    }

    public void setArticle(@Nullable CircleArticle article) {
        this.article = article;
        synchronized (this) {
            dirtyFlags |= 0b1000000;
        }
        notifyPropertyChanged(BR5.article);
        super.requestRebind();
    }

    public void setPresenter(@Nullable ThreadsViewModel presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0b1000;
        }
        notifyPropertyChanged(BR5.presenter);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or any child still has dirty bits.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (layoutHeader.hasPendingBindings()) {
            return true;
        }
        if (layoutContent.hasPendingBindings()) {
            return true;
        }
        if (layoutActions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized (this) {
            dirtyFlags |= 0b100000;
        }
        notifyPropertyChanged(BR5.position);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: earlier variable bits can be dropped because 0b10000000 is
            // in every mask and rebinds all of them anyway.
            dirtyFlags = 0b10000000;
        }
        // Children are invalidated too, so each of them also rebinds fully on its next pass.
        layoutHeader.invalidateAll();
        layoutContent.invalidateAll();
        layoutActions.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id picks the handler for the child that changed, and an unknown id
        // reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeCommentLikeViewModel(((ThreadArticleContentBinding) object), fieldId);
            case 1:
                return onChangeHeaderViewModel(((ThreadCommentAndLikeBinding) object), fieldId);
            case 2:
                return onChangeArticleContentViewModel(((ThreadHeaderBinding) object), fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passed on so the included layouts share this row's lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        layoutHeader.setLifecycleOwner(lifecycleOwner);
        layoutContent.setLifecycleOwner(lifecycleOwner);
        layoutActions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns true only for the four variables this layout declares. A value of the wrong type
        // for a known id fails the cast with ClassCastException.
        if (BR5.presenter == variableId) {
            setPresenter(((ThreadsViewModel) value));
            return true;
        }
        if (BR5.uiState == variableId) {
            setUiState(((DateFormats) value));
            return true;
        }
        if (BR5.position == variableId) {
            setPosition(((Integer) value));
            return true;
        }
        if (BR5.article == variableId) {
            setArticle(((CircleArticle) value));
            return true;
        }
        return false;
    }
}
