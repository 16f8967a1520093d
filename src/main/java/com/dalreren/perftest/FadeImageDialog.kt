/*
 * Shows a full-screen dialog with a transparent background, built from a data-bound layout.
 * Callers set listener and then call showWithData, which binds the data, loads the image and shows
 * the dialog. Taps on the close button or the backdrop only dismiss it. Taps on the image or the
 * action button dismiss it and pass the bound data to the listener.
 */
package com.dalreren.perftest

import android.app.Dialog
import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.SizeUtils
import com.ixlalor.store.base.home.component.R

/**
 * Dialog that shows an image with a close button and an action button.
 */
class FadeImageDialog(private val context: Context) :
    Dialog(context, R.style.fadeDialogTheme) {

    /**
     * The layout is inflated with no parent when the dialog is built, so init can wire it up
     * before onCreate makes it the content view.
     */
    private val binding: StoreDialogContentBinding = DataBindingUtil.inflate(
        LayoutInflater.from(getContext()), R.layout.dialog_content_layout, null, false
    )

    init {
        // 截断圆角
        binding.dialogCard.outlineProvider = RoundedOutlineProvider()
        binding.setClickListener { it ->
            when (it.id) {
                R.id.dialog_close, R.id.dialog_parent_view -> {
                    dismiss()
                }
                // The dialog is dismissed first and the bound data is forwarded afterwards; if no
                // data has been bound yet, the listener is not called.
                R.id.dialog_image, R.id.dialog_button -> {
                    dismiss()
                    binding.data?.let { listener?.onClick(data = it) }
                }
            }
        }

    }

    var listener: DialogActionListener? = null

    fun showWithData(data: DialogData) {
        binding.data = data
        // The pending bindings are flushed now so the views already show the new data when show is
        // called.
        binding.executePendingBindings()
        // 图片圆角
        ImageLoader.load(data.imageUrl).corners(30F).into(binding.dialogImage, null)
        show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        val decorView = window?.decorView
        window?.setBackgroundDrawable(ColorDrawable(0))
        decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }

    /**
     * Clips the view to a rectangle with 2dp corners; because it sets clipToOutline itself,
     * assigning it as the outline provider is enough.
     */
    class RoundedOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(
                0, 0, view.width, view.height, SizeUtils.dp2px(2f).toFloat()
            )
            view.clipToOutline = true
        }
    }

}
