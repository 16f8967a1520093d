/*
 * Shows six push-notification switches backed by userSettings in SettingsViewModel, plus a
 * preference that opens the system notification page for the app. onViewCreated shows a loading
 * dialog and requests the settings. When userSettings emits, the dialog is dismissed and
 * bindSwitchStates copies the values into the switches. A toggle goes through
 * pushPreferenceChangeListener to viewModel.openPush, and its outcome comes back on
 * pushSwitchLiveData. A Boolean outcome updates the cached settings, logs the change and posts
 * them on "event_settings_changed", while an Exception reverses the switch and reports the error.
 */
package com.oplus.community.profile.ui

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.preference.Preference
import com.garberex.appcompat.preference.COUISwitchPreference
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.BaseApp
import com.oplus.community.common.entity.UserSettings
import com.dalreren.perftest.LoadingDialogFragment
import com.oplus.community.common.utils.EventLogger
import com.oplus.community.common.utils.handleException
import com.oplus.community.common.utils.showMessageToast
import com.oplus.community.common.utils.showToast
import com.oplus.community.profile.R.xml
import com.oplus.community.resources.R.string
import com.dalreren.perftest.Logger
import result.LoadResult
import viewmodel.SettingsViewModel

/**
 * This is Notification Settings Fragment
 */
class NotificationSettingsFragment : Hilt_NotificationSettingsFragment() {

    private var tagPushSwitch: COUISwitchPreference? = null

    private var commentPushSwitch: COUISwitchPreference? = null

    private var replyPushSwitch: COUISwitchPreference? = null

    private var followerPushSwitch: COUISwitchPreference? = null

    private var likeThreadPushSwitch: COUISwitchPreference? = null

    private var privateChatPushSwitch: COUISwitchPreference? = null

    private var systemNotificationPreference: Preference? = null

    private var loadingDialog: LoadingDialogFragment? = null

    /**
     * Taken from BaseApp when the fragment is constructed, not from a ViewModel provider, so the
     * fragment does not own this instance.
     */
    private val viewModel: SettingsViewModel = BaseApp.getSettingsViewModel()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(
            xml.notification_settings_preferences,
            rootKey
        )
        // findPreference yields null for a key missing from the XML, which is why every switch is
        // nullable and is only used through ?.
        tagPushSwitch = findPreference(getString(string.nova_community_settings_key_tag_push))
        commentPushSwitch = findPreference(getString(string.nova_community_settings_key_comment_push))
        replyPushSwitch = findPreference(getString(string.nova_community_settings_key_reply_push))
        followerPushSwitch = findPreference(getString(string.nova_community_settings_key_follower_push))
        likeThreadPushSwitch = findPreference(getString(string.nova_community_settings_key_like_thread_push))
        privateChatPushSwitch = findPreference(getString(string.nova_community_settings_key_private_chat_push))
        // Unlike the switches, this key is a literal and must match the key used in
        // notification_settings_preferences.
        systemNotificationPreference = findPreference("systemNotification")

