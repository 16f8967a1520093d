/*
 * Holds a fixed, read-only list of circle banners as one value.
 */
package com.dalreren.perftest

class BannerHolder(val banners: List<CircleBanner>)
