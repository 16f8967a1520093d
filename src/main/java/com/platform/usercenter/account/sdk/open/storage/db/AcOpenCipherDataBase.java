/*
 * Builds the single encrypted Room database for the account SDK and exposes its eight DAOs. On the
 * first getDataBase call, an older database file is first exported into the encrypted file; then
 * Room opens that file through SQLCipher with the given password. Each time the database opens, a
 * trigger is installed that caps the trace chain table at 30 rows. A registered 1→2 migration
 * rebuilds that table under a new name. Any other version gap, up or down, drops and recreates the
 * whole database.
 */
package com.platform.usercenter.account.sdk.open.storage.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.migration.Migration;
import com.platform.usercenter.account.sdk.open.storage.dao.AcOldAccountInfoDao;
import com.platform.usercenter.account.sdk.open.storage.dao.AcOldSecondaryTokenDao;
import com.platform.usercenter.account.sdk.open.storage.dao.AcOpenAccountInfoDao;
import com.platform.usercenter.account.sdk.open.storage.dao.AcOpenAccountTokenDao;
import com.platform.usercenter.account.sdk.open.storage.dao.AcOpenAuthTokenDao;
import com.platform.usercenter.account.sdk.open.storage.dao.AcOpenDeviceInfoDao;
import com.platform.usercenter.account.sdk.open.storage.dao.AcOpenTraceChainDao;
import com.platform.usercenter.account.sdk.open.storage.dao.AcOpenTraceConfigDao;
import com.platform.usercenter.account.sdk.open.utils.AcOpenAppExecutors;
import com.platform.usercenter.common.util.AcLogUtil;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

public abstract class AcOpenCipherDataBase extends RoomDatabase {

    public static final String DATABASE_NAME = "cipher_open_usercenter.db";

    /**
     * Volatile so that the double-checked lock in getDataBase publishes a fully built instance to
     * other threads.
     */
    private static volatile AcOpenCipherDataBase INSTANCE;

    private static final String TAG = AcOpenCipherDataBase.class.getSimpleName();
    private static final String OLD_DB_NAME = "usercenter.db";

    public abstract AcOldAccountInfoDao oldAccountDao();

    public abstract AcOpenAccountInfoDao acOpenAccountInfoDao();

    public abstract AcOldSecondaryTokenDao oldSecondaryTokenDao();

    public abstract AcOpenAccountTokenDao acOpenAccountTokenDao();

    public abstract AcOpenDeviceInfoDao acOpenDeviceInfoDao();

    public abstract AcOpenTraceConfigDao acOpenTraceConfigDao();

    public abstract AcOpenTraceChainDao acOpenTraceChainDao();

    public abstract AcOpenAuthTokenDao acOpenAuthTokenDao();

    static {
        // Runs once, when the class is first used, so SQLCipher's native code is loaded before any
        // export or open in this class.
        SQLiteDatabase.loadLibs(null,new File("./"));
    }

    /**
     * Moves trace chain rows into ac_open_trace_chain_tb_new. That name is the one the onOpen
     * trigger targets after version 2.
     */
    private static class TokenMigrateRoom extends Migration {

