/*
 * Empty event type that carries no data, only its class identity.
 */
package net.ixlalor.forums.event;

public class RefreshAfterLoginEvent {
}
