package com.dalreren.perftest

import com.oplus.community.database.model.CircleFollowingBean

/**
 * Keeps, per circle, when the user last left it (circle_following_info), over the database's DAO
 * [Repository]. The circle plaza writes it; the application component builds one per view model.
 */
class CircleFollowingRepository(private val circleFollowingDao: Repository) {
    suspend fun getCircleFollowingDataByCircleId(circleId: Long): CircleFollowingBean? =
        circleFollowingDao.findById(circleId)

    suspend fun insertCircleFollowingData(circleFollowingBean: CircleFollowingBean) =
        circleFollowingDao.insert(circleFollowingBean)

    suspend fun updateCircleFollowingData(circleFollowingBean: CircleFollowingBean) =
        circleFollowingDao.update(circleFollowingBean)
}
