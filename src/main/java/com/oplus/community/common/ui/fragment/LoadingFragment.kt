/*
 * Displays the fragment_loading layout through the Fragment layout constructor, with no logic.
 */
package com.oplus.community.common.ui.fragment

import androidx.fragment.app.Fragment
import com.oplus.community.common.ui.R

class LoadingFragment : Fragment(R.layout.fragment_loading)
