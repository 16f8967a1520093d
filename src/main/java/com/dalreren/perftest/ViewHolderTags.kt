/*
 * Exposes the publisher module's tag_view_holder id as a top-level value.
 */
package com.dalreren.perftest

import com.oplus.community.publisher.R

val viewHolderTagId: Int = R.id.tag_view_holder
