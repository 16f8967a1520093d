/*
 * Declares one method per user action to be recorded as a named event; every method accepts any
 * number of key-value pairs as extra parameters. Only logEventCommon takes the event name as an
 * argument; every other method fixes the event by which method is called. None of the methods has
 * a body, so the interface holds no state, requires no call order and leaves all recording
 * behaviour to its implementers.
 */
package com.oplus.community.common.entity

import kotlin.Pair

/**
 * Methods are grouped under short headings by screen or feature. Every method is abstract, so
 * adding one here forces each implementing class to override it before it compiles again.
 */
interface LogEventInterface {
    /**
     * misc
     */
    fun logEventCommon(eventName: String, vararg otherParams: Pair<String, *>)
    /**
     * From here on the event is implied by the method name, so a call such as
     * logEventAboutEntry("source" to "menu") passes only the parameter pairs. Java callers see the
     * vararg as an array of kotlin.Pair, not as an Android or Java pair type.
     */
    fun logEventAboutEntry(vararg otherParams: Pair<String, *>)
    fun logEventCheckUpdates(vararg otherParams: Pair<String, *>)
    fun logEventUpdateApp(vararg otherParams: Pair<String, *>)
    fun logEventQuitApp(vararg otherParams: Pair<String, *>)

    /**
     * following
     */
    fun logEventFollow(vararg otherParams: Pair<String, *>)
    /**
     * Kept as its own method rather than a flag on logEventFollow, so following and unfollowing
     * are told apart only by which of the two is called.
     */
    fun logEventUnfollow(vararg otherParams: Pair<String, *>)

    /**
     * watermark
     */
    fun logEventSelectWatermarkStyleClick(vararg otherParams: Pair<String, *>)
    fun logEventFoldWatermarkFrameClick(vararg otherParams: Pair<String, *>)
    /**
     * Paired with logEventFoldWatermarkFrameClick above; each state change has its own method.
     */
    fun logEventUnfoldWatermarkFrameClick(vararg otherParams: Pair<String, *>)
    fun logEventQuitWallpaperAddPicClick(vararg otherParams: Pair<String, *>)
    fun logEventWallpaperAddPicClick(vararg otherParams: Pair<String, *>)
    fun logEventSetAsWallpaperClick(vararg otherParams: Pair<String, *>)

    /**
     * mark thread/post
     */
    fun logEventMarkThread(vararg otherParams: Pair<String, *>)
    fun logEventUnMarkThread(vararg otherParams: Pair<String, *>)

    /**
     * wallpaper
     */
    fun logEventWallpaperMakingClick(vararg otherParams: Pair<String, *>)
    fun logEventWallpaperMakingSubmitClick(vararg otherParams: Pair<String, *>)
    fun logEventWallpaperShareEntryClick(vararg otherParams: Pair<String, *>)
    fun logEventWallpaperSavePosterClick(vararg otherParams: Pair<String, *>)
    /**
     * The name joins Impression and Click in one method; it is used as it stands.
     */
    fun logEventWallpaperBannerImpressionClick(vararg otherParams: Pair<String, *>)

    /**
     * account
     */
    //login or signup
    fun logEventLoginOrSignUp(vararg otherParams: Pair<String, *>)
    /**
     * Separate from logEventLoginSuccess on the next line; the interface does not relate the two,
     * so each caller must pick one explicitly.
     */
    fun logEventOpLoginSuccess(vararg otherParams: Pair<String, *>)
    fun logEventLoginSuccess(vararg otherParams: Pair<String, *>)
    fun logEventAccountDeactivation(vararg otherParams: Pair<String, *>)

    /**
     * privacy
     */
    fun logEventPrivacyEntry(vararg otherParams: Pair<String, *>)
    fun logEventChangeUserStatus(vararg otherParams: Pair<String, *>)
    fun logEventManageUserEntry(vararg otherParams: Pair<String, *>)
    fun logEventViewSettings(vararg otherParams: Pair<String, *>)

