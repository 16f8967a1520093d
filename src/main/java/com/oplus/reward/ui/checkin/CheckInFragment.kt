/*
 * Shows a check-in result in a dialog. Creating the dialog inflates the layout, wires the views
 * and observers, then starts the check-in load. The view model's recordLiveData drives the loading
 * view's states. On success it fills the streak count, two horizontal record lists, the tips and a
 * member-center link from checkInInfo. The reminder button turns on check-in reminders, going
 * through a notification-permission flow on Android 13 and later. isBackFromSettings carries that
 * flow across a trip to system settings, and checkInViewModel.checkedIn marks a reminder request
 * the user made from this dialog.
 */
package com.oplus.reward.ui.checkin

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.AppConfigHolder
import com.dalreren.perftest.AccountManager2 as AppRuntime
import com.dalreren.perftest.CheckInExtendsAdapter
import com.dalreren.perftest.CheckInReminderController
import com.dalreren.perftest.DialogCheckInBinding
import com.dalreren.perftest.Logger
import com.dalreren.perftest.RecordDetailsAdapter
import com.dalreren.perftest.UiState2 as UiState
import com.dalreren.perftest.UriParamParser
import com.dalreren.perftest.UserCheckInDto
import com.dalreren.perftest.getCheckInTipsText
import com.dalreren.perftest.shouldShowCheckInTips
import com.dalreren.perftest.shouldShowMemberCenter
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.utils.canPostNotifications
import com.oplus.community.common.utils.showToast
import com.oplus.community.datastore.DataStore
import com.oplus.community.resources.R

class CheckInFragment : Hilt_CheckInFragment() {

    private var checkInRecordsAdapter: RecordDetailsAdapter? = null
    private var checkInExtendsAdapter: CheckInExtendsAdapter? = null
    /**
     * Assigned in onCreateDialog; setReminderVisible reads it and does nothing while it is null.
     */
    private var mBinding: DialogCheckInBinding? = null
    private var checkInReminderHelper: CheckInReminderController? = null

    /**
     * True only between launching the app notification settings and the next onResume; cleared
     * again if the launch throws.
     */
    private var isBackFromSettings = false // notification permission

    private val checkInViewModel by viewModels<CheckInViewModel>()

    override fun onDestroyView() {
        super.onDestroyView()
        // Posted on every view teardown, whether the check-in succeeded or not.
        LiveDataBus.getLiveEvent<Unit>("event_check_in_menu_refresh").post(Unit)
    }

    companion object {
        const val TAG = "CheckInFragment"

        /**
         * Analytics reason used when the response says the user had already checked in today.
         */
        private const val ALREADY_CHECKED_IN = "You've Checked-in!"
    }

    override fun onResume() {
        super.onResume()
        if (isBackFromSettings) {
            // Cleared before the permission check, so a later resume never retries; if
            // notifications are still blocked, nothing is set.
            isBackFromSettings = false
            if (canPostNotifications()) {
                setReminderForCheckIn()
            }
        }
    }

