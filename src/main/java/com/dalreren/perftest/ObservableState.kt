/*
 * Marker interface that extends State and adds no members.
 */
package com.dalreren.perftest

public interface ObservableState : State {

}
