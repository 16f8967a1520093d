/*
 * Shows a daily check-in summary and a list of collectable missions, built from a Bundle made by
 * newInstance. readArguments creates the animation scope and reads the check-in data, user info
 * and an optional mission list. initViews binds the views and builds the adapter from that list,
 * so parseArguments must run first. initContent then fills the counters and medal tip and starts
 * the check-in animation. A mission collect runs accomplishTask and then receiveReward; on a
 * positive XP award it removes the row and posts an AddXpEvent.
 */
package net.ixlalor.forums.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.animation.PathInterpolator
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixlalor.community.library.common.CommonScope
import com.ixlalor.community.library.util.LogUtils
import com.yy.mobile.rollingtextview.RollingTextView
import com.yy.mobile.rollingtextview.strategy.Direction
import com.yy.mobile.rollingtextview.strategy.Strategy
import io.galvafen.library.common.UIHelper
import io.galvafen.library.core.event.BusProvider
import io.galvafen.library.core.http.api.HttpResponseListener
import io.galvafen.library.core.http.response.HttpError
import io.galvafen.library.core.http.response.HttpResponse
import io.galvafen.library.util.NetworkUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.ixlalor.forums.R
import net.ixlalor.forums.dto.CheckInData
import net.ixlalor.forums.dto.CheckInfo
import net.ixlalor.forums.dto.Medal
import net.ixlalor.forums.dto.MissionDTO
import net.ixlalor.forums.dto.UserInfoDTO
import net.ixlalor.forums.entity.AddXpEvent
import net.ixlalor.forums.entity.CheckInDay
import net.ixlalor.forums.entity.MissionParams
import net.ixlalor.forums.module.CheckInModule
import net.ixlalor.forums.ui.IMissionParamsCallback
import net.ixlalor.forums.ui.adapter.MissionsAdapter
import net.ixlalor.forums.ui.fragment.base.BaseFragment
import net.ixlalor.forums.ui.widget.CheckInDayView
import net.ixlalor.forums.util.CalendarUtils
import net.ixlalor.forums.util.MissionsHelper
import net.ixlalor.forums.util.ToastHelper
import net.ixlalor.forums.util.logEvent
import net.ixlalor.forums.util.logMissionPhoto
import net.ixlalor.forums.util.logMissionPhotoDone
import net.ixlalor.forums.util.logMissionProfile
import net.ixlalor.forums.util.logMissionProfileDone
import net.ixlalor.forums.util.logMissionReply
import net.ixlalor.forums.util.logMissionSupport
import net.ixlalor.forums.util.logMissionUserName
import net.ixlalor.forums.util.logMissionUserNameDone
import net.ixlalor.forums.widget.content.CustomEditTextDialog
import net.ixlalor.forums.widget.content.MissionItemAnimator
import org.json.JSONObject

class AssignmentFragment : BaseFragment() {
    /**
     * Main-thread coroutine scope for the delayed counter roll and medal dialog; it is created in
     * readArguments and cancelled in p0.
     */
    private lateinit var animScope: CommonScope
    /**
     * Always set by parseArguments, which throws a NullPointerException through !! when the
     * "check_in_data" argument is missing.
     */
    lateinit var checkInData: CheckInData
    private var checkInfo: CheckInfo? = null
    private var checkInDay: CheckInDay? = null
    private var userInfo: UserInfoDTO? = null
    private var timeZone: TimeZone? = null
    /**
     * Replaced as a whole by parseArguments and loadMissionParams, so the adapter only keeps the
     * list it was built with until setMissions is called.
     */
    private var missions: MutableList<MissionDTO> = mutableListOf()
    lateinit var missionsAdapter: MissionsAdapter
    lateinit var missionsRv: RecyclerView

