/*
 * Binds a profile screen to a view model, a UI state and a scroll offset. Its views fill 19 slots,
 * including an included header item binding. Each setter ORs in its own dirty bit and requests a
 * rebind, header item changes set another bit, and invalidateAll sets a bit that every mask in
 * executeBindings matches. executeBindings derives user info, nickname and background image from
 * the view model. It pushes each value to views or to the header item only when a mask covering it
 * is set, then runs the header item's own pending bindings.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.garberex.appcompat.tablayout.COUITabLayout;
import com.garberex.appcompat.toolbar.COUIToolbar;
import com.garberex.appcompat.viewpager.COUIViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.oplus.community.common.entity.UserDecoration;
import com.oplus.community.common.entity.UserInfo;
import com.oplus.community.common.ui.widget.AvatarLayout;
import com.oplus.community.common.ui.widget.SmartRefreshHeader;
import com.oplus.community.common.ui.widget.StateLayout;
import com.oplus.community.profile.R;
import com.oplus.community.profile.ui.widget.ProfileHeaderLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ProfileHeaderBinding extends ProfileLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(19);

  @Nullable
  private static final SparseIntArray VIEW_IDS;

  static {
    INCLUDES.setIncludes(2, 
        new String[] {"layout_home_profile_header_item"},
        new int[] {5},
        new int[] {R.layout.layout_home_profile_header_item});
    // Maps view ids to slots 6 to 18, so mapBindings puts those views at those indices for the
    // constructor's casts.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.noticeContainer, 6);
    VIEW_IDS.put(R.id.state_layout, 7);
    VIEW_IDS.put(R.id.refreshLayout, 8);
    VIEW_IDS.put(R.id.smartRefreshHeader, 9);
    VIEW_IDS.put(R.id.coordinatorLayout, 10);
    VIEW_IDS.put(R.id.blocked_view, 11);
    VIEW_IDS.put(R.id.tabs, 12);
    VIEW_IDS.put(R.id.viewPager, 13);
    VIEW_IDS.put(R.id.toolbarScrim, 14);
    VIEW_IDS.put(R.id.toolbarContainer, 15);
    VIEW_IDS.put(R.id.toolbar, 16);
    VIEW_IDS.put(R.id.userGroup, 17);
    VIEW_IDS.put(R.id.toolbarLine, 18);
  }

  /**
   * Bits: 0x1 header item changed, 0x2 view model, 0x4 UI state, 0x8 scroll offset, 0x10 full
   * invalidation. The field starts with all bits set.
   */
  private long dirtyFlags = -1L;

  public ProfileHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, INCLUDES, VIEW_IDS));
  }

  private ProfileHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is observed, which onFieldChange treats as the header item binding at index
    // 0.
    super(bindingComponent, root, 1
        , (AppBarLayout) bindings[2]
        , (TextView) bindings[11]
        , (CoordinatorLayout) bindings[10]
        , (FrameLayout) bindings[6]
        , (ProfileHeaderLayout) bindings[0]
        , (SmartRefreshLayout) bindings[8]
        , (SmartRefreshHeader) bindings[9]
        , (StateLayout) bindings[7]
        , (COUITabLayout) bindings[12]
        , (COUIToolbar) bindings[16]
        , (LinearLayout) bindings[15]
        , (View) bindings[18]
        , (View) bindings[14]
        , (AvatarLayout) bindings[3]
        , (ImageView) bindings[1]
        , (LinearLayout) bindings[17]
        , (HomeProfileHeaderItemBinding) bindings[5]
        , (TextView) bindings[4]
        , (COUIViewPager2) bindings[13]
        );
    this.appBarLayout.setTag(null);
    this.profileHeader.setTag(null);
    this.avatarLayout.setTag(null);
    this.userBackground.setTag(null);
    // Registers the included header item as a contained binding of this one.
    setContainedBinding(this.headerItem);
    this.userNameText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment, not OR: 0x10 alone is enough because every mask in executeBindings includes
        // it.
        dirtyFlags = 0x10L;
    }
    headerItem.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the header item counts as pending here too.
    if (headerItem.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (ProfileBR.viewModel == variableId) {
      setViewModel((ProfileViewModel) variable);
    }
    else if (ProfileBR.uiState == variableId) {
      setUiState((ProfileUiState) variable);
    }
    else if (ProfileBR.scrollOffset == variableId) {
      // The Integer is unboxed for setScrollOffset, so a null value throws NullPointerException.
      setScrollOffset((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ProfileViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(ProfileBR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setUiState(@Nullable ProfileUiState uiState) {
    this.uiState = uiState;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(ProfileBR.uiState);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner on to the header item as well.
    headerItem.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onHeaderItemChanged((HomeProfileHeaderItemBinding) object, fieldId);
    }
    return false;
  }

  private boolean onHeaderItemChanged(HomeProfileHeaderItemBinding headerItem, int fieldId) {
    // Only a whole-object change of the header item marks it dirty; other field ids are ignored.
    if (fieldId == ProfileBR._all) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
          return true;
      }
    }
    return false;
  }

  @Override
  public void setScrollOffset(int scrollOffset) {
    this.scrollOffset = scrollOffset;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(ProfileBR.scrollOffset);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ProfileViewModel viewModel = this.viewModel;
    ProfileUiState uiState = this.uiState;
    int scrollOffset = this.scrollOffset;
    String userCartBg = null;
    UserInfo userInfo = null;
    String userName = null;
    // 0x16 means view model, UI state or full invalidation. The background depends on both the
    // view model and the UI state.
    if ((dirtyFlags & 0x16L) != 0) {
      userInfo = (viewModel != null) ? viewModel.getUserInfo() : null;
      // The nickname is only needed by the 0x12 block, so it is left null when just the UI state
      // changed.
      userName = ((dirtyFlags & 0x12L) != 0) ? ((userInfo != null) ? userInfo.getNicknameOrEmpty() : null) : null;
      UserDecoration userDecoration = (userInfo != null) ? userInfo.getUserDecoration() : null;
      userCartBg = (userDecoration != null) ? userDecoration.getUserBackground() : null;
    }
    // Example: setUiState alone leaves 0x4. Masks 0x16 and 0x14 match, so the background and the
    // header item's UI state are rebound, while this avatar and name block is skipped.
    if ((dirtyFlags & 0x12L) != 0) {
      BindingAdapters2.bindUserAvatar(this.avatarLayout, userInfo, null, null, null);
      this.headerItem.setViewModel(viewModel);
      TextViewBindingAdapter.setText(this.userNameText, userName);
      UserNameBindingAdapters.bindUserNameClick(this.userNameText, userInfo, null);
    }
    if ((dirtyFlags & 0x16L) != 0) {
      ProfileBindingAdapters.bindUserBackground(this.userBackground, userCartBg, uiState);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      this.headerItem.setUiState(uiState);
    }
    // 0x18 means scroll offset or full invalidation.
    if ((dirtyFlags & 0x18L) != 0) {
      this.headerItem.setScrollOffset(scrollOffset);
    }
    // The header item's bit 0x1 matches no mask above, so its change is applied only here.
    executeBindingsOn(headerItem);
  }
}
