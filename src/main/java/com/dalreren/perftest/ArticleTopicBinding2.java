/*
 * Binds a circle article, a screen view model and a list index to a verify tag text view and a
 * topic view. The setters set bits 0 to 2 in dirtyFlags and request a rebind, and invalidateAll
 * sets bit 3. executeBindings takes and clears the bits, derives the tag visibility and the topic
 * list, then writes the views. The verify tag depends on screen and article but not on index, so a
 * change to the index alone skips it.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.common.ui.widget.TopicTextView;
import com.oplus.community.model.entity.CircleArticle;

import java.util.List;

public class ArticleTopicBinding2 extends BaseArticleTopicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ArticleTopicBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a 3-slot array holding the root, the verify tag view and the topic view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ArticleTopicBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TopicTextView) bindings[2]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        verifyTagView.setTag(null);
        topicView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Field values
    // bit 0: screen, bit 1: index, bit 2: article, bit 3: rebind all
    private long dirtyFlags = -1;
    /**
     * Sets bit 2, which masks 0xd and 0xf both include, so an article change refreshes both the
     * tag and the topics.
     */
    @Override
    public void setArticle(@Nullable CircleArticle article) {
        this.article = article;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR5.article);
        super.requestRebind();
    }
    /**
     * Sets bit 0, which both masks include, so a screen change refreshes both the tag and the
     * topics.
     */
    @Override
    public void setScreen(@Nullable ThreadsViewModel screen) {
        this.screen = screen;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR5.screen);
        super.requestRebind();
    }
    /**
     * Sets bit 1, which only mask 0xf includes, so an index change rebinds the topics but leaves
     * the verify tag alone.
     */
    @Override
    public void setIndex(@Nullable Integer index) {
        this.index = index;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR5.index);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ThreadsViewModel screen = this.screen;
        Integer index = this.index;
        CircleArticle article = this.article;
        String screenName = null;
        String verifyTagText = null;
        boolean topicHighlighted = false;
        boolean topicHidden = false;
        boolean hasDisplayVerifyTag = false;
        int verifyTagVisibility = 0;
        if ((dirtyFlags & 0xfL) != 0L) {
            if (screen != null) {
                screenName = screen.getAnalyticsScreenName();
            }
            if (article != null) {
                topicHighlighted = article.isTopicHighlighted();
                topicHidden = article.isTopicHidden();
            }
            if ((dirtyFlags & 0xfL) != 0L) {
                // Bit 0x10 means the topics are not hidden. The topic list below is fetched only
                // when this bit is set, so hidden topics never call TopicListHelper.
                dirtyFlags |= topicHidden ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0xdL) != 0L) {
                String verifyTagKey = null;
                boolean verified = false;
                if (article != null) {
                    verifyTagText = article.getVerifyTagText(getRoot().getContext());
                    verifyTagKey = article.getVerifyTagKey();
                    verified = article.isVerified();
                }
                boolean empty = false;
                if (screen != null) {
                    // When isEmpty returns true the view is set to GONE. Without a screen, empty
                    // stays false and the view is VISIBLE.
                    empty = screen.isEmpty(verifyTagKey);
                    hasDisplayVerifyTag = screen.hasDisplayVerifyTag(verified);
                }
                if ((dirtyFlags & 0xdL) != 0L) {
                    dirtyFlags |= empty ? 0x80L : 0x40L;
                }
                verifyTagVisibility = empty ? View.GONE : View.VISIBLE;
            }
        }
        List topics = (dirtyFlags & 0x10L) != 0L ? TopicListHelper.getTopics(article) : null;
        // boundTopics is null both when topics are hidden and when nothing is dirty, and the
        // adapter then receives that null.
        List boundTopics = (dirtyFlags & 0xfL) != 0L && !topicHidden ? topics : null;
        if ((dirtyFlags & 0xdL) != 0L) {
            verifyTagView.setVisibility(verifyTagVisibility);
            VerifyTagHelper.setTextWithVerifyTag(verifyTagView, verifyTagText, hasDisplayVerifyTag, false, null, false);
        }
        if ((dirtyFlags & 0xfL) != 0L) {
            TopicBindingAdapters.bindTopics(topicView, boundTopics, topicHighlighted, screenName, article, index);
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
            // Bit 3 is in both masks, so a full rebind refreshes everything.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR5.screen == variableId) {
            setScreen((ThreadsViewModel) variable);
        }
        else if (BR5.index == variableId) {
            setIndex((Integer) variable);
        }
        else if (BR5.article == variableId) {
            setArticle((CircleArticle) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
