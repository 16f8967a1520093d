package com.dalreren.perftest

/**
 * RemoteKeys dao for the paging request.
 */
interface RemoteKeysDao {

    /**
     * Insert the remote keys for paging.
     *
     * @param remoteKey The [RemoteKeys] to be inserted.
     */
    suspend fun insertAll(remoteKey: List<RemoteKeys>)

    /**
     * Get the next page remote key id for article.
     *
     * @return The next page remote key.
     */
    suspend fun getNextPageRemoteKey(): Long?

    /**
     * Query the remote keys for the given [repoId].
     *
     * @param repoId The primary id of the remote keys.
     */
    suspend fun remoteKeysByRepoId(repoId: Long): RemoteKeys?

    /**
     * Delete the remote keys by article id.
     *
     * @param articleId The article id of the remote keys.
     */
    suspend fun deleteByArticleId(articleId: Long)

    /**
     * Clear all remote keys for the article.
     */
    suspend fun clearRemoteKeys()
}
