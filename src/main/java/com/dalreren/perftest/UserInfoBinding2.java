/*
 * Binds a user search result row, an avatar and a nickname, to a UserInfo and opens that user's
 * profile when the row is tapped. setUserInfo stores the user and sets dirty bit 1, invalidateAll
 * sets bit 2, and executeBindings clears both under this object's lock before rebinding. The click
 * listener is attached to the root only on full invalidation, while the avatar and nickname are
 * rebound on either bit, and the tap handler reads the current user at tap time.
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

import com.oplus.community.common.entity.UserInfo;
import com.oplus.community.common.ui.widget.AvatarLayout;

public class UserInfoBinding2 extends AbstractUserInfoBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray sparseIds;
    static {
        // the layout carries no binding_N tags, so the bound views are found by id
        sparseIds = new SparseIntArray();
        sparseIds.put(com.oplus.community.search.R.id.user_result_avatar, 1);
        sparseIds.put(com.oplus.community.search.R.id.user_result_nickname, 2);
    }

    /**
     * Created once in the constructor with id 1; the click callback does not look at the id.
     */
    @Nullable
    private final View.OnClickListener clickListener;
    private long dirtyFlags;

    @NonNull
    private final ConstraintLayout rootLayout;

    public UserInfoBinding2(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, includedLayouts, sparseIds));
    }

    @Override // com.dalreren.perftest.ClickListener.ClickCallback
    public final void _internalCallbackOnClick(int i, View view) {
        // The user is read when the tap happens, so a later setUserInfo needs no new listener;
        // with no user or no ArticleNavigator.INSTANCE the tap does nothing.
        UserInfo userInfo = this.userInfo;
        ArticleNavigator articleNavigator = ArticleNavigator.INSTANCE;
        if (articleNavigator == null || userInfo == null) {
            return;
        }
        // The context comes from the root view, so the profile opens from the context this row was
        // inflated with.
        articleNavigator.openUserProfile(getRoot().getContext(), userInfo.getId());
    }

    public void setUserInfo(@Nullable UserInfo userInfo) {
        this.userInfo = userInfo;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(CircleBR.userInfo);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long flags;
        String nicknameOrEmpty;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        UserInfo userInfo = this.userInfo;
        // Mask 3 covers both bits, so a new user (bit 1) or a full invalidation (bit 2) rebinds
        // the avatar and nickname; after only setUserInfo, flags is 1 and userInfoFlags is 1.
        long userInfoFlags = flags & 3;
        if (userInfoFlags == 0 || userInfo == null) {
            // With no user the nickname text is set to null, so the view shows no text.
            nicknameOrEmpty = null;
        } else {
            nicknameOrEmpty = userInfo.getNicknameOrEmpty();
        }
        // Only bit 2 re-attaches the listener, so setUserInfo alone leaves the existing listener
        // in place.
        if ((flags & 2) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if (userInfoFlags != 0) {
            BindingAdapters2.bindAvatarUser(this.avatarLayout, userInfo, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameView, nicknameOrEmpty);
            BindingAdaptersKt.bindUserNameClick(this.nicknameView, userInfo, null);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Any other variable id returns false; a value of another type makes the cast throw
        // ClassCastException.
        if (CircleBR.userInfo != i) {
            return false;
        }
        setUserInfo((UserInfo) obj);
        return true;
    }

    private UserInfoBinding2(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (AvatarLayout) bindings[1], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.avatarLayout.setTag(null);
        this.nicknameView.setTag(null);
        setRootTag(view);
        // Created after the views are mapped and before invalidateAll, so the first pass has a
        // listener to attach.
        this.clickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }
}
