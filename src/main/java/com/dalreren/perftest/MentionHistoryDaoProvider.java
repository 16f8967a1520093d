package com.dalreren.perftest;

import com.oplus.community.database.AppDatabase;
import com.oplus.community.database.dao.MentionHistoryDao;

public final class MentionHistoryDaoProvider {

    /**
     * Returns a mention history dao.
     */
    public static MentionHistoryDao provideMentionHistoryDao(AppDatabase db) {
        // Delegates to DatabaseModule.INSTANCE and returns the dao only after
        // NullChecks.requireProvidesNonNull.
        return NullChecks.requireProvidesNonNull(DatabaseModule.INSTANCE.provideMentionHistoryDao(db));
    }
}
