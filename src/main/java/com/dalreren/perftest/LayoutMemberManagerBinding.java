/*
 * Binds a Member and a following flag to a member row: avatar, a title label driven by the
 * member's identity, and the member's name shown with the following flag. setFollowing sets bit
 * 0x1, setMember bit 0x2 and invalidateAll bit 0x4; executeBindings copies and clears the bits,
 * then recomputes identity-based values only when the member or a full rebind is pending. The name
 * and following state are rebound on every pass.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.oplus.community.circle.R;
import com.oplus.community.circle.entity.Member;
import com.oplus.community.common.ui.widget.AvatarLayout;

public class LayoutMemberManagerBinding extends LayoutMemberManagerBindingBase {

    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    // dirty flag
    private  long dirtyFlags = -1L;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.user_identity, 4);
    }
    public LayoutMemberManagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots come from binding tags except slot 4, found by R.id.user_identity; slot 0 is the
        // root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }
    private LayoutMemberManagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable fields are tracked, so only setter calls and
        // invalidateAll trigger rebinds.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (AvatarLayout) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        this.avatarView.setTag(null);
        this.descriptionView.setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 0x4, so the first pass runs every block since each mask includes
        // 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR4.following == variableId) {
            // The Boolean is unboxed for setFollowing, so a null value throws
            // NullPointerException.
            setFollowing((Boolean) variable);
        }
        else if (BR4.member == variableId) {
            setMember((Member) variable);
        }
        else {
            // Unknown ids change nothing and return false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setFollowing(boolean Following) {
        this.mFollowing = Following;
        synchronized(this) {
            // Bit 0x1 reaches only the 0x7 blocks, so a following change rebinds just the
            // description view.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR4.following);
        super.requestRebind();
    }
    public void setMember(@Nullable Member Member) {
        this.mMember = Member;
        synchronized(this) {
            // Bit 0x2 triggers the identity lookups, root, name, avatar and description updates.
            dirtyFlags |= 0x2L;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int memberGetIdentity = 0;
        boolean isManager = false;
        int nameViewVISIBLENameViewGONE = 0;
        String bindingsAndroidIdNameViewAndroidStringCommunityContextMemberGetIdentity = null;
        String bindingsAndroidIdNameViewAndroidStringCommunityContextMemberGetName = null;
        boolean following = mFollowing;
        Member member = mMember;

        if ((dirtyFlags & 0x7L) != 0) {
            // Example: setFollowing alone leaves 0x1, and 0x1 & 0x6 = 0, so the identity lookups
            // below are skipped.
            if ((dirtyFlags & 0x6L) != 0) {


                // A null member leaves identity at 0, yet isManager and getTitleName are still
                // called with 0.
                if (member != null) {
                    // read member.identity
                    memberGetIdentity = member.getIdentity();
                }
                // read CircleTitleHelper.INSTANCE.isManager(member.identity)
                isManager = CircleTitleHelper.INSTANCE.isManager(memberGetIdentity);
                // read CircleTitleHelper.INSTANCE.getTitleName(getRoot().context, member.identity)
                bindingsAndroidIdNameViewAndroidStringCommunityContextMemberGetIdentity = CircleTitleHelper.INSTANCE.getTitleName(getRoot().getContext(), memberGetIdentity);
                if((dirtyFlags & 0x6L) != 0) {
                    if(isManager) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read CircleTitleHelper.INSTANCE.isManager(member.identity) ? View.VISIBLE : View.GONE
                    nameViewVISIBLENameViewGONE = ((isManager) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

                // Sits outside the 0x6 block, so the name is re-read on every pass, including
                // following-only changes.
                if(member != null) {
                    // read member.name
                    bindingsAndroidIdNameViewAndroidStringCommunityContextMemberGetName = member.getName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The root, name view and avatar all change together whenever the member or a full
            // rebind is pending.
            BindingAdapters3.bindMemberInfo(this.rootLayout, member);

            TextViewBindingAdapter.setText(this.nameView, bindingsAndroidIdNameViewAndroidStringCommunityContextMemberGetIdentity);
            this.nameView.setVisibility(nameViewVISIBLENameViewGONE);
            BindingAdapters2.bindAvatarUser(this.avatarView, member, null, null, null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The name text and following flag are passed together, so either change rebinds this
            // view.
            NameTextBindings.bindName(this.descriptionView, bindingsAndroidIdNameViewAndroidStringCommunityContextMemberGetName, false, false, null, following);
        }
    }
}
