package com.dalreren.perftest

/** The local state of the global notices bar that a screen posts on "event_global_notices_local_state". */
enum class GlobalNoticesEvent {
    /** The screen shows the notices as the server sends them (nothing dismissed locally). */
    DEFAULT,
}
