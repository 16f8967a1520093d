/*
 * Returns the ImageService from ImageServiceProvider.INSTANCE after passing it through
 * WorkerBuilder.checkNotNull.
 */
package com.dalreren.perftest;

import com.oplus.community.data.ocs.api.ImageService;

public final class ImageServiceProvider2 implements ProvisionFactory<ImageService> {
  public static ImageService createImageService() {
    return WorkerBuilder.checkNotNull(ImageServiceProvider.INSTANCE.provideImageService());
  }
}
