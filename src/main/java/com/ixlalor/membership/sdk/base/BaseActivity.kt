/*
 * Base activity that reads the launch intent, sets the layout, then creates and starts the
 * presenter before subclasses set up views and load data. The presenter is stopped before the
 * activity is destroyed.
 */
package com.ixlalor.membership.sdk.base

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.annotation.LayoutRes

abstract class BaseActivity<T : IBasePresenter> : AppCompatActivity() {

    protected lateinit var presenter: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent, savedInstanceState)
        setContentView(contentViewId())
        // The presenter is only set from here on, so handleIntent and contentViewId must not use
        // it.
        presenter = createPresenter()
        presenter.onCreate()
        initView()
        initData()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    @LayoutRes
    abstract fun contentViewId(): Int

    abstract fun createPresenter(): T

    abstract fun initView()

    abstract fun initData()

    abstract fun handleIntent(intent: Intent?, savedInstanceState: Bundle?)
}
