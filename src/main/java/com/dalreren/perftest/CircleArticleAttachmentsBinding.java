/*
 * Binds a CircleArticle to a preview of up to three attachment images, each with a badge, plus a
 * count of extra images, and sends taps to a ThreadsViewModel. Three setters store article,
 * eventHandler and articleIndex; each ORs its own dirty bit under the object lock and requests a
 * rebind. executeBindings copies the bits and recomputes every visibility and text from the
 * article when bit 0x2 (article) or 0x8 (full invalidate) is set. Click listeners and outline
 * clipping are attached only on 0x8. Click callbacks read the current fields at tap time, so a new
 * handler or index needs no view update.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CircleArticleAttachmentsBinding extends CircleArticleBindingBase implements BindingClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final android.util.SparseIntArray includedViewIds = null;
    /**
     * Source id 3: attached to secondImage, opens the larger image at position 1.
     */
    @Nullable
    private final android.view.View.OnClickListener imageClickListener1;
    /**
     * Source id 1: attached to rootLayout, opens the detail page with the article and its index.
     */
    @Nullable
    private final android.view.View.OnClickListener detailClickListener;
    /**
     * Source id 4: attached to thirdImageContainer, yet passes thirdImage itself with position 2.
     */
    @Nullable
    private final android.view.View.OnClickListener imageClickListener3;
    /**
     * Source id 2: attached to firstImage, opens the larger image at position 0.
     */
    @Nullable
    private final android.view.View.OnClickListener imageClickListener2;
    // views
    @NonNull
    private final android.widget.TextView hiddenCountView;

    public CircleArticleAttachmentsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 9 tagged views; the private constructor hands indices 0 to 7 to the base class and
        // takes index 8 as hiddenCountView.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, includedViewIds));
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each BindingClickListener was built with in the constructor; an id
        // with no case does nothing. Each case copies the fields into locals first, so the null
        // check and the call see the same handler.
        switch(sourceId) {
            case 1: {
                // local
                ThreadsViewModel eventHandler1 = eventHandler;
                java.lang.Integer argArticleIndex0 = articleIndex;
                com.oplus.community.model.entity.CircleArticle argArticle1 = article;
                // event
                if (eventHandler1 != null) {
                        // articleIndex is a nullable Integer passed through unchanged; no view
                        // displays it, and only this callback reads it.
                        eventHandler1.jumpToArticleDetailPage(argArticle1, argArticleIndex0);
                }
                break;
            }
            case 2: {
                // local
                ThreadsViewModel eventHandler2 = eventHandler;
                com.oplus.community.model.entity.CircleArticle argArticle2 = article;
                // event
                if (eventHandler2 != null) {
                        // The ImageView and its position, 0, 1 or 2, tell the handler which
                        // attachment was tapped.
                        eventHandler2.viewLargerImage(argArticle2, firstImage, 0);
                }
                break;
            }
            case 3: {
                // local
                ThreadsViewModel eventHandler3 = eventHandler;
                com.oplus.community.model.entity.CircleArticle argArticle3 = article;
                // event
                if (eventHandler3 != null) {
                        eventHandler3.viewLargerImage(argArticle3, secondImage, 1);
                }
                break;
            }
            case 4: {
                // local
                ThreadsViewModel eventHandler4 = eventHandler;
                com.oplus.community.model.entity.CircleArticle argArticle4 = article;
                // event
                if (eventHandler4 != null) {
                        eventHandler4.viewLargerImage(argArticle4, thirdImage, 2);
                }
                break;
            }
        }
    }
    /**
     * Bits: 0x1 articleIndex, 0x2 article, 0x4 eventHandler, 0x8 full invalidate. The field starts
     * at -1, but the constructor's invalidateAll replaces that with 0x8.
     */
    private long dirtyFlags = -1;

    @Override
    public void setArticle(@Nullable com.oplus.community.model.entity.CircleArticle _article) {
        this.article = _article;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR5.article);
        super.requestRebind();
    }

    @Override
    public void setEventHandler(@Nullable ThreadsViewModel _eventHandler) {
        this.eventHandler = _eventHandler;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR5.eventHandler);
        super.requestRebind();
    }

    @Override
    public void setArticleIndex(@Nullable java.lang.Integer _articleIndex) {
        this.articleIndex = _articleIndex;
        synchronized(this) {
            // Bit 0x1 has no step in executeBindings, because the index is only read when the
            // detail view is clicked.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR5.articleIndex);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a setter that runs during binding
        // marks bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The attachment locals stay null when the article is null and are then passed to
        // loadAttachment as null.
        java.lang.String articleHiddenCount = null;
        com.oplus.community.model.entity.AttachmentInfoDTO articleFirstAttachment = null;
        com.oplus.community.model.entity.CircleArticle article = this.article;
        int firstAttachmentBadgeVisibility = 0;
        int secondAttachmentBadgeVisibility = 0;
        int thirdAttachmentBadgeVisibility = 0;
        int articleIsTextOnlyViewGONEViewVISIBLE = 0;
        int firstAttachmentVisibility = 0;
        int secondAttachmentVisibility = 0;
        int thirdAttachmentVisibility = 0;
        int articleHasExtraImagesVisibility = 0;
        com.oplus.community.model.entity.AttachmentInfoDTO articleThirdAttachment = null;
        com.oplus.community.model.entity.AttachmentInfoDTO articleSecondAttachment = null;

        // 0xa is 0x2 | 0x8: the views are recomputed from the article when it changed or after
        // invalidateAll.
        if ((dirtyFlags & 0xaL) != 0) {
                // If isTextOnly() returns true, the whole root layout goes GONE and no attachment
                // shows, whatever the image views are set to.
                boolean articleTextOnly = false;
                // The extra count fills the hidden_count format argument, e.g. 3; the formatted
                // text is set even when hasExtraImages is false and the view is GONE.
                int articleExtraImageCount = 0;
                boolean articleHasExtraImages = false;

                // A null article leaves every attachment null and both booleans false, so all
                // image views and the count go GONE while the root layout stays VISIBLE.
                if (article != null) {
                    // read article.textOnly
                    articleTextOnly = article.isTextOnly();
                    // read article.extraImageCount
                    articleExtraImageCount = article.getExtraImageCount();
                    // read article.thirdAttachment
                    articleThirdAttachment = article.getThirdAttachment();
                    // read article.hasExtraImages
                    articleHasExtraImages = article.hasExtraImages();
                    // read article.secondAttachment
                    articleSecondAttachment = article.getSecondAttachment();
                    // read article.firstAttachment
                    articleFirstAttachment = article.getFirstAttachment();
                }

                // Bits from 0x10 upward record which side of each condition was taken; they are
                // ORed only into the local copy, never into the field.
                if ((dirtyFlags & 0xaL) != 0) {
                    if (articleTextOnly) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if (articleHasExtraImages) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // read article.textOnly ? View.GONE : View.VISIBLE
                articleIsTextOnlyViewGONEViewVISIBLE = (articleTextOnly) ? View.GONE : View.VISIBLE;
                // read resources.getString(R.string.hidden_count, article.extraImageCount)
                articleHiddenCount = hiddenCountView.getResources().getString(com.oplus.community.common.ui.R.string.hidden_count, articleExtraImageCount);
                // hasAttachment sets each badge's visibility, while a separate null check sets the
                // image's own visibility; the two are computed independently.
                ImageUtils imageUtils = ImageUtils.INSTANCE;
                // read ImageUtils.hasAttachment(thirdAttachment)
                boolean articleThirdAttachmentHasAttachment = imageUtils.hasAttachment(articleThirdAttachment);
                // read thirdAttachment != null
                boolean articleThirdAttachmentNotNull = articleThirdAttachment != null;
                // read article.hasExtraImages ? View.VISIBLE : View.GONE
                articleHasExtraImagesVisibility = (articleHasExtraImages) ? View.VISIBLE : View.GONE;
                // read secondAttachment != null
                boolean articleSecondAttachmentNotNull = articleSecondAttachment != null;
                // read ImageUtils.hasAttachment(secondAttachment)
                boolean articleSecondAttachmentHasAttachment = imageUtils.hasAttachment(articleSecondAttachment);
                // read firstAttachment != null
                boolean articleFirstAttachmentNotNull = articleFirstAttachment != null;
                // read ImageUtils.hasAttachment(firstAttachment)
                boolean articleFirstAttachmentHasAttachment = imageUtils.hasAttachment(articleFirstAttachment);
                if ((dirtyFlags & 0xaL) != 0) {
                    if (articleThirdAttachmentHasAttachment) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if (articleThirdAttachmentNotNull) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if (articleSecondAttachmentNotNull) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if (articleSecondAttachmentHasAttachment) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if (articleFirstAttachmentNotNull) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if (articleFirstAttachmentHasAttachment) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }


                // Example: first and second attachments non-null, third null, hasAttachment true
                // for the first only, giving firstImage and secondImage VISIBLE,
                // thirdImageContainer GONE and only the first badge VISIBLE.
                thirdAttachmentBadgeVisibility = (articleThirdAttachmentHasAttachment) ? View.VISIBLE : View.GONE;
                thirdAttachmentVisibility = (articleThirdAttachmentNotNull) ? View.VISIBLE : View.GONE;
                secondAttachmentVisibility = (articleSecondAttachmentNotNull) ? View.VISIBLE : View.GONE;
                secondAttachmentBadgeVisibility = (articleSecondAttachmentHasAttachment) ? View.VISIBLE : View.GONE;
                firstAttachmentVisibility = (articleFirstAttachmentNotNull) ? View.VISIBLE : View.GONE;
                firstAttachmentBadgeVisibility = (articleFirstAttachmentHasAttachment) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Visibilities are applied before loadAttachment, and loadAttachment runs on every
            // article rebind even for a null attachment, so each image view gets the article's
            // current value.
            this.firstAttachmentBadge.setVisibility(firstAttachmentBadgeVisibility);
            this.secondAttachmentBadge.setVisibility(secondAttachmentBadgeVisibility);
            this.thirdAttachmentBadge.setVisibility(thirdAttachmentBadgeVisibility);
            // The root layout shows only when isTextOnly() is false.
            this.rootLayout.setVisibility(articleIsTextOnlyViewGONEViewVISIBLE);
            this.firstImage.setVisibility(firstAttachmentVisibility);
            BindingAdapters2.loadAttachment(this.firstImage, articleFirstAttachment, null, null, null);
            // The third image is shown or hidden through its container, while the first two images
            // are toggled directly.
            this.thirdImageContainer.setVisibility(thirdAttachmentVisibility);
            BindingAdapters2.loadAttachment(this.thirdImage, articleThirdAttachment, null, null, null);
            this.secondImage.setVisibility(secondAttachmentVisibility);
            BindingAdapters2.loadAttachment(this.secondImage, articleSecondAttachment, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hiddenCountView, articleHiddenCount);
            this.hiddenCountView.setVisibility(articleHasExtraImagesVisibility);

        }
        // Listeners and outline clipping depend on no variable, so they are set once per full
        // invalidate (0x8) and not on article changes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(detailClickListener);
            BindingAdapters2.setClipToOutline(this.rootLayout, true);
            this.firstImage.setOnClickListener(imageClickListener2);
            this.thirdImageContainer.setOnClickListener(imageClickListener3);
            this.secondImage.setOnClickListener(imageClickListener1);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR5.articleIndex == variableId) {
                setArticleIndex((java.lang.Integer) variable);
            }
            else if (BR5.article == variableId) {
                setArticle((com.oplus.community.model.entity.CircleArticle) variable);
            }
            else if (BR5.eventHandler == variableId) {
                setEventHandler((ThreadsViewModel) variable);
            }
            else {
                variableSet = false;
            }
    return variableSet;
    }

    private CircleArticleAttachmentsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , null
            );
        this.firstAttachmentBadge.setTag(null);
        this.secondAttachmentBadge.setTag(null);
        this.thirdAttachmentBadge.setTag(null);
        this.rootLayout.setTag(null);
        this.firstImage.setTag(null);
        this.thirdImageContainer.setTag(null);
        this.thirdImage.setTag(null);
        this.secondImage.setTag(null);
        this.hiddenCountView = (android.widget.TextView) bindings[8];
        this.hiddenCountView.setTag(null);
        setRootTag(root);
        // listeners
        imageClickListener1 = new BindingClickListener(this, 3);
        // The listener ids match the cases in _internalCallbackOnClick; executeBindings attaches
        // the listeners to views under bit 0x8.
        detailClickListener = new BindingClickListener(this, 1);
        imageClickListener3 = new BindingClickListener(this, 4);
        imageClickListener2 = new BindingClickListener(this, 2);
        // Requests the first full binding with bit 0x8 only; because 0x8 is part of the 0xa test,
        // all views driven by the article are bound too.
        invalidateAll();
    }

}
