/*
 * Shows a full-screen, bottom-styled dialog that lets the user share a ShareEntity and can
 * advertise a coin reward. initView fills the coin label, wires the close button and four target
 * buttons, and then sends the panel-show and share-start reports. Each target handler passes the
 * same entity to one ShareUtils call and then dismisses the dialog.
 */
package com.ixlalor.mall.work.share

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.heytap.store.base.core.bean.ShareEntity
import com.heytap.store.base.core.datareport.helper.ReportShareHelper
import com.dalreren.perftest.BaseBindingDialog
import com.dalreren.perftest.DialogArticleShareBinding
import com.dalreren.perftest.PageNameHelper
import com.ixlalor.mall.work.R

class ArticleShareDialog(
    private var context: Context,
    private val data: ShareEntity
) : BaseBindingDialog<DialogArticleShareBinding>(context, R.style.Dialog_Bottom) {
    override fun getLayoutId() = R.layout.dialog_article_share

    /**
     * Both dimensions are MATCH_PARENT, so the window fills the screen in each direction; the lazy
     * wrapper only returns that constant.
     */
    private val windowWidth by lazy { ViewGroup.LayoutParams.MATCH_PARENT }

    private val windowHeight by lazy { ViewGroup.LayoutParams.MATCH_PARENT }

    override fun getWindowWidth() = windowWidth

    override fun getWindowHeight() = windowHeight

    override fun initView() {
        // coinText is shown only when coinValue is non-null and non-empty; a value such as "10" is
        // formatted into str_share_to_get_conins, while null or "" hides the label.
        if (!data.coinValue.isNullOrEmpty()) {
            binding.shareOptions.coinText.text =
                context.getString(R.string.str_share_to_get_conins, data.coinValue)
            binding.shareOptions.coinText.isVisible = true
        } else {
            binding.shareOptions.coinText.isVisible = false
        }

        binding.closeButton.setOnClickListener {
            onCloseClick(it)
        }

        binding.shareOptions.momentsButton.setOnClickListener {
            onMomentsClick(it)
        }

        binding.shareOptions.qzoneButton.setOnClickListener {
            onQzoneClick(it)
        }

        binding.shareOptions.wechatButton.setOnClickListener {
            onWechatClick(it)
        }

        binding.shareOptions.weiboButton.setOnClickListener {
            onWeiboClick(it)
        }

        // share dialog show buried point
        ReportShareHelper.reportSharePanelShow(
            "custom",
            PageNameHelper.instance.resolvePageName(context, "ArticleShareDialog"),
            true
        )
        // Both reports use the "custom" channel and the page name resolved for this dialog, and
        // they fire from initView before any button is pressed, so a panel closed without sharing
        // still reports a start.
        ReportShareHelper.reportShareStart(
            "custom",
            PageNameHelper.instance.resolvePageName(context, "ArticleShareDialog")
        )
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Each target handler runs its share call first and dismisses only after that call returns.
     */
    private fun onMomentsClick(view: View) {
        shareToWechatMoments()
        dismiss()
    }

    private fun onQzoneClick(view: View) {
        shareToQzone()
        dismiss()
    }

    private fun onWechatClick(view: View) {
        shareToWechat()
        dismiss()
    }

    private fun onWeiboClick(view: View) {
        shareToWeibo()
        dismiss()
    }
    /**
     * As coded, the weibo button calls copyLink, qzone calls shareToFacebook, moments calls
     * shareToTwitter and wechat calls shareToWhatsApp, each with the unchanged ShareEntity.
     */
    private fun shareToWeibo() {
        ShareUtils.instance.copyLink(data)
    }

    private fun shareToQzone() {
        ShareUtils.instance.shareToFacebook(data)
    }

    private fun shareToWechatMoments() {
        ShareUtils.instance.shareToTwitter(data)
    }

    private fun shareToWechat() {
        ShareUtils.instance.shareToWhatsApp(data)
    }
}
