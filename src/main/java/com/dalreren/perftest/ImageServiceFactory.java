package com.dalreren.perftest;

import com.oplus.community.common.AppConfig;
import com.oplus.community.data.ocs.api.ImageService;

/** Provides the image upload API (Retrofit), in the form of a Dagger module factory. */
public final class ImageServiceFactory {
  private ImageServiceFactory() {
  }

  public static ImageService provide() {
    return ServiceManager.INSTANCE.getServiceCreator().createService(ImageService.class,
        AppConfig.getInstance().getGatewayUrl());
  }
}
