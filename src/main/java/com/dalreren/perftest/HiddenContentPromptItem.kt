package com.dalreren.perftest

/** The prompt that stands where a thread's hidden content is (`hiddenshed` in the html). */
class HiddenContentPromptItem : ThreadHiddenItem()
