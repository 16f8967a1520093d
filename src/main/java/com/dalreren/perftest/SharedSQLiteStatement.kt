package com.dalreren.perftest

import androidx.annotation.RestrictTo
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Helper class for pre-compilation shared statements.
 * @hide
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
abstract class SharedSQLiteStatement(private val database: RoomDatabase) {

    /**
     * Used to check if [stmt] is currently acquired or not.
     */
    private val lock = AtomicBoolean(false)

    /**
     * The shared statement, compiled on first use.
     */
    private val stmt by lazy {
        // Compiled once, on first access, then reused by every caller that wins the lock.
        createNewStatement()
    }

    /**
     * Creates the query for this statement.
     *
     * @return The SQL query to prepare.
     */
    protected abstract fun createQuery(): String

    /**
     * Call this to get a statement ready to be bound with parameters or executed.
     *
     * @return A SupportSQLiteStatement that is ready to be bound / executed.
     */
    open fun acquire(): SupportSQLiteStatement {
        assertNotMainThread()
        // compareAndSet succeeds for one holder at a time. While the shared statement is taken,
        // other callers get a freshly compiled statement instead of waiting.
        return getStmt(lock.compareAndSet(false, true))
    }

    /**
     * This method can be overridden by subclasses to enable/disable the main thread check for
     * the shared statement. By default, the check is delegated to the database.
     */
    protected open fun assertNotMainThread() {
        database.assertNotMainThread()
    }

    private fun createNewStatement(): SupportSQLiteStatement {
        return database.compileStatement(createQuery())
    }

    /**
     * canUseCached is whether the lock was just taken. When it is false, another caller holds the
     * shared statement.
     */
    private fun getStmt(canUseCached: Boolean): SupportSQLiteStatement {
        return if (canUseCached) {
            stmt
        } else {
            createNewStatement()
        }
    }

    /**
     * Must call this when statement is not needed anymore, so that the shared statement
     * can be acquired again.
     *
     * @param statement The statement that was returned by [acquire].
     */
    open fun release(statement: SupportSQLiteStatement) {
        // Only the shared statement clears the lock. Fresh statements from a contended acquire are
        // simply not reused. Reading stmt here compiles it if it was never used before.
        if (statement === stmt) {
            lock.set(false)
        }
    }
}