    /**
     * notification
     */
    fun logEventNotificationSettings(vararg otherParams: Pair<String, *>)
    fun logEventNotificationSettingEntry(vararg otherParams: Pair<String, *>)
    /**
     * Differs from logEventNotificationSettings and logEventNotificationSettingEntry only by its
     * suffix. These are three distinct methods, and calling the wrong one records a different
     * event.
     */
    fun logEventNotificationSetting(vararg otherParams: Pair<String, *>)
    fun logEventSystemNotification(vararg otherParams: Pair<String, *>)

    /**
     * personal information
     */
    fun logEventEditPersonalInfo(vararg otherParams: Pair<String, *>)
    fun logEventEditProfileOption(vararg otherParams: Pair<String, *>)
    fun logEventSaveProfileInfo(vararg otherParams: Pair<String, *>)
    fun logEventSaveProfileInfoCancel(vararg otherParams: Pair<String, *>)
    fun logEventChangeCircleAvatar(vararg otherParams: Pair<String, *>)
    fun logEventChangeCircleAttribute(vararg otherParams: Pair<String, *>)
    fun logEventSaveCircleInfoModification(vararg otherParams: Pair<String, *>)
    fun logEventSaveCircleInfo(vararg otherParams: Pair<String, *>)

    /**
     * my
     */
    fun logEventViewMyMedals(vararg otherParams: Pair<String, *>)
    /**
     * Distinct from logEventEarnRedCoinsTasks in the discussion group, despite the shared prefix.
     */
    fun logEventEarnRedCoins(vararg otherParams: Pair<String, *>)
    /**
     * Not the same as logEventFollow in the following group: the names differ only by the "ing"
     * suffix.
     */
    fun logEventFollowing(vararg otherParams: Pair<String, *>)
    fun logEventFollowers(vararg otherParams: Pair<String, *>)
    fun logEventPostings(vararg otherParams: Pair<String, *>)
    fun logEventJoinRequest(vararg otherParams: Pair<String, *>)
    fun logEventViewMyCircles(vararg otherParams: Pair<String, *>)

    /**
     * discussion
     */
    fun logEventFabEntry(vararg otherParams: Pair<String, *>)
    fun logEventRecommendEventClick(vararg otherParams: Pair<String, *>)
    /**
     * Click and impression for the same element are split into two methods, and this split is
     * repeated for banners, articles and circles below.
     */
    fun logEventRecommendEventImpression(vararg otherParams: Pair<String, *>)
    fun logEventSearchNav(vararg otherParams: Pair<String, *>)
    fun logEventHomepageMiniBannerEntry(vararg otherParams: Pair<String, *>)
    fun logEventMyMessageEntry(vararg otherParams: Pair<String, *>)
    fun logEventViewAllTopics(vararg otherParams: Pair<String, *>)
    fun logEventFabSelection(vararg otherParams: Pair<String, *>)
    fun logEventEarnRedCoinsTasks(vararg otherParams: Pair<String, *>)
    fun logEventViewAllCircles(vararg otherParams: Pair<String, *>)
    fun logEventQuickFunctionEntry(vararg otherParams: Pair<String, *>)
    fun logEventSearchEntry(vararg otherParams: Pair<String, *>)
    fun logEventCheckIn(vararg otherParams: Pair<String, *>)
    fun logEventHomepageMiniBannerImpression(vararg otherParams: Pair<String, *>)
    // publish new thread
    fun logEventPublishNewThreads(vararg otherParams: Pair<String, *>)
    fun logEventPublishNewThreadsCircleEntry(vararg otherParams: Pair<String, *>)
    fun logEventPublishNewThreadsCircleSelect(vararg otherParams: Pair<String, *>)
    fun logEventPublishNewThreadsPublish(vararg otherParams: Pair<String, *>)
    fun logEventPublishNewThreadsSuccess(vararg otherParams: Pair<String, *>)
    fun logEventPublishNewThreadsKeepDraft(vararg otherParams: Pair<String, *>)
    /**
     * A separate method from logEventPublishNewThreads, so the rich-editor path records its own
     * event instead of sharing that one.
     */
    fun logEventRichEditorPublishNewThreads(vararg otherParams: Pair<String, *>)

