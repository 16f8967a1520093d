/*
 * Binds one poll option row in the publisher editor: an image area, an editable text field and a
 * delete button, where a long press anywhere on the row goes to the same removal path.
 * onBindingView first sets the image visibility, hint and spacing, then runs the base binding,
 * then wires the text field through PublisherItemsBindUtils so focus changes come back into
 * onFocusGained or handleSoftInput, or show a toast when the option is not editable. Removal is
 * handed to the callback manager's pollOptionCallback, and keyboard and focus moves to the
 * SoftInputFocusHandler; when either is null, safe calls turn those actions into no-ops.
 */
package com.oplus.community.publisher.ui.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.oplus.community.common.BaseApp
import com.oplus.community.common.ui.utils.ImageLoadUtils
import com.oplus.community.common.utils.dpToPx
import com.oplus.community.common.utils.showToast
import com.oplus.community.publisher.R
import com.oplus.community.publisher.ui.entry.callback.PublisherCallbackManager
import com.oplus.community.publisher.ui.utils.ArticleImageUtils
import com.oplus.community.publisher.ui.utils.PublisherItemsBindUtils
import items.PollOptionItem
import bindings.ArticlePollOptionBinding
import com.dalreren.perftest.SoftInputFocusHandler
import beans.PublisherBeanUtils
import beans.PublisherItemBean