    lateinit var continuousDaysTv: RollingTextView
    lateinit var totalDaysTv: TextView
    lateinit var dayTv: TextView
    lateinit var medalTipsTv: TextView
    lateinit var viewDay: CheckInDayView
    /**
     * Both flags are handed to the adapter and cleared after the matching mission's reward is
     * collected.
     */
    private var canModifyAvatar: Boolean = false
    private var canModifyUserName: Boolean = false
    /**
     * Reset each time the rename dialog opens, so the cursor is moved to the end of the text only
     * once per dialog.
     */
    private var selectionAdjusted: Boolean = false
    private var modifyNameDialog: CustomEditTextDialog? = null
    /**
     * Formats the current date for the day view using the device's default time zone, not the
     * check-in time zone.
     */
    private val dateFormat = SimpleDateFormat("MM/dd", Locale.US)
    /**
     * Filled by CalendarUtils.addDayStartTimes during initContent.
     */
    private val checkInDates = mutableSetOf<Long>()
    private val tag = "AssignmentFragment"

    override fun readArguments() {
        // The scope must exist before initContent, because startAnim launches into it.
        animScope = CommonScope(Job(), Dispatchers.Main)
        parseArguments()
    }

    override fun initContent() {
        // When checkInfo is null this whole block is skipped: no counters, no medal tip and no
        // CheckInDay are set. startAnim then does nothing, but the date label is still written.
        checkInData.checkInfo?.apply {
            this@AssignmentFragment.checkInfo = this
            // Builds the zone from the server's time-zone ID string; TimeZone.getTimeZone falls
            // back to GMT for an ID it does not recognise.
            this@AssignmentFragment.timeZone = TimeZone.getTimeZone(this.timeZone)
            CalendarUtils.addDayStartTimes(checkInData.recordList, checkInDates, this@AssignmentFragment.timeZone)

            val recordList = checkInData.recordList
            if (recordList?.isNotEmpty() == true) {
                CalendarUtils.getDayStartMillis(recordList.last(), this@AssignmentFragment.timeZone)
            }
            LogUtils.logErrorWithTag(tag, "firstCheckIn = $firstCheckIn, lastCheckIn = $lastCheckIn, timeZone = ${this.timeZone}")

            // A true checkIn shows the success toast and logs "check_in"; otherwise the screen
            // only logs a view of the check-in status.
            if (checkIn) {
                logEvent("check_in")
                ToastHelper.showTextToast(requireActivity().applicationContext, getString(R.string.check_in_success_toast), 0)
            } else {
                logEvent("view_check_in_situation")
            }

            // Sets up the rolling counter before the labels, starting it one below the real count
            // so that startAnim can roll it up.
            updateContinuousDays(this)

            dayTv.text = resources.getQuantityText(R.plurals.check_in_day, continuousCount)
            totalDaysTv.text = resources.getQuantityString(R.plurals.check_in_total_days, totalCount, totalCount)
            if (checkInData.nextMedal != null) {
                // Days still needed for the next medal. For example, nextMedal.data 30 and
                // continuousCount 20 give a diff of 10.
                val diff = checkInData.nextMedal!!.data - continuousCount
                // Counts 0 to 13 show a fixed tip. Counts 14 to 29 show the remaining days, or the
                // last-day tip when diff is 1 or less (data 21 and count 20 give diff 1). Counts
                // of 30 or more, and negative counts, use the third message with diff.
                medalTipsTv.text = when (continuousCount) {
                    in 0..13 -> resources.getString(R.string.check_in_next_medal_1)
                    in 14..29 -> {
                        if (diff > 1) {
                            resources.getString(R.string.check_in_next_medal_2, diff)
                        } else {
                            resources.getString(R.string.check_in_next_medal_4)
                        }
                    }
                    else -> resources.getString(R.string.check_in_next_medal_3, diff)
                }
            } else {
                medalTipsTv.text = resources.getString(R.string.check_in_unlocked_all_medals)
            }

            // Builds the day model from the last check-in time in the check-in zone and shares the
            // same object with the day view.
            val day = CheckInDay(lastCheckIn, this@AssignmentFragment.timeZone)
            checkInDay = day
            viewDay.checkInDay = day
        }

        viewDay.dayOfWeek.text = dateFormat.format(Date())
        startAnim()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_assignment
    }

