package com.oplus.community.start

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.profile.Screens
import com.oplus.community.resources.R
import com.platform.usercenter.account.SqlCipherShadows
import com.platform.usercenter.account.sdk.open.storage.AcOpenStorageHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The daily check-in as the home opens it: its check-in button shows the check-in dialog (route
 * CheckInFragment), which checks in against the API stand-in and lists the week, each day with its
 * date (or the "today" label) and the icon of its state, and the sums (days checked in, points).
 */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class CheckInScreenTest {
    @After
    fun signOut() {
        Screens.signOut()
        AcOpenStorageHelper.getInstance(ProgramHost.application()).cleanAllDB()
    }

    @Test
    @Config(shadows = [SqlCipherShadows.ShadowCipherDatabase::class, SqlCipherShadows.ShadowCipherSupportFactory::class])
    fun theHomesCheckInButtonOpensTheDialogWithTheWeeksDays() {
        // signed in from the Me tab's form with an account of a country, the credit country the home asks for
        val main = ProgramStartTest.meTabOfAFreshInstall()
        assertNotNull(ProgramStartTest.signInOnAccountPage(main, ProgramStartTest.accountPage(main), "check-in-user", "GB"))
        ProgramHost.click(main, "home")
        val res = main.resources
        fun id(name: String) = res.getIdentifier(name, "id", main.packageName)
        val button = main.findViewById<View>(id("fl_check_in"))
        assertTrue("the home shows no check-in button", Screens.waitUntil { button.isShown })
        button.performClick()
        var week: RecyclerView? = null
        for (i in 0 until 50) {
            week = ProgramHost.dialog()?.findViewById(id("rv_check_in_records"))
            if (week != null && week.childCount == 7) break
            ProgramHost.settle(100)
        }
        assertNotNull("the home's check-in button opened no check-in dialog", week)
        val days = (0 until week!!.childCount).map { week.getChildAt(it) }
        assertEquals(7, days.size)
        fun View.date() = findViewById<TextView>(id("text")).text.toString()
        assertTrue(days.map { it.date() }.toString(), days.all { it.date().isNotEmpty() })
        // the day just checked in is today's: the "today" label and the signed-today icon
        val today = days.single { it.date() == main.getString(R.string.nova_community_check_in_today) }
        val icon = today.findViewById<ImageView>(id("icon")).drawable
        assertEquals(main.getDrawable(R.drawable.ic_check_in_state_two)!!.constantState, icon.constantState)
        // under the week, the sums: the days checked in in all
        val sums = ProgramHost.dialog()!!.findViewById<RecyclerView>(id("rv_check_in_extends"))
        val total = (0 until sums.childCount).map { Screens.texts(sums.getChildAt(it)) }
            .single { it.last() == main.getString(R.string.nova_community_check_in_total) }
        assertTrue(total.toString(), total.first().toInt() >= 1)
    }
}
