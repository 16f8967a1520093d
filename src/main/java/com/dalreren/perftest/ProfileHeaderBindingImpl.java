/*
 * Binds a profile header whose root holds an included user header binding, forwarding banner
 * items, the current page and the profile's user info and status to that child. Each setter stores
 * its value, sets a dirty bit and requests a rebind; executeBindings copies only the flagged
 * values into the child and then makes the child apply them at once. The child is observed as
 * local field 0, and pending-state checks, invalidation and the lifecycle owner are all passed
 * down to it, so parent and child stay in step.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.oplus.community.common.entity.UserInfo;
import com.oplus.community.profile.R;
import com.zhpan.bannerview.BannerViewPager;

public class ProfileHeaderBindingImpl extends ProfileHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Seven binding slots; the root layout, index 0, includes layout_user_header_item into
        // slot 1, and ids map plain views into slots 2 to 6.
        includes = new ViewDataBinding.IncludedLayouts(7);
        includes.setIncludes(0
            , new String[] {"layout_user_header_item"}
            , new int[] {1}
            , new int[] {R.layout.layout_user_header_item});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.banner_group, 2);
        viewIdMap.put(R.id.blank_anchor, 3);
        viewIdMap.put(R.id.banner, 4);
        viewIdMap.put(R.id.service_view_pager, 5);
        viewIdMap.put(R.id.bottom_divider, 6);
    }
    public ProfileHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }
    private ProfileHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 is the included binding, watched as field 0 through onFieldChange.
        super(bindingComponent, root, 1
            , (BannerViewPager) bindings[4]
            , (ConstraintLayout) bindings[2]
            , (View) bindings[3]
            , (View) bindings[6]
            , (ViewPager2) bindings[5]
            , (ProfileDetailsBinding) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes the child hand its rebind requests to this binding, so both are refreshed in one
        // pass.
        setContainedBinding(this.userHeaderItem);
        setRootTag(root);
        // invalidate all to apply data bindings.
        invalidateAll();
    }
    /**
     * Bits: 0x1 included binding changed, 0x2 banner items, 0x4 current page, 0x8 profile, 0x10
     * full invalidation.
     */
    private long dirtyFlags = -1L;

    // views
    @NonNull
    private final LinearLayout rootLayout;

    @Override
    public void setUserProfile(@Nullable UserProfile userProfile) {
        this.userProfile = userProfile;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(ProfileBR.userProfile);
        super.requestRebind();
    }
    @Override
    public void setBannerItems(@Nullable BannerData bannerItems) {
        this.bannerItems = bannerItems;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ProfileBR.bannerItems);
        super.requestRebind();
    }
    @Override
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(ProfileBR.currentPage);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BannerData bannerItems = this.bannerItems;
        int currentPage = this.currentPage;
        UserProfile userProfile = this.userProfile;
        UserInfo userProfileGetUserInfo = null;
        // Each mask pairs one variable bit with 0x10, so invalidateAll refreshes all three groups
        // at once.
        long bannerFlags = 0x12L & dirtyFlags;
        long pageFlags = 0x14L & dirtyFlags;
        long profileFlags = 0x18L & dirtyFlags;
        UserStatus userProfileGetStatus = null;
        // With no profile, user info and status stay null, and null is still passed to the child
        // for both.
        if (profileFlags != 0) {
            if (userProfile != null) {
                // read userProfile.status
                userProfileGetStatus = userProfile.getStatus();
                // read userProfile.userInfo
                userProfileGetUserInfo = userProfile.getUserInfo();
            }
        }
        // batch finished
        if (profileFlags != 0) {
            this.userHeaderItem.setUserInfo(userProfileGetUserInfo);
            this.userHeaderItem.setStatus(userProfileGetStatus);
        }
        if (bannerFlags != 0) {
            this.userHeaderItem.setBannerItems(bannerItems);
        }
        if (pageFlags != 0) {
            this.userHeaderItem.setCurrentPage(currentPage);
        }
        // Runs the child's pending bindings now, inside this pass, so values just set take effect
        // in this same pass.
        ViewDataBinding.executeBindingsOn(userHeaderItem);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Also true when only the child has unapplied changes.
        if (userHeaderItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L;
        }
        // The child is invalidated too, since the parent's 0x10 bit only re-forwards the three
        // values.
        userHeaderItem.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHeaderChanged((ProfileDetailsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onHeaderChanged(ProfileDetailsBinding HeaderBinding, int fieldId) {
        // Only a change for all properties marks 0x1; returning true makes the base request a
        // rebind, which re-runs the child's bindings.
        if (fieldId == ProfileBR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included binding observes with the same owner.
        userHeaderItem.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (ProfileBR.bannerItems == variableId) {
            setBannerItems((BannerData) variable);
        }
        else if (ProfileBR.currentPage == variableId) {
            // A null currentPage fails when unboxed, because setCurrentPage takes a primitive int;
            // unknown ids return false.
            setCurrentPage((Integer) variable);
        }
        else if (ProfileBR.userProfile == variableId) {
            setUserProfile((UserProfile) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
