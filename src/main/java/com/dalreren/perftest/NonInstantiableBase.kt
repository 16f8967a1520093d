/*
 * Declares an abstract base whose private constructor blocks subclassing and instantiation outside
 * its own body.
 */
package com.dalreren.perftest

 abstract class NonInstantiableBase private constructor()
