/*
 * Shows the app's permission statement in a panel. initView makes the toolbar visible with a
 * centered title, inflates the statement layout into the panel's content view, and has the ok
 * button call confirm() on a view model scoped to the host activity, so other parts of that
 * activity get the same instance.
 */
package com.oplus.community.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.garberex.appcompat.panel.COUIPanelFragment
import viewmodel.PermissionsStatementViewModel

/**
 * A Fragment to show the permission statement of this app.
 */
class PermissionsStatementFragment : COUIPanelFragment() {

    private val viewModel: PermissionsStatementViewModel by activityViewModels()

    override fun initView(panelView: View) {
        toolbar.apply {
            visibility = View.VISIBLE
            setTitle(com.oplus.community.resources.R.string.nova_community_permission_declaration_title)
            setIsTitleCenterStyle(true)
        }
        // With no context nothing is inflated, and the safe call below skips the listener when no
        // button is found.
        context?.let {
            LayoutInflater.from(it).inflate(R.layout.layout_permissions_statement, contentView as ViewGroup, true)
        }
        // the "ok" button confirms the statement
        contentView.findViewById<View>(R.id.button_ok)?.setOnClickListener {
            viewModel.confirm()
        }
    }
}
