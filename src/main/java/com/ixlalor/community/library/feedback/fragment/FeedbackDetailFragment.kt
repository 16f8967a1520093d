/*
 * Shows a vertical list of feedback elements under a toolbar. o0 inflates the binding and stores
 * it, and both I0 and E0 read it, so they rely on o0 having run first. I0 builds a
 * FeedbackListAdapter around the object returned by h1(), which must implement
 * FeedbackElementHandler or the cast throws. E0 installs the toolbar as the action bar of h1(),
 * which must be an AppCompatActivity.
 */
package com.ixlalor.community.library.feedback.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixlalor.community.library.databinding.FragmentFeedbackDetailBinding
import com.ixlalor.community.library.feedback.adapter.FeedbackListAdapter
import com.ixlalor.support.core.fragment.app.Fragment

class FeedbackDetailFragment : Fragment() {

    companion object

    private var adapter: FeedbackListAdapter? = null
    /**
     * Assigned only in o0; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var mFeedbackBinding: FragmentFeedbackDetailBinding

    override fun E0() {
        super.E0()
        (h1() as AppCompatActivity).setSupportActionBar(mFeedbackBinding.toolbar)
        val actionBar = (h1() as AppCompatActivity).supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        // The title comes from the "detail_title" string in v()'s result; when v() returns null or
        // the key is missing, the activity title is left as it was.
        val title = v()?.getString("detail_title")
        if (title != null) {
            h1().title = title
        }
        // The toolbar's navigation arrow goes through h1().onBackPressed(), whereas the home menu
        // item handled in y0 calls onNavigateUp on the handler instead.
        mFeedbackBinding.toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                h1().onBackPressed()
            }

        })
    }

    override fun I0(view: View, savedInstanceState: Bundle?) {
        super.I0(view, savedInstanceState)
        val handler = h1() as FeedbackElementHandler
        adapter = FeedbackListAdapter(handler)
        val recyclerView = mFeedbackBinding.recyclerView
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(q(), RecyclerView.VERTICAL, false)
    }

    override fun o0(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with an inflater built from y(), not with the inflater passed in.
        mFeedbackBinding = FragmentFeedbackDetailBinding.inflate(LayoutInflater.from(y()), container,false)
        return mFeedbackBinding.root
    }

    override fun y0(item: MenuItem?): Boolean {
        // Only the home item is consumed here; every other item falls through to the superclass.
        if (item?.itemId == android.R.id.home) {
            val handler = h1() as FeedbackElementHandler
            handler.onNavigateUp()
            return true
        }
        return super.y0(item)
    }
}
