/*
 * Through overrides of BaseContainerActivity, this supplies the screen's layout, its container
 * view id and the AddLinkFragment class. getBundle returns null, so the fragment gets no
 * arguments.
 */
package com.ixlalor.community.circle

import android.os.Bundle
import com.ixlalor.community.common.architecture.BaseBindingFragment
import com.oplus.community.circle.ui.fragment.AddLinkFragment

class AddLinkActivity : BaseContainerActivity() {

    override fun getLayoutId(): Int {
        return R.layout.add_link_activity
    }

    override fun getContainerId(): Int {
        return R.id.container
    }

    override fun getFragmentClass(): Class<out BaseBindingFragment<*>> {
        return AddLinkFragment::class.java
    }

    override fun getBundle(): Bundle? {
        return null
    }

}
