/*
 * Defines a state holder for SubmittedTask items on top of BaseState, passing false to its
 * constructor.
 */
package com.dalreren.perftest

class ItemListState : BaseState<SubmittedTask>(false)
