package com.dalreren.perftest

/**
 * Interface defining a data migration.
 */
interface DataMigration<T> {
    /**
     * Determines if migration should be performed based on current data.
     */
    suspend fun shouldMigrate(currentData: T): Boolean

    /**
     * Performs the actual data migration.
     */
    suspend fun migrate(currentData: T): T

    /**
     * Cleans up after migration.
     */
    suspend fun cleanUp()
}
