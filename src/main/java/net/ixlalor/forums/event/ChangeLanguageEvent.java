/*
 * Event type with no fields; its class alone is the signal.
 */
package net.ixlalor.forums.event;

public class ChangeLanguageEvent {
}
