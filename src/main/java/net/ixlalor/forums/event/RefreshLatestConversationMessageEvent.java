/*
 * Event type without fields or constructor arguments; its type is the whole message.
 */
package net.ixlalor.forums.event;

public class RefreshLatestConversationMessageEvent {
}
