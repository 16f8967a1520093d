package com.dalreren.perftest

/** The parsed parameter (actionParam) of a user task; see [TaskParamParser]. */
interface UserTaskParam
