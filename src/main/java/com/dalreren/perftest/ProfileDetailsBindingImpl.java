/*
 * Generated data-binding implementation for a profile details screen. Four variables (user,
 * medals, handler and medalCount) feed text, visibility and custom adapters across 26 bound views,
 * and nine click listeners route taps to the handler. Each setter stores its value, ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings then snapshots and clears those bits under
 * the lock, computes only the expressions whose inputs changed, and writes the results to the
 * views. Bit 0x10 is set only by invalidateAll and passes every mask, including the one that
 * attaches the listeners.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oplus.community.profile.R;

public class ProfileDetailsBindingImpl extends ProfileDetailsBinding implements ProfileClickListener.OnClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have ids but no binding expressions get fixed slots 22 to 25 in the bindings
        // array. mapBindings fills the remaining slots.
        sViewsWithIds.put(R.id.background_placeholder, 22);
        sViewsWithIds.put(R.id.followersLabel, 23);
        sViewsWithIds.put(R.id.followingLabel, 24);
        sViewsWithIds.put(R.id.postsLabel, 25);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * quantityLabel is held in this class rather than in the base class, and it shows the medal
     * count plural.
     */
    @NonNull
    private final android.widget.TextView quantityLabel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;

    public ProfileDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 26 slots, one per bound view, indexed as cast in the private
        // constructor. Slot 0 is the root ConstraintLayout, slot 14 is quantityLabel, and slots 22
        // to 25 hold the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ProfileDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class field order, not the slot numbers. So slot 22, the
        // background placeholder, comes first, and the avatar in slot 1 comes late.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[22]
            , (com.garberex.appcompat.button.COUILoadingButton) bindings[19]
            , (com.garberex.appcompat.button.COUILoadingButton) bindings[20]
            , (com.garberex.appcompat.button.COUILoadingButton) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageButton) bindings[21]
            , (android.widget.LinearLayout) bindings[13]
            , (com.google.android.flexbox.FlexboxLayout) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[12]
            , (com.oplus.community.common.ui.widget.AvatarLayout) bindings[1]
            , (com.google.android.flexbox.FlexboxLayout) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Every bound view has its tag reset to null here, and setRootTag then stores this binding
        // on the root view.
        this.followButton.setTag(null);
        this.unblockButton.setTag(null);
        this.unfollowButton.setTag(null);
        this.actionsLayout.setTag(null);
        this.followersCount.setTag(null);
        this.followersLayout.setTag(null);
        this.followingCount.setTag(null);
        this.followingLayout.setTag(null);
        this.equippedMedal.setTag(null);
        this.messageButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.quantityLabel = (android.widget.TextView) bindings[14];
        this.quantityLabel.setTag(null);
        this.medalsLayout.setTag(null);
        this.medalsFlexbox.setTag(null);
        this.postsCount.setTag(null);
        this.postsLayout.setTag(null);
        this.signature.setTag(null);
        this.avatarLayout.setTag(null);
        this.userTagsLayout.setTag(null);
        this.joinedText.setTag(null);
        this.userTitle.setTag(null);
        this.nickname.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new ProfileClickListener(this, 5);
        // Source ids map to handler actions in _internalCallbackOnClick: 1 and 5 call
        // openMedalList, 2 showFollowers, 3 showFollowing, 4 viewPosts, 6 unFollow, 7 follow, 8
        // unblock, and 9 messagesTo. The numbers in the field names do not match these ids; for
        // example, mCallback22 carries 7.
        mCallback14 = new ProfileClickListener(this, 1);
        mCallback20 = new ProfileClickListener(this, 8);
        mCallback19 = new ProfileClickListener(this, 6);
        mCallback16 = new ProfileClickListener(this, 2);
        mCallback21 = new ProfileClickListener(this, 9);
        mCallback17 = new ProfileClickListener(this, 3);
        mCallback22 = new ProfileClickListener(this, 7);
        mCallback15 = new ProfileClickListener(this, 4);
        // Replaces the all-ones initial value with 0x10, so the first executeBindings runs every
        // block once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending variable bits are replaced. 0x10 alone
                // passes every mask tested in executeBindings, so all expressions are still
                // recomputed.
                mDirtyFlags = 0x10L;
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
        // Routes a BR variable id to its typed setter. Ids this layout does not declare return
        // false and change nothing.
        boolean variableSet = true;
        if (BR.user == variableId) {
            setUser((com.oplus.community.common.entity.UserInfo) variable);
        }
        else if (BR.medals == variableId) {
            setMedals((MedalList) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((ProfileHandler) variable);
        }
        else if (BR.medalCount == variableId) {
            // The Integer is unboxed to int for setMedalCount, so a null value throws
            // NullPointerException.
            setMedalCount((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.oplus.community.common.entity.UserInfo User) {
        this.user = User;
        synchronized(this) {
            // Every setter follows the same order: store the field, OR its bit under the lock
            // (user 0x1, medals 0x2, handler 0x4, medalCount 0x8), notify BR observers, then
            // request a rebind. Bits from several setters accumulate until the next
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    @Override
    public void setMedals(@Nullable MedalList Medals) {
        this.medals = Medals;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.medals);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable ProfileHandler Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setMedalCount(int MedalCount) {
        this.medalCount = MedalCount;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.medalCount);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed together under the lock. A setter running during this pass
        // sets fresh bits that cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when an input is null: counts 0, strings null, booleans false.
        int userFollowingCount = 0;
        int userFollowerCount = 0;
        java.lang.String detailsJoinedTextUserUser = null;
        boolean userSelection = false;
        int userSelectionViewVISIBLEViewGONE = 0;
        java.lang.String userNicknameOrEmpty = null;
        com.oplus.community.common.entity.UserInfo user = this.user;
        java.lang.String userSignature = null;
        MedalList medals = this.medals;
        int medalsCount = 0;
        int userSelectionViewVISIBLEViewGONE1 = 0;
        java.lang.String handlerHumanReadableNumberUserFollowe = null;
        java.lang.String user1String = null;
        int userQuantity = 0;
        ProfileHandler handler = this.handler;
        boolean handlerIsEmptyUserSignature = false;
        java.lang.String handlerHumanReadableNumberMedalCount = null;
        int userNull1 = 0;
        java.lang.String user1String1 = null;
        com.oplus.community.common.entity.UserStatistics detailsUserInfoString0detailsUserInfoUserStatisticsdeta = null;
        // Each field is copied into a local once, so every expression in one pass sees the same
        // input values.
        int MedalCount = this.medalCount;
        long userId = 0;
        java.lang.String userMedalIcon = null;
        boolean userIsCurrentUserUserUserId = false;
        boolean userIsSelfUser = false;

        // 0x17 covers user, medals, handler and the invalidate bit, and it only wraps the
        // user-derived blocks below.
        if ((dirtyFlags & 0x17L) != 0) {
            // 0x15 is user, handler or invalidate. Signature and follower/following counts feed
            // handler calls later, so they are reloaded when either input changes.
            if ((dirtyFlags & 0x15L) != 0) {
                    if (user != null) {
                        // read user.userStatistics
                        detailsUserInfoString0detailsUserInfoUserStatisticsdeta = user.getUserStatistics();
                        // read user.signature
                        userSignature = user.getSignature();
                    }


                    // A null user or null statistics leaves both counts at 0, which are still
                    // passed to the handler when one is set.
                    if (detailsUserInfoString0detailsUserInfoUserStatisticsdeta != null) {
                        // read user.userStatistics.followerCount
                        userFollowerCount = detailsUserInfoString0detailsUserInfoUserStatisticsdeta.getFollowerCount();
                        // read user.userStatistics.followingCount
                        userFollowingCount = detailsUserInfoString0detailsUserInfoUserStatisticsdeta.getFollowingCount();
                    }
            }
            // 0x11 is user or invalidate. Identity, medal icon, nickname and visibility values
            // depend only on user.
            if ((dirtyFlags & 0x11L) != 0) {
                    if (user != null) {
                        // read user.currentUser
                        userIsCurrentUserUserUserId = user.isCurrentUser();
                        // read user.medalIcon
                        userMedalIcon = user.getMedalIcon();
                        // read user.id
                        userId = user.getId();
                        // read user.self
                        userIsSelfUser = user.isSelf();
                        // read user.nicknameOrEmpty
                        userNicknameOrEmpty = user.getNicknameOrEmpty();
                    }
                if((dirtyFlags & 0x11L) != 0) {
                    if(userIsCurrentUserUserUserId) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(userIsSelfUser) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // joinedText is null without a user. It is visible only for the current user,
                    // while actionsLayout is hidden for self and visible otherwise. So a null user
                    // gives joinedText GONE and actions VISIBLE.
                    if (user != null) {
                        // read user.getJoinedText(user)
                        user.getJoinedText(user);
                        detailsJoinedTextUserUser = user.getJoinedText(user);
                    }
                    // read user.currentUser ? View.VISIBLE : View.GONE
                    userNull1 = ((userIsCurrentUserUserUserId) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read user.self ? View.GONE : View.VISIBLE
                    userSelectionViewVISIBLEViewGONE1 = ((userIsSelfUser) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // 0x13 is user, medals or invalidate, the inputs of shouldShowMedals, whose result drives
        // medalsLayout visibility.
        if ((dirtyFlags & 0x13L) != 0) {


                    // read ProfileBindingAdapters.shouldShowMedals(user, medals)
                    userSelection = ProfileBindingAdapters.shouldShowMedals(user, medals);
            if((dirtyFlags & 0x13L) != 0) {
                if(userSelection) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read ProfileBindingAdapters.shouldShowMedals(user, medals) ? View.VISIBLE : View.GONE
                userSelectionViewVISIBLEViewGONE = ((userSelection) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // 0x12 is medals or invalidate, and a null list counts as 0.
        if ((dirtyFlags & 0x12L) != 0) {



                    // read medals.getCount()
                    medalsCount = (medals != null) ? medals.getCount() : 0;

                // read quantityLabel.getResources().getQuantityString(R.plurals.nova_community_medals_awarded_count, medals.getCount(), medals.getCount())
                quantityLabel.getResources().getQuantityString(com.oplus.community.resources.R.plurals.nova_community_medals_awarded_count, medalsCount, medalsCount);
                // The count is passed twice: once to pick the plural form and once as the format
                // argument.
                user1String = quantityLabel.getResources().getQuantityString(com.oplus.community.resources.R.plurals.nova_community_medals_awarded_count, medalsCount, medalsCount);
        }

        // 0x15 is a subset of 0x1d, so this test reduces to (dirtyFlags & 0x15) != 0, meaning
        // user, handler or invalidate.
        if (((dirtyFlags & 0x1dL) != 0) && ((dirtyFlags & 0x15L) != 0)) {
                // With a null handler, both count texts stay null and the signature flag stays
                // false. The signature view is then VISIBLE.
                if (handler != null) {
                    // read handler.isEmpty(user.signature)
                    handlerIsEmptyUserSignature = handler.isEmpty(userSignature);
                    // read handler.humanReadableNumber(user.userStatistics.followerCount)
                    handlerHumanReadableNumberUserFollowe = handler.humanReadableNumber(userFollowerCount);
                    // read handler.humanReadableNumber(user.userStatistics.followingCount)
                    user1String1 = handler.humanReadableNumber(userFollowingCount);
                }
            if((dirtyFlags & 0x15L) != 0) {
                if(handlerIsEmptyUserSignature) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read handler.isEmpty(user.signature) ? View.GONE : View.VISIBLE
                userQuantity = ((handlerIsEmptyUserSignature) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x1c is handler, medalCount or invalidate. With a null handler, the formatted value
        // stays null.
        if (((dirtyFlags & 0x1cL) != 0) && (handler != null)) {
                // read handler.humanReadableNumber(medalCount)
                handlerHumanReadableNumberMedalCount = handler.humanReadableNumber(MedalCount);
        }
        // Listeners are attached only on the invalidate bit, which is the first pass after
        // construction. They read this.handler when clicked, so a new handler needs no
        // reattachment.
        if ((dirtyFlags & 0x10L) != 0) {
                this.followButton.setOnClickListener(mCallback22);
                this.unblockButton.setOnClickListener(mCallback20);
                this.unfollowButton.setOnClickListener(mCallback19);
                this.followersLayout.setOnClickListener(mCallback16);
                this.followingLayout.setOnClickListener(mCallback17);
                this.equippedMedal.setOnClickListener(mCallback14);
                this.messageButton.setOnClickListener(mCallback21);
                this.medalsLayout.setOnClickListener(mCallback18);
                this.postsLayout.setOnClickListener(mCallback15);
        }
        // View writes use the same masks as the computations above, so a view is touched only when
        // one of its inputs changed. For example, after setMedals alone (0x2), only the quantity
        // label, medal flexbox and medalsLayout visibility are rewritten.
        if ((dirtyFlags & 0x11L) != 0) {
                this.actionsLayout.setVisibility(userSelectionViewVISIBLEViewGONE1);
                // bindMedalEquip gets the user id and medal icon read in the 0x11 block, which are
                // 0 and null when user is null, plus a fixed source label.
                CommonBindingAdapters.bindMedalEquip(this.equippedMedal, userId, userMedalIcon, "Profile_ProfileDetails", null);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signature, userSignature);
                // The avatar, user tag and title adapters take the whole user object, null
                // included.
                CommonBindingAdapters.bindAvatarUser(this.avatarLayout, user, null, null, null);
                ProfileBindingAdapters.bindUserTags(this.userTagsLayout, user);

                // joinedText gets both its text and its visibility here, so a null user leaves it
                // empty and GONE.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.joinedText, detailsJoinedTextUserUser);
                this.joinedText.setVisibility(userNull1);
                ProfileBindingAdapters.bindUserTitle(this.userTitle, user);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, userNicknameOrEmpty);
        }
        // Counts and signature visibility depend on the handler, so they refresh on 0x15 even when
        // only the handler changed. For example, setHandler(h) reformats both counts with h.
        if ((dirtyFlags & 0x15L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followersCount, handlerHumanReadableNumberUserFollowe);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followingCount, user1String1);
                this.signature.setVisibility(userQuantity);
        }

        if ((dirtyFlags & 0x12L) != 0) {


                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quantityLabel, user1String);
                // bindMedals fills medalsFlexbox from the list itself, not just its count.
                ProfileBindingAdapters.bindMedals(this.medalsFlexbox, medals);
        }
        if ((dirtyFlags & 0x13L) != 0) {
                this.medalsLayout.setVisibility(userSelectionViewVISIBLEViewGONE);
        }
        // postsCount text comes from handler.humanReadableNumber(medalCount) and is null when the
        // handler is null.
        if ((dirtyFlags & 0x1cL) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postsCount, handlerHumanReadableNumberMedalCount);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches a click by the source id given to each ProfileClickListener. Each case reads
        // handler, and user where needed, once into locals and does nothing when handler is null.
        // A user that may be null is passed through unchanged.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // handler
                ProfileHandler handler = this.handler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // user
                com.oplus.community.common.entity.UserInfo user = this.user;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    // Cases 1 and 5 both open the medal list: case 1 from the equipped medal and
                    // case 5 from the medals layout.
                    handler.openMedalList(user);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                ProfileHandler handler = this.handler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.showFollowers();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                ProfileHandler handler = this.handler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.showFollowing();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                ProfileHandler handler = this.handler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.viewPosts();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // handler
                ProfileHandler handler = this.handler;
                // user
                com.oplus.community.common.entity.UserInfo user = this.user;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.openMedalList(user);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                ProfileHandler handler = this.handler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.unFollow();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                ProfileHandler handler = this.handler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.follow();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                ProfileHandler handler = this.handler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.unblock();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                ProfileHandler handler = this.handler;
                // user
                com.oplus.community.common.entity.UserInfo user = this.user;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    // messagesTo receives the user as currently set, which may be null.
                    handler.messagesTo(user);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): medals
        flag 2 (0x4L): handler
        flag 3 (0x8L): medalCount
        flag 4 (0x10L): null
        flag 5 (0x20L): user.currentUser ? View.VISIBLE : View.GONE
        flag 6 (0x40L): user.currentUser ? View.VISIBLE : View.GONE
        flag 7 (0x80L): ProfileBindingAdapters.shouldShowMedals(user, medals) ? View.VISIBLE : View.GONE
        flag 8 (0x100L): ProfileBindingAdapters.shouldShowMedals(user, medals) ? View.VISIBLE : View.GONE
        flag 9 (0x200L): handler.isEmpty(user.signature) ? View.GONE : View.VISIBLE
        flag 10 (0x400L): handler.isEmpty(user.signature) ? View.GONE : View.VISIBLE
        flag 11 (0x800L): user.self ? View.GONE : View.VISIBLE
        flag 12 (0x1000L): user.self ? View.GONE : View.VISIBLE
    flag mapping end*/
}
