package com.dalreren.perftest

import com.google.gson.Gson
import com.google.gson.JsonParseException

/**
 * Parses a user task's actionParam (JSON) into its typed parameter. Only the reading task's
 * parameter ([UserTaskInfo]) is known; text that is not a JSON object gives null.
 */
class TaskParamParser private constructor() {
    private val gson = Gson()

    fun parse(actionParam: String): UserTaskParam? =
        try {
            gson.fromJson(actionParam, UserTaskInfo::class.java)
        } catch (e: JsonParseException) {
            null
        }

    companion object {
        val instance: TaskParamParser by lazy { TaskParamParser() }
    }
}
