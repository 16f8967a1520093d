/*
 * Mutable wrapper holding the CirclePiece items of a small banner.
 */
package com.dalreren.perftest

class SmallBannerList(var smallBannerList: List<CirclePiece>)
