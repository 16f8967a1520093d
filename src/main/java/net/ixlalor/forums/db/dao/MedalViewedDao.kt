/*
 * Room access to medal_viewed rows: reads every row with a given medal_id, and inserts new rows.
 */
package net.ixlalor.forums.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import net.ixlalor.forums.entity.MedalViewed

@Dao
interface MedalViewedDao {

    @Query("SELECT * FROM medal_viewed WHERE medal_id= :medalId")
    fun loadViewedMedals(medalId: Int): List<MedalViewed>

    @Insert
    fun insertViewedMedal(medal: MedalViewed)
}
