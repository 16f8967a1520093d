/*
 * Event type with no fields; only the class itself conveys anything.
 */
package net.ixlalor.forums.event;

public class UnWatchThreadEvent {
}
