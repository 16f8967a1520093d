/*
 * Fixes one startup order for every subclass activity and ties its presenter's event-bus
 * registration to the activity's lifetime.
 */
package com.ixlalor.accountsdk.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.annotation.LayoutRes

abstract class BaseActivity<T : BasePresenter> : Activity() {

    lateinit var presenter: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(contentViewId())
        // The presenter exists only from here on, so handleIntent and init may use it but
        // contentViewId must not.
        presenter = createPresenter()
        presenter?.onCreate()
        handleIntent(intent, savedInstanceState)
        init()
    }

    override fun onDestroy() {
        presenter?.onDestroy()
        super.onDestroy()

    }

    @LayoutRes
    abstract fun contentViewId(): Int

    abstract fun createPresenter(): T

    abstract fun handleIntent(intent: Intent, savedInstanceState: Bundle?)

    abstract fun init()
}