internal class ArticlePollOptionViewHolder(
    parent: ViewGroup,
    private val lifecycleOwner: LifecycleOwner,
    callbackManager: PublisherCallbackManager?,
    private val softInputFocusHandler: SoftInputFocusHandler?,
) : BaseBindingViewHolder<ArticlePollOptionBinding>(parent, R.layout.adapter_item_article_poll_option, callbackManager) {

    override fun handleSoftInput(isAppearSoftInput: Boolean) {
        dataBinding?.run {
            // The option's own text field is the one whose keyboard is shown or hidden.
            softInputFocusHandler?.handleShowSoftInput(text, isAppearSoftInput)
        }
    }

    override fun onFocusGained() {
        dataBinding?.run {
            // The cursor goes to the end of the current text: "Yes" gives selectionEnd 3, and a
            // null text gives 0.
            softInputFocusHandler?.handleUpdateFocusContentEditText(
                isPostModeChange = false,
                forceSyncContentModeToEmpty = false,
                forceRequestFocus = false,
                forceSwitchContentMode = true,
                primaryEditText = text,
                articleViewHolderIndex = absoluteAdapterPosition,
                selectionEnd = text.text?.length ?: 0,
            )
        }
    }

    override fun onBindingView(bean: PublisherItemBean) {
        val article = bean.article
        dataBinding?.run {
            // With no image the whole image root is hidden, so the row shows text only.
            if (article.image == null) {
                imageContainer.imageRoot.visibility = View.GONE
            } else {
                imageContainer.imageRoot.visibility = View.VISIBLE
                // The bean's lock state is passed to the loader together with the image.
                val isLocked = PublisherBeanUtils.isLocked(bean)
                ImageLoadUtils.loadImage(
                    isLocked,
                    true,
                    imageContainer.image,
                    article.image,
                )
            }
            // Hint and spacing are set only for PollOptionItem; for other article types the views
            // keep whatever an earlier bind left on them.
            if (article is PollOptionItem) {
                text.hint = article.hint
                applyItemSpacing(this, article)
            }
            // The delete button passes true as the first flag, while the long-press path passes
            // false for displayCloseDialog.
            deleteButton.setOnClickListener { onDeleteClick(this, bean, it) }
            // Listeners are set again on each bind so that they capture the current bean rather
            // than one bound earlier to this recycled holder.
            bindLongClickListeners(this, bean)
        }

        // The base binding runs between the view setup above and the edit-text wiring below.
        super.onBindingView(bean)

        dataBinding?.run {
            PublisherItemsBindUtils.bindEditText(
                lifecycleOwner = lifecycleOwner,
                index = absoluteAdapterPosition,
                articleBean = bean,
                editText = text,
                callbackManager = callbackManager,
                onFocusGained = {
                    if (article.isEditable) {
                        // Focus gained on a non-editable option is ignored here.
                        onFocusGained()
                    }
                },
                onFocusLost = {
                    if (article.isEditable) {
                        // An editable option forwards the callback's flag as the keyboard show or
                        // hide request; a non-editable one only shows the cannot-change toast.
                        handleSoftInput(it)
                    } else {
                        val context = BaseApp.getAppContext()
                        showToast(
                            context,
                            R.string.publisher_poll_option_can_not_change_tips
                        )
                    }
                }
            )
        }
        dataBinding?.text?.setNotEnterKey(true)

        // This runs whether or not article.image is null; when it is null, the image root was
        // already hidden above.
        dataBinding?.imageContainer?.image?.let {
            ArticleImageUtils.bindImage(it, article.image)
        }
    }

    /**
     * Bind long click listeners to all views.
     */
    private fun bindLongClickListeners(binding: ArticlePollOptionBinding, bean: PublisherItemBean) {
        binding.run {
            // Each of the five regions calls removePollOption and returns true, so every long
            // press is consumed.
            clPoll.setOnLongClickListener { onPollLayoutLongClick(this, bean, it) }
            headerView.setOnLongClickListener { onPollHeaderLongClick(this, bean, it) }
            text.setOnLongClickListener { onPollTextLongClick(this, bean, it) }
            footerView.setOnLongClickListener { onPollFooterLongClick(this, bean, it) }
            imageContainer.imageRoot.setOnLongClickListener { onPollImageLongClick(this, bean, it) }
        }
    }

    /**
     * Apply spacing and padding to views based on item properties.
     */
    private fun applyItemSpacing(binding: ArticlePollOptionBinding, item: PollOptionItem) {
        binding.run {
            (titleView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // With showTopSpacing true the title gets a 12dp top margin and the card 16dp;
                // with false both get 0.
                this.topMargin = if (item.showTopSpacing) dpToPx(root.context, 12F)
                else 0
            }
                .run {
                    // The params are assigned back so the view takes up the changed margin.
                    titleView.layoutParams = this
                }
            (clPoll.layoutParams as ViewGroup.MarginLayoutParams).apply {
                this.topMargin = if (item.showTopSpacing) dpToPx(root.context, 16F) else 0
            }.run {
                clPoll.layoutParams = this
            }
            // Top padding is always 12dp; bottom padding is 12dp only when there is no footer, and
            // 0 when a footer follows.
            text.setPadding(
                0,
                dpToPx(root.context, 12F),
                0,
                if (item.footer == null) dpToPx(root.context, 12F) else 0
            )
        }
    }

    private fun onDeleteClick(binding: ArticlePollOptionBinding, bean: PublisherItemBean, view: View) {
        // Unlike the long-press path, this call does not check hasDisplayPollOptionDeleteBtn
        // first.
        callbackManager?.pollOptionCallback?.handleRemovePollOptionItem(true, binding.clPoll, bean, this@ArticlePollOptionViewHolder)
    }

    private fun onPollLayoutLongClick(
        binding: ArticlePollOptionBinding,
        bean: PublisherItemBean,
        view: View
    ): Boolean {
        removePollOption(binding.clPoll, bean)
        return true
    }

    private fun onPollHeaderLongClick(
        binding: ArticlePollOptionBinding,
        bean: PublisherItemBean,
        view: View
    ): Boolean {
        removePollOption(binding.clPoll, bean)
        return true
    }

    private fun onPollTextLongClick(
        binding: ArticlePollOptionBinding,
        bean: PublisherItemBean,
        view: View
    ): Boolean {
        removePollOption(binding.clPoll, bean)
        return true
    }

    private fun onPollFooterLongClick(
        binding: ArticlePollOptionBinding,
        bean: PublisherItemBean,
        view: View
    ): Boolean {
        removePollOption(binding.clPoll, bean)
        return true
    }

    private fun onPollImageLongClick(
        binding: ArticlePollOptionBinding,
        bean: PublisherItemBean,
        view: View
    ): Boolean {
        removePollOption(binding.clPoll, bean)
        return true
    }

    private fun removePollOption(clPoll: View, bean: PublisherItemBean) {
        // Only an explicit false blocks removal; a null callback manager or callback passes this
        // check, but the safe call below then does nothing.
        if (callbackManager?.pollOptionCallback?.hasDisplayPollOptionDeleteBtn() != false) {
            callbackManager?.pollOptionCallback?.handleRemovePollOptionItem(
                displayCloseDialog = false,
                v = clPoll,
                articleBean = bean,
                holder = this@ArticlePollOptionViewHolder
            )
        }
    }

    /**
     * Lets the owner drop focus from this option's text field.
     */
    fun clearFocus() {
        dataBinding?.text?.clearFocus()
    }
}
