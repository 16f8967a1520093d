/*
 * Data-binding adapter for the address_text attribute: it shows a fixed resource label for ignored
 * addresses and the trimmed addressName otherwise.
 */
@file:JvmName("AddressSelectorKt")

package com.ixlalor.community.library.feedback.widget

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.ixlalor.community.library.R
import com.ixlalor.community.library.feedback.entity.Address
import com.ixlalor.community.library.feedback.entity.isIgnored

@BindingAdapter("address_text")
fun bindAddressText(textView: TextView, address: Address) {

    textView.text = if (address.isIgnored) {
        textView.context.getString(R.string.feedback_address_name_ignored)
    } else {
        // A null addressName leaves the text empty.
        address.addressName?.trim()
    }

}