    // topic
    fun logEventClickThreadEntry(vararg otherParams: Pair<String, *>)
    fun logEventClickTopicEntry(vararg otherParams: Pair<String, *>)
    fun logEventClickMedal(vararg otherParams: Pair<String, *>)
    fun logEventBoost(vararg otherParams: Pair<String, *>)
    fun logEventClickTaskProgressBar(vararg otherParams: Pair<String, *>)
    fun logEventSearchCardEntry(vararg otherParams: Pair<String, *>)
    fun logEventSearchBannerEntry(vararg otherParams: Pair<String, *>)
    fun logEventThreadBannerEnter(vararg otherParams: Pair<String, *>)
    fun logEventRecommendedArticleEntry(vararg otherParams: Pair<String, *>)

    fun logEventSearchUser(vararg otherParams: Pair<String, *>)
    fun logEventSearchUserCancel(vararg otherParams: Pair<String, *>)
    fun logEventSearchSearch(vararg otherParams: Pair<String, *>)

    /**
     * These impression methods mirror the entry methods in the topic group above (search card,
     * search banner, thread banner, recommended article). Changing one side usually calls for the
     * matching change on the other.
     */
    fun logEventThreadImpression(vararg otherParams: Pair<String, *>)
    fun logEventSearchBannerImpression(vararg otherParams: Pair<String, *>)
    fun logEventSearchCardImpression(vararg otherParams: Pair<String, *>)
    fun logEventThreadBannerImpression(vararg otherParams: Pair<String, *>)
    fun logEventRecommendedArticleImpression(vararg otherParams: Pair<String, *>)

    /**
     * circle
     */
    fun logEventJoinNewCircle(vararg otherParams: Pair<String, *>)
    fun logEventCreateCircleEntry(vararg otherParams: Pair<String, *>)
    fun logEventCreateCircleSubmitSuccess(vararg otherParams: Pair<String, *>)
    fun logEventCheckJoinRequest(vararg otherParams: Pair<String, *>)
    fun logEventEditMyCircles(vararg otherParams: Pair<String, *>)
    fun logEventCircleDetailEntry(vararg otherParams: Pair<String, *>)
    fun logEventCircleNotification(vararg otherParams: Pair<String, *>)
    fun logEventQuitCircle(vararg otherParams: Pair<String, *>)
    /**
     * A second step after logEventQuitCircle; the two methods are independent, so nothing in the
     * interface links the confirm to a prior quit.
     */
    fun logEventQuitCircleConfirm(vararg otherParams: Pair<String, *>)
    fun logEventEditCircleEntry(vararg otherParams: Pair<String, *>)
    fun logEventCircleView(vararg otherParams: Pair<String, *>)
    fun logEventCircleImpression(vararg otherParams: Pair<String, *>)

    //join circle
    fun logEventJoinCircleEntry(vararg otherParams: Pair<String, *>)
    fun logEventJoinCircleRequest(vararg otherParams: Pair<String, *>)
    fun logEventSelectCircleCategory(vararg otherParams: Pair<String, *>)

    /**
     * thread and post
     */
    fun logEventChatConversation(vararg otherParams: Pair<String, *>)
    fun logEventPostDelete(vararg otherParams: Pair<String, *>)
    fun logEventThreadDelete(vararg otherParams: Pair<String, *>)
    fun logEventPostEdit(vararg otherParams: Pair<String, *>)
    fun logEventEditThread(vararg otherParams: Pair<String, *>)
    /**
     * The stick and unstick methods for posts sit next to pin-to-top methods for threads, and
     * separate profile variants follow below. Each context has its own method pair.
     */
    fun logEventPostStick(vararg otherParams: Pair<String, *>)
    fun logEventPostUnstick(vararg otherParams: Pair<String, *>)
    fun logEventThreadPinToTop(vararg otherParams: Pair<String, *>)
    fun logEventThreadPinToTopCancel(vararg otherParams: Pair<String, *>)
    fun logEventThreadHide(vararg otherParams: Pair<String, *>)
    fun logEventChatImageSettingsClick(vararg otherParams: Pair<String, *>)
    fun logEventChatImageSettingsOperateClick(vararg otherParams: Pair<String, *>)
    fun logEventSendChatImageClick(vararg otherParams: Pair<String, *>)
    fun logEventProfileThreadStick(vararg otherParams: Pair<String, *>)
    fun logEventProfileThreadUnstick(vararg otherParams: Pair<String, *>)
    fun logEventClickPostDetailEntry(vararg otherParams: Pair<String, *>)
    fun logEventThreadCompleted(vararg otherParams: Pair<String, *>)

