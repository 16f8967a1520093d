/*
 * Binds one chat message row from a ChatItem: the message content, a time text and a sender
 * avatar. setUserItem and invalidateAll mark dirty bits and request a rebind. executeBindings
 * later takes those bits, derives the text and visibilities from the item, and pushes them into
 * the views. The constructor maps the layout's views into an array, clears their tags and forces a
 * first full bind.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.oplus.community.common.entity.UserInfo;
import com.oplus.community.common.ui.widget.AvatarLayout;
import com.oplus.community.social.R;

public class MessageItemBinding extends BaseMessageItemBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Maps a view id that has no binding expression to its slot in the array mapBindings fills;
     * message_content lands in slot 4.
     */
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bit 1 means the item changed and bit 2 means everything was invalidated; either one makes
     * executeBindings refresh all views.
     */
    private long dirtyFlags;

    public MessageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the pending bits under the lock, so a setUserItem arriving during
        // binding sets fresh bits for another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        int txtDescVisibility = 0;
        ChatItem userItem = this.userItem;
        int mAboutSelfViewVisibility = 0;
        String mAboutSelfViewText = null;
        UserInfo userInfo = null;
        MessagePreview messageDetail = null;
        long messageDate = dirtyFlags & 3L;
        if (messageDate != 0L) {
            boolean messageVisibility = false;
            // With a null item every value keeps its default: text and user null, sender hidden.
            if (userItem != null) {
                userInfo = userItem.getUserInfo();
                messageDetail = userItem.getData();
                mAboutSelfViewText = userItem.getTimeText();
                messageVisibility = userItem.getShowSender();
            }

            if (messageDate != 0L) {
                dirtyFlags |= messageVisibility ? 32L : 16L;
            }

            // A missing time text marks the description for hiding; getTimeText() returning null
            // ends as visibility 8 (GONE), while any string gives 0 (VISIBLE).
            if (mAboutSelfViewText == null) {
                txtDescVisibility = 1;
            }

            // 4 is INVISIBLE rather than GONE, so the avatar keeps its space when the sender is
            // not shown.
            mAboutSelfViewVisibility = messageVisibility ? 0 : 4;
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= txtDescVisibility != 0 ? 8L : 4L;
            }

            txtDescVisibility = txtDescVisibility != 0 ? 8 : 0;
        }

        // All views are applied together, even for a null item, which binds a null user into the
        // avatar.
        if ((dirtyFlags & 3L) != 0L) {
            MessageBindingAdapters.bindMessageText(this.messageText, messageDetail);
            TextViewBindingAdapter.setText(this.descriptionText, mAboutSelfViewText);
            this.descriptionText.setVisibility(txtDescVisibility);
            this.avatarLayout.setVisibility(mAboutSelfViewVisibility);
            BindingAdapters2.bindAvatarUser(this.avatarLayout, userInfo, null, null, null);
        }

    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public void setUserItem(@Nullable ChatItem UserItem) {
        this.userItem = UserItem;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.item is accepted; its value must be a ChatItem or null, or the cast throws.
        if (BR.item == variableId) {
            this.setUserItem((ChatItem) variable);
            return true;
        } else {
            return false;
        }
    }

    private MessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[3], (ConstraintLayout) bindings[4], (TextView) bindings[1], (AvatarLayout) bindings[2]);
        // Starts with all bits set; invalidateAll below narrows this to bit 2 and schedules the
        // first bind.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tags mapBindings used to locate these views.
        this.rootLayout.setTag(null);
        this.messageText.setTag(null);
        this.descriptionText.setTag(null);
        this.avatarLayout.setTag(null);
        // Stores this binding on the root so it can be looked up from the view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.message_content, 4);
    }
}
