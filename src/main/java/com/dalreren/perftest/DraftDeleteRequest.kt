package com.dalreren.perftest

/**
 * The body of a draft deletion: the id of the draft to delete.
 */
data class DraftDeleteRequest(val id: Long)
