/*
 * Runs a check-in request from loadData and, on success, replaces the special-state fragment in
 * the shared container with an AssignmentFragment built from the check-in data, the user info and
 * the mission params taken from the intent. initPresenter reads the user info and styles the
 * status bar. initView tints a copy of the navigation icon and keeps the original. A successful
 * check-in switches the window to the dark style, hides the divider and puts the original icon
 * back. Every failure shows the no-network state, and leaving through home or back clears saved
 * user info through MissionsHelper.
 */
package net.ixlalor.forums.ui.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.gson.reflect.TypeToken
import com.ixlalor.community.library.util.AndroidUtils
import com.ixlalor.community.library.util.LogUtils
import com.ixlalor.lib.widget.actionbar.Toolbar

import io.galvafen.library.core.event.BusProvider
import io.galvafen.library.core.http.api.HttpResponseListener
import io.galvafen.library.core.http.response.HttpError
import io.galvafen.library.core.http.response.HttpResponse

import java.lang.reflect.Type

import net.ixlalor.forums.R
import net.ixlalor.forums.dto.BaseDTO
import net.ixlalor.forums.dto.CheckInData
import net.ixlalor.forums.dto.UserInfoDTO
import net.ixlalor.forums.entity.AddXpEvent
import net.ixlalor.forums.entity.MissionParams
import net.ixlalor.forums.module.CheckInModule
import net.ixlalor.forums.ui.fragment.AssignmentFragment
import net.ixlalor.forums.util.MissionsHelper

class AssignmentActivity : BaseContentFragmentActivity<AssignmentFragment>() {
    private lateinit var mRoot: View
    private lateinit var mToolbar: Toolbar
    private lateinit var mDivider: View

    /**
     * Untinted navigation icon saved in initView and restored after a successful check-in.
     */
    private var navIconDrawable: Drawable? = null
    private var navButton: ImageButton? = null

    private var userInfo: UserInfoDTO? = null

    private fun getMissionParams(): MissionParams? {
        // Null when the intent lacks the extra.
        return intent?.getSerializableExtra("key_task_list")?.let { it as MissionParams }
    }

    private fun getUserInfo(): UserInfoDTO? {
        return intent?.getSerializableExtra("key_user_info")?.let { it as UserInfoDTO }
    }

    override fun loadData() {
        CheckInModule.checkIn(object : HttpResponseListener() {
            // The override of b runs the base handling, then shows the no-network state and logs
            // e.
            override fun b(e: HttpError?) {
                super.b(e)

                mSpecialStateFragment.showNoNetwork()
                LogUtils.logErrorWithThrowable(CLASS_SIMPLE_NAME, "check in", e)
            }

            override fun onSuccess(response: HttpResponse?) {
                // A response with a null body is skipped, leaving checkInDTO null, which
                // handleCheckInResult treats as a failure.
                val checkInDTO: BaseDTO<CheckInData>? = response?.takeIf {
                    it.body != null
                }?.let {
                    // The TypeToken keeps the generic argument CheckInData, which a plain class
                    // literal would lose, so convertByType can build the nested data.
                    val type: Type =
                            object : TypeToken<BaseDTO<CheckInData?>?>() {}.type
                    it.convertByType(type) as BaseDTO<CheckInData>?
                }

                handleCheckInResult(checkInDTO)

                // No XP event when the check-in reports a zero reward
                if (checkInDTO?.ret == 1 && (checkInDTO?.data?.xpReward ?: 0) != 0) {
                    // For example, ret 1 with xpReward 5 posts AddXpEvent(5); null data or a null
                    // reward counts as 0 and posts nothing.
                    BusProvider.getInstance().post(AddXpEvent(checkInDTO?.data?.xpReward))
                }
            }
        })
    }

    /**
     * Only ret 1 with non-null data leads to the content fragment. Ret 1 with null data changes
     * nothing, and any other ret or a null DTO logs and shows the no-network state.
     */
    private fun handleCheckInResult(checkInDTO: BaseDTO<CheckInData>?) {
        when {
            checkInDTO != null -> {
                when {
                    checkInDTO.ret == 1 -> {
                        checkInDTO.data?.let {
                            // Dropping fitsSystemWindows lets the content draw under the status
                            // bar; passing true to applyWindowStyle removes the light-status-bar
                            // flag.
                            mRoot.fitsSystemWindows = false

                            mDivider.visibility = View.GONE

                            window.applyWindowStyle(true)

                            navButton?.setImageDrawable(navIconDrawable)

                            // Kept in mContentFragment so onActivityResult can reload missions;
                            // FRAGMENT_TAG lets the base class find it again after recreation.
                            mContentFragment = AssignmentFragment.newInstance(it, userInfo, getMissionParams())

                            supportFragmentManager.beginTransaction()
                                    .replace(R.id.fragment_container, mContentFragment,
                                            FRAGMENT_TAG)
                                    .commit()
                            }
                    }
                    else -> {
                        LogUtils.logErrorWithTag(CLASS_SIMPLE_NAME,"check in ${checkInDTO.errCode}: ${checkInDTO.errMsg}")

                        mSpecialStateFragment.showNoNetwork()
                    }
                }
            }
            else -> {
                LogUtils.logErrorWithTag(CLASS_SIMPLE_NAME,"check in checkInDTO is null.")

                mSpecialStateFragment.showNoNetwork()
            }
        }
    }

    override fun initPresenter() {
        // statusBarColor only takes effect with translucent status cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        window.applyWindowStyle(false)

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        window.statusBarColor = Color.TRANSPARENT

        // Must be read before a check-in success builds the fragment from it.
        userInfo = getUserInfo()
        // set ux color

        window.statusBarColor = resources.getColor(R.color.check_in_header_bg_end, null)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_assignment
    }

    override fun initView() {
        // The base initView sets up the special-state fragment, which every failure path here
        // uses.
        super.initView()

        mRoot = findViewById(R.id.assignment_root)
        mToolbar = findViewById(R.id.toolbar)
        mDivider = findViewById(R.id.divider)

        // Keep the toolbar below the transparent status bar
        (mToolbar.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                AndroidUtils.getStatusBarHeight(this)

        // set ux color

        if (mToolbar.navigationView is ImageButton) {
            navButton = mToolbar.navigationView as ImageButton
            navIconDrawable = (mToolbar.navigationView as ImageButton).drawable

            (navButton?.drawable
                    ?.constantState
                    ?.newDrawable()
                    ?.mutate())
                    ?.apply {
                        // mutate on a new drawable from constantState keeps this tint off the
                        // saved original.
                        setTint(getColor(R.color.oneplus_contorl_icon_color_accent_active_default))

                        navButton?.setImageDrawable(this)
                    }
        }
    }

    companion object {
        private const val CLASS_SIMPLE_NAME = "AssignmentActivity"
        /**
         * onActivityResult reloads missions for this request code whatever the resultCode is.
         */
        const val ONLINE_VIDEO_RESULT_CODE = 100
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == ONLINE_VIDEO_RESULT_CODE) {
            mContentFragment.reloadMissions()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> MissionsHelper.clearSavedUserInfo()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // Cleared after the base back handling has run.
        MissionsHelper.clearSavedUserInfo()
    }

    override fun getNavigationBarColorRes(): Int {
        return resources.getColor(R.color.status_bar_color, null)
    }
}
