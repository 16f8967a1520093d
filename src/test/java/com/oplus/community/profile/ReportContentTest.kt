package com.oplus.community.profile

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
        // the reasons for a user (the stand-in's type 1), of which one is picked
        val panel = Screens.reportPanel(page, "Impersonation")
        assertTrue(Screens.texts(panel).none { it == "Misinformation" })
        Screens.report(panel, "Impersonation", "Uses my name")
        assertEquals(profile.getString(ResourcesR.string.nova_community_submitted_successfully), ShadowToast.getTextOfLatestToast())
    }
}
