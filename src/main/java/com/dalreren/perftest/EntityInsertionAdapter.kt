/*
 * Inserts entities through one prepared statement per call, using the SQL from createSql and the
 * values from bindValues. Subclasses supply those two methods. The statement is closed by use even
 * if binding or stepping throws.
 */
package com.dalreren.perftest

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public abstract class EntityInsertionAdapter<T : Any> {
    protected abstract fun createSql(): String
    protected abstract fun bindValues(statement: SQLiteStatement, entity: T)

    /**
     * 插入多个实体
     */
    public fun insertAll(connection: SQLiteConnection, entities: Iterable<T>?) {
        if (entities == null) return
        // Each entity is bound, run, and then reset, so the same compiled statement serves the
        // next entity. Null elements are skipped without running a step.
        connection.prepare(createSql()).use { statement ->
            entities.forEach { entity ->
                bindValues(statement, entity ?: return@forEach)
                statement.step()
                statement.reset()
            }
        }
    }

    /**
     * 插入单个实体
     */
    public fun insert(connection: SQLiteConnection, entity: T?) {
        if (entity == null) return
        connection.prepare(createSql()).use { statement ->
            bindValues(statement, entity)
            statement.step()
        }
    }

}
