package com.dalreren.perftest

/**
 * 空的可继承基类。
 */
open class PlaceholderBase
