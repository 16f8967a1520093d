package com.dalreren.perftest

/**
 * The publisher's mention (@user) state, held by PublishArticleViewModel. Its callers call no
 * member of it yet.
 */
class MentionState
