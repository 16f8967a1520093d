/*
 * Marker interface that adds no members to BaseContract.
 */
package com.dalreren.perftest

interface QuotableText : BaseContract
