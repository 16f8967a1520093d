/*
 * Event type with no fields; any meaning comes from its class alone.
 */
package net.ixlalor.forums.event;

public class QuoteCountDecrease {
}