    /**
     * The mission list is built first; setupMissionList only uses rv_missions, not the views bound
     * below.
     */
    override fun initViews() {
        setupMissionList()

        totalDaysTv = requireView().findViewById(R.id.text_total_days)
        dayTv = requireView().findViewById(R.id.text_days)

        continuousDaysTv = requireView().findViewById(R.id.text_continuous_days)
        medalTipsTv = requireView().findViewById(R.id.medal_tips)
        viewDay = requireView().findViewById(R.id.view_day)
    }

    private fun setupMissionList() {
        missionsRv = requireView().findViewById(R.id.rv_missions)
        // The adapter gets the current list and flags, which come either from the arguments or
        // from the defaults when none were passed.
        missionsAdapter = MissionsAdapter(requireContext(), missions, canModifyAvatar, canModifyUserName)
        missionsAdapter.itemClickListener = object : MissionsAdapter.ItemClickListener {
            // Tapping a task opens the screen or dialog that completes it, while tapping collect
            // asks the server for the reward.
            override fun onTaskClick(mission: MissionDTO, position: Int) {
                dispatchMissionAction(mission)
            }

            override fun onCollectClick(mission: MissionDTO, position: Int) {
                requestMission(mission, position)
            }
        }
        missionsRv.layoutManager = LinearLayoutManager(requireContext())
        // Rows animate in over 225 ms and out over 325 ms, so the removal after a collect plays
        // slower than an insertion.
        val defaultItemAnimator = MissionItemAnimator()
        defaultItemAnimator.addDuration = 225
        defaultItemAnimator.removeDuration = 325

        missionsRv.itemAnimator = defaultItemAnimator
        missionsRv.adapter = missionsAdapter
        // Fetches missions only when the arguments carried none or an empty list.
        if (missions.isEmpty()) {
            loadMissionParams()
        }
    }

    /**
     * Runs only when checkInfo is set and checkIn is true. The day view is put in its checked
     * state, and then one coroutine runs both steps in order: the counter rolls after 300 ms, and
     * the medal dialog appears 1200 ms after that, about 1.5 s in total.
     */
    private fun startAnim() {
        checkInfo?.let {
            if (it.checkIn) {
                viewDay.resetToChecked()
                animScope.launch {
                    startRollContinuousDays()
                    checkInData.medal?.let { medal ->
                        startShowMedal(medal)
                    }
                }
            }
        }

    }

    /**
     * The checks run in a fixed order, so a mission with several type flags takes the first
     * matching branch. A mission that matches none of them does nothing.
     */
    private fun dispatchMissionAction(mission: MissionDTO) {
        if (mission.isMissionUserName) {
            logMissionUserName()
            showModifyUserNameDialog()
        } else if (mission.isMissionAvatar || mission.isMissionProfile) {
            if (mission.isMissionAvatar) {
                logMissionPhoto()
            } else if (mission.isMissionProfile) {
                logMissionProfile()
            }
            MissionsHelper.startUserEdit(requireContext(), userInfo)
        } else if (mission.isMissionReply) {
            logMissionReply()
            MissionsHelper.startMainCallback(requireContext(), userInfo)
        } else if (mission.isMissionSupported) {
            logMissionSupport()
            MissionsHelper.startMainForums(requireContext(), -1, userInfo)
        }
    }

