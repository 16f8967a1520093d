/*
 * Builds the mission list shown to the user, plus the flags that go with it. loadMissionList
 * clears the shared state and fetches tasks through CheckInModule; handleMissionResponse then
 * scans them to decide whether user name or avatar state must be fetched first. Those async
 * callbacks set loaded flags and call dispatchIfReady, which gives the IMissionParamsCallback the
 * filtered list once every needed check has reported. Because the state lives in private vars of a
 * singleton object, each load depends on resetState running first and on the flags being set
 * before dispatch. It also stores the user's UserInfoDTO as JSON in shared preferences, launches
 * MainActivity and UserEditActivity, reads server error bodies and highlights regex matches in
 * text.
 */
package net.ixlalor.forums.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import io.galvafen.library.common.UIHelper
import io.galvafen.library.core.http.api.HttpResponseListener
import io.galvafen.library.core.http.response.HttpError
import io.galvafen.library.core.http.response.HttpResponse
import io.galvafen.library.util.gson.GsonUtils
import java.util.regex.Pattern
import net.ixlalor.forums.R
import net.ixlalor.forums.dto.MissionDTO
import net.ixlalor.forums.dto.MissionListDTO
import net.ixlalor.forums.dto.UserDetailDTO
import net.ixlalor.forums.dto.UserInfoDTO
import net.ixlalor.forums.entity.MissionParams
import net.ixlalor.forums.module.AccountModule
import net.ixlalor.forums.module.CheckInModule
import net.ixlalor.forums.storage.preference.SharedPreferenceHelper
import net.ixlalor.forums.ui.IMissionParamsCallback
import net.ixlalor.forums.ui.IModifyUserNameCallback
import net.ixlalor.forums.ui.activity.MainActivity
import net.ixlalor.forums.ui.activity.UserEditActivity
import net.ixlalor.forums.ui.activity.base.BaseActivity
import org.json.JSONObject

object MissionsHelper {

    /**
     * A null DTO or null task gives null, so handleMissionResponse never calls the callback;
     * otherwise it returns a mutable copy of the tasks.
     */
    private fun getTaskList(dto: MissionListDTO?): MutableList<MissionDTO>? {
        return dto?.task?.toMutableList()
    }

    /**
     * use the return string to judge
     */
    fun parseFirstError(json: String?): String {
        // Returns the first entry of the JSON "errors" array as text, e.g. {"errors":["name
        // taken"]} gives "name taken". Null input, malformed JSON, a missing array or an empty one
        // all end in the empty string, which loadMissionList treats as no message.
        var error: String = ""
        json?.let {
            return try {
                JSONObject(json).getJSONArray("errors").get(0).toString()
            } catch (ex: Exception) {
                ex.printStackTrace()
                error
            }
        }
        return error
    }

    fun getUserName(dto: UserInfoDTO?): String? {
        // With a null dto the name comes from the copy written by saveUserInfo, and is null when
        // nothing can be read.
        return if (dto == null) loadSavedUserInfo()?.userName else dto.userName
    }

    private fun loadSavedUserInfo(): UserInfoDTO? {
        // Any parse exception is printed and becomes null, so callers never see a Gson failure.
        return try {
            GsonUtils.fromJson(SharedPreferenceHelper.getString("key_user_info", ""), UserInfoDTO::class.java)
        } catch (ex: Exception) {
            ex.printStackTrace();
            null
        }
    }

    fun clearSavedUserInfo() {
        // Writes to the same "key_user_info" key that saveUserInfo and loadSavedUserInfo use.
        SharedPreferenceHelper.putString("key_user_info", "")
    }

