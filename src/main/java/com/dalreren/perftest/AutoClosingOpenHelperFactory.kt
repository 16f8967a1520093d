/*
 * Wraps another SupportSQLiteOpenHelper.Factory so that each helper it creates is wrapped in an
 * AutoClosingRoomOpenHelper sharing one AutoCloser.
 */
package com.dalreren.perftest

import androidx.room.support.AutoCloser
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper

class AutoClosingOpenHelperFactory(
    private val delegate: SupportSQLiteOpenHelper.Factory,
    private val autoCloser: AutoCloser,
) : SupportSQLiteOpenHelper.Factory {
    /**
     * The delegate builds the real helper from the configuration, and the single autoCloser given
     * to this factory is reused for every helper it returns.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): AutoClosingRoomOpenHelper {
        return AutoClosingRoomOpenHelper(delegate.create(configuration), autoCloser)
    }
}
