/*
 * Member-less interface; types opt in only by implementing it.
 */
package com.dalreren.perftest

interface TypeConstructor2
