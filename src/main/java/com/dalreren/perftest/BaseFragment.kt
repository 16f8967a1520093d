/*
 * Open, empty Fragment subclass that other fragments can extend.
 */
package com.dalreren.perftest

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment()
