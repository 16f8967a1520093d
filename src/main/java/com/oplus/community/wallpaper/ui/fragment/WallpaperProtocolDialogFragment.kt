/*
 * Bottom sheet panel that inflates its own layout into the base class's contentView, fills a text
 * with user agreement and privacy policy links from app config, and forwards cancel clicks to a
 * callback set by the host. The binding exists only after onCreateView has inflated into a
 * ViewGroup contentView; otherwise initView sets nothing.
 */
package com.oplus.community.wallpaper.ui.fragment

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalreren.perftest.AppConfigHolder2
import com.dalreren.perftest.HomeBottomSheetContentBinding as ProtocolDialogBinding
import com.dalreren.perftest.TextLinks
import com.oplus.community.resources.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Protocol dialog fragment that appears when the user clicks the protocol link.
 */
@AndroidEntryPoint
class WallpaperProtocolDialogFragment : Hilt_WallpaperProtocolDialogFragment() {

    private var binding: ProtocolDialogBinding? = null
    /**
     * Stays null until the host calls setCancelCallback; a cancel click then does nothing.
     */
    private var cancelCallback: (() -> Unit)? = null

    /**
     * Set the cancel button callback.
     */
    fun setCancelCallback(cancelCallback: (() -> Unit)?) {
        this.cancelCallback = cancelCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base view is created first so that contentView exists for the inflation below, which
        // attaches to it.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        (contentView as? ViewGroup)?.let { root ->
            binding = ProtocolDialogBinding.inflate(layoutInflater, root, true)
        }
        return view
    }

    override fun initView(panelView: View?) {
        binding?.apply {
            contentText.apply {
                movementMethod = LinkMovementMethod()
                val content = getString(R.string.nova_community_home_dialog_content)
                // The two URLs are passed in order, user agreement first and privacy policy
                // second, to match the string's placeholders.
                val text = TextLinks.format(
                    content,
                    AppConfigHolder2.config.userAgreementUrl(),
                    AppConfigHolder2.config.privacyPolicyUrl()
                )
                this.text = text
            }

            cancelButton.setOnClickListener { onCancelClick(it) }
        }
    }

    private fun onCancelClick(view: View) {
        cancelCallback?.invoke()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released with the view so the fragment holds no views after destruction; initView must
        // run again on a new view.
        binding = null
    }
}
