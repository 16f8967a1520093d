package com.dalreren.perftest;

import com.oplus.community.database.AppDatabase;
import com.oplus.community.database.dao.MentionHistoryDao;

public final class MentionHistoryDaoProvider implements Provider2<MentionHistoryDao> {

    /**
     * Returns a mention history dao.
     */
    public static MentionHistoryDao provideMentionHistoryDao(AppDatabase db) {
        // Delegates to DatabaseModule.INSTANCE and returns the dao only after
        // WorkerBuilder.checkNotNull.
        return WorkerBuilder.checkNotNull(DatabaseModule.INSTANCE.provideMentionHistoryDao(db));
    }
}
