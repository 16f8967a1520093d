/*
 * Attaches a long-press moderation menu to a circle member's row. setupContextMenu decides at bind
 * time whether the row reacts to long-press at all. When it does, each context-menu request calls
 * showMenu, which asks buildMenuItems for the actions this viewer may take on this member, each
 * paired with a handler. A chosen handler changes the member through the view model, calls dismiss
 * on the b instance it receives, then logs via logMemberAction.
 */
package com.oplus.community.circle

import android.view.View
import com.garberex.appcompat.poplist.b
import com.garberex.appcompat.poplist.k
import com.dalreren.perftest.Analytics
import com.oplus.community.circle.entity.Member
import com.oplus.community.circle.entity.MemberIdentity
import com.oplus.community.circle.ui.viewmodel.ManageMembersViewModel
import com.oplus.community.common.utils.dpToPx
import com.oplus.community.resources.R

/**
 * Builds the long-press menu with moderation actions for a circle member.
 */
fun setupContextMenu(
    itemView: View,
    member: Member,
    viewModel: ManageMembersViewModel
) {
    // Only viewers with manage permission get a menu, and never for verified members; because this
    // runs at bind time, a permission change needs a rebind to show.
    if (viewModel.hasManagePermission() && !member.isVerified) {
        itemView.setOnCreateContextMenuListener { _, _, _ ->
            showMenu(member, itemView, viewModel)
        }
    } else {
        itemView.setOnCreateContextMenuListener(null)
        // Registering a context-menu listener makes an Android view long-clickable, and clearing
        // it with null does not undo that, so long-click is switched off explicitly here.
        itemView.isLongClickable = false
    }
}

private fun buildMenuItems(
    viewModel: ManageMembersViewModel,
    member: Member,
    itemView: View
): List<Pair<k, (b) -> Unit>> {
    val items = mutableListOf<Pair<k, (b) -> Unit>>()

    // Permission bit for changing a member's administrator role
    if (viewModel.hasPermission(1099511627776L)) {
        // An assistant is offered demotion and a founder-flagged member promotion; any other
        // member gets no role item, and toggleAdministrator re-derives the direction from the same
        // flags.
        when {
            member.isAssistant -> {
                items.add(k(
                    null,
                    itemView.context.getString(R.string.nova_community_action_set_civilian),
                    false,
                    false,
                    true
                ) to { pw -> toggleAdministrator(pw, member, viewModel) })
            }
            member.isFounder -> {
                items.add(k(
                    null,
                    itemView.context.getString(R.string.nova_community_action_set_assistant),
                    false,
                    false,
                    true
                ) to { pw -> toggleAdministrator(pw, member, viewModel) })
            }
        }
    }

    // Permission bit for removing members from the circle
    if (viewModel.hasPermission(2199023255552L) &&
        (viewModel.hasPermission(1099511627776L) || member.isFounder)
    ) {
        // Needs the removal bit plus either the role-change bit or a founder-flagged target, so a
        // viewer holding only the removal bit sees this item for founder-flagged members alone.
        items.add(k(
            null,
            itemView.context.getString(R.string.nova_community_action_remove_from_circle),
            false,
            false,
            true
        ) to { pw -> removeMember(pw, viewModel, member) })
    }

    return items
}

private fun logMemberAction(circleName: String?, circleId: Long?, action: String) {
    Analytics.logEvent(
        "logEventChangeUserStatus",
        "circle_id" to circleId,
        "circle_name" to circleName,
        "action" to action
    )
}

private fun toggleAdministrator(pw: b, member: Member, viewModel: ManageMembersViewModel) {
    if (member.isAssistant) {
        viewModel.setManagementPermission(member, false)
    } else if (member.isFounder) {
        if (viewModel.hasManagePermission()) {
            viewModel.setManagementPermission(member, true)
        } else {
            val identity = viewModel.memberIdentity
            // A null identity or one below FOUNDER skips the change silently, yet the dismiss and
            // log below still run.
            if (identity != null && identity.isAtLeast(MemberIdentity.FOUNDER)) {
                viewModel.setManagementPermission(member, true)
            }
        }
    }
    pw.dismiss()
    logMemberAction(
        viewModel.circleName,
        viewModel.circleId,
        if (member.isAssistant) "Cancel administrator" else "Set as administrator"
    )
}

private fun removeMember(pw: b, viewModel: ManageMembersViewModel, member: Member) {
    viewModel.removeMember(member)
    pw.dismiss()
    logMemberAction(viewModel.circleName, viewModel.circleId, "Remove member")
}

private fun showMenu(member: Member, itemView: View, viewModel: ManageMembersViewModel) {
    val items = buildMenuItems(viewModel, member, itemView)
    if (items.isEmpty()) return

    b(itemView.context).apply {
        j0(items.map { it.first })
        h(true)
        // The clicked position indexes the same list whose labels went to j0, keeping handlers
        // aligned with labels; getOrNull ignores out-of-range positions, and this b instance is
        // passed so the handler can dismiss it.
        o0 { _, _, position, _ ->
            items.getOrNull(position)?.second?.invoke(this)
        }
        val dp70 = dpToPx(itemView.context, 70f)
        n0(0, 0, dp70, 0)
        t0(itemView)
    }
}
