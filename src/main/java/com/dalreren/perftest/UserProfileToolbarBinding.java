/*
 * Binds a UserInfo to a toolbar that shows the user's id as text and copies that id to the
 * clipboard when the copy button is pressed. The setters set bits in dirtyFlags and request a
 * rebind. executeBindings clears those bits under the lock and updates the views they select. Bit
 * 0x1 marks a user change, 0x2 a label resource change and 0x4 a full invalidation.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.common.utils.ExtensionsKt;
import com.oplus.community.profile.R;

public class UserProfileToolbarBinding extends UserProfileToolbarBindingBase implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.toolbar, 3);
        viewIdMap.put(R.id.background, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final View.OnClickListener clickListener;
    private long dirtyFlags = -1L;

    public UserProfileToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five slots: 0 is the root, 1 the id text and 2 the copy button, while the
        // toolbar and background are found through viewIdMap at 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }
    private UserProfileToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, so edits inside a UserInfo show only after
        // setUserInfo is called again.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.widget.ImageButton) bindings[2]
            , (com.garberex.appcompat.toolbar.COUIToolbar) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.copyButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.userIdText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 passes both masks, so the id text and the button listener are
                // rebound.
                dirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (ProfileBR.loginUser == variableId) {
            setUserInfo((com.oplus.community.common.entity.UserInfo) variable);
        }
        else if (ProfileBR.userIdText == variableId) {
            // The userIdText variable id feeds the label resource, not the displayed text.
            setLabelRes((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserInfo(@Nullable com.oplus.community.common.entity.UserInfo UserInfo) {
        this.userInfo = UserInfo;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ProfileBR.loginUser);
        super.requestRebind();
    }
    public void setLabelRes(int LabelRes) {
        this.labelRes = LabelRes;
        synchronized(this) {
            // Bit 0x2 never matches the 0x5 or 0x4 masks, so a label change alone updates no view;
            // the label is read only at click time.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ProfileBR.userIdText);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable field is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear under the lock keeps bits set by a concurrent setter for the
            // following pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.oplus.community.common.entity.UserInfo userInfo = this.userInfo;
        java.lang.String userInfoIdStr = null;
        long userInfoId = 0;

        // Example: with a null userInfo, userInfoId stays 0 and the text becomes "0"; with id 42
        // it becomes "42".
        if ((dirtyFlags & 0x5L) != 0) {
                if (userInfo != null) {
                    // read userInfo.id
                    userInfoId = userInfo.getId();
                }
                // read String.valueOf(userInfo.id)
                userInfoIdStr = java.lang.String.valueOf(userInfoId);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.copyButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userIdText, userInfoIdStr);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // userInfo
        com.oplus.community.common.entity.UserInfo userInfo = this.userInfo;
        // labelRes
        int labelRes = this.labelRes;

        // Nothing is copied without a user; on each click the label string is resolved from
        // labelRes and passed to the clipboard helper with the id text.
        if ((userInfo) != (null)) {
            // read String.valueOf(userInfo.getId())
            java.lang.String userInfoIdStr = java.lang.String.valueOf(userInfo.getId());

            if ((getRoot().getContext()) != (null)) {
                java.lang.String label = getRoot().getContext().getString(labelRes);
                ExtensionsKt.copyToClipboard(getRoot().getContext(), userInfoIdStr, label);
            }
        }
    }
}
