/*
 * Holds the given resolvers and a ClassRequest-to-RenderableKotlinType cache created through the
 * storage manager.
 */
package com.dalreren.perftest

class SamWithReceiverContributor(
    storageManager: StorageManager,
    samWithReceiverResolvers: Iterable<Any>
) : ContributorSource {
    private val samWithReceiverResolvers = samWithReceiverResolvers
    private val resolverCache = storageManager.createCacheWithNullableValues<ClassRequest, RenderableKotlinType>()
}
