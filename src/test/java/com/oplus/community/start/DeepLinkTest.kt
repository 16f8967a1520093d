package com.oplus.community.start

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import com.dalreren.perftest.AccountManager2
import com.oplus.community.circle.ArticlePages
import com.oplus.community.profile.Screens
import com.oplus.community.datastore.DataStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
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
        val article = openFromOutside(System.getProperty("community.api.baseUrl") + "app/thread?threadId=33")
        assertEquals("com.oplus.community.circle.ArticleActivity", article.javaClass.name)
        Screens.waitFor(article, "Lasts a full day and a half now.")
    }

    @Test
    fun theLinkAnArticlesShareSendsOpensThatArticle() {
        DataStore.setValue("key_agreed_user_agreement_v2", true)
        // as the main screen does, the global settings (with the links' templates) are fetched
        val presenter = AccountManager2.obtainGlobalPresenter()
        presenter.fetchGlobalSettings()
        Screens.waitUntil { presenter.getGlobalSettings() != null }
        val page = ArticlePages.open(33, "Lasts a full day and a half now.")
        Screens.click(page, "button_share")
        val sent = shadowOf(page).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // the text shared is the link, then the article's title
        val link = sent.getStringExtra(Intent.EXTRA_TEXT)!!.substringBefore(" ")
        assertEquals(System.getProperty("community.api.baseUrl") + "thread/33", link)

        val article = openFromOutside(link)
        assertEquals("com.oplus.community.circle.ArticleActivity", article.javaClass.name)
        Screens.waitFor(article, "Lasts a full day and a half now.")
    }

    /** Opens [link] as the system does for a tap on it in another app, and follows it to the screen the program opens. */
    private fun openFromOutside(link: String): Activity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = Screens.app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals("com.oplus.community.activity.HandleLinkActivity", target.name)
        intent.component = ComponentName(target.packageName, target.name)
        Robolectric.buildActivity(Class.forName(target.name).asSubclass(android.app.Activity::class.java), intent).setup()
        return Screens.next()
    }
}
