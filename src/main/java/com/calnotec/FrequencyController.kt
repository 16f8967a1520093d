package com.calnotec

import android.content.Context
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse

/**
 * Throttles an API per name: with "STRATEGY_SUCCESS" a name that succeeded [MAX_COUNT] times
 * within [WINDOW_MILLIS] is held back, with "STRATEGY_ERROR" one that failed that often. The counts
 * and the time of the first call of each window are kept in the SharedPreferences named after the
 * controller, under the keys of [SpKeyNames].
 */
class FrequencyController private constructor(
    private val context: Context,
    private val spName: String,
    private val strategies: List<String>
) {

    class Builder(private val context: Context, private val spName: String) {
        private val strategies = ArrayList<String>()

        fun addStrategy(strategy: String): Builder {
            strategies.add(strategy)
            return this
        }

        fun build(): FrequencyController = FrequencyController(context.applicationContext ?: context, spName, strategies)
    }

    private val sp get() = SpManager.getSp(spName, context)

    /**
     * The strategy that holds the call back now, or null when it may go out.
     */
    fun checkStrategyInterrupted(name: String): String? {
        val now = System.currentTimeMillis()
        for (strategy in strategies) {
            val (countKey, timeKey) = keys(strategy, name) ?: continue
            val first = sp.get(timeKey, 0L)
            if (now - first in 0 until WINDOW_MILLIS && sp.get(countKey, 0) >= MAX_COUNT) {
                return strategy
            }
        }
        return null
    }

    /**
     * Counts a finished call: a success clears the failures and the other way round.
     */
    fun apiResponse(name: String, response: AcApiResponse<*>) {
        val success = response.isSuccess()
        val counted = if (success) STRATEGY_SUCCESS else STRATEGY_ERROR
        val cleared = if (success) STRATEGY_ERROR else STRATEGY_SUCCESS
        keys(cleared, name)?.let { (countKey, timeKey) ->
            sp.remove(countKey)
            sp.remove(timeKey)
        }
        if (counted !in strategies) return
        val (countKey, timeKey) = keys(counted, name)!!
        val now = System.currentTimeMillis()
        val first = sp.get(timeKey, 0L)
        if (now - first !in 0 until WINDOW_MILLIS) {
            sp.put(timeKey, now)
            sp.put(countKey, 1)
        } else {
            sp.put(countKey, sp.get(countKey, 0) + 1)
        }
    }

    private fun keys(strategy: String, name: String): Pair<String, String>? = when (strategy) {
        STRATEGY_SUCCESS -> SpKeyNames.getSuccessCountSpKey(name) to SpKeyNames.getSuccessTimeSpKey(name)
        STRATEGY_ERROR -> SpKeyNames.getFailCountSpKey(name) to SpKeyNames.getFailTimeSpKey(name)
        else -> null
    }

    companion object {
        private const val STRATEGY_SUCCESS = "STRATEGY_SUCCESS"
        private const val STRATEGY_ERROR = "STRATEGY_ERROR"
        private const val WINDOW_MILLIS = 60_000L
        private const val MAX_COUNT = 5
    }
}
