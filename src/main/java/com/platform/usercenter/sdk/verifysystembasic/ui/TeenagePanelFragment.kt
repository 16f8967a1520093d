/*
 * Shows a panel fragment whose content is a web fragment opened on a URL passed in at creation.
 * newInstance stores the URL in the arguments under KEY_URL. initView hides the drag view and
 * toolbar, paints the panel white, adds the inflated main layout to the content view and places a
 * VerifySysBasicWebFragment for that URL in the panel container. Each onShow goes through
 * applyPanelTint, which runs the base onShow and then tints the parent bottom-sheet dialog with
 * the theme's card surface colour.
 */
package com.platform.usercenter.sdk.verifysystembasic.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garberex.appcompat.panel.COUIBottomSheetDialogFragment
import com.garberex.appcompat.panel.COUIPanelFragment
import com.dalreren.perftest.ThemeColorHelper
import com.platform.usercenter.sdk.verifysystembasic.R
import com.support.appcompat.R.attr

class TeenagePanelFragment : COUIPanelFragment() {

    companion object PanelCompanion {
        fun newInstance(url: String): TeenagePanelFragment {
            var panelFragment = TeenagePanelFragment()
            var bundle = Bundle().apply { putString("KEY_URL", url) }
            panelFragment.arguments = bundle
            return panelFragment
        }
    }

    override fun onShow(firstPanel: Boolean?) {
        // The !! throws a NullPointerException if a null flag is ever passed in.
        applyPanelTint(firstPanel!!)
    }

    @SuppressLint("InflateParams")
    override fun initView(panelView: View?) {
        super.initView(panelView)
        hideDragView()
        panelView?.run {
            setBackgroundColor(resources.getColor(R.color.verify_sys_bg_white))
        }

        toolbar.visibility = View.GONE

        val mainFragment =
            LayoutInflater.from(activity).inflate(
                R.layout.verify_sys_fragment_teenage_main,
                null,
                false
            )

        // A missing KEY_URL argument falls back to an empty URL instead of failing.
        var url: String = arguments?.getString("KEY_URL") ?: ""
        // commit() is asynchronous, so the replace runs after the next line has already added the
        // inflated layout to the content view.
        childFragmentManager.beginTransaction()
            .replace(R.id.panel_layout_container, VerifySysBasicWebFragment.newInstance(url))
            .commit()
        (contentView as? ViewGroup)?.addView(mainFragment)
    }


    fun applyPanelTint(firstPanel: Boolean) {
        // The base onShow is called here rather than in the override, so every show path must go
        // through this method.
        super.onShow(firstPanel)
        parentFragment?.run {
            // The tint is applied only when the parent is a COUIBottomSheetDialogFragment with a
            // dialog; any other parent keeps its default background.
            if (this is COUIBottomSheetDialogFragment) {
                bottomSheetDialog?.apply {
                    setPanelBackgroundTintColor(
                        ThemeColorHelper.getAttrColor(
                            context,
                            attr.couiColorSurfaceWithCard
                        )
                    )
                }
            }
        }
    }
}
