// Written by hand in the form of the data-binding compiler's binding classes (layout/fragment_edit_profile).
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import com.oplus.community.common.entity.UserInfo;
import com.oplus.community.profile.ui.viewmodels.EditProfileViewModel;

/**
 * Binding of layout/fragment_edit_profile: the avatar, nickname and signature rows. Each row's
 * click goes to the "actions" variable; the texts and the avatar follow the view model's userInfo
 * LiveData (local field 0).
 */
public class FragmentEditProfileBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.oplus.community.profile.R.id.avatar_item, 1);
        sViewsWithIds.put(com.oplus.community.profile.R.id.avatar, 2);
        sViewsWithIds.put(com.oplus.community.profile.R.id.nickname_item, 3);
        sViewsWithIds.put(com.oplus.community.profile.R.id.nickname, 4);
        sViewsWithIds.put(com.oplus.community.profile.R.id.signature_item, 5);
        sViewsWithIds.put(com.oplus.community.profile.R.id.signature, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final View avatarItem;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final View nicknameItem;
    @NonNull
    public final TextView nickname;
    @NonNull
    public final View signatureItem;
    @NonNull
    public final TextView signature;
    @Nullable
    protected EditProfileActions mActions;
    @Nullable
    protected EditProfileViewModel mViewModel;
    // dirty flags: 0x1 viewModel.userInfo, 0x2 actions, 0x4 viewModel, 0x8 invalidate all
    private long mDirtyFlags = -1L;

    public FragmentEditProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentEditProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.avatarItem = (View) bindings[1];
        this.avatar = (ImageView) bindings[2];
        this.nicknameItem = (View) bindings[3];
        this.nickname = (TextView) bindings[4];
        this.signatureItem = (View) bindings[5];
        this.signature = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (BR.viewModel == variableId) {
            setViewModel((EditProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActions(@Nullable EditProfileActions actions) {
        this.mActions = actions;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Nullable
    public EditProfileActions getActions() {
        return mActions;
    }

    public void setViewModel(@Nullable EditProfileViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public EditProfileViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final EditProfileActions actions = mActions;
        EditProfileViewModel viewModel = mViewModel;
        UserInfo userInfo = null;
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<UserInfo> userInfoLiveData = viewModel != null ? viewModel.getUserInfo() : null;
            updateLiveDataRegistration(0, userInfoLiveData);
            if (userInfoLiveData != null) {
                userInfo = userInfoLiveData.getValue();
            }
            TextViewBindingAdapter.setText(this.nickname, userInfo != null ? userInfo.getNickname() : null);
            TextViewBindingAdapter.setText(this.signature, userInfo != null ? userInfo.getSignature() : null);
            BindingAdapters2.bindAvatarUrl(this.avatar, userInfo != null ? userInfo.getAvatar().getMediumUrl() : null);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.avatarItem.setOnClickListener(actions == null ? null : v -> actions.changeAvatar());
            this.nicknameItem.setOnClickListener(actions == null ? null : v -> actions.changeNickname());
            this.signatureItem.setOnClickListener(actions == null ? null : v -> actions.changeSignature());
        }
    }

    @NonNull
    public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentEditProfileBinding>inflateInternal(inflater, com.oplus.community.profile.R.layout.fragment_edit_profile, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEditProfileBinding bind(@NonNull View view) {
        return (FragmentEditProfileBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.oplus.community.profile.R.layout.fragment_edit_profile);
    }
}
