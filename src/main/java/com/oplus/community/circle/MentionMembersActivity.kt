/*
 * Lets the user pick a member to mention and returns that member to the caller. A search fragment
 * and a static list fragment bind rows to the same activity-scoped MentionMembersViewModel, and a
 * row click calls selectUser. The activity observes selectedUser, puts the user into an OK result
 * and finishes. articleType comes from the launching intent before the view is built and only
 * chooses analytics labels, where 1 means Article and any other value Moment.
 */
package com.oplus.community.circle

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.activityViewModels
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.SlimUserInfoItem
import com.oplus.community.circle.ui.fragment.BaseSearchMembersFragment
import com.oplus.community.circle.ui.fragment.BaseStaticMembersFragment
import com.oplus.community.circle.ui.viewmodel.MentionMembersViewModel
import com.oplus.community.resources.R
import dagger.hilt.android.AndroidEntryPoint
import kotlin.properties.Delegates

@AndroidEntryPoint
class MentionMembersActivity : Hilt_MentionMembersActivity<MentionMembersViewModel, SlimUserInfoItem>() {

    protected val mentionViewModel: MentionMembersViewModel by viewModels()

    /**
     * Delegates.notNull throws IllegalStateException if read before assignment, so every analytics
     * call here relies on beforeInitView having run first.
     */
    private var articleType: Int by Delegates.notNull()

    override fun getSearchHintRes(): Int {
        return R.string.nova_community_mention_member_search_hint
    }

    override fun getSearchFragmentClass(): Class<out BaseSearchMembersFragment<MentionMembersViewModel, SlimUserInfoItem>> {
        return SearchMembersFragment::class.java
    }

    override fun getStaticFragmentClass(): Class<out BaseStaticMembersFragment<MentionMembersViewModel, SlimUserInfoItem>> {
        return StaticMembersFragment::class.java
    }

    override fun isSearchEnabled(): Boolean {
        return true
    }

    override fun onSearchOpened() {
        Analytics.logEvent(
            "logEventRichEditorPublishNewThreads",
            "screen_name" to "Mention_MentionDetails",
            "thread_category" to if (articleType == 1) "Article" else "Moment",
            "action" to "search user"
        )
    }

    override fun onSearchDismissed() {
        Analytics.logEvent(
            "logEventRichEditorPublishNewThreads",
            "screen_name" to if (articleType == 1) "Publish_ArticlePublish" else "Publish_MomentPublish",
            "thread_category" to if (articleType == 1) "Article" else "Moment",
            "action" to "search user cancel"
        )
    }

    override fun getViewModel(): MentionMembersViewModel {
        return mentionViewModel
    }

    override fun beforeInitView() {
        super.beforeInitView()
        // A missing extra defaults to 1, so such launches are logged as Article.
        updateArticleType(intent.getIntExtra("key_article_type", 1))
    }

    override fun afterInitView(savedInstanceState: Bundle?) {
        super.afterInitView(savedInstanceState)
        observeUserSelection()
    }

    private fun observeUserSelection() {
        // Events with a null value are skipped. setResult must precede finish for the result to
        // reach the caller, and the log after finish still runs because finish only schedules the
        // teardown.
        mentionViewModel.selectedUser.observe(this) { event ->
            event.value?.let { user ->
                val result = user.putIntoIntent(Intent())
                setResult(RESULT_OK, result)
                finish()
                // mentionType yields Following for a zero timestamp and Recent otherwise, so the
                // action reads, for example, "Following user mentioned".
                Analytics.logEvent(
                    "logEventRichEditorPublishNewThreads",
                    "screen_name" to "Mention_MentionDetails",
                    "thread_category" to if (articleType == 1) "Article" else "Moment",
                    "action" to user.mentionType() + " user mentioned"
                )
            }
        }
    }

    private fun updateArticleType(type: Int) {
        articleType = type
    }

    class SearchMembersFragment : Hilt_MentionMembersActivity_SearchMembersFragment<MentionMembersViewModel, SlimUserInfoItem>() {

        /**
         * activityViewModels scopes this to the host activity, so it is the very instance the
         * activity observes, and a click here ends in observeUserSelection.
         */
        private val sharedViewModel by activityViewModels<MentionMembersViewModel>()

        override fun createViewModel(): MentionMembersViewModel {
            return sharedViewModel
        }

        override fun createItemBinder(): (View, SlimUserInfoItem, MentionMembersViewModel) -> Unit {
            return { view, user, _ ->
                view.setOnClickListener { createViewModel().selectUser(user) }
            }
        }
    }

    class StaticMembersFragment : Hilt_MentionMembersActivity_StaticMembersFragment<MentionMembersViewModel, SlimUserInfoItem>() {

        /**
         * Shares that same instance, so a selection from either list closes the activity the same
         * way.
         */
        private val sharedViewModel by activityViewModels<MentionMembersViewModel>()

        override fun createViewModel(): MentionMembersViewModel {
            return sharedViewModel
        }

        override fun createItemBinder(): (View, SlimUserInfoItem, MentionMembersViewModel) -> Unit {
            return { view, user, _ ->
                view.setOnClickListener { createViewModel().selectUser(user) }
            }
        }
    }
}
