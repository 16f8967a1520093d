package com.dalreren.perftest

import androidx.lifecycle.LifecycleOwner
import com.oplus.community.common.entity.UserSettings
import com.oplus.community.common.utils.showException

/**
 * Controller class for managing the user's daily check-in reminder functionality.
 *
 * This class provides the ability to handle the UI updates based on the reminder settings,
 * as well as handle actions for reminding the user to check in and canceling that reminder.
 *
 * The class observes the success and error states of the reminder-related LiveData
 * of the [AttachmentPresenter].
 *
 * @property onDisplayCheckInReminder Callback that receives the check-in reminder switch from the user settings.
 * @property onReminderCheckIn Callback invoked when the user updates the check-in reminder setting.
 * @property onCancelReminderCheckIn Callback invoked when the user cancels the check-in reminder.
 *
 * Usage example:
 * ```kotlin
 * CheckInReminderController(
 *     onDisplayCheckInReminder = { isEnabled ->
 *         // Update the toggle state for the check-in button
 *     },
 *     onReminderCheckIn = { isReminder ->
 *         // Handle check-in reminder state update
 *     },
 *     onCancelReminderCheckIn = { isCanceled ->
 *         // Handle cancel check-in reminder state
 *     }
 * ).observe(lifecycleOwner)
 * ```
 */
class CheckInReminderController(
    private val onDisplayCheckInReminder: ((isCheckInButtonToggleStatus: Boolean) -> Unit)? = null,
    private val onReminderCheckIn: ((isReminder: Boolean) -> Unit)? = null,
    private val onCancelReminderCheckIn: ((isCancel: Boolean) -> Unit)? = null,

    ) {

    /**
     * Taken once at construction and shared through AccountManager2, so its LiveData may already
     * hold a value from an earlier screen and deliver it on observe.
     */
    val repository: AttachmentPresenter = AccountManager2.presenter()

    /**
     * Initiates the daily reminder for the user to check in.
     *
     * This method triggers the reminder process which is handled by the [AttachmentPresenter].
     */
    fun remindCheckIn() {
        repository.reminderForCheckIn()
    }

    /**
     * Cancels the daily reminder for the user.
     *
     * This method triggers the cancel process which is handled by the [AttachmentPresenter].
     */
    fun cancelReminder() {
        repository.cancelReminderForCheckIn()
    }

    fun refreshUserSettings() {
        repository.refreshUserSettings()
    }

    /**
     * Observes changes in the reminder states for the check-in process.
     *
     * This method sets up observers for different reminder-related LiveData, such as
     * whether the reminder is set, if the reminder was canceled, and whether the
     * user settings have changed.
     *
     * The [LifecycleOwner] is used to bind the lifecycle of the observers, ensuring
     * that the observers are automatically removed when the lifecycle is destroyed.
     *
     * @param lifecycleOwner The lifecycle owner for managing the lifecycle of the observers.
     */
    fun observe(lifecycleOwner: LifecycleOwner) {
        // Each call adds three new observers; calling observe twice with the same owner runs every
        // handler twice per update.
        repository.userSettings.observe(lifecycleOwner) { resource ->
            handleUserSettings(resource ?: return@observe)
        }
        repository.reminderLiveData.observe(lifecycleOwner) { resource ->
            handleReminder(resource)
        }
        repository.cancelReminderLiveData.observe(lifecycleOwner) { resource ->
            handleCancelReminder(resource)
        }
    }

    private fun handleUserSettings(resource: UiState2<UserSettings>) {
        when (resource) {
            is UiState2.Loading, UiState2.NoNetwork -> {
                // No-op for loading state
            }

            is UiState2.Success -> {
                // Only Success reaches the callback; Loading is ignored and Error shows a message
                // without touching the switch.
                onDisplayCheckInReminder?.invoke(resource.data.signReminderSwitch)
            }

            is UiState2.Error -> {
                val error = resource.exception
                error.showException()
            }
        }
    }

    // Handles the result for setting a reminder.
    private fun handleReminder(resource: UiState2<Boolean>) {
        when (resource) {
            is UiState2.Loading, UiState2.NoNetwork -> {
                // No-op for loading state
            }

            is UiState2.Success -> {
                val result = resource.data
                // The callback gets false as well as true, so callers can react to a reminder the
                // server refused.
                onReminderCheckIn?.invoke(result)

                // Only a confirmed true updates the cached switch; false leaves it as it was.
                if (result) {
                    updateCheckInSwitch(true)
                }
            }

            is UiState2.Error -> {
                val error = resource.exception
                error.showException()
            }
        }
    }

    // Handles the result for canceling a reminder.
    private fun handleCancelReminder(resource: UiState2<Boolean>) {
        when (resource) {
            is UiState2.Loading, UiState2.NoNetwork -> {
                // No-op for loading state
            }

            is UiState2.Success -> {
                val result = resource.data
                // The callback gets the result even when it is false.
                onCancelReminderCheckIn?.invoke(result)

                // Only a confirmed cancel turns the cached switch off.
                if (result) {
                    updateCheckInSwitch(false)
                }
            }

            is UiState2.Error -> {
                val error = resource.exception
                error.showException()
            }
        }
    }

    // Updates the check-in switch state in user settings.
    private fun updateCheckInSwitch(isSwitch: Boolean) {
        // Nothing happens unless settings were already loaded; with Loading, Error or no value,
        // the change is dropped until the next fetch.
        val userSettings = repository.userSettings.value
        if (userSettings is UiState2.Success) {
            // Changes the cached object in place without posting a new value, so observers of
            // userSettings are not notified and keep showing the old switch until
            // refreshUserSettings.
            userSettings.data.signReminderSwitch = isSwitch
        }
    }

}
