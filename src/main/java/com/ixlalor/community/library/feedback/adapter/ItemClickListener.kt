/*
 * Callback for a tapped country row, with its bound list position.
 */
package com.ixlalor.community.library.feedback.adapter

import com.ixlalor.community.library.feedback.entity.CountryInfo

interface ItemClickListener {
    fun onItemClick(countryInfo: CountryInfo, position: Int)
}
