package com.dalreren.perftest

/** The global settings' "functionSwitch" object, parsed as the server sends it; no switch is read from it yet. */
class FunctionSwitch