        systemNotificationPreference?.setOnPreferenceClickListener {
            openSystemNotificationSettings(it)
        }
        // Binds whatever userSettings already holds before the fetch in onViewCreated; when the
        // value is null, the else branch leaves the switches untouched.
        bindSwitchStates()
    }

    override fun onResume() {
        super.onResume()
        // Read on every resume, so a change made in the system settings page is picked up on
        // return. Each switch gets the flag through m0, and the system preference gets its
        // negation through B0.
        val enabled = NotificationManagerCompat.from(BaseApp.getAppContext()).areNotificationsEnabled()
        tagPushSwitch?.m0(enabled)
        commentPushSwitch?.m0(enabled)
        replyPushSwitch?.m0(enabled)
        followerPushSwitch?.m0(enabled)
        likeThreadPushSwitch?.m0(enabled)
        privateChatPushSwitch?.m0(enabled)
        systemNotificationPreference?.B0(!enabled)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emission is unwrapped with getContentIfNotHandled and destructured into the
        // preference key and its value; a null content is ignored.
        viewModel.pushSwitchLiveData.observe(viewLifecycleOwner, CallbackObserver { result ->
            result.getContentIfNotHandled()?.let { (key, value) ->
                val pushSwitch = findPreference<COUISwitchPreference>(key)
                if (value is Boolean) {
                    if (pushSwitch == null) {
                        // If the switch is not found, nothing is updated, logged or posted.
                        return@CallbackObserver
                    }
                    // If settings have not loaded yet, the event is dropped before anything is
                    // posted.
                    val userSettings = viewModel.userSettings.value ?: return@CallbackObserver
                    // The key is compared against the same string resources used in
                    // onCreatePreferences. For example, tag_push with true sets tagPush = true and
                    // logs "TagPushSwitch on". If userSettings is not a Success, the cast yields
                    // null and no field changes, but the result is still posted below.
                    when (key) {
                        getString(string.nova_community_settings_key_tag_push) -> {
                            (userSettings as? LoadResult.Success<UserSettings>)?.data?.tagPush = value
                            logNotificationSetting(
                                "type" to "TagPushSwitch",
                                "action" to "TagPushSwitch ${if (value) "on" else "off"}"
                            )
                        }

                        getString(string.nova_community_settings_key_comment_push) -> {
                            (userSettings as? LoadResult.Success<UserSettings>)?.data?.commentPush = value
                            logNotificationSetting(
                                "type" to "CommentPushSwitch",
                                "action" to "CommentPushSwitch ${if (value) "on" else "off"}"
                            )
                        }

                        getString(string.nova_community_settings_key_reply_push) -> {
                            (userSettings as? LoadResult.Success<UserSettings>)?.data?.replyPush = value
                            logNotificationSetting(
                                "type" to "ReplyPushSwitch",
                                "action" to "ReplyPushSwitch ${if (value) "on" else "off"}"
                            )
                        }

                        getString(string.nova_community_settings_key_follower_push) -> {
                            (userSettings as? LoadResult.Success<UserSettings>)?.data?.followerPush = value
                            logNotificationSetting(
                                "type" to "FollowerPushSwitch",
                                "action" to "FollowerPushSwitch ${if (value) "on" else "off"}"
                            )
                        }

                        getString(string.nova_community_settings_key_like_thread_push) -> {
                            (userSettings as? LoadResult.Success<UserSettings>)?.data?.likeThreadPush = value
                            logNotificationSetting(
                                "type" to "LikeThreadPushSwitch",
                                "action" to "LikeThreadPushSwitch ${if (value) "on" else "off"}"
                            )
                        }

                        getString(string.nova_community_settings_key_private_chat_push) -> {
                            (userSettings as? LoadResult.Success<UserSettings>)?.data?.privateChatPush = value
                            logNotificationSetting(
                                "type" to "PrivateChatPushSwitch",
                                "action" to "PrivateChatPushSwitch ${if (value) "on" else "off"}"
                            )
                        }
                    }
                    // The whole LoadResult is posted, not only its data, and this happens even
                    // when the key matched no branch.
                    LiveDataBus.get("event_settings_changed").post(userSettings)
                } else if (value is Exception) {
                    // On failure the switch is handed the inverse of H0 through I0, with the
                    // change listener detached while I0 runs so that no new openPush request is
                    // issued.
                    pushSwitch?.run {
                        val pushSwitchChecked = H0()
                        setOnPreferenceChangeListener(null)
                        I0(!pushSwitchChecked)
                        setOnPreferenceChangeListener(pushPreferenceChangeListener)
                    }
                    handleException(value)
                }
            }
        })
        // Every emission, including Error and Empty, dismisses the dialog and rebinds, so
        // bindSwitchStates decides what to show.
        viewModel.userSettings.observe(viewLifecycleOwner, CallbackObserver { _ ->
            showLoading(false)
            bindSwitchStates()
        })
        // The dialog is shown before the request is made, so the observer above always has a
        // dialog to dismiss.
        showLoading(true)
        viewModel.getUserSettings()
    }

    private fun showLoading(needToShow: Boolean) {
        if (needToShow) {
            // Skips creating a second dialog while the previous one is still showing.
            if (loadingDialog?.dialog?.isShowing == true) return
            LoadingDialogFragment().also {
                loadingDialog = it
                it.show(childFragmentManager, "loading")
            }
        } else {
            // The reference is kept after dismissing; a null dialog makes this a no-op.
            loadingDialog?.dismiss()
        }
    }

    private fun bindSwitchStates() {
        // Error shows the no_network toast, and Empty shows its exception message. Only Success
        // touches the switches.
        when (val result = viewModel.userSettings.value) {
            is LoadResult.Error -> showToast(requireContext(), string.no_network)
            is LoadResult.Empty -> showMessageToast(requireContext(), result.exception.message)
            is LoadResult.Success -> {
                // For each switch the listener is removed, I0 is called with the stored value and
                // the listener is restored, so loading values never triggers openPush.
                tagPushSwitch?.setOnPreferenceChangeListener(null)
                tagPushSwitch?.I0(result.data.tagPush)
                tagPushSwitch?.setOnPreferenceChangeListener(pushPreferenceChangeListener)
                commentPushSwitch?.setOnPreferenceChangeListener(null)
                commentPushSwitch?.I0(result.data.commentPush)
                commentPushSwitch?.setOnPreferenceChangeListener(pushPreferenceChangeListener)
                replyPushSwitch?.setOnPreferenceChangeListener(null)
                replyPushSwitch?.I0(result.data.replyPush)
                replyPushSwitch?.setOnPreferenceChangeListener(pushPreferenceChangeListener)
                followerPushSwitch?.setOnPreferenceChangeListener(null)
                followerPushSwitch?.I0(result.data.followerPush)
                followerPushSwitch?.setOnPreferenceChangeListener(pushPreferenceChangeListener)
                likeThreadPushSwitch?.setOnPreferenceChangeListener(null)
                likeThreadPushSwitch?.I0(result.data.likeThreadPush)
                likeThreadPushSwitch?.setOnPreferenceChangeListener(pushPreferenceChangeListener)
                privateChatPushSwitch?.setOnPreferenceChangeListener(null)
                privateChatPushSwitch?.I0(result.data.privateChatPush)
                privateChatPushSwitch?.setOnPreferenceChangeListener(pushPreferenceChangeListener)
            }
            else -> {
                // do nothing
            }
        }
    }

    private fun logNotificationSetting(vararg otherParams: Pair<String, Any>) {
        // Every call uses the same event name, and the caller's pairs are spread in as extra
        // parameters.
        EventLogger.logEvent("logEventNotificationSetting", *otherParams)
    }

    /**
     * Always returns true, so the click counts as handled even when startActivity throws, for
     * example when no activity can handle the intent; the exception is only logged.
     */
    private fun openSystemNotificationSettings(it: Preference): Boolean {
        try {
            val intent = Intent().apply {
                setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The package name goes under both "app_package" and Settings.EXTRA_APP_PACKAGE,
                // and the uid goes under "app_uid". Each is null when com.therouter.c_2.c()
                // returns null.
                putExtra(
                    "app_package",
                    com.therouter.c_2.c()?.packageName
                )
                putExtra(
                    Settings.EXTRA_APP_PACKAGE,
                    com.therouter.c_2.c()?.packageName
                )
                putExtra(
                    "app_uid",
                    com.therouter.c_2.c()?.applicationInfo?.uid
                )
            }
            startActivity(intent)
        } catch (e: Exception) {
            Logger.error("NotificationSettingsActivity", null, e)
        }
        return true
    }

    /**
     * Always returns true, so the switch flips as soon as it is tapped, before the server answers.
     * A failed request is reversed in the pushSwitchLiveData observer. A value that is not a
     * Boolean is accepted without any request.
     */
    private val pushPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
        if (newValue is Boolean) {
            val key = preference.key
            viewModel.openPush(key, newValue)
        }
        true
    }

}
