/*
 * Binds a ChatItem into a row whose root is a LinearLayout, with a message text, a time view, an
 * avatar and a message content layout held by the superclass. setItem stores the item, sets bit
 * 0x1 and requests a rebind, while invalidateAll sets 0x2. executeBindings clears the flags, reads
 * user info, data and time text from the item, and pushes all of them to the views whenever either
 * bit is set.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.oplus.community.social.R;

public class UserInfoItemBinding extends AbstractUserInfoItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only message_content needs an id entry, at slot 4; the root and the other views take
        // slots 0 to 3.
        sViewsWithIds.put(R.id.message_content, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootView;

    public UserInfoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private UserInfoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots 3, 4, 1 and 2 to the superclass in that order; the tag-clearing lines below
        // reach three of these views through superclass fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.oplus.community.common.ui.widget.AvatarLayout) bindings[2]
            );
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.messageText.setTag(null);
        this.timeView.setTag(null);
        this.avatar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the full-refresh bit; together with 0x1 for the item, mask 0x3 covers
                // every input.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only SocialBR.item is accepted; any other id returns false.
        if (SocialBR.item == variableId) {
            setItem((ChatItem) variable);
        }
        else  {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable ChatItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(SocialBR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen under the lock, so an item set during the pass sets a
            // new bit for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        int itemTimeViewVISIBLEItemTimeTextNullViewGONEViewVISIBLE = 0;
        com.oplus.community.common.entity.UserInfo ItemUserInfo = null;
        java.lang.String ItemTimeText = null;
        ChatItem Item = this.item;
        MessagePreview itemData = null;
        boolean ItemTimeTextNull = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item all three values stay null, so the time view is hidden and the
                // adapters receive null data and a null user.
                if (Item != null) {
                    // read Item.userInfo
                    ItemUserInfo = Item.getUserInfo();
                    // read Item.data
                    itemData = Item.getData();
                    // read Item.timeText
                    ItemTimeText = Item.getTimeText();
                }


                // read Item.timeText == null
                ItemTimeTextNull = (ItemTimeText) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(ItemTimeTextNull) {
                        // Records in the local copy which branch of the visibility choice applied:
                        // 0x8 for a null time text, 0x4 otherwise.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read Item.timeText == null ? View.GONE : View.VISIBLE
                itemTimeViewVISIBLEItemTimeTextNullViewGONEViewVISIBLE = ((ItemTimeTextNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: an item whose timeText is "5 min" sets that text and makes the time view
        // VISIBLE, while a null timeText writes null text and sets GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            MessageBindingAdapters.bindMessageText(this.messageText, itemData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, ItemTimeText);
            this.timeView.setVisibility(itemTimeViewVISIBLEItemTimeTextNullViewGONEViewVISIBLE);
            // The three trailing arguments are always null from this layout.
            BindingAdapters2.bindAvatarUser(this.avatar, ItemUserInfo, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Item
        flag 1 (0x2L): null
        flag 2 (0x4L): Item.timeText == null ? View.GONE : View.VISIBLE (false)
        flag 3 (0x8L): Item.timeText == null ? View.GONE : View.VISIBLE (true)
    flag mapping end*/
}
