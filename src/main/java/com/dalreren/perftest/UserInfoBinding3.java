/*
 * Binds a user header layout: it maps the view tree into fixed slots and records which inputs
 * changed in a dirty-flag bit set. On executeBindings it sends the user's data to the avatar, and
 * the user's name plus the follow state to the text view. Setters set a bit and request a rebind.
 * executeBindings copies and clears the bits under the object lock, then rebinds only the views
 * whose inputs changed. Bit 0x1 is the follow state, 0x2 the user, and 0x4 a full invalidation.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.circle.R;
import com.oplus.community.common.entity.SlimUserInfo;
import com.oplus.community.common.ui.widget.AvatarLayout;

public class UserInfoBinding3 extends UserProfileHeaderBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the tag view is looked up by id, into slot 3 of the 4 slots that mapBindings fills.
        sViewsWithIds.put(R.id.tvTag, 3);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public UserInfoBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UserInfoBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, so onFieldChange never has a field to react to.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (AvatarLayout) bindings[1]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.avatarLayout.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        // Sets only the full-invalidation bit, so the first executeBindings binds both the avatar
        // and the name.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (BR4.isFollowed == variableId) {
            setSelectedState((boolean) variable);
        }
        else if (BR4.member == variableId) {
            setViewModel((SlimUserInfoItem) variable);
        }
        else {
            // Unknown ids return false, which tells the caller this layout does not use that
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelectedState(boolean SelectedState) {
        this.isFollowed = SelectedState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR4.isFollowed);
        super.requestRebind();
    }
    /**
     * Stored in the inherited user field; bit 0x2 triggers both the avatar and the name bindings.
     */
    public void setViewModel(@Nullable SlimUserInfoItem ViewModel) {
        this.user = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR4.member);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset under the lock, so a setter that runs during binding sets
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userNickname = null;
        boolean isFollowed = this.isFollowed;
        com.oplus.community.common.entity.SlimUserInfo userSlimUserInfo = null;
        SlimUserInfoItem user = this.user;

        if ((dirtyFlags & 0x7L) != 0) {
                // A null user or null data leaves both values null, and the views are then bound
                // with nulls.
                if (user != null) {
                    // read user.data
                    userSlimUserInfo = user.getData();
                }
                if (userSlimUserInfo != null) {
                    // read userSlimUserInfo.name
                    userNickname = userSlimUserInfo.getName();
                }
        }
        // The avatar is rebound only for bits 0x6, so setSelectedState alone leaves it untouched:
        // 0x1 & 0x6 is 0.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters2.bindSlimUserInfo(this.avatarLayout, userSlimUserInfo, null);
        }
        // The name view depends on both variables, so any of the three bits rebinds it.
        if ((dirtyFlags & 0x7L) != 0) {
            NameTextBindings.bindName(this.descriptionText, userNickname, false, false, null, isFollowed);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