    //post
    fun logEventPostThumbsUp(vararg otherParams: Pair<String, *>)
    fun logEventPostCancelThumbsUp(vararg otherParams: Pair<String, *>)
    fun logEventPostReply(vararg otherParams: Pair<String, *>)
    fun logEventPostReplyAddEmoji(vararg otherParams: Pair<String, *>)
    fun logEventPostReplyMention(vararg otherParams: Pair<String, *>)
    fun logEventPostReplyHyperLink(vararg otherParams: Pair<String, *>)
    fun logEventPostReplySend(vararg otherParams: Pair<String, *>)
    fun logEventPostReplySuccess(vararg otherParams: Pair<String, *>)
    fun logEventPostCopy(vararg otherParams: Pair<String, *>)
    fun logEventPostEditPopup(vararg otherParams: Pair<String, *>)
    fun logEventPostEditAddPic(vararg otherParams: Pair<String, *>)
    fun logEventPostEditDeletePic(vararg otherParams: Pair<String, *>)
    fun logEventPostEditMention(vararg otherParams: Pair<String, *>)
    fun logEventPostEditHyperLink(vararg otherParams: Pair<String, *>)
    fun logEventPostEditSend(vararg otherParams: Pair<String, *>)
    fun logEventPostEditSendSuccess(vararg otherParams: Pair<String, *>)
    fun logEventPostReport(vararg otherParams: Pair<String, *>)
    fun logEventPostReportSubmit(vararg otherParams: Pair<String, *>)
    fun logEventPostDeletePopup(vararg otherParams: Pair<String, *>)
    /**
     * Placed after logEventPostReportSubmit although it names an earlier choice; declaration order
     * carries no meaning, since only the method names matter.
     */
    fun logEventPostReportReason(vararg otherParams: Pair<String, *>)

    //thread
    fun logEventThreadPicsSlide(vararg otherParams: Pair<String, *>)
    fun logEventThreadThumbsUp(vararg otherParams: Pair<String, *>)
    fun logEventThreadDeletePopup(vararg otherParams: Pair<String, *>)
    fun logEventThreadPoll(vararg otherParams: Pair<String, *>)
    fun logEventThreadShareEntry(vararg otherParams: Pair<String, *>)
    fun logEventThreadReportSubmit(vararg otherParams: Pair<String, *>)
    fun logEventThreadEditEntry(vararg otherParams: Pair<String, *>)
    fun logEventThreadPicsClick(vararg otherParams: Pair<String, *>)
    fun logEventThreadView(vararg otherParams: Pair<String, *>)
    fun logEventThreadVideoPlay(vararg otherParams: Pair<String, *>)
    fun logEventThreadReply(vararg otherParams: Pair<String, *>)
    fun logEventThreadReplyAddEmoji(vararg otherParams: Pair<String, *>)
    fun logEventThreadReplyMention(vararg otherParams: Pair<String, *>)
    fun logEventThreadReplyHyperLink(vararg otherParams: Pair<String, *>)
    fun logEventThreadReplySend(vararg otherParams: Pair<String, *>)
    fun logEventThreadReplySuccess(vararg otherParams: Pair<String, *>)
    fun logEventThreadReplyAddPic(vararg otherParams: Pair<String, *>)
    fun logEventThreadReplyDeletePic(vararg otherParams: Pair<String, *>)
    fun logEventThreadReplyModule(vararg otherParams: Pair<String, *>)
    /**
     * Two sort methods exist: this one and logEventThreadReplySortOption further down. They are
     * distinct events.
     */
    fun logEventThreadReplySort(vararg otherParams: Pair<String, *>)
    fun logEventThreadPicOriginal(vararg otherParams: Pair<String, *>)
    fun logEventThreadReport(vararg otherParams: Pair<String, *>)
    fun logEventThreadReportReason(vararg otherParams: Pair<String, *>)
    fun logEventThreadPicDownload(vararg otherParams: Pair<String, *>)
    fun logEventThreadReplySortOption(vararg otherParams: Pair<String, *>)
    fun logEventThreadCancelThumbsUp(vararg otherParams: Pair<String, *>)


