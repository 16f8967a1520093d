/*
 * Room data access for the article_draft table, where drafts are saved, deleted or looked up per
 * user id and article type.
 */
package com.dalreren.perftest

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.oplus.community.common.db.bean.ArticleDraftsBean

@Dao
abstract class ArticleDraftDao {

    /**
     * A draft whose primary key already exists replaces the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveDraft(draft: ArticleDraftsBean)

    @Query("DELETE FROM article_draft WHERE uid = :userId AND article_type = :articleType")
    abstract suspend fun clearDrafts(userId: Long, articleType: Int)

    @Query("SELECT * FROM article_draft WHERE uid = :userId and article_type = :articleType")
    abstract suspend fun findDraft(userId: Long, articleType: Int): ArticleDraftsBean?

}
