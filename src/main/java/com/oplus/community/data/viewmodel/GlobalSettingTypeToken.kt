package com.oplus.community.data.viewmodel

import com.google.gson.reflect.TypeToken
import com.dalreren.perftest.GlobalSettings

/**
 * Provides global setting type token.
 *
 */
class GlobalSettingTypeToken : TypeToken<GlobalSettings>()
