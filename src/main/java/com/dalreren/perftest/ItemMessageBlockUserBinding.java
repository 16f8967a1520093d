/*
 * Concrete data binding for a blocked-user message item: it maps the layout's views into a
 * four-slot array, keeps the bound UserInfo, and writes the user's avatar and nickname into the
 * views. Setting the user marks a dirty bit and requests a rebind; executeBindings later takes and
 * clears the bits under the object's lock and updates the views only when a relevant bit was set.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garberex.appcompat.button.COUILoadingButton;
import com.oplus.community.common.entity.UserInfo;
import com.oplus.community.common.ui.widget.AvatarLayout;
import com.oplus.community.profile.R;
import com.oplus.community.profile.ui.adapter.SlimUserInfoBindingAdapter;

public class ItemMessageBlockUserBinding extends ItemLayoutBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

	@Nullable
	private static final SparseIntArray viewIdMap = new SparseIntArray();

	@NonNull
	private final ConstraintLayout rootLayout;

	/**
	 * Starts with every bit set; the constructor's invalidateAll replaces this with 2 straight
	 * away.
	 */
	private long dirtyFlags = -1L;

	static {
		// The unblock button has no binding expression, so it is mapped by id into slot 3 of the
		// bindings array, which the private constructor casts back to the button.
		viewIdMap.put(R.id.button_unblock, 3);
	}

	public ItemMessageBlockUserBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
	}

	@Override
	public void setUserInfo(@Nullable UserInfo userInfo) {
		this.userInfo = userInfo;

		synchronized(this) {
			this.dirtyFlags |= 1L;
		}

		this.notifyPropertyChanged(ProfileBR.userInfo);
		super.requestRebind();
	}

	protected void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		long userId = 0L;
		UserInfo userInfo = this.userInfo;
		String nickName = null;
		// Bit 1 marks a new user and bit 2 a full invalidation, and mask 3 tests both; after
		// invalidateAll, 2 & 3 = 2, so the views are rebound even with a null user, leaving
		// nickName null.
		long changedFlags = dirtyFlags & 3L;
		if (changedFlags != 0L && userInfo != null) {
			nickName = userInfo.getNickname();
			userId = userInfo.getId();
		}

		if (changedFlags != 0L) {
			// The avatar takes the whole user, its id included (the tap opens that user's profile).
			BindingAdapters2.bindAvatarUser(this.avatarLayout, userInfo, null, null, null);
			TextViewBindingAdapter.setText(this.nameText, nickName);
		}
	}

	public boolean hasPendingBindings() {
		synchronized(this) {
			return this.dirtyFlags != 0L;
		}
	}

	public void invalidateAll() {
		synchronized(this) {
			// Assigns rather than ORs, so any pending user bit is replaced; the mask in
			// executeBindings still covers both bits.
			this.dirtyFlags = 2L;
		}

		this.requestRebind();
	}

	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	public boolean setVariable(int variableId, @Nullable Object object) {
		// Only the userInfo variable id is accepted; any other id returns false and changes
		// nothing.
		if (ProfileBR.userInfo == variableId) {
			this.setUserInfo((UserInfo)object);
			return true;
		} else {
			return false;
		}
	}

	private ItemMessageBlockUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (COUILoadingButton)bindings[3], (AvatarLayout)bindings[1], (TextView)bindings[2]);
		this.rootLayout =(ConstraintLayout) bindings[0];
		this.rootLayout.setTag((Object)null);
		this.avatarLayout.setTag((Object)null);
		this.nameText.setTag((Object)null);
		this.setRootTag(root);
		this.invalidateAll();
	}
}
