/*
 * Singleton object that declares no members.
 */
package com.dalreren.perftest

object DefaultHolder {


}
