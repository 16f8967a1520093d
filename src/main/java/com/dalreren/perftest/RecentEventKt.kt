package com.dalreren.perftest

/** Where a recent event (a search banner) leads, as the analytics of its clicks and impressions name it: its link. */
fun eventDestination(event: RecentEvent): String = event.link.orEmpty()
