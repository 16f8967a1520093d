/*
 * Binds one social message row. Each setter stores the message, date formatter, timestamp or view
 * model in an inherited field, sets its own dirty bit (0x1, 0x2, 0x4 or 0x8) and requests a
 * rebind. executeBindings then updates only the views whose inputs changed, and invalidateAll sets
 * 0x10, which refreshes everything and installs the two click listeners. Clicks return through
 * _internalCallbackOnClick, which reads the view model and message at click time, so a view model
 * change alone needs no view update.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.oplus.community.common.entity.UserInfo;
import com.oplus.community.common.ui.widget.AvatarLayout;
import com.oplus.community.common.ui.widget.RoundConstraintLayout;
import com.oplus.community.model.entity.AttachmentInfoDTO;
import com.oplus.community.model.entity.CircleArticle;
import com.oplus.community.resources.R;
import com.oplus.community.social.ExtensionsKt;
import com.oplus.community.social.entity.SocialMessage;
import com.oplus.community.social.viewmodel.MessageViewModel;

/**
 * Binding for a social message row; it also receives click callbacks through BindingClickListener
 * ids 1 and 2.
 */
public class MessageItemBinding3 extends MessageItemBindingBase implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewIds;

    static {
        // No included layouts; only the barrier is located by id, in slot 8, and the other eight
        // slots come from binding tags.
        sIncludes = null;
        sViewIds = new SparseIntArray();
        sViewIds.put(com.oplus.community.social.R.id.barrierHeader, 8);
    }

    /**
     * Created in the constructor with callback id 1; executeBindings attaches it to contentLayout
     * and attaches callback id 2 to roundLayout.
     */
    @Nullable
    private final View.OnClickListener firstClickListener;
    @Nullable
    private final View.OnClickListener secondClickListener;
    private long dirtyFlags = -1L;

    public MessageItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewIds));
    }

    @Override
    public final void _internalCallbackOnClick(int viewId, View callbackArg_0) {
        // Ids 1 and 2 match the BindingClickListener instances made in the constructor; any other
        // id does nothing.
        switch (viewId) {
            case 1: {
                MessageViewModel viewModel = this.viewModel;
                SocialMessage message = this.message;
                // Only the view model is checked, so postMessage may receive a null message.
                if (viewModel != null) {
                    viewModel.postMessage(message);
                }
                break;
            }
            case 2: {
                MessageViewModel viewModel = this.viewModel;
                SocialMessage message = this.message;
                // Both must be present because the thread info is read from the message.
                if (viewModel != null && message != null) {
                    viewModel.postThread(message.getThreadInfo());
                }
                break;
            }
        }
    }
    @Override
    public void setInfo(@Nullable DateFormats info) {
        this.info = info;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    public void setEntry(@Nullable SocialMessage entry) {
        this.message = entry;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.currentTime);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsOrLocal;
        // Flags are copied and cleared under the lock, so a setter running during the pass marks a
        // fresh bit for the next pass and is not lost.
        synchronized (this) {
            dirtyFlagsOrLocal = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SocialMessage message = this.message;
        DateFormats info = this.info;
        long timestamp = this.timestamp;
        int contentTextColor;
        int nameTextColor;
        boolean commentDeleted;
        boolean threadDeleted;
        CharSequence relativeTime;
        AttachmentInfoDTO coverInfo;
        int nameTextVisibility;
        int roundLayoutVisibility;
        String title;
        UserInfo fromUserInfo;
        // Mask 0x17 covers message, info, timestamp and invalidateAll; a view model change (0x8)
        // alone skips this block.
        if ((dirtyFlagsOrLocal & 0x17L) != 0) {
            // 0x11 means message or invalidateAll: only then are the message-derived colors, texts
            // and visibilities recomputed.
            long messageDirty = dirtyFlagsOrLocal & 0x11L;
            if (messageDirty != 0) {
                threadDeleted = ExtensionsKt.hasArticleFlag(message);
                commentDeleted = ExtensionsKt.isDeleted(message);
                boolean commentVisible = ExtensionsKt.isNotifiable(message);
                if (messageDirty != 0) {
                    // Adds bits that gate later lookups: when threadDeleted is false, 139776
                    // includes 0x200 and 0x20000, enabling the isThreadAvailable and
                    // getArticleContent calls further down. When it is true, those calls are
                    // skipped.
                    dirtyFlagsOrLocal |= threadDeleted ? 279552L : 139776L;
                }
                if ((dirtyFlagsOrLocal & 0x11L) != 0) {
                    // Likewise 2080 includes 0x800, so getCommentText runs only when
                    // commentDeleted is false.
                    dirtyFlagsOrLocal |= commentDeleted ? 4160L : 2080L;
                }
                if ((dirtyFlagsOrLocal & 0x11L) != 0) {
                    dirtyFlagsOrLocal |= commentVisible ? 1048576L : 524288L;
                }
                CircleArticle threadInfo;
                // A null message leaves all four values null, and the text and attachment adapters
                // then receive those nulls.
                if (message != null) {
                    coverInfo = message.getCoverInfo();
                    title = message.getTitle();
                    threadInfo = message.getThreadInfo();
                    fromUserInfo = message.getFromUserInfo();
                } else {
                    coverInfo = null;
                    title = null;
                    threadInfo = null;
                    fromUserInfo = null;
                }
                // Hint color when threadDeleted is true, secondary text color otherwise; nameText
                // below uses commentDeleted the same way.
                contentTextColor = ViewDataBinding.getColorFromResource(contentText, threadDeleted ? R.color.coui_common_hint_color : R.color.color_text_secondary);
                nameTextColor = ViewDataBinding.getColorFromResource(nameText, commentDeleted ? R.color.coui_common_hint_color : R.color.color_text_primary);
                // 0 and 8 are View.VISIBLE and View.GONE; nameText shows only when isNotifiable
                // returns true.
                nameTextVisibility = commentVisible ? 0 : 8;
                boolean hasThreadInfo = threadInfo != null;
                if ((dirtyFlagsOrLocal & 0x11L) != 0) {
                    dirtyFlagsOrLocal |= hasThreadInfo ? 65536L : 32768L;
                }
                roundLayoutVisibility = hasThreadInfo ? 0 : 8;
            } else {
                // Reached when only info or timestamp changed; these defaults are never applied
                // because the view updates below also require 0x11.
                contentTextColor = 0;
                nameTextColor = 0;
                nameTextVisibility = 0;
                threadDeleted = false;
                commentDeleted = false;
                roundLayoutVisibility = 0;
                coverInfo = null;
                title = null;
                fromUserInfo = null;
            }
            // Relative time is recomputed for any change in message, info or timestamp; with no
            // message it formats from 0, and with no info the text is null.
            long createTime = message != null ? message.getCreateTime() : 0L;
            relativeTime = info != null ? info.formatRelativeDateTime(getRoot().getContext(), createTime, timestamp) : null;
        } else {
            coverInfo = null;
            title = null;
            relativeTime = null;
            fromUserInfo = null;
            contentTextColor = 0;
            nameTextColor = 0;
            nameTextVisibility = 0;
            roundLayoutVisibility = 0;
            threadDeleted = false;
            commentDeleted = false;
        }
        // Bit 0x200 is set only on the path where threadDeleted is false; there a null message or
        // an unavailable thread hides the attachment, for example isThreadAvailable false gives
        // attachmentHidden true and visibility 8.
        boolean attachmentHidden = (dirtyFlagsOrLocal & 0x200L) != 0 ? !(message != null ? message.isThreadAvailable() : false) : false;
        String articleContent = (dirtyFlagsOrLocal & 0x20000L) != 0 ? ExtensionsKt.getArticleContent(message) : null;
        String commentText = (dirtyFlagsOrLocal & 0x800L) != 0 ? ExtensionsKt.getCommentText(message, getRoot().getContext()) : null;
        long messageDirtyFlags = dirtyFlagsOrLocal & 0x11L;
        int attachmentVisibility;
        // Deleted states replace the computed texts with resource strings and force the attachment
        // hidden.
        if (messageDirtyFlags != 0) {
            if (threadDeleted) {
                attachmentHidden = true;
            }
            if (commentDeleted) {
                commentText = nameText.getResources().getString(R.string.nova_community_message_comment_deleted);
            }
            if (threadDeleted) {
                articleContent = contentText.getResources().getString(R.string.nova_community_message_thread_deleted);
            }
            if (messageDirtyFlags != 0) {
                dirtyFlagsOrLocal |= attachmentHidden ? 256L : 128L;
            }
            attachmentVisibility = attachmentHidden ? 8 : 0;
        } else {
            commentText = null;
            articleContent = null;
            attachmentVisibility = 0;
        }

        // Texts, colors, visibility, attachment and avatar update only when the message changed or
        // after invalidateAll.
        if ((dirtyFlagsOrLocal & 0x11L) != 0) {
            TextViewBindingAdapter.setText(nameText, commentText);
            nameText.setTextColor(nameTextColor);
            nameText.setVisibility(nameTextVisibility);
            TextViewBindingAdapter.setText(timeText, title);
            roundLayout.setVisibility(roundLayoutVisibility);
            TextViewBindingAdapter.setText(contentText, articleContent);
            contentText.setTextColor(contentTextColor);
            avatarImage.setVisibility(attachmentVisibility);
            BindingAdapters2.bindAttachment(avatarImage, coverInfo);
            BindingAdapters2.bindAvatarUser(this.avatarLayout, fromUserInfo, null, null, null);
        }
        // Listeners are set only on the 0x10 pass after invalidateAll, since they never change.
        if ((dirtyFlagsOrLocal & 0x10L) != 0) {
            this.contentLayout.setOnClickListener(this.firstClickListener);
            this.roundLayout.setOnClickListener(this.secondClickListener);
        }

        // countText shows the relative time, so it also refreshes when only info or timestamp
        // changed.
        if ((dirtyFlagsOrLocal & 0x17L) != 0) {
            TextViewBindingAdapter.setText(countText, relativeTime);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x10 rather than ORing, so the next pass takes the full-refresh path; bit
            // 0x10 lies inside both the 0x17 and 0x11 masks.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Each known id calls its setter and an unknown id returns false; a null value for
            // BR.currentTime throws NullPointerException when the Long is unboxed.
            if (BR.entity == variableId) {
                setEntry((SocialMessage) variable);
            }
            else if (BR.user == variableId) {
                setInfo((DateFormats) variable);
            }
            else if (BR.currentTime == variableId) {
                setTimestamp((java.lang.Long) variable);
            }
            else if (BR.viewModel == variableId) {
                setViewModel((MessageViewModel) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MessageViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 triggers no view update; the new view model is read when a click arrives.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private MessageItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout and slot 8 the barrier; the argument order must
        // match the MessageItemBindingBase constructor.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Barrier) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
                , (com.oplus.community.common.ui.widget.RoundConstraintLayout) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (com.oplus.community.common.ui.widget.AvatarLayout) bindings[1]
        );
        this.nameText.setTag(null);
        this.contentLayout.setTag(null);
        this.timeText.setTag(null);
        this.roundLayout.setTag(null);
        this.contentText.setTag(null);
        this.avatarImage.setTag(null);
        this.countText.setTag(null);
        this.avatarLayout.setTag(null);
        setRootTag(root);
        // Listeners are created before invalidateAll so the first bind pass installs non-null
        // listeners.
        this.firstClickListener = new BindingClickListener(this, 1);
        this.secondClickListener = new BindingClickListener(this, 2);
        invalidateAll();
    }

}
