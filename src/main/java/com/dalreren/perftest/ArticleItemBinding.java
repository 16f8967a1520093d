// Written by hand in the form of the data-binding compiler's binding classes.
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.oplus.community.common.entity.UserInfo;
import com.oplus.community.common.ui.R;
import com.oplus.community.common.ui.widget.AvatarLayout;
import com.oplus.community.model.entity.CircleArticle;

/**
 * layout/layout_common_circle_thread_header, the author line above a thread in the feeds (avatar, name, the
 * author's title, publish time): the [ThreadHeaderBinding] that the thread layouts include. A tap on the name
 * opens the author's profile.
 */
public class ArticleItemBinding extends ThreadHeaderBinding {
    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array that mapBindings fills; slot 0 is
        // the root, and the constructor reads slots 1 to 4 in this order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_avatar, 1);
        sViewsWithIds.put(R.id.header_name, 2);
        sViewsWithIds.put(R.id.header_title, 3);
        sViewsWithIds.put(R.id.header_time, 4);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final AvatarLayout avatarLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView timeText;
    /**
     * One bit per input: 0x1 article, 0x2 navigator, 0x4 position, 0x8 state, 0x10 everything. Any
     * set bit means the views still need a bind; the constructor's invalidateAll replaces this
     * starting value.
     */
    private long mDirtyFlags = -1L;

    public ArticleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ArticleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag tags the same root view with this binding; in
        // the other order the binding's tag would be erased.
        this.mboundView0.setTag(null);
        this.avatarLayout = (AvatarLayout) bindings[1];
        this.nameText = (TextView) bindings[2];
        this.titleText = (TextView) bindings[3];
        this.timeText = (TextView) bindings[4];
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 alone passes both masks in executeBindings (0x13 and 0x19), so a full
            // invalidate rebinds the header and the time.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any variable id this layout does not use, so the caller knows it was
        // ignored.
        if (CommonUiBR.article == variableId) {
            setArticle((CircleArticle) variable);
        }
        else if (CommonUiBR.position == variableId) {
            setPosition((Integer) variable);
        }
        else if (CommonUiBR.screen == variableId) {
            setArticleNavigator((ThreadsViewModel) variable);
        }
        else if (CommonUiBR.userProfile == variableId) {
            setState((DateFormats) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setArticle(@Nullable CircleArticle article) {
        this.mArticle = article;
        synchronized(this) {
            // The bit is set under the lock so it cannot slip between executeBindings reading and
            // clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        // Only article and position notify property observers; the navigator and state setters
        // just mark their bits.
        notifyPropertyChanged(CommonUiBR.article);
        super.requestRebind();
    }

    @Override
    public void setArticleNavigator(@Nullable ThreadsViewModel articleNavigator) {
        this.mArticleNavigator = articleNavigator;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable Integer position) {
        this.mPosition = position;
        synchronized(this) {
            // Position's bit 0x4 is in neither mask of executeBindings, so setting only the
            // position leaves the binding pending but changes no view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(CommonUiBR.position);
        super.requestRebind();
    }

    @Override
    public void setState(@Nullable DateFormats state) {
        this.mState = state;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Takes a snapshot and clears the flags in one locked step; bits set by setters after
            // this stay for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CircleArticle article = mArticle;
        ThreadsViewModel navigator = mArticleNavigator;
        // the article's author (the model names its getter oddly)
        UserInfo author = article == null ? null : article.getCircleIdOrNull();
        // 0x13 is article, navigator or everything: for example, a new navigator alone (0x2)
        // rebinds the avatar, because the avatar's referer comes from the navigator's screen name.
        if ((dirtyFlags & 0x13L) != 0) {
            String referer = navigator == null ? null : navigator.getAnalyticsScreenName();
            BindingAdapters2.bindAvatarUser(avatarLayout, author, referer, null, null);
            TextViewBindingAdapter.setText(nameText, author == null ? null : author.getNickname());
            String title = author == null ? null : author.getTitleName(true);
            TextViewBindingAdapter.setText(titleText, title);
            // The title row disappears when the author has no title; for example, an empty title
            // gives GONE.
            titleText.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
            BindingAdaptersKt.bindUserNameClick(nameText, author, null);
        }
        // 0x19 is article, state or everything: the time text depends on both the article and the
        // DateFormats state.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(timeText,
                article == null ? null : article.formatPublishTime(getRoot().getContext(), mState));
        }
    }
}
