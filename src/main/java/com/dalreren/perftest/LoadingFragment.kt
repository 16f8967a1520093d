/*
 * Fragment that only inflates the fragment_loading layout and adds no behavior.
 */
package com.dalreren.perftest

import androidx.fragment.app.Fragment
import com.oplus.community.common.ui.R

internal class LoadingFragment : Fragment(R.layout.fragment_loading)
