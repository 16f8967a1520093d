package com.dalreren.perftest

import androidx.room.Entity

/**
 * The paging keys of one article's comment list, a row of `remote_keys`; a null key marks the end
 * of paging in that direction.
 */
@Entity(tableName = "remote_keys", primaryKeys = ["repoId", "articleId"])
data class RemoteKeys(
    val repoId: Long,
    val articleId: Long,
    val prevKey: Int?,
    val nextKey: Int?
)
