/*
 * Builds its SplashService through ServiceManager's creator when the holder is constructed.
 */
package com.dalreren.perftest

import com.oplus.community.screens.repository.SplashService

class SplashServiceHolder : DependencyHolder {
  val mSplashService: SplashService = ServiceManager.serviceCreator.createService(SplashService::class.java)
}
