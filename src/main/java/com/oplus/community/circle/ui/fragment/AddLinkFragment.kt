/*
 * Shows a bottom-sheet panel page that collects a web link and, in tab mode, a video link, and
 * hands them to doneCallback when the toolbar confirm item is tapped. onCreate reads the tab flags
 * from arguments, onCreateView inflates the binding into the panel's content view, and initView
 * then wires the toolbar, tabs and text watchers, so the flags must be read before initView runs.
 * Each watcher calls invalidate, which sets whether Done is enabled from the current text and the
 * link field's error. On confirm, setDoneForAdd checks both inputs and builds the AddLinkDialog,
 * and the parent sheet is dismissed only when the callback returns true.
 */
package com.oplus.community.circle.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import com.garberex.appcompat.panel.COUIBottomSheetDialogFragment
import com.garberex.appcompat.tablayout.COUITabLayout
import com.garberex.appcompat.tablayout.b
import com.dalreren.perftest.AddLinkDialog
import com.dalreren.perftest.AddLinkFragmentBinding
import com.dalreren.perftest.FeatureSwitch
import com.dalreren.perftest.LinkInputFilters
import com.dalreren.perftest.UrlPatterns
import com.oplus.community.circle.R
import com.oplus.community.common.utils.ensureHttps
import com.oplus.community.common.utils.showToastRes
import com.oplus.community.resources.R.string
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AddLinkFragment : Hilt_AddLinkFragment(), Toolbar.OnMenuItemClickListener {
    /**
     * Non-null only between onCreateView and onDestroyView, so every use goes through a null
     * check.
     */
    private var mBinding: AddLinkFragmentBinding? = null
    private var mDoneMenu: MenuItem? = null

    private var showAddYouTube = false
    internal var enableAddYouTube = true
    /**
     * Gets the link (null when the address field is empty) and the description (null when blank);
     * returning true lets the panel close.
     */
    override var doneCallback: ((AddLinkDialog?, String?) -> Boolean)? = null

    /**
     * Does nothing when the parent is not a COUIBottomSheetDialogFragment.
     */
    private fun dismissPanel() {
        (parentFragment as? COUIBottomSheetDialogFragment)?.dismiss()
    }

    private fun initTabLayout() {
        val binding = mBinding ?: return
        // Without tab mode the tab layout is hidden and the flipper keeps its initial child.
        binding.linkTabLayout.isVisible = showAddYouTube
        if (!showAddYouTube) {
            return
        }
        var tab = binding.linkTabLayout.X()
        tab.n(string.nova_community_add_link_tab_title)
        binding.linkTabLayout.A(tab)
        tab = binding.linkTabLayout.X()
        tab.n(string.nova_community_add_youtube_tab_title)
        binding.linkTabLayout.A(tab)
        // The hint changes only in tab mode.
        binding.linkHint.text = resources.getString(string.publisher_select_video_or_image_tips)
        binding.linkTabLayout.z(object : COUITabLayout.c {
            override fun onTabReselected(tab: b?) = Unit
            override fun onTabUnselected(tab: b?) = Unit

            override fun onTabSelected(tab: b?) {
                // The second tab shows child 2 instead of the YouTube input when adding YouTube is disabled
                when (tab?.d()) {
                    0 -> binding.linkFlipper.displayedChild = 0
                    // Positions other than 0 and 1 leave the flipper unchanged.
                    1 -> binding.linkFlipper.displayedChild = if (enableAddYouTube) 1 else 2
                }
            }
        })
    }

    private fun initToolbar() {
        val toolbar = getToolbar()
        toolbar.visibility = View.VISIBLE
        toolbar.title = toolbar.context.getString(string.nova_community_add_link_page_title)
        toolbar.setIsTitleCenterStyle(true)
        toolbar.inflateMenu(R.menu.menu_confirm)
        mDoneMenu = toolbar.menu.findItem(R.id.menu_confirm)
        // Done starts disabled until invalidate sees acceptable text.
        mDoneMenu?.isEnabled = false
        toolbar.setOnMenuItemClickListener(this)
        setToolbar(toolbar)
    }

    // Done is enabled for a non-empty link without error, or for a non-empty video link
    internal fun invalidate() {
        val binding = mBinding ?: return
        val done = mDoneMenu ?: return
        done.isEnabled = (binding.linkTitleInput.text?.toString()?.trim()?.isNotEmpty() == true &&
            binding.linkTitleLayout.error == null) ||
            binding.linkDescInput.text?.toString()?.trim()?.isNotEmpty() == true
    }

    private fun setDoneForAdd(binding: AddLinkFragmentBinding): Boolean {
        // The address comes from linkTitleInput and the optional label from linkUrlInput.
        val url = binding.linkUrlInput.couiEditTexttNoEllipsisText.toString().trim()
        val title = binding.linkTitleInput.couiEditTexttNoEllipsisText.toString().trim()
        // An empty address gives a null link, so a description-only submit is possible; the
        // ensureHttps result must match urlPattern or a toast is shown and nothing is sent.
        val link = title.takeIf { it.isNotEmpty() }?.let {
            val httpHead = it.ensureHttps()
            if (!UrlPatterns.urlPattern.matcher(httpHead).matches()) {
                requireContext().showToastRes(string.nova_community_add_link_illegal_url)
                return false
            }
            // The label falls back to the address when the label field is empty.
            AddLinkDialog(url.takeIf { it.isNotEmpty() } ?: httpHead, httpHead)
        }

        // A blank description becomes null and skips the video check.
        var description = binding.linkDescInput.text.toString().trim().takeIf {
            !it.isNullOrBlank()
        }
        // A description is accepted only if videoLinkProvider returns a non-empty video link for
        // it.
        if (description != null && FeatureSwitch.videoLinkProvider().getVideoLink(description).isNullOrEmpty()) {
            requireContext().showToastRes(string.publisher_embed_video_url_tips)
            return false
        }

        // With no callback set, false is returned and the panel stays open.
        return doneCallback?.invoke(link, description) ?: false
    }

    override fun initView(panelView: View?) {
        // INVISIBLE hides the drag view but keeps its layout space.
        getDragView().visibility = View.INVISIBLE
        initToolbar()
        initTabLayout()

        mBinding?.also { binding ->
            binding.linkUrlInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) = invalidate()
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })

            (arguments?.getString("key_add_link_auto_fill_title")?.takeIf {
                it.trim().isNotEmpty()
            })?.also {
                // A prefilled label is shown but locked against editing.
                binding.linkUrlInput.setText(it)
                binding.linkUrlInput.isEnabled = false
            }

            binding.linkTitleInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    val title = binding.linkTitleInput.text.toString()
                    if (
                        title.isEmpty() || (UrlPatterns.urlPattern.matcher(title).matches() &&
                        (title.startsWith("http://") || title.startsWith("https://")))
                    ) {
                        binding.linkTitleLayout.error = null
                    } else {
                        binding.linkTitleLayout.error =
                            getString(string.nova_community_add_link_illegal_url)
                    }
                    invalidate()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
            // Assigning this array replaces any input filters the field had before.
            binding.linkUrlInput.filters = arrayOf(LinkInputFilters.create())

            binding.linkDescInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable): Unit = invalidate()
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })

            binding.linkUrlInput.requestFocus()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            // Defaults: tabs hidden and video input enabled.
            showAddYouTube = it.getBoolean("key_show_add_youtube", false)
            enableAddYouTube = it.getBoolean("key_enable_add_youtube", true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState).also {
            (contentView as? ViewGroup)?.apply {
                // If contentView is not a ViewGroup, mBinding stays null and initView sets up only
                // the toolbar and tabs.
                mBinding = AddLinkFragmentBinding.inflate(layoutInflater, this, true)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so they are not kept after the view is gone.
        mBinding = null
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // The confirm item reports handled even when validation fails; only a successful
            // callback dismisses the panel.
            R.id.menu_confirm -> mBinding?.also { binding ->
                if (setDoneForAdd(binding)) {
                    dismissPanel()
                }
            }
            else -> return false
        }
        return true
    }
}
