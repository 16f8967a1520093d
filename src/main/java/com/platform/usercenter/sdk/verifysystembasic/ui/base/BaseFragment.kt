/*
 * An empty open subclass of the AndroidX Fragment, with no members of its own.
 */
package com.platform.usercenter.sdk.verifysystembasic.ui.base

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment()
