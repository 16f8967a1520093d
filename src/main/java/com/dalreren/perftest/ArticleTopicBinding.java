/*
 * Binds a layout that has one TopicTextView to two variables, a screen view model and an article
 * item. Setters record what changed in a bit mask: 0x1 for the view model, 0x2 for the article and
 * 0x4 for a full invalidation. Each setter then requests a rebind. executeBindings takes and
 * clears the mask under the lock, reads the analytics screen name, the article's topic items and
 * its preview flag, and hands them to TopicBindingAdapters.bindTopicList.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.common.entity.TopicItem;
import com.oplus.community.common.ui.widget.TopicTextView;
import com.oplus.community.model.entity.CircleArticle;

import java.util.List;

public class ArticleTopicBinding extends TopicHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The mask starts at -1, with all bits set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll runs. invalidateAll then narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;
    public ArticleTopicBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the size of the bindings array that mapBindings fills. Index 0 holds the
        // TopicTextView that the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ArticleTopicBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields this binding watches, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
                , (TopicTextView) bindings[0]
        );
        // The tag is cleared once the view has been mapped into the bindings array, so the layout
        // tag stays off the view from then on.
        this.topicText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // No setter uses 0x4, so this bit forces a full rebind whatever variables have been
            // set.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown variable id returns false so the caller can tell it was not handled. A value
        // of the wrong type makes the cast throw ClassCastException.
        if (BR4.viewModel == variableId) {
            setScreenModel((AiAssistViewModel) variable);
        } else if (BR4.article == variableId) {
            setArticle((ArticleItemBase) variable);
        } else
            variableSet = false;
        return variableSet;
    }

    public void setScreenModel(@Nullable AiAssistViewModel ScreenModel) {
        // The view model is kept in the inherited headerModel field, which executeBindings reads
        // back as screenModel.
        this.headerModel = ScreenModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR4.viewModel);
        super.requestRebind();
    }
    public void setArticle(@Nullable ArticleItemBase Article) {
        this.topicModel = Article;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR4.article);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The mask is read and cleared inside one lock. A setter that runs during the bind
            // therefore sets a fresh bit and requests another rebind, and its change is not lost.
            mDirtyFlags = 0;
        }
        String screenModelAnalyticsScreenName = null;
        List<TopicItem> articleTopicItemstopicItemsArticleInnerArticle0 = null;
        AiAssistViewModel screenModel = this.headerModel;
        boolean articleIsPreviewArticledismatch1NOTdismatchArticleInnerArticle2 = false;
        CircleArticle articleArticle = null;
        ArticleItemBase article = this.topicModel;

        // The 0x7 mask covers both variable bits and the invalidate bit, so any change re-reads
        // every value. With a null article or a null inner article, the topic list stays null and
        // the preview flag stays false.
        if ((dirtyFlags & 0x7L) != 0) {
            if (screenModel != null) {
                // read screenModel.analyticsScreenName
                screenModelAnalyticsScreenName = screenModel.getAnalyticsScreenName();
            }


            if (article != null) {
                // read article.article
                articleArticle = article.getCircleArticle();
            }


            if (articleArticle != null) {
                // read article.article.topicItems
                articleTopicItemstopicItemsArticleInnerArticle0 = articleArticle.getTopicItems();
                // read article.article.isPreviewArticle()
                articleIsPreviewArticledismatch1NOTdismatchArticleInnerArticle2 = articleArticle.isPreviewArticle();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The adapter is called with all five values even when they are null, and its last
            // argument is always null.
            TopicBindingAdapters.bindTopicList(this.topicText, articleTopicItemstopicItemsArticleInnerArticle0, articleIsPreviewArticledismatch1NOTdismatchArticleInnerArticle2, screenModelAnalyticsScreenName, articleArticle, null);
        }
    }
}
