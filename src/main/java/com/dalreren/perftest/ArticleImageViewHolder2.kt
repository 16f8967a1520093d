/*
 * Binds a draft article item that holds an image attachment into an editor list row. bind fills
 * the image and symbol views from the attachment and sets the row's listeners, then calls the
 * superclass bind. The companion's private helpers hold the click logic, so each listener only
 * passes along the holder, binding and item. A click opens a one-image preview, and a long click
 * asks the editor handler for a delete dialog.
 */
package com.dalreren.perftest

import android.view.View
import android.view.ViewGroup
import com.oplus.community.common.utils.findActivity
import com.oplus.community.model.entity.toInfoDto
import com.oplus.community.publisher.R

class ArticleImageViewHolder2 (
    private val threadType:Int,
    parent: ViewGroup,
    callbackManager: RichTextEditorBinder?,
) : ArticleItemViewHolder<ArticleItemBinding2>(parent, R.layout.adapter_item_article_image, callbackManager) {

    companion object {
        private fun applyThumbnailTranslation(binding: ArticleItemBinding2, view: View) {
            // The thumbnail is shifted by the start padding of the view that fired the action,
            // each time the image item's action listener runs.
            binding.thumbnail.translationX = view.paddingStart.toFloat()
        }

        private fun trackItemClick(
            binding:ArticleItemBinding2,
            item:BaseArticleItem,
            holder:ArticleImageViewHolder2,
            v:View
        ){
            // The click does nothing when the context has no activity or the item has no
            // attachment model.
            val activity = binding.root.context.findActivity() ?: return
            val image = item.draftItem.attachmentModel()?.toInfoDto() ?: return
            // A threadType of 1 selects the article publish label, and any other value selects the
            // poll label.
            ImagePreviewHelper.showPreview(
                activity,
                v,
                listOf(image),
                null,
                if (holder.threadType == 1) "Publish_ArticlePublish" else "Publish_PollPublish",
                0,
                0
            )
        }

        private fun showDeleteMenu(
            holder: ArticleImageViewHolder2,
            binding:ArticleItemBinding2,
            item:BaseArticleItem,
            v:View
        ):Boolean {
            holder.callbackManager?.richTextEditorHandler?.showDeleteDialog(binding.titleText, item)
            // Returning true consumes the long click, so the normal click handler does not also
            // run.
            return true
        }
    }

    override fun bind(bean: BaseArticleItem) {
        // When dataBinding is null, nothing is bound or wired, but super.bind still runs.
        dataBinding?.let { binding ->
            (bean.draftItem as? AttachmentItem)?.let { it ->
                binding.imageItem.setActionListener { v ->
                    applyThumbnailTranslation(binding, v)
                }
                binding.symbolView.setLiInfos(it.liInfos)
                // The centred version is used when the attachment has no infos.
                binding.imageItem.setImage(
                    it.attachmentUiModel?.toInfoDto(),
                    false,
                    it.liInfos.isNullOrEmpty()
                )
            }
            binding.rootLayout.setOnClickListener { v ->
                trackItemClick(binding, bean, this, v)
            }
            binding.rootLayout.setOnLongClickListener { v ->
                showDeleteMenu(this, binding, bean, v)
            }
        }
        // super.bind runs only after the listeners are set.
        super.bind(bean)
    }

    /**
     * refresh and release do nothing for this holder.
     */
    override fun refresh(clear: Boolean) {
    }

    override fun release() {
    }
}
