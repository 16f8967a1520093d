/*
 * Looks up a user task by id in the presenter's current task list and parses its parameter into a
 * type the caller chooses.
 */
package com.dalreren.perftest

object UserTaskManager {

    private fun findTask(taskId: Long): UserTaskDto? {
        return AccountManager2.presenter().userTaskList.value?.find { it.id == taskId }
    }

    fun <T : UserTaskParam> getTypedTask(taskId: Long): T? {
        val task = findTask(taskId) ?: return null
        // Only task id 2000 is parsed. A missing task, an unset list, any other id or a null
        // parameter gives null. The cast to T is unchecked, so a wrong T fails where the result is
        // used.
        return if (task.id == 2000L) {
            val actionParam = task.parameter
            if (actionParam != null) {
                TaskParamParser.instance.parse(actionParam) as T?
            } else {
                null
            }
        } else null
    }
}
