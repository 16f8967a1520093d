/*
 * Filter over ListItem values that accepts every item by always returning true.
 */
package com.oplus.community.publisher.ui.fragment

import sq.ListItem

private object AlwaysTrueItemFilter : (ListItem) -> Boolean {
    override fun invoke(it: ListItem): Boolean = true
}
