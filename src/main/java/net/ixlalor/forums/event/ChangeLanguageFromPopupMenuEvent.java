/*
 * Empty event type, distinct from ChangeLanguageEvent only by its class.
 */
package net.ixlalor.forums.event;

public class ChangeLanguageFromPopupMenuEvent {
}
