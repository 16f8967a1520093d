package com.oplus.community.circle.ui.fragment

import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.dalreren.perftest.AttachmentState
import com.dalreren.perftest.AttachmentUploadObserver
import com.dalreren.perftest.AttachmentUploader
import com.garberex.appcompat.panel.OrbitBottomSheetDialogFragmentCustom
import com.dalreren.perftest.CommentInputBindingBase
import com.dalreren.perftest.MentionInput
import com.dalreren.perftest.MentionMemberContract
import com.dalreren.perftest.ThreadItemFormatter
import com.dalreren.perftest.UserClickSpan
import com.oplus.community.circle.R
import com.oplus.community.circle.ui.viewmodel.CircleCommonViewModel
import com.oplus.community.common.entity.JsCommentInfo
import com.oplus.community.common.ui.action.addLink.BaseAddLinkFragment
import com.oplus.community.model.entity.AttachmentUiModel
import com.oplus.community.model.entity.LocalAttachmentInfo
import com.oplus.community.publisher.ui.utils.PublisherItemsInsertUtils
import com.oplus.community.resources.R as ResR
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The comment input that CommentView opens in its bottom sheet (the sheet's main panel): the text
 * box with its reply bar and quote, a picture, a link or a mention added to it, the sticker panel,
 * and the send button. The draft lives in the screen's CircleCommonViewModel, so it survives the
 * sheet being closed; sending hands it to commentOnArticle (or, for a comment being edited, to
 * editCommentOnArticle) and closes the sheet.
 *
 * The web pages open it too (route circle/commentPanel, with the page's comment target under
 * "key_comment_panel_js_comment_info"), and the comment then goes to that target.
 *
 * Written from its callers (CommentView.showCommentPanel, WebBrowserOpFragment, the members injector that sets
 * [connectivityManager]) and its layout's binding (comment_bottom_sheet, whose buttons call the
 * [AttachmentState] members).
 */
@AndroidEntryPoint
class CommentPanelFragment : Hilt_CommentPanelFragment(), AttachmentState {

    @Inject
    lateinit var connectivityManager: ConnectivityManager

    private val circleCommonViewModel: CircleCommonViewModel by activityViewModels()

    private var binding: CommentInputBindingBase? = null

    /** Uploads the picture added to the comment, as the editor uploads its pictures. */
    private val uploader = AttachmentUploader()

    /** The comment target a web page passed in, if the panel was opened by one. */
    private val jsCommentInfo: JsCommentInfo?
        get() = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(KEY_JS_COMMENT_INFO, JsCommentInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(KEY_JS_COMMENT_INFO)
        }

    /** True when the panel replies on the comment detail page rather than on the article. */
    private val inCommentDetail: Boolean
        get() = arguments?.getBoolean(KEY_IN_COMMENT_DETAIL, false) ?: false

