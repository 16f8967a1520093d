/*
 * Binds one comment row to its views and sends taps on them to a presenter. Three setters store
 * the UI state, comment item and presenter, each ORs its own bit into mDirtyFlags (1, 2 or 4), and
 * each requests a rebind; invalidateAll sets bit 8 instead. executeBindings later takes and clears
 * those bits under the lock and updates only the view groups whose inputs are among them. Click
 * listeners made in the constructor report a source id to _internalCallbackOnClick, or, for
 * attachment taps, to _internalCallbackOnClick1; both read the current presenter and item at tap
 * time.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.flexbox.FlexboxLayout;
import com.oplus.community.circle.R;
import com.oplus.community.common.entity.UserInfo;
import com.oplus.community.common.ui.widget.AvatarLayout;
import com.oplus.community.common.ui.widget.EmoticonSpanTextView;
import com.oplus.community.common.ui.widget.SquareNineView;
import com.oplus.community.common.utils.ExtensionsKt;
import com.oplus.community.model.entity.ActivityCount;
import com.oplus.community.model.entity.AttachmentInfoDTO;
import com.oplus.community.model.entity.CommentDTO;

public class CommentItemBindingImpl extends ItemFeedBinding implements BindingClickListener.ClickCallback, AttachmentClickListener.Callback2 {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Pending-rebind bits are 1 for uiState, 2 for commentItem, 4 for presenter and 8 for full
    * invalidation; the constructor's invalidateAll replaces the starting -1 with 8. Higher bits
    * are set only inside executeBindings, for the pass in progress.
    */
   private long mDirtyFlags = -1L;
   @NonNull
   private final ConstraintLayout mRootView;
   /**
    * The click listeners are built once in the constructor. Each passes its number (1 to 5) as the
    * source id to _internalCallbackOnClick, except mCallback3, which reports attachment taps; they
    * are attached to views only in a pass with bit 8 set.
    */
   @Nullable
   private final View.OnClickListener mCallback5;
   @Nullable
   private final View.OnClickListener mCallback1;
   @Nullable
   private final View.OnClickListener mCallback2;
   @Nullable
   private final AttachmentClickHandler mCallback3;
   @Nullable
   private final View.OnClickListener mCallback4;

   public CommentItemBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
      this(component, view, mapBindings(component, view, 16, sIncludes, sViewsWithIds));
   }

   private CommentItemBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
      // Each cast follows the slot mapBindings filled: index 0 is the root layout, and 13 to 15
      // are the views listed in sViewsWithIds.
      super(component, view, 0, (ImageButton)bindings[12], (EmoticonSpanTextView)bindings[4], (SquareNineView)bindings[5], (TextView)bindings[6], (FlexboxLayout)bindings[14], (ImageView)bindings[3], (TextView)bindings[9], (TextView)bindings[7], (FrameLayout)bindings[13], (TextView)bindings[8], (TextView)bindings[10], (TextView)bindings[11], (AvatarLayout)bindings[1], (TextView)bindings[2], (ImageButton)bindings[15]);
      // The tags were only needed to find views in mapBindings, so they are cleared; the root then
      // carries this binding through setRootTag.
      this.likeIcon.setTag(null);
      this.commentContent.setTag(null);
      this.commentImage.setTag(null);
      this.contentView.setTag(null);
      this.avatarView.setTag(null);
      this.likeCount.setTag(null);
      this.mRootView = (ConstraintLayout)bindings[0];
      this.mRootView.setTag(null);
      this.timeView.setTag(null);
      this.modelView.setTag(null);
      this.featuredView.setTag(null);
      this.flagView.setTag(null);
      this.levelView.setTag(null);
      this.nameView.setTag(null);
      this.setRootTag(view);
      this.mCallback5 = new BindingClickListener(this, 5);
      this.mCallback1 = new BindingClickListener(this, 1);
      this.mCallback2 = new BindingClickListener(this, 2);
      this.mCallback3 = new AttachmentClickListener(this, 3);
      this.mCallback4 = new BindingClickListener(this, 4);
      // Marks everything for the first pass, so the listeners get attached and every view group is
      // filled.
      this.invalidateAll();
   }

   @Override
   public final void _internalCallbackOnClick(int sourceId, View callbackView) {
      switch(sourceId) {
      case 1:
         AiAssistViewModel rootPresenter = this.presenter;
         CommentItemViewModel rootItem = this.commentItem;
         if (rootPresenter != null && rootItem != null) {
            rootPresenter.changeTargetComment(rootItem.getComment());
         }
         break;
      case 2:
         AiAssistViewModel replyPresenter = this.presenter;
         CommentItemViewModel replyItem = this.commentItem;
         if (replyPresenter != null && replyItem != null) {
            replyPresenter.changeTargetComment(replyItem.getComment());
         }
         break;
      case 3:
      default:
         break;
      case 4:
         AiAssistViewModel featuredPresenter = this.presenter;
         if (featuredPresenter != null) {
            featuredPresenter.showFeaturedTips(callbackView);
         }
         break;
      case 5:
         AiAssistViewModel likePresenter = this.presenter;
         CommentItemViewModel likeItem = this.commentItem;
         if (likePresenter != null && likeItem != null) {
            likePresenter.like(likeItem.getComment());
         }
      }

   }

   @Override
   public final void _internalCallbackOnClick1(int sourceId, AttachmentInfoDTO attachment) {
      AiAssistViewModel currentPresenter = this.presenter;
      if (currentPresenter != null) {
         currentPresenter.gotoComments();
      }

   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      AiAssistDataModel currentUiState = this.uiState;
      CommentItemViewModel currentItem = this.commentItem;
      AiAssistViewModel currentPresenter = this.presenter;
      CommentDTO comment;
      boolean hasStatusTip;
      String likeCountText;
      String nickname;
      boolean liked;
      int interactionVisibility;
      int modelVisibility;
      int statusTipVisibility;
      long createTime;
      String model;
      UserInfo author;
      int flagVisibility;
      int featuredVisibility;
      // Mask 14 (item, presenter or full) applies because the comment feeds its own views and the
      // time text, and the time text also depends on the presenter's date formats.
      if ((dirtyFlags & 14L) != 0L) {
         if (currentItem != null) {
            comment = currentItem.getComment();
         } else {
            comment = null;
         }

         long commentDirty = dirtyFlags & 10L;
         if (commentDirty != 0L) {
            boolean hasModel;
            ActivityCount activityCount;
            boolean flagShown;
            boolean featured;
            if (comment != null) {
               hasModel = comment.hasModel();
               model = comment.getModelOrEmpty();
               liked = comment.getLiked();
               author = comment.getAuthor();
               activityCount = comment.getActivityCount();
               flagShown = comment.isAuthorSpecial();
               featured = comment.isFeatured();
               hasStatusTip = comment.isHidden();
            } else {
               hasModel = false;
               liked = false;
               flagShown = false;
               featured = false;
               hasStatusTip = false;
               model = null;
               author = null;
               activityCount = null;
            }

            if (commentDirty != 0L) {
               // The higher bits record which branch each condition took, for this pass only. Of
               // them, bit 32, set only for a hidden comment, is read below to decide whether the
               // status tip string is loaded.
               if (hasModel) {
                  dirtyFlags |= 8192L;
               } else {
                  dirtyFlags |= 4096L;
               }
            }

            if ((dirtyFlags & 10L) != 0L) {
               if (flagShown) {
                  dirtyFlags |= 2048L;
               } else {
                  dirtyFlags |= 1024L;
               }
            }

            if ((dirtyFlags & 10L) != 0L) {
               if (featured) {
                  dirtyFlags |= 512L;
               } else {
                  dirtyFlags |= 256L;
               }
            }

            if ((dirtyFlags & 10L) != 0L) {
               if (hasStatusTip) {
                  dirtyFlags |= 32928L;
               } else {
                  dirtyFlags |= 16464L;
               }
            }

            // The values are View.VISIBLE (0) and View.GONE (8). A hidden comment shows the status
            // tip and hides the like icon, like count and time; any other comment gets the
            // reverse.
            interactionVisibility = 8;
            if (hasModel) {
               modelVisibility = 0;
            } else {
               modelVisibility = 8;
            }

            if (flagShown) {
               flagVisibility = 0;
            } else {
               flagVisibility = 8;
            }

            if (featured) {
               featuredVisibility = 0;
            } else {
               featuredVisibility = 8;
            }

            if (hasStatusTip) {
               statusTipVisibility = 0;
            } else {
               statusTipVisibility = 8;
            }

            if (!hasStatusTip) {
               interactionVisibility = 0;
            }

            if (author != null) {
               nickname = author.getNickname();
            } else {
               nickname = null;
            }

            // A missing activity count is passed on as 0 likes.
            likeCountText = ExtensionsKt.likeCountText(activityCount != null ? activityCount.getLikeCount() : 0);
         } else {
            // Reached only on a presenter-only change, when commentChanged is false, so these
            // placeholder values never reach the views.
            interactionVisibility = 0;
            modelVisibility = 0;
            liked = false;
            flagVisibility = 0;
            featuredVisibility = 0;
            hasStatusTip = false;
            statusTipVisibility = 0;
            likeCountText = null;
            model = null;
            author = null;
            nickname = null;
         }

         if (comment != null) {
            createTime = comment.getCreateTime();
         } else {
            createTime = 0L;
         }
      } else {
         createTime = 0L;
         featuredVisibility = 0;
         flagVisibility = 0;
         modelVisibility = 0;
         interactionVisibility = 0;
         statusTipVisibility = 0;
         hasStatusTip = false;
         liked = false;
         comment = null;
         model = null;
         author = null;
         likeCountText = null;
         nickname = null;
      }

      CharSequence timeText;
      AttachmentListener attachmentPickerHandler;
      if ((dirtyFlags & 15L) != 0L) {
         // The attachment handler is fetched only when the comment image will be rebound (mask 13:
         // uiState, presenter or full).
         if ((dirtyFlags & 13L) != 0L && currentPresenter != null) {
            attachmentPickerHandler = currentPresenter.getAttachmentPickerHandler();
         } else {
            attachmentPickerHandler = null;
         }

         if ((dirtyFlags & 14L) != 0L) {
            DateFormats currentTimeFormats;
            if (currentPresenter != null) {
               currentTimeFormats = currentPresenter.getCurrentTimeFormats();
            } else {
               currentTimeFormats = null;
            }

            if (currentTimeFormats != null) {
               // The relative time is measured against the clock at bind time, so it refreshes
               // only when the item or presenter changes or all is invalidated.
               timeText = currentTimeFormats.formatRelativeDateTime(this.getRoot().getContext(), createTime, System.currentTimeMillis());
            } else {
               timeText = null;
            }
         } else {
            timeText = null;
         }
      } else {
         timeText = null;
         attachmentPickerHandler = null;
      }

      // Loads the hidden-comment text only when bit 32 was set in this pass, meaning the comment
      // is hidden.
      String statusTip = (dirtyFlags & 32L) != 0L && comment != null ? this.getRoot().getContext().getString(R.string.comment_hidden_tips) : null;
      boolean commentChanged = (dirtyFlags & 10L) != 0L;
      // The status tip text is only bound while the comment carries one.
      if (!commentChanged || !hasStatusTip) {
         statusTip = null;
      }

      // Listeners are attached only on full invalidation. They read the presenter and item when
      // tapped, so later setter calls need no reattachment.
      if ((dirtyFlags & 8L) != 0L) {
         this.likeIcon.setOnClickListener(this.mCallback5);
         this.commentContent.setOnClickListener(this.mCallback2);
         SquareNineBindingAdapters.bindAttachmentClick(this.commentImage, null, this.mCallback3);
         this.mRootView.setOnClickListener(this.mCallback1);
         this.featuredView.setOnClickListener(this.mCallback4);
      }

      if (commentChanged) {
         this.likeIcon.setVisibility(interactionVisibility);
         BindingAdapters2.bindLikeActivated(this.likeIcon, liked);
         TextViewBindingAdapter.setText(this.contentView, statusTip);
         this.contentView.setVisibility(statusTipVisibility);
         BindingAdapters2.bindAvatarUser(this.avatarView, author, "Post_CommentsDetails", null, null);
         TextViewBindingAdapter.setText(this.likeCount, likeCountText);
         this.likeCount.setVisibility(interactionVisibility);
         this.timeView.setVisibility(interactionVisibility);
         TextViewBindingAdapter.setText(this.modelView, model);
         this.modelView.setVisibility(modelVisibility);
         this.featuredView.setVisibility(featuredVisibility);
         this.flagView.setVisibility(flagVisibility);
         TextViewBindingAdapter.setText(this.nameView, nickname);
         BindingAdaptersKt.bindUserNameClick(this.nameView, author, null);
      }

      // Comment content handling depends only on uiState (mask 9).
      if ((dirtyFlags & 9L) != 0L) {
         BindingAdapters3.bindHandleCommentContent(this.commentContent, currentUiState);
      }

      if ((dirtyFlags & 13L) != 0L) {
         BindingAdapters3.bindHandleCommentImage(this.commentImage, currentUiState, attachmentPickerHandler);
      }

      // The time text is rebound when the item or presenter changes.
      if ((dirtyFlags & 14L) != 0L) {
         TextViewBindingAdapter.setText(this.timeView, timeText);
      }

   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Replaces the bits rather than ORing them; bit 8 alone matches every mask in
         // executeBindings.
         this.mDirtyFlags = 8L;
      }

      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean handled = true;
      if (BR4.uiState == variableId) {
         this.setUiState((AiAssistDataModel)variable);
      } else if (BR4.item == variableId) {
         this.setCommentItem((CommentItemViewModel)variable);
      } else {
         if (BR4.presenter != variableId) {
            handled = false;
            return handled;
         }

         this.setPresenter((AiAssistViewModel)variable);
      }

      return handled;
   }

   /**
    * Each setter stores the value, marks its bit under the lock, then notifies and requests a
    * rebind; the views change only in the later executeBindings pass.
    */
   public void setUiState(@Nullable AiAssistDataModel uiState) {
      this.uiState = uiState;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(BR4.uiState);
      super.requestRebind();
   }

   public void setCommentItem(@Nullable CommentItemViewModel commentItem) {
      this.commentItem = commentItem;
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(BR4.item);
      super.requestRebind();
   }

   public void setPresenter(@Nullable AiAssistViewModel presenter) {
      this.presenter = presenter;
      synchronized(this) {
         this.mDirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(BR4.presenter);
      super.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      return changed;
   }

   static {
      // These three views are reached through their ids.
      sViewsWithIds.put(R.id.squareNineContainer, 13);
      sViewsWithIds.put(R.id.fl_other_info, 14);
      sViewsWithIds.put(R.id.btn_overflow, 15);
   }
}
