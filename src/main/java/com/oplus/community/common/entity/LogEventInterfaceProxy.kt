/*
 * Maps each LogEventInterface method to one AnalyticsHelper.logEvent call that pairs an event name
 * with the key/value pairs the caller passes. Inside each builder lambda the caller's pairs are
 * written first through putAny, in argument order. Only after them come the fixed string
 * parameters a method adds with putString, such as screen_name, action, module, button_name or
 * entry_position. The class has no fields, so calls share no state and need no set-up or order.
 * Only logEventCommon takes its event name from the caller; every other method hard-codes it, and
 * several send a name that differs from the method name.
 */
package com.oplus.community.common.entity

import com.oplus.community.analytics.AnalyticsHelper

/**
 * A proxy implementation of [LogEventInterface] that delegates all event logging
 * to [AnalyticsHelper.logEvent].
 */
class LogEventInterfaceProxy : LogEventInterface {

    /**
     * Log an about agreement event.
     */
    override fun logEventAboutAgreement(vararg otherParams: Pair<String, Any?>) {
        // The lambda is the parameter builder for this one about_agreement event, so everything
        // put inside it is attached to this event only and to no later call.
        AnalyticsHelper.logEvent("about_agreement") {
            // Each vararg Pair becomes one parameter, key from first and value from second, in the
            // order the caller listed them. With no arguments the loop does nothing and the event
            // carries only the fixed screen_name below.
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs, so a caller who also passes screen_name has that value
            // followed by this fixed one under the same key; which of the two survives depends on
            // how the builder treats a repeated key.
            putString("screen_name", "About_AboutDetails")
        }
    }

    /**
     * Log an about entry event.
     */
    override fun logEventAboutEntry(vararg otherParams: Pair<String, Any?>) {
        // Sent as about_entry. It is one of the profile-screen entry events that, besides
        // screen_name, adds a fixed action label.
        AnalyticsHelper.logEvent("about_entry") {
            // A call such as logEventAboutEntry("k" to 1) puts k first, then screen_name, then
            // action, so the event ends up with three parameters.
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Profile_ProfileDetails is the screen_name shared by the profile-page events in this
            // class, such as check updates, followers, postings and the banner entries.
            putString("screen_name", "Profile_ProfileDetails")
            // The fixed action text describes the click and is put after screen_name;
            // logEventEditPersonalInfo, logEventPrivacyEntry, logEventViewSettings and
            // logEventFabEntry follow the same screen-then-action order.
            putString("action", "click about entry")
        }
    }

