/*
 * Declares one property, a list of compiled java.util.regex patterns, on a ServiceInterface.
 */
package com.dalreren.perftest

import java.util.regex.Pattern

@ServiceInterface
interface ExtraWhiteListProvider {
    val extraDefaultSpecialWhiteList: List<Pattern>
}
