/*
 * Declares the Room database as an abstract class with four abstract accessors, each returning one
 * DAO; AppDatabase_Impl supplies the instances.
 */
package com.oplus.community.database

import androidx.room.RoomDatabase
import com.dalreren.perftest.ArticleDraftDao
import com.dalreren.perftest.Repository
import com.oplus.community.database.dao.MentionHistoryDao
import com.oplus.community.database.dao.UserDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun articleDraftDao(): ArticleDraftDao
    abstract fun userDao(): UserDao
    abstract fun circleFollowingDao(): Repository
    abstract fun mentionHistoryDao(): MentionHistoryDao
}
