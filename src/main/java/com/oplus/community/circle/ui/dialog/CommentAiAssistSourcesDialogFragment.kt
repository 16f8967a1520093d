/*
 * Lists AI-assist reference sources in a tall dialog with a count title and a close button.
 * onCreateView inflates the layout into contentView and sets the container height to 86.5% of the
 * screen height. initView then sets the title, builds the adapter around handler and submits the
 * list. Closing is reported through cancelCallback, which the caller sets.
 */
package com.oplus.community.circle.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalreren.perftest.AiAssistSourcesAdapter
import com.dalreren.perftest.AiAssistViewModel
import com.dalreren.perftest.CommentAiAssistSourcesBinding
import com.dalreren.perftest.setHeightIfPositive
import com.oplus.community.common.entity.CommentAiAssistReferenceDTO
import com.oplus.community.common.utils.getScreenHeight
import com.oplus.community.resources.R

/**
 * The source list and handler arrive through the constructor, so they are not kept in arguments:
 * the system recreates the fragment through the defaults, without them, and it lists no sources.
 */
class CommentAiAssistSourcesDialogFragment(
    private val sourceList: List<CommentAiAssistReferenceDTO>? = null,
    private var handler: AiAssistViewModel? = null,
) : Hilt_CommentAiAssistSourcesDialogFragment() {
    /**
     * lateinit, so setupViews throws if onCreateView found no ViewGroup and never assigned it.
     */
    private lateinit var binding: CommentAiAssistSourcesBinding

    private lateinit var adapter: AiAssistSourcesAdapter

    private var cancelCallback: (() -> Unit)? = null

    private fun setupViews() {
        // A null list counts as 0; count is passed both as the plural quantity and as the format
        // argument.
        val count = sourceList?.size ?: 0
        val titleText =
            requireActivity().resources.getQuantityString(
                R.plurals.nova_community_ai_source_count_title,
                count,
                count,
            )
        binding.titleView.text = titleText
        // A recreated fragment has no handler, so its list stays without an adapter.
        adapter = AiAssistSourcesAdapter(handler ?: return)
        binding.sourceList.itemAnimator = null
        binding.sourceList.adapter = adapter
        sourceList?.let { adapter.submitItems(it) }
        // This listener is set only when a handler exists, because the early return above skips
        // it, so a recreated dialog's close image does nothing.
        binding.imageView.setOnClickListener {
            cancelCallback?.invoke()
        }
    }

    fun setCancelCallback(callback: (() -> Unit)?) {
        cancelCallback = callback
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
            binding = CommentAiAssistSourcesBinding.inflate(layoutInflater, it, true)
            // Example: on a 2400 px screen, (2400 * 0.865).toInt() gives 2076, which is passed to
            // setHeightIfPositive.
            binding.llAiAssistContainer.let { container ->
                val containerHeight = (it.context.getScreenHeight() * 0.865).toInt()
                container.setHeightIfPositive(containerHeight)
            }
        }
        return view
    }
}
