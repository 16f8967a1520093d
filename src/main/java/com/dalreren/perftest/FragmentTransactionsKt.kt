/*
 * Runs a caller's action on a FragmentTransaction taken from a fragment manager via s(), then
 * calls k() on that transaction and j0() on the manager, in that order.
 */
package com.dalreren.perftest

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction

inline fun Fragment.performInChildTransaction(action: (FragmentTransaction, Context) -> Unit) {
        val transaction = childFragmentManager.s()

        // If activity is null this throws after s() has run but before the action or k().
        action(transaction, activity ?: throw IllegalStateException("Fragment's activity is null."))

        transaction.k()

        childFragmentManager.j0()
}

inline fun FragmentActivity.performInTransaction(action: (FragmentTransaction, Context) -> Unit): Boolean {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.s()

        action(transaction, this)

        transaction.k()

        // Unlike the child-fragment variant, this one returns j0()'s Boolean.
        return fragmentManager.j0()
}