    /**
     * Log an account deactivation event.
     */
    override fun logEventAccountDeactivation(vararg otherParams: Pair<String, Any?>) {
        // The method name speaks of deactivation, but the event goes out as delete_user, so
        // analytics queries for this step must use that literal name.
        AnalyticsHelper.logEvent("delete_user") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Attributed to the same About_AboutDetails screen as logEventAboutAgreement; the two
            // events differ only by name.
            putString("screen_name", "About_AboutDetails")
        }
    }

    /**
     * Log a back to details homepage click event.
     */
    override fun logEventBackToDetailsHomepageClick(vararg otherParams: Pair<String, Any?>) {
        // Sent as back_to_details_homepage, one of the wallpaper-result events that share the
        // Wallpaper_Result screen_name.
        AnalyticsHelper.logEvent("back_to_details_homepage") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Wallpaper_Result is also used by set_as_wallpaper, save_poster and share_entry, so
            // those four events group under one screen.
            putString("screen_name", "Wallpaper_Result")
        }
    }

    /**
     * Log a boost event.
     */
    override fun logEventBoost(vararg otherParams: Pair<String, Any?>) {
        // No fixed parameter follows the loop, so the boost event carries exactly the caller's
        // pairs; called with no arguments it sends a bare event with no parameters at all.
        AnalyticsHelper.logEvent("boost") {
            // Since nothing fixed is added, any screen or context value the analytics side needs
            // has to come from the caller's pairs.
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a change circle attribute event.
     */
    override fun logEventChangeCircleAttribute(vararg otherParams: Pair<String, Any?>) {
        // Sent as change_circle_attribute, one of the circle-creation events grouped under
        // Circle_CreateDetails.
        AnalyticsHelper.logEvent("change_circle_attribute") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Same screen_name as change_circle_avatar, create_circle_submit_success and
            // save_circle_info, so only the event name tells these apart.
            putString("screen_name", "Circle_CreateDetails")
        }
    }

    /**
     * Log a change circle avatar event.
     */
    override fun logEventChangeCircleAvatar(vararg otherParams: Pair<String, Any?>) {
        // Sent as change_circle_avatar. Apart from the event name, it is built exactly like
        // logEventChangeCircleAttribute.
        AnalyticsHelper.logEvent("change_circle_avatar") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs, like every fixed value in this class.
            putString("screen_name", "Circle_CreateDetails")
        }
    }

    /**
     * Log a change user status event.
     */
    override fun logEventChangeUserStatus(vararg otherParams: Pair<String, Any?>) {
        // Sent as change_user_status, grouped with the search-user events under
        // Circle_ManageUserDetails.
        AnalyticsHelper.logEvent("change_user_status") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Circle_ManageUserDetails is also the screen_name of search_user and
            // search_user_cancel.
            putString("screen_name", "Circle_ManageUserDetails")
        }
    }

    /**
     * Log a chat conversation event.
     */
    override fun logEventChatConversation(vararg otherParams: Pair<String, Any?>) {
        // Sent as chat_conversation and attributed to the message screen.
        AnalyticsHelper.logEvent("chat_conversation") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Message_MessageDetails is shared with my_message_entry and system_notification.
            putString("screen_name", "Message_MessageDetails")
        }
    }

    /**
     * Log a chat image settings click event.
     */
    override fun logEventChatImageSettingsClick(vararg otherParams: Pair<String, Any?>) {
        // The method name mentions chat image settings, but the event goes out as
        // message_user_setting, so that is the name to look for in reports.
        AnalyticsHelper.logEvent("message_user_setting") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // ChatDetails is shared with message_user_image_operate and message_user_image, the
            // other chat events in this class.
            putString("screen_name", "ChatDetails")
        }
    }

    /**
     * Log a chat image settings operate click event.
     */
    override fun logEventChatImageSettingsOperateClick(vararg otherParams: Pair<String, Any?>) {
        // Sent as message_user_image_operate, which pairs with message_user_setting under the same
        // ChatDetails screen.
        AnalyticsHelper.logEvent("message_user_image_operate") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // A caller-supplied screen_name is followed by this fixed one, as in every method here
            // that puts screen_name.
            putString("screen_name", "ChatDetails")
        }
    }

    /**
     * Log a check-in event.
     */
    override fun logEventCheckIn(vararg otherParams: Pair<String, Any?>) {
        // check_in adds no fixed parameters, so an empty call sends the event name alone.
        AnalyticsHelper.logEvent("check_in") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a check join request event.
     */
    override fun logEventCheckJoinRequest(vararg otherParams: Pair<String, Any?>) {
        // Sent as check_join_request, attributed to the circle request list screen.
        AnalyticsHelper.logEvent("check_join_request") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Circle_RequestList differs from the Circle_RequestDetails value used by
            // join_request, so the two request events group under different screens.
            putString("screen_name", "Circle_RequestList")
        }
    }

    /**
     * Log a check updates event.
     */
    override fun logEventCheckUpdates(vararg otherParams: Pair<String, Any?>) {
        // Sent as check_updates, grouped with update_app under the profile screen.
        AnalyticsHelper.logEvent("check_updates") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Same screen_name as update_app, so the check and the update step are told apart only
            // by event name.
            putString("screen_name", "Profile_ProfileDetails")
        }
    }

    /**
     * Log a circle detail entry event.
     */
    override fun logEventCircleDetailEntry(vararg otherParams: Pair<String, Any?>) {
        // circle_detail_entry adds nothing fixed; any screen context has to be passed by the
        // caller.
        AnalyticsHelper.logEvent("circle_detail_entry") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a circle impression event.
     */
    override fun logEventCircleImpression(vararg otherParams: Pair<String, Any?>) {
        // Sent as circle_impression. Besides screen_name, it is the only method here that adds a
        // module parameter.
        AnalyticsHelper.logEvent("circle_impression") {
            // For example logEventCircleImpression("k" to 1) yields k, then screen_name, then
            // module, in that order.
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Homepage_MyCircleDetails is shared with create_circle_entry, thread_impression and
            // my_joined_circle_entry.
            putString("screen_name", "Homepage_MyCircleDetails")
            // The module key is set only here, so any report that filters on module sees only
            // circle_impression events from this class.
            putString("module", "My Circle Top Section")
        }
    }

    /**
     * Log a circle notification event.
     */
    override fun logEventCircleNotification(vararg otherParams: Pair<String, Any?>) {
        // Sent as circle_notification and attributed to the circle detail screen.
        AnalyticsHelper.logEvent("circle_notification") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Circle_CircleDetails is also used by circle_view, click_circle_post_nav,
            // edit_circle_entry, join_circle_request, manage_user_entry and quit_circle.
            putString("screen_name", "Circle_CircleDetails")
        }
    }

    /**
     * Log a circle view event.
     */
    override fun logEventCircleView(vararg otherParams: Pair<String, Any?>) {
        // Sent as circle_view, the circle-detail view event.
        AnalyticsHelper.logEvent("circle_view") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Same screen_name as circle_notification, so the two differ only by event name.
            putString("screen_name", "Circle_CircleDetails")
        }
    }

    /**
     * Log a click app push event.
     */
    override fun logEventClickAppPush(vararg otherParams: Pair<String, Any?>) {
        // click_app_push adds no fixed parameters; it pairs with receive_app_push, which also adds
        // none.
        AnalyticsHelper.logEvent("click_app_push") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a click bottom nav event.
     */
    override fun logEventClickBottomNav(vararg otherParams: Pair<String, Any?>) {
        // Sent as click_bottom_nav. Along with click_top_nav, it forms the navigation pair on the
        // homepage.
        AnalyticsHelper.logEvent("click_bottom_nav") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Homepage_HomepageDetails is shared with click_top_nav, FAB_entry, quit_app and
            // search_entry.
            putString("screen_name", "Homepage_HomepageDetails")
        }
    }

    /**
     * Log a click circle post nav event.
     */
    override fun logEventClickCirclePostNav(vararg otherParams: Pair<String, Any?>) {
        // Sent as click_circle_post_nav under the circle detail screen.
        AnalyticsHelper.logEvent("click_circle_post_nav") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs, so the caller cannot pre-empt it by passing
            // screen_name first.
            putString("screen_name", "Circle_CircleDetails")
        }
    }

    /**
     * Log a click medal event.
     */
    override fun logEventClickMedal(vararg otherParams: Pair<String, Any?>) {
        // click_medal sends only caller pairs, like view_my_medals.
        AnalyticsHelper.logEvent("click_medal") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a click motion photos click event.
     */
    override fun logEventClickMotionPhotosClick(vararg otherParams: Pair<String, Any?>) {
        // The method name mentions motion photos, but the event goes out as click_live_photos, so
        // reports must use that literal.
        AnalyticsHelper.logEvent("click_live_photos") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Wallpaper_Design is shared with the watermark-frame, watermark-style, quit-add-pic
            // and making-submit events.
            putString("screen_name", "Wallpaper_Design")
        }
    }

    /**
     * Log a click post detail entry event.
     */
    override fun logEventClickPostDetailEntry(vararg otherParams: Pair<String, Any?>) {
        // Sent as click_post_detail_entry, attributed to the article detail screen.
        AnalyticsHelper.logEvent("click_post_detail_entry") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Circle_ArticleDetails is the screen_name used by most post and thread detail events
            // in this class.
            putString("screen_name", "Circle_ArticleDetails")
        }
    }

    /**
     * Log a click task progress bar event.
     */
    override fun logEventClickTaskProgressBar(vararg otherParams: Pair<String, Any?>) {
        // Sent as click_task_progress_bar with its own screen_name value.
        AnalyticsHelper.logEvent("click_task_progress_bar") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Article_Details is a different string from Circle_ArticleDetails, so screen-based
            // grouping keeps this event apart from the thread detail events.
            putString("screen_name", "Article_Details")
        }
    }

    /**
     * Log a click thread entry event.
     */
    override fun logEventClickThreadEntry(vararg otherParams: Pair<String, Any?>) {
        // click_thread_entry adds no fixed parameters.
        AnalyticsHelper.logEvent("click_thread_entry") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a click top nav event.
     */
    override fun logEventClickTopNav(vararg otherParams: Pair<String, Any?>) {
        // Sent as click_top_nav, the counterpart of click_bottom_nav.
        AnalyticsHelper.logEvent("click_top_nav") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Same homepage screen_name as click_bottom_nav.
            putString("screen_name", "Homepage_HomepageDetails")
        }
    }

    /**
     * Log a click topic entry event.
     */
    override fun logEventClickTopicEntry(vararg otherParams: Pair<String, Any?>) {
        // click_topic_entry sends only the caller's pairs.
        AnalyticsHelper.logEvent("click_topic_entry") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a common event with custom event name.
     */
    override fun logEventCommon(eventName: String, vararg otherParams: Pair<String, Any?>) {
        // Unlike the other methods, the name comes from the caller, so any string, including one
        // already used by a dedicated method here, can be sent.
        AnalyticsHelper.logEvent(eventName) {
            // No fixed parameters are added after this loop, so the event carries exactly the
            // caller's pairs and nothing else.
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a create circle entry event.
     */
    override fun logEventCreateCircleEntry(vararg otherParams: Pair<String, Any?>) {
        // Sent as create_circle_entry from the my-circle homepage.
        AnalyticsHelper.logEvent("create_circle_entry") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Creation is entered from Homepage_MyCircleDetails but submitted under
            // Circle_CreateDetails, so the entry and the submit event group under different
            // screens.
            putString("screen_name", "Homepage_MyCircleDetails")
        }
    }

    /**
     * Log a create circle submit success event.
     */
    override fun logEventCreateCircleSubmitSuccess(vararg otherParams: Pair<String, Any?>) {
        // Sent as create_circle_submit_success, the last step of the circle-creation events.
        AnalyticsHelper.logEvent("create_circle_submit_success") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Same screen_name as change_circle_attribute and save_circle_info.
            putString("screen_name", "Circle_CreateDetails")
        }
    }

    /**
     * Log an earn red coins event.
     */
    override fun logEventEarnRedCoins(vararg otherParams: Pair<String, Any?>) {
        // Sent as earn_redcoins. Besides screen_name, it is the only method here that adds a
        // button_name parameter.
        AnalyticsHelper.logEvent("earn_redcoins") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // PointsMallDetails is shared with earn_redcoins_tasks, more_point_center and
            // more_point_center_action.
            putString("screen_name", "PointsMallDetails")
            // The button label is fixed here and put last, after screen_name, so every
            // earn_redcoins event carries the same button_name unless a repeated key is resolved
            // in the caller's favour.
            putString("button_name", "Go")
        }
    }

    /**
     * Log an earn red coins tasks event.
     */
    override fun logEventEarnRedCoinsTasks(vararg otherParams: Pair<String, Any?>) {
        // Sent as earn_redcoins_tasks. Unlike earn_redcoins, it adds no button_name.
        AnalyticsHelper.logEvent("earn_redcoins_tasks") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Same points-mall screen_name as earn_redcoins.
            putString("screen_name", "PointsMallDetails")
        }
    }

    /**
     * Log an edit circle entry event.
     */
    override fun logEventEditCircleEntry(vararg otherParams: Pair<String, Any?>) {
        // Sent as edit_circle_entry, attributed to the circle detail screen. It pairs with
        // save_circle_info_modification, which is attributed to Circle_EditDetails.
        AnalyticsHelper.logEvent("edit_circle_entry") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs.
            putString("screen_name", "Circle_CircleDetails")
        }
    }

    /**
     * Log an edit comment insert sticker event.
     */
    override fun logEventEditCommentInsertSticker(vararg otherParams: Pair<String, Any?>) {
        // The method name mentions inserting a sticker while editing a comment, but the event goes
        // out as post_edit_select_emoji.
        AnalyticsHelper.logEvent("post_edit_select_emoji") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log an edit comment sticker button event.
     */
    override fun logEventEditCommentStickerButton(vararg otherParams: Pair<String, Any?>) {
        // Sent as post_edit_add_emoji. Together with post_edit_select_emoji, it forms the
        // button/insert pair for comment editing, and neither adds fixed parameters.
        AnalyticsHelper.logEvent("post_edit_add_emoji") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log an edit my circles event.
     */
    override fun logEventEditMyCircles(vararg otherParams: Pair<String, Any?>) {
        // Sent as edit_my_circles, attributed to the joined-circle list.
        AnalyticsHelper.logEvent("edit_my_circles") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Circle_JoinedAllCircleList appears only here in this class.
            putString("screen_name", "Circle_JoinedAllCircleList")
        }
    }

    /**
     * Log an edit personal info event.
     */
    override fun logEventEditPersonalInfo(vararg otherParams: Pair<String, Any?>) {
        // Sent as edit_personal_info, one of the profile-screen events that also adds an action
        // label.
        AnalyticsHelper.logEvent("edit_personal_info") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put first of the two fixed values, so the order is caller pairs, screen_name, then
            // action.
            putString("screen_name", "Profile_ProfileDetails")
            // The action text is constant, so every edit_personal_info event carries the same
            // action value.
            putString("action", "click edit entry")
        }
    }

    /**
     * Log an edit profile option event.
     */
    override fun logEventEditProfileOption(vararg otherParams: Pair<String, Any?>) {
        // Sent as edit_profile_option from the profile edit screen.
        AnalyticsHelper.logEvent("edit_profile_option") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Profile_EditDetails is shared with save_profile_info and save_profile_info_cancel.
            putString("screen_name", "Profile_EditDetails")
        }
    }

    /**
     * Log an edit thread event.
     */
    override fun logEventEditThread(vararg otherParams: Pair<String, Any?>) {
        // edit_thread is also the name sent by logEventEditThreadStickerButton, so the two are
        // told apart only by the action value put below.
        AnalyticsHelper.logEvent("edit_thread") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // No screen_name is put here, only action, so any screen context must come from the
            // caller.
            putString("action", "delete images")
        }
    }

    /**
     * Log an edit thread sticker button event.
     */
    override fun logEventEditThreadStickerButton(vararg otherParams: Pair<String, Any?>) {
        // Sends the same edit_thread event name as logEventEditThread.
        AnalyticsHelper.logEvent("edit_thread") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // This action value, which differs from logEventEditThread's, is the only field that
            // separates the two methods in the sent data.
            putString("action", "add emojis")
        }
    }

    /**
     * Log a FAB entry event.
     */
    override fun logEventFabEntry(vararg otherParams: Pair<String, Any?>) {
        // FAB_entry and FAB_Selection are the only event names here that contain uppercase
        // letters, so case-sensitive lookups need them exactly as written.
        AnalyticsHelper.logEvent("FAB_entry") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Homepage_HomepageDetails ties the FAB entry to the same screen as the homepage nav
            // events.
            putString("screen_name", "Homepage_HomepageDetails")
            // Put after screen_name, so the order is caller pairs, screen_name, then action.
            putString("action", "click FAB entry")
        }
    }

    /**
     * Log a FAB selection event.
     */
    override fun logEventFabSelection(vararg otherParams: Pair<String, Any?>) {
        // FAB_Selection adds no fixed parameters, and its capitalisation differs from FAB_entry's.
        AnalyticsHelper.logEvent("FAB_Selection") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a fold watermark frame click event.
     */
    override fun logEventFoldWatermarkFrameClick(vararg otherParams: Pair<String, Any?>) {
        // Sent under the literal name fold_watemark_frame, which pairs with unfold_watemark_frame
        // from logEventUnfoldWatermarkFrameClick.
        AnalyticsHelper.logEvent("fold_watemark_frame") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Same Wallpaper_Design screen as the unfold counterpart.
            putString("screen_name", "Wallpaper_Design")
        }
    }

    /**
     * Log a follow event.
     */
    override fun logEventFollow(vararg otherParams: Pair<String, Any?>) {
        // follow adds no fixed parameters. It pairs with unfollow, which also adds none.
        AnalyticsHelper.logEvent("follow") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log followers event.
     */
    override fun logEventFollowers(vararg otherParams: Pair<String, Any?>) {
        // Sent as followers from the profile page.
        AnalyticsHelper.logEvent("followers") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Same profile screen_name as following and postings.
            putString("screen_name", "Profile_ProfileDetails")
        }
    }

    /**
     * Log following event.
     */
    override fun logEventFollowing(vararg otherParams: Pair<String, Any?>) {
        // Sent as following, the counterpart of followers.
        AnalyticsHelper.logEvent("following") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs.
            putString("screen_name", "Profile_ProfileDetails")
        }
    }

    /**
     * Log a homepage mini banner entry event.
     */
    override fun logEventHomepageMiniBannerEntry(vararg otherParams: Pair<String, Any?>) {
        // Sent as homepage_minibanner_entry. It pairs with the impression event below under the
        // same explore screen.
        AnalyticsHelper.logEvent("homepage_minibanner_entry") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Homepage_ExploreDetails is shared with join_new_circle and the recommended-article
            // close and slide events.
            putString("screen_name", "Homepage_ExploreDetails")
        }
    }

    /**
     * Log a homepage mini banner impression event.
     */
    override fun logEventHomepageMiniBannerImpression(vararg otherParams: Pair<String, Any?>) {
        // Sent as homepage_minibanner_impression, which shares its screen_name with the entry
        // event.
        AnalyticsHelper.logEvent("homepage_minibanner_impression") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Only the event name distinguishes this event from homepage_minibanner_entry.
            putString("screen_name", "Homepage_ExploreDetails")
        }
    }

    /**
     * Log an insert sticker into comment event.
     */
    override fun logEventInsertStickerIntoComment(vararg otherParams: Pair<String, Any?>) {
        // The method name mentions a comment, but the event goes out as thread_reply_select_emoji,
        // so the thread_reply_* name family must be used when looking it up.
        AnalyticsHelper.logEvent("thread_reply_select_emoji") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log an insert sticker into reply event.
     */
    override fun logEventInsertStickerIntoReply(vararg otherParams: Pair<String, Any?>) {
        // The method name mentions a reply, but the event goes out as post_reply_select_emoji.
        AnalyticsHelper.logEvent("post_reply_select_emoji") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log an insert sticker into thread event.
     */
    override fun logEventInsertStickerIntoThread(vararg otherParams: Pair<String, Any?>) {
        // Sent as publish_new_threads_emoji, which differs from the publish_new_threads event.
        AnalyticsHelper.logEvent("publish_new_threads_emoji") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log an insert sticker into thread edit event.
     */
    override fun logEventInsertStickerIntoThreadEdit(vararg otherParams: Pair<String, Any?>) {
        // Sent as edit_thread_emoji, a separate name from the edit_thread event used by
        // logEventEditThreadStickerButton.
        AnalyticsHelper.logEvent("edit_thread_emoji") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a join circle entry event.
     */
    override fun logEventJoinCircleEntry(vararg otherParams: Pair<String, Any?>) {
        // join_circle_entry adds nothing fixed.
        AnalyticsHelper.logEvent("join_circle_entry") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a join circle request event.
     */
    override fun logEventJoinCircleRequest(vararg otherParams: Pair<String, Any?>) {
        // Sent as join_circle_request from the circle detail screen.
        AnalyticsHelper.logEvent("join_circle_request") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Same screen_name as quit_circle, so joining and quitting from that screen differ
            // only by event name.
            putString("screen_name", "Circle_CircleDetails")
        }
    }

    /**
     * Log a join new circle event.
     */
    override fun logEventJoinNewCircle(vararg otherParams: Pair<String, Any?>) {
        // Sent as join_new_circle, attributed to the explore screen.
        AnalyticsHelper.logEvent("join_new_circle") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs.
            putString("screen_name", "Homepage_ExploreDetails")
        }
    }

    /**
     * Log a join request event.
     */
    override fun logEventJoinRequest(vararg otherParams: Pair<String, Any?>) {
        // Sent as join_request under its own request-details screen.
        AnalyticsHelper.logEvent("join_request") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Circle_RequestDetails is a different value from Circle_RequestList used by
            // check_join_request.
            putString("screen_name", "Circle_RequestDetails")
        }
    }

    /**
     * Log a log out event.
     */
    override fun logEventLogOut(vararg otherParams: Pair<String, Any?>) {
        // log_out adds no fixed parameters, while log_out_success adds a profile screen_name.
        AnalyticsHelper.logEvent("log_out") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a log out success event.
     */
    override fun logEventLogOutSuccess(vararg otherParams: Pair<String, Any?>) {
        // Sent as log_out_success, the confirmed step after log_out.
        AnalyticsHelper.logEvent("log_out_success") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Same profile screen_name as the other profile events here.
            putString("screen_name", "Profile_ProfileDetails")
        }
    }

    /**
     * Log a login or sign up event.
     */
    override fun logEventLoginOrSignUp(vararg otherParams: Pair<String, Any?>) {
        // Sent as login_or_sign_up from the welcome screen.
        AnalyticsHelper.logEvent("login_or_sign_up") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Welcome_WelcomeDetails is shared with the op_login_success event.
            putString("screen_name", "Welcome_WelcomeDetails")
        }
    }

    /**
     * Log a login success event.
     */
    override fun logEventLoginSuccess(vararg otherParams: Pair<String, Any?>) {
        // The event goes out as op_login_success, the same name and fixed screen_name that
        // logEventOpLoginSuccess sends, so the two methods produce events that cannot be told
        // apart.
        AnalyticsHelper.logEvent("op_login_success") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            putString("screen_name", "Welcome_WelcomeDetails")
        }
    }

    /**
     * Log a manage user entry event.
     */
    override fun logEventManageUserEntry(vararg otherParams: Pair<String, Any?>) {
        // Sent as manage_user_entry from the circle detail screen.
        AnalyticsHelper.logEvent("manage_user_entry") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs.
            putString("screen_name", "Circle_CircleDetails")
        }
    }

    /**
     * Log a mark thread event.
     */
    override fun logEventMarkThread(vararg otherParams: Pair<String, Any?>) {
        // Sent as mark_thread. It pairs with unmark_thread under the same article screen.
        AnalyticsHelper.logEvent("mark_thread") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Same screen_name as unmark_thread.
            putString("screen_name", "Circle_ArticleDetails")
        }
    }

    /**
     * Log a more point center event.
     */
    override fun logEventMorePointCenter(vararg otherParams: Pair<String, Any?>) {
        // Sent as more_point_center from the points mall.
        AnalyticsHelper.logEvent("more_point_center") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Shares PointsMallDetails with the earn red coins events.
            putString("screen_name", "PointsMallDetails")
        }
    }

    /**
     * Log a more point center action event.
     */
    override fun logEventMorePointCenterAction(vararg otherParams: Pair<String, Any?>) {
        // Sent as more_point_center_action, the follow-up to more_point_center.
        AnalyticsHelper.logEvent("more_point_center_action") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Only the event name separates this event from more_point_center.
            putString("screen_name", "PointsMallDetails")
        }
    }

    /**
     * Log a my message entry event.
     */
    override fun logEventMyMessageEntry(vararg otherParams: Pair<String, Any?>) {
        // Sent as my_message_entry under the message screen.
        AnalyticsHelper.logEvent("my_message_entry") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Same screen_name as chat_conversation and system_notification.
            putString("screen_name", "Message_MessageDetails")
        }
    }

    /**
     * Log a notification setting event.
     */
    override fun logEventNotificationSetting(vararg otherParams: Pair<String, Any?>) {
        // notification_setting, notification_settings and notification_setting_entry are three
        // distinct names, so each must be queried separately.
        AnalyticsHelper.logEvent("notification_setting") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Same screen_name as notification_settings.
            putString("screen_name", "Notification_Settings_Details")
        }
    }

    /**
     * Log a notification setting entry event.
     */
    override fun logEventNotificationSettingEntry(vararg otherParams: Pair<String, Any?>) {
        // Sent as notification_setting_entry. Unlike its two siblings, it adds an action label and
        // no screen_name.
        AnalyticsHelper.logEvent("notification_setting_entry") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Without a fixed screen_name, screen context here can only come from the caller's
            // pairs.
            putString("action", "click notification settings entry")
        }
    }

    /**
     * Log a notification settings event.
     */
    override fun logEventNotificationSettings(vararg otherParams: Pair<String, Any?>) {
        // Sent as notification_settings, the plural form, which sits beside the singular
        // notification_setting.
        AnalyticsHelper.logEvent("notification_settings") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs.
            putString("screen_name", "Notification_Settings_Details")
        }
    }

    /**
     * Log an OP login success event.
     */
    override fun logEventOpLoginSuccess(vararg otherParams: Pair<String, Any?>) {
        // Sends the same op_login_success name and screen_name as logEventLoginSuccess.
        AnalyticsHelper.logEvent("op_login_success") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            putString("screen_name", "Welcome_WelcomeDetails")
        }
    }

    /**
     * Log a post cancel thumbs up event.
     */
    override fun logEventPostCancelThumbsUp(vararg otherParams: Pair<String, Any?>) {
        // post_cancel_thumbs_up adds no fixed parameters. It pairs with post_thumbs_up.
        AnalyticsHelper.logEvent("post_cancel_thumbs_up") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a post copy event.
     */
    override fun logEventPostCopy(vararg otherParams: Pair<String, Any?>) {
        // Sent as post_copy from the article detail screen.
        AnalyticsHelper.logEvent("post_copy") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs.
            putString("screen_name", "Circle_ArticleDetails")
        }
    }

    /**
     * Log a post delete event.
     */
    override fun logEventPostDelete(vararg otherParams: Pair<String, Any?>) {
        // Sent as post_delete. It pairs with post_delete_popup under the same screen.
        AnalyticsHelper.logEvent("post_delete") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Same screen_name as post_delete_popup and post_copy.
            putString("screen_name", "Circle_ArticleDetails")
        }
    }

    /**
     * Log a post delete popup event.
     */
    override fun logEventPostDeletePopup(vararg otherParams: Pair<String, Any?>) {
        // Sent as post_delete_popup, attributed with the other post actions to the article screen.
        AnalyticsHelper.logEvent("post_delete_popup") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Only the event name distinguishes it from post_delete.
            putString("screen_name", "Circle_ArticleDetails")
        }
    }

    /**
     * Log a post edit event.
     */
    override fun logEventPostEdit(vararg otherParams: Pair<String, Any?>) {
        // post_edit and the post_edit_* events that follow add no fixed parameters, so their
        // screen context comes only from callers.
        AnalyticsHelper.logEvent("post_edit") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a post edit add pic event.
     */
    override fun logEventPostEditAddPic(vararg otherParams: Pair<String, Any?>) {
        // Sent as post_edit_add_pic. It pairs with post_edit_delete_pic.
        AnalyticsHelper.logEvent("post_edit_add_pic") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a post edit delete pic event.
     */
    override fun logEventPostEditDeletePic(vararg otherParams: Pair<String, Any?>) {
        // Sent as post_edit_delete_pic.
        AnalyticsHelper.logEvent("post_edit_delete_pic") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a post edit hyper link event.
     */
    override fun logEventPostEditHyperLink(vararg otherParams: Pair<String, Any?>) {
        // Sent as post_edit_hyperlink, written as one word in the name.
        AnalyticsHelper.logEvent("post_edit_hyperlink") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a post edit mention event.
     */
    override fun logEventPostEditMention(vararg otherParams: Pair<String, Any?>) {
        // Sent as post_edit_mention.
        AnalyticsHelper.logEvent("post_edit_mention") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a post edit popup event.
     */
    override fun logEventPostEditPopup(vararg otherParams: Pair<String, Any?>) {
        // Sent as post_edit_popup.
        AnalyticsHelper.logEvent("post_edit_popup") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a post edit send event.
     */
    override fun logEventPostEditSend(vararg otherParams: Pair<String, Any?>) {
        // Sent as post_edit_send. Its result counterpart is post_edit_send_success.
        AnalyticsHelper.logEvent("post_edit_send") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a post edit send success event.
     */
    override fun logEventPostEditSendSuccess(vararg otherParams: Pair<String, Any?>) {
        // Sent as post_edit_send_success with only the caller's pairs.
        AnalyticsHelper.logEvent("post_edit_send_success") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a post reply event.
     */
    override fun logEventPostReply(vararg otherParams: Pair<String, Any?>) {
        // post_reply and most post_reply_* events add nothing fixed, but post_reply_success adds a
        // screen_name.
        AnalyticsHelper.logEvent("post_reply") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a post reply add emoji event.
     */
    override fun logEventPostReplyAddEmoji(vararg otherParams: Pair<String, Any?>) {
        // Sent as post_reply_add_emoji, which differs from the post_reply_select_emoji event sent
        // by logEventInsertStickerIntoReply.
        AnalyticsHelper.logEvent("post_reply_add_emoji") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a post reply hyper link event.
     */
    override fun logEventPostReplyHyperLink(vararg otherParams: Pair<String, Any?>) {
        // Sent as post_reply_hyperlink.
        AnalyticsHelper.logEvent("post_reply_hyperlink") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a post reply mention event.
     */
    override fun logEventPostReplyMention(vararg otherParams: Pair<String, Any?>) {
        // Sent as post_reply_mention.
        AnalyticsHelper.logEvent("post_reply_mention") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a post reply send event.
     */
    override fun logEventPostReplySend(vararg otherParams: Pair<String, Any?>) {
        // Sent as post_reply_send.
        AnalyticsHelper.logEvent("post_reply_send") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a post reply success event.
     */
    override fun logEventPostReplySuccess(vararg otherParams: Pair<String, Any?>) {
        // Sent as post_reply_success, the only post_reply_* event here that carries a fixed
        // screen_name.
        AnalyticsHelper.logEvent("post_reply_success") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs.
            putString("screen_name", "Circle_ArticleDetails")
        }
    }

    /**
     * Log a post report event.
     */
    override fun logEventPostReport(vararg otherParams: Pair<String, Any?>) {
        // Sent as post_report from the article screen. The report-reason and report-submit steps
        // use a different screen_name.
        AnalyticsHelper.logEvent("post_report") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Circle_ArticleDetails here and Post_CommentsDetails on the next two steps mean the
            // report flow spans two screen values.
            putString("screen_name", "Circle_ArticleDetails")
        }
    }

    /**
     * Log a post report reason event.
     */
    override fun logEventPostReportReason(vararg otherParams: Pair<String, Any?>) {
        // Sent as post_report_reason.
        AnalyticsHelper.logEvent("post_report_reason") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Post_CommentsDetails is shared with post_report_submit.
            putString("screen_name", "Post_CommentsDetails")
        }
    }

    /**
     * Log a post report submit event.
     */
    override fun logEventPostReportSubmit(vararg otherParams: Pair<String, Any?>) {
        // Sent as post_report_submit, the final post report step.
        AnalyticsHelper.logEvent("post_report_submit") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Same screen_name as post_report_reason.
            putString("screen_name", "Post_CommentsDetails")
        }
    }

    /**
     * Log a post stick event.
     */
    override fun logEventPostStick(vararg otherParams: Pair<String, Any?>) {
        // post_stick and post_unstick add no fixed parameters.
        AnalyticsHelper.logEvent("post_stick") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a post thumbs up event.
     */
    override fun logEventPostThumbsUp(vararg otherParams: Pair<String, Any?>) {
        // Sent as post_thumbs_up with only the caller's pairs.
        AnalyticsHelper.logEvent("post_thumbs_up") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a post unstick event.
     */
    override fun logEventPostUnstick(vararg otherParams: Pair<String, Any?>) {
        // Sent as post_unstick, the counterpart of post_stick.
        AnalyticsHelper.logEvent("post_unstick") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log postings event.
     */
    override fun logEventPostings(vararg otherParams: Pair<String, Any?>) {
        // Sent as postings from the profile screen.
        AnalyticsHelper.logEvent("postings") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs.
            putString("screen_name", "Profile_ProfileDetails")
        }
    }

    /**
     * Log a privacy entry event.
     */
    override fun logEventPrivacyEntry(vararg otherParams: Pair<String, Any?>) {
        // Sent as privacy_entry, which carries both a screen_name and an action label.
        AnalyticsHelper.logEvent("privacy_entry") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put before the action, so the order is caller pairs, screen_name, then action.
            putString("screen_name", "Profile_ProfileDetails")
            // Constant action text, so every privacy_entry event carries this value.
            putString("action", "click privacy entry")
        }
    }

    /**
     * Log a profile banner entry event.
     */
    override fun logEventProfileBannerEntry(vararg otherParams: Pair<String, Any?>) {
        // Sent as profile_banner_entry. It pairs with profile_banner_impression.
        AnalyticsHelper.logEvent("profile_banner_entry") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Same screen_name as the impression counterpart.
            putString("screen_name", "Profile_ProfileDetails")
        }
    }

    /**
     * Log a profile banner impression event.
     */
    override fun logEventProfileBannerImpression(vararg otherParams: Pair<String, Any?>) {
        // Sent as profile_banner_impression.
        AnalyticsHelper.logEvent("profile_banner_impression") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Only the event name distinguishes this event from profile_banner_entry.
            putString("screen_name", "Profile_ProfileDetails")
        }
    }

    /**
     * Log a profile icon entry event.
     */
    override fun logEventProfileIconEntry(vararg otherParams: Pair<String, Any?>) {
        // Sent as profile_icon_entry from the profile screen.
        AnalyticsHelper.logEvent("profile_icon_entry") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs.
            putString("screen_name", "Profile_ProfileDetails")
        }
    }

    /**
     * Log a profile medal entry event.
     */
    override fun logEventProfileMedalEntry(vararg otherParams: Pair<String, Any?>) {
        // Sent as profile_medal_entry. Unlike click_medal and view_my_medals, it adds a fixed
        // screen_name.
        AnalyticsHelper.logEvent("profile_medal_entry") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Same profile screen_name.
            putString("screen_name", "Profile_ProfileDetails")
        }
    }

    /**
     * Log a profile thread stick event.
     */
    override fun logEventProfileThreadStick(vararg otherParams: Pair<String, Any?>) {
        // Sent as profile_thread_stick, which differs from the post_stick event.
        AnalyticsHelper.logEvent("profile_thread_stick") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Same screen_name as profile_thread_unstick.
            putString("screen_name", "Profile_ProfileDetails")
        }
    }

    /**
     * Log a profile thread unstick event.
     */
    override fun logEventProfileThreadUnstick(vararg otherParams: Pair<String, Any?>) {
        // Sent as profile_thread_unstick.
        AnalyticsHelper.logEvent("profile_thread_unstick") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs.
            putString("screen_name", "Profile_ProfileDetails")
        }
    }

    /**
     * Log a publish new threads event.
     */
    override fun logEventPublishNewThreads(vararg otherParams: Pair<String, Any?>) {
        // The publish_new_threads name is also sent by logEventRichEditorPublishNewThreads, which
        // adds no fixed parameters, so only the values put below separate this method's events
        // from it.
        AnalyticsHelper.logEvent("publish_new_threads") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // ImagesDetails is shared with the thread picture download, original and slide events.
            putString("screen_name", "ImagesDetails")
            putString("action", "delete images")
        }
    }

    /**
     * Log a publish new threads circle entry event.
     */
    override fun logEventPublishNewThreadsCircleEntry(vararg otherParams: Pair<String, Any?>) {
        // publish_new_threads_circle_entry and the following publish steps add no fixed
        // parameters, except publish_new_threads_publish.
        AnalyticsHelper.logEvent("publish_new_threads_circle_entry") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a publish new threads circle select event.
     */
    override fun logEventPublishNewThreadsCircleSelect(vararg otherParams: Pair<String, Any?>) {
        // Sent as publish_new_threads_circle_select, the step after circle entry.
        AnalyticsHelper.logEvent("publish_new_threads_circle_select") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a publish new threads keep draft event.
     */
    override fun logEventPublishNewThreadsKeepDraft(vararg otherParams: Pair<String, Any?>) {
        // Sent as publish_new_threads_keep_draft.
        AnalyticsHelper.logEvent("publish_new_threads_keep_draft") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a publish new threads publish event.
     */
    override fun logEventPublishNewThreadsPublish(vararg otherParams: Pair<String, Any?>) {
        // Sent as publish_new_threads_publish, the only publish step here that adds a fixed field.
        AnalyticsHelper.logEvent("publish_new_threads_publish") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // No screen_name is put here, only this constant action, so screen context must come
            // from the caller.
            putString("action", "publish")
        }
    }

    /**
     * Log a publish new threads success event.
     */
    override fun logEventPublishNewThreadsSuccess(vararg otherParams: Pair<String, Any?>) {
        // Sent as publish_new_threads_success with only the caller's pairs.
        AnalyticsHelper.logEvent("publish_new_threads_success") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a publisher draft popup click event.
     */
    override fun logEventPublisherDraftPopupClick(vararg otherParams: Pair<String, Any?>) {
        // The method name mentions the publisher, but the event goes out as draft_popup_click,
        // with no publisher prefix.
        AnalyticsHelper.logEvent("draft_popup_click") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a publisher draft popup impression event.
     */
    override fun logEventPublisherDraftPopupImpression(vararg otherParams: Pair<String, Any?>) {
        // Sent as draft_popup_impression. It pairs with draft_popup_click.
        AnalyticsHelper.logEvent("draft_popup_impression") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a publisher topic click event.
     */
    override fun logEventPublisherTopicClick(vararg otherParams: Pair<String, Any?>) {
        // Sent as the short name topic_click, with no publisher prefix.
        AnalyticsHelper.logEvent("topic_click") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a publisher topic popup impression event.
     */
    override fun logEventPublisherTopicPopupImpression(vararg otherParams: Pair<String, Any?>) {
        // Sent as topic_popup_impression.
        AnalyticsHelper.logEvent("topic_popup_impression") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a quick function entry event.
     */
    override fun logEventQuickFunctionEntry(vararg otherParams: Pair<String, Any?>) {
        // quick_function_entry adds nothing fixed.
        AnalyticsHelper.logEvent("quick_function_entry") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a quit app event.
     */
    override fun logEventQuitApp(vararg otherParams: Pair<String, Any?>) {
        // Sent as quit_app, attributed to the homepage.
        AnalyticsHelper.logEvent("quit_app") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs.
            putString("screen_name", "Homepage_HomepageDetails")
        }
    }

    /**
     * Log a quit circle event.
     */
    override fun logEventQuitCircle(vararg otherParams: Pair<String, Any?>) {
        // Sent as quit_circle. The confirm step below adds no screen_name.
        AnalyticsHelper.logEvent("quit_circle") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Same screen_name as join_circle_request.
            putString("screen_name", "Circle_CircleDetails")
        }
    }

    /**
     * Log a quit circle confirm event.
     */
    override fun logEventQuitCircleConfirm(vararg otherParams: Pair<String, Any?>) {
        // Sent as quit_circle_confirm with only the caller's pairs.
        AnalyticsHelper.logEvent("quit_circle_confirm") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a quit wallpaper add pic click event.
     */
    override fun logEventQuitWallpaperAddPicClick(vararg otherParams: Pair<String, Any?>) {
        // Sent as quit_wallpaper_add_pic under the design screen, while wallpaper_add_pic itself
        // is attributed to Gallery_Activity.
        AnalyticsHelper.logEvent("quit_wallpaper_add_pic") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs.
            putString("screen_name", "Wallpaper_Design")
        }
    }

    /**
     * Log a receive app push event.
     */
    override fun logEventReceiveAppPush(vararg otherParams: Pair<String, Any?>) {
        // receive_app_push adds no fixed parameters, like click_app_push.
        AnalyticsHelper.logEvent("receive_app_push") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a recommend event click event.
     */
    override fun logEventRecommendEventClick(vararg otherParams: Pair<String, Any?>) {
        // The method name mentions a recommended event, but the name sent is
        // searchpage_banner_click.
        AnalyticsHelper.logEvent("searchpage_banner_click") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Same search screen_name as the search banner events.
            putString("screen_name", "Search_SearchDetails")
        }
    }

    /**
     * Log a recommend event impression event.
     */
    override fun logEventRecommendEventImpression(vararg otherParams: Pair<String, Any?>) {
        // Sent as searchpage_banner_impression. It pairs with the click above.
        AnalyticsHelper.logEvent("searchpage_banner_impression") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Only the event name separates this event from searchpage_banner_click.
            putString("screen_name", "Search_SearchDetails")
        }
    }

    /**
     * Log a recommended article close event.
     */
    override fun logEventRecommendedArticleClose(vararg otherParams: Pair<String, Any?>) {
        // Sent as recommended_article_close. Close and slide carry a screen_name, but entry and
        // impression do not.
        AnalyticsHelper.logEvent("recommended_article_close") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Homepage_ExploreDetails is shared with the mini banner events.
            putString("screen_name", "Homepage_ExploreDetails")
        }
    }

    /**
     * Log a recommended article entry event.
     */
    override fun logEventRecommendedArticleEntry(vararg otherParams: Pair<String, Any?>) {
        // recommended_article_entry adds no fixed parameters.
        AnalyticsHelper.logEvent("recommended_article_entry") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a recommended article impression event.
     */
    override fun logEventRecommendedArticleImpression(vararg otherParams: Pair<String, Any?>) {
        // recommended_article_impression adds no fixed parameters either.
        AnalyticsHelper.logEvent("recommended_article_impression") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a recommended article slide event.
     */
    override fun logEventRecommendedArticleSlide(vararg otherParams: Pair<String, Any?>) {
        // Sent as recommended_article_slide.
        AnalyticsHelper.logEvent("recommended_article_slide") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Same screen_name as recommended_article_close.
            putString("screen_name", "Homepage_ExploreDetails")
        }
    }

    /**
     * Log a related searches click event.
     */
    override fun logEventRelatedSearchesClick(vararg otherParams: Pair<String, Any?>) {
        // The method name mentions related searches, but the name sent is
        // searchresult_banner_click.
        AnalyticsHelper.logEvent("searchresult_banner_click") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Search_SearchResult is shared with the search card and search_nav events.
            putString("screen_name", "Search_SearchResult")
        }
    }

    /**
     * Log a related searches impression event.
     */
    override fun logEventRelatedSearchesImpression(vararg otherParams: Pair<String, Any?>) {
        // Sent as searchresult_banner_impression.
        AnalyticsHelper.logEvent("searchresult_banner_impression") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs.
            putString("screen_name", "Search_SearchResult")
        }
    }

    /**
     * Log a rich editor publish new threads event.
     */
    override fun logEventRichEditorPublishNewThreads(vararg otherParams: Pair<String, Any?>) {
        // Sends the same publish_new_threads name as logEventPublishNewThreads but adds nothing,
        // so its events carry only the caller's pairs.
        AnalyticsHelper.logEvent("publish_new_threads") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a save circle info event.
     */
    override fun logEventSaveCircleInfo(vararg otherParams: Pair<String, Any?>) {
        // Sent as save_circle_info during circle creation.
        AnalyticsHelper.logEvent("save_circle_info") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs.
            putString("screen_name", "Circle_CreateDetails")
        }
    }

    /**
     * Log a save circle info modification event.
     */
    override fun logEventSaveCircleInfoModification(vararg otherParams: Pair<String, Any?>) {
        // Sent as save_circle_info_modification, which is kept separate from save_circle_info by
        // both name and screen.
        AnalyticsHelper.logEvent("save_circle_info_modification") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Circle_EditDetails appears only here in this class.
            putString("screen_name", "Circle_EditDetails")
        }
    }

    /**
     * Log a save profile info event.
     */
    override fun logEventSaveProfileInfo(vararg otherParams: Pair<String, Any?>) {
        // Sent as save_profile_info. It pairs with the cancel event below.
        AnalyticsHelper.logEvent("save_profile_info") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Same screen_name as save_profile_info_cancel and edit_profile_option.
            putString("screen_name", "Profile_EditDetails")
        }
    }

    /**
     * Log a save profile info cancel event.
     */
    override fun logEventSaveProfileInfoCancel(vararg otherParams: Pair<String, Any?>) {
        // Sent as save_profile_info_cancel.
        AnalyticsHelper.logEvent("save_profile_info_cancel") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Only the event name distinguishes it from save_profile_info.
            putString("screen_name", "Profile_EditDetails")
        }
    }

    /**
     * Log a search banner entry event.
     */
    override fun logEventSearchBannerEntry(vararg otherParams: Pair<String, Any?>) {
        // Sent as search_banner_entry from the search screen.
        AnalyticsHelper.logEvent("search_banner_entry") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Search_SearchDetails is shared with the search banner impression and
            // searchpage_banner events.
            putString("screen_name", "Search_SearchDetails")
        }
    }

    /**
     * Log a search banner impression event.
     */
    override fun logEventSearchBannerImpression(vararg otherParams: Pair<String, Any?>) {
        // Sent as search_banner_impression.
        AnalyticsHelper.logEvent("search_banner_impression") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs.
            putString("screen_name", "Search_SearchDetails")
        }
    }

    /**
     * Log a search card entry event.
     */
    override fun logEventSearchCardEntry(vararg otherParams: Pair<String, Any?>) {
        // Sent as search_card_entry from the search result screen.
        AnalyticsHelper.logEvent("search_card_entry") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Same screen_name as search_card_impression.
            putString("screen_name", "Search_SearchResult")
        }
    }

    /**
     * Log a search card impression event.
     */
    override fun logEventSearchCardImpression(vararg otherParams: Pair<String, Any?>) {
        // Sent as search_card_impression.
        AnalyticsHelper.logEvent("search_card_impression") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs.
            putString("screen_name", "Search_SearchResult")
        }
    }

    /**
     * Log a search entry event.
     */
    override fun logEventSearchEntry(vararg otherParams: Pair<String, Any?>) {
        // Sent as search_entry from the homepage, before the search screens take over.
        AnalyticsHelper.logEvent("search_entry") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Homepage_HomepageDetails here, while the later search events use
            // Search_SearchDetails or Search_SearchResult.
            putString("screen_name", "Homepage_HomepageDetails")
        }
    }

    /**
     * Log a search nav event.
     */
    override fun logEventSearchNav(vararg otherParams: Pair<String, Any?>) {
        // Sent as search_nav on the result screen.
        AnalyticsHelper.logEvent("search_nav") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs.
            putString("screen_name", "Search_SearchResult")
        }
    }

    /**
     * Log a search event.
     */
    override fun logEventSearchSearch(vararg otherParams: Pair<String, Any?>) {
        // The name sent is the bare word search, and no fixed parameters are added.
        AnalyticsHelper.logEvent("search") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a search user event.
     */
    override fun logEventSearchUser(vararg otherParams: Pair<String, Any?>) {
        // Sent as search_user on the manage-user screen.
        AnalyticsHelper.logEvent("search_user") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Same screen_name as change_user_status.
            putString("screen_name", "Circle_ManageUserDetails")
        }
    }

    /**
     * Log a search user cancel event.
     */
    override fun logEventSearchUserCancel(vararg otherParams: Pair<String, Any?>) {
        // Sent as search_user_cancel.
        AnalyticsHelper.logEvent("search_user_cancel") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs.
            putString("screen_name", "Circle_ManageUserDetails")
        }
    }

    /**
     * Log a see original content event.
     */
    override fun logEventSeeOriginalContent(vararg otherParams: Pair<String, Any?>) {
        // Sent as see_original_content from the article screen.
        AnalyticsHelper.logEvent("see_original_content") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs.
            putString("screen_name", "Circle_ArticleDetails")
        }
    }

    /**
     * Log a select circle category event.
     */
    override fun logEventSelectCircleCategory(vararg otherParams: Pair<String, Any?>) {
        // Sent as select_circle_category, attributed to the discover screen.
        AnalyticsHelper.logEvent("select_circle_category") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Discover_DiscoverDetails is shared with view_all_circles.
            putString("screen_name", "Discover_DiscoverDetails")
        }
    }

    /**
     * Log a select watermark style click event.
     */
    override fun logEventSelectWatermarkStyleClick(vararg otherParams: Pair<String, Any?>) {
        // Sent as select_watermark_style under the wallpaper design screen.
        AnalyticsHelper.logEvent("select_watermark_style") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs.
            putString("screen_name", "Wallpaper_Design")
        }
    }

    /**
     * Log a send chat image click event.
     */
    override fun logEventSendChatImageClick(vararg otherParams: Pair<String, Any?>) {
        // The method name mentions sending a chat image, but the event goes out as
        // message_user_image.
        AnalyticsHelper.logEvent("message_user_image") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Same ChatDetails screen_name as the other message_user_* events.
            putString("screen_name", "ChatDetails")
        }
    }

    /**
     * Log a set as wallpaper click event.
     */
    override fun logEventSetAsWallpaperClick(vararg otherParams: Pair<String, Any?>) {
        // Sent as set_as_wallpaper from the result screen.
        AnalyticsHelper.logEvent("set_as_wallpaper") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs.
            putString("screen_name", "Wallpaper_Result")
        }
    }

    /**
     * Log a share click event.
     */
    override fun logEventShareClick(vararg otherParams: Pair<String, Any?>) {
        // The name sent is the bare word share, which differs from the share_entry event used by
        // the wallpaper share method. No fixed parameters are added.
        AnalyticsHelper.logEvent("share") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a system notification event.
     */
    override fun logEventSystemNotification(vararg otherParams: Pair<String, Any?>) {
        // Sent as system_notification under the message screen.
        AnalyticsHelper.logEvent("system_notification") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs.
            putString("screen_name", "Message_MessageDetails")
        }
    }

    /**
     * Log a thread banner enter event.
     */
    override fun logEventThreadBannerEnter(vararg otherParams: Pair<String, Any?>) {
        // thread_banner_enter adds no fixed parameters. It pairs with thread_banner_impression.
        AnalyticsHelper.logEvent("thread_banner_enter") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a thread banner impression event.
     */
    override fun logEventThreadBannerImpression(vararg otherParams: Pair<String, Any?>) {
        // Sent as thread_banner_impression with only the caller's pairs.
        AnalyticsHelper.logEvent("thread_banner_impression") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a thread cancel thumbs up event.
     */
    override fun logEventThreadCancelThumbsUp(vararg otherParams: Pair<String, Any?>) {
        // Sent as thread_cancel_thumbs_up. It pairs with thread_thumbs_up, and neither adds fixed
        // fields.
        AnalyticsHelper.logEvent("thread_cancel_thumbs_up") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a thread completed event.
     */
    override fun logEventThreadCompleted(vararg otherParams: Pair<String, Any?>) {
        // Sent as thread_completed, attributed to a different screen value from most thread
        // events.
        AnalyticsHelper.logEvent("thread_completed") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Post_PostDetails is shared only with thread_reply_sort in this class.
            putString("screen_name", "Post_PostDetails")
        }
    }

    /**
     * Log a thread delete event.
     */
    override fun logEventThreadDelete(vararg otherParams: Pair<String, Any?>) {
        // Sent as thread_delete. It pairs with thread_delete_popup.
        AnalyticsHelper.logEvent("thread_delete") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs.
            putString("screen_name", "Circle_ArticleDetails")
        }
    }

    /**
     * Log a thread delete popup event.
     */
    override fun logEventThreadDeletePopup(vararg otherParams: Pair<String, Any?>) {
        // Sent as thread_delete_popup.
        AnalyticsHelper.logEvent("thread_delete_popup") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Same screen_name as thread_delete.
            putString("screen_name", "Circle_ArticleDetails")
        }
    }

    /**
     * Log a thread edit entry event.
     */
    override fun logEventThreadEditEntry(vararg otherParams: Pair<String, Any?>) {
        // Sent as thread_edit_entry from the article screen.
        AnalyticsHelper.logEvent("thread_edit_entry") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs.
            putString("screen_name", "Circle_ArticleDetails")
        }
    }

    /**
     * Log a thread hide event.
     */
    override fun logEventThreadHide(vararg otherParams: Pair<String, Any?>) {
        // Sent as thread_hide.
        AnalyticsHelper.logEvent("thread_hide") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs.
            putString("screen_name", "Circle_ArticleDetails")
        }
    }

    /**
     * Log a thread impression event.
     */
    override fun logEventThreadImpression(vararg otherParams: Pair<String, Any?>) {
        // Sent as thread_impression under the my-circle homepage, not the article screen.
        AnalyticsHelper.logEvent("thread_impression") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Same screen_name as circle_impression, though without the module field.
            putString("screen_name", "Homepage_MyCircleDetails")
        }
    }

    /**
     * Log a thread pic download event.
     */
    override fun logEventThreadPicDownload(vararg otherParams: Pair<String, Any?>) {
        // Sent as thread_pic_download from the image viewer screen.
        AnalyticsHelper.logEvent("thread_pic_download") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // ImagesDetails is shared with thread_pic_original and thread_pics_slide.
            putString("screen_name", "ImagesDetails")
        }
    }

    /**
     * Log a thread pic original event.
     */
    override fun logEventThreadPicOriginal(vararg otherParams: Pair<String, Any?>) {
        // Sent as thread_pic_original.
        AnalyticsHelper.logEvent("thread_pic_original") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs.
            putString("screen_name", "ImagesDetails")
        }
    }

    /**
     * Log a thread pics click event.
     */
    override fun logEventThreadPicsClick(vararg otherParams: Pair<String, Any?>) {
        // thread_pics_click adds no fixed parameters, unlike the slide event below.
        AnalyticsHelper.logEvent("thread_pics_click") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a thread pics slide event.
     */
    override fun logEventThreadPicsSlide(vararg otherParams: Pair<String, Any?>) {
        // Sent as thread_pics_slide.
        AnalyticsHelper.logEvent("thread_pics_slide") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs.
            putString("screen_name", "ImagesDetails")
        }
    }

    /**
     * Log a thread pin to top event.
     */
    override fun logEventThreadPinToTop(vararg otherParams: Pair<String, Any?>) {
        // Sent as thread_pin_to_top. It pairs with thread_pin_to_top_cancel.
        AnalyticsHelper.logEvent("thread_pin_to_top") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Same screen_name as the cancel event.
            putString("screen_name", "Circle_ArticleDetails")
        }
    }

    /**
     * Log a thread pin to top cancel event.
     */
    override fun logEventThreadPinToTopCancel(vararg otherParams: Pair<String, Any?>) {
        // Sent as thread_pin_to_top_cancel.
        AnalyticsHelper.logEvent("thread_pin_to_top_cancel") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs.
            putString("screen_name", "Circle_ArticleDetails")
        }
    }

    /**
     * Log a thread poll event.
     */
    override fun logEventThreadPoll(vararg otherParams: Pair<String, Any?>) {
        // Sent as thread_poll from the article screen.
        AnalyticsHelper.logEvent("thread_poll") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs.
            putString("screen_name", "Circle_ArticleDetails")
        }
    }

    /**
     * Log a thread reply event.
     */
    override fun logEventThreadReply(vararg otherParams: Pair<String, Any?>) {
        // Sent as thread_reply. Besides screen_name, it is the only method here that adds an
        // entry_position field.
        AnalyticsHelper.logEvent("thread_reply") {
            // For example logEventThreadReply("k" to 1) yields k, screen_name, then
            // entry_position, three parameters in that order.
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put before entry_position.
            putString("screen_name", "Circle_ArticleDetails")
            // The entry position is constant, so every thread_reply event carries this one value
            // whichever entry the caller used, unless a repeated key is resolved in the caller's
            // favour.
            putString("entry_position", "PostDetailQuickLikeBar")
        }
    }

    /**
     * Log a thread reply add emoji event.
     */
    override fun logEventThreadReplyAddEmoji(vararg otherParams: Pair<String, Any?>) {
        // thread_reply_add_emoji, like the other thread_reply_* input events below, adds no fixed
        // parameters.
        AnalyticsHelper.logEvent("thread_reply_add_emoji") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a thread reply add pic event.
     */
    override fun logEventThreadReplyAddPic(vararg otherParams: Pair<String, Any?>) {
        // Sent as thread_reply_add_pic. It pairs with thread_reply_delete_pic.
        AnalyticsHelper.logEvent("thread_reply_add_pic") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a thread reply delete pic event.
     */
    override fun logEventThreadReplyDeletePic(vararg otherParams: Pair<String, Any?>) {
        // Sent as thread_reply_delete_pic.
        AnalyticsHelper.logEvent("thread_reply_delete_pic") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a thread reply hyper link event.
     */
    override fun logEventThreadReplyHyperLink(vararg otherParams: Pair<String, Any?>) {
        // Sent as thread_reply_hyperlink.
        AnalyticsHelper.logEvent("thread_reply_hyperlink") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a thread reply mention event.
     */
    override fun logEventThreadReplyMention(vararg otherParams: Pair<String, Any?>) {
        // Sent as thread_reply_mention.
        AnalyticsHelper.logEvent("thread_reply_mention") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a thread reply module event.
     */
    override fun logEventThreadReplyModule(vararg otherParams: Pair<String, Any?>) {
        // Sent as thread_reply_module, which carries a screen_name, unlike the input events above.
        AnalyticsHelper.logEvent("thread_reply_module") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs.
            putString("screen_name", "Circle_ArticleDetails")
        }
    }

    /**
     * Log a thread reply send event.
     */
    override fun logEventThreadReplySend(vararg otherParams: Pair<String, Any?>) {
        // Sent as thread_reply_send with only the caller's pairs. The success event below adds a
        // screen_name.
        AnalyticsHelper.logEvent("thread_reply_send") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a thread reply sort event.
     */
    override fun logEventThreadReplySort(vararg otherParams: Pair<String, Any?>) {
        // Sent as thread_reply_sort, whose screen_name differs from that of its sort-option
        // counterpart.
        AnalyticsHelper.logEvent("thread_reply_sort") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Post_PostDetails here, while thread_reply_sort_option uses Circle_ArticleDetails, so
            // the two sort events group under different screens.
            putString("screen_name", "Post_PostDetails")
        }
    }

    /**
     * Log a thread reply sort option event.
     */
    override fun logEventThreadReplySortOption(vararg otherParams: Pair<String, Any?>) {
        // Sent as thread_reply_sort_option.
        AnalyticsHelper.logEvent("thread_reply_sort_option") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs.
            putString("screen_name", "Circle_ArticleDetails")
        }
    }

    /**
     * Log a thread reply success event.
     */
    override fun logEventThreadReplySuccess(vararg otherParams: Pair<String, Any?>) {
        // Sent as thread_reply_success from the article screen.
        AnalyticsHelper.logEvent("thread_reply_success") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs.
            putString("screen_name", "Circle_ArticleDetails")
        }
    }

    /**
     * Log a thread report event.
     */
    override fun logEventThreadReport(vararg otherParams: Pair<String, Any?>) {
        // Sent as thread_report. Unlike post_report, all three thread report steps share one
        // screen_name.
        AnalyticsHelper.logEvent("thread_report") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs.
            putString("screen_name", "Circle_ArticleDetails")
        }
    }

    /**
     * Log a thread report reason event.
     */
    override fun logEventThreadReportReason(vararg otherParams: Pair<String, Any?>) {
        // Sent as thread_report_reason.
        AnalyticsHelper.logEvent("thread_report_reason") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Same screen_name as thread_report and thread_report_submit.
            putString("screen_name", "Circle_ArticleDetails")
        }
    }

    /**
     * Log a thread report submit event.
     */
    override fun logEventThreadReportSubmit(vararg otherParams: Pair<String, Any?>) {
        // Sent as thread_report_submit.
        AnalyticsHelper.logEvent("thread_report_submit") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs.
            putString("screen_name", "Circle_ArticleDetails")
        }
    }

    /**
     * Log a thread share entry event.
     */
    override fun logEventThreadShareEntry(vararg otherParams: Pair<String, Any?>) {
        // Sent as thread_share_entry, which differs from both the share and share_entry events.
        AnalyticsHelper.logEvent("thread_share_entry") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs.
            putString("screen_name", "Circle_ArticleDetails")
        }
    }

    /**
     * Log a thread thumbs up event.
     */
    override fun logEventThreadThumbsUp(vararg otherParams: Pair<String, Any?>) {
        // thread_thumbs_up adds no fixed parameters.
        AnalyticsHelper.logEvent("thread_thumbs_up") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a thread video play event.
     */
    override fun logEventThreadVideoPlay(vararg otherParams: Pair<String, Any?>) {
        // Sent as thread_video_play from the article screen.
        AnalyticsHelper.logEvent("thread_video_play") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs.
            putString("screen_name", "Circle_ArticleDetails")
        }
    }

    /**
     * Log a thread view event.
     */
    override fun logEventThreadView(vararg otherParams: Pair<String, Any?>) {
        // Sent as thread_view, which carries a fixed screen_name like circle_view does.
        AnalyticsHelper.logEvent("thread_view") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs.
            putString("screen_name", "Circle_ArticleDetails")
        }
    }

    /**
     * Log an unmark thread event.
     */
    override fun logEventUnMarkThread(vararg otherParams: Pair<String, Any?>) {
        // Sent as unmark_thread, the counterpart of mark_thread.
        AnalyticsHelper.logEvent("unmark_thread") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Same screen_name as mark_thread.
            putString("screen_name", "Circle_ArticleDetails")
        }
    }

    /**
     * Log an unfold watermark frame click event.
     */
    override fun logEventUnfoldWatermarkFrameClick(vararg otherParams: Pair<String, Any?>) {
        // Sent under the literal name unfold_watemark_frame, which pairs with fold_watemark_frame.
        AnalyticsHelper.logEvent("unfold_watemark_frame") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs.
            putString("screen_name", "Wallpaper_Design")
        }
    }

    /**
     * Log an unfollow event.
     */
    override fun logEventUnfollow(vararg otherParams: Pair<String, Any?>) {
        // unfollow adds no fixed parameters.
        AnalyticsHelper.logEvent("unfollow") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log an update app event.
     */
    override fun logEventUpdateApp(vararg otherParams: Pair<String, Any?>) {
        // Sent as update_app from the profile screen.
        AnalyticsHelper.logEvent("update_app") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Same screen_name as check_updates.
            putString("screen_name", "Profile_ProfileDetails")
        }
    }

    /**
     * Log a user homepage entry event.
     */
    override fun logEventUserHomepageEntry(vararg otherParams: Pair<String, Any?>) {
        // user_homepage_entry adds nothing fixed.
        AnalyticsHelper.logEvent("user_homepage_entry") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a user settings choose click event.
     */
    override fun logEventUserSettingsChooseClick(vararg otherParams: Pair<String, Any?>) {
        // Sent as user_settings_choose with its own screen value.
        AnalyticsHelper.logEvent("user_settings_choose") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // MessageManagement appears only here in this class.
            putString("screen_name", "MessageManagement")
        }
    }

    /**
     * Log a user settings entry click event.
     */
    override fun logEventUserSettingsEntryClick(vararg otherParams: Pair<String, Any?>) {
        // Sent as user_settings_entry.
        AnalyticsHelper.logEvent("user_settings_entry") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Settings appears only here as a screen_name value.
            putString("screen_name", "Settings")
        }
    }

    /**
     * Log a view all circles event.
     */
    override fun logEventViewAllCircles(vararg otherParams: Pair<String, Any?>) {
        // Sent as view_all_circles from the discover screen.
        AnalyticsHelper.logEvent("view_all_circles") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Same screen_name as select_circle_category.
            putString("screen_name", "Discover_DiscoverDetails")
        }
    }

    /**
     * Log a view all topics event.
     */
    override fun logEventViewAllTopics(vararg otherParams: Pair<String, Any?>) {
        // view_all_topics adds no fixed parameters.
        AnalyticsHelper.logEvent("view_all_topics") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a view my circles event.
     */
    override fun logEventViewMyCircles(vararg otherParams: Pair<String, Any?>) {
        // The method name mentions viewing my circles, but the name sent is
        // my_joined_circle_entry.
        AnalyticsHelper.logEvent("my_joined_circle_entry") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Same screen_name as circle_impression and create_circle_entry.
            putString("screen_name", "Homepage_MyCircleDetails")
        }
    }

    /**
     * Log a view my medals event.
     */
    override fun logEventViewMyMedals(vararg otherParams: Pair<String, Any?>) {
        // view_my_medals adds no fixed parameters.
        AnalyticsHelper.logEvent("view_my_medals") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
        }
    }

    /**
     * Log a view settings event.
     */
    override fun logEventViewSettings(vararg otherParams: Pair<String, Any?>) {
        // Sent as view_settings, which carries a screen_name and an action label.
        AnalyticsHelper.logEvent("view_settings") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put before the action, so the order is caller pairs, screen_name, then action.
            putString("screen_name", "Profile_ProfileDetails")
            // Constant action text, so every view_settings event carries this value.
            putString("action", "click settings entry")
        }
    }

    /**
     * Log a wallpaper add pic click event.
     */
    override fun logEventWallpaperAddPicClick(vararg otherParams: Pair<String, Any?>) {
        // Sent as wallpaper_add_pic. Its screen value differs from the Wallpaper_* ones used by
        // the other wallpaper events.
        AnalyticsHelper.logEvent("wallpaper_add_pic") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Gallery_Activity appears only here in this class.
            putString("screen_name", "Gallery_Activity")
        }
    }

    /**
     * Log a wallpaper banner impression click event.
     */
    override fun logEventWallpaperBannerImpressionClick(vararg otherParams: Pair<String, Any?>) {
        // The method name ends in Click, but the name sent is wallpaper_banner_impression, so
        // reports find it as an impression.
        AnalyticsHelper.logEvent("wallpaper_banner_impression") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Wallpaper_Home is shared with wallpaper_making.
            putString("screen_name", "Wallpaper_Home")
        }
    }

    /**
     * Log a wallpaper making click event.
     */
    override fun logEventWallpaperMakingClick(vararg otherParams: Pair<String, Any?>) {
        // Sent as wallpaper_making from the wallpaper home screen. Its submit step uses the design
        // screen.
        AnalyticsHelper.logEvent("wallpaper_making") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs.
            putString("screen_name", "Wallpaper_Home")
        }
    }

    /**
     * Log a wallpaper making submit click event.
     */
    override fun logEventWallpaperMakingSubmitClick(vararg otherParams: Pair<String, Any?>) {
        // Sent as wallpaper_making_submit.
        AnalyticsHelper.logEvent("wallpaper_making_submit") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Wallpaper_Design here, while wallpaper_making uses Wallpaper_Home.
            putString("screen_name", "Wallpaper_Design")
        }
    }

    /**
     * Log a wallpaper save poster click event.
     */
    override fun logEventWallpaperSavePosterClick(vararg otherParams: Pair<String, Any?>) {
        // The method name mentions a wallpaper poster, but the name sent is save_poster, with no
        // wallpaper prefix.
        AnalyticsHelper.logEvent("save_poster") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Same Wallpaper_Result screen as set_as_wallpaper.
            putString("screen_name", "Wallpaper_Result")
        }
    }

    /**
     * Log a wallpaper share entry click event.
     */
    override fun logEventWallpaperShareEntryClick(vararg otherParams: Pair<String, Any?>) {
        // The name sent is share_entry, which is distinct from the bare share event used by
        // logEventShareClick.
        AnalyticsHelper.logEvent("share_entry") {
            otherParams.forEach { param ->
                putAny(param.first, param.second)
            }
            // Put after the caller's pairs, like every fixed screen_name in this class.
            putString("screen_name", "Wallpaper_Result")
        }
    }
}
