/*
 * Builds the article publishing screen on top of BasePostFragment by supplying the views, feature
 * menu and callbacks the base class asks for. initExtendParams has to run first: it creates the
 * editor controller, stores the rich tool bar in floatToolPanel and wires the bar's soft-input and
 * panel-state lambdas to the view model. Later overrides read floatToolPanel. The view model's
 * isDraftRestored flag serves as the rich-text panel's visible state: the tool bar callback writes
 * it, and isShowRichTextPanel and the focus handler read it. threadItems holds the current
 * hidden-content block; hiddenOrUnhiddenContent toggles it and the observer mirrors it into the
 * feature adapter.
 */
package com.oplus.community.publisher.ui.fragment.thread

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.dalreren.perftest.AppConfigHolder
import com.dalreren.perftest.FeatureSwitch
import com.dalreren.perftest.ArticleEditorController
import com.dalreren.perftest.ArticleSoftInputFocusHandler
import com.dalreren.perftest.BasePostFragment
import com.dalreren.perftest.FeatureItem
import com.dalreren.perftest.PostBinding
import com.dalreren.perftest.SoftInputFocusHandler
import com.dalreren.perftest.SoftInputUtils
import com.dalreren.perftest.TopicPanelController
import com.oplus.community.common.entity.Permission
import com.oplus.community.common.ui.helper.MediaType
import com.oplus.community.publisher.ui.utils.PublisherItemsInsertUtils
import com.oplus.community.publisher.viewmodel.ArticleViewModel
import com.oplus.community.resources.R
import com.oplus.community.sticker.ui.widget.StickerPanelView
import com.oplus.richtext.editor.view.ArticleRichToolBar

class ArticlePostFragment : BasePostFragment<ArticleViewModel>() {

    private val viewModelDelegate = viewModels<ArticleViewModel>()
    /**
     * Both lateinit fields are assigned only in initExtendParams, so any override touching them
     * before that call throws.
     */
    private lateinit var articleRicheEditorManager: ArticleEditorController
    private lateinit var floatToolPanel: ArticleRichToolBar
    /**
     * Lets collapseToolBar tell the tool bar whether the fragment is paused when it collapses.
     */
    private var paused: Boolean = false

    override fun collapseToolBar(binding: PostBinding) {
        // The callback resets the list's extra bottom margin to zero once the bar has collapsed.
        floatToolPanel.collapse(paused) {
            modifyRecycleViewMarginBottomForSpecial(binding = binding, offset = 0)
        }
    }

    override fun generateFeatureList(): MutableList<FeatureItem> {
        val featureList = mutableListOf<FeatureItem>()
        // With no attached activity the menu is empty; otherwise the cover entry always comes
        // first. For example, without the permission and with the switch on, the ids are [1, 3].
        val context = availableActivity ?: return featureList
        val title = context.getString(R.string.nova_community_feature_select_cover)
        featureList.add(
            FeatureItem(
                1,
                title,
                com.oplus.community.resources.R.drawable.ic_menu_select_cover
            )
        )
        if (Permission.withUserFlags(0L).hasPermission(4194304L)) {
            val hiddenTitle = context.getString(R.string.nova_community_feature_hidden_text)
            featureList.add(
                FeatureItem(
                    2,
                    hiddenTitle,
                    com.oplus.community.resources.R.drawable.ic_menu_hidden_content,
                    unselectedIconId = com.oplus.community.resources.R.drawable.ic_menu_un_hidden_content
                )
            )
        }
        if (FeatureSwitch.isFeatureSettingsEnabled()) {
            val settingsTitle = context.getString(R.string.nova_community_feature_settings_text)
            featureList.add(
                FeatureItem(
                    3,
                    settingsTitle,
                    com.oplus.community.resources.R.drawable.ic_menu_settings
                )
            )
        }
        return featureList
    }

    /**
     * The sticker button comes from the stored tool bar rather than the binding, so it needs
     * initExtendParams to have run.
     */
    override fun getBtnSwitchSticker(binding: PostBinding): ImageView {
        return floatToolPanel.menuInsertStickerBtn
    }

    override fun getFeatureExtendsRV(binding: PostBinding): RecyclerView {
        return binding.bottomPanel.rvFeature
    }

    override val floatPanelDefaultBottomMargin: Int
        get() = 0

    override fun getFloatPanelView(binding: PostBinding): ViewGroup {
        return binding.bottomPanel.richToolBar
    }

    override fun getPostTitle(): Int {
        return R.string.nova_community_label_publisher_article
    }

    override fun getStickerPanelView(binding: PostBinding): StickerPanelView {
        return binding.bottomPanel.stickerPanelView
    }

    override fun getToolTipsAnchor(binding: PostBinding): View {
        return binding.bottomPanel.richToolBar.menuInsertMoreBtn
    }

    override val viewModel: ArticleViewModel
        get() = viewModelDelegate.value

