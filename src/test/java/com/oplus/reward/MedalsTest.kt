package com.oplus.reward

import com.dalreren.perftest.MedalRequest
import com.oplus.community.common.AppConfig
import com.oplus.community.common.net.ServiceCreator
import com.oplus.community.common.net.util.OPRequestUtils
import com.oplus.community.foundation.EnvironmentTestApp
import com.oplus.reward.repository.CheckInService
import com.oplus.reward.repository.MedalService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.api.ApiStandIn

/**
 * Medals through the program's MedalService against the API stand-in, signed in as Cleo: the medal
 * center's series, a first check-in that earns the first level, receiving it (once) and wearing it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class MedalsTest {
    private lateinit var api: ApiStandIn

    @Before
    fun start() {
        api = ApiStandIn.start(0)
        OPRequestUtils.saveTokens("token-cleo")
    }

    @After
    fun stop() {
        OPRequestUtils.clear()
        api.stop()
    }

    private fun <T> service(type: Class<T>): T =
        ServiceCreator.getOrCreate(RuntimeEnvironment.getApplication(), AppConfig.getInstance()).createService(type)

    @Test
    fun aCheckInEarnsTheFirstLevelWhichIsReceivedOnceAndWorn() = runBlocking {
        val medals = service(MedalService::class.java)
        val center = medals.getMedalGroupsInfo().data!!
        assertEquals("Cleo", center.userName)
        assertEquals(0, center.medalCount)
        val series = center.groups!!.first { it.type == 1 }.medals!!.single()
        assertTrue(series.isSeries)
        assertEquals(3, series.count)
        val first = series.subMedals!!.first()
        assertTrue(medals.getMedalDetailsDTO(first.id).data!!.first().isLocked)
        assertEquals(400, medals.receiveMedal(MedalRequest(first.id.toLong())).code)

        service(CheckInService::class.java).checkIn()

        val level = medals.getMedalDetailsDTO(first.id).data!!.first { it.matches(first.id) }
        assertTrue(level.info!!.isPending())
        assertTrue(level.tasks!!.single().isCompleted())
        assertEquals(true, medals.receiveMedal(MedalRequest(first.id.toLong())).data)
        assertEquals(400, medals.receiveMedal(MedalRequest(first.id.toLong())).code)
        assertEquals(true, medals.equipMedal(MedalRequest(first.id.toLong())).data)
        val after = medals.getMedalGroupsInfo().data!!
        assertEquals(1, after.medalCount)
        assertFalse(medals.getMedalDetailsDTO(first.id).data!!.first { it.matches(first.id) }.isLocked)
    }
}
