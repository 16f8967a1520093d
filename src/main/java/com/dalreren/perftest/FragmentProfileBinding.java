package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.garberex.appcompat.tablayout.COUITabLayout;
import com.garberex.appcompat.toolbar.COUIToolbar;
import com.garberex.appcompat.viewpager.COUIViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.oplus.community.common.ui.widget.SmartRefreshHeader;
import com.oplus.community.common.ui.widget.StateLayout;
import com.oplus.community.profile.ui.fragment.BaseProfileFragment;
import com.oplus.community.profile.ui.widget.ProfileHeaderLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of layout/fragment_profile (the profile screens' page: collapsing header, tabs and pages,
 * notice and toolbar rows), in the form the data-binding compiler generates: the header item layout
 * included at slot 2, the views with an id mapped by id, and the variables fragment, profileInfo and
 * postCount that the screens set: the header shows the user's name, signature, counts and received
 * medals, and its buttons call the fragment's follow, unfollow, unblock and count actions.
 */
public class FragmentProfileBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1,
            new String[] {"layout_home_profile_header_item"},
            new int[] {2},
            new int[] {com.oplus.community.profile.R.layout.layout_home_profile_header_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.oplus.community.profile.R.id.state_view, 3);
        sViewsWithIds.put(com.oplus.community.profile.R.id.refreshLayout, 4);
        sViewsWithIds.put(com.oplus.community.profile.R.id.header, 5);
        sViewsWithIds.put(com.oplus.community.profile.R.id.app_bar, 6);
        sViewsWithIds.put(com.oplus.community.profile.R.id.user_background, 7);
        sViewsWithIds.put(com.oplus.community.profile.R.id.tabs, 8);
        sViewsWithIds.put(com.oplus.community.profile.R.id.content_container, 9);
        sViewsWithIds.put(com.oplus.community.profile.R.id.viewPager, 10);
        sViewsWithIds.put(com.oplus.community.profile.R.id.blocked_view, 11);
        sViewsWithIds.put(com.oplus.community.profile.R.id.noticeContainer, 12);
        sViewsWithIds.put(com.oplus.community.profile.R.id.toolbarContainer, 13);
        sViewsWithIds.put(com.oplus.community.profile.R.id.toolbarScrim, 14);
        sViewsWithIds.put(com.oplus.community.profile.R.id.toolbar, 15);
        sViewsWithIds.put(com.oplus.community.profile.R.id.userGroup, 16);
        sViewsWithIds.put(com.oplus.community.profile.R.id.toolbarLine, 17);
    }
    @NonNull
    public final ProfileHeaderLayout collapseView;
    @NonNull
    public final LayoutHomeProfileHeaderItemBinding headerLayout;
    @NonNull
    public final StateLayout stateView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final SmartRefreshHeader header;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ImageView userBackground;
    @NonNull
    public final COUITabLayout tabs;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final COUIViewPager2 viewPager;
    @NonNull
    public final TextView blockedView;
    @NonNull
    public final FrameLayout noticeContainer;
    @NonNull
    public final FrameLayout toolbarContainer;
    @NonNull
    public final View toolbarScrim;
    @NonNull
    public final COUIToolbar toolbar;
    @NonNull
    public final LinearLayout userGroup;
    @NonNull
    public final View toolbarLine;
    @NonNull
    private final FrameLayout mboundView1;
    @NonNull
    private final TextView mboundView18;
    @Nullable
    private BaseProfileFragment<?> mFragment;
    @Nullable
    private ProfileInfo mProfileInfo;
    @Nullable
    private Integer mPostCount;
    private long mDirtyFlags = -1L;

    public FragmentProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.collapseView = (ProfileHeaderLayout) bindings[0];
        this.collapseView.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.headerLayout = (LayoutHomeProfileHeaderItemBinding) bindings[2];
        setContainedBinding(this.headerLayout);
        this.stateView = (StateLayout) bindings[3];
        this.refreshLayout = (SmartRefreshLayout) bindings[4];
        this.header = (SmartRefreshHeader) bindings[5];
        this.appBar = (AppBarLayout) bindings[6];
        this.userBackground = (ImageView) bindings[7];
        this.tabs = (COUITabLayout) bindings[8];
        this.contentContainer = (FrameLayout) bindings[9];
        this.viewPager = (COUIViewPager2) bindings[10];
        this.blockedView = (TextView) bindings[11];
        this.noticeContainer = (FrameLayout) bindings[12];
        this.toolbarContainer = (FrameLayout) bindings[13];
        this.toolbarScrim = (View) bindings[14];
        this.toolbar = (COUIToolbar) bindings[15];
        this.userGroup = (LinearLayout) bindings[16];
        this.toolbarLine = (View) bindings[17];
        this.mboundView18 = (TextView) bindings[18];
        this.mboundView18.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        headerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return headerLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    public void setFragment(@Nullable BaseProfileFragment<?> fragment) {
        this.mFragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Nullable
    public BaseProfileFragment<?> getFragment() {
        return mFragment;
    }

    public void setProfileInfo(@Nullable ProfileInfo profileInfo) {
        this.mProfileInfo = profileInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Nullable
    public ProfileInfo getProfileInfo() {
        return mProfileInfo;
    }

    public void setPostCount(@Nullable Integer postCount) {
        this.mPostCount = postCount;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    @Nullable
    public Integer getPostCount() {
        return mPostCount;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseProfileFragment<?> fragment = mFragment;
        ProfileInfo profileInfo = mProfileInfo;
        Integer postCount = mPostCount;
        LayoutUserHeaderItemBinding actions = headerLayout.actionLayout;
        if ((dirtyFlags & 0x12L) != 0) {
            // the header's follow, unfollow, message and unblock buttons, counts and medals call
            // the fragment's actions (android:onClick="@{() -> fragment.follow()}" and the like)
            actions.buttonFollow.setOnClickListener(fragment == null ? null : v -> fragment.follow());
            actions.buttonUnfollow.setOnClickListener(fragment == null ? null : v -> fragment.unFollow());
            actions.buttonUnblock.setOnClickListener(fragment == null ? null : v -> fragment.unblock());
            actions.buttonMessage.setOnClickListener(fragment == null ? null
                    : v -> fragment.messagesTo(mProfileInfo == null ? null : mProfileInfo.getUserInfo()));
            actions.followersGroup.setOnClickListener(fragment == null ? null : v -> fragment.showFollowers());
            actions.followingGroup.setOnClickListener(fragment == null ? null : v -> fragment.showFollowing());
            actions.postsGroup.setOnClickListener(fragment == null ? null : v -> fragment.viewPosts());
            actions.medalsEntrance.setOnClickListener(fragment == null ? null
                    : v -> fragment.openMedalList(mProfileInfo == null ? null : mProfileInfo.getUserInfo()));
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // the name lines (profileInfo.userInfo.nickname, in the header and in the collapsed
            // toolbar's user group, and signature), the follower and
            // following counts (fragment.humanReadableNumber(...)) and the received medals
            com.oplus.community.common.entity.UserInfo user = profileInfo == null ? null : profileInfo.getUserInfo();
            com.oplus.community.common.entity.UserStatistics stat = user == null ? null : user.getUserStatistics();
            UserMedals medals = profileInfo == null ? null : profileInfo.getUserMedals();
            String signature = user == null ? null : user.getSignature();
            TextViewBindingAdapter.setText(actions.primaryText, user == null ? null : user.getNicknameOrEmpty());
            TextViewBindingAdapter.setText(this.mboundView18, user == null ? null : user.getNicknameOrEmpty());
            TextViewBindingAdapter.setText(actions.secondaryText, signature);
            actions.secondaryText.setVisibility(fragment == null || !fragment.isEmpty(signature) ? View.VISIBLE : View.GONE);
            // another user's profile offers a message to them (user.self ? View.GONE : View.VISIBLE)
            actions.buttonMessage.setVisibility(user == null || user.isSelf() ? View.GONE : View.VISIBLE);
            TextViewBindingAdapter.setText(actions.followersCount,
                    fragment == null ? null : fragment.humanReadableNumber(stat == null ? 0 : stat.getFollowerCount()));
            TextViewBindingAdapter.setText(actions.followingCount,
                    fragment == null ? null : fragment.humanReadableNumber(stat == null ? 0 : stat.getFollowingCount()));
            int medalCount = medals == null ? 0 : medals.getCount();
            TextViewBindingAdapter.setText(actions.medalsEntrance, actions.medalsEntrance.getResources().getQuantityString(
                    com.oplus.community.resources.R.plurals.nova_community_medals_awarded_count, medalCount, medalCount));
            actions.medalsEntrance.setVisibility(medals == null ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(actions.postsCount,
                    fragment == null ? null : fragment.humanReadableNumber(postCount == null ? 0 : postCount));
        }
        executeBindingsOn(headerLayout);
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater,
                com.oplus.community.profile.R.layout.fragment_profile, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentProfileBinding bind(@NonNull View view) {
        return (FragmentProfileBinding) bind(DataBindingUtil.getDefaultComponent(), view,
                com.oplus.community.profile.R.layout.fragment_profile);
    }
}
