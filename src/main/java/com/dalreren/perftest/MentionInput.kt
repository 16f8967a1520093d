package com.dalreren.perftest

/** What [MentionMemberContract] hands the member picker (route members/mention): the type of the article being written. */
class MentionInput(val articleType: Int)
