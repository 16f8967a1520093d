/*
 * Opens the Room database under a name picked from the package: packages whose name contains the
 * prefix decoded from prifixName use the prefixed file, and all others use DB_NAME. In the second
 * case, providesNiaDatabase first moves any prefixed database and its -shm and -wal files onto
 * DB_NAME, so existing data is kept. When no migration path exists, the schema is rebuilt and the
 * reset handler is started.
 */
package com.oplus.community.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dalreren.perftest.AppEnvironment as AccountManager2
import com.dalreren.perftest.DatabaseMigrations
import com.dalreren.perftest.DatabaseResetHandler
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.Logger5
import kotlinx.coroutines.launch
import java.io.File

object DatabaseModule {
    private const val DB_NAME = "oplus_community.db"

    /**
     * 数据库名称前缀（ASCII 字节）
     */
    private val prifixName =
        byteArrayOf(
            0x6f.toByte(),
            0x6e.toByte(),
            0x65.toByte(),
            0x70.toByte(),
            0x6c.toByte(),
            0x75.toByte(),
            0x73.toByte(),
        )
    /**
     * US-ASCII decoding keeps the prefix independent of the platform default charset.
     */
    private val namePrefix = String(prifixName, Charsets.US_ASCII)

    /**
     * 带前缀的数据库名称
     */
    private val newName = "${namePrefix}_community.db"

    private fun getName(context: Context): String =
        if (context.packageName.contains(namePrefix)) {
            newName
        } else {
            DB_NAME
        }

    fun providesNiaDatabase(context: Context): AppDatabase {
        // 包名不含前缀时，先把带前缀命名的库文件改名为 DB_NAME
        if (!context.packageName.contains(namePrefix)) {
            renameLegacyDatabase(context)
        }
        // Only 1→2 and 6→13 are registered, so a database below version 6 has no complete chain
        // and is dropped and recreated.
        return Room.databaseBuilder(context, AppDatabase::class.java, getName(context))
            .addMigrations(DatabaseMigrations.migration1To2)
            .addMigrations(DatabaseMigrations.migration6To7)
            .addMigrations(DatabaseMigrations.migration7To8)
            .addMigrations(DatabaseMigrations.migration8To9)
            .addMigrations(DatabaseMigrations.migration9To10)
            .addMigrations(DatabaseMigrations.migration10To11)
            .addMigrations(DatabaseMigrations.migration11To12)
            .addMigrations(DatabaseMigrations.migration12To13)
            .fallbackToDestructiveMigration()
            .addCallback(
                object : RoomDatabase.Callback() {
                    // Runs after Room drops the tables; the reset is launched on the IO dispatcher
                    // so the thread opening the database does not wait for it.
                    override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
                        AccountManager2.getInstance().mainScope.launch(DispatcherProvider.io()) {
                            DatabaseResetHandler.onDatabaseReset()
                        }
                    }
                },
            )
            .build()
    }

    @Suppress("NestedBlockDepth")

    /**
     * 将带前缀命名的数据库文件（含 -shm/-wal）改名为 DB_NAME
     */

    fun renameLegacyDatabase(context: Context) {
        // Exceptions are logged and swallowed, so a failed move never prevents the database from
        // being built.
        try {
            Logger5.info("DatabaseModule", "renameForDB")
            val oldDB = context.getDatabasePath(newName)
            val oldPath = oldDB.absolutePath
            if (oldDB.exists()) {
                Logger5.info("DatabaseModule", "renameForDB renameTo")
                val newPath = oldDB.absolutePath.replace(newName, DB_NAME)
                val newDB = File(newPath)
                moveFile(oldDB, newDB)
                // 处理WAL mode
                val oldSHM = File("$oldPath-shm")
                // In WAL mode, recent commits can still sit in the -wal file, indexed by -shm, so
                // both follow the main file to its new name.
                if (oldSHM.exists()) {
                    val newSHM = File("$newPath-shm")
                    moveFile(oldSHM, newSHM)
                }
                val oldWAL = File("$oldPath-wal")
                if (oldWAL.exists()) {
                    val newWAL = File("$newPath-wal")
                    moveFile(oldWAL, newWAL)
                }
            }
        } catch (e: Exception) {
            Logger5.error("DatabaseModule", "renameForDB error", e)
        }
    }

    @Suppress("SwallowedException")
    /**
     * 转移文件
     */
    fun moveFile(
        old: File,
        newFile: File,
    ) {
        // A missing source is a no-op; an existing target is deleted first so the rename can
        // replace it.
        if (old.exists()) {
            if (newFile.exists()) {
                newFile.delete()
            }
            old.renameTo(newFile)
        }
    }
}