    /**
     * Stands on its own, outside any heading.
     */
    fun logEventSeeOriginalContent(vararg otherParams: Pair<String, *>)

    //sticker
    fun logEventEditCommentStickerButton(vararg otherParams: Pair<String, *>)
    fun logEventEditThreadStickerButton(vararg otherParams: Pair<String, *>)
    fun logEventInsertStickerIntoComment(vararg otherParams: Pair<String, *>)
    fun logEventInsertStickerIntoReply(vararg otherParams: Pair<String, *>)
    fun logEventInsertStickerIntoThread(vararg otherParams: Pair<String, *>)
    fun logEventInsertStickerIntoThreadEdit(vararg otherParams: Pair<String, *>)
    fun logEventEditCommentInsertSticker(vararg otherParams: Pair<String, *>)

    // common
    fun logEventClickTopNav(vararg otherParams: Pair<String, *>)
    /**
     * Top and bottom navigation clicks are separate methods rather than one method with a position
     * parameter.
     */
    fun logEventClickBottomNav(vararg otherParams: Pair<String, *>)
    fun logEventShareClick(vararg otherParams: Pair<String, *>)
    fun logEventClickMotionPhotosClick(vararg otherParams: Pair<String, *>)
    fun logEventClickCirclePostNav(vararg otherParams: Pair<String, *>)
    fun logEventRelatedSearchesClick(vararg otherParams: Pair<String, *>)
    fun logEventRecommendedArticleClose(vararg otherParams: Pair<String, *>)
    fun logEventRecommendedArticleSlide(vararg otherParams: Pair<String, *>)
    fun logEventUserHomepageEntry(vararg otherParams: Pair<String, *>)
    fun logEventRelatedSearchesImpression(vararg otherParams: Pair<String, *>)

    // app push
    fun logEventReceiveAppPush(vararg otherParams: Pair<String, *>)
    fun logEventClickAppPush(vararg otherParams: Pair<String, *>)

    // profile about
    fun logEventProfileIconEntry(vararg otherParams: Pair<String, *>)
    fun logEventProfileBannerEntry(vararg otherParams: Pair<String, *>)
    fun logEventProfileBannerImpression(vararg otherParams: Pair<String, *>)
    fun logEventProfileMedalEntry(vararg otherParams: Pair<String, *>)

    // thread publish draft
    fun logEventPublisherDraftPopupClick(vararg otherParams: Pair<String, *>)
    fun logEventPublisherDraftPopupImpression(vararg otherParams: Pair<String, *>)

    fun logEventPublisherTopicClick(vararg otherParams: Pair<String, *>)
    fun logEventPublisherTopicPopupImpression(vararg otherParams: Pair<String, *>)


    /**
     * These declarations omit the spaces around the colon and comma, but the parameter type is the
     * same Pair<String, *> vararg as everywhere else.
     */
    fun logEventAboutAgreement(vararg otherParams:Pair<String,*>)
    fun logEventUserSettingsEntryClick(vararg otherParams:Pair<String,*>)
    fun logEventUserSettingsChooseClick(vararg otherParams:Pair<String,*>)
    fun logEventLogOut(vararg otherParams:Pair<String,*>)
    fun logEventLogOutSuccess(vararg otherParams:Pair<String,*>)
    fun logEventMorePointCenter(vararg otherParams:Pair<String,*>)
    fun logEventMorePointCenterAction(vararg otherParams:Pair<String,*>)
    /**
     * The last declaration; any new method added after it must also be overridden by every
     * implementer, as the interface supplies no defaults.
     */
    fun logEventBackToDetailsHomepageClick(vararg otherParams:Pair<String,*>)
}
