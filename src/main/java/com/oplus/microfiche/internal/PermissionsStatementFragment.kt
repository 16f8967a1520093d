/*
 * Shows a permissions statement panel with a centered toolbar title and an OK button. The click
 * calls confirm on a view model scoped to the host activity, so the activity and its other
 * fragments can react.
 */
package com.oplus.microfiche.internal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.garberex.appcompat.panel.COUIPanelFragment
import com.oplus.microfiche.R
import permission.PermissionsStatementViewModel

class PermissionsStatementFragment : COUIPanelFragment() {

    private val viewModel: PermissionsStatementViewModel by activityViewModels()

    private fun onOkClicked(view: View) {
        viewModel.confirm()
    }

    override fun initView(view: View) {
        with(getToolbar()) {
            visibility = View.VISIBLE
            setTitle(R.string.nova_community_permission_declaration_title)
            setIsTitleCenterStyle(true)
        }
        // The statement layout is attached to the panel's content view only while the fragment has
        // a context.
        context?.let {
            LayoutInflater.from(it).inflate(R.layout.layout_permissions_statement, getContentView() as ViewGroup, true)
        }
        getContentView().findViewById<View>(R.id.button_ok)?.setOnClickListener { onOkClicked(it) }
    }
}
