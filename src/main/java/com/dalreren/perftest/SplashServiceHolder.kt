package com.dalreren.perftest

import com.oplus.community.screens.repository.SplashService

class SplashServiceHolder : ServiceComponent {
  /**
   * Looked up once, when the holder is constructed.
   */
  val mSplashService: SplashService = GlobalServiceContext.get().getService(SplashService::class.java)
}
