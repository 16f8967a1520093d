/*
 * Stateless event type with an implicit no-argument constructor and no accessors.
 */
package net.ixlalor.forums.event;

public class UnFollowUserEvent {
}
