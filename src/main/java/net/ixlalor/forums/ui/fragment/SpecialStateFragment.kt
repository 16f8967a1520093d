/*
 * Shows one of three overlay states (loading spinner, no-network panel with a refresh button, or
 * an empty-page view) for a host screen. The empty view's text and image come from resource ids
 * passed through newInstance. On creation it starts in loading if the network is available,
 * otherwise in no-network. The host switches states through the show methods, and a tap on refresh
 * calls refreshCallback.
 */
package net.ixlalor.forums.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.ixlalor.lib.widget.OPEmptyPageView
import io.galvafen.library.util.NetworkUtils
import net.ixlalor.forums.R
import net.ixlalor.forums.ui.fragment.base.BaseFragment

class SpecialStateFragment : BaseFragment() {

    private lateinit var noNetLayout: View
    private lateinit var loadingLayout: View
    private lateinit var emptyView: OPEmptyPageView
    /**
     * Set by the host; the no-network refresh button only calls it, so the host decides what
     * reloading means.
     */
    var refreshCallback: (() -> Unit)? = null

    companion object {
        fun newInstance(imageId: Int, textId: Int) = SpecialStateFragment().apply {
            arguments = Bundle().apply {
                putInt("empty_image_id", imageId)
                putInt("empty_text_id", textId)
            }
        }
    }

    override fun getLayoutResId() = R.layout.fragment_special_state

    override fun initContent() {

    }

    override fun initViews() {
        loadingLayout = view?.findViewById<View>(R.id.loading_layout) as View
        noNetLayout = view?.findViewById<View>(R.id.no_network_layout) as View
        // These are null only when the fragment has no arguments Bundle, and the empty view then
        // keeps its defaults.
        val textId = arguments?.getInt("empty_text_id")
        val imageId = arguments?.getInt("empty_image_id")
        emptyView = view?.findViewById<OPEmptyPageView>(R.id.empty_view) as OPEmptyPageView
        if (textId != null) {
            emptyView.emptyText = resources.getString(textId)
        }
        if (imageId != null) {
            emptyView.setEmptyDrawable(
                ResourcesCompat.getDrawable(resources, imageId, null)
            )
        }
        noNetLayout.findViewById<View>(R.id.action_no_connection_refresh)?.setOnClickListener {
            refreshCallback?.invoke()
        }
        if (NetworkUtils.isNetworkAvailable(activity)) showLoading() else showNoNetwork()
    }

    override fun readArguments() {
    }

    /**
     * Each show method makes exactly one of the three layouts visible; this one reveals the
     * empty-page view.
     */
    fun showContent() {
        loadingLayout.visibility = View.GONE
        noNetLayout.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
    }

    fun showLoading() {
        loadingLayout.visibility = View.VISIBLE
        noNetLayout.visibility = View.GONE
        emptyView.visibility = View.GONE
    }

    fun showNoNetwork() {
        loadingLayout.visibility = View.GONE
        noNetLayout.visibility = View.VISIBLE
        emptyView.visibility = View.GONE
    }

    interface RefreshListener {

    }
}
