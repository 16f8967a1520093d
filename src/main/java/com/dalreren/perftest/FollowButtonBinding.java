/*
 * Binds a social message row that shows a title, a relative-time subtitle and an avatar; the
 * barrier and the two follow buttons are only mapped. Each setter stores its value in a
 * MessageBinding2 field, sets a bit in mDirtyFlags (user 1, current time 2, post info 8), then
 * requests a rebind. A full invalidation sets bit 16. executeBindings reads and clears the flags
 * under the lock, then refreshes only the views whose inputs changed.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garberex.appcompat.button.COUILoadingButton;
import com.oplus.community.common.entity.UserInfo;
import com.oplus.community.common.ui.widget.AvatarLayout;
import com.oplus.community.social.R;
import com.oplus.community.social.entity.SocialMessage;
import com.oplus.community.social.viewmodel.MessageViewModel;

public class FollowButtonBinding extends MessageBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_VIEW_IDS;

    static {
        // Maps views that have no binding expression to their slots in the bindings array: barrier
        // 4, unfollow button 5, follow button 6.
        SPARSE_VIEW_IDS = new SparseIntArray();
        SPARSE_VIEW_IDS.put(R.id.barrier, 4);
        SPARSE_VIEW_IDS.put(R.id.button_unfollow, 5);
        SPARSE_VIEW_IDS.put(R.id.button_follow, 6);
    }

    private long mDirtyFlags;

    public FollowButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, which covers slots 0 to 6.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 7, INCLUDES, SPARSE_VIEW_IDS));
    }

    private FollowButtonBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // By the casts, slots 0 to 3 hold the root layout, avatar, title and subtitle.
        super(bindingComponent, root, 0, (Barrier) bindings[4], (COUILoadingButton) bindings[6],
                (COUILoadingButton) bindings[5], (ConstraintLayout) bindings[0],
                (TextView) bindings[2], (TextView) bindings[3], (AvatarLayout) bindings[1]);
        // -1 marks every bit dirty until invalidateAll replaces it with 16.
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.avatarLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is not one of the setter bits, yet it passes both the 27 and the 24 masks in
            // executeBindings, so a full invalidation refreshes the title, avatar and subtitle.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // The four recognised variable IDs return true, and any other ID returns false without
        // storing anything.
        if (BR.user == variableId) {
            setUser((DateFormats) value);
        } else if (BR.currentTime == variableId) {
            // The Long is unboxed for setCurrentTime, so a null current time throws
            // NullPointerException.
            setCurrentTime((Long) value);
        } else if (BR.viewModel == variableId) {
            setViewModel((MessageViewModel) value);
        } else if (BR.postInfo != variableId) {
            return false;
        } else {
            setPostInfo((SocialMessage) value);
        }
        return true;
    }

    @Override
    public void setUser(@Nullable DateFormats user) {
        this.user = user;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    public void setCurrentTime(long currentTime) {
        this.position = currentTime;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.currentTime);
        super.requestRebind();
    }

    public void setViewModel(@Nullable MessageViewModel viewModel) {
        // Stores the view model without setting a dirty bit or requesting a rebind, and
        // executeBindings does not read it.
        this.viewModel = viewModel;
    }

    public void setPostInfo(@Nullable SocialMessage postInfo) {
        this.entity = postInfo;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.postInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        CharSequence str;
        String str2;
        UserInfo fromInfo;
        long createdTime;
        long j;
        synchronized (this) {
            // Reading and clearing the flags in one locked block means a setter that runs during
            // this pass sets a fresh bit for the next pass, and that change is not lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DateFormats dateFormats = this.user;
        long relativeTime = this.position;
        SocialMessage socialMessage = this.entity;
        // 27 combines the user, current time, post info and full-invalidation bits, so any of them
        // recomputes the subtitle. Example: setCurrentTime alone gives j = 2, which passes here
        // but fails the 24 test, so only the subtitle is refreshed.
        if ((j & 27) != 0) {
            // 24 combines the post info and full-invalidation bits; the title and sender are read
            // only when one of those changed.
            if ((j & 24) == 0 || socialMessage == null) {
                str2 = null;
                fromInfo = null;
            } else {
                str2 = socialMessage.getTitle();
                fromInfo = socialMessage.getFromUserInfo();
            }
            if (socialMessage != null) {
                createdTime = socialMessage.getCreateTime();
            } else {
                // With no message the creation time is 0, and it is still passed to the formatter.
                createdTime = 0;
            }
            if (dateFormats != null) {
                str = dateFormats.formatRelativeDateTime(getRoot().getContext(), createdTime, relativeTime);
            } else {
                str = null;
            }
        } else {
            str = null;
            str2 = null;
            fromInfo = null;
        }
        // The title text, the name click handler and the avatar change only on a new post info or
        // a full invalidation.
        if ((j & 24) != 0) {
            TextViewBindingAdapter.setText(this.titleText, str2);
            BindingAdaptersKt.bindUserNameClick(this.titleText, fromInfo, null);
            BindingAdapters2
                    .bindAvatarUser(this.avatarLayout, fromInfo,
                            null, null, null);
        }
        if ((j & 27) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, str);
        }
    }
}
