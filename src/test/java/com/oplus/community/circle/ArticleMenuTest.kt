package com.oplus.community.circle

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.dalreren.perftest.ArticleNavigator
import com.oplus.community.circle.ui.fragment.ArticleFragment
import com.oplus.community.profile.Screens
import com.oplus.community.start.StartRunner
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The article page's options menu as the program joins it (ArticleFragment's toolbar with
 * ArticleDetailMenuHelper): its report item opens the report panel with the reasons for an
 * article, and its translate item shows the article translated.
 */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class ArticleMenuTest {

    @After
    fun signOut() = Screens.signOut()

    @Test
    fun theMenuReportsTheArticleAndShowsItTranslated() {
        Screens.signIn("token-article-reader")
        ArticleNavigator.openArticle(Screens.app, 31L, null)
        val page = Screens.next() as FragmentActivity
        Screens.waitFor(page, "First night walk")
        val toolbar = Screens.view<Toolbar>(page, "toolbar")

        assertTrue(toolbar.menu.performIdentifierAction(R.id.menu_report, 0))
        Screens.settle()
        val article = page.supportFragmentManager.fragments.single { it is ArticleFragment }
        val panel = (article.childFragmentManager.findFragmentByTag("report") as DialogFragment).requireDialog().window!!.decorView
        val end = System.currentTimeMillis() + 5000
        while (find(panel) { it is TextView && it.text == "Misinformation" } == null && System.currentTimeMillis() < end) Screens.settle(100)
        // the stand-in's reasons for an article (type 2), not those for a user
        assertTrue(Screens.texts(panel).toString(), "Misinformation" in Screens.texts(panel))
        assertTrue("Impersonation" !in Screens.texts(panel))
        (article.childFragmentManager.findFragmentByTag("report") as DialogFragment).dismiss()
        Screens.settle()

        assertTrue(toolbar.menu.findItem(R.id.menu_translate).isVisible)
        toolbar.menu.performIdentifierAction(R.id.menu_translate, 0)
        val tips = Screens.view<View>(page, "translate_tips")
        val until = System.currentTimeMillis() + 5000
        while (tips.visibility != View.VISIBLE && System.currentTimeMillis() < until) Screens.settle(100)
        assertTrue("no translated tip", tips.visibility == View.VISIBLE)
        assertTrue(toolbar.menu.findItem(R.id.menu_translate_origin).isVisible)
    }

    private fun find(view: View, test: (View) -> Boolean): View? = when {
        view.visibility != View.VISIBLE -> null
        test(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
        else -> null
    }
}
