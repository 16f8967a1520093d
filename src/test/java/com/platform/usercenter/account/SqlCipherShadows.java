package com.platform.usercenter.account;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

/**
 * The account SDK keeps its database with SQLCipher, whose native library is built for Android
 * devices only and cannot load on the Robolectric host. On the host these shadows stand in for
 * it: loading the library does nothing, and the cipher's open-helper factory opens the database
 * with the platform's SQLite (unencrypted) instead.
 */
public final class SqlCipherShadows {
    private SqlCipherShadows() {
    }

    @Implements(value = SQLiteDatabase.class, isInAndroidSdk = false)
    public static class ShadowCipherDatabase {
        @Implementation
        protected static void loadLibs(Context context, File workingDir) {
        }
    }

    @Implements(value = SupportFactory.class, isInAndroidSdk = false)
    public static class ShadowCipherSupportFactory {
        @Implementation
        protected SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
            return new FrameworkSQLiteOpenHelperFactory().create(configuration);
        }
    }
}