    /**
     * Builds the rename dialog with no-op button handlers, shows it, and then replaces the save
     * button's click listener. The save listener checks the network before passing on the entered
     * text.
     */
    private fun showModifyUserNameDialog() {
        selectionAdjusted = false
        val dialog = CustomEditTextDialog(requireContext())
        modifyNameDialog = dialog
        modifyNameDialog?.setTitle(R.string.modify_user_name_title)
        modifyNameDialog?.setButton(DialogInterface.BUTTON_NEGATIVE, requireContext().getString(R.string.modify_user_name_cancle)) { _, _ -> }
        modifyNameDialog?.setButton(DialogInterface.BUTTON_POSITIVE, requireContext().getString(R.string.modify_user_name_save)) { _, _ -> }
        // If the activity is finishing or destroyed, the dialog is built and stored but never
        // shown.
        if (requireActivity().isFinishing) {
            return
        }
        if (requireActivity().isDestroyed) {
            return
        }
        modifyNameDialog?.show()
        val hint = requireContext().getString(R.string.account_sdk_user_name_rule)
        setDialogHint(true, hint, modifyNameDialog!!)
        val btn = modifyNameDialog?.getButton(DialogInterface.BUTTON_POSITIVE)
        btn?.setOnClickListener {
            modifyNameDialog?.text?.let {
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    onUserNameChanged(it)
                } else {
                    UIHelper.showToast(context, R.string.toast_no_network)
                }
            }
        }
        // After every edit, this refreshes the save button, restores the rule hint when the field
        // is empty, and moves the cursor once.
        modifyNameDialog?.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val length = s?.length
                updateConfirmButton(length, s, btn)
                checkNameRule(length)
                adjustSelection(length, modifyNameDialog!!)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        // Setting the current name fires afterTextChanged right away. Because the text equals the
        // stored name, save stays disabled and the cursor jumps to the end.
        modifyNameDialog?.editText?.setText(MissionsHelper.getUserName(userInfo))
        modifyNameDialog?.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(requireContext().getColor(R.color.text_color_task_normal))
        disableButton(btn)
    }

    /**
     * Runs only on empty or null text, and rewrites the hint only when it differs from the
     * name-rule string.
     */
    private fun checkNameRule(length: Int?) {
        if (length == null || length == 0) {
            val hint = requireContext().getString(R.string.account_sdk_user_name_rule)
            if (hint != modifyNameDialog?.hint) {
                val hint = requireContext().getString(R.string.account_sdk_user_name_rule)
                setDialogHint(true, hint, modifyNameDialog!!)
            }
        }
    }

    /**
     * The flag only chooses the colour resource: the hint colour when true, the normal task text
     * colour when false.
     */
    private fun setDialogHint(useHintColor: Boolean, s: String?, dialog: CustomEditTextDialog) {
        if (useHintColor) {
            dialog.hintColor = R.color.text_color_hint
        } else {
            dialog.hintColor = R.color.text_color_task_normal
        }
        dialog.hint = s
    }

    /**
     * Acts on the first non-empty text after the dialog opens. For example, the name "alex" with
     * the cursor at 0 gets its cursor moved to 4. Later edits keep the user's cursor.
     */
    private fun adjustSelection(length: Int?, dialog: CustomEditTextDialog) {
        length?.let {
            if (!selectionAdjusted && length > 0) {
                selectionAdjusted = true
                val selection = dialog.editText?.selectionStart
                if (selection != null && selection < length) {
                    dialog.editText?.setSelection(length)
                }
            }
        }
    }

    private fun onUserNameChanged(newValue: String) {
    }

    /**
     * Save is enabled only for non-empty text that differs from the stored name. Keeping "alex" or
     * clearing the field leaves it disabled, while "alex2" enables it.
     */
    private fun updateConfirmButton(length: Int?, s: Editable?, btn: Button?) {
        disableButton(btn)
        if (length != null && length > 0) {
            if (MissionsHelper.getUserName(userInfo) != s?.toString()) {
                enableButton(btn)
            } else {
                disableButton(btn)
            }
        }
    }

    private fun disableButton(btn: Button?) {
        btn?.setTextColor(requireContext().getColor(R.color.text_color_disable_default))
        btn?.isEnabled = false
    }

    private fun enableButton(btn: Button?) {
        btn?.setTextColor(requireContext().getColor(R.color.text_color_task_normal))
        btn?.isEnabled = true
    }

    /**
     * Hides any loading indicator first. The callback replaces the list and both flags, then
     * pushes them to the adapter together.
     */
    private fun loadMissionParams() {
        UIHelper.hideLoading()

        MissionsHelper.loadMissionList(requireActivity(), object : IMissionParamsCallback {
            override fun onMissionParams(missionParams: MissionParams) {
                missions = missionParams.missionList
                canModifyAvatar = missionParams.isCanModifyAvatar
                canModifyUserName = missionParams.isCanModifyUserName
                missionsAdapter.setMissions(missions, canModifyAvatar, canModifyUserName)
            }
        })
    }

    /**
     * Only username, avatar and profile missions can be collected here; collect taps on other
     * types are ignored. With no network, a toast is shown and no request is sent.
     */
    private fun requestMission(mission: MissionDTO, position: Int) {
        if (mission.isMissionUserName || mission.isMissionAvatar || mission.isMissionProfile) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                requestMissionTask(mission, position)
            } else {
                UIHelper.showToast(context, R.string.toast_no_network)
            }
        }
    }

    private fun requestMissionTask(mission: MissionDTO, position: Int) {
        UIHelper.showLoading(activity, R.string.wait_task_doing, 0, 0)
        // Reports the task done and collects the reward only when "result" is true or equals
        // "task_finished". The loading indicator stays up into collectMission, which is why
        // needLoad is false there.
        CheckInModule.accomplishTask("1", mission.taskCode, object : HttpResponseListener() {
            override fun onSuccess(response: HttpResponse?) {
                // A string "task_finished" makes getBoolean throw, which is caught and gives
                // false, so parseTaskFinished decides that case.
                if (!(parseResultBoolean(response) || parseTaskFinished(response))) {
                    UIHelper.hideLoading()
                    UIHelper.showToast(context, MissionsHelper.parseFirstError(response?.body))
                } else {
                    collectMission(mission.taskCode, mission, position, false)
                }
            }

            // Given an HttpError, hides the loading indicator and shows the first error parsed
            // from the error body.
            override fun b(error: HttpError?) {
                super.b(error)
                UIHelper.hideLoading()
                val errMsg = MissionsHelper.parseFirstError(error?.body)
                UIHelper.showToast(context, errMsg)
            }
        })
    }

    /**
     * The loading indicator is shown only when needLoad is true. Its error handler only hides the
     * loading indicator, with no toast.
     */
    private fun collectMission(taskCode: String?, mission: MissionDTO, position: Int, needLoad: Boolean) {
        if (needLoad) {
            UIHelper.showLoading(activity, R.string.wait_task_doing, 0, 0)
        }
        CheckInModule.receiveReward(taskCode, object : HttpResponseListener() {
            override fun b(error: HttpError?) {
                super.b(error)
                UIHelper.hideLoading()
            }

            override fun onSuccess(response: HttpResponse?) {
                UIHelper.hideLoading()
                val awardXp = parseAwardXpFee(response)
                // A zero award, including an unreadable body, is treated as a failed collect and
                // the mission stays in the list.
                if (awardXp > 0) {
                    when {
                        mission.isMissionUserName -> {
                            logMissionUserNameDone()
                            // Clearing the flag before removeMission lets the adapter redraw with
                            // the updated state.
                            canModifyUserName = false
                        }
                        mission.isMissionAvatar -> {
                            logMissionPhotoDone()
                            canModifyAvatar = false
                        }
                        mission.isMissionProfile -> logMissionProfileDone()
                    }
                    BusProvider.getInstance().post(AddXpEvent(awardXp))
                    missionsAdapter.removeMission(mission, position, canModifyAvatar, canModifyUserName)
                    context?.let { UIHelper.showToast(it, it.getString(R.string.tips_new_mission_collect_success, awardXp)) }
                } else {
                    UIHelper.showToast(context, R.string.tips_new_mission_collect_fail)
                }
            }
        })
    }

    /**
     * Returns 0 when the body is null, is not JSON, or lacks an integer "taskAwardXpFee".
     */
    private fun parseAwardXpFee(response: HttpResponse?): Int {
        var result = 0
        val resultJson = response?.body
        resultJson?.let {
            try {
                result = JSONObject(it).getInt("taskAwardXpFee")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * False when the body is missing, malformed, or its "result" is not a boolean.
     */
    private fun parseResultBoolean(response: HttpResponse?): Boolean {
        var result = false
        val resultJson = response?.body
        resultJson?.let {
            try {
                result = JSONObject(it).getBoolean("result")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return result
    }

    /**
     * True only when "result" is exactly the string "task_finished"; every other case, including
     * parse errors, gives false.
     */
    private fun parseTaskFinished(response: HttpResponse?): Boolean {
        var result = false
        val resultJson = response?.body
        resultJson?.let {
            try {
                val resultTaskFinished = JSONObject(it).getString("result")
                result = "task_finished" == resultTaskFinished
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return result
    }

    /**
     * Public entry point that refetches the mission list and hands it to the existing adapter.
     */
    fun reloadMissions() {
        loadMissionParams()
    }

    /**
     * The keys must match the ones written by newInstance. The user info and mission extras are
     * optional and stay at their defaults when absent.
     */
    private fun parseArguments() {
        checkInData = arguments?.getParcelable<CheckInData>("check_in_data")!!
        arguments?.getSerializable("key_user_info_data")?.let {
            userInfo = it as UserInfoDTO
        }
        arguments?.getSerializable("key_mission_list_data")?.let {
            val missionList = it as MissionParams
            missions = missionList.missionList
            canModifyUserName = missionList.isCanModifyUserName
            canModifyAvatar = missionList.isCanModifyAvatar
        }
    }

    override fun p0() {
        super.p0()
        // Cancelling the scope stops any pending delay, so neither the counter roll nor the medal
        // dialog runs afterwards.
        animScope.cancel()
    }

    /**
     * Rolls the counter from the pre-check-in value set by updateContinuousDays up to the real
     * count. The end of that animation starts the day view's check-in animation.
     */
    internal suspend fun startRollContinuousDays() {
        delay(300)
        continuousDaysTv.setText(checkInfo?.continuousCount.toString(), true)
    }

    internal suspend fun startShowMedal(medal: Medal) {
        delay(1_200)
        // Copies the medal with dateline divided by 1000, for example 5000 becomes 5; all other
        // fields are passed through unchanged.
        val medalDetail = Medal(medal.medalId, medal.name, medal.image, medal.description, medal.dateline / 1000, medal.data, medal.jump)
        val dialogFragment = MedalDetailDialogFragment.newInstance(medalDetail, true)
        dialogFragment.show(requireActivity().supportFragmentManager, "medal_detail_dialog")
    }

    /**
     * Configures the counter to roll through the digits 0 to 9 upward over 500 ms. Each finished
     * roll triggers the day view's animation through the listener added here.
     */
    private fun updateContinuousDays(checkInfo: CheckInfo) {
        continuousDaysTv.addCharOrder("0123456789")
        continuousDaysTv.animationInterpolator = PathInterpolator(0.4f, 0.0f, 0.3f, 1.0f) // 平滑插值器
        continuousDaysTv.animationDuration = 500L
        continuousDaysTv.charStrategy = Strategy.SameDirectionAnimation(Direction.SCROLL_UP)
        continuousDaysTv.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                viewDay.startCheckInAnim()
            }
        })
        // Start from the count before today's check-in; the real count rolls in later
        var destDays = checkInfo.continuousCount
        // For example, a count of 5 after a check-in first shows 4 and later rolls to 5. A count
        // of 0 would give -1, which is clamped to 0.
        if (checkInfo.checkIn) {
            destDays -= 1
        }
        if (destDays < 0) {
            destDays = 0
        }

        continuousDaysTv.setText(destDays.toString(), false)
    }

    companion object {
        /**
         * Null user info or a null mission list is simply left out of the Bundle, and in the
         * second case the fragment fetches missions itself.
         */
        fun newInstance(checkInData: CheckInData, userInfo: UserInfoDTO?, missions: MissionParams?): AssignmentFragment {
            val fragment = AssignmentFragment()
            val bundle = Bundle()
            bundle.putParcelable("check_in_data", checkInData)
            userInfo?.let { bundle.putSerializable("key_user_info_data", it) }
            missions?.let { bundle.putSerializable("key_mission_list_data", it) }
            fragment.arguments = bundle
            return fragment
        }
    }

}
