/*
 * Event type whose instances keep no fields, so subscribers see only the type.
 */
package net.ixlalor.forums.event;

public class KeyboardEvent {
    public KeyboardEvent(boolean show) {
    }
}
