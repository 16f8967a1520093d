/*
 * Data binding for a profile details layout. It maps 26 view slots, fills them from user info,
 * medals, a handler and a post count, and routes nine click listeners to the handler. Each setter
 * stores its value, ORs in one dirty bit (userInfo 0x1, medals 0x2, handler 0x4, postsCount 0x8)
 * and requests a rebind, while invalidateAll sets 0x10. executeBindings takes a snapshot of the
 * flags and clears them under the lock. It then computes only the values whose inputs are dirty
 * and writes to views grouped by the same bit masks. Clicks reach _internalCallbackOnClick with an
 * id from 1 to 9, and the handler is read at click time.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oplus.community.common.entity.UserInfo;

public class ProfileDetailsBinding2 extends ProfileDetailsBinding implements ClickHandler.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Each listener's click id is its name number minus 28. For example, mCallback29 has id 1 and
     * mCallback37 has id 9.
     */
    private final android.view.View.OnClickListener mCallback34;
    private final android.view.View.OnClickListener mCallback30;
    private final android.view.View.OnClickListener mCallback32;
    private final android.view.View.OnClickListener mCallback36;
    private final android.view.View.OnClickListener mCallback31;
    private final android.view.View.OnClickListener mCallback37;
    private final android.view.View.OnClickListener mCallback33;
    private final android.view.View.OnClickListener mCallback35;
    private final android.view.View.OnClickListener mCallback29;
    /**
     * The root layout (slot 0) and the medals-count text (slot 14) are not passed to the base
     * constructor, so this class holds them in its own fields.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView14;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These four views are located by id into slots 22 to 25. They are passed to the base
        // constructor but are never tagged or bound below.
        sViewsWithIds.put(com.oplus.community.profile.R.id.background_placeholder, 22);
        sViewsWithIds.put(com.oplus.community.profile.R.id.followersLabel, 23);
        sViewsWithIds.put(com.oplus.community.profile.R.id.followingLabel, 24);
        sViewsWithIds.put(com.oplus.community.profile.R.id.postsLabel, 25);
    }

    public ProfileDetailsBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 21 come from binding tags and slots 22 to 25 from the id table, for 26 in
        // total.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ProfileDetailsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indexes are not in the base constructor's parameter order. Each index must stay
        // paired with its parameter, or a view lands in the wrong field or fails its cast.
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
        // Clears the binding tag on every tagged view once mapping has used it. The id-only views
        // in slots 22 to 25 carry no such tag and are skipped.
        this.followButton.setTag(null);
        this.unblockButton.setTag(null);
        this.unFollowButton.setTag(null);
        this.actionRow.setTag(null);
        this.followersCountText.setTag(null);
        this.followersLayout.setTag(null);
        this.followingCountText.setTag(null);
        this.followingLayout.setTag(null);
        this.medalEquipView.setTag(null);
        this.messageButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.medalsHeader.setTag(null);
        this.medalsList.setTag(null);
        this.postsCountText.setTag(null);
        this.postsLayout.setTag(null);
        this.signatureText.setTag(null);
        this.userAvatar.setTag(null);
        this.userLabels.setTag(null);
        this.userStatisticsText.setTag(null);
        this.userStatisticsView.setTag(null);
        this.userUid.setTag(null);
        setRootTag(root);
        // listeners
        mCallback34 = new ClickHandler(this, 6);
        mCallback30 = new ClickHandler(this, 2);
        mCallback32 = new ClickHandler(this, 4);
        mCallback36 = new ClickHandler(this, 8);
        mCallback31 = new ClickHandler(this, 3);
        mCallback37 = new ClickHandler(this, 9);
        mCallback33 = new ClickHandler(this, 5);
        mCallback35 = new ClickHandler(this, 7);
        mCallback29 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings (0x17, 0x15, 0x11, 0x13, 0x12, 0x1d, 0x1c,
                // 0x10) includes 0x10. A full invalidation therefore recomputes and rewrites
                // everything, which is why overwriting the variable bits loses nothing.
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
        boolean variableSet = true;
        if (ProfileBR.userInfo == variableId) {
            setUserInfo((com.oplus.community.common.entity.UserInfo) variable);
        }
        else if (ProfileBR.medals == variableId) {
            setMedals((MedalsInfo) variable);
        }
        else if (ProfileBR.handler == variableId) {
            setHandler((ProfileHandler) variable);
        }
        else if (ProfileBR.postsCount == variableId) {
            setPostsCount((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable UserInfo UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ProfileBR.userInfo);
        super.requestRebind();
    }
    @Override
    public void setMedals(@Nullable MedalsInfo Medals) {
        // Bit 0x2 enters the medals-only branches (0x12, 0x13) and the outer 0x17 test.
        this.mMedals = Medals;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ProfileBR.medals);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable ProfileHandler Handler) {
        // Bit 0x4 refreshes the handler-formatted counts, the signature visibility and the post
        // count text. It also makes the 0x15 branch re-read userInfo's statistics and signature,
        // so those inputs are current.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(ProfileBR.handler);
        super.requestRebind();
    }
    @Override
    public void setPostsCount(int PostsCount) {
        // Bit 0x8 appears only in masks 0x1d and 0x1c, so a new post count updates only
        // postsCountText.
        this.mPostsCount = PostsCount;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(ProfileBR.postsCount);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a setter called during binding adds
        // its bit for the next pass instead of having it erased here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userInfoMedalIcon = null;
        int userInfoExUserGroup = 0;
        boolean userInfoExCurrentUser = false;
        int userInfoUserStatisticsFollowerCountIntInteger = 0;
        java.lang.String postsCountString = null;
        int userInfoExUserGroupV24Int5EqualsInt1BooleanBoolean = 0;
        boolean userInfoExSelf = false;
        int userInfoExSelfViewGONEViewVISIBLE = 0;
        long userInfoId = 0;
        java.lang.String userInfoNickname = null;
        java.lang.String handlerHumanReadableNumberUserInfoUserStatisticsFollowingCountIntStringInteger = null;
        int userInfoUserStatisticsFollowingCountIntInteger = 0;
        boolean handlerIsEmptyUserInfoSignatureBoolean = false;
        int handlerIsEmptyUserInfoSignatureBooleanViewGONEViewVISIBLE = 0;
        // Each variable is read into a local once, after the flag snapshot. The same value is used
        // for every expression in this pass.
        com.oplus.community.common.entity.UserInfo userInfo = mUserInfo;
        java.lang.String signatureMutable = null;
        com.oplus.community.common.entity.UserStatistics userInfoUserStatistics = null;
        MedalsInfo medals = mMedals;
        boolean medalsVisible = false;
        int medalsAwardedCount = 0;
        java.lang.String medalsAwardedCountString = null;
        ProfileHandler handler = mHandler;
        int postsCount = mPostsCount;
        java.lang.String handlerHumanReadableNumberUserInfoUserStatisticsFollowerCountIntStringInteger = null;
        java.lang.String userInfoExJoinedDateSignatureMutable = null;

        // 0x17 covers userInfo, medals, handler or a full pass. If only medals is dirty (0x2),
        // this outer test passes but neither inner mask does, so nothing is read from userInfo.
        if ((dirtyFlags & 0x17L) != 0) {

                // The statistics and signature are read under 0x15 because the handler-formatted
                // counts later need them even when only the handler changed.
                if ((dirtyFlags & 0x15L) != 0) {
                        if (userInfo != null) {
                            // read userInfo.userStatistics
                            userInfoUserStatistics = userInfo.getUserStatistics();
                            // read userInfo.signature
                            signatureMutable = userInfo.getSignature();
                        }


                        // If userInfo or its statistics is null, both counts stay 0. The handler
                        // then formats 0 for both.
                        if (userInfoUserStatistics != null) {
                            // read userInfo.userStatistics.followerCount
                            userInfoUserStatisticsFollowerCountIntInteger = userInfoUserStatistics.getFollowerCount();
                            // read userInfo.userStatistics.followingCount
                            userInfoUserStatisticsFollowingCountIntInteger = userInfoUserStatistics.getFollowingCount();
                        }
                }
                // 0x11 means userInfo changed or a full pass is running.
                if ((dirtyFlags & 0x11L) != 0) {

                        if (userInfo != null) {
                            // read userInfo.currentUser
                            userInfoExCurrentUser = userInfo.isCurrentUser();
                            // read userInfo.medalIcon
                            userInfoMedalIcon = userInfo.getMedalIcon();
                            // read userInfo.id
                            userInfoId = userInfo.getId();
                            // read userInfo.self
                            userInfoExSelf = userInfo.isSelf();
                            // read userInfo.nicknameOrEmpty
                            userInfoNickname = userInfo.getNicknameOrEmpty();
                        }
                        if((dirtyFlags & 0x11L) != 0) {
                                // Records the currentUser outcome in the local copy of the flags:
                                // 0x40 when true, 0x20 when false.
                                if(userInfoExCurrentUser) {
                                        dirtyFlags |= 0x40L;
                                }
                                else {
                                        dirtyFlags |= 0x20L;
                                }
                        }
                        if((dirtyFlags & 0x11L) != 0) {
                                // Records the self outcome in the local flags: 0x1000 when true,
                                // 0x800 when false.
                                if(userInfoExSelf) {
                                        dirtyFlags |= 0x1000L;
                                }
                                else {
                                        dirtyFlags |= 0x800L;
                                }
                        }

                        // The joined text becomes userStatisticsText's text. It stays null when
                        // userInfo is null.
                        if (userInfo != null) {
                            // read userInfo.joinedText()
                            userInfo.getJoinedText(userInfo);
                            // read userInfo.joinedText()
                            userInfoExJoinedDateSignatureMutable = userInfo.getJoinedText(userInfo);
                        }
                        // read userInfo.currentUser ? View.VISIBLE : View.GONE
                        userInfoExUserGroup = ((userInfoExCurrentUser) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read userInfo.self ? View.GONE : View.VISIBLE
                        userInfoExSelfViewGONEViewVISIBLE = ((userInfoExSelf) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
        }

        // 0x13 covers userInfo, medals or a full pass, because shouldShowMedals depends on both
        // values, each of which may be null.
        if ((dirtyFlags & 0x13L) != 0) {

                // read shouldShowMedals(userInfo, medals)
                medalsVisible = ProfileBindingAdapters.shouldShowMedals(userInfo, medals);
                if((dirtyFlags & 0x13L) != 0) {
                        if(medalsVisible) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                }

                // read shouldShowMedals(userInfo, medals) ? View.VISIBLE : View.GONE
                userInfoExUserGroupV24Int5EqualsInt1BooleanBoolean = ((medalsVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // With null medals the count stays 0, so the plural string is chosen and formatted
                // for a quantity of 0.
                if ((dirtyFlags & 0x12L) != 0) {

                        if (medals != null) {
                            // read medals.awardedCount
                            medalsAwardedCount = medals.getAwardedCount();
                        }
                        this.mboundView14.getResources().getQuantityString(com.oplus.community.resources.R.plurals.nova_community_medals_awarded_count, medalsAwardedCount, medalsAwardedCount);
                        // getQuantityString picks the plural form for the count and passes the
                        // same count as the format argument. For example, 3 selects the form for
                        // three and inserts 3.
                        medalsAwardedCountString = this.mboundView14.getResources().getQuantityString(com.oplus.community.resources.R.plurals.nova_community_medals_awarded_count, medalsAwardedCount, medalsAwardedCount);
                }
        }

        // 0x1d covers userInfo, handler, postsCount or a full pass. Every value computed below
        // depends on the handler.
        if ((dirtyFlags & 0x1dL) != 0) {

                if ((dirtyFlags & 0x15L) != 0) {

                        // Without a handler, isEmpty stays false, so the signature is shown, and
                        // both count strings stay null.
                        if (handler != null) {
                            // read handler.isEmpty(userInfo.signature)
                            handlerIsEmptyUserInfoSignatureBoolean = handler.isEmpty(signatureMutable);
                            // read handler.humanReadableNumber(userInfo.userStatistics.followerCount)
                            handlerHumanReadableNumberUserInfoUserStatisticsFollowerCountIntStringInteger = handler.humanReadableNumber(userInfoUserStatisticsFollowerCountIntInteger);
                            // read handler.humanReadableNumber(userInfo.userStatistics.followingCount)
                            handlerHumanReadableNumberUserInfoUserStatisticsFollowingCountIntStringInteger = handler.humanReadableNumber(userInfoUserStatisticsFollowingCountIntInteger);
                        }
                        if((dirtyFlags & 0x15L) != 0) {
                                // Records the isEmpty outcome in the local flags: 0x400 when true,
                                // 0x200 when false.
                                if(handlerIsEmptyUserInfoSignatureBoolean) {
                                        dirtyFlags |= 0x400L;
                                }
                                else {
                                        dirtyFlags |= 0x200L;
                                }
                        }


                        // read handler.isEmpty(userInfo.signature) ? View.GONE : View.VISIBLE
                        handlerIsEmptyUserInfoSignatureBooleanViewGONEViewVISIBLE = ((handlerIsEmptyUserInfoSignatureBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // 0x1c covers handler, postsCount or a full pass. With a null handler,
                // postsCountText receives null.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (handler != null) {
                            // read handler.humanReadableNumber(postsCount)
                            postsCountString = handler.humanReadableNumber(postsCount);
                        }
                }
        }
        // Listeners are attached only on a full pass because they depend on no variable. The
        // handler is looked up when a click happens, not here.
        if ((dirtyFlags & 0x10L) != 0) {

            this.followButton.setOnClickListener(mCallback35);
            this.unblockButton.setOnClickListener(mCallback36);
            this.unFollowButton.setOnClickListener(mCallback34);
            this.followersLayout.setOnClickListener(mCallback30);
            this.followingLayout.setOnClickListener(mCallback31);
            this.medalEquipView.setOnClickListener(mCallback29);
            this.messageButton.setOnClickListener(mCallback37);
            this.medalsHeader.setOnClickListener(mCallback33);
            this.postsLayout.setOnClickListener(mCallback32);
        }
        // These views depend only on userInfo, so a change to medals or the handler leaves them
        // untouched.
        if ((dirtyFlags & 0x11L) != 0) {

            this.actionRow.setVisibility(userInfoExSelfViewGONEViewVISIBLE);
            CommonBindingAdapters.bindMedalEquip(this.medalEquipView, userInfoId, userInfoMedalIcon, "Profile_ProfileDetails", null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signatureText, signatureMutable);
            CommonBindingAdapters.bindAvatarUser(this.userAvatar, userInfo, null, null, null);
            ProfileBindingAdapters.bindLabels(this.userLabels, userInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userStatisticsText, userInfoExJoinedDateSignatureMutable);
            this.userStatisticsText.setVisibility(userInfoExUserGroup);
            ProfileBindingAdapters.bindStatistics(this.userStatisticsView, userInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userUid, userInfoNickname);
        }
        // The 0x15 mask matches the one under which these values were computed, so the text and
        // visibility written here never come from a stale pass.
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followersCountText, handlerHumanReadableNumberUserInfoUserStatisticsFollowerCountIntStringInteger);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followingCountText, handlerHumanReadableNumberUserInfoUserStatisticsFollowingCountIntStringInteger);
            this.signatureText.setVisibility(handlerIsEmptyUserInfoSignatureBooleanViewGONEViewVISIBLE);
        }
        // Writes the count text computed under the same 0x12 mask and binds the medals list, which
        // may be null.
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, medalsAwardedCountString);
            ProfileBindingAdapters.bindMedals(this.medalsList, medals);
        }
        // The visibility was derived from both userInfo and medals, so it is written under their
        // combined mask 0x13.
        if ((dirtyFlags & 0x13L) != 0) {

            this.medalsHeader.setVisibility(userInfoExUserGroupV24Int5EqualsInt1BooleanBoolean);
        }
        // Writes the post count string, which is null when no handler is set.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postsCountText, postsCountString);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 6 comes from the unfollow button, through mCallback34.
            case 6: {
                // localize variables for thread safety
                // profileHandler != null
                boolean profileHandlerJavaLangObjectNull = false;
                // profileHandler.unFollow()
                ProfileHandler profileHandler = mHandler;

                profileHandlerJavaLangObjectNull = (profileHandler) != (null);
                if (profileHandlerJavaLangObjectNull) {

                    profileHandler.unFollow();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // profileHandler != null
                boolean handlerJavaLangObjectNull = false;
                // profileHandler.showFollowers()
                ProfileHandler handler = mHandler;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.showFollowers();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // profileHandler != null
                boolean handlerJavaLangObjectNull = false;
                // profileHandler.viewPosts()
                ProfileHandler handler = mHandler;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.viewPosts();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // profileHandler != null
                boolean handlerJavaLangObjectNull = false;
                // profileHandler.unblock()
                ProfileHandler handler = mHandler;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.unblock();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // profileHandler != null
                boolean handlerJavaLangObjectNull = false;
                // profileHandler.showFollowing()
                ProfileHandler handler = mHandler;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.showFollowing();
                }
                break;
            }
            // Id 9 comes from the message button. The current userInfo is passed even if it is
            // null.
            case 9: {
                // localize variables for thread safety
                // userInfo
                com.oplus.community.common.entity.UserInfo userInfo = mUserInfo;
                // profileHandler != null
                boolean handlerJavaLangObjectNull = false;
                // profileHandler.messagesTo(userInfo)
                ProfileHandler handler = mHandler;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.messagesTo(userInfo);
                }
                break;
            }
            // Id 5 comes from the medals header and opens the same medal list as id 1.
            case 5: {
                // localize variables for thread safety
                // userInfo
                com.oplus.community.common.entity.UserInfo userInfo = mUserInfo;
                // profileHandler != null
                boolean handlerJavaLangObjectNull = false;
                // profileHandler.openMedalList(userInfo)
                ProfileHandler handler = mHandler;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.openMedalList(userInfo);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // profileHandler != null
                boolean handlerJavaLangObjectNull = false;
                // profileHandler.follow()
                ProfileHandler handler = mHandler;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.follow();
                }
                break;
            }
            // Id 1 comes from the medal equip view. It passes the userInfo current at click time,
            // which may be null.
            case 1: {
                // localize variables for thread safety
                // userInfo
                com.oplus.community.common.entity.UserInfo userInfo = mUserInfo;
                // profileHandler != null
                boolean handlerJavaLangObjectNull = false;
                // profileHandler.openMedalList(userInfo)
                ProfileHandler handler = mHandler;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.openMedalList(userInfo);
                }
                break;
            }
        }
    }
}
