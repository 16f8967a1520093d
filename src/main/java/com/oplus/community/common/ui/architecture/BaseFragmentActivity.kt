package com.oplus.community.common.ui.architecture

import android.os.Bundle
import androidx.annotation.IdRes

/**
 * Hosts one fragment of class getFragmentClass in the container getContainerId, created with
 * getBundle as its arguments.
 */
abstract class BaseFragmentActivity<T : BaseFragment<*>> : BaseGlobalNoticesActivity() {

    @IdRes
    abstract fun getContainerId(): Int

    abstract fun getFragmentClass(): Class<out T>

    abstract fun getBundle(): Bundle?

    /**
     * Adds the fragment unless the fragment manager already restored one into the container; the
     * transaction runs once the layout is set, so the container exists by then.
     */
    override fun beforeInitView() {
        if (supportFragmentManager.findFragmentById(getContainerId()) == null) {
            supportFragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .add(getContainerId(), getFragmentClass(), getBundle())
                .commit()
        }
    }
}
