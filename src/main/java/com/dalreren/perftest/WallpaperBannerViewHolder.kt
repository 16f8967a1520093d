package com.dalreren.perftest

/** Keeps a banner page's binding on its view (WallpaperBannerAdapter), so a recycled page is bound again. */
class WallpaperBannerViewHolder(val binding: SamplePhotoItemBinding)
