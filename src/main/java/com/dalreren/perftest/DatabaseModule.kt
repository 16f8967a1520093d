/*
 * Hands out each DAO of an AppDatabase through a provide function that returns the database's
 * accessor; the circle-following DAO is typed as Repository.
 */
package com.dalreren.perftest

import com.oplus.community.database.AppDatabase
import com.oplus.community.database.dao.MentionHistoryDao
import com.oplus.community.database.dao.UserDao

object DatabaseModule {

  fun provideArticleDraftDao(database: AppDatabase): ArticleDraftDao = database.articleDraftDao()

  fun provideCircleFollowingDao(database: AppDatabase): Repository = database.circleFollowingDao()

  fun provideMentionHistoryDao(database: AppDatabase): MentionHistoryDao = database.mentionHistoryDao()

  fun provideUserDao(database: AppDatabase): UserDao = database.userDao()
}
