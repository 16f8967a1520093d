/*
 * Event type holding no state, so only its class carries meaning.
 */
package net.ixlalor.forums.event;

public class SocialUnreadStatusChangeEvent {
}
