package com.oplus.reward

import calladapter.AppCallAdapterFactory
import com.oplus.reward.repository.CheckInService
import converter.ResponseConverterFactory
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import stubs.api.ApiStandIn

/**
 * The daily check-in through the program's CheckInService, built as ServiceCreator builds its
 * services, against the API stand-in.
 */
class CheckInTest {
    private val api = ApiStandIn.start(0)

    @After
    fun stop() = api.stop()

    private fun service(token: String?): CheckInService {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            if (token != null) request.header("token", token)
            chain.proceed(request.build())
        }.build()
        return Retrofit.Builder().baseUrl(api.baseUrl())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(ResponseConverterFactory.create())
            .addCallAdapterFactory(AppCallAdapterFactory.create())
            .client(client).build().create(CheckInService::class.java)
    }

    @Test
    fun checkInCountsOnceADayAndShowsInTheWeeksRecord() = runBlocking {
        val service = service("token-ben")
        val first = service.checkIn()
        assertEquals(200, first.code)
        assertEquals(true, first.data!!.checked)
        assertEquals(1, first.data!!.continuousDays)
        assertTrue(first.data!!.receiverCoins!! > 0)
        // A second check-in the same day counts no second day.
        assertEquals(1, service.checkIn().data!!.totalDays)
        val week = service.getRecordForCheckIn(0).data!!
        assertEquals(7, week.userSignRecordList!!.size)
        assertEquals(1, week.userSignRecordList!!.onEach { it.setToday("Today") }.count { it.isToday && it.displayDate == "Today" })
    }

    @Test
    fun checkInWithoutSignInIsRefusedWith401() = runBlocking {
        val reply = service(null).checkIn()
        assertEquals(401, reply.code)
        assertEquals(null, reply.data)
    }
}
