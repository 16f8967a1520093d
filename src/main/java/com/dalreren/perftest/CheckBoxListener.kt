package com.dalreren.perftest

/** The name the editor's checkbox style gives CheckBoxFlushListener. */
typealias CheckBoxListener = CheckBoxFlushListener
