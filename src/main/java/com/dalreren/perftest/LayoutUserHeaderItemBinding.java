package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.garberex.appcompat.button.COUIButton;
import com.garberex.appcompat.button.COUILoadingButton;

/**
 * Binding of layout/layout_user_header_item (the profile header's name lines, counts, medals and
 * follow/message/unblock buttons), in the form the data-binding compiler generates: the views with an id mapped by id, no
 * variables or expressions, so executeBindings only clears the dirty flags.
 */
public class LayoutUserHeaderItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.oplus.community.profile.R.id.primary_text, 1);
        sViewsWithIds.put(com.oplus.community.profile.R.id.secondary_text, 2);
        sViewsWithIds.put(com.oplus.community.profile.R.id.tertiary_text, 3);
        sViewsWithIds.put(com.oplus.community.profile.R.id.button_follow, 4);
        sViewsWithIds.put(com.oplus.community.profile.R.id.button_unfollow, 5);
        sViewsWithIds.put(com.oplus.community.profile.R.id.button_unblock, 6);
        sViewsWithIds.put(com.oplus.community.profile.R.id.followers_group, 7);
        sViewsWithIds.put(com.oplus.community.profile.R.id.followersCount, 8);
        sViewsWithIds.put(com.oplus.community.profile.R.id.following_group, 9);
        sViewsWithIds.put(com.oplus.community.profile.R.id.followingCount, 10);
        sViewsWithIds.put(com.oplus.community.profile.R.id.posts_group, 11);
        sViewsWithIds.put(com.oplus.community.profile.R.id.postsCount, 12);
        sViewsWithIds.put(com.oplus.community.profile.R.id.medals_entrance, 13);
        sViewsWithIds.put(com.oplus.community.profile.R.id.button_message, 14);
    }
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final TextView tertiaryText;
    @NonNull
    public final COUILoadingButton buttonFollow;
    @NonNull
    public final COUILoadingButton buttonUnfollow;
    @NonNull
    public final COUIButton buttonUnblock;
    @NonNull
    public final LinearLayout followersGroup;
    @NonNull
    public final TextView followersCount;
    @NonNull
    public final LinearLayout followingGroup;
    @NonNull
    public final TextView followingCount;
    @NonNull
    public final LinearLayout postsGroup;
    @NonNull
    public final TextView postsCount;
    @NonNull
    public final TextView medalsEntrance;
    @NonNull
    public final ImageButton buttonMessage;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public LayoutUserHeaderItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LayoutUserHeaderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.primaryText = (TextView) bindings[1];
        this.secondaryText = (TextView) bindings[2];
        this.tertiaryText = (TextView) bindings[3];
        this.buttonFollow = (COUILoadingButton) bindings[4];
        this.buttonUnfollow = (COUILoadingButton) bindings[5];
        this.buttonUnblock = (COUIButton) bindings[6];
        this.followersGroup = (LinearLayout) bindings[7];
        this.followersCount = (TextView) bindings[8];
        this.followingGroup = (LinearLayout) bindings[9];
        this.followingCount = (TextView) bindings[10];
        this.postsGroup = (LinearLayout) bindings[11];
        this.postsCount = (TextView) bindings[12];
        this.medalsEntrance = (TextView) bindings[13];
        this.buttonMessage = (ImageButton) bindings[14];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutUserHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<LayoutUserHeaderItemBinding>inflateInternal(inflater,
                com.oplus.community.profile.R.layout.layout_user_header_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutUserHeaderItemBinding bind(@NonNull View view) {
        return (LayoutUserHeaderItemBinding) bind(DataBindingUtil.getDefaultComponent(), view,
                com.oplus.community.profile.R.layout.layout_user_header_item);
    }
}
