/*
 * Shows per-category push notification switches and keeps them in step with user settings held by
 * a presenter. onCreatePreferences binds the switches and a shortcut to the system notification
 * screen. onViewCreated starts observing, shows a loading dialog and requests a refresh, and each
 * settings update hides the dialog and rewrites the switch states. A user toggle goes to openPush,
 * whose one-shot result either updates the cached settings, logs an analytics event and broadcasts
 * the state, or reverts the switch on failure. onResume enables the switches only while the app
 * may post notifications.
 */
package com.dalreren.perftest

import com.dalreren.perftest.UiState2 as UiState
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.preference.Preference
import com.garberex.appcompat.preference.COUISwitchPreference
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.entity.UserSettings
import androidx.core.app.NotificationManagerCompat
import com.oplus.community.profile.ui.fragment.OrbitPreferenceFragment
import com.oplus.community.common.utils.showRequestError
import com.oplus.community.common.utils.showToast
import com.oplus.community.profile.R.xml
import com.oplus.community.resources.R

class NotificationSettingsFragment : OrbitPreferenceFragment() {
    /**
     * Source of the settings state (userSettings), of toggle requests (openPush) and of their
     * results (pushSwitchLiveData).
     */
    private val viewModel: AttachmentPresenter = AccountManager2.presenter()

    /**
     * The switch fields stay null until onCreatePreferences runs, or if a key is missing from the
     * XML; every use goes through safe calls.
     */
    private var tagPushSwitch: COUISwitchPreference? = null
    private var commentPushSwitch: COUISwitchPreference? = null
    private var replyPushSwitch: COUISwitchPreference? = null
    private var followerPushSwitch: COUISwitchPreference? = null
    private var likeThreadPushSwitch: COUISwitchPreference? = null
    private var privateChatPushSwitch: COUISwitchPreference? = null
    private var systemNotificationPref: Preference? = null
    /**
     * Holds the last shown loading dialog so that a second show request does not add another while
     * one is visible.
     */
    private var loadingDialog: LoadingDialogFragment? = null

    private fun showLoading(show: Boolean) {
        if (show) {
            // The check is also true for a null field or for a fragment whose dialog has not been
            // created.
            if (loadingDialog?.dialog?.isShowing != true) {
                loadingDialog = LoadingDialogFragment().also { f ->
                    f.show(childFragmentManager, "loading")
                }
            }
        } else {
            // Dismissing leaves the field set; the next show request only checks whether its
            // dialog is still showing.
            loadingDialog?.dismiss()
        }
    }

    /**
     * Reads the current userSettings value instead of taking an argument, so it works both from
     * onCreatePreferences and from the observer.
     */
    private fun updateSwitches() {
        // A null value, with no settings loaded yet, and any other state fall to the empty branch.
        when (val uiState = viewModel.userSettings.value) {
            is UiState.NoNetwork -> {
                requireContext().showToast(R.string.no_network)
            }

            is UiState.Error -> {
                uiState.showRequestError(null)
            }

            is UiState.Success -> {
                // Detaching the listener around each isChecked assignment keeps the restored value
                // from being treated as a user toggle and sent to openPush; the same three steps
                // repeat for every switch.
                tagPushSwitch?.setOnPreferenceChangeListener(null)
                tagPushSwitch?.isChecked = uiState.data.newTagsPush
                tagPushSwitch?.onPreferenceChangeListener = pushChangeListener

                commentPushSwitch?.setOnPreferenceChangeListener(null)
                commentPushSwitch?.isChecked = uiState.data.newCommentsPush
                commentPushSwitch?.onPreferenceChangeListener = pushChangeListener

                replyPushSwitch?.setOnPreferenceChangeListener(null)
                replyPushSwitch?.isChecked = uiState.data.newRepliesPush
                replyPushSwitch?.onPreferenceChangeListener = pushChangeListener

                followerPushSwitch?.setOnPreferenceChangeListener(null)
                followerPushSwitch?.isChecked = uiState.data.newFollowersPush
                followerPushSwitch?.onPreferenceChangeListener = pushChangeListener

                likeThreadPushSwitch?.setOnPreferenceChangeListener(null)
                likeThreadPushSwitch?.isChecked = uiState.data.newLikeOfThreadPush
                likeThreadPushSwitch?.onPreferenceChangeListener = pushChangeListener

                privateChatPushSwitch?.setOnPreferenceChangeListener(null)
                privateChatPushSwitch?.isChecked = uiState.data.privateChatPush
                privateChatPushSwitch?.onPreferenceChangeListener = pushChangeListener
            }

            else -> {}
        }
    }

