package com.oplus.community.social

import com.dalreren.perftest.EncryptUtil
import com.dalreren.perftest.UiState2
import com.oplus.community.data.repository.DefaultCircleJoinedListRepository
import com.oplus.community.profile.Screens
import com.oplus.community.social.entity.ContentType
import com.oplus.community.social.repository.DefaultSocialRepository
import com.oplus.community.start.StartRunner
import com.therouter.TheRouter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
}
