package com.oplus.community.start

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import com.oplus.community.profile.Screens
import com.oplus.community.datastore.DataStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * A link to an article, opened from outside the program as the Android host opens it: the system
 * picks the activity whose manifest filter takes the link, and the program opens the article.
 */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class DeepLinkTest {

    @Test
    fun aLinkToAnArticleOpensThatArticle() {
        DataStore.setValue("key_agreed_user_agreement_v2", true)
        val link = Uri.parse(System.getProperty("community.api.baseUrl") + "app/thread?threadId=33")
        val intent = Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = Screens.app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals("com.oplus.community.activity.HandleLinkActivity", target.name)
        intent.component = ComponentName(target.packageName, target.name)
        Robolectric.buildActivity(Class.forName(target.name).asSubclass(android.app.Activity::class.java), intent).setup()

        val article = Screens.next()
        assertEquals("com.oplus.community.circle.ArticleActivity", article.javaClass.name)
        Screens.waitFor(article, "Lasts a full day and a half now.")
    }
}
