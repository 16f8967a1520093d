/*
 * Shows a web page inside a bottom-styled dialog by hosting a WebFragment in the dialog's own
 * layout. setUrl must be called before the view is created, because loadWebFragment reads url
 * during onCreateView. The extra values it passes on come from the fragment arguments read in
 * onCreate. The content area's height is a LinearLayout weight taken from layoutWeight, and the
 * close controls either dismiss or only hide the dialog, depending on isNpsView.
 */
package com.ixlalor.mall.webview.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableFloat
import androidx.fragment.app.DialogFragment
import com.heytap.store.platform.tools.FragmentUtils
import com.heytap.store.platform.tools.LogUtils
import com.ixlalor.mall.webview.R
import com.ixlalor.mall.webview.fragment.WebFragment
import com.dalreren.perftest.WebDialogBindingBase

class WebViewDialog(
    private val title: String = "",        //webview顶部标题
    private val isNpsView: Boolean = false,   //true: dismiss dialog; false: 隐藏dialog
) : DialogFragment() {
    private var webFragment: WebFragment? = null
    private var startWebActivity = false
    private var compareInfo: String? = ""

    private var tradeInInfo: String? = ""
    private var binding: WebDialogBindingBase? = null
    private var url: String = ""
    /**
     * Weight given to the content container when setupViews builds its layout params; it is read
     * only then, so changing the observable later does not resize a view that already exists.
     */
    private val layoutWeight = ObservableFloat(8f)
    val layoutW: ObservableFloat
        get() = layoutWeight

    fun setUrl(url: String) {
        this.url = url
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated here rather than in onCreateView, so binding already exists when
        // onCreateView returns its root.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_webview_layout, null, true
        )
        // setStyle only has an effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Bottom)
        arguments?.also {
            compareInfo = it.getString("compareInfo")
            tradeInInfo = it.getString("tradeInInfo")
            startWebActivity = it.getBoolean("STARTWEBACTIVITY")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setupViews()
        return binding?.root
    }

    override fun onPause() {
        super.onPause()
        // Any pause closes the dialog outright, whatever isNpsView says.
        dialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun setupViews() {
        if (title.isBlank()) {
            binding?.textView?.visibility = View.GONE
        } else {
            binding?.textView?.text = title
        }
        binding?.ivClose?.setOnClickListener(this::onCloseClick)
        binding?.empty?.setOnClickListener(this::onCancelClick)
        // Width -1 is MATCH_PARENT, and a height of 0 lets the weight decide the height; for
        // example, weight 8 in a parent whose weights sum to 10 gives the content 80 percent of
        // the height.
        binding?.clDialogConntent?.layoutParams =
            LinearLayout.LayoutParams(-1, 0, layoutWeight.get())
        configureWindow()
        loadWebFragment()
    }

    private fun onCloseClick(v: View) {
        this.dismissOrHide()
    }

    private fun onCancelClick(v: View) {
        this.dismissOrHide()
    }

    private fun dismissOrHide() {
        // dismiss closes the dialog, while hide only makes its window invisible, so it can be
        // shown again with the page still loaded.
        if (isNpsView) {
            dialog?.dismiss()
        } else {
            dialog?.hide()
        }
    }

    private fun configureWindow() {
        val window: Window? = dialog?.window
        // Touches outside the content do not cancel the dialog; the click listener on the empty
        // view closes it instead.
        dialog?.setCanceledOnTouchOutside(false)
        // A full-screen window with a transparent background lets the weighted layout span the
        // screen, and the empty area shows what lies behind it.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun loadWebFragment() {
        LogUtils.e("url=$url")
        // A new WebFragment is built each time the view is created and replaced into R.id.fl_web
        // through childFragmentManager, so the page lives inside this dialog's fragment.
        webFragment = WebFragment.newInstance(
            url,
            title,
            compareInfo,
            tradeInInfo,
            true,
            startWebActivity
        )
        webFragment?.let { webFragment ->
            FragmentUtils.replace(childFragmentManager, webFragment, R.id.fl_web)
        }
    }

    companion object
}
