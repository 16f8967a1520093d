/*
 * Exposes one shared anonymous BasePresenter subclass for GlobalSettings that adds no members.
 */
package com.oplus.community.common.viewmodel

import presenter.BasePresenter
import settings.GlobalSettings

val globalSettingsPresenter = object : BasePresenter<GlobalSettings>() {}
