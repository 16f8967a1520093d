/*
 * Shows a full-width hint popup with the given text just above an anchor view and dismisses it
 * after two seconds or when the hint is tapped. The dismiss timer is registered in
 * compositeDisposable, so it lives only as long as that container does.
 */
package com.dalreren.perftest

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.heytap.store.base.core.widget.resources.ResourcesHelper
import com.ixlalor.store.sdk.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit

class AddAddressHintPopup(context: Context, private val hint: String) :
    BaseBindingPopup<AddAddressHintBinding>(context) {

    override val layoutResId = R.layout.window_add_address_hint

    /**
     * Only the width fills the screen; the height wraps the hint text.
     */
    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Places the popup's top-left corner at the anchor's on-screen x, raised by the dp_80
     * dimension; for example, an anchor at y 1200 with that dimension resolving to 240 px puts the
     * popup at y 960.
     */
    fun showAbove(anchorView: View) {
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)

        val yOffset = ResourcesHelper.getAppDimensionPixelOffset(R.dimen.dp_80)
        showAtLocation(
            anchorView,
            Gravity.NO_GRAVITY,
            location[0],
            location[1] - yOffset
        )

    }

    /**
     * Runs when the base popup builds its view, so the two-second timer starts from that point
     * rather than from showAbove.
     */
    override fun initView() {
        super.initView()
        setAnimationStyle(R.style.Animation_Window_Hint)

        binding.hintContainer.setOnClickListener {
            onHintClicked(it)
        }

        binding.hintText.text = hint

        // hide the hint automatically after two seconds
        Observable.timer(2, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                dismiss()
            }.addTo(compositeDisposable)
    }

    private fun onHintClicked(view: View) {
        hide()
    }

    private fun hide() {
        dismiss()
    }

    companion object {
    }

}
