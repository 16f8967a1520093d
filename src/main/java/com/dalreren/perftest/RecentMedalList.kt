package com.dalreren.perftest

/**
 * The medals a user received lately, as the profile screen gets them with the user's info
 * (ProfileInfo.userMedals); the profile code reads none of its members.
 */
class RecentMedalList
