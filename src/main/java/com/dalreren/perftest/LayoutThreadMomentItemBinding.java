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

/**
 * Binding of layout/layout_circle_thread_moment_item (a moment card of the feed lists), in the form the data-binding
 * compiler generates: four included layouts (header, text, media, comment/like) fed from one navigator, position and
 * article, the date formats for the header, and a click on the card that opens the moment.
 */
public class LayoutThreadMomentItemBinding extends LayoutCircleThreadMomentItemBinding implements BindingClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray SPARSE_VIEW_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        INCLUDES.setIncludes(0,
                new String[]{"layout_common_circle_thread_header", "layout_common_circle_thread_moment_content", "layout_common_circle_thread_moment_images", "layout_common_circle_thread_comment_and_like"},
                new int[]{1, 2, 3, 4},
                new int[]{R.layout.layout_common_circle_thread_header, R.layout.layout_common_circle_thread_moment_content, R.layout.layout_common_circle_thread_moment_images, R.layout.layout_common_circle_thread_comment_and_like});
        SPARSE_VIEW_IDS = null;
    }

    @NonNull
    private final ConstraintLayout constraintLayout;
    @Nullable
    private final View.OnClickListener clickListener;
    private long dirtyFlags = -1;

    public LayoutThreadMomentItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, INCLUDES, SPARSE_VIEW_IDS));
    }

    private LayoutThreadMomentItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 4, (ThreadCommentAndLikeBinding) bindings[4], (ThreadHeaderBinding) bindings[1], (ThreadMomentContentBinding) bindings[2],
                (ThreadMomentImagesBinding) bindings[3]);
        setContainedBinding(layoutActions);
        setContainedBinding(headerLayout);
        setContainedBinding(contentLayout);
        setContainedBinding(imagesLayout);
        constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        setRootTag(root);
        clickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    private boolean onChangeChild(int bit, int fieldId) {
        if (fieldId == BR5._all) {
            synchronized (this) {
                dirtyFlags |= bit;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        final ThreadsViewModel threadsNavigator = navigator;
        if (threadsNavigator != null) {
            threadsNavigator.jumpToArticleDetailPage(article, position);
        }
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        final ThreadsViewModel navigator = this.navigator;
        final DateFormats state = this.state;
        final Integer position = this.position;
        final CircleArticle article = this.article;
        if ((dirty & 0b100001000) != 0) {
            layoutActions.setArticle(article);
            headerLayout.setArticle(article);
            contentLayout.setArticle(article);
            imagesLayout.setArticle(article);
        }
        if ((dirty & 0b100010000) != 0) {
            layoutActions.setArticleNavigator(navigator);
            headerLayout.setArticleNavigator(navigator);
            contentLayout.setArticleNavigator(navigator);
            imagesLayout.setArticleNavigator(navigator);
        }
        if ((dirty & 0b100100000) != 0) {
            layoutActions.setPosition(position);
            headerLayout.setPosition(position);
            contentLayout.setPosition(position);
            imagesLayout.setPosition(position);
        }
        if ((dirty & 0b101000000) != 0) {
            // Only the header takes the date formats.
            headerLayout.setState(state);
        }
        if ((dirty & 0b100000000) != 0) {
            constraintLayout.setOnClickListener(clickListener);
        }
        ViewDataBinding.executeBindingsOn(headerLayout);
        ViewDataBinding.executeBindingsOn(contentLayout);
        ViewDataBinding.executeBindingsOn(imagesLayout);
        ViewDataBinding.executeBindingsOn(layoutActions);
    }

    @Override
    public void setArticle(@Nullable CircleArticle article) {
        this.article = article;
        synchronized (this) {
            dirtyFlags |= 0b1000;
        }
        notifyPropertyChanged(BR5.article);
        super.requestRebind();
    }

    @Override
    public void setArticleNavigator(@Nullable ThreadsViewModel navigator) {
        this.navigator = navigator;
        synchronized (this) {
            dirtyFlags |= 0b10000;
        }
        notifyPropertyChanged(BR5.articleNavigator);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized (this) {
            dirtyFlags |= 0b100000;
        }
        notifyPropertyChanged(BR5.position);
        super.requestRebind();
    }

    @Override
    public void setState(@Nullable DateFormats state) {
        this.state = state;
        synchronized (this) {
            dirtyFlags |= 0b1000000;
        }
        notifyPropertyChanged(BR5.state);
        super.requestRebind();
    }

    @Override
    public void setLifecycle(@Nullable LifecycleOwner lifecycle) {
        // No row of this card plays media, so the lifecycle is only kept.
        this.lifecycle = lifecycle;
        synchronized (this) {
            dirtyFlags |= 0b10000000;
        }
        notifyPropertyChanged(BR5.lifecycle);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return headerLayout.hasPendingBindings() || contentLayout.hasPendingBindings() || imagesLayout.hasPendingBindings()
                || layoutActions.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0b100000000;
        }
        headerLayout.invalidateAll();
        contentLayout.invalidateAll();
        imagesLayout.invalidateAll();
        layoutActions.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeChild(0b1, fieldId);
            case 1:
                return onChangeChild(0b10, fieldId);
            case 2:
                return onChangeChild(0b100, fieldId);
            case 3:
                return onChangeChild(0b100, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerLayout.setLifecycleOwner(lifecycleOwner);
        contentLayout.setLifecycleOwner(lifecycleOwner);
        imagesLayout.setLifecycleOwner(lifecycleOwner);
        layoutActions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (BR5.articleNavigator == variableId) {
            setArticleNavigator((ThreadsViewModel) value);
        } else if (BR5.state == variableId) {
            setState((DateFormats) value);
        } else if (BR5.position == variableId) {
            setPosition((Integer) value);
        } else if (BR5.lifecycle == variableId) {
            setLifecycle((LifecycleOwner) value);
        } else if (BR5.article == variableId) {
            setArticle((CircleArticle) value);
        } else {
            return false;
        }
        return true;
    }
}
