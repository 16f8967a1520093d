/*
 * Sets up the article-composing screen: it builds the rich text editor manager from the
 * ArticleViewModel's config and callbacks, attaches it to the floating rich toolbar, and routes
 * toolbar events back into the view model. floatToolPanel is lateinit and assigned only in
 * setupSubclassViews, so the list provider, keyboard and topic hooks that read it rely on that
 * method having run first.
 */
package com.oplus.community.publisher.ui.fragment

import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.oplus.community.publisher.R
import com.oplus.community.publisher.viewmodel.ArticleViewModel
import com.oplus.richtext.editor.view.ArticleRichToolBar
import eo.ListProvider
import jo.ArticleListProvider
import com.oplus.community.publisher.ui.helper.PublisherTopicHelper
import `as`.ArticleRicheEditorManager

/**
 * # ArticlePostFragment
 *
 * `ArticlePostFragment` is a Kotlin class that extends `Hilt_ArticlePostFragment` and is designed to interact
 * with an `ArticleViewModel`. It sets up the rich text tool bar, the rich text editor manager and the
 * topic list used while composing an article.
 */
class ArticlePostFragment : Hilt_ArticlePostFragment<ArticleViewModel>() {
    /**
     * The view model used for the post
     */
    override val viewModel: ArticleViewModel by viewModels()

    /**
     * Set true before super.onPause and false after super.onResume, so it stays true for the whole
     * span in which the fragment is not resumed.
     */
    private var paused = false
    private lateinit var floatToolPanel: ArticleRichToolBar
    private lateinit var articleRicheEditorManager: ArticleRicheEditorManager

    ////////////Article special panel
    override fun createListProvider(): ListProvider {
        // Topics are read through a lambda, so the provider sees viewModel.topics at call time
        // rather than a snapshot taken here.
        return ArticleListProvider(
            viewModel.insertMediaHelper,
            { viewModel.topics },
            {
                //取消富文本输入法
                floatToolPanel.setCurrentRichTextPanelDisplayState(false)
            },
            {
                // Returns the inverse of the view model's isMediaPickerEnabled flag.
                !viewModel.isMediaPickerEnabled
            }
        )
    }

    override fun isMediaPickerEnabled(): Boolean {
        return viewModel.isMediaPickerEnabled
    }

    override fun hideKeyboard() {
        // Once the toolbar hides its input panel, the callback resets the bottom margin offset to
        // 0.
        floatToolPanel.hideInputPanel(paused) {
            applyBottomMarginOffset(0)
        }
    }
    ////////////Article end special panel

    override fun getTitleResId(): Int {
        return R.string.nova_community_label_publisher_article
    }

    override fun onPause() {
        paused = true
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        paused = false
    }

    override fun initTopicList() {
        setPublisherTopicHelper(
            PublisherTopicHelper(
                this.viewLifecycleOwner,
                viewModel,
                topicSelectAdapter,
                floatToolPanel.addTopic1,
                floatToolPanel.addTopic2
            )
        )
        // The toolbar's topic RecyclerView shows the same topicSelectAdapter instance handed to
        // the helper above.
        floatToolPanel.topicListRv.adapter = topicSelectAdapter
    }

    override fun setupSubclassViews() {

        //初始化富文本编辑器管理类
        articleRicheEditorManager = ArticleRicheEditorManager(
            viewModel.editorConfig,
            viewModel.editorCallbacks
        )

        floatToolPanel = mBinding.layoutFloatPanelArticle.richToolBar
        // The multi-window state is read once, at setup, and passed to the manager.
        articleRicheEditorManager.setup(requireActivity().isInMultiWindowMode, floatToolPanel, this)

        floatToolPanel.setTriggerShowSoftInput {
            viewModel.insertMediaHelper.setRecyclerView(mBinding.rvList)
        }
        // The toolbar's soft-input query is answered from isLoadingMoreFlag.
        floatToolPanel.setHasDisplaySoftInput { isLoadingMoreFlag }
        //富文本输入法状态
        floatToolPanel.setGetRichTextPanelDisplayStateCallBack { rDisplay ->
            viewModel.setRichTextPanelDisplayState(rDisplay)
        }
        // The controller is bound to the manager, with a callback that refreshes the toolbar
        // state, before start is called.
        viewModel.richTextPanelController.let {
            it.bind(articleRicheEditorManager, {
                floatToolPanel.refreshPanelState()
            })
            it.start()
        }
    }

    /**
     * Reads the toolbar straight from the binding, so this does not depend on floatToolPanel being
     * assigned yet.
     */
    override fun getFloatLayoutContainer(): ViewGroup? {
        //文章状态的富文本编辑器id
        return mBinding.layoutFloatPanelArticle.richToolBar
    }

    override fun isPanelEnabled(): Boolean {
        return true
    }

    override fun getPostType(): Int {
        return 1
    }

    override fun getDialogMaxHeight(): Int {
        return 0
    }
}