        public TokenMigrateRoom(int startVersion, int endVersion) {
            super(startVersion, endVersion);
        }

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            final String sql = "CREATE TABLE IF NOT EXISTS `ac_open_trace_chain_tb_new` (`traceId` TEXT NOT NULL," +
                    "`chainContent` TEXT NOT NULL, `id` INTEGER PRIMARY KEY NOT NULL DEFAULT 0)";
            db.execSQL(sql);
            // Only traceId and chainContent are copied; the new table's own definition supplies id
            // for each copied row.
            final String sql2 = "INSERT INTO ac_open_trace_chain_tb_new(traceId, chainContent) " +
                    "SELECT traceId, chainContent FROM ac_open_trace_chain_tb";
            db.execSQL(sql2);
            // The old table is dropped only after its rows have been copied, so data moves across
            // and is then removed from the old name.
            final String sql3 = "DROP TABLE IF EXISTS `ac_open_trace_chain_tb`";
            db.execSQL(sql3);
        }
    }

    // Exports the plain old database into the encrypted one; the old file is deleted only when the export succeeded.
    public static void convertToSQLCipheredDB(Context context, String oldDBName, String newDBName,
            String assetTempDBRelativePath) {
        // When the old file is absent there is nothing to move and the method returns without
        // touching the new file.
        File oldDBAccess = context.getDatabasePath(oldDBName);
        boolean exists = oldDBAccess.exists();
        AcLogUtil.d(TAG, "exists:" + exists + "   path:" + oldDBAccess.getAbsolutePath());
        if (exists) {
            File newDBAccess = context.getDatabasePath(newDBName);
            SQLiteDatabase sqLiteDatabase = null;
            try {
                sqLiteDatabase = SQLiteDatabase.openOrCreateDatabase(oldDBAccess.getAbsolutePath(), "", null);
                final String attachSQL = "ATTACH DATABASE '%s' AS encrypted KEY '%s'";
                // Both the file path and the key are escaped, because each is spliced inside
                // single quotes in the ATTACH statement.
                sqLiteDatabase.rawExecSQL(String.format(attachSQL, escapeSqlLiteral(newDBAccess.getAbsolutePath()),
                        escapeSqlLiteral(assetTempDBRelativePath)));
                // sqlcipher_export copies the schema and data of the main database into the
                // attached, keyed database.
                sqLiteDatabase.rawExecSQL("select sqlcipher_export('encrypted')");
                sqLiteDatabase.rawExecSQL("DETACH DATABASE encrypted");
                sqLiteDatabase.close();
            } catch (Exception e) {
                AcLogUtil.e(TAG, "convertToSQLCipheredDB " + e.getMessage());
                return;
            } finally {
                // Also closes the handle if an exception left it open. The handle was already
                // closed on success, so it is not closed twice.
                if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
                    sqLiteDatabase.close();
                }
            }
            boolean delete = oldDBAccess.delete();
            AcLogUtil.d(TAG, "delete:" + delete);
        }
    }

    // Doubles single quotes so the value stays inside a quoted SQL literal.
    private static String escapeSqlLiteral(String value) {
        // Example: "a'b" becomes "a''b", which SQL reads back as the text a'b. A null input stays
        // null.
        return value == null ? null : value.replace("'", "''");
    }

    public static AcOpenCipherDataBase getDataBase(final Context context, String passwd) {
        // The password is used only on the call that creates the instance. Later calls return the
        // existing database whatever passwd they pass.
        if (INSTANCE == null) {
            synchronized (AcOpenCipherDataBase.class) {
                if (INSTANCE == null) {
                    byte[] password = SQLiteDatabase.getBytes(passwd.toCharArray());
                    // The export must finish before Room opens DATABASE_NAME, so that Room opens
                    // the file that already holds the migrated data.
                    convertToSQLCipheredDB(context, OLD_DB_NAME, DATABASE_NAME, passwd);
                    // WAL journaling and multi-instance invalidation are enabled, main-thread
                    // queries are allowed, and background queries run on the shared disk IO
                    // executor.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            AcOpenCipherDataBase.class, DATABASE_NAME)
                            .openHelperFactory(new SupportFactory(password))
                            .allowMainThreadQueries().setQueryExecutor(AcOpenAppExecutors.getInstance().diskIO())
                            .fallbackToDestructiveMigration().fallbackToDestructiveMigrationOnDowngrade()
                            .setJournalMode(JournalMode.WRITE_AHEAD_LOGGING).enableMultiInstanceInvalidation()
                            .addCallback(new Callback() {
                                @Override
                                public void onCreate(@NonNull SupportSQLiteDatabase db) {
                                    AcLogUtil.i(TAG, "onCreate");
                                }

                                @Override
                                public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                                    // Runs on every open, not only on creation, and caps
                                    // ac_open_trace_chain_tb_new at 30 rows by id.
                                    createTrigger(db, "ac_open_trace_chain_tb_new", "id", 30);
                                }

                                @Override
                                public void onDestructiveMigration(@NonNull SupportSQLiteDatabase db) {
                                    AcLogUtil.i(TAG, "onDestructiveMigration");
                                }
                            }).addMigrations(new TokenMigrateRoom(1, 2))
                            .build();
                }
            }
        }

        return INSTANCE;
    }

    // Creates a trigger that, after each insert, keeps only the newest num rows ordered by columnKey.
    public static void createTrigger(SupportSQLiteDatabase db, String tableName, String columnKey, int num) {
        String sql = "CREATE TRIGGER trigger_delete_top AFTER insert ON %s BEGIN " +
                "delete from %s where (select count(%s) from %s) > %d and %s in " +
                "(select %s from %s order by %s desc limit (select count(%s) from " +
                "%s) offset %d); END;";
        final String formatSql = String.format(sql, tableName, tableName, columnKey, tableName,
                num, columnKey, columnKey, tableName, columnKey, columnKey, tableName, num);
        // The trigger name is fixed. Once it exists, a later CREATE throws; the error is logged
        // and the transaction ends without being marked successful.
        db.beginTransaction();
        try {
            db.execSQL(formatSql);
            db.setTransactionSuccessful();
        }catch (Exception e){
            AcLogUtil.e(TAG, e.getMessage() == null ? "null" : e.getMessage());
        }finally {
            db.endTransaction();
        }

    }
}