    private fun saveUserInfo(dto: UserInfoDTO?) {
        // A null dto leaves the stored value untouched; if toJson throws, the error is printed and
        // nothing is written.
        dto.takeIf { true }?.let {
            try {
                SharedPreferenceHelper.putString("key_user_info", GsonUtils.toJson(it))
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    fun startMainForums(context: Context, mForumId: Int, dto: UserInfoDTO?) {
        // Saving first lets later calls that pass a null dto, such as getUserName and
        // startUserEdit, fall back to this copy. The cast throws ClassCastException if context is
        // not a BaseActivity.
        saveUserInfo(dto)
        (context as BaseActivity).startActivity(Intent(context, MainActivity::class.java).apply {
            putExtra("key_forums", true)
            putExtra("key_mission_forum_id", mForumId)
        })
    }

    fun startMainCallback(context: Context, dto: UserInfoDTO?) {
        saveUserInfo(dto)
        (context as BaseActivity).startActivity(Intent(context, MainActivity::class.java).apply {
            putExtra("key_mission_call_back", true)
        })
    }

    fun startUserEdit(context: Context, dto: UserInfoDTO?) {
        (context as BaseActivity).startActivityForResult(Intent(context, UserEditActivity::class.java).apply {
            dto?.let {
                putExtra("key_user_info", it)
            } ?: loadSavedUserInfo()?.let {
                putExtra("key_user_info", it)
            }
        }, 100)
        logEditPersonalInfoEnter()
    }

    /**
     * Each status predicate compares against a constant equal to 1. A field is true only when it
     * is exactly 1, so 0, -1 or any other value counts as false.
     */
    fun isReceived(value: Int) = value == RECEIVED

    fun isStatusDone(value: Int) = value == STATUS_DONE

    fun isEnabled(value: Int) = value == ENABLED

    fun isFinished(value: Int) = value == FINISHED

    fun isSystemTask(value: Int) = value == SYSTEM_TASK

    fun isNeverHideSet(value: Int) = value == NEVER_HIDE_SET

    private fun isMissionApplicable(dto: MissionDTO) = true

    /**
     * The result equals isMissionUserName && !(finished && system task). A user name mission
     * counts as pending when it is not finished, or when it is finished but not a system task.
     */
    private fun isUserNameMissionPending(dto: MissionDTO): Boolean {
        if (!dto.isMissionUserName) return false
        return if (isFinished(dto.isFinished)) {
            if (isSystemTask(dto.taskType)) return false
            isMissionApplicable(dto)
        } else {
            isMissionApplicable(dto)
        }
    }

    /**
     * Reads defaultAvatar, which loadAvatarState sets and which stays false after resetState when
     * no avatar was fetched. A finished mission is pending when it is not a system task and is
     * received. An unfinished one is pending when the avatar is custom, the mission is received
     * and neverHide is not 1.
     */
    private fun isAvatarMissionPending(dto: MissionDTO): Boolean {
        if (!dto.isMissionAvatar) return false
        return if (isFinished(dto.isFinished)) {
            !isSystemTask(dto.taskType) && isReceived(dto.isReceive)
        } else {
            !defaultAvatar && isReceived(dto.isReceive) && !isNeverHideSet(dto.neverHide)
        }
    }

    /**
     * Used for both "support_answer" and "every_day_post", and unlike the other checks it reads no
     * mission-type flag. Example: isFinished 1, taskType 1, isReceive 1 and neverHide 0 give true,
     * so filterMissions drops that mission.
     */
    private fun isReplyMissionPending(dto: MissionDTO) = isFinished(dto.isFinished) && isSystemTask(dto.taskType) && isReceived(dto.isReceive) && !isNeverHideSet(dto.neverHide)

    private fun isProfileMissionPending(dto: MissionDTO) = dto.isMissionProfile && isFinished(dto.isFinished) && !isSystemTask(dto.taskType) && isReceived(dto.isReceive) && !isNeverHideSet(dto.neverHide)

    /**
     * Keeps only missions with one of the five known task codes whose taskStatus is 1 and whose
     * pending check is false; other codes are dropped unflagged. It also sets the type flag on
     * each DTO in place, which the pending checks read. Example: a "change_name" mission with
     * taskStatus 1, isFinished 1 and taskType 1 is not pending and is kept, while the same mission
     * with taskType 0 is pending and dropped.
     */
    private fun filterMissions(list: MutableList<MissionDTO>): MutableList<MissionDTO> {
        val missions: MutableList<MissionDTO> = mutableListOf()
        list.forEach { mission ->
            when (mission.taskCode) {
                "change_name" -> {
                    // Set before the pending check because isUserNameMissionPending returns false
                    // while this flag is unset.
                    mission.isMissionUserName = true
                    when {
                        !isStatusDone(mission.taskStatus) -> {
                        }
                        isUserNameMissionPending(mission) -> {
                        }
                        else -> {
                            missions.add(mission)
                        }
                    }
                }
                "change_avatar" -> {
                    mission.isMissionAvatar = true
                    when {
                        !isStatusDone(mission.taskStatus) -> {
                        }
                        isAvatarMissionPending(mission) -> {
                        }
                        else -> {
                            missions.add(mission)
                        }
                    }
                }
                "user_info" -> {
                    mission.isMissionProfile = true
                    when {
                        !isStatusDone(mission.taskStatus) -> {
                        }
                        isProfileMissionPending(mission) -> {
                        }
                        else -> {
                            missions.add(mission)
                        }
                    }
                }
                "support_answer" -> {
                    mission.isMissionSupported = true
                    when {
                        !isStatusDone(mission.taskStatus) -> {
                        }
                        isReplyMissionPending(mission) -> {
                        }
                        else -> {
                            missions.add(mission)
                        }
                    }
                }
                "every_day_post" -> {
                    mission.isMissionReply = true
                    when {
                        !isStatusDone(mission.taskStatus) -> {
                        }
                        isReplyMissionPending(mission) -> {
                        }
                        else -> {
                            missions.add(mission)
                        }
                    }
                }
            }
        }
        return missions
    }

    fun loadMissionList(activity: Activity, missionParamsCallback: IMissionParamsCallback) {
        // Must run before the request, or flags from an earlier run would decide dispatch and
        // filtering for this one.
        resetState()
        CheckInModule.getTaskList(object : HttpResponseListener() {
            // This override receives the HttpError and keeps the base behaviour. It then shows a
            // toast only if parseFirstError found a message in the body.
            public override fun b(error: HttpError?) {
                super.b(error)
                parseFirstError(error?.body).run {
                    if (this.isNotEmpty()) UIHelper.showToast(activity, this)
                }
            }

            // The response goes to handleMissionResponse; nothing is dispatched from here
            // directly.
            public override fun onSuccess(response: HttpResponse?) = handleMissionResponse(activity, missionParamsCallback, response)
        })
    }

    private fun handleMissionResponse(activity: Activity, callback: IMissionParamsCallback, response: HttpResponse?) {
        response?.let { res ->
            getTaskList(res.convert(MissionListDTO::class.java))?.let { list ->
                var original_user_name_status: Int = -1
                var original_avatar_status: Int = -1
                list.forEach { mission ->
                    when (mission.taskCode) {
                        "change_name" -> {
                            original_user_name_status = mission.isReceive
                            // the user name state is never requested
                            needsUserNameCheck = false
                        }
                        "change_avatar" -> {
                            original_avatar_status = mission.isReceive
                            // An avatar mission not yet received makes the avatar fetch required
                            // before dispatch.
                            needsAvatarCheck = !(isReceived(mission.isReceive))
                        }
                        "user_info" -> {
                            // The starting value comes from the profile mission, which must be
                            // finished but not received; the later callbacks only ever set this
                            // flag to true.
                            profileIncomplete = isFinished(mission.isFinished) && !(isReceived(mission.isReceive))
                        }
                    }
                }
                when {
                    needsUserNameCheck && needsAvatarCheck -> {
                        // Both loads are started, and dispatchIfReady waits for both
                        // userNameLoaded and avatarLoaded, so the later of the two callbacks
                        // dispatches.
                        loadUserNameState(activity, original_user_name_status, list, callback)
                        loadAvatarState(list, original_avatar_status, callback)
                    }
                    needsUserNameCheck -> {
                        loadUserNameState(activity, original_user_name_status, list, callback)
                    }
                    needsAvatarCheck -> {
                        loadAvatarState(list, original_avatar_status, callback)
                    }
                    else -> {
                        dispatchMissionParams(list, callback)
                    }
                }
            }
        }
    }

    private fun loadUserNameState(activity: Activity, originalStatus: Int, list: MutableList<MissionDTO>, callback: IMissionParamsCallback) {
        AccountHelperNew.showModifyUserName(activity, object : IModifyUserNameCallback {
            // Marks the name state as loaded. An unmodified name whose mission was not received
            // turns profileIncomplete on.
            override fun onModifyUserName(modified: Boolean) {
                userNameLoaded = true
                nameChanged = modified
                if (!nameChanged && !(isReceived(originalStatus))) profileIncomplete = true
                dispatchIfReady(list, callback)
            }
        })
    }

    private fun loadAvatarState(list: MutableList<MissionDTO>, originalStatus: Int, callback: IMissionParamsCallback) {
        AccountModule.getUser(0,
                AccountHelperNew.getToken(),
                object : HttpResponseListener() {
                    // Only calls dispatchIfReady. It dispatches only if avatarLoaded was already
                    // set by one of the other two overrides when it runs.
                    override fun a() {
                        dispatchIfReady(list, callback)
                    }

                    // When this override receives an HttpError, the avatar counts as loaded and
                    // custom. isCanModifyAvatar is then false, and avatar missions take the
                    // custom-avatar branch.
                    override fun b(error: HttpError?) {
                        super.b(error)
                        avatarLoaded = true
                        defaultAvatar = false
                    }

                    override fun onSuccess(response: HttpResponse) {
                        avatarLoaded = true
                        avatarUrl = response.convert(UserDetailDTO::class.java)?.user?.links?.avatar
                        avatarUrl?.let {
                            // Default is judged only by file-name suffix:
                            // ".../avatar_female_m.png" gives true, ".../me.jpg" false. A null URL
                            // leaves defaultAvatar false.
                            defaultAvatar = it.endsWith("avatar_m.png") || it.endsWith("avatar_female_m.png") || it.endsWith("avatar_male_m.png")
                            if (!defaultAvatar && !(isReceived(originalStatus))) profileIncomplete = true
                        }
                    }
                })
    }

    /**
     * Filtering happens here, after the async state is set, because isAvatarMissionPending reads
     * defaultAvatar. isCanModifyAvatar mirrors defaultAvatar, and isCanModifyUserName is the
     * negation of nameChanged.
     */
    private fun dispatchMissionParams(list: MutableList<MissionDTO>, callback: IMissionParamsCallback) = callback.onMissionParams(MissionParams(missionList = filterMissions(list), isCanModifyUserName = !nameChanged, isCanModifyAvatar = defaultAvatar, isShowCollectXpTips = profileIncomplete, avatarUri = avatarUrl))

    private fun dispatchIfReady(list: MutableList<MissionDTO>, callback: IMissionParamsCallback) {
        // With neither check required, no branch matches and nothing is dispatched;
        // handleMissionResponse covers that case itself.
        when {
            needsUserNameCheck && needsAvatarCheck -> {
                if (userNameLoaded && avatarLoaded) dispatchMissionParams(list, callback)
            }
            needsUserNameCheck -> {
                if (userNameLoaded) dispatchMissionParams(list, callback)
            }
            needsAvatarCheck -> {
                if (avatarLoaded) dispatchMissionParams(list, callback)
            }
        }
    }

    /**
     * Styles the first regex match with a font family and a colour. Example: regex "\\d+" on "Earn
     * 20 XP" finds "20", giving start 5 and end 7, so those two characters are styled.
     */
    fun highlightMatch(context: Context, regex: String, str: String, colorId: Int): SpannableString? {
        try {
            Pattern.compile(regex).matcher(str).run {
                if (this.find()) {
                    val group: String = this.group()
                    val start: Int = str.indexOf(group)
                    val end: Int = start + group.length
                    val spannableString: SpannableString = SpannableString(str)
                    // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at the span's start join it,
                    // while text inserted at its end stays unstyled.
                    spannableString.setSpan(TypefaceSpan(context.getString(R.string.oneplus_contorl_font_family_body2)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(ForegroundColorSpan(context.resources.getColor(colorId)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    return spannableString
                }
            }
        } catch (ex: Exception) {
            // An invalid regex raises PatternSyntaxException, which is printed here; that case and
            // a missing match both return null.
            ex.printStackTrace();
        }
        return null
    }

    private const val RECEIVED: Int = 1
    private const val STATUS_DONE: Int = 1
    private const val ENABLED: Int = 1
    private const val FINISHED: Int = 1
    private const val SYSTEM_TASK: Int = 1
    private const val NEVER_HIDE_SET: Int = 1
    /**
     * Per-load state, written by the network and dialog callbacks and read by dispatchIfReady and
     * filterMissions; resetState restores these defaults.
     */
    private var avatarUrl: String? = null
    private var nameChanged: Boolean = false
    private var defaultAvatar: Boolean = false
    private var userNameLoaded: Boolean = false
    private var avatarLoaded: Boolean = false
    private var needsUserNameCheck: Boolean = false
    private var needsAvatarCheck: Boolean = false
    private var profileIncomplete: Boolean = false

    private fun resetState() {
        nameChanged = false
        defaultAvatar = false
        userNameLoaded = false
        avatarLoaded = false
        needsUserNameCheck = false
        needsAvatarCheck = false
        profileIncomplete = false
        avatarUrl = null
    }
}
