package com.oplus.community.foundation

import com.dalreren.perftest.Repository
import com.oplus.community.common.db.bean.ArticleDraftsBean
import com.oplus.community.common.entity.LabelVO
import com.oplus.community.common.entity.SlimUserInfo
import com.oplus.community.common.entity.UserDecoration
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.database.DatabaseModule
import com.oplus.community.database.model.CircleFollowingBean
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The app's Room database, built as the program builds it, opens and keeps what is written in each
 * of its tables after it is closed and opened again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class DatabaseTest {
    @Test
    fun keepsWhatIsWrittenAcrossReopening() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val db = DatabaseModule.providesNiaDatabase(context)
        db.userDao().saveUserInfo(
            UserInfo(
                uid = 7L, nickname = "Ada", avatar = "https://example.org/a.png",
                userLabels = listOf(LabelVO(1L, "writer")),
                userDecoration = UserDecoration("splash.png", "frame.png", "cover.png"),
            )
        )
        db.mentionHistoryDao().insert(SlimUserInfo(8L, "Bob", "https://example.org/b.png", ordinal = 1), 10)
        val draft = ArticleDraftsBean(userId = 7L, articleType = 1, title = "Draft title")
        db.articleDraftDao().saveDraft(draft)
        val following: Repository = db.circleFollowingDao()
        following.insert(CircleFollowingBean(5L, 123L))
        db.close()

        val reopened = DatabaseModule.providesNiaDatabase(context)
        val user = reopened.userDao().getUserInfo(7L)
        assertNotNull(user)
        assertEquals("Ada", user!!.nickname)
        assertEquals("writer", user.userLabels!!.single().label)
        assertEquals("frame.png", user.userDecoration!!.avatarFrame)
        assertEquals(listOf("Bob"), reopened.mentionHistoryDao().getAllHistory().map { it.name })
        assertEquals("Draft title", reopened.articleDraftDao().findDraft(7L, 1)!!.title)
        assertEquals(123L, reopened.circleFollowingDao().findById(5L)!!.exitCircleTime)
        reopened.close()
    }
}
