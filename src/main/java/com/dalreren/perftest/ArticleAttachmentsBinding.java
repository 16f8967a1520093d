/*
 * Binds a CircleArticle's image attachments to an article card: a single image shows the
 * square-nine view, and several images show up to three thumbnail slots plus an extra-image count
 * text, with taps routed to a ThreadsViewModel. Each setter stores its variable, sets one dirty
 * bit and requests a rebind. executeBindings later takes a snapshot of the bits and updates only
 * the views that depend on them. Click listeners are BindingClickListener instances tagged with a
 * source id, and each tap comes back through _internalCallbackOnClick, which reads the current
 * article, position and handler at the moment of the tap.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.oplus.community.common.ui.R;
import com.oplus.community.model.entity.AttachmentInfoDTO;
import com.oplus.community.model.entity.CircleArticle;

/**
 * Dirty bits are 0x1 articlePosition, 0x2 article, 0x4 actionHandler and 0x8 full invalidation;
 * the masks 0xa (article or full) and 0xe (article, handler or full) below combine them.
 */
public class ArticleAttachmentsBinding extends ArticleAttachmentsBindingBase
    implements BindingClickListener.ClickCallback {

  /**
   * No included layouts, so mapBindings fills only the id-mapped slots and the root.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts
      INCLUDES_LAYOUTS = null;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 is left out of this map and is
   * read as the root container.
   */
  @Nullable
  private static final android.util.SparseIntArray VIEWS_IDS;

  static {
    // the layout carries no binding_N tags, so every bound view is found by its id
    VIEWS_IDS = new android.util.SparseIntArray();
    VIEWS_IDS.put(R.id.moment_square_nine, 1);
    VIEWS_IDS.put(R.id.moment_extra_images, 2);
    VIEWS_IDS.put(R.id.moment_first_image, 3);
    VIEWS_IDS.put(R.id.moment_first_badge, 4);
    VIEWS_IDS.put(R.id.moment_second_image, 5);
    VIEWS_IDS.put(R.id.moment_second_badge, 6);
    VIEWS_IDS.put(R.id.moment_third_frame, 7);
    VIEWS_IDS.put(R.id.moment_third_image, 8);
    VIEWS_IDS.put(R.id.moment_third_badge, 9);
    VIEWS_IDS.put(R.id.moment_hidden_count, 10);
  }

  // views
  @NonNull
  private final android.widget.FrameLayout container;

  @NonNull
  private final TextView hiddenCountText;

  @Nullable
  private final android.view.View.OnClickListener hiddenCountClickListener;

  @Nullable
  private final android.view.View.OnClickListener largerImageClickListener;

  @Nullable
  private final android.view.View.OnClickListener articleClickListener;

  @Nullable
  private final android.view.View.OnClickListener attachmentClickListener;

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces the value with
   * exactly 0x8.
   */
  private long dirtyFlags = -1L;

  public ArticleAttachmentsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                   @NonNull android.view.View root) {
    // Eleven slots: slot 0 for the root plus the ten ids in VIEWS_IDS.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, INCLUDES_LAYOUTS,
                                             VIEWS_IDS));
  }

  private ArticleAttachmentsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView)bindings[4], (android.widget.ImageView)bindings[6]
        , (android.widget.ImageView)bindings[9], (androidx.constraintlayout.widget.ConstraintLayout)bindings[2]
        , (android.widget.ImageView)bindings[3], (android.widget.FrameLayout)bindings[7]
        , (android.widget.ImageView)bindings[8], (android.widget.ImageView)bindings[5]
        , (com.oplus.community.common.ui.widget.SquareNineView) bindings[1]
        );

    // Clears the tag on each bound view; setRootTag below then ties this binding to the root.
    this.thirdAttachment.setTag(null);
    this.secondAttachment.setTag(null);
    this.firstAttachment.setTag(null);
    this.extraImageContainer.setTag(null);
    this.firstImage.setTag(null);
    this.largerImage.setTag(null);
    this.thirdImage.setTag(null);
    this.secondImage.setTag(null);
    this.container = (android.widget.FrameLayout) bindings[0];
    this.container.setTag(null);
    this.hiddenCountText = (android.widget.TextView) bindings[10];
    this.hiddenCountText.setTag(null);
    this.squareNineView.setTag(null);

    setRootTag(root);
    // listeners
    largerImageClickListener = new BindingClickListener(this, 4);
    articleClickListener = new BindingClickListener(this, 3);
    attachmentClickListener = new BindingClickListener(this, 1);
    hiddenCountClickListener = new BindingClickListener(this, 2);

    // Needed so the first executeBindings sees bit 0x8 and attaches the click listeners, which no
    // setter ever triggers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so pending bits 0x1 to 0x4 are dropped; nothing is lost, because
      // 0x8 falls inside both masks 0xa and 0xe and so reruns every view update.
      dirtyFlags = 8;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts, including 0x1 alone, even though that bit updates no view.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for an id this layout does not declare, so the caller knows the variable was
    // not taken.
    boolean variableSet = true;
    if (BR.articlePosition == variableId) {
      setArticlePosition((java.lang.Integer) variable);
    }
    else if (BR.article == variableId) {
      setArticle((com.oplus.community.model.entity.CircleArticle) variable);
    }
    else if (BR.actionHandler == variableId) {
      setActionHandler((ThreadsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The position is read only when the container is tapped, so bit 0x1 is in neither mask; setting
   * only the position schedules a pass that changes no view.
   */
  @Override
  public void setArticlePosition(@Nullable java.lang.Integer ArticlePosition) {
    this.articlePosition = ArticlePosition;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.articlePosition);
    super.requestRebind();
  }
  @Override
  public void setArticle(@Nullable com.oplus.community.model.entity.CircleArticle Article) {
    this.article = Article;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.article);
    super.requestRebind();
  }
  @Override
  public void setActionHandler(@Nullable ThreadsViewModel ActionHandler) {
    this.actionHandler = ActionHandler;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.actionHandler);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies the bits and clears them under the lock, so a setter that runs during this pass sets
    // fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    CircleArticle article = this.article;
    ThreadsViewModel actionHandler = this.actionHandler;
    AttachmentInfoDTO firstImageAttachment = null;
    AttachmentInfoDTO secondImageAttachment = null;
    AttachmentInfoDTO thirdImageAttachment = null;
    java.lang.String hiddenCountString = null;
    int containerVisibility = 0;
    int hiddenCountTextVisibility = 0;
    int squareNineViewVisibility = 0;
    int extraImageContainerVisibility = 0;
    int firstAttachmentVisibility = 0;
    int secondAttachmentVisibility = 0;
    int thirdAttachmentVisibility = 0;

    // Example: setActionHandler alone gives 0x4, which passes 0xe but fails 0xa, so the visibility
    // block is skipped and only bindSingleImageArticle reruns; setArticle gives 0x2, which passes
    // both masks.
    if ((dirtyFlags & 0xeL) != 0) {
        if ((dirtyFlags & 0xaL) != 0) {
            boolean showImages = false;
            int imageCount = 0;
            int hiddenImageCount = 0;
            boolean showHiddenCount = false;

            // With a null article every flag stays false and every count stays 0, so the
            // container, square-nine view, extra container and count text all go GONE; the three
            // slots follow whatever AttachmentChecker returns for null.
            if (article != null) {
                showImages = article.hasAttachments();
                imageCount = article.getFirstAttachmentCount();
                hiddenImageCount = article.getExtraImageCount();
                thirdImageAttachment = article.getThirdAttachment();
                // Example: an extra count of 2 makes the count text VISIBLE and formats it with 2;
                // a count of 0 hides it.
                showHiddenCount = article.getExtraImageCount() > 0;
                secondImageAttachment = article.getSecondAttachment();
                firstImageAttachment = article.getFirstAttachment();
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(showImages) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(showHiddenCount) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

            // The container is shown only when the article reports attachments; all the inner
            // views sit inside it.
            containerVisibility = ((showImages) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // Example: imageCount 1 shows only the square-nine view, imageCount 3 shows only the
            // extra-image container, and 0 hides both.
            boolean hasMultipleImages = (imageCount) > (1);
            boolean hasSingleImage = (imageCount) == (1);
            // Formatted on every article pass, even when the text is about to be GONE, so a count
            // of 0 still produces a string.
            hiddenCountString = hiddenCountText.getResources().getString(R.string.hidden_count, java.lang.Integer.valueOf(hiddenImageCount));
            AttachmentChecker attachmentChecker = AttachmentChecker.INSTANCE;
            // Each slot's visibility depends only on whether its own attachment passes
            // AttachmentChecker, independent of imageCount.
            boolean hasThirdImage = attachmentChecker.hasAttachment(thirdImageAttachment);
            hiddenCountTextVisibility = ((showHiddenCount) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            boolean hasSecondImage = attachmentChecker.hasAttachment(secondImageAttachment);
            boolean hasFirstImage = attachmentChecker.hasAttachment(firstImageAttachment);
            if((dirtyFlags & 0xaL) != 0) {
                if(hasMultipleImages) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(hasSingleImage) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(hasThirdImage) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(hasSecondImage) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(hasFirstImage) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            extraImageContainerVisibility = ((hasMultipleImages) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            squareNineViewVisibility = ((hasSingleImage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            firstAttachmentVisibility = ((hasFirstImage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            secondAttachmentVisibility = ((hasSecondImage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            thirdAttachmentVisibility = ((hasThirdImage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
    }
    if ((dirtyFlags & 0xaL) != 0) {
        this.thirdAttachment.setVisibility(thirdAttachmentVisibility);
        this.secondAttachment.setVisibility(secondAttachmentVisibility);
        this.firstAttachment.setVisibility(firstAttachmentVisibility);
        this.extraImageContainer.setVisibility(extraImageContainerVisibility);
        // Images are rebound on the same bits as the visibilities, so a slot hidden for a missing
        // attachment is still handed that null attachment.
        BindingAdapters2.bindShowImage(this.firstImage, firstImageAttachment, null, null, null);
        BindingAdapters2.bindShowImage(this.thirdImage, thirdImageAttachment, null, null, null);
        BindingAdapters2.bindShowImage(this.secondImage, secondImageAttachment, null, null, null);
        this.container.setVisibility(containerVisibility);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hiddenCountText, hiddenCountString);
        this.hiddenCountText.setVisibility(hiddenCountTextVisibility);
        this.squareNineView.setVisibility(squareNineViewVisibility);
    }
    // The listeners are final fields that never change, so they are attached only on a full
    // invalidation.
    if ((dirtyFlags & 0x8L) != 0) {
        // The field names do not match the views: firstImage gets source 2 (image index 0),
        // largerImage gets source 4 (index 2) and secondImage gets source 3 (index 1).
        this.firstImage.setOnClickListener(hiddenCountClickListener);
        this.largerImage.setOnClickListener(largerImageClickListener);
        this.secondImage.setOnClickListener(articleClickListener);
        this.container.setOnClickListener(attachmentClickListener);
    }
    // Runs on a handler change as well as an article change, so the square-nine view gets a new
    // handler even when the visibility block was skipped.
    if ((dirtyFlags & 0xeL) != 0) {
        BindingAdapters2.bindSingleImageArticle(this.squareNineView, article, actionHandler);
    }
  }

  /**
   * Called by a BindingClickListener with the source id it was built with; an id outside 1 to 4
   * does nothing.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        ThreadsViewModel actionHandler = this.actionHandler;
        java.lang.Integer articlePosition = this.articlePosition;
        com.oplus.community.model.entity.CircleArticle article = this.article;
        boolean actionHandlerJavaLangObjectNull = false;

        // With no handler set the tap is ignored; the article and position may still be null and
        // are passed on as they are.
        actionHandlerJavaLangObjectNull = (actionHandler) != (null);
        if (actionHandlerJavaLangObjectNull) {
            actionHandler.jumpToArticleDetailPage(article, articlePosition);
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        com.oplus.community.model.entity.CircleArticle article = this.article;
        ThreadsViewModel actionHandler = this.actionHandler;
        boolean actionHandlerJavaLangObjectNull = false;

        actionHandlerJavaLangObjectNull = (actionHandler) != (null);
        if (actionHandlerJavaLangObjectNull) {
            // The index together with the view tells the handler which thumbnail was tapped; the
            // third slot's index is reached through the largerImage listener.
            actionHandler.viewLargerImage(article, this.firstImage, 0);
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        com.oplus.community.model.entity.CircleArticle article = this.article;
        ThreadsViewModel actionHandler = this.actionHandler;
        boolean actionHandlerJavaLangObjectNull = false;

        actionHandlerJavaLangObjectNull = (actionHandler) != (null);
        if (actionHandlerJavaLangObjectNull) {
            actionHandler.viewLargerImage(article, this.secondImage, 1);
        }
        break;
      }
      case 4: {
        // localize variables for thread safety
        com.oplus.community.model.entity.CircleArticle article = this.article;
        ThreadsViewModel actionHandler = this.actionHandler;
        boolean actionHandlerJavaLangObjectNull = false;

        actionHandlerJavaLangObjectNull = (actionHandler) != (null);
        if (actionHandlerJavaLangObjectNull) {
            actionHandler.viewLargerImage(article, this.thirdImage, 2);
        }
        break;
      }
    }
  }
}
