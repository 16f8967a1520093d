/*
 * Supplies ViewPager2 pages by instantiating one fragment per given class, in list order, through
 * the FragmentManager's fragment factory. When the view is not a profile and a user id is known,
 * each page gets arguments carrying that id; otherwise pages get no arguments.
 */
package com.dalreren.perftest

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

class UserTabsAdapter(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val userId: Long?,
    private val isProfile: Boolean,
    fragments: List<Class<out Fragment>>,
    lifecycle: Lifecycle
) : androidx.viewpager2.adapter.FragmentStateAdapter(fragmentManager, lifecycle) {

    private val fragmentClasses = fragments

    /**
     * Builds the fragment by class name through the factory, so a custom factory set on the
     * manager is used; arguments are set only when a bundle exists.
     */
    private fun Class<out Fragment>.instantiateFragment(bundle: Bundle?): Fragment {
        return fragmentManager.fragmentFactory.instantiate(
            context.classLoader,
            name
        ).apply { bundle?.let { arguments = it } }
    }

    override fun getItemCount() = fragmentClasses.size

    override fun createFragment(position: Int): Fragment {
        val fragmentClass = fragmentClasses[position]
        val bundle = if (!isProfile && userId != null) {
            Bundle().apply {
                putLong("key_user_id", userId)
                putBoolean("key_is_profile", false)
            }
        } else {
            null
        }
        return fragmentClass.instantiateFragment(bundle)
    }
}
