/*
 * Room database holding only the MedalViewed table, exposed as one shared instance built from the
 * application context and stored in the file medal.db.
 */
package net.ixlalor.forums.db.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import net.ixlalor.forums.CommunityApplication
import net.ixlalor.forums.db.dao.MedalViewedDao
import net.ixlalor.forums.entity.MedalViewed

@Database(entities = [MedalViewed::class], version = 1)
abstract class MedalDataBase : RoomDatabase() {

    abstract fun medalViewedDao(): MedalViewedDao

    companion object {

        @JvmStatic
        val instance: MedalDataBase = Single.db
    }

    // Lazily built singleton holder for the database
    private object Single {

        /**
         * allowMainThreadQueries lets the DAO's blocking calls run on the UI thread instead of
         * Room throwing, so callers need no background thread.
         */
        val db: MedalDataBase = Room.databaseBuilder(
            CommunityApplication.getContext(),
            MedalDataBase::class.java,
            "medal.db"
        ).allowMainThreadQueries().build()
    }
}
