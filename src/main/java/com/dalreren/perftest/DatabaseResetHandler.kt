package com.dalreren.perftest

/**
 * Runs after Room has rebuilt the database from scratch (a destructive migration): what was kept
 * locally (drafts, mention history, the cached user) is gone and is fetched again when needed.
 */
object DatabaseResetHandler {
    suspend fun onDatabaseReset() {
        Logger5.w("DatabaseResetHandler", "The database was rebuilt; local data was reset.")
    }
}
