package com.oplus.community.profile

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.oplus.community.profile.ui.fragment.UserProfileFragment
import com.oplus.community.resources.R as ResourcesR
import com.oplus.community.start.StartRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Reporting content as the program does it: from a profile's menu the report panel lists the
 * stand-in's reasons for a user, and the reason picked goes to the stand-in with the text typed.
 */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class ReportContentTest {

    @After
    fun signOut() = Screens.signOut()

    @Test
    fun aUserReportedFromTheirProfileReachesTheStandInWithItsReason() {
        Screens.signIn("token-reporter")
        val profile = Screens.open(com.therouter.TheRouter.build("profile/user").withLong("key_user_id", 103)) as FragmentActivity
        Screens.waitFor(profile, "Cleo")
        val toolbar = Screens.view<androidx.appcompat.widget.Toolbar>(profile, "toolbar")
        assertTrue(toolbar.menu.performIdentifierAction(R.id.menu_report, 0))
        Screens.settle()

        val page = profile.supportFragmentManager.fragments.single { it is UserProfileFragment }
        val sheet = page.childFragmentManager.findFragmentByTag("report") as DialogFragment
        val panel = sheet.requireDialog().window!!.decorView
        // the reasons for a user (the stand-in's type 1), of which one is picked
        val end = System.currentTimeMillis() + 5000
        while (find(panel) { it is TextView && it.text == "Impersonation" } == null && System.currentTimeMillis() < end) Screens.settle(100)
        val reason = find(panel) { it is TextView && it.text == "Impersonation" } as TextView
        assertTrue(Screens.texts(panel).none { it == "Misinformation" })
        (reason.parent as View).performClick()
        Screens.settle()

        (find(panel) { it is EditText } as EditText).setText("Uses my name")
        find(panel) { it.id == profile.resources.getIdentifier("submit", "id", profile.packageName) }!!.performClick()
        Screens.settle(1000)
        assertEquals(profile.getString(ResourcesR.string.nova_community_submitted_successfully), ShadowToast.getTextOfLatestToast())
    }

    private fun find(view: View, test: (View) -> Boolean): View? = when {
        view.visibility != View.VISIBLE -> null
        test(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
        else -> null
    }
}
