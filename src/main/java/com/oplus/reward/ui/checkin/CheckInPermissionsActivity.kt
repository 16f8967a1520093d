/*
 * Shows the check-in permissions screen and, on Android 13 and above, drives a notification
 * permission flow from view setup to closing. afterInitView builds the requester first, then wires
 * the reminder observer and close button, and only then starts the request through that same
 * requester. A granted notification permission asks the view model for a reminder. A true success
 * result posts a bus event and closes the screen, and each denial also closes it.
 */
package com.oplus.reward.ui.checkin

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.dalreren.perftest.ActivityCheckInPermissionsBinding
import com.dalreren.perftest.PermissionRequester as PermissionRequest
import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.utils.showErrorToast
import com.oplus.community.resources.R.string
import com.oplus.reward.R.layout
import dagger.hilt.android.AndroidEntryPoint

/**
 * Activity displaying check-in permissions information
 * 
 * Handles notification permission requests and reminder functionality for push notifications.
 */
@AndroidEntryPoint
class CheckInPermissionsActivity : Hilt_CheckInPermissionsActivity() {

    private val viewModel: CheckInPermissionsViewModel by viewModels()
    
    /**
     * Stays null below Android 13 or when the binding cast fails. In that case the rationale
     * request does nothing, and the screen stays open until the close button is tapped.
     */
    private var permissionRequest: PermissionRequest? = null
    
    companion object {
        private const val KEY_SHOW_RATIONAL = "key_show_notification_permission_rationale"
        private const val EVENT_CHECK_IN_REMINDER_SWITCH = "event_check_in_reminder_switch"
    }
    
    override fun afterInitView(savedInstanceState: Bundle?) {
        super.afterInitView(savedInstanceState)

        (mBinding as? ActivityCheckInPermissionsBinding)?.let { binding ->
            requestNotificationPermission(binding)
            observeReminder(binding)
            bindCloseButton(binding)
        }

        // Must run after requestNotificationPermission, since it reads the requester that call
        // creates; in the reverse order it would find null and do nothing.
        requestNotificationRationale()
    }
    
    /**
     * Handles the close button click.
     */
    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        finish()
    }
    
    /**
     * Binds the close button click listener.
     */
    private fun bindCloseButton(binding: ActivityCheckInPermissionsBinding) {
        binding.closeButton.setOnClickListener { view -> onCloseClicked(view) }
    }
    
    /**
     * Handles the result of notification rationale request.
     */
    private fun onRationaleResult(isGranted: Boolean) {
        // Only a refusal is handled here. The reminder is triggered solely from
        // onNotificationPermissionResult, never from this callback.
        if (!isGranted) {
            finish()
        }
    }
    
    /**
     * Requests notification permission rationale if needed.
     */
    private fun requestNotificationRationale() {
        permissionRequest?.requestPermission(KEY_SHOW_RATIONAL, true, ::onRationaleResult)
    }
    
    /**
     * Handles the result of notification permission request.
     */
    private fun onNotificationPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            triggerReminder()
        } else {
            finish()
        }
    }
    
    /**
     * Prepares the notification permission request for Android 13+.
     */
    private fun requestNotificationPermission(@Suppress("UNUSED_PARAMETER") binding: ActivityCheckInPermissionsBinding) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // For Android 13 (Tiramisu) and above, request POST_NOTIFICATIONS permission
            if (permissionRequest == null) {
                permissionRequest = PermissionRequest(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS,
                    this.getString(string.nova_community_check_in_request_post_notification_title),
                    this.getString(string.nova_community_check_in_request_post_notification_content),
                    ::onNotificationPermissionResult
                )
            }
        }
    }
    
    /**
     * Triggers the reminder check for check-in.
     */
    private fun triggerReminder() {
        viewModel.triggerReminder()
    }
    
    /**
     * Observes reminder state changes.
     */
    private fun observeReminder(@Suppress("UNUSED_PARAMETER") binding: ActivityCheckInPermissionsBinding) {
        // Loading and other states reach the empty branch. A Success carrying false neither posts
        // nor closes, so the user stays on the screen.
        viewModel.reminderLiveData.observe(this) { state ->
            when (state) {
                is UiState.Success -> if (state.data) {
                    // Posted before finish, so observers of this event learn of the reminder
                    // switch while this screen closes.
                    LiveDataBus.getLiveEvent<Unit>(EVENT_CHECK_IN_REMINDER_SWITCH).post(Unit)
                    finish()
                }
                is UiState.Error -> showErrorToast(state.exception)
                else -> {}
            }
        }
    }
    
    override fun getLayoutId(): Int = layout.activity_check_in_permissions
}