    private val pickImage = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        val current = binding ?: return@registerForActivityResult
        if (uri != null) {
            // The picture goes into the draft, which the comment is sent from, and is uploaded at once.
            val attachment = AttachmentUiModel(LocalAttachmentInfo.createForMedia(null, uri, uri, 0, 0))
            circleCommonViewModel.getCommentData().attachment = attachment
            current.setAttachmentUiModel(attachment)
            uploader.uploadAttachment(attachment)
            circleCommonViewModel.logAddPicture(false, inCommentDetail, circleCommonViewModel.getCurrentReplyTarget())
        }
    }

    /** The member picker's pick is mentioned at the cursor as the editor mentions one ("@name", a span holding the user's id); none when it closes without one. */
    private val pickUser = registerForActivityResult(MentionMemberContract()) { user ->
        val editText = binding?.editText ?: return@registerForActivityResult
        val editable = editText.text ?: return@registerForActivityResult
        if (user != null) {
            val span = UserClickSpan(user.name, user.id)
            editText.setSelection(PublisherItemsInsertUtils.replaceWithSpan(editable, editText.selectionStart, editText.selectionEnd, user, span))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState).also {
            (contentView as? ViewGroup)?.let { parent ->
                binding = DataBindingUtil.inflate<CommentInputBindingBase>(inflater, R.layout.comment_bottom_sheet, parent, true)
            }
        }
    }

    override fun initView(panelView: View?) {
        val current = binding ?: return
        current.lifecycleOwner = viewLifecycleOwner
        current.setOwner(viewLifecycleOwner)
        current.setHandler(this)
        current.setExpanded(true)
        // The sticker panel is open from the start when the comment bar's sticker button opened
        // the sheet.
        current.stickerPanelView.isVisible = arguments?.getBoolean(KEY_MODEL_STICKER, false) ?: false
        val draft = circleCommonViewModel.getCommentData()
        current.setAttachmentUiModel(draft.attachment)
        // The row of the draft's picture follows its upload.
        AttachmentUploadObserver({ showUpload(it, false) }, { success, attachment ->
            attachment?.let { showUpload(it, success) }
        }).observeUploadEvents(viewLifecycleOwner)
        // An edit starts from the text of the comment being edited (its html shown as text, as its row shows it).
        current.editText.setText(draft.content ?: circleCommonViewModel.getCurrentReplyTarget()?.takeIf { it.isEdit }?.content?.let { ThreadItemFormatter.toSpannableWithoutBreaks(it) })
        // The box's hint names the one the text answers, as the comment bar's does.
        current.editText.hint = circleCommonViewModel.getCurrentReplyTarget()?.fromAuthor
            ?.let { getString(ResR.string.nova_community_article_reply_comment_hint, it.nicknameOrEmpty) }
            ?: getString(ResR.string.nova_community_article_input_comment_hint)
        current.editText.requestFocus()
    }

    /** An upload event of the draft's picture (other screens' uploads pass by): the row shows it, [uploaded] once it is up. */
    private fun showUpload(attachment: AttachmentUiModel, uploaded: Boolean) {
        if (attachment !== circleCommonViewModel.getCommentData().attachment) return
        if (uploaded) attachment.markUploadCompleted()
        binding?.setAttachmentUiModel(attachment)
    }

    override fun onDestroyView() {
        // The text typed so far stays as the draft for the next time the panel opens.
        binding?.let { circleCommonViewModel.updateCommentDraft(it.editText.text) }
        binding = null
        super.onDestroyView()
    }

    override fun insertLink() {
        val current = binding ?: return
        val panel = BaseAddLinkFragment.create()
        panel.doneCallback = { dialog, _ ->
            dialog?.let { current.editText.text?.append(it.url) }
            true
        }
        (parentFragment as? DialogFragment)?.let { sheet ->
            OrbitBottomSheetDialogFragmentCustom.newInstance(true).apply { setMainPanelFragment(panel) }
                .show(sheet.childFragmentManager, BaseAddLinkFragment.FRAGMENT_TAG)
        }
    }

    override fun insertUser() {
        pickUser.launch(MentionInput(circleCommonViewModel.getArticle()?.type ?: 1))
    }

    override fun insertImage() {
        pickImage.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    override fun removeImage() {
        circleCommonViewModel.getCommentData().attachment = null
        binding?.setAttachmentUiModel(null)
        circleCommonViewModel.logDeletePicture(false, inCommentDetail, circleCommonViewModel.getCurrentReplyTarget())
    }

    override fun reUploadImage(attachmentUiModel: AttachmentUiModel) {
        // A failed upload is left waiting for a manual retry: it starts over.
        attachmentUiModel.reset()
        uploader.uploadAttachment(attachmentUiModel)
        binding?.setAttachmentUiModel(attachmentUiModel)
    }

    override fun viewCommentImage(attachmentUiModel: AttachmentUiModel) = Unit

    override fun switchSticker() {
        val current = binding ?: return
        current.stickerPanelView.isVisible = !current.stickerPanelView.isVisible
    }

    override fun removeQuote() {
        binding?.setViewModel(null)
    }

    override fun sendContent() {
        val current = binding ?: return
        val text = current.editText.text
        if (text.isNullOrBlank() || circleCommonViewModel.isPublishing()) return
        circleCommonViewModel.updateCommentDraft(text)
        val target = circleCommonViewModel.getCurrentReplyTarget()
        if (target?.isEdit == true) {
            // An edit (the comment menu's) goes to editCommentOnArticle, which reads the comment from the draft.
            circleCommonViewModel.getCommentData().comment = target
            circleCommonViewModel.editCommentOnArticle(inCommentDetail, circleCommonViewModel.getCommentData())
        } else {
            circleCommonViewModel.commentOnArticle(inCommentDetail, circleCommonViewModel.getCommentData(), jsCommentInfo)
        }
        // The sent text is not kept again as the draft when the closing sheet's view goes: the
        // page clears the draft once the comment is published, which may come first.
        binding = null
        (parentFragment as? DialogFragment)?.dismiss()
    }

    companion object {
        private const val KEY_IN_COMMENT_DETAIL = "key_in_comment_detail"
        private const val KEY_MODEL_STICKER = "key_model_sticker"
        private const val KEY_JS_COMMENT_INFO = "key_comment_panel_js_comment_info"

        fun newInstance(inCommentDetail: Boolean, modelSticker: Boolean): CommentPanelFragment =
            CommentPanelFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_IN_COMMENT_DETAIL, inCommentDetail)
                    putBoolean(KEY_MODEL_STICKER, modelSticker)
                }
            }
    }
}
