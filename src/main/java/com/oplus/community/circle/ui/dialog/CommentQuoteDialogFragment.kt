/*
 * Shows quoted article items in a dialog with a centered title, using an adapter driven by an
 * AiAssistViewModel. onCreateView inflates the layout into contentView, and initView then adds the
 * title, the spacing decoration and the adapter, and submits a copy of quoteList. Both constructor
 * values live only in fields and are not stored in arguments.
 */
package com.oplus.community.circle.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalreren.perftest.AiAssistViewModel
import com.dalreren.perftest.ArticleItemBase
import com.dalreren.perftest.CommentQuoteAdapter
import com.dalreren.perftest.CommentQuoteBinding
import com.dalreren.perftest.HeadlineSpaceDecoration
import com.dalreren.perftest.submitItemList
import com.oplus.community.resources.R

class CommentQuoteDialogFragment(
    private val quoteList: List<ArticleItemBase>?,
    private var handler: AiAssistViewModel,
) : Hilt_CommentQuoteDialogFragment() {

    private lateinit var binding: CommentQuoteBinding

    private lateinit var adapter: CommentQuoteAdapter

    private fun setupViews() {
        binding.titleBar.setTitle(requireActivity().getString(R.string.nova_community_menu_quote))
        binding.titleBar.setIsTitleCenterStyle(true)
        adapter = CommentQuoteAdapter(handler)
        // Spacing comes from the horizontal margin dimension, converted to whole pixels.
        binding.recyclerView.addItemDecoration(
            HeadlineSpaceDecoration(
                requireActivity().resources.getDimensionPixelSize(R.dimen.nova_community_horizontal_margin),
            ),
        )
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        // toList hands the adapter a new list, so later changes to the caller's list don't reach
        // it; a null quoteList leaves the list empty.
        quoteList?.let { adapter.submitItemList(it.toList()) }
    }

    override fun initView(panelView: View?) {
        setupViews()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        (contentView as? ViewGroup)?.let {
            // binding is lateinit, so initView throws if contentView was not a ViewGroup and
            // nothing was inflated here.
            binding = CommentQuoteBinding.inflate(layoutInflater, it, true)
        }
        return view
    }
}
