/*
 * Exposes a static accessor that obtains an ImageService through DiResolver using ServiceManager's
 * service creator.
 */
package com.dalreren.perftest

import com.oplus.community.data.ocs.api.ImageService

abstract class ImageServiceProvider {
    companion object {
        fun getImageService(): ImageService {
            return DiResolver.createService(ServiceManager.serviceCreator, ImageService::class.java)
        }
    }
}
