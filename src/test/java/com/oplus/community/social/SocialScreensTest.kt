package com.oplus.community.social

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalreren.perftest.EncryptUtil
import com.dalreren.perftest.ServiceManager
import com.dalreren.perftest.UiState2
import com.oplus.community.common.net.util.OPRequestUtils
import com.oplus.community.data.repository.DefaultCircleJoinedListRepository
import com.oplus.community.profile.Screens
import com.oplus.community.profile.repository.ProfileService
import com.oplus.community.social.entity.ContentType
import com.oplus.community.social.fragment.MessageFragment
import com.oplus.community.social.repository.DefaultSocialRepository
import com.oplus.community.social.viewmodel.MessageViewModel
import com.oplus.community.start.StartRunner
import com.therouter.TheRouter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The messages and chat screens as the program opens them (routes social/message and
 * social/chat), against the API stand-in.
 */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class SocialScreensTest {

    @After
    fun signOut() = Screens.signOut()

    @Test
    fun aFollowShowsInTheFollowedUsersMessages() {
        Screens.signIn("token-ben")
        assertEquals(UiState2.Success(true), runBlocking { DefaultSocialRepository(EncryptUtil.createInstance()).followSb(103) })

        Screens.signIn("token-cleo")
        val messages = Screens.open(TheRouter.build("social/message").withInt("key_message_content_type", ContentType.Normal.type))
        Screens.waitFor(messages, "Ben")
    }

    @Test
    fun aJoinRequestShowsInTheCircleOwnersSystemMessages() {
        // a new user asks to join Cleo's private circle 13
        Screens.signIn("token-social8-applicant")
        runBlocking { DefaultCircleJoinedListRepository().requestToJoinCircle(13L, "Beta notes") }

        Screens.signIn("token-cleo")
        // the system notifications, as the messages tab opens them (type -1)
        val messages = Screens.open(TheRouter.build("social/message").withInt("key_message_content_type", -1))
        Screens.waitFor(messages, "New request to join Beta testers")
    }

    @Test
    fun aMessageListOfTwoPagesLoadsItsSecondPageOnceAndThenEnds() {
        // 25 new users follow a new user: 25 follow messages, a page of 20 and one of 5
        val star = Screens.signIn("token-paging38-star")
        for (i in 1..25) {
            Screens.waitUntil {
                OPRequestUtils.saveTokens("token-paging38-fan$i")
                runBlocking { DefaultSocialRepository(EncryptUtil.createInstance()).followSb(star.id) } == UiState2.Success(true)
            }
        }

        Screens.signIn("token-paging38-star")
        val messages = Screens.open(TheRouter.build("social/message").withInt("key_message_content_type", ContentType.Followed.type)) as FragmentActivity
        Screens.waitFor(messages, "User")
        val fragment = messages.supportFragmentManager.fragments.filterIsInstance<MessageFragment>().single()
        val viewModel = ViewModelProvider(fragment)[MessageViewModel::class.java]
        val nextPages = mutableListOf<Any>()
        viewModel.getResultLiveData().observe(fragment.viewLifecycleOwner) { (fresh, result) -> if (!fresh) nextPages.add(result) }
        val list = Screens.find(fragment.requireView()) { it is RecyclerView } as RecyclerView
        // the user scrolls to the end again and again
        repeat(5) {
            list.scrollBy(0, 20_000)
            Screens.settle(500)
        }
        assertEquals(1, nextPages.size)
        assertEquals(25, viewModel.getMessages().size)
        assertFalse(Screens.texts(list).contains(Screens.app.getString(com.oplus.community.resources.R.string.nova_community_loading)))
    }

    @Test
    fun aUserBlockedFromMessagingIsListedInTheMessageSettingsAndUnblockUnblocksThem() {
        // a new user blocks Ava's messages (as the chat's menu does)
        Screens.signIn("token-social59-blocker")
        runBlocking { DefaultSocialRepository(EncryptUtil.createInstance()).addMessageBlacklist(101) }

        val settings = Screens.open(TheRouter.build("profile/settings")) as FragmentActivity
        settings.supportFragmentManager.fragments.filterIsInstance<PreferenceFragmentCompat>().single()
            .findPreference<Preference>("message")!!.performClick()
        val messageSettings = Screens.next()
        Screens.waitFor(messageSettings, "Ava")
        Screens.click(messageSettings, "button_unblock")
        val profile = ServiceManager.serviceCreator.createService(ProfileService::class.java)
        assertTrue(Screens.waitUntil(5_000) { runBlocking { profile.getMessageBlacklist(1, 30).data?.list }?.isEmpty() == true })
    }

    @Test
    fun blockMessagesInTheChatsMenuPutsTheUserOnTheMessageBlacklistAndOffersToReceiveThemAgain() {
        Screens.signIn("token-chat64-blocker")
        val chat = Screens.open(TheRouter.build("social/chat").withLong("key_message_chat_receiver_uid", 102))
        Screens.waitFor(chat, "Ben")
        val menu = Screens.view<Toolbar>(chat, "toolbar").menu
        assertFalse(menu.findItem(R.id.action_open_receive).isVisible)
        assertTrue(menu.findItem(R.id.action_close_receive).isVisible)
        menu.performIdentifierAction(R.id.action_close_receive, 0)

        val profile = ServiceManager.serviceCreator.createService(ProfileService::class.java)
        assertTrue(Screens.waitUntil(5_000) { runBlocking { profile.getMessageBlacklist(1, 30).data?.list }?.map { it.userId } == listOf(102L) })
        assertTrue(Screens.waitUntil(5_000) { menu.findItem(R.id.action_open_receive).isVisible })
        assertFalse(menu.findItem(R.id.action_close_receive).isVisible)
    }
}
