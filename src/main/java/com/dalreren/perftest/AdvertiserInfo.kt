package com.dalreren.perftest

/**
 * The advertiser of an ad card, the variable that ArticleAdvertisingBinding takes beside its ArticleItem;
 * no file reads a member of it, so it holds none.
 */
class AdvertiserInfo