    /**
     * initObserver must run before startCheckIn, because startCheckIn calls refreshUserSettings on
     * checkInReminderHelper, which initObserver creates; otherwise the safe call would skip it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        mBinding = DataBindingUtil.inflate(
            this@CheckInFragment.layoutInflater,
            com.oplus.reward.R.layout.dialog_check_in,
            null,
            false
        )

        val alertDialogBuilder = COUIAlertDialogBuilder(
            this@CheckInFragment.requireActivity(),
            R.style.BlurDialogTheme
        )

        alertDialogBuilder.setCancelable(true)
        alertDialogBuilder.setView(mBinding!!.root)
        mBinding?.let { binding ->
            initView(binding)
            initObserver(binding)
            startCheckIn()
        }
        return alertDialogBuilder.create()
    }

    private fun initView(binding: DialogCheckInBinding) {
        // The extends flag shows only when both config checks are false.
        binding.ivCheckInFlagExtends.isVisible =
            (!AppConfigHolder.isCheckInExtendsOff() && !AppConfigHolder.isCheckInExtendsHidden())
        /*populate adapters*/
        checkInRecordsAdapter = RecordDetailsAdapter()
        binding.rvCheckInRecords.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // With no item animator, setRecords updates appear without change animations.
        binding.rvCheckInRecords.itemAnimator = null
        binding.rvCheckInRecords.adapter = checkInRecordsAdapter
        checkInExtendsAdapter = CheckInExtendsAdapter()
        binding.rvCheckInExtends.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.rvCheckInExtends.itemAnimator = null
        binding.rvCheckInExtends.adapter = checkInExtendsAdapter
        binding.checkInReminder.setOnClickListener {
            if (canPostNotifications()) {
                setReminderForCheckIn()
            } else {
                // Below Android 13 there is no runtime POST_NOTIFICATIONS permission, so the
                // reminder is set even though canPostNotifications returned false.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    setReminderForCheckIn()
                } else {
                    requireActivity().run {
                        // A rationale is due after an earlier denial, so the in-app permissions
                        // page is opened.
                        if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                            gotoCheckInPermissionsPage()
                        } else {
                            // Preference keyed by the permission name, defaulting to false. When
                            // it is true the system notification settings open; otherwise the
                            // permissions page opens.
                            val firstRequest =
                                DataStore.getPreference(Manifest.permission.POST_NOTIFICATIONS, false)
                            if (firstRequest) {
                                gotNotificationSettings()
                            } else {
                                gotoCheckInPermissionsPage()
                            }
                        }
                    }
                }
            }
        }
        // Tapping the loading area dismisses the dialog.
        binding.loadingView.setOnClickListener { dismiss() }
        // content panels consume clicks so they don't dismiss the dialog
        binding.checkInPanel.setOnClickListener { }
        binding.checkInCard.setOnClickListener { }
        binding.checkInClose.setOnClickListener { dismiss() }
        // Retry also refreshes the reminder settings, since it reruns the whole startCheckIn.
        binding.loadingView.setErrorRetry { startCheckIn() }
    }

    /**
     * onDisplayCheckInReminder hides the reminder button when reminders are on. onReminderCheckIn
     * acts only after setReminderForCheckIn set checkedIn, and resets it so the toast appears once
     * per request.
     */
    private fun initObserver(binding: DialogCheckInBinding) {
        /*set check in reminder switch init data*/
        checkInReminderHelper = CheckInReminderController(onDisplayCheckInReminder = {
            setReminderVisible(it)
        }, onReminderCheckIn = { isEnable ->
            if (checkInViewModel.checkedIn) {
                checkInViewModel.checkedIn = false
                if (isEnable) {
                    setReminderVisible(true)
                    showToast(requireActivity(), R.string.nova_community_check_in_remind_turn_on_tips)
                }
            }
        }).also { it.observe(this@CheckInFragment) }
        // The loading view uses state 2 while loading, state 0 for errors and no network (which
        // brings the retry), and state 4 after success.
        checkInViewModel.recordLiveData.observe(this@CheckInFragment) { result ->
            when (result) {
                is UiState.Success -> {
                    handleCheckInResult(binding)
                    binding.loadingView.setState(4)
                    // analytics trigger(signin success)
                    logCheckInEvent(checkInViewModel.checkInInfo)
                }

                is UiState.Loading -> {
                    binding.loadingView.setState(2)
                }

                is UiState.Error -> {
                    binding.loadingView.setState(0)
                    logCheckInEvent(errorMsg = result.exception.message)
                }

                // No network shows the same error state with its retry.
                is UiState.NoNetwork -> {
                    binding.loadingView.setState(0)
                    logCheckInEvent(errorMsg = result.toString())
                }
            }
        }
        // A reminder switched on elsewhere hides the button and shows the same toast as a local
        // request.
        LiveDataBus.getLiveEvent<Unit>("event_check_in_reminder_switch").observe(this@CheckInFragment) {
            setReminderVisible(true)
            showToast(requireActivity(), R.string.nova_community_check_in_remind_turn_on_tips)
        }
    }

    private fun handleCheckInResult(binding: DialogCheckInBinding) {
        val context = binding.root.context
        // Null info counts as 0 days, which also selects the singular label.
        val checkInDays = checkInViewModel.checkInInfo?.continuousDays ?: 0
        binding.tvCheckInDays.text = checkInDays.toString()
        setCheckInDaysLabel(binding, checkInDays)
        checkInRecordsAdapter?.setRecords(checkInViewModel.getRecordDetails(context))
        checkInExtendsAdapter?.setRecords(checkInViewModel.getSummaryItems(context))

        binding.tvCheckInTips.isVisible = checkInViewModel.checkInInfo?.let { shouldShowCheckInTips(it) } ?: false
        binding.tvCheckInTips.text = checkInViewModel.checkInInfo?.let { getCheckInTipsText(it, context) }.toString()
        binding.tvCheckInMemberCenter.isVisible =
            checkInViewModel.checkInInfo?.let { shouldShowMemberCenter(it) } ?: false
        // The listener is replaced on each success; a null or empty buttonLink makes the tap do
        // nothing.
        binding.tvCheckInMemberCenter.setOnClickListener {
            checkInViewModel.checkInInfo?.buttonLink?.let { jumpUrl ->
                if (jumpUrl.isNotEmpty()) {
                    UriParamParser.navigate(context, jumpUrl)
                }
            }
        }
    }

    private fun logCheckInEvent(result: UserCheckInDto? = null, errorMsg: String? = null) {
        // Nothing is logged when the fragment was opened without a screen-name argument.
        val screenName = arguments?.getString("key_screen_name") ?: return
        // Only checked == false counts as success. For example, checked == true logs Fail with
        // ALREADY_CHECKED_IN. A null result with errorMsg "timeout" logs Fail with reason
        // "timeout", and with no message the reason is "none".
        if (result?.checked == false) {
            Analytics.logEvent(
                "logEventCheckIn",
                "screen_name" to screenName,
                "status" to "Success"
            )
        } else {
            Analytics.logEvent(
                "logEventCheckIn",
                "screen_name" to screenName,
                "status" to "Fail",
                "reason" to if (result?.checked == true) {
                    ALREADY_CHECKED_IN
                } else {
                    errorMsg ?: "none"
                }
            )
        }
    }

    private fun setCheckInDaysLabel(binding: DialogCheckInBinding, checkInDays: Int) {
        // 0 or 1 day uses the singular streak string; 2 or more uses the plural.
        val days = if (checkInDays <= 1) {
            requireActivity().getString(R.string.nova_community_check_in_days_streak)
        } else {
            requireActivity().getString(R.string.nova_community_check_in_days_streaks)
        }
        binding.tvCheckInDaysLabel.text = days
    }

    private fun startCheckIn() {
        checkInReminderHelper?.refreshUserSettings()
        // Loading the first page emits the states that the recordLiveData observer renders.
        checkInViewModel.loadFirstPage()
    }

    private fun gotoCheckInPermissionsPage() {
        val context = requireActivity()
        context.startActivity(Intent(context, CheckInPermissionsActivity::class.java))
    }

    private fun gotNotificationSettings() {
        // Set before launching, so the onResume after returning can set the reminder once
        // notifications are allowed.
        isBackFromSettings = true
        try {
            val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The package name is sent under two extra keys along with the app uid.
            intent.putExtra(
                "app_package", AppRuntime.getInstance().realApplication.packageName
            )
            intent.putExtra(
                "android.provider.extra.APP_PACKAGE",
                AppRuntime.getInstance().realApplication.packageName
            )
            intent.putExtra("app_uid", AppRuntime.getInstance().realApplication.applicationInfo?.uid)
            startActivity(intent)
        } catch (e: Exception) {
            Logger.d("NotificationSettingsActivity", null, e)
            // When settings cannot be opened, the failure is only logged and the flag is reset, so
            // onResume stays idle.
            isBackFromSettings = false
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated runs after onCreateDialog, so the dialog window exists here; the
        // transparent background leaves only the layout's own drawing visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun setReminderForCheckIn() {
        // Set before remindCheckIn, so the onReminderCheckIn callback can tell this request came
        // from the user.
        checkInViewModel.checkedIn = true
        checkInReminderHelper?.remindCheckIn()
    }

    private fun setReminderVisible(isTurnOnReminder: Boolean) {
        mBinding?.let {
            // The button stays visible only while the reminder is off.
            it.checkInReminder.isVisible = !isTurnOnReminder
        }
    }
}
