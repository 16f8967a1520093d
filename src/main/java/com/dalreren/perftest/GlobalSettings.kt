package com.dalreren.perftest

/** The server's global settings, under the name the presenter, repository and their users give them. */
typealias GlobalSettings = GlobalSettingInfo
