/*
 * Shows an empty-page view and passes clicks on it to a listener. o0 inflates the
 * fragment_empty_page layout, and I0 then looks up emptyPageView in that view and registers this
 * fragment as its click listener. onClick relays a click to whatever q() returns, but only when
 * that object implements OnEmptyPageClickListener.
 */
package com.ixlalor.community.library.feedback.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixlalor.community.library.R
import com.ixlalor.lib.widget.OPEmptyPageView
import com.ixlalor.support.core.fragment.app.Fragment

class EmptyPageFragment private constructor() : Fragment(), View.OnClickListener {

    companion object

    private var emptyPageView: OPEmptyPageView? = null

    interface OnEmptyPageClickListener {
        fun onEmptyPageClick()
    }

    override fun I0(view: View, savedInstanceState: Bundle?) {
        emptyPageView = view.findViewById(R.id.emptyPageView)
        emptyPageView?.setOnClickListener(this)
    }

    override fun o0(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_empty_page, container, false)
    }

    override fun onClick(view: View?) {
        view ?: return
        when(view.id) {
            R.id.emptyPageView -> {
                // When q() does not implement the listener, the click is dropped without any
                // effect; q() is called once for the check and again for the cast.
                if (q() is OnEmptyPageClickListener) {
                    (q() as OnEmptyPageClickListener).onEmptyPageClick()
                }
            }
        }
    }

}