    override fun hasDisplayRichToolBar(): Boolean {
        return true
    }

    // Inserts a hidden-content block when there is none, otherwise removes the existing one.
    override fun hiddenOrUnhiddenContent(): Boolean {
        // The method returns true when a block existed and was removed, and false when one was
        // just inserted.
        val item = viewModel.threadItems.value
        if (item == null) {
            val threadItem = PublisherItemsInsertUtils.insertHiddenContentItem(viewModel.getThreadCategory(), viewModel.getThreadTitle(), viewModel.publishItems, viewModel.deleteTaskManager)
            viewModel.setThreadItem(threadItem)
            // Scrolls so the newly inserted block is brought into view.
            mBinding?.let { scrollToFocusItemForRecycleView(it, true) }
        } else {
            mBinding?.let { binding ->
                currentThreadAdapter?.let {
                    // Removal needs both the binding and the adapter, and the item's position is
                    // looked up in the adapter at call time.
                    viewModel.publisherDeleteHelper.removeItem(it.indexOfItem(item), it, binding.rvList)
                }
                viewModel.setThreadItem(null)
            }
        }
        return item != null
    }

    override fun hideFontFloatToolPanel() {
        if (isShowRichTextPanel()) {
            floatToolPanel.toggleFontPanel()
        }
    }

    override fun initExtendParams(binding: PostBinding) {
        initFeatureMoreParams(binding)
        articleRicheEditorManager = ArticleEditorController(viewModel.getScreenName(true), viewModel.getScreenName(false))
        // The tool bar is stored before bindToolBar and the lambdas below, because those capture
        // or use floatToolPanel.
        floatToolPanel = binding.bottomPanel.richToolBar
        articleRicheEditorManager.bindToolBar(
            availableActivity?.isInMultiWindowMode ?: false,
            floatToolPanel,
            this@ArticlePostFragment
        )
        floatToolPanel.triggerShowSoftInput = { viewModel.pendingDeleteQueue.showSoftInput(binding.rvList, true) }
        floatToolPanel.hasDisplaySoftInput = { SoftInputUtils.isImeShown(binding.root) }
        // The panel's shown or hidden state is written into isDraftRestored, which
        // isShowRichTextPanel then returns.
        floatToolPanel.getRichTextPanelDisplayStateCallBack = { viewModel.isDraftRestored = it }
        // Both arguments are lambdas, so the controller and the panel are resolved when the
        // callbacks fire, not now.
        viewModel.callbackManager.bindEditorCallbacks({ articleRicheEditorManager }, { floatToolPanel.toggleFontPanel() })
    }

    override fun initObserver(binding: PostBinding) {
        super.initObserver(binding)
        viewModel.threadItems.observe(viewLifecycleOwner) {
            // A non-null block marks the hidden-content feature as selected, which keeps the menu
            // in step with hiddenOrUnhiddenContent.
            featureExtendAdapter?.updateHiddenState(it != null)
        }
    }

    override fun initSoftInputFocusHandler(binding: PostBinding): SoftInputFocusHandler {
        return ArticleSoftInputFocusHandler(viewModel.deleteTaskManager, {
            viewModel.publishItems
        }, {
            floatToolPanel.setCurrentRichTextPanelDisplayState(false)
        }, {
            // The last lambda hides the other features but keeps the font panel, then reports true
            // only while the rich-text panel is not shown.
            hideOtherFeatures(binding, isHideFontFloatToolPanel = false)
            !viewModel.isDraftRestored
        })
    }

    override fun isShowRichTextPanel(): Boolean {
        return viewModel.isDraftRestored
    }

    override fun onPause() {
        // The flag is set before super.onPause and cleared after super.onResume, so it is true
        // during the whole pause, including inside those calls.
        paused = true
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        paused = false
    }

    override fun setTopicExtendParams(binding: PostBinding) {
        publisherTopicHelper = TopicPanelController(
            viewLifecycleOwner,
            viewModel,
            topicSelectAdapter,
            {
                // The inner binding is taken from mBinding again, so the post state is refreshed
                // only while a view binding still exists.
                handleDeleteTopicSpecialFlag(binding, it)
                mBinding?.let { binding ->
                    commonPostHelper.refreshPostState(binding)
                }
            }
        )
        // This reads floatToolPanel, so it must run after initExtendParams.
        floatToolPanel.topicListRv.adapter = topicSelectAdapter
    }

    override fun showPickMediasDialogForAlbumApp(context: Context) {
        // hasCanAddVideos() is evaluated twice and passed in two positions of the nested pair,
        // next to a fixed false.
        insertMediaHelper.showPickMediasDialog(MediaType.MediasType, Pair(Pair(hasCanAddVideos(), false), hasCanAddVideos()),
            handlePickMedias = handlePickMediasCallback, handleCaptureImage = handleCaptureImageCallback
        )
    }
}
