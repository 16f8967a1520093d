/*
 * Binds an article item and a presenter to a footer of text, icon and layout views, and sends
 * three kinds of click back to the presenter. Each setter records the changed input as a bit in
 * dirtyFlags and requests a rebind. executeBindings later takes and clears those bits, derives
 * texts, visibilities and relative times, and writes only the views whose inputs changed. Clicks
 * from the three layouts come through BindingClickListener instances created with ids 1 to 3 and
 * are dispatched in _internalCallbackOnClick.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.flexbox.FlexboxLayout;

import com.oplus.community.model.entity.CircleArticle;


public class ArticleFooterBinding extends BaseArticleFooterBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.oplus.community.circle.R.id.fl_time, 13);
        sViewsWithIds.put(com.oplus.community.circle.R.id.iv_viewCount, 14);
        sViewsWithIds.put(com.oplus.community.circle.R.id.iv_commentCount, 15);
        sViewsWithIds.put(com.oplus.community.circle.R.id.iv_edit, 16);
        sViewsWithIds.put(com.oplus.community.circle.R.id.tv_edit, 17);
        sViewsWithIds.put(com.oplus.community.circle.R.id.tv_translating_flag, 18);
    }
    // views
    @NonNull
    private final LinearLayout containerLayout;
    /**
     * This layout is only given the comment click listener; nothing else is written to it.
     */
    @NonNull
    private final LinearLayout commentsLayout;
    /**
     * This layout is only given the favorite click listener; nothing else is written to it.
     */
    @NonNull
    private final LinearLayout favoriteLayout;
    // listeners
    @Nullable
    private final View.OnClickListener favoriteClickListener;
    @Nullable
    private final View.OnClickListener publisherClickListener;
    @Nullable
    private final View.OnClickListener commentClickListener;

    public ArticleFooterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the 19 views under root into one array, then hands it to the private
        // constructor so the superclass can take the views as typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ArticleFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes one slot of the bindings array, in the order of the superclass
        // constructor's parameters, so moving a slot means changing both sides.
        super(bindingComponent, root, 0, (TextView) bindings[7], (TextView) bindings[1], (FlexboxLayout) bindings[13],
                (ImageView) bindings[15], (ImageView) bindings[16], (ImageView) bindings[9], (ImageView) bindings[14],
                (LinearLayout) bindings[11], (LinearLayout) bindings[12], (TextView) bindings[4], (TextView) bindings[3],
                (TextView) bindings[17], (TextView) bindings[2], (TextView) bindings[10], (TextView) bindings[18],
                (TextView) bindings[5]);
        commentCountView.setTag(null);
        createTimeView.setTag(null);
        favoriteIconView.setTag(null);
        publisherLayout.setTag(null);
        flagLayout.setTag(null);
        containerLayout = (LinearLayout) bindings[0];
        containerLayout.setTag(null);
        commentsLayout = (LinearLayout) bindings[6];
        commentsLayout.setTag(null);
        favoriteLayout = (LinearLayout) bindings[8];
        favoriteLayout.setTag(null);
        labelView.setTag(null);
        statView.setTag(null);
        editTimeView.setTag(null);
        favoriteCountView.setTag(null);
        summaryView.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // These integers are the source ids that _internalCallbackOnClick switches on: 1 for
        // comments, 2 for favorite and 3 for publisher.
        favoriteClickListener = new BindingClickListener(this, 2);
        publisherClickListener = new BindingClickListener(this, 3);
        commentClickListener = new BindingClickListener(this, 1);
        // Starts the first pass with bit 2 set, and bit 2 is the only bit that attaches the click
        // listeners.
        invalidateAll();
    }

    // Field values
    // bit 0: item, bit 1: presenter, bit 2: rebind all
    private long dirtyFlags = -1L;
    /**
     * Dispatches a click by the id its BindingClickListener was built with. The presenter field is
     * read once into a local, so a null presenter makes the click do nothing. Ids other than 1 to
     * 3 have no effect.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localized variable for keeping immutable models synced
                AiAssistViewModel presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // method calls
                    presenter.gotoComments();
                }
                break;
            }
            case 2: {
                // localized variable for keeping immutable models synced
                AiAssistViewModel presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // method calls
                    presenter.onClickFavorite();
                }
                break;
            }
            case 3: {
                // localized variable for keeping immutable models synced
                AiAssistViewModel presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // method calls
                    presenter.gotoPublisher();
                }
                break;
            }
        }
    }

    /**
     * Stores the item and sets bit 0 under the lock so the next executeBindings sees it. It then
     * notifies observers of the article property and schedules a rebind; views change only when
     * that rebind runs.
     */
    public void setArticle(@Nullable ArticleItemBase item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR4.article);
        super.requestRebind();
    }

    /**
     * Sets bit 1. Only mask 7 includes bit 1, so a presenter change alone refreshes just the two
     * time texts; the other view writes need bit 0 or bit 2.
     */
    public void setPresenter(@Nullable AiAssistViewModel presenter) {
        this.presenter = presenter;
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR4.presenter);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ArticleItemBase item = this.item;
        AiAssistViewModel presenter = this.presenter;
        CircleArticle article = null;
        String summary = null;
        String commentCount = null;
        String statText = null;
        String label = null;
        CharSequence createTime = null;
        CharSequence editTime = null;
        String editTimeText = null;
        // A default of 0 equals View.VISIBLE, but these values are only written in the mask-5
        // branch, where they are always recomputed first.
        int publisherVisibility = 0;
        int flagVisibility = 0;
        int labelVisibility = 0;
        int editVisibility = 0;
        if ((dirtyFlags & 7L) != 0L) {
            if (item != null) {
                article = item.getCircleArticle();
            }
            // With no presenter there are no date formats, so createTime stays null and editTime
            // reaches the edit string as null.
            DateFormats currentTimeFormats = null;
            if (presenter != null) {
                currentTimeFormats = presenter.getCurrentTimeFormats();
            }
            if ((dirtyFlags & 5L) != 0L) {
                boolean edited = false;
                boolean publisherVisible = false;
                boolean labelVisible = false;
                boolean flagVisible = false;
                // A null article leaves every text null and every flag false, so all four optional
                // views end up GONE.
                if (article != null) {
                    summary = article.getModelOrEmpty();
                    commentCount = article.getFormattedReplyCount();
                    statText = article.getFormattedReadCount();
                    edited = article.isModified();
                    publisherVisible = article.isEditable();
                    label = article.getAiFlagText(getRoot().getContext());
                    labelVisible = article.isAigc();
                    flagVisible = article.isStatusFlagged();
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= edited ? 64L : 32L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= publisherVisible ? 1024L : 512L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= labelVisible ? 16L : 8L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= flagVisible ? 256L : 128L;
                }
                // edited shows the edit-time view and publisherVisible, taken from isEditable,
                // shows publisherLayout; hidden views use GONE, so they take no space.
                editVisibility = edited ? View.VISIBLE : View.GONE;
                publisherVisibility = publisherVisible ? View.VISIBLE : View.GONE;
                labelVisibility = labelVisible ? View.VISIBLE : View.GONE;
                flagVisibility = flagVisible ? View.VISIBLE : View.GONE;
            }
            long createTimeMillis = 0L;
            long editTimeMillis = 0L;
            // With no article both timestamps stay 0 and are still formatted relative to the
            // current time.
            if (article != null) {
                createTimeMillis = article.getDateline();
                editTimeMillis = article.getMTime();
            }
            if (currentTimeFormats != null) {
                // Each call reads the clock on its own, so the two relative texts may use slightly
                // different current times.
                createTime = currentTimeFormats.formatRelativeDateTime(getRoot().getContext(), createTimeMillis, System.currentTimeMillis());
                editTime = currentTimeFormats.formatRelativeDateTime(getRoot().getContext(), editTimeMillis, System.currentTimeMillis());
            }
            // The edit string is built on every pass that reaches this block, even when the
            // edit-time view is GONE.
            editTimeText = editTimeView.getResources().getString(com.oplus.community.resources.R.string.circle_article_edit_text, editTime);
        }
        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(commentCountView, commentCount);
            // Both favorite adapters receive the article object itself, which may be null.
            FavoriteBindingAdapters.setFavoriteActivated(favoriteIconView, article);
            publisherLayout.setVisibility(publisherVisibility);
            flagLayout.setVisibility(flagVisibility);
            TextViewBindingAdapter.setText(labelView, label);
            labelView.setVisibility(labelVisibility);
            TextViewBindingAdapter.setText(statView, statText);
            editTimeView.setVisibility(editVisibility);
            FavoriteBindingAdapters.setFavoriteCount(favoriteCountView, article);
            TextViewBindingAdapter.setText(summaryView, summary);
        }
        if ((dirtyFlags & 7L) != 0L) {
            TextViewBindingAdapter.setText(createTimeView, createTime);
            TextViewBindingAdapter.setText(editTimeView, editTimeText);
        }
        // Listeners are attached only on a full rebind. A new presenter needs no reattachment,
        // because the callbacks read the presenter field when the click happens.
        if ((dirtyFlags & 4L) != 0L) {
            publisherLayout.setOnClickListener(publisherClickListener);
            commentsLayout.setOnClickListener(commentClickListener);
            favoriteLayout.setOnClickListener(favoriteClickListener);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR4.article == variableId) {
            setArticle((ArticleItemBase) variable);
            return true;
        }
        if (BR4.presenter == variableId) {
            setPresenter((AiAssistViewModel) variable);
            return true;
        }
        return false;
    }

}
