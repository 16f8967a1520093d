package com.dalreren.perftest

class Migration14To15 : SchemaMigration(14, 15) {
    override fun migrate(connection: SQLiteConnection) {
        // NOT NULL needs the DEFAULT so existing draft rows get 0.
        connection.execSql(
            "ALTER TABLE `article_drafts` ADD COLUMN"
                    + " `aigc_type` INTEGER NOT NULL DEFAULT 0"
        )
    }

}
