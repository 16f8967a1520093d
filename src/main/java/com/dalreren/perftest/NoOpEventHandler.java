/*
 * Implements EventHandler with no members; the constructor ignores its owner argument.
 */
package com.dalreren.perftest;

final class NoOpEventHandler implements EventHandler {
    NoOpEventHandler(HandlerOwner owner) {
    }
}
