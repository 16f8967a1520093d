package com.dalreren.perftest

/**
 * A service of the community that the app environment hands out by name
 * (AppEnvironment.getCommunityService).
 */
interface CommunityService
