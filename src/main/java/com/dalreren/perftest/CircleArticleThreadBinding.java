/*
 * Binds one article list item built from six included child bindings and a barrier, and forwards
 * the article, navigator, position, state and lifecycle variables to the children. Each setter
 * stores its value, sets a dirty bit under the lock and requests a rebind. executeBindings takes a
 * snapshot of the bits and clears them, pushes only the values whose masks match to the children,
 * then runs each child's pending bindings. A change reported by a child sets one of bits 0–5
 * through onFieldChange. A click on the root calls the navigator's jumpToArticleDetailPage.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.oplus.community.common.ui.R;
import com.oplus.community.model.entity.CircleArticle;

public class CircleArticleThreadBinding extends LayoutCircleThreadMomentItemWithYoutubeBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(8);
    @Nullable
    private static final SparseIntArray viewsWithIds;
    // Bit mask of variables and included bindings that need rebinding
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener clickCallback;

    static {
        // Include names, their view indexes 1–6 and their layout ids must stay in the same order,
        // because the constructor casts bindings[1..6] by these indexes.
        includedLayouts.setIncludes(0,
                        new String[] {"layout_common_circle_thread_header", "layout_common_circle_thread_moment_content", "layout_common_circle_thread_moment_images", "layout_video_item_youtube", "layout_common_circle_thread_state", "layout_common_circle_thread_comment_and_like"},
                        new int[] {1, 2, 3, 4, 5, 6},
                        new int[] {R.layout.layout_common_circle_thread_header, R.layout.layout_common_circle_thread_moment_content, R.layout.layout_common_circle_thread_moment_images, R.layout.layout_video_item_youtube, R.layout.layout_common_circle_thread_state, R.layout.layout_common_circle_thread_comment_and_like});
        viewsWithIds = new SparseIntArray();
        // The barrier is the only non-include view with an id, and it maps to index 7.
        viewsWithIds.put(R.id.media_content_bottom, 7);
    }

    public CircleArticleThreadBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, includedLayouts, viewsWithIds));
    }

    private boolean onChangeCommentAndLike(ThreadCommentAndLikeBinding binding, int fieldId) {
        // Only a whole-object change of the child marks it dirty; any other field id returns false
        // and leaves the flags unchanged.
        if (fieldId == BR5._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeHeader(ThreadHeaderBinding binding, int fieldId) {
        if (fieldId == BR5._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeImages(ThreadMomentImagesBinding binding, int fieldId) {
        if (fieldId == BR5._all) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeContent(ThreadMomentContentBinding binding, int fieldId) {
        if (fieldId == BR5._all) {
            synchronized (this) {
                dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeState(ThreadStateBinding binding, int fieldId) {
        if (fieldId == BR5._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeYoutube(VideoItemYoutubeBinding binding, int fieldId) {
        if (fieldId == BR5._all) {
            synchronized (this) {
                dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Fields are copied to locals first, so a setter running at the same time cannot swap them
        // halfway through this call. sourceId is ignored because only one listener, id 1, exists.
        ThreadsViewModel navigator = this.articleNavigator;
        Integer position = this.position;
        CircleArticle article = this.article;
        // With no navigator the click does nothing; article and position are passed even when
        // null.
        if (navigator != null) {
            navigator.jumpToArticleDetailPage(article, position);
        }
    }

    private CircleArticleThreadBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The count 6 matches the six local field ids, 0–5, that onFieldChange dispatches. Each
        // array index here must match the include indexes declared in the static block.
        super(component, view, 6, (ThreadCommentAndLikeBinding) bindings[6], (ThreadHeaderBinding) bindings[1], (ThreadMomentImagesBinding) bindings[3], (ThreadMomentContentBinding) bindings[2], (ThreadStateBinding) bindings[5], (VideoItemYoutubeBinding) bindings[4], (Barrier) bindings[7]);
        // Registers each child with this binding as its parent.
        setContainedBinding(commentAndLikeLayout);
        setContainedBinding(headerLayout);
        setContainedBinding(imagesLayout);
        setContainedBinding(contentLayout);
        setContainedBinding(stateLayout);
        setContainedBinding(youtubeLayout);
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag the layout left on the root, and setRootTag then ties the view to this
        // binding.
        rootLayout.setTag(null);
        setRootTag(view);
        // Created once and attached only on a full rebind, so repeated binds reuse one listener.
        clickCallback = new BindingClickListener(this, 1);
        // Sets the 0x800 bit so the first executeBindings pushes every value and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long flags;
        // The bits are read and zeroed in one locked step, so a setter that runs during binding
        // sets its bit for the next pass instead of losing it.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ThreadsViewModel navigator = this.articleNavigator;
        DateFormats state = this.state;
        Integer position = this.position;
        LifecycleOwner lifecycle = this.lifecycle;
        CircleArticle article = this.article;
        // Each mask adds the full-rebind bit 0x800 to one variable bit. For example, after only
        // setPosition the flags are 0x100, so only the position block runs; after invalidateAll
        // the flags are 0x800 and every block runs.
        long navigatorChanged = 0x840L & flags;
        long stateChanged = 0x880L & flags;
        long positionChanged = 0x900L & flags;
        long lifecycleChanged = 0xa00L & flags;
        if ((0xc00L & flags) != 0L) {
            commentAndLikeLayout.setArticle(article);
            headerLayout.setArticle(article);
            imagesLayout.setArticle(article);
            contentLayout.setArticle(article);
            stateLayout.setArticle(article);
            youtubeLayout.setArticle(article);
        }

        if (navigatorChanged != 0L) {
            commentAndLikeLayout.setArticleNavigator(navigator);
            headerLayout.setArticleNavigator(navigator);
            imagesLayout.setArticleNavigator(navigator);
            contentLayout.setArticleNavigator(navigator);
            // The state and youtube children take the navigator under other setter names.
            stateLayout.setPresenter(navigator);
            youtubeLayout.setViewModel(navigator);
        }

        if (positionChanged != 0L) {
            commentAndLikeLayout.setPosition(position);
            headerLayout.setPosition(position);
            imagesLayout.setPosition(position);
            contentLayout.setPosition(position);
            // Position is not given to the youtube child.
            stateLayout.setPosition(position);
        }

        if (stateChanged != 0L) {
            // Only the header child receives the state variable.
            headerLayout.setState(state);
        }

        if (lifecycleChanged != 0L) {
            // The lifecycle variable reaches only the youtube child, as its view lifecycle owner;
            // setLifecycleOwner is a separate path.
            youtubeLayout.setViewLifecycleOwner(lifecycle);
        }

        if ((flags & 0x800L) != 0L) {
            rootLayout.setOnClickListener(clickCallback);
        }

        // Children flush their own pending bindings after receiving the new values, in the same
        // order hasPendingBindings checks them.
        ViewDataBinding.executeBindingsOn(headerLayout);
        ViewDataBinding.executeBindingsOn(contentLayout);
        ViewDataBinding.executeBindingsOn(imagesLayout);
        ViewDataBinding.executeBindingsOn(youtubeLayout);
        ViewDataBinding.executeBindingsOn(stateLayout);
        ViewDataBinding.executeBindingsOn(commentAndLikeLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock, and then each child in turn; the first one pending
        // returns true.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        if (contentLayout.hasPendingBindings()) {
            return true;
        }
        if (imagesLayout.hasPendingBindings()) {
            return true;
        }
        if (youtubeLayout.hasPendingBindings()) {
            return true;
        }
        if (stateLayout.hasPendingBindings()) {
            return true;
        }
        if (commentAndLikeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing every bit with 0x800; each child is invalidated
            // on its own below.
            dirtyFlags = 2048L;
        }
        headerLayout.invalidateAll();
        contentLayout.invalidateAll();
        imagesLayout.invalidateAll();
        youtubeLayout.invalidateAll();
        stateLayout.invalidateAll();
        commentAndLikeLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0–5 map to the children in this order; any other id returns false.
        switch(localFieldId) {
            case 0: {
                return onChangeState((ThreadStateBinding) object, fieldId);
            }
            case 1: {
                return onChangeImages((ThreadMomentImagesBinding) object, fieldId);
            }
            case 2: {
                return onChangeContent((ThreadMomentContentBinding) object, fieldId);
            }
            case 3: {
                return onChangeYoutube((VideoItemYoutubeBinding) object, fieldId);
            }
            case 4: {
                return onChangeCommentAndLike((ThreadCommentAndLikeBinding) object, fieldId);
            }
            case 5: {
                return onChangeHeader((ThreadHeaderBinding) object, fieldId);
            }
        }

        return false;
    }

    public void setArticle(@Nullable CircleArticle article) {
        // The field is written outside the lock, and only the dirty bit is set under it.
        this.article = article;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR5.article);
        super.requestRebind();
    }

    public void setArticleNavigator(@Nullable ThreadsViewModel navigator) {
        this.articleNavigator = navigator;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR5.articleNavigator);
        super.requestRebind();
    }

    public void setLifecycle(@Nullable LifecycleOwner lifecycle) {
        this.lifecycle = lifecycle;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR5.lifecycle);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        headerLayout.setLifecycleOwner(owner);
        contentLayout.setLifecycleOwner(owner);
        imagesLayout.setLifecycleOwner(owner);
        youtubeLayout.setLifecycleOwner(owner);
        stateLayout.setLifecycleOwner(owner);
        commentAndLikeLayout.setLifecycleOwner(owner);
    }

    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR5.position);
        super.requestRebind();
    }

    @Override
    public void setState(@Nullable DateFormats state) {
        this.state = state;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR5.state);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR5.articleNavigator == variableId) {
            setArticleNavigator((ThreadsViewModel) variable);
            return true;
        }
        if (BR5.state == variableId) {
            setState((DateFormats) variable);
            return true;
        }
        if (BR5.position == variableId) {
            setPosition((Integer) variable);
            return true;
        }
        if (BR5.lifecycle == variableId) {
            setLifecycle((LifecycleOwner) variable);
            return true;
        }
        if (BR5.article == variableId) {
            setArticle((CircleArticle) variable);
            return true;
        }
        return false;
    }
}
