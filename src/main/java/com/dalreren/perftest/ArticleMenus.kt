/*
 * Extension functions that choose which entries of an article's menu appear, and which titles they
 * show, from checks on the CircleArticle receiver. Each one looks up and changes only its own menu
 * item. None of them hides an item, so when a check fails the item keeps its previous state. The
 * toggle entries pick one of two strings with a second check. refreshEditState derives an edit
 * flag through isModifiable.
 */
package com.dalreren.perftest

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import com.oplus.community.circle.R
import com.oplus.community.common.entity.LiteUser
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.resources.R as ResourcesR

internal fun CircleArticle.applyReportMenu(menu: Menu) {
    showReportItem(menu)
}

private fun CircleArticle.showReportItem(menu: Menu) {
    if (isNotOwner()) {
        menu.findItem(R.id.menu_report).isVisible = true
    }
}

internal fun CircleArticle.applyRemoveMenu(menu: Menu) {
    showRemoveItem(menu)
}

private fun CircleArticle.showRemoveItem(menu: Menu) {
    if (isAuthorOrModerator()) {
        menu.findItem(R.id.menu_remove).apply {
            isVisible = true
            // The remove entry still appears when isStatusZero() is true, but it is disabled.
            isEnabled = !this@showRemoveItem.isStatusZero()
        }
    }
}

internal fun CircleArticle.applyBestPickMenu(context: Context, menu: Menu) {
    menu.findItem(R.id.menu_best_pick).run {
        if (hasBit524288Permission()) {
            // For example, a stamped article gets the cancel-best-pick title and an unstamped one
            // gets the best-pick title.
            title = if (isStamped()) {
                context.getString(ResourcesR.string.nova_community_menu_cancel_best_pick)
            } else {
                context.getString(ResourcesR.string.nova_community_menu_best_pick)
            }
            isVisible = true
        }
    }
}

internal fun CircleArticle.applyBlockMenu(menu: Menu) {
    showBlockItem(menu)
}

private fun CircleArticle.showBlockItem(menu: Menu) {
    if (isRestrictedUser()) {
        menu.findItem(R.id.menu_block).isVisible = true
    }
}

internal fun CircleArticle.applyCloseMenu(context: Context, menu: Menu) {
    menu.findItem(R.id.menu_close).run {
        if (hasBit262144Permission()) {
            title = if (isBuffRestricted()) {
                context.getString(ResourcesR.string.nova_community_menu_cancel_close)
            } else {
                context.getString(ResourcesR.string.nova_community_menu_close)
            }
            isVisible = true
        }
    }
}

internal fun CircleArticle.createShowOrHideMenu(
    context: Context,
    menu: Menu,
): MenuItem? {
    return findShowOrHideItem(context, menu)
}

private fun CircleArticle.findShowOrHideItem(
    context: Context,
    menu: Menu,
): MenuItem? {
    // Without the permission this returns null. Otherwise findItem's result is passed on as it is,
    // and updateShowOrHideTitle skips a null item through its safe calls.
    return if (hasBit65536Permission()) {
        menu.findItem(R.id.menu_show_or_hide).also { item ->
            updateShowOrHideTitle(context, item)
        }
    } else null
}

internal fun CircleArticle.updateShowOrHideTitle(
    context: Context,
    showOrHideMenu: MenuItem?,
) {
    // Each call sets the title again from isHidden() and marks the item visible.
    showOrHideMenu?.title = if (isHidden()) {
        context.getString(ResourcesR.string.nova_community_menu_cancel_hide)
    } else {
        context.getString(ResourcesR.string.nova_community_menu_hide)
    }
    showOrHideMenu?.isVisible = true
}

internal fun CircleArticle.applyMoveMenu(menu: Menu) {
    if (hasBit32768Permission()) {
        menu.findItem(R.id.menu_move).isVisible = true
    }
}

internal fun CircleArticle.applyStickyMenu(
    context: Context,
    menu: Menu,
) {
    showStickyItem(context, menu)
}

private fun CircleArticle.showStickyItem(
    context: Context,
    menu: Menu,
) {
    menu.findItem(R.id.menu_sticky_or_un_sticky).apply {
        if (hasBit2Permission()) {
            title = if (isStick()) {
                context.getString(ResourcesR.string.nova_community_menu_turn_off_sticky)
            } else {
                context.getString(ResourcesR.string.nova_community_menu_sticky)
            }
            isVisible = true
        }
    }
}

private fun CircleArticle.isModifiable(): Boolean {
    // This has a side effect: with hasBit8Permission it calls setVisible(true) before returning
    // true. Without it, a circle id matching the logged-in user (or -1 when there is none) makes
    // the result follow isExpired(). Every other case yields true.
    if (hasBit8Permission()) {
        setVisible(true)
        return true
    }
    // The publisher's own article stays modifiable only while not expired
    if (LiteUser.isLoginUser(getCircleIdOrNull()?.id ?: -1L)) {
        return !isExpired()
    }
    return true
}

internal fun CircleArticle.refreshEditState() {
    // This only runs when isAuthorOrPermitted() is true; otherwise setRefreshed is not called.
    // Because isModifiable() is evaluated first, its setVisible side effect happens even when
    // isStatusTwo() is true. Example: an expired type-four article of the logged-in user, without
    // the bit-8 permission, gives false.
    if (isAuthorOrPermitted()) {
        setRefreshed((if (isTypeFour()) this.isModifiable() else true) && !this.isStatusTwo())
    }
}