    /**
     * Forwards key/value pairs to the analytics method named by the string; the spread keeps each
     * pair a separate argument.
     */
    private fun logSettingEvent(vararg otherParams: Pair<String, Any?>) {
        Analytics.invokeLogMethod(
            "logEventNotificationSetting",
            *otherParams
        )
    }
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(xml.notification_settings_preferences, rootKey)
        // Each switch is found by its localized key string; the result observer matches the same
        // strings, and preference.key is what openPush receives.
        tagPushSwitch = findPreference(getString(R.string.nova_community_settings_key_tag_push))
        commentPushSwitch =
            findPreference(getString(R.string.nova_community_settings_key_comment_push))
        replyPushSwitch = findPreference(getString(R.string.nova_community_settings_key_reply_push))
        followerPushSwitch =
            findPreference(getString(R.string.nova_community_settings_key_follower_push))
        likeThreadPushSwitch =
            findPreference(getString(R.string.nova_community_settings_key_like_thread_push))
        privateChatPushSwitch =
            findPreference(getString(R.string.nova_community_settings_key_private_chat_push))
        // The system-settings entry is found by a literal key, not a resource string.
        val systemNotificationPreference = findPreference<Preference>("systemNotification")
        systemNotificationPref = systemNotificationPreference
        systemNotificationPreference?.setOnPreferenceClickListener {
            try {
                // Both EXTRA_APP_PACKAGE and the app_package/app_uid pair are supplied, so a
                // settings screen that reads either form gets this app.
                val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("app_package", context?.packageName)
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context?.packageName)
                intent.putExtra("app_uid", context?.applicationInfo?.uid)
                startActivity(intent)
            } catch (e: Exception) {
                // A failed launch, such as no matching activity, is only logged; the click is
                // still reported as handled.
                Logger.d("NotificationSettingsActivity", null, e)
            }
            true
        }
        // If no Success state is loaded yet, the switches keep their inflated values; the
        // userSettings observer applies later data.
        updateSwitches()
    }

    override fun onResume() {
        super.onResume()
        // Checked again on every resume, so coming back from system settings updates the screen:
        // with notifications off the switches are disabled and the shortcut is shown, and with
        // them on, the reverse.
        val areNotificationsEnabled =
            NotificationManagerCompat.from(AccountManager2.getEnvironment().realApplication).areNotificationsEnabled()
        tagPushSwitch?.isEnabled = areNotificationsEnabled
        commentPushSwitch?.isEnabled = areNotificationsEnabled
        replyPushSwitch?.isEnabled = areNotificationsEnabled
        followerPushSwitch?.isEnabled = areNotificationsEnabled
        likeThreadPushSwitch?.isEnabled = areNotificationsEnabled
        privateChatPushSwitch?.isEnabled = areNotificationsEnabled
        systemNotificationPref?.isVisible = !areNotificationsEnabled
    }

    /**
     * Only Boolean values reach openPush; returning true lets the switch keep its new state while
     * the request runs, and a failure is reverted in the result observer.
     */
    private val pushChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
        when (newValue) {
            is Boolean -> viewModel.openPush(preference.key, newValue)
        }
        true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // consume() gives the (key, value) pair only once, so when LiveData delivers the last
        // result again to a new observer it is skipped.
        viewModel.pushSwitchLiveData.observe(viewLifecycleOwner) {
            it.consume()?.let { result ->
                val switch = findPreference<COUISwitchPreference>(result.first)
                // A Boolean is the confirmed new value; an Exception means the request failed.
                when (val value = result.second) {
                    is Boolean -> {
                        if (switch != null) {
                            val state = viewModel.userSettings.value
                            // The cached state is changed in place, so the value is stored only in
                            // a Success state; the event is still posted for any non-null state,
                            // even when the key matches no branch.
                            if (state != null) {
                                when (result.first) {
                                    getString(R.string.nova_community_settings_key_tag_push) -> {
                                        (state as? UiState.Success)?.data?.newTagsPush = value
                                        // For example, turning the tag switch on logs type
                                        // TagPushSwitch with action "TagPushSwitch on".
                                        logSettingEvent(
                                            "type" to "TagPushSwitch",
                                            "action" to ("TagPushSwitch " + (if(value) "on" else "off"))
                                        )
                                    }
                                    getString(R.string.nova_community_settings_key_comment_push) -> {
                                        (state as? UiState.Success)?.data?.newCommentsPush = value
                                        logSettingEvent(
                                            "type" to "CommentPushSwitch",
                                            "action" to ("CommentPushSwitch " + (if(value) "on" else "off"))
                                        )
                                    }
                                    getString(R.string.nova_community_settings_key_reply_push) -> {
                                        (state as? UiState.Success)?.data?.newRepliesPush = value
                                        logSettingEvent(
                                            "type" to "ReplyPushSwitch",
                                            "action" to ("ReplyPushSwitch " + (if(value) "on" else "off"))
                                        )
                                    }
                                    getString(R.string.nova_community_settings_key_follower_push) -> {
                                        (state as? UiState.Success)?.data?.newFollowersPush = value
                                        logSettingEvent(
                                            "type" to "FollowerPushSwitch",
                                            "action" to ("FollowerPushSwitch " + (if(value) "on" else "off"))
                                        )
                                    }
                                    getString(R.string.nova_community_settings_key_like_thread_push) -> {
                                        (state as? UiState.Success)?.data?.newLikeOfThreadPush = value
                                        logSettingEvent(
                                            "type" to "LikeThreadPushSwitch",
                                            "action" to ("LikeThreadPushSwitch " + (if(value) "on" else "off"))
                                        )
                                    }
                                    getString(R.string.nova_community_settings_key_private_chat_push) -> {
                                        (state as? UiState.Success)?.data?.privateChatPush = value
                                        logSettingEvent(
                                            "type" to "PrivateChatPushSwitch",
                                            "action" to ("PrivateChatPushSwitch " + (if(value) "on" else "off"))
                                        )
                                    }
                                }
                                // Posts the same state object to subscribers of
                                // event_settings_changed.
                                LiveDataBus.getLiveEvent<UiState<UserSettings>>("event_settings_changed").post(
                                    state
                                )
                            }
                        }
                    }

                    is Exception -> {
                        if (switch != null) {
                            // The switch already shows the rejected choice, so inverting its
                            // current value restores the previous one without sending a new
                            // request.
                            val isChecked = switch.isChecked
                            // Revert the switch with the change listener detached
                            switch.setOnPreferenceChangeListener(null)
                            switch.isChecked = !isChecked
                            switch.onPreferenceChangeListener = pushChangeListener
                        }
                        // The exception is logged even when no switch matches the key.
                        AppLogger.logException(value)
                    }
                }
            }
        }
        // Every settings emission, errors included, hides the loading dialog before updateSwitches
        // applies or reports it.
        viewModel.userSettings.observe(viewLifecycleOwner) {
            showLoading(false)
            updateSwitches()
        }
        // Loading is shown after both observers are registered; the refreshed settings dismiss it
        // through the userSettings observer.
        showLoading(true)
        viewModel.refreshUserSettings()
    }
}
