/*
 * Shows a read-only preview of a CircleArticle passed in the fragment arguments. initViews sets
 * the action bar title, reads the article, runs the inherited setup steps and then binds it. The
 * comment input, FAB, refresh and load-more are turned off, so the post button is the only action.
 * Tapping it sends "event_post_article" on LiveDataBus and finishes the activity.
 */
package com.oplus.community.circle.ui.fragment

import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.dalreren.perftest.AiAssistViewModel
import com.dalreren.perftest.ArticleFragmentBinding
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.resources.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class ArticlePreviewFragment : Hilt_ArticlePreviewFragment(), AiAssistViewModel {
    companion object {
        private const val PREVIEW_ARTICLE = "key_circle_article"
    }

    /**
     * True only when an article was loaded and it is flagged as a preview; a missing argument
     * gives false.
     */
    override val isPreview: Boolean
        get() = article?.isPreviewArticle == true

    // Currently previewed article
    private var article: CircleArticle? = null

    override fun initViews(binding: ArticleFragmentBinding) {
        with(requireActivity()) {
            getString(R.string.nova_community_menu_publisher_article_preview).also {
                setActionBarTitle(it)
            }
        }

        // Must run before bindArticle, which reads the article field set here.
        getDataForArguments()
        initHelpers(binding)
        setupRecyclerView(binding)
        configureViews(binding)
        initAdapterHelper(binding, false)
        bindArticle(binding)
    }

    /**
     * Configure views
     *
     * @param binding
     */
    private fun configureViews(binding: ArticleFragmentBinding) {
        with(binding) {
            commentView.setChangeFabVisible(null)
            commentView.isVisible = false
            fab.isVisible = false

            post.run {
                paint.isFakeBoldText = true
                isVisible = true
                isSelected = true
                // The event is posted before the host activity is finished.
                setOnClickListener {
                    LiveDataBus.getLiveEvent("event_post_article").post(Unit)
                    requireActivity().finish()
                }
            }

            refreshLayout.run {
                setEnableRefresh(false)
                setEnableLoadMore(false)
            }

            stateLayout.setState(4)
        }
    }

    /**
     * Bind the [article] to [binding]
     *
     * @param binding
     */
    private fun bindArticle(binding: ArticleFragmentBinding) {
        // With no article the binding is left as it is, but the adapter is still notified.
        article?.let {
            binding.bind(it)
        }

        adapterHelper.notifyDataSetChanged()
    }

    /**
     * Set title as [title]
     *
     * @param title
     */
    private fun setActionBarTitle(title: String) {
        // The title is set only when the host is an AppCompatActivity that has an action bar;
        // otherwise nothing happens.
        requireActivity().let {
            (it as? AppCompatActivity)?.supportActionBar?.title = title
        }
    }

    /**
     * Get data previewing article
     */
    private fun getDataForArguments() {
        // API 33 and up use the typed getParcelable overload, and older releases use the
        // deprecated untyped one; both give null when the arguments or the key are missing.
        article = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(PREVIEW_ARTICLE, CircleArticle::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(PREVIEW_ARTICLE)
        }
    }
}
