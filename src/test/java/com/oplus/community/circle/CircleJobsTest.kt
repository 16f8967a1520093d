package com.oplus.community.circle

import android.app.Activity
import android.net.Uri
import android.view.View
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.garberex.appcompat.poplist.k
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.ArticleNavigator
import com.dalreren.perftest.CircleParams
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.CreateCircleFragmentBinding
import com.dalreren.perftest.MentionInput
import com.dalreren.perftest.MentionMemberContract
import com.oplus.community.circle.ui.fragment.CreateCircleFragment
import com.oplus.community.data.repository.DefaultCircleJoinedListRepository
import com.oplus.community.profile.Screens
import com.oplus.community.start.StartRunner
import com.therouter.TheRouter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import java.io.File
import com.dalreren.perftest.CircleListParams
import com.dalreren.perftest.CircleRepository
import com.dalreren.perftest.PageData
import com.oplus.community.circle.ui.viewmodel.CircleListViewModel
import com.oplus.community.data.repository.DefaultCommonRepository
import com.oplus.community.model.entity.CircleArticle
import java.lang.reflect.Proxy
import java.util.Collections

/**
 * The circle jobs as the program opens them (the all-circles screen's and the circle page's
 * menus), against the API stand-in: create a circle, review a join request of a private circle and
 * find the new member among its members, remove a member from the members' long-press menu, edit a
 * circle's introduction, pick a member to mention, and drag the joined circles into an order that
 * the list saves; a private circle's join request sheet outlives a rotation.
 */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class CircleJobsTest {

    @After
    fun signOut() = Screens.signOut()

    @Test
    fun aCreatedCircleIsListedAmongTheUsersCircles() {
        Screens.signIn("token-founder")
        // the settings (which let users create circles) as the main screen fetches them
        val settings = AppEnvironment.getInstance().globalPresenter
        settings.fetchGlobalSettings()
        for (i in 0 until 50) if (settings.getGlobalSettings() == null) Screens.settle(100)
        val circles = Screens.open(TheRouter.build("circle/allList"))
        Screens.waitFor(circles, "Photography")
        Screens.view<Toolbar>(circles, "toolbar").menu.performIdentifierAction(R.id.menu_create_circle, 0)
        val form = Screens.next() as FragmentActivity
        val fragment = form.supportFragmentManager.fragments.filterIsInstance<CreateCircleFragment>().single()
        val binding = fragment.getMBinding() as CreateCircleFragmentBinding
        val cover = File(form.cacheDir, "cover.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        binding.circleInfo!!.coverUri.set(Uri.fromFile(cover))
        binding.inputName.setText("Astronomy")
        binding.inputIntro.setText("Stars, planets and long nights.")
        binding.inputReason.setText("No circle for the night sky yet.")
        Screens.settle()
        val toolbar = Screens.view<Toolbar>(form, "toolbar")
        assertTrue(toolbar.menu.findItem(R.id.menu_done).isEnabled)
        assertTrue(toolbar.menu.performIdentifierAction(R.id.menu_done, 0))
        for (i in 0 until 50) if (!form.isFinishing) Screens.settle(100)
        assertTrue("the form stays open", form.isFinishing)

        Screens.waitFor(Screens.open(TheRouter.build("circle/circleJoinedAllList")), "Astronomy")
    }

    @Test
    fun anApprovedJoinRequestMakesTheUserAMember() {
        // a new user asks to join the private circle 13 (owned by Cleo)
        val applicant = Screens.signIn("token-applicant")
        runBlocking { DefaultCircleJoinedListRepository().requestToJoinCircle(13L, "I test every build.") }

        Screens.signIn("token-cleo")
        ArticleNavigator.openCirclePlaza(Screens.app, 13L)
        val plaza = Screens.next()
        Screens.waitFor(plaza, "Battery after the update")
        val toolbar = Screens.view<Toolbar>(plaza, "toolbar")
        assertTrue(toolbar.menu.performIdentifierAction(R.id.menu_circle_request, 0))
        val requests = Screens.next()
        Screens.waitFor(requests, applicant.nickname!!)
        val list = Screens.view<RecyclerView>(requests, "recycler_view")
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Screens.waitFor(requests, "I test every build.")
        Screens.click(requests, "btn_accept")
        Screens.settle(1000)
        assertEquals(false, Screens.view<View>(requests, "btn_accept").isShown)

        assertTrue(toolbar.menu.performIdentifierAction(R.id.menu_manage_members, 0))
        val members = Screens.next()
        val rows = members.findViewById<RecyclerView>(android.R.id.list)
        for (i in 0 until 30) if (rows.adapter!!.itemCount < 4) Screens.settle(100)
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        Screens.waitFor(members, applicant.nickname)
    }

    /**
     * Opens the edit form from a circle page's menu once the page has loaded the circle (its edit
     * item shows for the owner); the page's first articles vary, since other tests post to it.
     */
    private fun editCircle(plaza: Activity) {
        val menu = Screens.view<Toolbar>(plaza, "toolbar").menu
        for (i in 0 until 50) if (menu.findItem(R.id.menu_edit_circle)?.isVisible != true) Screens.settle(100)
        assertTrue(menu.performIdentifierAction(R.id.menu_edit_circle, 0))
    }

    @Test
    fun anEditedIntroductionIsTheCirclesIntroduction() {
        Screens.signIn("token-ava")
        ArticleNavigator.openCirclePlaza(Screens.app, 11L)
        val plaza = Screens.next()
        editCircle(plaza)
        val form = Screens.next()
        Screens.waitFor(form, "Introduction")
        Screens.view<EditText>(form, "edit_intro").setText("Shots, tips and night walks.")
        Screens.settle()
        Screens.view<Toolbar>(form, "toolbar").menu.performIdentifierAction(R.id.menu_done, 0)
        for (i in 0 until 50) if (!form.isFinishing) Screens.settle(100)
        assertTrue("the form stays open", form.isFinishing)

        // the circle's page hands the form the introduction it loaded
        ArticleNavigator.openCirclePlaza(Screens.app, 11L)
        editCircle(Screens.next())
        Screens.waitFor(Screens.next(), "Shots, tips and night walks.")
    }

    @Test
    fun aCircleJoinedFromItsRowInTheAllCirclesListOpensWithTheUserAMember() {
        Screens.signIn("token-joins13-lister")
        val circles = Screens.open(TheRouter.build("circle/allList"))
        Screens.waitFor(circles, "Gaming")
        val list = circles.resources.getIdentifier("rv_content", "id", circles.packageName)
        fun row() = Screens.find(circles.window.decorView) { (it.parent as? View)?.id == list && "Gaming" in Screens.texts(it) }!!
        fun button(name: String) = row().findViewById<View>(circles.resources.getIdentifier(name, "id", circles.packageName))
        assertFalse(button("btn_quite_circle").isShown)
        button("btn_join_circle").performClick()
        assertTrue("the row offers no quit once joined", Screens.waitUntil { button("btn_quite_circle").isShown })
        assertFalse(button("btn_join_circle").isShown)

        row().performClick()
        val plaza = Screens.next()
        Screens.waitFor(plaza, "Games, setups and scores.")
        val menu = Screens.view<Toolbar>(plaza, "toolbar").menu
        assertTrue("the circle's page offers no leave to a member", Screens.waitUntil {
            plaza.invalidateOptionsMenu()
            menu.findItem(R.id.menu_exit_circle)?.isVisible == true
        })
    }

    @Test
    fun theMentionPickerHandsBackThePickedMember() {
        // Ben follows Ava: the picker (route members/mention) lists her among the users he follows
        Screens.signIn("token-ben")
        val contract = MentionMemberContract()
        val intent = contract.createIntent(Screens.app, MentionInput(2))
        assertEquals(MentionMembersActivity::class.java.name, intent.component!!.className)
        val picker = Robolectric.buildActivity(MentionMembersActivity::class.java, intent).setup().get()
        Screens.waitFor(picker, "Ava")
        val rows = picker.findViewById<RecyclerView>(android.R.id.list)
        val row = (0 until rows.adapter!!.itemCount).mapNotNull { rows.findViewHolderForAdapterPosition(it)?.itemView }
            .first { "Ava" in Screens.texts(it) }
        row.performClick()
        Screens.settle()
        assertTrue(picker.isFinishing)
        val picked = contract.parseResult(shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals(101L, picked!!.id)
        assertNull(contract.parseResult(Activity.RESULT_CANCELED, null))
    }

    @Test
    fun theMentionPickerOfAUserWhoFollowsNoOneSaysThereIsNoContent() {
        Screens.signIn("token-a40-follows-no-one")
        val intent = MentionMemberContract().createIntent(Screens.app, MentionInput(2))
        val picker = Robolectric.buildActivity(MentionMembersActivity::class.java, intent).setup().get()
        Screens.waitFor(picker, "No content")
    }

    @Test
    fun joiningFromTheCirclesPageOffersToLeaveItAndLeavingTakesThatBack() {
        Screens.signIn("token-audit6-joiner")
        ArticleNavigator.openCirclePlaza(Screens.app, 12L)
        val plaza = Screens.next()
        Screens.waitFor(plaza, "Games, setups and scores.")
        // the header names the circle
        assertEquals("Gaming", Screens.view<TextView>(plaza, "circle_name").text.toString())
        val menu = Screens.view<Toolbar>(plaza, "toolbar").menu
        fun leaveShown(): Boolean {
            plaza.invalidateOptionsMenu()
            Screens.settle(100)
            return menu.findItem(R.id.menu_exit_circle)?.isVisible == true
        }
        assertFalse(leaveShown())
        Screens.click(plaza, "button_join")
        for (i in 0 until 30) if (!leaveShown()) Screens.settle(100)
        assertTrue("no leave item once joined", leaveShown())

        assertTrue(menu.performIdentifierAction(R.id.menu_exit_circle, 0))
        Screens.settle()
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        for (i in 0 until 30) if (leaveShown()) Screens.settle(100)
        assertFalse("still a member after leaving", leaveShown())
        // the join button, gone while a member, is offered again
        assertTrue("no join button after leaving", Screens.view<View>(plaza, "button_join").isShown)
    }

    @Test
    fun theJoinRequestSheetOfAPrivateCircleOutlivesARotation() {
        Screens.signIn("token-join-rotator")
        ArticleNavigator.openCirclePlaza(Screens.app, 13L)
        val opened = shadowOf(Screens.app).nextStartedActivity
        val controller = Robolectric.buildActivity(Class.forName(opened.component!!.className) as Class<out Activity>, opened).setup()
        Screens.waitFor(controller.get(), "Beta testers")
        Screens.click(controller.get(), "button_join")
        assertTrue("no request sheet", ShadowDialog.getLatestDialog()?.isShowing == true)
        // the page is rebuilt with the sheet open, as on a rotation
        controller.recreate()
        Screens.settle()
        Screens.waitFor(controller.get(), "Beta testers")
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Join this circle"))
    }

    @Test
    fun theOwnerRemovesAMemberFromTheMembersLongPressMenu() {
        val member = Screens.signIn("token-audit6x15-member")
        runBlocking { DefaultCircleJoinedListRepository().requestToJoinCircle(12L, "Count me in.") }

        // Ben owns Gaming (12): its page's menu opens the members, where a long press offers the removal
        Screens.signIn("token-ben")
        ArticleNavigator.openCirclePlaza(Screens.app, 12L)
        val plaza = Screens.next()
        Screens.waitFor(plaza, "Games, setups and scores.")
        assertTrue(Screens.view<Toolbar>(plaza, "toolbar").menu.performIdentifierAction(R.id.menu_manage_members, 0))
        val members = Screens.next()
        val rows = members.findViewById<RecyclerView>(android.R.id.list)
        fun row(): View? {
            rows.adapter?.let { rows.scrollToPosition(it.itemCount - 1) }
            Screens.settle(100)
            val name = Screens.find(rows) { it is TextView && it.text.toString() == member.nickname } ?: return null
            return generateSequence(name) { it.parent as? View }.first { it.parent === rows }
        }
        assertTrue("no row of the new member", Screens.waitUntil { row() != null })
        row()!!.performLongClick()
        Screens.settle()
        val menu = shadowOf(Screens.app).latestPopupWindow.contentView as ListView
        val position = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as k).s() == "Remove from circle" }
        menu.performItemClick(menu.adapter.getView(position, null, menu), position, position.toLong())
        assertTrue("the removed member's row stays", Screens.waitUntil { row() == null })

        // no longer a member: the circle's page offers the removed user to join again
        Screens.signIn("token-audit6x15-member")
        ArticleNavigator.openCirclePlaza(Screens.app, 12L)
        val again = Screens.next()
        Screens.waitFor(again, "Games, setups and scores.")
        assertTrue(Screens.view<View>(again, "button_join").isShown)
    }

    /** Sends a touch of [action] at ([x], [y]) of [list] that went down at [down]. */
    private fun touch(list: RecyclerView, down: Long, action: Int, x: Float, y: Float) {
        val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
        list.dispatchTouchEvent(event)
        event.recycle()
        Screens.settle(100)
    }

    @Test
    fun theJoinedCirclesKeepTheOrderTheUserDragsThemIn() {
        Screens.signIn("token-audit6x15-sorter")
        val joined = DefaultCircleJoinedListRepository()
        runBlocking { joined.requestToJoinCircle(11L, "Shots."); joined.requestToJoinCircle(12L, "Games.") }
        fun names() = (runBlocking { joined.getCircleJoinedList(CircleParams()) } as UiState2.Success).data.map { it.name }
        assertEquals(listOf("Gaming", "Photography"), names())

        val page = Screens.open(TheRouter.build("circle/circleJoinedAllList"))
        Screens.waitFor(page, "Photography")
        val toolbar = Screens.view<Toolbar>(page, "toolbar")
        // the item is handled but reports false (the fragment answers with super's result)
        toolbar.menu.performIdentifierAction(R.id.menu_edit_circle_sort, 0)
        Screens.settle()
        // the user holds Gaming's row and drags it below Photography's
        val list = Screens.view<RecyclerView>(page, "rvContent")
        val first = list.getChildAt(0)
        val x = first.width / 2f
        val down = SystemClock.uptimeMillis()
        touch(list, down, MotionEvent.ACTION_DOWN, x, first.top + first.height / 2f)
        Screens.settle(1000)
        for (step in 1..4) touch(list, down, MotionEvent.ACTION_MOVE, x, first.top + first.height / 2f + step * first.height / 2f)
        touch(list, down, MotionEvent.ACTION_UP, x, first.top + first.height * 2.5f)
        assertEquals(listOf("Photography", "Gaming"), (0 until list.childCount).map { Screens.texts(list.getChildAt(it)).first() })

        toolbar.menu.performIdentifierAction(R.id.menu_edit_circle_sort, 0)
        assertTrue("the order was not saved", Screens.waitUntil { names() == listOf("Photography", "Gaming") })
    }

    /** The circle page's article list: a next page that failed is asked for again on the next scroll, not skipped. */
    @Test
    fun aNextPageThatFailedIsAskedForAgain() {
        val asked = Collections.synchronizedList(mutableListOf<Int>())
        val none = Proxy.newProxyInstance(CircleRepository::class.java.classLoader, arrayOf(CircleRepository::class.java)) { _, _, _ ->
            throw UnsupportedOperationException()
        } as CircleRepository
        // the first request fails (the network drops), later ones answer with an empty page
        val articles = object : CircleRepository by none {
            override suspend fun getCircleList(requestParams: CircleListParams): UiState2<PageData<CircleArticle>> {
                asked += requestParams.page
                return if (asked.size == 1) UiState2.Error(Exception("offline")) else UiState2.Success(PageData(0, emptyList(), requestParams.page))
            }
        }
        val model = CircleListViewModel(articles, DefaultCommonRepository()).apply { circleId = 11L; initSortHelper() }
        val results = mutableListOf<UiState2<*>>()
        model.articleListLiveData.observeForever { results += it.second }
        model.loadNextPage()
        assertTrue(Screens.waitUntil { results.isNotEmpty() })
        // the list takes the next scroll once the failed request has ended
        assertTrue(Screens.waitUntil { model.loadNextPage(); asked.size >= 2 })
        assertEquals(listOf(2, 2), asked.take(2))
    }
}
