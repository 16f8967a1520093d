package com.oplus.community.sticker.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.dalreren.perftest.StickerAdapter
import com.dalreren.perftest.StickerGridBinding
import com.oplus.community.sticker.ui.entity.EmojiSticker
import com.oplus.community.sticker.ui.entity.Sticker
import com.oplus.community.sticker.ui.entity.StickerPack
import com.oplus.community.sticker.ui.viewmodels.StickerGridViewModel

/**
 * One page of the sticker panel: the stickers of one pack in a grid, the emoji pack headed by the
 * recently sent emojis. A tap commits the sticker through the listener the pack set; a sent emoji
 * is remembered as recently sent.
 */
class StickerGridFragment : HiltStickerGridFragment() {
    private val viewModel: StickerGridViewModel by viewModels()
    private var binding: StickerGridBinding? = null
    private var adapter: StickerAdapter? = null
    private var onStickerClick: ((Sticker) -> Unit)? = null

    private val stickerPack: StickerPack?
        get() = arguments?.let { BundleCompat.getParcelable(it, ARG_STICKER_PACK, StickerPack::class.java) }

    fun setOnStickerClickListener(listener: (Sticker) -> Unit) {
        onStickerClick = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val grid = StickerGridBinding.inflate(inflater, container, false)
        grid.lifecycleOwner = viewLifecycleOwner
        grid.setViewModel(viewModel)
        binding = grid
        return grid.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pack = stickerPack ?: return
        val grid = binding ?: return
        val stickerAdapter = StickerAdapter(requireContext(), viewLifecycleOwner) { sticker ->
            if (sticker is EmojiSticker) viewModel.addRecentEmoji(sticker)
            onStickerClick?.invoke(sticker)
        }
        adapter = stickerAdapter
        val spanCount = spanCountFor(pack, grid.stickerList.width.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels)
        val layoutManager = GridLayoutManager(requireContext(), spanCount)
        layoutManager.spanSizeLookup = stickerAdapter.createSpanSizeLookup(layoutManager)
        stickerAdapter.setSpanCount(spanCount)
        grid.stickerList.layoutManager = layoutManager
        grid.stickerList.adapter = stickerAdapter
        if (pack.type == StickerPack.Type.TYPE_EMOJI) {
            viewModel.getRecentlyEmojis().observe(viewLifecycleOwner) { recent ->
                stickerAdapter.submitStickers(pack, recent)
            }
        } else {
            stickerAdapter.submitStickers(pack)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        adapter = null
    }

    private fun spanCountFor(pack: StickerPack, widthPx: Int): Int {
        val itemWidth = pack.measureItemWidth(requireContext())
        val padding = pack.getHorizontalPadding(requireContext()) * 2
        return if (itemWidth <= 0f) DEFAULT_SPAN_COUNT else ((widthPx - padding) / itemWidth).toInt().coerceAtLeast(1)
    }

    companion object {
        private const val ARG_STICKER_PACK = "sticker_pack"
        private const val DEFAULT_SPAN_COUNT = 8

        fun newInstance(pack: StickerPack): StickerGridFragment = StickerGridFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_STICKER_PACK, pack) }
        }
    }
}
