/*
 * Open node for kotlinx.coroutines' internal lock-free linked list, with n() fixed to return
 * false.
 */
package com.dalreren.perftest

import kotlinx.coroutines.internal.LockFreeLinkedListNode

open class ListNode: LockFreeLinkedListNode() {
  override fun n(): Boolean = false
}
