/*
 * Shows a data-bound panel that hosts a nested MentionUserFragment and passes along the thread
 * type it received. When the view is created, it reads the type from its arguments, inflates the
 * panel layout, and puts a new MentionUserFragment carrying the same key into the fl_container
 * slot through its child fragment manager.
 */
package com.oplus.community.circle.ui.fragment.mentionuser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.dalreren.perftest.FragmentMentionUserPanelBinding
import com.oplus.community.circle.R

/**
 *  [Fragment] that include the mention fragment [MentionUserFragment]
 */
class MentionUserPanelFragment : Hilt_MentionUserPanelFragment() {

    companion object {
        /**
         *  Fragment Tag
         */
        const val TAG = "MentionUserPanelFragment"
    }

    private var threadType = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With no arguments the type becomes 1, not the field's starting 0.
        threadType = arguments?.getInt("key_thread_type") ?: 1
        val binding = DataBindingUtil.inflate<FragmentMentionUserPanelBinding>(
            inflater,
            R.layout.fragment_mention_user_panel,
            container,
            false
        )
        val fragmentManager = childFragmentManager
        // Put the mention user fragment into the container
        fragmentManager.beginTransaction().apply {
            setReorderingAllowed(true)
            // replace removes any fragment already in the container, so a recreated view holds one
            // child rather than stacking copies.
            replace(
                R.id.fl_container,
                MentionUserFragment().apply {
                    arguments = Bundle().apply {
                        putInt("key_thread_type", threadType)
                    }
                }
            )
            // commit runs later, so the child attaches after this method returns the root that
            // contains fl_container.
            commit()
        }
        return binding.root

    }
}
