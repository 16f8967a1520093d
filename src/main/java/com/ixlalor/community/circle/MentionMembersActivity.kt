/*
 * Lets the user pick a member to mention from a paged member list or a search list, both hosted by
 * this activity. Both fragments use the activity's MentionMembersViewModel, so a tap in either
 * calls onUserSelected on the same instance. The activity observes that instance's target and
 * returns the chosen user as its result. Analytics events are tagged by articleType, which
 * onCreate reads from the launching intent.
 */
package com.ixlalor.community.circle

import com.dalreren.perftest.Analytics
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels
import base.PagedListFragment
import base.SearchListFragment
import com.ixlalor.community.circle.ui.viewmodel.MentionMembersViewModel
import mapping.toResult
import model.User
import util.setActivityResult
import kotlin.properties.Delegates

class MentionMembersActivity: BaseSearchActivity<MentionMembersViewModel, User>() {

    /**
     * Delegates.notNull throws if this is read before onCreate assigns it, so the tracking methods
     * must not run before onCreate.
     */
    private var articleType: Int by Delegates.notNull()

    override val isMentionEnabled: Boolean = true

    override val viewModel by viewModels<MentionMembersViewModel>()

    @StringRes
    override val searchHint: Int
        get() = R.string.nova_community_mention_member_search_hint

    override val searchFragmentClass: Class<out SearchListFragment<MentionMembersViewModel, User>>
        get() = MemberSearchFragment::class.java

    override val listFragmentClass: Class<out PagedListFragment<MentionMembersViewModel, User>>
        get() = MemberListFragment::class.java

    override fun trackSearchCancel() {
        Analytics.logEvent("publish_new_threads") {
            // Any articleType other than 1 counts as a Moment; for example, 2 gives
            // "Publish_MomentPublish" and "Moment".
            param("screen_name", if(articleType == 1) "Publish_ArticlePublish" else "Publish_MomentPublish")
            param("thread_category", if(articleType == 1)"Article" else "Moment")
            param("action", "search user cancel")
        }
    }

    override fun trackSearchStart() {
        Analytics.logEvent("publish_new_threads") {
            param("screen_name", "Mention_MentionDetails")
            param("thread_category", if(articleType == 1)"Article" else "Moment")
            param("action", "search user")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to 1, so a launch without this extra is tracked as an Article.
        articleType = intent.getIntExtra("key_article_type", 1)
        // The chosen mention is handed back to the caller as the activity result.
        viewModel.target.observe(this) { event ->
            event.getOrNull()?.let { mention ->
                setActivityResult(this, Activity.RESULT_OK, toResult(mention).toIntent(Intent()))
                // Logged after the result is set, and only when getOrNull yields a mention.
                Analytics.logEvent("publish_new_threads") {
                    param("screen_name", "Mention_MentionDetails")
                    param("thread_category", if(articleType == 1)"Article" else "Moment")
                    param("action", "${mentionLabel(mention)} user mentioned")
                }
            }
        }
    }

    class MemberListFragment: BaseListFragment<MentionMembersViewModel, User>() {

        /**
         * activityViewModels scopes the model to the activity, so this is the instance the
         * activity observes. A fragment-scoped model would never reach that observer.
         */
        override val viewModel by activityViewModels<MentionMembersViewModel>()

        override val clickBinder: (View, User, MentionMembersViewModel) -> Unit
            get() = {
                view, user, _ -> view.setOnClickListener { viewModel.onUserSelected(user) }
        }
    }

    class MemberSearchFragment: BaseSearchFragment<MentionMembersViewModel, User>() {

        override val viewModel by activityViewModels<MentionMembersViewModel>()

        /**
         * Binds rows the same way as the list fragment, so a search result and a list row select a
         * user identically.
         */
        override val clickBinder: (View, User, MentionMembersViewModel) -> Unit
            get() = {
                    view, user, _ -> view.setOnClickListener { viewModel.onUserSelected(user) }
            }
    }
}
